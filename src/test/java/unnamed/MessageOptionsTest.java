/*
 * Checks that MessageOptions reads protobuf wire bytes and writes them back byte for byte, with
 * the unknown field included, and that cut-off input fails with the partly read message attached.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;

import com.google.protobuf.ByteString;
import com.google.protobuf.ExtensionRegistryLite;
import java.util.Arrays;
import org.junit.Test;

public class MessageOptionsTest {
    // The five parts (tags 10, 18, 26, 34, 42), then unknown field 7 with varint 7.
    private static final byte[] ALL_FIELDS = {
        0x0A, 2, 0x08, 1, 0x12, 2, 0x10, 2, 0x1A, 2, 0x18, 3, 0x22, 2, 0x20, 4, 0x2A, 2, 0x28, 5, 0x38, 7
    };

    /**
     * parsePartialFrom skips required-field checks, and the empty extension registry means no
     * extension is recognized.
     */
    private static MessageOptions parse(byte[] bytes) throws Exception {
        return (MessageOptions) MessageOptions.parser.parsePartialFrom(
                new ProtoInput(bytes), ExtensionRegistryLite.getEmptyRegistry());
    }

    @Test
    public void allFieldsAndAnUnknownFieldSerializeBackToTheSameBytes() throws Exception {
        MessageOptions message = parse(ALL_FIELDS);
        ByteString.Output out = ByteString.newOutput();
        // The 64-byte buffer holds the whole 22-byte message, so flush is needed to move it into
        // out before the bytes are read back.
        ProtoOutput output = ProtoOutput.newInstance(out, 64);
        message.writeTo(output);
        output.flush();
        assertArrayEquals(ALL_FIELDS, out.toByteString().toByteArray());
        // The size must count the unknown field as well: 20 bytes for the five parts plus 2 for
        // field 7 make 22.
        assertEquals(ALL_FIELDS.length, message.getSerializedSize());
    }

    @Test
    public void truncatedInputThrowsWithThePartialMessage() throws Exception {
        try {
            // The first 7 bytes hold the first part whole, then a tag announcing 2 bytes of which
            // only 1 remains, so reading ends in the middle of a field.
            parse(Arrays.copyOf(ALL_FIELDS, 7));
            fail();
        } catch (InvalidMessageException e) {
            assertNotNull(e.partialMessage);
        }
    }
}
