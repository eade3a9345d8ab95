/*
 * The React Native package that hands the host the LormeNoScanner native module.
 */
package tech.lormeno.mobile

import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext

class LormeNoScannerPackage : ReactPackage {
    override fun createNativeModules(reactContext: ReactApplicationContext): List<NativeModule> {
        return listOf(LormeNoScannerModule(reactContext))
    }

    override fun createViewManagers(reactContext: ReactApplicationContext): List<Any> {
        return emptyList()
    }
}
