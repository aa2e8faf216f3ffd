/*
 * Feeds a list of related results into the RelateContentView that serves as this holder's item
 * view, and routes that view's item clicks to the holder's listener.
 */
package com.elbebex.comment.holder;

import android.view.View;

import com.elbebex.comment.bean.RelateResultBean;
import com.elbebex.comment.ui.RelateContentView;
import com.elbebex.feed.core.model.FeedItemModel;

import java.util.List;

public class RelateContentHolder extends BaseCommentHolder {

    public RelateContentHolder(View itemView) {
        super(itemView, 2);
    }

    @Override
    public void bind(ListItem item, int pos) {
        super.bind(item, pos);
        // A null item, null data or an empty list leaves the view showing whatever it held before.
        if (item != null && item.data != null) {
            RelateContentView relateContentView =
                    (RelateContentView) itemView;
            List<RelateResultBean> feedItemList = (List<RelateResultBean>) item.data;
            if (feedItemList.size() != 0) {
                // newsData must be set before a non-empty list is bound, since its news id is
                // passed along.
                relateContentView.setRelateData(newsData.getNewsId(), feedItemList);
            }
        }
    }

    @Override
    public void setClickListener(View.OnClickListener clickListener) {
        super.setClickListener(clickListener);
        // Unlike the base setter, this attaches the listener to the view's items immediately.
        RelateContentView relateContentView = (RelateContentView) itemView;
        relateContentView.setOnItemClickListener(this.clickListener);
    }
}
