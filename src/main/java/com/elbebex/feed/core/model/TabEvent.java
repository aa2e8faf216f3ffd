package com.elbebex.feed.core.model;

import java.util.List;

/**
 * A channel tab event: type 1 shown, 2 clicked, 3 / 4 channel list changes; for one channel or a
 * list of them.
 */
public class TabEvent {

    public int type;

    public ChannelItem channel;

    public List<ChannelItem> channels;
}
