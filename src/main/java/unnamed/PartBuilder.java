/*
 * Builds a PrimaryPart (kind 0) or SecondaryPart (kind 1). Merging appends the part's bytes, as
 * the wire format merges a sub-message that occurs more than once.
 */
package unnamed;

import com.google.protobuf.ByteString;

public final class PartBuilder extends MessageBuilder {
    public final int kind;
    public ByteString data = ByteString.EMPTY;

    public PartBuilder(int kind) {
        this.kind = kind;
    }

    public PartBuilder mergePrimary(PrimaryPart part) {
        data = data.concat(part.data);
        return this;
    }

    public PrimaryPart buildPrimary() {
        return new PrimaryPart(data);
    }

    public PartBuilder mergeSecondary(SecondaryPart part) {
        data = data.concat(part.data);
        return this;
    }

    public SecondaryPart buildSecondary() {
        return new SecondaryPart(data);
    }
}
