/*
 * Listener for a channel item's state changes and for progress given as a value out of a maximum.
 */
package com.elbebex.feed.core.channel;

import com.elbebex.feed.core.model.ChannelItem;

public interface ItemProgressListener {

    void onItemStateChanged(int state, ChannelItem item);

    void onProgress(int progress, int max);
}
