package com.zenlevik.pluginlib.util;

/**
 * Provided once per application by ApplicationModule; no member of it is called yet.
 */
public class WeakHandler {
}
