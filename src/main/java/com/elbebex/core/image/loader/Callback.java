package com.elbebex.core.image.loader;

/**
 * Told on the main thread whether a load into an ImageView succeeded.
 */
public interface Callback {
    public void onLoadSuccess();

    public void onLoadFailed();
}
