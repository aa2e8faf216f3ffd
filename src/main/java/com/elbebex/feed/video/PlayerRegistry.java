/*
 * Holds a main and a small player view in static fields, which VideoPlayerManager uses to deliver
 * its events. getActivePlayer prefers the main view and falls back to the small one, so it returns
 * null only when neither is set.
 */
package com.elbebex.feed.video;

import com.elbebex.feed.video.small.SmallVideoPlayerListener;

public class PlayerRegistry {

    public static SmallVideoPlayerListener smallVideoPlayer;
    public static SmallVideoPlayerListener mainPlayer;

    public static void setSmallVideoPlayer(SmallVideoPlayerListener smallVideoPlayer) {
        PlayerRegistry.smallVideoPlayer = smallVideoPlayer;
    }

    public static void setMainPlayer(SmallVideoPlayerListener mainPlayer) {
        PlayerRegistry.mainPlayer = mainPlayer;
    }

    public static SmallVideoPlayerListener getSmallVideoPlayer() {
        return smallVideoPlayer;
    }

    public static SmallVideoPlayerListener getMainPlayer() {
        return mainPlayer;
    }

    public static SmallVideoPlayerListener getActivePlayer() {
        return getMainPlayer() != null ? getMainPlayer() : getSmallVideoPlayer();
    }

    /**
     * Calls onPause on each set view before clearing both fields, so getActivePlayer returns null
     * until a view is registered again.
     */
    public static void releaseAll() {
        if (PlayerRegistry.mainPlayer != null) {
            PlayerRegistry.mainPlayer.onPause();
        }
        if (PlayerRegistry.smallVideoPlayer != null) {
            PlayerRegistry.smallVideoPlayer.onPause();
        }
        PlayerRegistry.smallVideoPlayer = null;
        PlayerRegistry.mainPlayer = null;
    }
}
