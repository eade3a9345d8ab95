/*
 * Uses the unnamed classes as a caller would, under Robolectric: parses a MessageOptions from the
 * -Dbytes file and serializes it again, reads an unsigned byte, a 16-bit value and a 4-byte block
 * from the -Ddata file through a TypedHolder byte reader, renders one function declaration, and
 * delivers a result through DeferredCallback. Started as a test class; see the README.
 */
package unnamed;

import com.google.protobuf.ByteString;
import com.google.protobuf.ExtensionRegistryLite;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.HexFormat;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UnnamedExample {
    @Test
    public void run() throws Exception {
        byte[] bytes = Files.readAllBytes(Path.of(System.getProperty("bytes")));
        MessageOptions options = (MessageOptions) MessageOptions.parser.parsePartialFrom(
                new ProtoInput(bytes), ExtensionRegistryLite.getEmptyRegistry());
        ByteString.Output out = ByteString.newOutput();
        ProtoOutput output = ProtoOutput.newInstance(out, 64);
        options.writeTo(output);
        output.flush();
        System.out.println("MessageOptions: " + bytes.length + " bytes in, "
                + HexFormat.of().formatHex(out.toByteString().toByteArray()) + " out, hasThirdPart " + options.hasThirdPart());

        try (FileInputStream stream = new FileInputStream(System.getProperty("data"))) {
            TypedHolder reader = new TypedHolder(0, stream);
            byte[] block = new byte[4];
            System.out.println("uint8 " + reader.readUInt8() + ", uint16 " + reader.readUInt16() + ", block of "
                    + reader.read(4, block) + ": " + Arrays.toString(block));
        }

        FunctionDecl function = new FunctionDecl("greet");
        function.valueParameters.add(new ValueParam("name", new TypeRef("String", List.of(), false), true, null));
        function.returnType = new TypeRef("Int", List.of(), false);
        StringBuilder sb = new StringBuilder();
        new TypedHolder(0, new DeclarationRenderer()).renderFunctionAdapter(function, sb);
        System.out.println("rendered: " + sb);

        ResultRegistry registry = new ResultRegistry();
        registry.requestCodeToKey.put(1, "pick");
        registry.launchedKeys.add("pick");
        registry.keyToCallback.put("pick", new CallbackEntry(value -> System.out.println("delivered: " + value)));
        new DeferredCallback(registry, 1, new SynchronousResult("picked.png"), 1).run();
    }
}
