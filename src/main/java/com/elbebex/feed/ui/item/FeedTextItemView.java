/*
 * Builds and binds a text-only feed row: a title of up to two lines across the full width, with
 * the info line below it. The constructor builds the views once, setDataToView fills them per
 * item, and onClick marks the item read after the superclass handles the click.
 */
package com.elbebex.feed.ui.item;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elbebex.feed.FeedResources;
import com.elbebex.feed.core.layout.DimenCache;
import com.elbebex.feed.core.model.FeedItemModel;
import com.elbebex.feed.core.util.DimenUtils;
import com.elbebex.feed.ui.widget.WkFeedNewsInfoView;

public class FeedTextItemView extends FeedNewsItemView {

    public FeedTextItemView(Context context) {
        super(context);
        ensurePopupWindow();
    }

    /**
     * Builds the title and info views in code, using rootLayout and dividerView from the
     * superclass. That is why the constructor runs this only after super(context).
     */
    private void ensurePopupWindow() {
        titleView = new TextView(context);
        // The title needs an id because the info view is placed BELOW it by id, so the info line
        // moves down when the title wraps to two lines.
        titleView.setId(FeedResources.ViewIds.feed_item_title);
        titleView.setIncludeFontPadding(false);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimenCache
                .getDimension(context, FeedResources.Dimen.feed_text_size_relate_title));
        titleView.setMaxLines(2);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        // 设置行高
        titleView.setLineSpacing(DimenUtils.dpToPx(2.0F), 1.0F);
        RelativeLayout.LayoutParams titleViewLp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        titleViewLp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        titleViewLp.leftMargin = DimenCache
                .getDimensionInt(context, FeedResources.Dimen.feed_margin_left_right);
        titleViewLp.topMargin = DimenUtils.dpToPx(11.0F);
        titleViewLp.rightMargin = DimenCache.getDimensionInt(context,
                FeedResources.Dimen.feed_margin_left_right);
        rootLayout.addView(titleView, titleViewLp);

        infoView = new WkFeedNewsInfoView(context);
        infoView.setId(FeedResources.ViewIds.feed_item_info);
        RelativeLayout.LayoutParams infoViewLp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                DimenCache.getDimensionInt(context, FeedResources.Dimen.feed_height_info));
        infoViewLp.addRule(RelativeLayout.BELOW, titleView.getId());
        infoViewLp.leftMargin = DimenCache.getDimensionInt(context,
                FeedResources.Dimen.feed_margin_left_right);
        infoViewLp.rightMargin = DimenCache.getDimensionInt(context,
                FeedResources.Dimen.feed_margin_left_right);
        rootLayout.addView(infoView, infoViewLp);

        RelativeLayout.LayoutParams dvLp = (RelativeLayout.LayoutParams) dividerView.getLayoutParams();
        if (dvLp != null) {
            dvLp.height = (int) DimenCache.getDimension(context,
                    FeedResources.Dimen.feed_text_size_relate_devide);
            // The 3 dp top margin on the divider separates it from the info line, since this row
            // has no attachment bar below the text.
            dvLp.topMargin = DimenUtils.dpToPx(3.0F);
        }
    }

    @Override
    public void setDataToView(FeedItemModel data) {
        super.setDataToView(data);
        if (data != null) {
            String content = data.getContent();
            // The reluctant pattern removes each tag on its own, so "<b>Hi</b> there" becomes "Hi
            // there".
            content = content.replaceAll("\\<.*?>", "");
            titleView.setText(content);
            if (data.isFollowed()) {
                titleView.setTextColor(getResources().getColor(
                        FeedResources.ColorAndDrawableIds.feed_title_text_read));
            } else {
                titleView.setTextColor(getResources().getColor(
                        FeedResources.ColorAndDrawableIds.feed_title_relate_text));
            }
            // Unlike the image row, the full merged action array is passed on, with no entry
            // removed first.
            infoView.setDataToView(data.getMergedActions());
        }

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The item is marked read after the superclass click runs, and the title switches to the
        // read colour at once so there is no need to wait for a rebind.
        newsData.setFollowed(true);
        titleView.setTextColor(getResources().getColor(
                FeedResources.ColorAndDrawableIds.feed_title_text_read));
    }
}
