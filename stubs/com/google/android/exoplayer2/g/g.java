// A stand-in for ExoPlayer's TrackSelectionArray (obfuscated name g.g): only passed to u.a, never read.
package com.google.android.exoplayer2.g;

public class g {
}
