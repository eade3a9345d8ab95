package tech.lormeno.mobile;

import static org.junit.Assert.assertEquals;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableMap;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LormeNoScannerPackageTest {
    private static LormeNoScannerModule module() {
        ReactApplicationContext context = new ReactApplicationContext(RuntimeEnvironment.getApplication());
        return (LormeNoScannerModule) new LormeNoScannerPackage().createNativeModules(context).get(0);
    }

    private static Object settle(java.util.function.Consumer<Promise> call) throws Exception {
        CompletableFuture<Object> result = new CompletableFuture<>();
        call.accept(new Promise() {
            @Override public void resolve(Object value) { result.complete(value); }
            @Override public void reject(String code, String message, Throwable t) { result.complete(code); }
        });
        return result.get(10, TimeUnit.SECONDS);
    }

    @Test
    public void cleanAppCacheDeletesCachedFilesAndReportsTheirBytes() throws Exception {
        LormeNoScannerModule module = module();
        java.nio.file.Files.write(new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), "a.bin").toPath(), new byte[2048]);
        ReadableMap map = (ReadableMap) settle(module::cleanAppCache);
        assertEquals(2048.0, map.toHashMap().get("bytesFreed"));
        assertEquals("LormeNoScanner", module.getName());
    }
}
