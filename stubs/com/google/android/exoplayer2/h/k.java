// A stand-in for ExoPlayer's DefaultBandwidthMeter (obfuscated name h.k): nothing to measure here.
package com.google.android.exoplayer2.h;

public class k {
}
