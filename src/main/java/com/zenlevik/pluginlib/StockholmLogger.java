/*
 * Static helpers that pass a tag and message straight to android.util.Log at debug, warning or
 * error level; the private constructor stops instances.
 */
package com.zenlevik.pluginlib;

import android.util.Log;

/**
 * Logging for the plugin and its host, onto android.util.Log.
 */
public final class StockholmLogger {
    private StockholmLogger() {
    }

    public static void d(String tag, String message) {
        Log.d(tag, message);
    }

    public static void w(String tag, String message) {
        Log.w(tag, message);
    }

    public static void e(String tag, String message) {
        Log.e(tag, message);
    }

    /**
     * Logs the throwable's own message with its stack trace; a null throwable throws
     * NullPointerException at getMessage.
     */
    public static void e(String tag, Throwable throwable) {
        Log.e(tag, throwable.getMessage(), throwable);
    }
}
