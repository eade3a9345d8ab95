// Stand-in for React Native's bridge ReadableMap (the published one is native JNI code).
package com.facebook.react.bridge;

import java.util.HashMap;

public interface ReadableMap {
    String getString(String name);

    HashMap<String, Object> toHashMap();
}
