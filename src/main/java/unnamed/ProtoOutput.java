/*
 * Writes protocol buffer wire format, over protobuf's CodedOutputStream.
 */
package unnamed;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.WireFormat;

import java.io.IOException;
import java.io.UncheckedIOException;

public final class ProtoOutput {
    public final CodedOutputStream out;

    private ProtoOutput(CodedOutputStream out) {
        this.out = out;
    }

    public static ProtoOutput newInstance(ByteString.Output target, int bufferSize) {
        return new ProtoOutput(CodedOutputStream.newInstance(target, bufferSize));
    }

    /**
     * Pushes bytes still held in the stream's buffer of bufferSize bytes into the target; without
     * it the target may lack the last writes.
     */
    public void flush() throws IOException {
        out.flush();
    }

    /**
     * Counts the bytes writeMessage emits: tag, varint length and body. For field 1 with a
     * 200-byte body that is 1 + 2 + 200 = 203, since 200 needs two varint bytes.
     */
    public static int computeMessageSize(int fieldNumber, BaseMessage message) {
        int size = message.getSerializedSize();
        return CodedOutputStream.computeTagSize(fieldNumber) + CodedOutputStream.computeUInt32SizeNoTag(size) + size;
    }

    /**
     * The length written must equal the bytes the message's writeTo then emits, or every later
     * field is read out of step.
     */
    public void writeMessage(int fieldNumber, BaseMessage message) {
        try {
            out.writeTag(fieldNumber, WireFormat.WIRETYPE_LENGTH_DELIMITED);
            out.writeUInt32NoTag(message.getSerializedSize());
        } catch (IOException e) {
            // Rethrown unchecked so that callers and the messages' writeTo methods need not
            // declare IOException.
            throw new UncheckedIOException(e);
        }
        message.writeTo(this);
    }

    public void writeRawBytes(ByteString bytes) {
        try {
            out.writeRawBytes(bytes);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
