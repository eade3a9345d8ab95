// Stand-in for React Native's bridge ReadableArray (the published one is native JNI code).
package com.facebook.react.bridge;

import java.util.ArrayList;

public interface ReadableArray {
    int size();

    ReadableMap getMap(int index);

    String getString(int index);

    ArrayList<Object> toArrayList();
}
