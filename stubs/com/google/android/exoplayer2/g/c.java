// A stand-in for ExoPlayer's DefaultTrackSelector (obfuscated name g.c): keeps its selection factory.
package com.google.android.exoplayer2.g;

import com.google.android.exoplayer2.g.a.a_2;

public class c {

    public final a_2 factory;

    public c(a_2 factory) {
        this.factory = factory;
    }
}
