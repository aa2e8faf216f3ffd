/*
 * Lays out a favorites screen with two children: child 0 is an empty-state view and child 1 is a
 * ListView. Child 0 is centered and shifted up; child 1 is pinned to the top-left corner at its
 * measured size. setEmptyView toggles the empty-state view, but it can only do so after a layout
 * pass has captured that child.
 */
package com.elbebex.feed.favoriteNew;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.belvodor.util.ToastUtils;

public class FavorListLayout extends FrameLayout {

    private View emptyView;

    private ListView listView;

    public FavorListLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public FavorListLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public FavorListLayout(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
    }

    /**
     * Fetches both children by index on every layout. If there are fewer than two children, or
     * child 1 is not a ListView, the exception is caught and printed and the layout pass is left
     * partly done.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        try {
            emptyView = this.getChildAt(0);

            int width = emptyView.getMeasuredWidth();

            int height = emptyView.getMeasuredHeight();

            // The empty view is centered, with its top edge raised by 35dp
            int left = ((r - l - width) / 2);
            int top = ((b - t - height) / 2 - ToastUtils.dpToPx(getContext(), 35f));
            int right = width + left;
            int bottom = height + top;
            emptyView.layout(left, top, right, bottom);

            listView = (ListView) this.getChildAt(1);

            listView.layout(0, 0, listView.getMeasuredWidth(), 0 + listView.getMeasuredHeight());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Visible only when itemCount is 0. This does nothing until onLayout has assigned emptyView.
     */
    public final void setEmptyView(int itemCount) {
        if (emptyView != null) {
            if (itemCount == 0) {
                emptyView.setVisibility(VISIBLE);
            } else {
                emptyView.setVisibility(GONE);
            }
        }
    }
}
