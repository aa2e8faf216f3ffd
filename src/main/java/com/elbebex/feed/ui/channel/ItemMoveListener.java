/*
 * Receives each accepted drag move as from and to adapter positions.
 */
package com.elbebex.feed.ui.channel;

public interface ItemMoveListener {
    void onItemMove(int fromPosition, int toPosition);
}
