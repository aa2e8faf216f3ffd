/*
 * Base for pages in the photo detail flow. It holds the bound model, channel id and source, plus
 * the exposed flag that subclasses use to report exposure once. Subclasses assign dragLayout after
 * inflating; until then the two scroll listener setters do nothing.
 */
package com.elbebex.feed.detail.photo.view;

import android.content.Context;
import android.widget.FrameLayout;

import com.elbebex.feed.core.model.FeedItemModel;
import com.elbebex.feed.core.util.FeedLog;
import com.elbebex.feed.detail.ui.VerticalDragLayout;

public abstract class PhotoBaseLayout extends FrameLayout {
	protected String tag = getClass().getSimpleName();
	protected FeedItemModel news;
	protected String channelId;
	protected String source;
	protected VerticalDragLayout dragLayout;
	protected Context context;
	protected boolean exposed;

	public PhotoBaseLayout(Context context) {
		super(context);
		this.context = context;
		FeedLog.debug(tag, "Constructor");
	}

	public void setNews(FeedItemModel news) {
		this.news = news;
	}

	public void addScrollListener(DragListener listener) {
		// Silently drops the listener when no drag layout is set, so a subclass must assign
		// dragLayout in its constructor before listeners are added.
		if (this.dragLayout != null) {
			this.dragLayout.addScrollListener(listener);
		}
	}

	public void setPartScrollListener(PartialScrollListener partScrollThief) {
		if (this.dragLayout != null) {
			this.dragLayout.setPartialScrollListener(partScrollThief);
		}
	}

	public void setChannelId(String channelId) {
		this.channelId = channelId;
	}

	public void setSource(String source) {
		this.source = source;
	}

	/**
	 * Called when the page is shown.
	 */
	public abstract void reportExposure();
}
