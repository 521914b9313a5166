// Stand-in for the KSC (Ayang) ad SDK, which cannot be had here: the agent's event callbacks.
package com.ksc.client.ads.callback;

public interface KSCAdEventListener {
    void onAdExist(boolean exist, long r);

    void onVideoCached(boolean cached);

    void onVideoStart();

    void onVideoCompletion();

    void onVideoClose(int time);

    void onVideoError(String err);

    void onLandingPageClose(boolean boo);

    void onNetRequestError(String err);
}
