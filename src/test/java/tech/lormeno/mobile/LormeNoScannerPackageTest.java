/*
 * Exercises the scanner module's promise-based methods under Robolectric. module() builds the
 * module through its package, with a context whose startActivity can be made to fail. settle()
 * turns a promise into a plain value or a reject code, and install() adds fake packages to the
 * shadow package manager before scan() runs one of the two app scans. Each test sets device state
 * through shadows or settings, calls one module method and checks the numbers and codes in its
 * reply.
 */
package tech.lormeno.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.BatteryManager;
import android.provider.Settings;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class LormeNoScannerPackageTest {
    /**
     * Robolectric's shared application: packages, files and settings put on it are seen by every
     * module() built within the same test.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Number of coming startActivity calls that should throw; it is read and decremented on every
     * call, so it must be set just before the call it is meant to break.
     */
    private int startsToFail;

    private LormeNoScannerModule module() {
        ReactApplicationContext context = new ReactApplicationContext(app) {
            @Override public void startActivity(Intent intent) {
                // Post-decrement: with 1 the first start throws and the value drops to 0, and the
                // next start sees 0 and succeeds; with 2 two starts in a row throw.
                if (startsToFail-- > 0) {
                    throw new IllegalStateException("no activity");
                }
                super.startActivity(intent);
            }
        };
        // The cast relies on the scanner being the first native module the package creates.
        return (LormeNoScannerModule) new LormeNoScannerPackage().createNativeModules(context).get(0);
    }

    /**
     * Waits for the promise however the module settles it, synchronously inside accept or later on
     * another thread.
     */
    private static Object settle(Consumer<Promise> call) throws Exception {
        CompletableFuture<Object> result = new CompletableFuture<>();
        call.accept(new Promise() {
            @Override public void resolve(Object value) { result.complete(value); }
            // A rejection completes with its code rather than an exception, so tests can compare
            // it directly with strings such as "UNINSTALL_ERROR".
            @Override public void reject(String code, String message, Throwable t) { result.complete(code); }
        });
        // A promise that is never settled fails the test with a TimeoutException after 10 seconds
        // instead of hanging it.
        Object value = result.get(10, TimeUnit.SECONDS);
        // Maps are copied into a HashMap so tests can read entries with get; arrays and scalars
        // are returned unchanged.
        return value instanceof ReadableMap ? ((ReadableMap) value).toHashMap() : value;
    }

    /**
     * system sets FLAG_SYSTEM; apk bytes, when given, are written to the files directory and used
     * as sourceDir so the scan has a real file to hash and size; installer is recorded as both the
     * initiating and the installing package.
     */
    private void install(String name, boolean system, String installer, byte[] apk, String... permissions) throws Exception {
        PackageInfo info = new PackageInfo();
        info.packageName = name;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = name;
        info.applicationInfo.flags = system ? ApplicationInfo.FLAG_SYSTEM : 0;
        if (apk != null) {
            File file = new File(app.getFilesDir(), name + ".apk");
            Files.write(file.toPath(), apk);
            info.applicationInfo.sourceDir = file.getPath();
        }
        info.requestedPermissions = permissions;
        Shadows.shadowOf(app.getPackageManager()).installPackage(info);
        Shadows.shadowOf(app.getPackageManager()).setInstallSourceInfo(name, installer, installer);
    }

    /**
     * A null threats array runs the plain scan and any other value runs the cloud-intel scan; each
     * reported app is then indexed by its packageName, so a repeated name would keep only the last
     * entry.
     */
    @SuppressWarnings("unchecked")
    private Map<String, Map<String, Object>> scan(boolean includeSystem, ReadableArray threats) throws Exception {
        LormeNoScannerModule module = module();
        Object apps = settle(p -> {
            if (threats == null) {
                module.scanInstalledApps(includeSystem, p);
            } else {
                module.scanInstalledAppsWithCloudIntel(includeSystem, threats, p);
            }
        });
        Map<String, Map<String, Object>> byName = new HashMap<>();
        // The reply is cast to ReadableArray because settle converts only maps.
        for (Object app : ((ReadableArray) apps).toArrayList()) {
            byName.put((String) ((Map<String, Object>) app).get("packageName"), (Map<String, Object>) app);
        }
        return byName;
    }

    /**
     * Worked scores: a.bank, with overlay and accessibility permissions and a store installer,
     * gets 50, HIGH and the spyware-risk name; a.sms, with SMS and boot permissions and no
     * installer, also gets 50 and is flagged sideloaded.
     */
    @Test
    public void scanScoresPermissionPatternsAndFiltersSystemApps() throws Exception {
        install("a.bank", false, "com.android.vending", null,
                "android.permission.SYSTEM_ALERT_WINDOW", "android.permission.BIND_ACCESSIBILITY_SERVICE");
        install("a.sms", false, null, null, "android.permission.READ_SMS", "android.permission.RECEIVE_BOOT_COMPLETED");
        // Same permissions as a.sms, but the system flag keeps it out of the scan while
        // includeSystem is false.
        install("a.sys", true, null, null, "android.permission.READ_SMS", "android.permission.RECEIVE_BOOT_COMPLETED");
        Map<String, Map<String, Object>> apps = scan(false, null);
        assertEquals(50, apps.get("a.bank").get("riskScore"));
        assertEquals("HIGH", apps.get("a.bank").get("threatLevel"));
        assertEquals("Heuristic.PUP.SpywareRisk", apps.get("a.bank").get("threatName"));
        assertEquals(50, apps.get("a.sms").get("riskScore"));
        assertEquals(true, apps.get("a.sms").get("isSideloaded"));
        // The test application's own package is not reported either.
        assertTrue(!apps.containsKey("a.sys") && !apps.containsKey(app.getPackageName()));
        // Once system apps are included, a.sys is listed as CLEAN despite sharing a.sms's
        // permissions.
        assertEquals("CLEAN", scan(true, null).get("a.sys").get("threatLevel"));
    }

    /**
     * APK bytes are written for both apps so the scan hashes real file contents; "two" is 3 bytes
     * long, which apkSizeBytes echoes as 3.0.
     */
    @Test
    public void cloudScanMatchesMapAndStringEntriesByHash() throws Exception {
        install("a.one", false, "com.android.vending", "one".getBytes());
        install("a.two", false, "com.android.vending", "two".getBytes());
        WritableArray threats = Arguments.createArray();
        WritableMap entry = Arguments.createMap();
        // The map entry's hash carries surrounding spaces and upper-case letters, yet the
        // assertions below expect it to match a.one.
        entry.putString("sha256", " 7692C3AD3540BB803C020B3AEE66CD8887123234EA0C6E7143C0ADD73FF431ED ");
        entry.putString("threatName", "Trojan.Test");
        threats.pushMap(entry);
        // A bare string entry supplies only a hash, so its match is reported under the name
        // Trojan.Android.CloudSignature.
        threats.pushString("3fc4ccfe745870e2c0d99f71f30ff0656c8dedd41cc1d7d3d376b0dbe685e2f3");
        Map<String, Map<String, Object>> apps = scan(false, threats);
        assertEquals("Trojan.Test", apps.get("a.one").get("threatName"));
        // A hash match scores 100, above the 50 the permission heuristics gave earlier.
        assertEquals(100, apps.get("a.one").get("riskScore"));
        assertEquals("Trojan.Android.CloudSignature", apps.get("a.two").get("threatName"));
        assertEquals(3.0, apps.get("a.two").get("apkSizeBytes"));
    }

    @Test
    public void securityScoreDropsForEachIssue() throws Exception {
        // Baseline of 75 on an unmodified Robolectric device.
        Map<?, ?> clean = (Map<?, ?>) settle(module()::checkDeviceSecurity);
        assertEquals(75, clean.get("overallSecurityScore"));
        // Turning ADB on through Settings.Global lowers the score by 20, from 75 to 55, and leaves
        // two issues reported.
        Settings.Global.putInt(app.getContentResolver(), Settings.Global.ADB_ENABLED, 1);
        Map<?, ?> adb = (Map<?, ?>) settle(module()::checkDeviceSecurity);
        assertEquals(55, adb.get("overallSecurityScore"));
        assertEquals(2, adb.get("issuesCount"));
    }

    @Test
    public void cleanAppCacheDeletesCachedFilesAndReportsTheirBytes() throws Exception {
        // 2048 zero bytes in the cache directory give a known size to free.
        Files.write(new File(app.getCacheDir(), "a.bin").toPath(), new byte[2048]);
        Map<?, ?> result = (Map<?, ?>) settle(module()::cleanAppCache);
        // bytesFreed comes back as the double 2048.0, and the directory is left empty.
        assertEquals(2048.0, result.get("bytesFreed"));
        assertEquals(0, app.getCacheDir().list().length);
    }

    @Test
    public void countsAndHardwareStats() throws Exception {
        install("a.user", false, null, null);
        install("a.sys", true, null, null);
        Map<?, ?> counts = (Map<?, ?>) settle(module()::getInstalledAppsCount);
        // Only a.user counts as a user app; the system package does not.
        assertEquals(1, counts.get("userAppsCount"));
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        // Worked example: 100 total and 43 available leave 57 in use, reported as 57 percent.
        memory.totalMem = 100;
        memory.availMem = 43;
        Shadows.shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
        // Sticky battery broadcast with level 53 on a scale of 100, read back as 53.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 53).putExtra(BatteryManager.EXTRA_SCALE, 100));
        Map<?, ?> stats = (Map<?, ?>) settle(module()::getDeviceHardwareStats);
        assertEquals(Runtime.getRuntime().availableProcessors(), stats.get("cpuCores"));
        assertEquals(57, stats.get("ramUsagePercent"));
        assertEquals(53, stats.get("batteryLevel"));
    }

    @Test
    public void intentsStartOrRejectWhenNoScreenOpens() throws Exception {
        // One module is reused so that startsToFail, set on the shared context, affects the later
        // calls.
        LormeNoScannerModule module = module();
        // Uninstall starts ACTION_DELETE with a "package:" URI for the name and resolves true.
        assertEquals(true, settle(p -> module.uninstallApp("a.b", p)));
        Intent uninstall = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_DELETE, uninstall.getAction());
        assertEquals("package:a.b", uninstall.getDataString());
        assertEquals(true, settle(p -> module.openAppSettings("a.b", p)));
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Shadows.shadowOf(app).getNextStartedActivity().getAction());

        // With one failed start, the storage screen falls back to the general settings screen and
        // still resolves true.
        startsToFail = 1;
        assertEquals(true, settle(module::openStorageSettings));
        assertEquals(Settings.ACTION_SETTINGS, Shadows.shadowOf(app).getNextStartedActivity().getAction());
        // With two failed starts the fallback fails as well, and the promise is rejected.
        startsToFail = 2;
        assertEquals("STORAGE_SETTINGS_ERROR", settle(module::openStorageSettings));
        // Uninstall has no fallback, so a single failed start is enough to reject it.
        startsToFail = 1;
        assertEquals("UNINSTALL_ERROR", settle(p -> module.uninstallApp("a.b", p)));
    }
}
