/*
 * Does the React Native host's part for LormeNoScanner under Robolectric: installs the apps listed
 * in the input file, creates the modules through LormeNoScannerPackage, calls the @ReactMethod named
 * by -Dmethod (its boolean or string argument from -Darg) and prints what the Promise settles with
 * and any Intent the method started. Started as a test class; see the README.
 */
package tech.lormeno.mobile;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class ScannerHostExample {
    @Test
    public void run() throws Exception {
        JSONObject input = new JSONObject(Files.readString(Path.of(System.getProperty("input"))));
        Application app = RuntimeEnvironment.getApplication();
        JSONArray apps = input.optJSONArray("apps");
        for (int i = 0; apps != null && i < apps.length(); i++) {
            JSONObject a = apps.getJSONObject(i);
            PackageInfo info = new PackageInfo();
            info.packageName = a.getString("packageName");
            info.versionName = a.optString("versionName", null);
            info.setLongVersionCode(a.optLong("versionCode"));
            info.applicationInfo = new ApplicationInfo();
            info.applicationInfo.packageName = info.packageName;
            info.applicationInfo.nonLocalizedLabel = a.optString("label", info.packageName);
            info.applicationInfo.flags = a.optBoolean("system") ? ApplicationInfo.FLAG_SYSTEM : 0;
            info.applicationInfo.sourceDir = a.has("apk") ? Path.of(a.getString("apk")).toAbsolutePath().toString() : null;
            JSONArray perms = a.optJSONArray("permissions");
            info.requestedPermissions = new String[perms == null ? 0 : perms.length()];
            for (int p = 0; p < info.requestedPermissions.length; p++) {
                info.requestedPermissions[p] = perms.getString(p);
            }
            Shadows.shadowOf(app.getPackageManager()).installPackage(info);
            Shadows.shadowOf(app.getPackageManager()).setInstallSourceInfo(info.packageName, a.optString("installer", null), a.optString("installer", null));
        }
        WritableArray threats = Arguments.createArray();
        JSONArray list = input.optJSONArray("threats");
        for (int i = 0; list != null && i < list.length(); i++) {
            Object t = list.get(i);
            if (t instanceof JSONObject) {
                WritableMap m = Arguments.createMap();
                m.putString("sha256", ((JSONObject) t).optString("sha256", null));
                m.putString("threatName", ((JSONObject) t).optString("threatName", null));
                threats.pushMap(m);
            } else {
                threats.pushString(t.toString());
            }
        }
        LormeNoScannerModule module = (LormeNoScannerModule) new LormeNoScannerPackage()
                .createNativeModules(new ReactApplicationContext(app)).get(0);
        CompletableFuture<Object> settled = new CompletableFuture<>();
        Promise promise = new Promise() {
            @Override public void resolve(Object value) { settled.complete(value); }
            @Override public void reject(String code, String message, Throwable t) { settled.complete("reject " + code + ": " + message); }
        };
        String arg = System.getProperty("arg", "");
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
        Object result = settled.get(30, TimeUnit.SECONDS);
        System.out.println(result instanceof ReadableMap ? ((ReadableMap) result).toHashMap()
                : result instanceof ReadableArray ? ((ReadableArray) result).toArrayList() : result);
        Intent started = Shadows.shadowOf(app).getNextStartedActivity();
        if (started != null) {
            System.out.println("started " + started.getAction() + " " + started.getData());
        }
    }
}
