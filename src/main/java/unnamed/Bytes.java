/*
 * An immutable run of bytes, over protobuf's ByteString.
 */
package unnamed;

import com.google.protobuf.ByteString;

public final class Bytes {
    public static final Bytes EMPTY = new Bytes(ByteString.EMPTY);

    public final ByteString value;

    public Bytes(ByteString value) {
        this.value = value;
    }

    public int size() {
        return value.size();
    }

    public Bytes concat(Bytes other) {
        return new Bytes(value.concat(other.value));
    }

    public byte[] toByteArray() {
        return value.toByteArray();
    }
}
