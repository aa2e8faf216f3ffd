// A stand-in for ExoPlayer's AdaptiveTrackSelection.Factory (obfuscated name g.a.a): keeps its bandwidth meter.
package com.google.android.exoplayer2.g.a;

import com.google.android.exoplayer2.h.k;

public class a_2 {

    public final k bandwidthMeter;

    public a_2(k bandwidthMeter) {
        this.bandwidthMeter = bandwidthMeter;
    }
}
