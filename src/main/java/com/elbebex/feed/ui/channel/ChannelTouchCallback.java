/*
 * Drives the ItemTouchHelper for the channel grid. Items can be dragged in four directions on grid
 * layouts and only vertically otherwise, and swiping is never allowed. Long-press never starts a
 * drag, so drags begin only through the helper's startDrag. Each accepted move between holders of
 * the same type is forwarded to an adapter implementing ItemMoveListener. Holders implementing
 * DragStateListener are told when a drag starts and when the interaction ends.
 */
package com.elbebex.feed.ui.channel;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.helper.ItemTouchHelper;

public class ChannelTouchCallback extends ItemTouchHelper.Callback {
    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        int dragFlags = 0;

        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager || layoutManager instanceof StaggeredGridLayoutManager) {
            //设置可拖拽的方向 上下左右
            dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN
                    | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        } else {
            dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        }

        // Zero swipe flags match isItemViewSwipeEnabled returning false.
        int swipeFlags = 0;
        return makeMovementFlags(dragFlags, swipeFlags);
    }


    @Override
    public boolean isLongPressDragEnabled() {
        // ChannelDialog hands the helper to the adapter, which can start drags itself.
        return false;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {

        // A move is accepted only between holders whose getItemViewType() values match. Otherwise the target is
        // refused and the adapter hears nothing.
        boolean similarItem = source.getItemViewType() == target.getItemViewType();
        if (!similarItem) {
            return false;
        } else {
            if (recyclerView.getAdapter() instanceof ItemMoveListener) {
                ((ItemMoveListener) recyclerView.getAdapter()).onItemMove(source.getAdapterPosition(), target.getAdapterPosition());
            }
            // True tells the helper the move happened, even when the adapter does not implement
            // ItemMoveListener.
            return true;
        }

    }

    /**
     * Left empty because swiping is disabled.
     */
    @Override
    public void onSwiped(RecyclerView.ViewHolder u, int direction) {

    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        //拖拽开始
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            // Any non-idle state here is a drag, since swipes cannot occur.
            boolean isAllow = viewHolder instanceof DragStateListener;
            if (isAllow) {
                ((DragStateListener) viewHolder).onDragStart();
            }
        }
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        //当拖拽结束
        boolean isAllow = viewHolder instanceof DragStateListener;
        if (isAllow) {
            ((DragStateListener) viewHolder).onDragEnd();
        }
        super.clearView(recyclerView, viewHolder);
    }
}
