package com.elbebex.feed.ui.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.elbebex.feed.FeedResources;
import com.elbebex.feed.ui.WkFeedListView;

/**
 * Tip bar above a feed list. It rests just above its parent's top edge (negative top margin)
 * and slides into view to show a tip ("%d updates", no news, failed, dislike).
 */
public class WKFeedNoticeView extends FrameLayout {
    /** Tips shown at the top stay as long as the list is pushed down (1.5 s) plus its slide back. */
    private static final long TOP_TIP_DURATION = 1700L;
    private static final long TIP_DURATION = 2000L;

    private TextView textView;
    private ListView listView;
    private RecyclerView recyclerView;
    private OnClickListener textClickListener;
    private int hiddenMargin;
    private boolean showing;

    private final Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            hideTip();
        }
    };

    public WKFeedNoticeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setBackgroundColor(getResources().getColor(FeedResources.ColorAndDrawableIds.feed_tip_bg));
        textView = new TextView(getContext());
        textView.setTextColor(getResources().getColor(FeedResources.ColorAndDrawableIds.feed_tip_text));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setGravity(Gravity.CENTER);
        textView.setMaxLines(1);
        addView(textView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        textView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (textClickListener != null && textView.isClickable()) {
                    textClickListener.onClick(v);
                }
            }
        });
        textView.setClickable(false);
        setVisibility(INVISIBLE);
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        if (params instanceof MarginLayoutParams && !showing) {
            hiddenMargin = ((MarginLayoutParams) params).topMargin;
        }
        super.setLayoutParams(params);
    }

    public void bindListView(ListView listView) {
        this.listView = listView;
    }

    public void attachRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public void setOnTextClickListener(OnClickListener listener) {
        this.textClickListener = listener;
    }

    /**
     * Shows the tip in the bar's place at the top of the list. With pushList the bound list moves
     * down by the bar's height and slides back by itself; with autoHide the bar hides again after
     * the list is back.
     */
    public void showTopTip(String text, boolean pushList, boolean autoHide) {
        show(text, false);
        if (pushList && listView instanceof WkFeedListView) {
            ((WkFeedListView) listView).showLoadingOffset(getBarHeight());
        }
        if (autoHide) {
            postDelayed(hideRunnable, TOP_TIP_DURATION);
        }
    }

    /**
     * Shows a tip for durationMillis. When clickable, a tap on the text reaches the listener set by
     * setOnTextClickListener.
     */
    public void showTimedTip(String text, boolean pushList, boolean autoHide, boolean clickable, long durationMillis) {
        show(text, clickable);
        if (pushList && listView instanceof WkFeedListView) {
            ((WkFeedListView) listView).showLoadingOffset(getBarHeight());
        }
        postDelayed(hideRunnable, autoHide ? Math.min(durationMillis, TIP_DURATION) : durationMillis);
    }

    public void hideTip() {
        removeCallbacks(hideRunnable);
        textView.setClickable(false);
        if (!showing) {
            return;
        }
        showing = false;
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params instanceof MarginLayoutParams) {
            ((MarginLayoutParams) params).topMargin = hiddenMargin;
            super.setLayoutParams(params);
        }
        setVisibility(INVISIBLE);
    }

    private void show(String text, boolean clickable) {
        removeCallbacks(hideRunnable);
        textView.setText(text);
        textView.setClickable(clickable);
        showing = true;
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params instanceof MarginLayoutParams) {
            ((MarginLayoutParams) params).topMargin = 0;
            super.setLayoutParams(params);
        }
        setVisibility(VISIBLE);
        bringToFront();
    }

    private int getBarHeight() {
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params != null && params.height > 0) {
            return params.height;
        }
        return getHeight();
    }
}
