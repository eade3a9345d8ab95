/*
 * Reads unsigned big-endian values and blocks from a stream of bytes.
 */
package unnamed;

public interface ByteReader {
    short readUInt8() throws EndOfStreamException;

    int readUInt16() throws EndOfStreamException;

    int read(int n, byte[] bytes) throws EndOfStreamException;

    long skip(long n);
}
