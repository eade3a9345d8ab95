/*
 * A message that can size and write itself in protocol buffer wire format.
 */
package unnamed;

public abstract class BaseMessage {
    public abstract boolean isInitialized();

    public abstract int getSerializedSize();

    public abstract MessageBuilder newBuilderForType();

    public abstract MessageBuilder toBuilder();

    public abstract void writeTo(ProtoOutput output);
}
