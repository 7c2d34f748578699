/*
 * Writes messages at error level under a tag that callers may reassign.
 */
package com.fentero.utils;

import android.util.Log;

public class LogUtils {
    public static String TAG = "SRModule";

    public static void e(String message) {
        Log.e(TAG, message);
    }
}
