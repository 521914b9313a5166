package com.ixderia.sgsdk.tgsdklib;

import android.os.Handler;
import android.os.Looper;

/**
 * The SDK's shared state: the caller sets the app id, the user id and the debug flag.
 */
public final class TGSDK {
    private static final TGSDK instance = new TGSDK();

    public String appID = null;
    public String tgid = null;
    public boolean debugEnv = false;

    public static TGSDK getInstance() {
        return instance;
    }

    public void runAtUIThread(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
