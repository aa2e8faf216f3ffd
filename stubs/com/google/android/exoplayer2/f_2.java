// A stand-in for ExoPlayer's ExoPlaybackException (obfuscated name f): the error u.a.a(f_2) reports.
package com.google.android.exoplayer2;

public class f_2 extends Exception {

    public f_2(String message, Throwable cause) {
        super(message, cause);
    }
}
