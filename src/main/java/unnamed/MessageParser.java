/*
 * Parses one message type from the input: 0 PrimaryPart, 1 SecondaryPart, 2 MessageOptions.
 */
package unnamed;

import com.google.protobuf.ExtensionRegistryLite;

import java.io.IOException;

public final class MessageParser {
    public final int kind;

    public MessageParser(int kind) {
        this.kind = kind;
    }

    /**
     * Kinds 0 and 1 take every byte up to the input's current limit as the part's raw data, so the
     * caller must have pushed that limit first, as ProtoInput.readMessage does; any other kind
     * parses MessageOptions.
     */
    public BaseMessage parsePartialFrom(ProtoInput input, ExtensionRegistryLite extensions) throws IOException {
        switch (kind) {
            case 0:
                return new PrimaryPart(input.readRemaining());
            case 1:
                return new SecondaryPart(input.readRemaining());
            default:
                return new MessageOptions(input, extensions);
        }
    }
}
