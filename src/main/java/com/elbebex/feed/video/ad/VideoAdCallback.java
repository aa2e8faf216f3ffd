/*
 * Three no-argument hooks that implementers supply for a tip dialog, pausing and completion.
 */
package com.elbebex.feed.video.ad;

public interface VideoAdCallback {
    void createTipDialog();

    void onAdPause();

    void onAdComplete();
}
