/*
 * One of the four other sub-messages of MessageOptions, kept as its own serialized bytes.
 */
package unnamed;

import com.google.protobuf.ByteString;

public final class SecondaryPart extends BaseMessage {
    /**
     * Shared parser of kind 1, which reads the part as the raw bytes up to the current limit.
     */
    public static final MessageParser parser = new MessageParser(1);
    public static final SecondaryPart defaultInstance = new SecondaryPart(ByteString.EMPTY);

    public final ByteString data;

    public SecondaryPart(ByteString data) {
        this.data = data;
    }

    /**
     * Starts a builder already holding this part's bytes; later merges append, so merging a 3-byte
     * part and then a 2-byte one builds a 5-byte part.
     */
    public static PartBuilder newBuilder(SecondaryPart part) {
        return new PartBuilder(1).mergeSecondary(part);
    }

    @Override
    public boolean isInitialized() {
        return true;
    }

    @Override
    public int getSerializedSize() {
        // The raw byte count, exactly what writeTo emits; the enclosing field's tag and length
        // come from ProtoOutput.writeMessage.
        return data.size();
    }

    @Override
    public MessageBuilder newBuilderForType() {
        return new PartBuilder(1);
    }

    @Override
    public MessageBuilder toBuilder() {
        return new PartBuilder(1).mergeSecondary(this);
    }

    @Override
    public void writeTo(ProtoOutput output) {
        output.writeRawBytes(data);
    }
}
