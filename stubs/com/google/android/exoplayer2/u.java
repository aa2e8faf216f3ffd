// A stand-in for ExoPlayer's Player (obfuscated name u), here only its event listener.
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.e.n;
import com.google.android.exoplayer2.g.g;

public interface u {

    /** Player.EventListener */
    interface a {

        /** onLoadingChanged */
        void a(boolean isLoading);

        /** onPlayerStateChanged; states 1 idle, 2 buffering, 3 ready, 4 ended */
        void a(boolean playWhenReady, int playbackState);

        /** onRepeatModeChanged */
        void a(int repeatMode);

        /** onSeekProcessed */
        void a();

        /** onTimelineChanged */
        void a(ac timeline, Object manifest, int reason);

        /** onTracksChanged */
        void a(n trackGroups, g trackSelections);

        /** onPlaybackParametersChanged */
        void a(t playbackParameters);

        /** onPlayerError */
        void a(f_2 error);
    }
}
