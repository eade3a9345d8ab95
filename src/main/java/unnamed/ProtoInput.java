/*
 * Reads protocol buffer wire format, over protobuf's CodedInputStream.
 */
package unnamed;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;

import java.io.IOException;

public final class ProtoInput {
    public final CodedInputStream in;

    public ProtoInput(byte[] data) {
        this.in = CodedInputStream.newInstance(data);
    }

    public int readTag() throws IOException {
        return in.readTag();
    }

    /** Copies the skipped field to output; false for an end-group tag. */
    public boolean skipField(int tag, ProtoOutput output) throws IOException {
        return in.skipField(tag, output.out);
    }

    /** Reads a length-delimited sub-message with the parser. */
    public BaseMessage readMessage(MessageParser parser, ExtensionRegistryLite extensions) throws IOException {
        int oldLimit = in.pushLimit(in.readRawVarint32());
        BaseMessage message = parser.parsePartialFrom(this, extensions);
        in.popLimit(oldLimit);
        return message;
    }

    /** The bytes left up to the current limit. */
    public ByteString readRemaining() throws IOException {
        return ByteString.copyFrom(in.readRawBytes(in.getBytesUntilLimit()));
    }
}
