/*
 * Writes debug and warning messages to the Android log under the shared tag TGSDK.
 */
package com.ixderia.sgsdk.tgsdklib;

import android.util.Log;

public final class TGSDKUtil {
    public static final String TAG = "TGSDK";

    public static void debug(String msg) {
        Log.d(TAG, msg);
    }

    public static void warning(String msg) {
        Log.w(TAG, msg);
    }
}
