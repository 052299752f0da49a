/*
 * Writes ad debug messages to logcat at info level under one fixed tag.
 */
package mxhd.ad.vivo;

import android.util.Log;

public class ADDebugLog {
    private static final String TAG = "ADDebugLog";

    public static void i(String msg) {
        Log.i(TAG, msg);
    }
}
