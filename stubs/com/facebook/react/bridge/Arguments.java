// Stand-in for React Native's bridge Arguments: maps and arrays backed by Java collections, so
// every value put into them can be read back.
package com.facebook.react.bridge;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

public final class Arguments {
    private Arguments() {}

    /**
     * Unlike React Native, whose createArray and createMap return the native-backed
     * WritableNativeArray and WritableNativeMap, this stub returns plain Java collections, so it
     * needs no native library.
     */
    public static WritableArray createArray() {
        return new JavaOnlyArray();
    }

    public static WritableMap createMap() {
        return new JavaOnlyMap();
    }

    /** A map keeping insertion order; values are stored as given. */
    public static final class JavaOnlyMap implements WritableMap {
        private final LinkedHashMap<String, Object> values = new LinkedHashMap<>();

        @Override public String getString(String name) { return (String) values.get(name); }

        @Override public HashMap<String, Object> toHashMap() {
            HashMap<String, Object> out = new LinkedHashMap<>();
            values.forEach((k, v) -> out.put(k, v instanceof ReadableMap ? ((ReadableMap) v).toHashMap()
                    : v instanceof ReadableArray ? ((ReadableArray) v).toArrayList() : v));
            return out;
        }

        @Override public void putString(String key, String value) { values.put(key, value); }
        @Override public void putBoolean(String key, boolean value) { values.put(key, value); }
        @Override public void putDouble(String key, double value) { values.put(key, value); }
        @Override public void putInt(String key, int value) { values.put(key, value); }
        @Override public void putArray(String key, ReadableArray value) { values.put(key, value); }
    }

    /** An array whose typed getters throw ClassCastException for an entry of another type. */
    public static final class JavaOnlyArray implements WritableArray {
        private final ArrayList<Object> values = new ArrayList<>();

        @Override public int size() { return values.size(); }
        @Override public ReadableMap getMap(int index) { return (ReadableMap) values.get(index); }
        @Override public String getString(int index) { return (String) values.get(index); }

        @Override public ArrayList<Object> toArrayList() {
            ArrayList<Object> out = new ArrayList<>();
            for (Object v : values) {
                out.add(v instanceof ReadableMap ? ((ReadableMap) v).toHashMap() : v);
            }
            return out;
        }

        @Override public void pushString(String value) { values.add(value); }
        @Override public void pushMap(ReadableMap value) { values.add(value); }
    }
}
