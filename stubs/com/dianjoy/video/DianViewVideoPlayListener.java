// Stand-in for the Dianjoy video SDK, which cannot be had here: the playback callbacks.
package com.dianjoy.video;

public interface DianViewVideoPlayListener {
    void onVideoPlaySuccess();

    void onVideoPlaySkip();

    void onVideoPlayFail();

    void onVideoPlayAwardSuccess();

    void onVideoPlayAwardFail();

    void onVideoPlayClose();
}
