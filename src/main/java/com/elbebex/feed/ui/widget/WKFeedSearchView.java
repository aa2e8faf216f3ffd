package com.elbebex.feed.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.elbebex.feed.FeedResources;

/**
 * Search entry bar on the home tab: an icon and a hint. A tap goes to the listener, which opens
 * the search screen.
 */
public class WKFeedSearchView extends FrameLayout {

    public interface OnClickSearchListener {
        void onClick(View v);
    }

    private OnClickSearchListener listener;

    public WKFeedSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        inflate(context, FeedResources.LayoutIds.feed_search_view, this);
        findViewById(FeedResources.ViewIds.home_search).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        });
    }

    public void setOnClickSearchListener(OnClickSearchListener listener) {
        this.listener = listener;
    }
}
