// A stand-in for ExoPlayer's ExoPlayerFactory (obfuscated name h).
package com.google.android.exoplayer2;

import android.content.Context;

import com.google.android.exoplayer2.g.c;

public class h_2 {

    /** newSimpleInstance */
    public static ab a(Context context, c trackSelector) {
        return new ab(context);
    }
}
