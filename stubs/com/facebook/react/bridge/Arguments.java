package com.facebook.react.bridge;

/**
 * Stand-in for React Native's Arguments: makes the maps modules hand to JavaScript. React Native's
 * own maps are native; this one is a JavaOnlyMap.
 */
public class Arguments {
    public static WritableMap createMap() {
        return new JavaOnlyMap();
    }
}
