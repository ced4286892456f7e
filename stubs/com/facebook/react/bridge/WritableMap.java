package com.facebook.react.bridge;

/**
 * Stand-in for React Native's WritableMap (with ReadableMap's getBoolean): a map handed to
 * JavaScript.
 */
public interface WritableMap {
    void putBoolean(String key, boolean value);

    boolean getBoolean(String name);
}
