/*
 * Callback interface that delivers three loaded models: a pop-ad list, a pop-window detail and a
 * channel group.
 */
package com.elbebex.feed.core.channel;

import com.elbebex.feed.core.model.ChannelGroup;
import com.elbebex.feed.core.model.PopAdModel;
import com.elbebex.feed.core.model.PopWindow;

public interface ModelCallback {

    void onListLoaded(PopAdModel list);

    void onDetailLoaded(PopWindow window);

    void onItemLoaded(ChannelGroup report);
}
