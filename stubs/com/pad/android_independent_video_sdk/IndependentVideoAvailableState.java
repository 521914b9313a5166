// Stand-in for the Domob independent video SDK, which cannot be had here: a video's state.
package com.pad.android_independent_video_sdk;

public enum IndependentVideoAvailableState {
    VideoStateDownloading,
    VideoStateFinishedCache,
    VideoStateNoExist
}
