/*
 * A horizontal row that holds a grid of tags for a feed item. setDataToView inflates a fresh grid
 * on each call and sets an adapter only when the item has tags. Tapping a tag notifies the
 * optional listener, opens the tag detail screen with the tag as an extra, and reports the click.
 * reportTagsShown reports each tag's display once per item, using the item's image URL list to
 * remember which tags were already reported. It reads feedItem without a null check, so
 * setDataToView must have run with a non-null item first.
 */
package com.elbebex.feed.ui.widget;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.belvodor.util.ToastUtils;
import com.elbebex.feed.R;
import com.elbebex.feed.core.model.FeedItemModel;
import com.elbebex.feed.core.model.TagListAdapter;
import com.elbebex.feed.core.util.StringUtils;
import com.elbebex.feed.report.FeedReporter;
import com.elbebex.feed.ui.TagUtils;
import com.elbebex.feed.ui.WkFeedTagsDetailActivity;

import java.util.HashMap;
import java.util.List;

public class FeedTagsView extends LinearLayout {

    private WkFeedGridView gridView;
    private Context context;
    private FeedItemModel feedItem;
    /**
     * Optional. If it is not set, a tap still opens the detail screen and still reports.
     */
    private TagClickListener tagClickListener;

    public void setTagItemClickListener(TagClickListener tagClickListener) {
        this.tagClickListener = tagClickListener;
    }

    public FeedTagsView(Context context) {
        super(context);
        this.context = context;
        setOrientation(HORIZONTAL);
        // Passing a null listener still makes the row clickable, so it takes taps without running
        // any action.
        setOnClickListener(null);
    }

    private void initTagGrid() {
        // Drops the previous grid, so a reused view does not keep old tags. If the new item has no
        // tags, the new grid has no adapter and stays empty.
        removeAllViewsInLayout();
        View tagsView = inflate(context, R.layout.feed_news_tags_layout, null);
        gridView = (WkFeedGridView) tagsView.findViewById(R.id.tags_grid);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter's items are the tag strings themselves.
                String tag = (String) gridView.getAdapter().getItem(position);
                if (tagClickListener != null) {
                    tagClickListener.onTagClick(tag);
                }
                Intent mIntent = new Intent(context, WkFeedTagsDetailActivity.class);
                mIntent.putExtra("feedTag", tag);
                ToastUtils.startActivitySafely(context, mIntent);

                reportTagClick(tag);
            }
        });
        addView(tagsView);
    }

    private void reportTagClick(String tag) {
        if (feedItem != null) {
            HashMap<String, String> param = new HashMap<String, String>();
            List<String> defTag = feedItem.getTagsList();
            // A tag counts as "default" when it is in the item's own tag list; any other tag, such
            // as one from getAllTags that is not in that list, is "relate".
            if (defTag != null && defTag.contains(tag)) {
                param.put("fTagCatgory", "default");
            } else {
                param.put("fTagCatgory", "relate");
            }
            param.put("fTagId", StringUtils.toStringSafe(TagUtils.getTagId(tag)));
            FeedReporter.reportWithExtra("FeedTagClick", param);
        }
    }

    private void reportTagShows(List<String> tags) {
        if (feedItem != null) {
            for (String tag : tags) {
                // The item's image URL list is used as the set of tags already reported. A tag is
                // added to it before reporting, so binding the same item again does not report it
                // twice.
                if (!feedItem.getImageUrls().contains(tag)) {
                    feedItem.addImageUrl(tag);
                    HashMap<String, String> param = new HashMap<String, String>();
                    List<String> defTag = feedItem.getTagsList();
                    if (defTag != null && defTag.contains(tag)) {
                        param.put("fTagCatgory", "default");
                    } else {
                        param.put("fTagCatgory", "relate");
                    }
                    param.put("fTagId", StringUtils.toStringSafe(TagUtils.getTagId(tag)));
                    FeedReporter.reportWithExtra("FeedTagShow", param);
                }
            }
        }
    }

    public void setDataToView(FeedItemModel feedItem) {
        initTagGrid();
        // With a null item, the grid is still rebuilt, but the field keeps the previous item.
        if (feedItem != null) {
            this.feedItem = feedItem;
            List<String> tags = feedItem.getAllTags();
            if (tags != null && tags.size() > 0) {
                gridView.setAdapter(new TagListAdapter(getContext(), tags));
            }
        }
    }

    public void reportTagsShown() {
        List<String> tags = feedItem.getAllTags();
        if (tags != null && tags.size() > 0) {
            reportTagShows(tags);
        }
    }

    public interface TagClickListener {
        void onTagClick(String tag);
    }

}
