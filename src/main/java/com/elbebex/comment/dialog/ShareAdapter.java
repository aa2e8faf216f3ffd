/*
 * RecyclerView adapter that shows ShareItem entries as text cells with the icon drawn above the
 * label. Every cell shares one click listener and is tagged with its label resource id, so the
 * listener can tell which action was tapped. Each cell is a quarter of the screen width after 32dp
 * is taken off, so four cells fit across. The favorite cell's selected state follows the article
 * set through setArticle.
 */
package com.elbebex.comment.dialog;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elbebex.feed.FeedResources;
import com.elbebex.feed.core.model.FeedItemModel;
import com.elbebex.feed.core.util.DimenUtils;

import java.util.ArrayList;

public class ShareAdapter extends RecyclerView.Adapter<ShareAdapter.ShareViewHolder> {
    private ArrayList<ShareItem> items;
    private View.OnClickListener clickListener;
    private FeedItemModel article;

    public ShareAdapter(ArrayList<ShareItem> items, View.OnClickListener l) {
        this.items = items;
        this.clickListener = l;
    }

    @Override
    public ShareViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LinearLayout layout = (LinearLayout) LayoutInflater.from(parent.getContext())
                .inflate(FeedResources.LayoutIds.feed_share_item, parent, false);
        return new ShareViewHolder(layout);
    }


    @Override
    public void onBindViewHolder(ShareViewHolder holder, int position) {
        ShareItem item = items.get(position);
        // For example, on a 1080 px screen where dpToPx(32) is 96, each cell is (1080 - 96) / 4 =
        // 246 px wide.
        int textWidth = (DimenUtils.getScreenWidth() - DimenUtils.dpToPx(32)) / 4;
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(textWidth, ViewGroup.LayoutParams.MATCH_PARENT);
        // Only the first cell gets an 11dp left inset; every other cell gets zero margins.
        if (position == 0) {
            lp.setMargins(DimenUtils.dpToPx(11), 0, 0, 0);
        } else {
            lp.setMargins(0, 0, 0, 0);
        }
        holder.textView.setLayoutParams(lp);
        holder.textView.setCompoundDrawablesWithIntrinsicBounds(0, item.iconRes, 0, 0);
        holder.textView.setText(item.textRes);

        // The tag is the label resource id, an Integer; this is the value the shared click
        // listener reads back to tell the actions apart.
        holder.textView.setTag(item.textRes);
        holder.textView.setOnClickListener(clickListener);

        // When no article is set, the favorite cell's selected state is left unchanged.
        if (item.textRes == FeedResources.StringRes.feed_fav_title && article != null) {
            holder.textView.setSelected(article.isHot());
        }
    }

    public static class ShareViewHolder extends RecyclerView.ViewHolder {
        public TextView textView;
        public View itemView;

        public ShareViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            textView = (TextView) itemView.findViewById(FeedResources.ViewIds.share_item_text);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Does not notify the adapter, so the caller must trigger a refresh before the new list is
     * shown.
     */
    public void setItems(ArrayList<ShareItem> items) {
        this.items = items;
    }

    public void setArticle(FeedItemModel article) {
        this.article = article;
    }
}
