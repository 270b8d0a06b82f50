package com.zenmero.util;

import android.util.Log;

/**
 * Log output that is on only in debug builds; App.initLogUtil calls setIsDebug at start. Until
 * then nothing is written.
 */
public class LogUtils {
    private static final String TAG = "LogUtils";
    /**
     * logcat cuts a line at about 4000 bytes; 1000 characters stay under it even when every
     * character is a three-byte Chinese one.
     */
    private static final int CHUNK_LENGTH = 1000;
    private static boolean isDebug = false;

    public static void setIsDebug(boolean debug) {
        isDebug = debug;
    }

    public static void w(String msg) {
        if (isDebug) {
            Log.w(TAG, String.valueOf(msg));
        }
    }

    public static void e(String msg) {
        if (isDebug) {
            Log.e(TAG, String.valueOf(msg));
        }
    }

    /**
     * Writes a long text, such as a whole response, as several warnings of CHUNK_LENGTH
     * characters each, so logcat does not cut it off.
     */
    public static void wLong(String msg) {
        if (!isDebug) {
            return;
        }
        String text = String.valueOf(msg);
        for (int start = 0; start < text.length(); start += CHUNK_LENGTH) {
            Log.w(TAG, text.substring(start, Math.min(text.length(), start + CHUNK_LENGTH)));
        }
    }
}
