// A stand-in for ExoPlayer's TrackGroupArray (obfuscated name e.n): only passed to u.a, never read.
package com.google.android.exoplayer2.e;

public class n {
}
