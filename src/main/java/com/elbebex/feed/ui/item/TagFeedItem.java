/*
 * Feed card that ignores its own clicks; a tapped tag chip instead selects that tag, parsed by
 * TagUtils.parseTag, on the inherited loader.
 */
package com.elbebex.feed.ui.item;

import android.content.Context;

import com.elbebex.feed.ui.TagUtils;
import com.elbebex.feed.ui.widget.FeedTagsView;

import java.util.List;

public class TagFeedItem extends FeedNewsItemView {

    public TagFeedItem(Context context) {
        super(context);
        this.setClickable(false);

        tagsView.setTagItemClickListener(new FeedTagsView.TagClickListener() {
            @Override
            public void onTagClick(String tag) {
                // A tap does nothing unless an item is bound, the item has feed type 126, and its
                // tag list holds the tag.
                if (newsData == null || newsData.getFeedType() != 126) {
                    return;
                }
                List<String> list = newsData.getTagsList();
                if (list != null && list.contains(tag)) {
                    loader.setCurrentItem(newsData, TagUtils.parseTag(tag));
                }
            }
        });
    }
}
