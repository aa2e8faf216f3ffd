/*
 * Builds holders for a related-content list that mixes a full-screen header, news items, comments,
 * related-content cards, spacers and the shared status rows. The id given to setSourceId is copied
 * into each news item holder as its channel id at creation, so it must be set before those rows
 * are first built. setScrolling records the fling state and rebinds the whole list when a fling
 * ends. Unmatched types get an empty placeholder holder, and so does the header type while no
 * header view is present.
 */
package com.elbebex.comment.ui;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.elbebex.comment.holder.BaseCommentHolder;
import com.elbebex.comment.holder.CommentListAdapter;
import com.elbebex.comment.holder.CommentViewHolder2;
import com.elbebex.comment.holder.EmptyViewHolder;
import com.elbebex.comment.holder.ListItem;
import com.elbebex.comment.holder.LoadMoreViewHolder;
import com.elbebex.comment.holder.NewsItemHolder;
import com.elbebex.comment.holder.PlaceholderHolder;
import com.elbebex.comment.holder.RelateContentHolder;
import com.elbebex.comment.holder.RetryViewHolder;
import com.elbebex.comment.holder.SpacerHolder;
import com.elbebex.feed.FeedResources;
import com.elbebex.feed.core.util.DimenUtils;
import com.elbebex.webview.util.DisplayUtils;

import java.util.List;

public class RelateAdapter extends CommentListAdapter {

    private boolean showHeader;
    /**
     * Channel id copied into each NewsItemHolder at creation; changing it later does not reach
     * holders already built.
     */
    private String sourceId;
    /**
     * View wrapped as the type 1 row; while it is null, type 1 rows become empty placeholders.
     */
    private View headerView;
    /**
     * Last fling state, compared in setScrolling to detect a change from true to false.
     */
    private boolean scrolling;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public RelateAdapter(Context context, List<ListItem> list) {
        super(context, list);
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    /**
     * True while the list flings; rows bound meanwhile are bound again once it settles.
     */
    public void setScrolling(boolean scrolling) {
        // Only a true-to-false change counts: true then false triggers a rebind, while false then
        // false, or false then true, does not.
        boolean settled = this.scrolling && !scrolling;
        this.scrolling = scrolling;
        if (settled) {
            // Rebinds all rows, which covers the ones bound during the fling without tracking
            // which they were.
            notifyDataSetChanged();
        }
    }

    public void setShowHeader(boolean showHeader) {
        this.showHeader = showHeader;
    }

    @Override
    public BaseCommentHolder createHolder(ViewGroup parent, int viewType) {
        BaseCommentHolder h = null;
        switch (viewType) {
            case 1: {
                if (headerView != null) {
                    // The header is at least one screen tall, so it alone fills the first screen.
                    headerView.setMinimumHeight(DisplayUtils.getScreenHeight(parent.getContext()));
                    h = new BaseCommentHolder(headerView, viewType);
                }
                break;
            }
            case 2: {
                // News items are wrapped in a new empty FrameLayout built from the adapter's
                // context rather than an inflated layout.
                NewsItemHolder nih = new NewsItemHolder(new FrameLayout(context));
                nih.setChannelId(sourceId);
                h = nih;
                break;
            }
            // Comment rows get the news data, click listener and long-click listener at creation.
            case 3: {
                h = new CommentViewHolder2(LayoutInflater.from(parent.getContext())
                        .inflate(FeedResources.LayoutIds.feed_comment_item, parent, false));
                h.setNewsData(newsData);
                h.setClickListener(clickListener);
                h.setLongClickListener(longClickListener);
                break;
            }
            case 4: {
                h = new EmptyViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(FeedResources.LayoutIds.feed_comment_empty, parent, false));
                h.setClickListener(clickListener);
                break;
            }
            case 5: {
                h = new RetryViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(FeedResources.LayoutIds.feed_comment_load_error, parent, false));
                h.setClickListener(clickListener);
                break;
            }
            case 6: {
                h = new LoadMoreViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(FeedResources.LayoutIds.feed_comment_load_more, parent, false));
                h.setClickListener(clickListener);
                break;
            }
            case 7: {
                h = new BaseCommentHolder(LayoutInflater.from(parent.getContext())
                        .inflate(FeedResources.LayoutIds.feed_comment_loading, parent, false), viewType);
                break;
            }
            case 8: {
                h = new BaseCommentHolder(LayoutInflater.from(parent.getContext())
                        .inflate(FeedResources.LayoutIds.feed_comment_load_all, parent, false), viewType);
                break;
            }
            case 10: {
                h = new BaseCommentHolder(LayoutInflater.from(parent.getContext())
                        .inflate(FeedResources.LayoutIds.feed_comment_no_relate, parent, false), viewType);
                break;
            }

            case 19: {
                // Related-content cards are built in code. LayoutParams(-1, -2) means MATCH_PARENT
                // width and WRAP_CONTENT height, with 15dp side margins, 8dp above and 18dp below.
                RelateContentView view = new RelateContentView(parent.getContext());
                RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(-1, -2);
                lp.setMargins(DimenUtils.dpToPx(15.0F), DimenUtils.dpToPx(8.0F), DimenUtils.dpToPx(15.0F), DimenUtils.dpToPx(18.0F));
                view.setLayoutParams(lp);
                h = new RelateContentHolder(view);
                h.setNewsData(newsData);
                h.setClickListener(clickListener);
                break;
            }

            // Types 20 and 21 show fixed layouts through their own holder classes, with no
            // listeners or news data.
            case 20:
                h = new SpacerHolder(LayoutInflater.from(parent.getContext())
                        .inflate(FeedResources.LayoutIds.feed_new_relate_header, parent, false));
                break;
            case 21:
                h = new PlaceholderHolder(LayoutInflater.from(parent.getContext())
                    .inflate(FeedResources.LayoutIds.feed_new_relate_bottom_devide, parent, false));
                break;
        }
        // Unlisted types, and type 1 without a header view, get an empty View from the adapter's
        // context.
        return h != null ? h : new BaseCommentHolder(new View(context), viewType);
    }
}
