// A stand-in for ExoPlayer's DefaultDataSourceFactory (obfuscated name h.m): the user agent the media is read with.
package com.google.android.exoplayer2.h;

import android.content.Context;

public class m {

    public final Context context;
    public final String userAgent;

    public m(Context context, String userAgent, k bandwidthMeter) {
        this.context = context;
        this.userAgent = userAgent;
    }
}
