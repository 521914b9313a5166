// Stand-in for the Dianjoy video SDK, which cannot be had here: the playback orientation.
package com.dianjoy.video;

public enum ScreenOrientationTpye {
    AUTO
}
