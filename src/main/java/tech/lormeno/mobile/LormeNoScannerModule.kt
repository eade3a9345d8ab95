/*
 * A React Native native module that gives JavaScript Android device data and a few system actions:
 * a per-app risk scan, a device security check, cache measuring and clearing, hardware stats, app
 * counts, and intents that open uninstall or settings screens. Both scan entry points delegate to
 * scanInstalledAppsInternal, which turns optional hash entries into a lookup map and walks the
 * installed packages. For each package it hashes the APK with computeFileSha256, labels its origin
 * with getInstallerSource, then scores it by a signature match or by permission heuristics. The
 * scan, cache clean, app count and hardware stats run on a new Thread per call and settle their
 * Promise from that thread. No mutable fields are shared between calls; each method resolves a
 * map, list or true, or rejects with its own error code when an Exception escapes.
 */
package tech.lormeno.mobile

import android.app.ActivityManager
import android.app.KeyguardManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.BatteryManager
import android.os.Build
import android.os.Environment
import android.os.SystemClock
import android.provider.Settings
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableArray
import java.io.File
import java.security.MessageDigest

/**
 * Holds only the React context, and every method reads device state afresh, so overlapping calls
 * on separate threads touch no shared fields of this class.
 */
class LormeNoScannerModule(private val reactContext: ReactApplicationContext) :
    ReactContextBaseJavaModule(reactContext) {

    /**
     * JavaScript looks the module up among native modules by this string, so renaming it breaks
     * every JS call site.
     */
    override fun getName(): String {
        return "LormeNoScanner"
    }

    /**
     * Turns an installer package into a display label. The scan treats any label containing
     * "Sideload" or "Unknown" as sideloaded, so changing these strings changes isSideloaded and
     * the risk score. Any exception, such as an unknown package, yields "Unknown Source", which
     * also counts as sideloaded.
     */
    private fun getInstallerSource(packageName: String, pm: PackageManager): String {
        return try {
            // On API 30 and up, the installing package is preferred and the initiating package is
            // used only when the installing one is null.
            val installerPackage = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                val sourceInfo = pm.getInstallSourceInfo(packageName)
                sourceInfo.installingPackageName ?: sourceInfo.initiatingPackageName
            } else {
                // Below API 30 only the deprecated single-value lookup exists.
                @Suppress("DEPRECATION")
                pm.getInstallerPackageName(packageName)
            }

            // A null installer maps to "Direct Sideload / Unknown". An unlisted installer is
            // returned as its raw package name, which counts as sideloaded only if that name
            // contains "sideload" or "unknown" in any case.
            when (installerPackage) {
                null -> "Direct Sideload / Unknown"
                "com.android.vending" -> "Google Play Store"
                "com.amazon.venezia" -> "Amazon Appstore"
                "com.sec.android.app.samsungapps" -> "Samsung Galaxy Store"
                "com.google.android.packageinstaller" -> "Package Installer (Sideloaded)"
                "com.android.chrome" -> "Chrome Browser (Sideloaded)"
                "org.mozilla.firefox" -> "Firefox (Sideloaded)"
                else -> installerPackage
            }
        } catch (e: Exception) {
            "Unknown Source"
        }
    }

    /**
     * Streams the file in 8 KiB chunks so a large APK is never held in memory whole, and returns
     * 64 lowercase hex characters. A missing or unreadable file, or any read error, gives "".
     * Signature keys are never empty, so "" can never match one.
     */
    private fun computeFileSha256(filePath: String): String {
        return try {
            val file = File(filePath)
            if (!file.exists() || !file.canRead()) return ""
            val digest = MessageDigest.getInstance("SHA-256")
            file.inputStream().use { inputStream ->
                val buffer = ByteArray(8192)
                var bytesRead: Int
                // read returns -1 at end of stream. The also block stores the count so only the
                // bytes actually read are fed to the digest.
                while (inputStream.read(buffer).also { bytesRead = it } != -1) {
                    digest.update(buffer, 0, bytesRead)
                }
            }
            val hashBytes = digest.digest()
            val hexString = StringBuilder()
            for (b in hashBytes) {
                // Formatter treats a negative Byte as unsigned, so each byte gives exactly two
                // digits; for example, -1 becomes "ff".
                hexString.append(String.format("%02x", b))
            }
            hexString.toString()
        } catch (e: Exception) {
            ""
        }
    }

    /**
     * Runs the whole scan on a fresh thread so hashing every APK does not block the bridge thread.
     * Nothing is resolved until every package is processed, and any exception escaping the loop,
     * for example from loadLabel, rejects the whole scan with SCAN_ERROR and discards the partial
     * list.
     */
    private fun scanInstalledAppsInternal(includeSystemApps: Boolean, cloudHashesArray: ReadableArray?, promise: Promise) {
        Thread {
            try {
                // Keys are lowercased and trimmed to match the lowercase hex from
                // computeFileSha256. When two entries share a hash, the later one overwrites the
                // earlier.
                val cloudHashes = mutableMapOf<String, String>()
                if (cloudHashesArray != null) {
                    for (i in 0 until cloudHashesArray.size()) {
                        try {
                            // Each entry is first read as a map with "sha256" and "threatName". If
                            // reading it as a map throws, the catch below rereads the same index
                            // as a plain string.
                            val hashEntry = cloudHashesArray.getMap(i)
                            val sha = hashEntry?.getString("sha256")?.lowercase()?.trim()
                            // A null threatName falls back to the generic cloud family name.
                            val family = hashEntry?.getString("threatName") ?: "Trojan.Android.CloudSignature"
                            if (!sha.isNullOrEmpty()) {
                                cloudHashes[sha] = family
                            }
                        } catch (e: Exception) {
                            // Entries may also be plain hash strings
                            try {
                                // A plain string entry gets the generic family name. An entry
                                // readable neither way, or one that is empty after trimming, is
                                // skipped silently.
                                val hashStr = cloudHashesArray.getString(i)?.lowercase()?.trim()
                                if (!hashStr.isNullOrEmpty()) {
                                    cloudHashes[hashStr] = "Trojan.Android.CloudSignature"
                                }
                            } catch (e2: Exception) {}
                        }
                    }
                }

                val pm = reactContext.packageManager
                // GET_PERMISSIONS is requested so that requestedPermissions is filled in; without
                // it every app would show no permissions and trigger no permission heuristic.
                val flags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    PackageManager.PackageInfoFlags.of(PackageManager.GET_PERMISSIONS.toLong())
                } else {
                    PackageManager.GET_PERMISSIONS
                }

                val packages = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    // The cast holds because flags was built as PackageInfoFlags under the same
                    // API check. On API 30 and up, the list holds only packages visible to this
                    // app under package visibility rules.
                    pm.getInstalledPackages(flags as PackageManager.PackageInfoFlags)
                } else {
                    @Suppress("DEPRECATION")
                    pm.getInstalledPackages(PackageManager.GET_PERMISSIONS)
                }

                val appsList = Arguments.createArray()

                for (pkg in packages) {
                    // Packages without an ApplicationInfo are skipped entirely and never appear in
                    // the result.
                    val appInfo = pkg.applicationInfo ?: continue
                    // Tests the FLAG_SYSTEM bit, so updated system apps that still carry the bit
                    // also count as system.
                    val isSystem = (appInfo.flags and ApplicationInfo.FLAG_SYSTEM) != 0

                    if (!includeSystemApps && isSystem) {
                        continue
                    }

                    // The scanning app itself is always left out of the results.
                    if (pkg.packageName == reactContext.packageName) {
                        continue
                    }

                    val appName = appInfo.loadLabel(pm).toString()
                    val packageName = pkg.packageName
                    // A missing versionName is reported as "1.0.0".
                    val version = pkg.versionName ?: "1.0.0"

                    // Hashing & APK File Size
                    val apkPath = appInfo.sourceDir ?: ""
                    val installerSource = getInstallerSource(packageName, pm)
                    // Examples: "Google Play Store" gives false; "Package Installer (Sideloaded)",
                    // "Direct Sideload / Unknown" and "Unknown Source" give true.
                    val isSideloaded = installerSource.contains("Sideload", ignoreCase = true) || 
                                       installerSource.contains("Unknown", ignoreCase = true)

                    // 1. SHA-256 Computation
                    var sha256 = ""
                    if (apkPath.isNotEmpty()) {
                        // sourceDir is the base APK path, so only that file is hashed and sized. A
                        // failed hash leaves sha256 as "", which sends the package to the
                        // heuristics branch.
                        sha256 = computeFileSha256(apkPath)
                    }

                    // 2. APK Real File Size
                    var apkSizeBytes = 0L
                    if (apkPath.isNotEmpty()) {
                        // File.length returns 0 for a file that does not exist or cannot be read.
                        apkSizeBytes = File(apkPath).length()
                    }

                    // 3. Permissions Gathering
                    val permissionsArray = Arguments.createArray()
                    // The set is used for fast membership tests in the heuristics. The array keeps
                    // the manifest order and is what JavaScript receives.
                    val permissionsSet = mutableSetOf<String>()
                    pkg.requestedPermissions?.forEach { perm ->
                        permissionsSet.add(perm)
                        permissionsArray.pushString(perm)
                    }

                    // Deep Heuristics Engine
                    val reasonsArray = Arguments.createArray()
                    // Accumulates heuristic points. A signature match replaces it with 100, and
                    // the total is capped at 100 further down.
                    var riskScore = 0

                    // Built-in signatures, extended by the cloud hashes
                    val signatureDb = linkedMapOf(
                        "7f83b1657ff1fc53b92dc18148a1d65dfc2d4b1fa3d677284addd200126d9069" to "Trojan.Android.SharkBot.C",
                        "ba7816bf8f01cfea414140de5dae2223b00361a396177a9cb410ff61f20015ad" to "Spyware.Android.SpyNote.C",
                        "4b227777d4dd1fc61c6f884f48641d02b4d121d3fd328cb08b5531fcacdabf8a" to "Trojan.Android.FakeBanking",
                        "275a021bbfb6489e54d471899f7db9d1663fc695ec2fe2a2c4538aabf651fd0f" to "EICAR.StandardAntivirusTestFile",
                        "ed01ebfbc9eb5bbea545af4d01bf5f1071661840480439c6e5bbf85580ff6e12" to "Ransomware.WannaCry.Payload",
                        "5e709a32c2560cf8ea39c6569eb210080d3bbba349e59d9c22d733e8b4e70e40" to "Trojan.Emotet.Downloader"
                    )
                    // Cloud entries are added after the built-in ones, so a cloud entry with the
                    // same hash replaces the built-in family name.
                    signatureDb.putAll(cloudHashes)

                    // 1. Cloud Threat Intelligence Match Check
                    val packageHash = sha256.lowercase()
                    // On a match, the score is set to exactly 100 and no heuristic runs, so
                    // reasons holds only the signature line and threatName is the family name.
                    val threatName = if (signatureDb.containsKey(packageHash)) {
                        val familyName = signatureDb[packageHash] ?: "Trojan.Android.CloudSignature"
                        reasonsArray.pushString("Matches LormeNo Cloud Threat Intelligence database signature ($familyName)")
                        riskScore = 100
                        familyName
                    } else {
                        // 2. Elevated Permissions & Behavior Heuristics
                        val hasOverlay = permissionsSet.contains("android.permission.SYSTEM_ALERT_WINDOW")
                        // Case-insensitive substring test: any requested permission whose name
                        // contains "ACCESSIBILITY", including custom permissions declared by other
                        // apps, sets this flag.
                        val hasAccessibility = permissionsSet.any { it.contains("ACCESSIBILITY", ignoreCase = true) }
                        val hasReadSms = permissionsSet.contains("android.permission.READ_SMS")
                        val hasReceiveSms = permissionsSet.contains("android.permission.RECEIVE_SMS")
                        val hasSendSms = permissionsSet.contains("android.permission.SEND_SMS")
                        val hasBootCompleted = permissionsSet.contains("android.permission.RECEIVE_BOOT_COMPLETED")
                        // Same substring rule as for accessibility, applied to "DEVICE_ADMIN".
                        val hasDeviceAdmin = permissionsSet.any { it.contains("DEVICE_ADMIN", ignoreCase = true) }
                        val hasMicrophone = permissionsSet.contains("android.permission.RECORD_AUDIO")
                        val hasCamera = permissionsSet.contains("android.permission.CAMERA")
                        // Either fine location or background location is enough; coarse location
                        // alone does not count.
                        val hasLocation = permissionsSet.contains("android.permission.ACCESS_FINE_LOCATION") || permissionsSet.contains("android.permission.ACCESS_BACKGROUND_LOCATION")
                        val hasInstallPackages = permissionsSet.contains("android.permission.REQUEST_INSTALL_PACKAGES")

                        // Heuristics checks
                        if (hasOverlay && hasAccessibility) {
                            // Unlike the checks below, this one also applies to system apps.
                            // Points add up; for example, a sideloaded non-system app with
                            // overlay, accessibility and install permission scores 50 + 15 + 20 =
                            // 85. All six checks together give 170.
                            riskScore += 50
                            reasonsArray.pushString("Banking Trojan Pattern: Overlay permission combined with Accessibility capture")
                        }
                        // Any one SMS permission, together with the boot receiver permission, is
                        // enough.
                        if ((hasReadSms || hasReceiveSms || hasSendSms) && hasBootCompleted && !isSystem) {
                            riskScore += 35
                            reasonsArray.pushString("SMS Interception Pattern: Auto-starts on boot with SMS read/send permissions")
                        }
                        if (hasDeviceAdmin && !isSystem) {
                            riskScore += 30
                            reasonsArray.pushString("Elevated Privileges: App requests Device Administrator control")
                        }
                        // Relies on the installer label test above, so an app with an unknown
                        // installer is counted here too.
                        if (isSideloaded && !isSystem) {
                            riskScore += 15
                            reasonsArray.pushString("Unverified Origin: Sideloaded outside the Google Play Store")
                        }
                        if (hasInstallPackages && !isSystem) {
                            riskScore += 20
                            reasonsArray.pushString("Dropper Capability: Requests permission to install other APK packages silently")
                        }
                        if (hasMicrophone && hasCamera && hasLocation && !isSystem) {
                            riskScore += 20
                            reasonsArray.pushString("High Privacy Exposure: Concurrently accesses Microphone, Camera, and Location")
                        }

                        // Adjust risk level boundaries
                        when {
                            // Thresholds match the final threatLevel below. Capping only lowers
                            // scores above 100 to 100, which stays CRITICAL, so the heuristic
                            // threatName and the reported level always agree.
                            riskScore >= 70 -> "CRITICAL"
                            riskScore >= 45 -> "HIGH"
                            riskScore >= 25 -> "MODERATE"
                            riskScore > 0 -> "LOW"
                            else -> "CLEAN"
                        }.let { threatLevel ->
                            if (threatLevel != "CLEAN") {
                                // Each non-clean level maps to one heuristic name. A score of 0
                                // gives an empty threatName.
                                when (threatLevel) {
                                    "CRITICAL" -> "Heuristic.Trojan.HighRisk"
                                    "HIGH" -> "Heuristic.PUP.SpywareRisk"
                                    "MODERATE" -> "Heuristic.PrivacyExposure"
                                    else -> "Notice.UntrustedApp"
                                }
                            } else ""
                        }
                    }

                    // Caps the score at 100; for example, 170 becomes 100.
                    val safeRiskScore = if (riskScore > 100) 100 else riskScore
                    // Level from the capped score; a signature match at 100 always reports
                    // CRITICAL.
                    val threatLevel = when {
                        safeRiskScore >= 70 -> "CRITICAL"
                        safeRiskScore >= 45 -> "HIGH"
                        safeRiskScore >= 25 -> "MODERATE"
                        safeRiskScore > 0 -> "LOW"
                        else -> "CLEAN"
                    }

                    // These keys form the per-app contract read by JavaScript; renaming one
                    // silently yields undefined on that side.
                    val appMap = Arguments.createMap().apply {
                        putString("packageName", packageName)
                        putString("appName", appName)
                        putString("versionName", version)
                        putBoolean("isSystemApp", isSystem)
                        putString("installerSource", installerSource)
                        putBoolean("isSideloaded", isSideloaded)
                        putString("sha256", sha256)
                        // The bridge map has no long type, so byte counts are sent as doubles,
                        // which stay exact up to 2^53.
                        putDouble("apkSizeBytes", apkSizeBytes.toDouble())
                        putInt("riskScore", safeRiskScore)
                        putString("threatLevel", threatLevel)
                        putString("threatName", threatName)
                        putArray("reasons", reasonsArray)
                        putArray("permissions", permissionsArray)
                    }

                    appsList.pushMap(appMap)
                }

                // Resolves a single array holding one map per scanned package.
                promise.resolve(appsList)

            } catch (e: Exception) {
                promise.reject("SCAN_ERROR", e.message, e)
            }
        }.start()
    }

    @ReactMethod
    fun scanInstalledApps(includeSystemApps: Boolean, promise: Promise) {
        // Without cloud entries, only the built-in signatures can match.
        scanInstalledAppsInternal(includeSystemApps, null, promise)
    }

    @ReactMethod
    fun scanInstalledAppsWithCloudIntel(includeSystemApps: Boolean, cloudHashesArray: ReadableArray?, promise: Promise) {
        // Entries may be maps with "sha256" and optional "threatName", or plain hash strings, and
        // may be mixed in one array.
        scanInstalledAppsInternal(includeSystemApps, cloudHashesArray, promise)
    }

    /**
     * Runs on the calling thread. It only checks file existence and queries settings and system
     * services, then reports a score starting at 100 with fixed deductions.
     */
    @ReactMethod
    fun checkDeviceSecurity(promise: Promise) {
        try {
            var isRooted = false
            var rootDetails = ""

            // Root detection by binary check
            val paths = arrayOf(
                "/system/app/Superuser.apk",
                "/sbin/su",
                "/system/bin/su",
                "/system/xbin/su",
                "/data/local/xbin/su",
                "/data/local/bin/su",
                "/system/sd/xbin/su",
                "/system/bin/failsafe/su",
                "/data/local/su",
                "/su/bin/su"
            )

            // Stops at the first existing path, so rootDetails names only that one.
            for (path in paths) {
                if (File(path).exists()) {
                    isRooted = true
                    rootDetails = "Root binary detected at: $path"
                    break
                }
            }

            // Verification using Build Tags
            if (!isRooted) {
                // Build tags are checked only when no binary was found, so rootDetails always
                // describes a single cause.
                val buildTags = Build.TAGS
                if (buildTags != null && buildTags.contains("test-keys")) {
                    isRooted = true
                    rootDetails = "OS firmware signed with unauthorized test-keys"
                }
            }

            // USB Debugging (ADB)
            val adbEnabled = Settings.Global.getInt(reactContext.contentResolver, Settings.Global.ADB_ENABLED, 0) == 1

            // Screen Lock Security
            val keyguardManager = reactContext.getSystemService(Context.KEYGUARD_SERVICE) as? KeyguardManager
            // True when the device has a PIN, pattern or password, or a locked SIM. A missing
            // KeyguardManager counts as not secure.
            val isLockScreenSecure = keyguardManager?.isDeviceSecure == true

            // Active Network State
            val connectivityManager = reactContext.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            val activeNetwork: Network? = connectivityManager?.activeNetwork
            // When the capabilities are null, both transport flags below read false.
            val capabilities: NetworkCapabilities? = connectivityManager?.getNetworkCapabilities(activeNetwork)
            
            val isWifi = capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true
            // Wi-Fi and VPN state are reported for display only and change neither the score nor
            // the issue count.
            val isVpnActive = capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_VPN) == true

            // Score Calculation
            var securityScore = 100
            // Deductions are 40 for root, 20 for ADB and 25 for no secure lock. For example, a
            // rooted device with ADB on and no lock scores 100 − 85 = 15, with issuesCount 3.
            var issuesCount = 0

            if (isRooted) {
                securityScore -= 40
                issuesCount++
            }
            if (adbEnabled) {
                securityScore -= 20
                issuesCount++
            }
            if (!isLockScreenSecure) {
                securityScore -= 25
                issuesCount++
            }

            val map = Arguments.createMap().apply {
                putBoolean("isRooted", isRooted)
                putString("rootDetails", rootDetails)
                putBoolean("isUsbDebuggingEnabled", adbEnabled)
                putBoolean("isLockScreenSecure", isLockScreenSecure)
                putBoolean("isWifiConnected", isWifi)
                putBoolean("isVpnActive", isVpnActive)
                putInt("overallSecurityScore", if (securityScore < 0) 0 else securityScore)
                putInt("issuesCount", issuesCount)
                putString("deviceModel", "${Build.MANUFACTURER} ${Build.MODEL}")
                putString("androidVersion", "Android ${Build.VERSION.RELEASE} (API ${Build.VERSION.SDK_INT})")
            }

            promise.resolve(map)

        } catch (e: Exception) {
            promise.reject("DEVICE_SECURITY_ERROR", e.message, e)
        }
    }

    /**
     * Sums file lengths recursively. A null dir, a non-directory or an unlistable directory
     * contributes 0.
     */
    private fun calculateDirSize(dir: File?): Long {
        var size: Long = 0
        if (dir == null || !dir.isDirectory) return 0
        val files = dir.listFiles() ?: return 0
        for (file in files) {
            size += if (file.isDirectory) {
                calculateDirSize(file)
            } else {
                file.length()
            }
        }
        return size
    }

    /**
     * Removes files only; the directories themselves are left in place. The result counts the
     * bytes of files whose delete returned true.
     */
    private fun deleteDirectoryRecursively(dir: File?): Long {
        var freedSize: Long = 0
        if (dir == null || !dir.isDirectory) return 0
        val files = dir.listFiles() ?: return 0
        for (file in files) {
            freedSize += if (file.isDirectory) {
                deleteDirectoryRecursively(file)
            } else {
                // Length is read before deleting because a deleted file reports 0.
                val size = file.length()
                if (file.delete()) size else 0
            }
        }
        return freedSize
    }

    @ReactMethod
    fun cleanAppCache(promise: Promise) {
        // Deleting a large cache can take a while, so this runs on its own thread.
        Thread {
            try {
                var freedBytes: Long = 0

                // 1. Private internal cache directory
                val cacheDir = reactContext.cacheDir
                // The app's private cache is always present; the external one may be null when
                // external storage is not available.
                freedBytes += deleteDirectoryRecursively(cacheDir)

                // 2. External application cache directory (if available/mounted)
                val externalCacheDir = reactContext.externalCacheDir
                if (externalCacheDir != null) {
                    freedBytes += deleteDirectoryRecursively(externalCacheDir)
                }

                // Suggest JVM to reclaim resources
                System.gc()

                // Megabytes are bytes / 1,048,576; for example, 5,242,880 freed bytes report 5.0.
                // success is true whenever the promise resolves.
                val resultMap = Arguments.createMap().apply {
                    putDouble("bytesFreed", freedBytes.toDouble())
                    putDouble("megabytesFreed", freedBytes / (1024.0 * 1024.0))
                    putBoolean("success", true)
                }
                promise.resolve(resultMap)
            } catch (e: Exception) {
                promise.reject("CACHE_CLEAN_ERROR", e.message, e)
            }
        }.start()
    }

    @ReactMethod
    fun uninstallApp(packageName: String, promise: Promise) {
        try {
            // ACTION_DELETE opens the system uninstall confirmation. Resolving true means only
            // that the screen was started, not that the app was removed.
            val intent = Intent(Intent.ACTION_DELETE).apply {
                data = Uri.parse("package:$packageName")
                // NEW_TASK is needed because the activity is started from the application context
                // rather than from an Activity.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            reactContext.startActivity(intent)
            promise.resolve(true)
        } catch (e: Exception) {
            promise.reject("UNINSTALL_ERROR", e.message, e)
        }
    }

    @ReactMethod
    fun openStorageSettings(promise: Promise) {
        try {
            // If the storage settings screen cannot be started, the catch falls back to the
            // general settings screen.
            val intent = Intent(Settings.ACTION_INTERNAL_STORAGE_SETTINGS).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            reactContext.startActivity(intent)
            promise.resolve(true)
        } catch (e: Exception) {
            try {
                // Fallback to general device settings
                val fallbackIntent = Intent(Settings.ACTION_SETTINGS).apply {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                }
                reactContext.startActivity(fallbackIntent)
                promise.resolve(true)
            } catch (fallbackErr: Exception) {
                // Rejects only when both the storage screen and the general settings screen fail,
                // and reports the second error.
                promise.reject("STORAGE_SETTINGS_ERROR", fallbackErr.message, fallbackErr)
            }
        }
    }

    @ReactMethod
    fun getInstalledAppsCount(promise: Promise) {
        // Counts packages on a background thread because listing all installed packages can be
        // slow.
        Thread {
            try {
                val pm = reactContext.packageManager
                val packages = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    // Flags of 0 are used because only the package list and the system bit are
                    // needed.
                    pm.getInstalledPackages(PackageManager.PackageInfoFlags.of(0))
                } else {
                    @Suppress("DEPRECATION")
                    pm.getInstalledPackages(0)
                }

                var userAppsCount = 0

                for (pkg in packages) {
                    val appInfo = pkg.applicationInfo
                    if (appInfo == null) continue

                    // Filter user installed apps (not system apps)
                    val isSystemApp = (appInfo.flags and ApplicationInfo.FLAG_SYSTEM) != 0
                    // User apps exclude system apps and this app itself.
                    if (!isSystemApp && pkg.packageName != reactContext.packageName) {
                        userAppsCount++
                    }
                }

                // The total includes system apps and this app.
                val totalCount = packages.size

                val resultMap = Arguments.createMap().apply {
                    putInt("totalAppsCount", totalCount)
                    // When no user app is found, the total is reported instead; for example, 0
                    // user apps out of 210 total reports userAppsCount 210.
                    putInt("userAppsCount", if (userAppsCount > 0) userAppsCount else totalCount)
                }

                promise.resolve(resultMap)
            } catch (e: Exception) {
                promise.reject("APP_COUNT_ERROR", e.message, e)
            }
        }.start()
    }

    @ReactMethod
    fun getDeviceHardwareStats(promise: Promise) {
        // Gathers memory, storage, battery, CPU, uptime and cache size in one map, on a background
        // thread because walking the cache directories touches the file system.
        Thread {
            try {
                // 1. RAM Statistics
                val activityManager = reactContext.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
                val memoryInfo = ActivityManager.MemoryInfo()
                // If ActivityManager is null, memoryInfo keeps its zero defaults and the
                // percentage guard below yields 0.
                activityManager?.getMemoryInfo(memoryInfo)
                val totalRamBytes = memoryInfo.totalMem
                val availableRamBytes = memoryInfo.availMem
                // Clamped so the used value is never negative.
                var usedRamBytes = totalRamBytes - availableRamBytes
                if (usedRamBytes < 0) usedRamBytes = 0L
                // Truncated toward zero; for example, 8 GiB total with 3 GiB available gives 62,
                // not 62.5.
                val ramUsagePercent = if (totalRamBytes > 0) (usedRamBytes * 100 / totalRamBytes).toInt() else 0

                // 2. Device Storage Statistics
                val dataDir = Environment.getDataDirectory()
                // Measured on the data partition, which holds installed apps and app data.
                val totalStorageBytes = dataDir.totalSpace
                val freeStorageBytes = dataDir.freeSpace
                var usedStorageBytes = totalStorageBytes - freeStorageBytes
                if (usedStorageBytes < 0) usedStorageBytes = 0L
                val storageUsagePercent = if (totalStorageBytes > 0) (usedStorageBytes * 100 / totalStorageBytes).toInt() else 0

                // 3. Battery Statistics
                val batteryIntent = reactContext.registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED))
                // Registering a null receiver for the sticky battery broadcast returns the last
                // battery intent without keeping a receiver registered. A null intent leaves every
                // battery extra at its default.
                val level = batteryIntent?.getIntExtra(BatteryManager.EXTRA_LEVEL, -1) ?: -1
                val scale = batteryIntent?.getIntExtra(BatteryManager.EXTRA_SCALE, -1) ?: -1
                // For example, level 45 on a scale of 100 gives 45. A missing or invalid level or
                // scale reports 100.
                val batteryLevel = if (level >= 0 && scale > 0) level * 100 / scale else 100

                val status = batteryIntent?.getIntExtra(BatteryManager.EXTRA_STATUS, -1) ?: -1
                // A full battery counts as charging.
                val isCharging = status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL
                
                // Retrieve real battery temperature in Celsius (tenths of degree Celsius -> Celsius)
                val temperatureTenths = batteryIntent?.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0) ?: 0
                // The extra is in tenths of a degree; for example, 315 becomes 31.5. A missing
                // value gives 0.0.
                val batteryTempCelsius = temperatureTenths / 10.0

                val healthState = batteryIntent?.getIntExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_UNKNOWN) ?: BatteryManager.BATTERY_HEALTH_UNKNOWN
                // Health states not listed, such as cold, unknown or unspecified failure, all
                // report "Normal". The dead state is shown as "Degraded".
                val batteryHealth = when (healthState) {
                    BatteryManager.BATTERY_HEALTH_GOOD -> "Good"
                    BatteryManager.BATTERY_HEALTH_OVERHEAT -> "Overheating"
                    BatteryManager.BATTERY_HEALTH_DEAD -> "Degraded"
                    BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE -> "Over Voltage"
                    else -> "Normal"
                }

                // 4. Processor Cores
                val cpuCores = Runtime.getRuntime().availableProcessors()
                // elapsedRealtime includes time spent in deep sleep; the division truncates
                // milliseconds to whole seconds.
                val uptimeSeconds = SystemClock.elapsedRealtime() / 1000

                // 5. Real Application Cache Size
                var cacheSizeBytes: Long = 0
                val internalCache = reactContext.cacheDir
                val externalCache = reactContext.externalCacheDir
                // Measures the same two directories that cleanAppCache clears, so the sizes before
                // and after a clean can be compared directly.
                cacheSizeBytes += calculateDirSize(internalCache)
                if (externalCache != null) {
                    cacheSizeBytes += calculateDirSize(externalCache)
                }

                // Build the returned RN map
                val resultMap = Arguments.createMap().apply {
                    putDouble("totalRamBytes", totalRamBytes.toDouble())
                    putDouble("availableRamBytes", availableRamBytes.toDouble())
                    putDouble("usedRamBytes", usedRamBytes.toDouble())
                    putInt("ramUsagePercent", ramUsagePercent)
                    putBoolean("isLowMemory", memoryInfo.lowMemory)

                    putDouble("totalStorageBytes", totalStorageBytes.toDouble())
                    putDouble("freeStorageBytes", freeStorageBytes.toDouble())
                    putDouble("usedStorageBytes", usedStorageBytes.toDouble())
                    putInt("storageUsagePercent", storageUsagePercent)

                    putInt("batteryLevel", batteryLevel)
                    putBoolean("isCharging", isCharging)
                    putDouble("batteryTempCelsius", batteryTempCelsius)
                    putString("batteryHealth", batteryHealth)

                    putInt("cpuCores", cpuCores)
                    putDouble("uptimeSeconds", uptimeSeconds.toDouble())

                    putDouble("cacheSizeBytes", cacheSizeBytes.toDouble())
                    // Uses the same 1,048,576-byte megabyte as cleanAppCache.
                    putDouble("cacheSizeMb", cacheSizeBytes / (1024.0 * 1024.0))
                }

                promise.resolve(resultMap)

            } catch (e: Exception) {
                promise.reject("HARDWARE_STATS_ERROR", e.message, e)
            }
        }.start()
    }

    /**
     * Opens the system app details screen for the given package. Resolving true means only that
     * the screen was started.
     */
    @ReactMethod
    fun openAppSettings(packageName: String, promise: Promise) {
        try {
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                data = Uri.parse("package:$packageName")
                // NEW_TASK is required because the activity is started from the application
                // context.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            reactContext.startActivity(intent)
            promise.resolve(true)
        } catch (e: Exception) {
            promise.reject("SETTINGS_ERROR", e.message, e)
        }
    }
}
