// Stand-in for the KSC (Ayang) ad SDK, which cannot be had here: one agent that caches and plays a
// video of VIDEO_MS for its slot, calls its listener back at once and keeps what it is told.
package com.ksc.client.ads;

import android.app.Activity;

import com.ksc.client.ads.callback.KSCAdEventListener;

public final class KSCADAgent {
    public static final int VIDEO_MS = 15000;
    private static final KSCADAgent instance = new KSCADAgent();

    public String appId;
    public String slotId;
    public KSCAdEventListener listener;
    public boolean debug;
    public boolean cached;
    public boolean paused;
    public boolean destroyed;
    public int permissionRequestCode;
    public String[] permissions;
    public int[] grantResults;

    public static KSCADAgent getInstance() {
        return instance;
    }

    public void init(Activity activity, String appId, String slotId, KSCAdEventListener listener) {
        this.appId = appId;
        this.slotId = slotId;
        this.listener = listener;
        listener.onAdExist(true, VIDEO_MS);
        cache();
    }

    private void cache() {
        cached = true;
        listener.onVideoCached(true);
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public void showAdVideo(Activity activity) {
        if (!cached) {
            listener.onVideoError("no video cached for slot " + slotId);
            return;
        }
        cached = false;
        listener.onVideoStart();
        listener.onVideoCompletion();
        listener.onVideoClose(VIDEO_MS);
        cache();
    }

    public void onPause() {
        paused = true;
    }

    public void onResume() {
        paused = false;
    }

    public void onDestroy() {
        destroyed = true;
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        this.permissionRequestCode = requestCode;
        this.permissions = permissions;
        this.grantResults = grantResults;
    }
}
