// A stand-in for ExoPlayer's PlaybackParameters (obfuscated name t): only passed to u.a, never read.
package com.google.android.exoplayer2;

public class t {
}
