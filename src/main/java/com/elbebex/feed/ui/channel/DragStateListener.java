package com.elbebex.feed.ui.channel;

/**
 * Implemented by view holders that need notice when a drag begins and ends.
 */
public interface DragStateListener {
    /**
     * item selected for dragging
     */
    void onDragStart();
    /**
     * interaction with the item ended
     */
    void onDragEnd();
}
