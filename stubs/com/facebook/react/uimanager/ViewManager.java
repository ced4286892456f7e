package com.facebook.react.uimanager;

/**
 * Stand-in for React Native's ViewManager: a native view a package may offer; this app offers none.
 */
public abstract class ViewManager {
}
