// A stand-in for ExoPlayer's Timeline (obfuscated name ac): only passed to u.a, never read.
package com.google.android.exoplayer2;

public class ac {
}
