// Stand-in for the Domob independent video SDK, which cannot be had here: one manager that loads
// and plays a video for its publisher, calling every listener back at once; it keeps what it is
// given.
package com.pad.android_independent_video_sdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public final class IndependentVideoManager {
    private static final IndependentVideoManager instance = new IndependentVideoManager();

    public String publisherId;
    public String userId;
    public final List<IndependentVideoListener> listeners = new ArrayList<>();

    public static IndependentVideoManager newInstance() {
        return instance;
    }

    public void init(Context context, String publisherId) {
        this.publisherId = publisherId;
    }

    public void updateUserID(Context context, String userId) {
        this.userId = userId;
    }

    public void addIndependentVideoListener(IndependentVideoListener listener) {
        listeners.add(listener);
    }

    public void checkVideoAvailable(Context context) {
        for (IndependentVideoListener listener : new ArrayList<>(listeners)) {
            if (publisherId == null) {
                listener.videoDidLoadError("init not called");
                continue;
            }
            listener.videoDidStartLoad();
            listener.videoDidFinishLoad(true);
            listener.videoVailable(IndependentVideoAvailableState.VideoStateFinishedCache);
        }
    }

    public void presentIndependentVideo(Context context) {
        for (IndependentVideoListener listener : new ArrayList<>(listeners)) {
            listener.videoWillPresent();
            listener.videoCompletePlay();
            listener.videoDidClosed();
        }
    }
}
