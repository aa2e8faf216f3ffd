/*
 * Shows a video item's title text and an optional tag side by side in a horizontal row, both
 * vertically centred. setDataView reads the item's merged action lists keyed by integer: the first
 * entry of a list becomes the title and the second the tag, and the key 0 list takes priority over
 * key 1.
 */
package com.elbebex.feed.ui.widget;

import android.content.Context;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elbebex.feed.FeedResources;
import com.elbebex.feed.core.layout.DimenCache;
import com.elbebex.feed.core.model.FeedImageInfo;
import com.elbebex.feed.core.model.FeedItemModel;

import java.util.List;

public class FeedVideoTitleView extends LinearLayout {

    private TextView titleView = null;
    private WkFeedTagTextView tagView = null;
    private Context context = null;

    /**
     * The context is kept because initViews builds both children from it.
     */
    public FeedVideoTitleView(Context context) {
        super(context);
        this.context = context;
        setOrientation(LinearLayout.HORIZONTAL);
        initViews();
    }

    private void initViews() {
        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimenCache.getDimension(context,
                FeedResources.Dimen.feed_video_big_ad_title_size));
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextColor(getResources().getColor(FeedResources.ColorAndDrawableIds.feed_title_text_video));
        ViewGroup.LayoutParams params =
                new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ((LayoutParams) params).gravity = Gravity.CENTER_VERTICAL;
        addView(titleView, params);

        tagView = new WkFeedTagTextView(context);
        params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ((LayoutParams) params).leftMargin = DimenCache.getDimensionInt(context,
                FeedResources.Dimen.feed_video_big_ad_title_left);
        ((LayoutParams) params).gravity = Gravity.CENTER_VERTICAL;
        addView(tagView, params);

    }

    /**
     * A null model leaves both views as they were.
     */
    public void setDataView(FeedItemModel model) {
        if (model == null) {
            return;
        }

        SparseArray<List<FeedImageInfo>> mergedActions = model.getMergedActions();
        // With no lists the tag is hidden, but the title keeps whatever text it had before.
        if (mergedActions == null || mergedActions.size() <= 0) {
            tagView.setVisibility(View.GONE);
            return;
        }

        FeedImageInfo titleModel = null;
        FeedImageInfo tagModel = null;

        // Key 1 is read first so that key 0, read next, can overwrite it.
        List<FeedImageInfo> tgList = mergedActions.get(1);
        if (tgList != null && tgList.size() > 0) {
            titleModel = tgList.get(0);
            if (tgList.size() > 1) {
                tagModel = tgList.get(1);
            }
        }
        // 键0的数据优先于键1
        List<FeedImageInfo> ctList = mergedActions.get(0);
        // Only entries that exist are replaced. Example: key 1 holds [A, B] and key 0 holds [C],
        // so the title is C and the tag is still B.
        if (ctList != null && ctList.size() > 0) {
            titleModel = ctList.get(0);
            if (ctList.size() > 1) {
                tagModel = ctList.get(1);
            }
        }
        // Each view is hidden when no entry was found for it.
        if (titleModel != null) {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(titleModel.getText());
        } else {
            titleView.setVisibility(View.GONE);
        }
        if (tagModel != null) {
            tagView.setVisibility(View.VISIBLE);
            tagView.setModel(tagModel);
        } else {
            tagView.setVisibility(View.GONE);
        }
    }
}
