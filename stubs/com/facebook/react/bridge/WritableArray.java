// Stand-in for React Native's bridge WritableArray (the published one is native JNI code).
package com.facebook.react.bridge;

public interface WritableArray extends ReadableArray {
    void pushString(String value);

    void pushMap(ReadableMap value);
}
