// Stand-in for the Domob independent video SDK, which cannot be had here: the manager's callbacks.
package com.pad.android_independent_video_sdk;

public interface IndependentVideoListener {
    void videoDidStartLoad();

    void videoDidFinishLoad(boolean loaded);

    void videoDidLoadError(String err);

    void videoDidClosed();

    void videoCompletePlay();

    void videoPlayError(String err);

    void videoWillPresent();

    void videoVailable(IndependentVideoAvailableState state);
}
