/*
 * The first sub-message of MessageOptions, kept as its own serialized bytes.
 */
package unnamed;

import com.google.protobuf.ByteString;

public final class PrimaryPart extends BaseMessage {
    /**
     * Shared parser of kind 0, which reads a PrimaryPart as the raw bytes up to the current limit.
     */
    public static final MessageParser parser = new MessageParser(0);
    public static final PrimaryPart defaultInstance = new PrimaryPart(ByteString.EMPTY);

    public final ByteString data;

    public PrimaryPart(ByteString data) {
        this.data = data;
    }

    @Override
    public boolean isInitialized() {
        // No required fields are tracked, so any byte content counts as initialized.
        return true;
    }

    @Override
    public int getSerializedSize() {
        // The raw byte count, which is exactly what writeTo emits with no tag or length prefix;
        // ProtoOutput.writeMessage adds those around it.
        return data.size();
    }

    @Override
    public MessageBuilder newBuilderForType() {
        return new PartBuilder(0);
    }

    @Override
    public MessageBuilder toBuilder() {
        return new PartBuilder(0).mergePrimary(this);
    }

    @Override
    public void writeTo(ProtoOutput output) {
        output.writeRawBytes(data);
    }
}
