package com.zenmero.util;

import android.content.pm.PackageManager;

/**
 * Reads results of permission checks and requests.
 */
public class PermUtil {

    /**
     * True when every result is PERMISSION_GRANTED. An empty array (the request was cancelled)
     * gives false.
     */
    public static boolean checkAllGranted(int[] grantResults) {
        if (grantResults == null || grantResults.length == 0) {
            return false;
        }
        for (int result : grantResults) {
            if (!checkPermGranted(result)) {
                return false;
            }
        }
        return true;
    }

    /**
     * True when the result of checkSelfPermission or of a request is PERMISSION_GRANTED.
     */
    public static boolean checkPermGranted(int result) {
        return result == PackageManager.PERMISSION_GRANTED;
    }
}
