// Stand-in for React Native's bridge WritableMap (the published one is native JNI code).
package com.facebook.react.bridge;

public interface WritableMap extends ReadableMap {
    void putString(String key, String value);

    void putBoolean(String key, boolean value);

    void putDouble(String key, double value);

    void putInt(String key, int value);

    void putArray(String key, ReadableArray value);

}
