/*
 * Builder of MessageOptions; it carries the unknown fields merged into it.
 */
package unnamed;

public final class MessageOptionsBuilder extends MessageBuilder {
    public Bytes unknownFields = Bytes.EMPTY;

    public static MessageOptionsBuilder create() {
        return new MessageOptionsBuilder();
    }

    public MessageOptionsBuilder mergeFrom(MessageOptions other) {
        unknownFields = unknownFields.concat(other.unknownFields);
        return this;
    }
}
