/*
 * Redeclares the failure hook ImageLoader calls on empty input.
 */
package com.elbebex.core.image;

import com.elbebex.core.image.loader.Callback;

public interface LoadCallback extends Callback {
    @Override
    public void onLoadFailed();
}
