/*
 * A growing byte buffer that ProtoOutput writes into.
 */
package unnamed;

import com.google.protobuf.ByteString;

public final class ByteOutput {
    public final ByteString.Output stream = ByteString.newOutput();

    public Bytes toBytes() {
        return new Bytes(stream.toByteString());
    }
}
