/*
 * Adds nothing to PlayerEventCallback; it is the same single-method contract under another type.
 */
package com.elbebex.feed.video;

public interface PlayerEventListener extends PlayerEventCallback {
}
