/*
 * Adapter for a two-column grid of small-video cards followed by one loading footer. Cards are
 * WkSmallVideoListItemView instances, all given one shared size computed from the screen width.
 * The footer is a single cached WkFeedLoadingView, and showLoading and setLoadingState drive it.
 * getSpanSize lets a grid layout stretch the footer across both columns. Each item's show report
 * is sent at most once, tracked by a flag on the model.
 */
package com.elbebex.feed.video.small;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.elbebex.feed.FeedResources;
import com.elbebex.feed.core.channel.DcReport;
import com.elbebex.feed.core.layout.DimenCache;
import com.elbebex.feed.ui.item.WkSmallVideoListItemView;
import com.elbebex.feed.ui.widget.WkFeedLoadingView;

import java.util.List;

public class SmallVideoListAdapter extends RecyclerView.Adapter {
    private List<SmallVideoModel.ResultBean> items;
    private Context context;
    private View.OnClickListener clickListener;
    private WkFeedLoadingView loadingView;
    private int screenWidth, screenHeight;
    /**
     * One params instance is given to every card, so all cards share the same size.
     */
    private RelativeLayout.LayoutParams itemLayoutParams;

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public SmallVideoListAdapter(List<SmallVideoModel.ResultBean> items, Context context) {
        this.items = items;
        this.context = context;
        screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        screenHeight = context.getResources().getDisplayMetrics().heightPixels;
        // On a 1080 px screen the width is (1080 - 2) / 2 = 539 and the height is 539 * 161 / 100
        // = 867.
        int itemWidth = (screenWidth - 2) / 2;
        int itemHeight = itemWidth * 161 / 100;
        itemLayoutParams = new RelativeLayout.LayoutParams(itemWidth, itemHeight);
    }

    /**
     * Replaces the list reference and redraws every row. There are no item-level change events.
     */
    public void setItems(List<SmallVideoModel.ResultBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * Created on first use and reused for every footer holder. The context from that first call is
     * the one kept.
     */
    private WkFeedLoadingView getLoadingView(Context context) {
        if (loadingView == null) {
            loadingView = new WkFeedLoadingView(context);
            final ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    DimenCache.getDimensionInt(context, FeedResources.Dimen.feed_height_loading));
            loadingView.setLayoutParams(lp);
            loadingView.setSmallVideo(true);
        }
        return loadingView;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createListViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItemView((ListViewHolder)holder, position);
    }

    public ListViewHolder createListViewHolder(ViewGroup parent, int viewType) {
        ListViewHolder h;
        // viewType 0 is the footer; every other value builds a card.
        if (viewType == 0) {
            WkFeedLoadingView loadingView = getLoadingView(parent.getContext());
            loadingView.setOnClickListener(clickListener);
            h = new ListViewHolder(loadingView);
        } else {
            WkSmallVideoListItemView smallVideoItem = new WkSmallVideoListItemView(context);
            smallVideoItem.setOnClickListener(clickListener);
            h = new ListViewHolder(smallVideoItem);
        }
        return h;
    }

    public void bindItemView(ListViewHolder holder, int position) {
        if (holder.itemView instanceof WkSmallVideoListItemView) {
            SmallVideoModel.ResultBean item = items.get(position);
            WkSmallVideoListItemView mItemView = (WkSmallVideoListItemView) holder.itemView;
            mItemView.itemLayoutParams = itemLayoutParams;
            // The bound adapter position is written into the shared model object.
            item.pos = position;
            mItemView.bindData(item, position);
            // The flag lives on the model, so rebinding the same bean or showing it in another
            // adapter does not report it again.
            if (!item.isReportShow) {
                item.isReportShow = true;
                DcReport.reportSmallVideoShow("lizard", "", item);
            }
        }
    }

    @Override
    public int getItemCount() {
        // The extra slot is the footer. An empty or null list shows nothing, not even the footer.
        if (items != null && items.size() > 0) {
            return items.size() + 1;
        } else {
            return 0;
        }
    }

    @Override
    public int getItemViewType(int position) {
        int typeCount = 2;
        // the last position is the loading footer (type 0)
        int count = getItemCount();
        // For example, with 4 items the count is 5, so position 4 returns 0 and positions 0 to 3
        // return 1.
        if (count > typeCount - 1 && position == --count) {
            return 0;
        } else {
            return 1;
        }
    }

    public void showLoading(Context context) {
        getLoadingView(context).showLoading();
    }

    public void setLoadingState(Context context, int state) {
        getLoadingView(context).onLoadFinished(state);
    }

    public int getSpanSize(int position) {
        // The footer spans 2, so in a two-column grid it takes a full row.
        return getItemViewType(position) == 0 ? 2 : 1;
    }

    class ListViewHolder extends RecyclerView.ViewHolder {
        public ListViewHolder(View itemView) {
            super(itemView);
        }
    }
}
