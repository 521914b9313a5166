// Stand-in for the Dianjoy video SDK, which cannot be had here: the init result callback.
package com.dianjoy.video;

public interface DianViewListener {
    void onComplete(Object o);

    void onVideoError(Object o);
}
