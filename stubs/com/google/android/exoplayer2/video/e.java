// A stand-in for ExoPlayer's SimpleExoPlayer.VideoListener (obfuscated name video.e).
package com.google.android.exoplayer2.video;

public interface e {

    /** onVideoSizeChanged */
    void a(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio);

    /** onRenderedFirstFrame */
    void a();
}
