// Stand-in for React Native's ToastModule: its static entry showToast(module, text, duration) shows
// a real Android Toast with that text and duration.
package com.facebook.react.modules.toast;

import android.widget.Toast;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

public class ToastModule extends ReactContextBaseJavaModule {
    public ToastModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "ToastAndroid";
    }

    public static void showToast(ToastModule module, String message, int duration) {
        Toast.makeText(module.getReactApplicationContext(), message, duration).show();
    }
}
