/*
 * Builder of MessageOptions; it carries the unknown fields merged into it.
 */
package unnamed;

import com.google.protobuf.ByteString;

public final class MessageOptionsBuilder extends MessageBuilder {
    public ByteString unknownFields = ByteString.EMPTY;

    public static MessageOptionsBuilder create() {
        return new MessageOptionsBuilder();
    }

    public MessageOptionsBuilder mergeFrom(MessageOptions other) {
        unknownFields = unknownFields.concat(other.unknownFields);
        return this;
    }
}
