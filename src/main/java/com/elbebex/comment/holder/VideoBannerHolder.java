/*
 * Binds a feed item into the WkVideoBannerLayout item view using the stored channel id, then
 * resumes its video.
 */
package com.elbebex.comment.holder;

import android.view.View;

import com.elbebex.feed.core.model.FeedItemModel;
import com.elbebex.feed.detail.ui.WkVideoBannerLayout;

public class VideoBannerHolder extends BaseCommentHolder {

    private String channelId;

    public VideoBannerHolder(View itemView) {
        super(itemView, 17);
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    @Override
    public void bind(ListItem item, int pos) {
        super.bind(item, pos);
        WkVideoBannerLayout bannerLayout = (WkVideoBannerLayout) itemView;
        // The channel id should be set before bind. The banner is rebound and its video resumed
        // each time this row is bound.
        bannerLayout.bind(channelId, (FeedItemModel) item.data, pos);
        bannerLayout.resumeVideo();
    }
}
