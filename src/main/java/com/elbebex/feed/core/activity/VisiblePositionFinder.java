/*
 * Finds the adapter positions of the first and last children of a RecyclerView that overlap its
 * padded viewport, along the axis its layout manager scrolls, and returns -1 when no child
 * overlaps.
 */
package com.elbebex.feed.core.activity;

import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 获取屏幕上列表显示的item 的index
 */
public class VisiblePositionFinder  {

    /**
     * Captured once at construction, so a layout manager set on the view later is not seen.
     */
    final RecyclerView.LayoutManager layoutManager;
    final RecyclerView recyclerView;


    VisiblePositionFinder(RecyclerView recyclerView) {

        this.recyclerView = recyclerView;
        this.layoutManager = recyclerView.getLayoutManager();

    }

    /**
     * Fails fast with NullPointerException on a null view.
     */
    public static VisiblePositionFinder of(RecyclerView recyclerView) {

        if (recyclerView == null) {
            throw new NullPointerException("Recycler View is null");
        }
        return new VisiblePositionFinder(recyclerView);
    }

    public int getItemCount() {
        // Returns 0 when the view had no layout manager at construction.
        return layoutManager == null ? 0 : layoutManager.getItemCount() ;
    }

    public int findFirstVisiblePosition() {
        // Scans children from index 0 upward and takes the first one that overlaps at all.
        View child = findOneVisibleChild(0, layoutManager.getChildCount(),  false, true);
        return child == null ? -1 : recyclerView.getChildAdapterPosition(child);
    }

    public int findLastVisiblePosition() {
        // Scans from the last child down through index 0; the end bound -1 is exclusive.
        View child= findOneVisibleChild(layoutManager.getChildCount() -1, -1, false, true);
        return child == null ? -1 : recyclerView.getChildAdapterPosition(child);
    }

    private View findOneVisibleChild(int fromIndex, int toIndex, boolean completelyVisible, boolean acceptPartiallyVisible) {
        OrientationHelper helper;
        if (layoutManager.canScrollVertically()) {
            helper = OrientationHelper.createVerticalHelper(layoutManager);
        } else {
            helper = OrientationHelper.createHorizontalHelper(layoutManager);
        }

        final int start = helper.getStartAfterPadding();
        final int end = helper.getEndAfterPadding();
        // The step direction comes from the bounds, so one loop serves both scans.
        final int next = toIndex > fromIndex ? 1 : -1;
        View partiallyVisible = null;
        for (int i = fromIndex; i != toIndex; i += next) {
            final View child = layoutManager.getChildAt(i);
            final int childStart = helper.getDecoratedStart(child);
            final int childEnd = helper.getDecoratedEnd(child);
            // Overlap test: with start 0 and end 1000, a child spanning 950 to 1100 overlaps,
            // while one spanning 1000 to 1200 does not, because childStart must be below end.
            if (childStart < end && childEnd > start) {
                if (completelyVisible) {
                    if (childStart >= start && childEnd <= end) {
                        return child;
                    } else if (acceptPartiallyVisible && partiallyVisible == null) {
                        partiallyVisible = child;
                    }
                } else {
                    return child;
                }
            }
        }
        // Set only in completely-visible mode, so with the arguments used here this is null
        // whenever the loop finds no overlapping child.
        return partiallyVisible;
    }
}
