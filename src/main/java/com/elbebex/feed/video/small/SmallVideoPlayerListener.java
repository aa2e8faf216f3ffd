/*
 * Callbacks a small-video player uses to report preparation, playback, pausing, buffering,
 * progress, completion, release and configuration changes.
 */
package com.elbebex.feed.video.small;

import android.content.res.Configuration;

public interface SmallVideoPlayerListener {
    void onPrepared();

    void onCompletion();

    void onProgress(int timeSec, int currentSec, int percent);

    void onConfigurationChanged(Configuration newConfig);

    void onBuffering();

    void onPlay();

    void onPause();

    void onRelease();
}
