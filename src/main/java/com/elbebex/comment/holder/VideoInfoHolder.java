/*
 * Fills the WkVideoInfoLayout item view from the shared news model and a DetailHeader payload.
 */
package com.elbebex.comment.holder;

import android.view.View;

import com.elbebex.feed.detail.info.DetailHeader;
import com.elbebex.feed.detail.ui.WkVideoInfoLayout;

public class VideoInfoHolder extends BaseCommentHolder {

    public VideoInfoHolder(View itemView) {
        super(itemView, 11);
    }

    @Override
    public void bind(ListItem item, int position) {
        super.bind(item, position);
        WkVideoInfoLayout infoLayout = (WkVideoInfoLayout) itemView;
        // The title and play count come from newsData, not from the item, so setNewsData must be
        // called before bind.
        infoLayout.setTitleAndPlayCount(newsData.getContent(), newsData.getPlayCount());
        infoLayout.bind((DetailHeader) item.data, newsData);
    }
}
