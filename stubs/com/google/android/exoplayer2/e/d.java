// A stand-in for ExoPlayer's ExtractorMediaSource (obfuscated name e.d): the media to play and how to read it.
package com.google.android.exoplayer2.e;

import android.net.Uri;

import com.google.android.exoplayer2.h.m;

public class d {

    public final Uri uri;
    public final m dataSourceFactory;

    d(Uri uri, m dataSourceFactory) {
        this.uri = uri;
        this.dataSourceFactory = dataSourceFactory;
    }

    /** ExtractorMediaSource.Factory. */
    public static class a {

        private final m dataSourceFactory;

        public a(m dataSourceFactory) {
            this.dataSourceFactory = dataSourceFactory;
        }

        /** createMediaSource(uri) */
        public d a(Uri uri) {
            return new d(uri, dataSourceFactory);
        }
    }
}
