/*
 * PagerAdapter that shows one SmallVideoItemView per video and caches the views in an array
 * indexed by page. Only the page at currentPosition has a player bound and started.
 * instantiateItem does this when it builds the current page, and selectPage does it when the
 * selection changes, also reporting the slide direction. Pause, resume and release act only on the
 * current page's view. setItems replaces the array, and getItemPosition returns POSITION_NONE, so
 * every page is rebuilt.
 */
package com.elbebex.feed.video.small;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.elbebex.feed.core.channel.DcReport;
import com.elbebex.feed.detail.photo.view.DragListener;

import java.util.List;

public class SmallVideoPagerAdapter extends PagerAdapter {

    private List<SmallVideoModel.ResultBean> items;
    /**
     * The size taken at construction or in setItems. Later additions to the list are not counted
     * until setItems runs again.
     */
    private int count;
    private Context context;
    /**
     * Cached view per page index. Slots stay null until that page is first instantiated.
     */
    private SmallVideoItemView[] players;
    private int currentPosition;
    private DragListener listener;

    public SmallVideoPagerAdapter(List<SmallVideoModel.ResultBean> items, Context context, DragListener listener) {
        this.items = items;
        this.context = context;
        count = this.items.size();
        players = new SmallVideoItemView[count];
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

        if (object instanceof SmallVideoItemView) {
            if (container != null) {
                container.removeView((SmallVideoItemView) object);
                if (object instanceof SmallVideoItemView) {
                    // Keeps the removed view in its slot so instantiateItem can reuse it. The
                    // length check covers an array that setItems may have replaced.
                    if (position < players.length && players[position] != (SmallVideoItemView) object) {
                        players[position] = (SmallVideoItemView) object;
                    }
                }
            }
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        SmallVideoItemView playView = null;
        // Reuses a cached view when there is one. Otherwise it creates a view and caches it at
        // that position.
        if (players.length > 0) {
            if (position < players.length) {
                playView = players[position];
            }
        }
        if (playView == null) {
            playView = new SmallVideoItemView(context);
            players[position] = playView;
        }
        playView.setDragListener(listener);

        SmallVideoModel.ResultBean item = items.get(position);
        if (item != null) {
            playView.setImageUrl(item);
            container.addView(playView);
            // Neighbouring pages get only their cover image. Playback starts on the current page
            // only.
            if (position == currentPosition) {
                bindPlayer(playView, item, position);
            }
        }
        return playView;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager destroy and re-create every page on notifyDataSetChanged,
        // so they match the rebuilt array.
        return POSITION_NONE;
    }

    public void selectPage(int position) {
        SmallVideoModel.ResultBean item = items.get(position);
        SmallVideoItemView playView = players[position];
        // Going from 3 to 2 reports "left" and from 2 to 3 reports "right". Reselecting the same
        // page sends no report. The report carries the newly selected item.
        if(currentPosition - position >0) {
            DcReport.reportSmallVideoSlide("left", "", item);
        } else if(currentPosition - position<0) {
            DcReport.reportSmallVideoSlide("right", "", item);
        }
        // If the page has no view yet, only currentPosition changes. instantiateItem then binds
        // the page later because its position matches.
        bindPlayer(playView, item, position);
    }

    private void bindPlayer(SmallVideoItemView playView, SmallVideoModel.ResultBean item, int position) {
        // Updated before the null check, so a page instantiated later still knows it is current.
        currentPosition = position;
        if (playView != null) {
            playView.setUp(item);
            playView.startPlay();
        }
    }

    public void releasePlayers() {
        if (players == null || players.length == 0) {
            return;
        }
        // Only the current view holds a started player, so only it is released before the cache is
        // dropped.
        if (players.length > currentPosition) {
            SmallVideoItemView playView = players[currentPosition];
            if (playView != null) {
                playView.releaseCurrentPlayer();
            }
        }
        for (int i = 0; i < players.length; i++) {
            players[i] = null;
        }
        players = null;
    }

    public void setItems(List<SmallVideoModel.ResultBean> items) {
        this.items = items;
        count = this.items.size();
        // A fresh array drops every cached view. Pages rebuilt afterwards create new ones.
        players = new SmallVideoItemView[count];
        notifyDataSetChanged();
    }

    public void pausePlayer() {
        // players is null after releasePlayers, so this check turns late pause calls into no-ops.
        if (players != null && players.length > currentPosition) {
            SmallVideoItemView playView = players[currentPosition];
            if (playView != null) {
                playView.pausePlayback();
            }
        }
    }

    public void resumePlayer() {
        if (players != null && players.length > currentPosition) {
            SmallVideoItemView playView = players[currentPosition];
            if (playView != null) {
                playView.resumePlayback();
            }
        }
    }

}
