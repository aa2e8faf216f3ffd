/*
 * Single-method callback that receives an integer status when it changes.
 */
package com.elbebex.settings.callback;

public interface StatusCallback {
    void onStatusChanged(int status);
}
