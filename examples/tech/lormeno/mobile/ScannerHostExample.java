/*
 * Does the React Native host's part for LormeNoScanner under Robolectric: installs the apps listed
 * in the input file, sets the device state of its optional "device" object, creates the modules
 * through LormeNoScannerPackage, calls the @ReactMethod named by -Dmethod (its boolean or string
 * argument from -Darg) and prints what the Promise settles with and any Intent the method started.
 * Started as a test class; see the README.
 */
package tech.lormeno.mobile;

import android.app.ActivityManager;
import android.app.Application;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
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
import java.nio.file.Path;
import java.time.Duration;
import java.util.Iterator;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowSystemClock;

@RunWith(RobolectricTestRunner.class)
public class ScannerHostExample {
    @Test
    public void run() throws Exception {
        // The input path comes from -Dinput; the whole file is parsed as one JSON object, so a
        // top-level array fails here before any state is set.
        JSONObject input = new JSONObject(Files.readString(Path.of(System.getProperty("input"))));
        Application app = RuntimeEnvironment.getApplication();
        JSONArray apps = input.optJSONArray("apps");
        // A missing "apps" key leaves apps null, and the null check in the condition skips the
        // loop instead of throwing.
        for (int i = 0; apps != null && i < apps.length(); i++) {
            JSONObject a = apps.getJSONObject(i);
            PackageInfo info = new PackageInfo();
            info.packageName = a.getString("packageName");
            // A missing versionName stays null rather than becoming an empty string; a missing
            // versionCode below becomes 0.
            info.versionName = a.optString("versionName", null);
            info.setLongVersionCode(a.optLong("versionCode"));
            info.applicationInfo = new ApplicationInfo();
            info.applicationInfo.packageName = info.packageName;
            // Without a "label" the package name doubles as the label, so every installed app has
            // some label.
            info.applicationInfo.nonLocalizedLabel = a.optString("label", info.packageName);
            // Only "system": true sets FLAG_SYSTEM; any other value or a missing key leaves the
            // flags at 0.
            info.applicationInfo.flags = a.optBoolean("system") ? ApplicationInfo.FLAG_SYSTEM : 0;
            // A relative "apk" path is made absolute against the working directory; with no "apk"
            // key sourceDir stays null.
            info.applicationInfo.sourceDir = a.has("apk") ? Path.of(a.getString("apk")).toAbsolutePath().toString() : null;
            JSONArray perms = a.optJSONArray("permissions");
            // A missing "permissions" array gives a zero-length array, so the copy loop never
            // touches the null perms.
            info.requestedPermissions = new String[perms == null ? 0 : perms.length()];
            for (int p = 0; p < info.requestedPermissions.length; p++) {
                info.requestedPermissions[p] = perms.getString(p);
            }
            Shadows.shadowOf(app.getPackageManager()).installPackage(info);
            // isNull is true both for a missing key and for an explicit JSON null, and either
            // gives a null installer.
            String installer = a.isNull("installer") ? null : a.getString("installer");
            // The same installer string is passed for both installer arguments of the shadow.
            Shadows.shadowOf(app.getPackageManager()).setInstallSourceInfo(info.packageName, installer, installer);
        }
        // Without a "device" object an empty one is used, so each optional branch below is skipped
        // and the clock advances by zero seconds.
        JSONObject device = input.has("device") ? input.getJSONObject("device") : new JSONObject();
        JSONObject cache = device.optJSONObject("cache");
        if (cache != null) {
            for (Iterator<String> names = cache.keys(); names.hasNext(); ) {
                String name = names.next();
                // Each cache key is a path relative to the app cache directory and may contain
                // subdirectories, for example "img/a.bin" maps to cacheDir/img/a.bin.
                File file = new File(app.getCacheDir(), name);
                // mkdirs creates the missing parent directories; without it a nested name would
                // make the write fail.
                file.getParentFile().mkdirs();
                // The value is a size in bytes, and the file is filled with that many zero bytes;
                // {"img/a.bin": 1024} gives a 1024-byte file, and a negative size throws
                // NegativeArraySizeException.
                Files.write(file.toPath(), new byte[cache.getInt(name)]);
            }
        }
        JSONObject memory = device.optJSONObject("memory");
        if (memory != null) {
            // Fields missing from "memory" become 0 or false.
            ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
            info.totalMem = memory.optLong("totalMem");
            info.availMem = memory.optLong("availMem");
            info.lowMemory = memory.optBoolean("lowMemory");
            Shadows.shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(info);
        }
        JSONObject battery = device.optJSONObject("battery");
        if (battery != null) {
            // Its keys are the values of BatteryManager's EXTRA_LEVEL, EXTRA_SCALE, EXTRA_STATUS, ...
            Intent changed = new Intent(Intent.ACTION_BATTERY_CHANGED);
            // Every value must be readable as an int, or getInt throws.
            for (Iterator<String> extras = battery.keys(); extras.hasNext(); ) {
                String extra = extras.next();
                changed.putExtra(extra, battery.getInt(extra));
            }
            // As a sticky broadcast, the intent is returned to a later registerReceiver call for
            // ACTION_BATTERY_CHANGED, even one with a null receiver.
            app.sendStickyBroadcast(changed);
        }
        if (device.has("adbEnabled")) {
            // The JSON boolean is stored as the 1 or 0 that the global setting holds.
            Settings.Global.putInt(app.getContentResolver(), Settings.Global.ADB_ENABLED, device.getBoolean("adbEnabled") ? 1 : 0);
        }
        if (device.has("lockScreenSecure")) {
            Shadows.shadowOf((KeyguardManager) app.getSystemService(Context.KEYGUARD_SERVICE)).setIsDeviceSecure(device.getBoolean("lockScreenSecure"));
        }
        JSONArray transports = device.optJSONArray("transports");
        if (transports != null) {
            // Each number in "transports" is a NetworkCapabilities TRANSPORT_ constant; all of
            // them are added to one capabilities object.
            NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
            for (int i = 0; i < transports.length(); i++) {
                Shadows.shadowOf(capabilities).addTransportType(transports.getInt(i));
            }
            ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
            // The capabilities are attached to whichever network the shadow reports as active.
            Shadows.shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
        }
        // A missing uptimeSeconds reads as 0, so the clock does not move.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(device.optLong("uptimeSeconds")));
        // The threat list is built for every run but is passed on only to
        // scanInstalledAppsWithCloudIntel.
        WritableArray threats = Arguments.createArray();
        JSONArray list = input.optJSONArray("threats");
        for (int i = 0; list != null && i < list.length(); i++) {
            Object t = list.get(i);
            // An object entry becomes a map with sha256 and threatName, each null when its key is
            // absent.
            if (t instanceof JSONObject) {
                WritableMap m = Arguments.createMap();
                m.putString("sha256", ((JSONObject) t).optString("sha256", null));
                m.putString("threatName", ((JSONObject) t).optString("threatName", null));
                threats.pushMap(m);
            } else {
                // Any other entry, such as a plain hash string, is pushed as its toString text.
                threats.pushString(t.toString());
            }
        }
        // The package returns a one-element list, so index 0 is the scanner module.
        LormeNoScannerModule module = (LormeNoScannerModule) new LormeNoScannerPackage()
                .createNativeModules(new ReactApplicationContext(app)).get(0);
        // The future is settled once by whichever Promise method the module calls first.
        CompletableFuture<Object> settled = new CompletableFuture<>();
        Promise promise = new Promise() {
            @Override public void resolve(Object value) { settled.complete(value); }
            // A rejection does not fail the future; it completes it with the text "reject CODE:
            // message", so the output shows both outcomes the same way.
            @Override public void reject(String code, String message, Throwable t) { settled.complete("reject " + code + ": " + message); }
        };
        // With no -Darg, the boolean methods get false (parseBoolean of "" is false) and the
        // string methods get an empty string.
        String arg = System.getProperty("arg", "");
        // A missing -Dmethod makes the switch throw NullPointerException before any call is made.
        switch (System.getProperty("method")) {
            case "scanInstalledApps": module.scanInstalledApps(Boolean.parseBoolean(arg), promise); break;
            case "scanInstalledAppsWithCloudIntel": module.scanInstalledAppsWithCloudIntel(Boolean.parseBoolean(arg), threats, promise); break;
            case "checkDeviceSecurity": module.checkDeviceSecurity(promise); break;
            case "cleanAppCache": module.cleanAppCache(promise); break;
            case "uninstallApp": module.uninstallApp(arg, promise); break;
            case "openStorageSettings": module.openStorageSettings(promise); break;
            case "getInstalledAppsCount": module.getInstalledAppsCount(promise); break;
            case "getDeviceHardwareStats": module.getDeviceHardwareStats(promise); break;
            case "openAppSettings": module.openAppSettings(arg, promise); break;
            default: throw new IllegalArgumentException("unknown method " + System.getProperty("method"));
        }
        // The wait blocks for at most 30 seconds; a promise that never settles ends the run with a
        // TimeoutException.
        Object result = settled.get(30, TimeUnit.SECONDS);
        // Bridge maps and arrays are turned into Java collections so their contents print; other
        // values print as they are.
        System.out.println(result instanceof ReadableMap ? ((ReadableMap) result).toHashMap()
                : result instanceof ReadableArray ? ((ReadableArray) result).toArrayList() : result);
        // Only the first activity the method started is read; null means none was started.
        Intent started = Shadows.shadowOf(app).getNextStartedActivity();
        if (started != null) {
            System.out.println("started " + started.getAction() + " " + started.getData());
        }
    }
}
