// Stand-in for the Dianjoy video SDK, which cannot be had here: inits with an app id, then plays
// any non-empty placement, calling its listeners back at once; it keeps what it is given.
package com.dianjoy.video;

import android.app.Activity;
import android.content.Context;

public final class DianViewVideo {
    public static String appId;
    public static String userId;
    public static boolean inited;
    public static ScreenOrientationTpye orientation;

    public static void init(Context context, String appId, String userId, DianViewListener listener) {
        DianViewVideo.appId = appId;
        DianViewVideo.userId = userId;
        inited = appId != null && appId.length() > 0;
        if (inited) {
            listener.onComplete(appId);
        } else {
            listener.onVideoError("no app id");
        }
    }

    public static boolean canShowBuffer(Context context, String placement) {
        return inited && placement != null && placement.length() > 0;
    }

    public static void playBuffer(Activity activity, String placement, ScreenOrientationTpye orientation, DianViewVideoPlayListener listener) {
        DianViewVideo.orientation = orientation;
        if (!canShowBuffer(activity, placement)) {
            listener.onVideoPlayFail();
            return;
        }
        listener.onVideoPlaySuccess();
        listener.onVideoPlayAwardSuccess();
        listener.onVideoPlayClose();
    }
}
