/*
 * Builds and fills a feed row for a video item: a thumbnail on the right with a duration badge
 * over its bottom-right corner, and to its left a title of up to two lines above a row showing the
 * author name and play count. The constructor builds the view tree once under the inherited
 * rootLayout. After that, setDataToView only changes text, colour and visibility for each bound
 * model. Images follow a separate cycle: onItemShown loads the thumbnail at the inherited
 * multiImageWidth by multiImageVideoHeight size, and onRecycle drops it, so a row shows its
 * thumbnail only between those two calls.
 */
package com.elbebex.feed.ui.item;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elbebex.feed.FeedResources;
import com.elbebex.feed.core.layout.ApkUtils;
import com.elbebex.feed.core.layout.DimenCache;
import com.elbebex.feed.core.layout.TimeFormatter;
import com.elbebex.feed.core.model.FeedItemModel;
import com.elbebex.feed.core.util.StringUtils;
import com.elbebex.feed.ui.widget.WkImageView;

public class VideoItemView extends FeedNewsItemView {
    private WkImageView thumbnail;
    private TextView authorText;
    private TextView playCountText;
    /**
     * Row holding authorText and playCountText; setDataToView hides the whole row when there is
     * neither an author nor a play count.
     */
    private LinearLayout authorLayout;
    private TextView durationText;

    public VideoItemView(Context context) {
        super(context);

        // Runs after super(context) because the tree is attached to the inherited rootLayout,
        // adjusts the inherited dividerView and reads the inherited context, all of which must
        // exist by now.
        ensurePopupWindow();
    }

    private void ensurePopupWindow() {
        RelativeLayout layout = new RelativeLayout(context);
        layout.setId(FeedResources.ViewIds.feed_item_content);
        RelativeLayout.LayoutParams rParams = new RelativeLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // The content block spans the row width, inset by the left/right feed margin and pushed
        // down by the video image top margin.
        rParams.leftMargin = DimenCache.getDimensionInt(context, FeedResources.Dimen.feed_margin_left_right);
        rParams.topMargin = DimenCache.getDimensionInt(context, FeedResources.Dimen.feed_margin_video_img_top_bottom);
        rParams.rightMargin = DimenCache.getDimensionInt(context, FeedResources.Dimen.feed_margin_left_right);

        rootLayout.addView(layout, rParams);

        FrameLayout imageLayout = new FrameLayout(context);
        // The id is needed because the text column is placed with LEFT_OF this layout; without an
        // id that rule has nothing to refer to.
        imageLayout.setId(FeedResources.ViewIds.feed_item_imagelayout);
        rParams = new RelativeLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Pinned to the right edge and centred vertically; the left margin keeps the text column
        // from touching the image.
        rParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        rParams.addRule(RelativeLayout.CENTER_VERTICAL);
        rParams.leftMargin = DimenCache.getDimensionInt(context, FeedResources.Dimen.feed_margin_img_left);

        layout.addView(imageLayout, rParams);

        thumbnail = new WkImageView(context);
        // Uses the same width and height that onItemShown passes to loadImage, so the requested
        // image size matches the view size.
        FrameLayout.LayoutParams lParams = new FrameLayout.LayoutParams(multiImageWidth, multiImageVideoHeight);
        imageLayout.addView(thumbnail, lParams);

        durationText = new TextView(context);
        durationText.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimenCache.getDimension(context,
                FeedResources.Dimen.feed_text_size_video_time));
        durationText.setTextColor(getResources().getColor(FeedResources.ColorAndDrawableIds.feed_white));
        durationText.setGravity(Gravity.CENTER);
        // Hidden until setDataToView sees a positive duration.
        durationText.setVisibility(View.GONE);
        durationText.setBackgroundResource(FeedResources.Drawable2.feed_video_time_bg);
        durationText.setPadding(DimenCache.getDimensionInt(context, FeedResources.Dimen.feed_padding_video_time_left_right),
                0, DimenCache.getDimensionInt(context,
                        FeedResources.Dimen.feed_padding_video_time_left_right),
                0);

        lParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                DimenCache.getDimensionInt(context, FeedResources.Dimen.feed_height_video_time));
        // The FrameLayout stacks its children, so bottom-right gravity with small margins lays the
        // badge over the thumbnail's corner instead of beside it.
        lParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        lParams.rightMargin = DimenCache.getDimensionInt(context, FeedResources.Dimen.feed_margin_video_time);
        lParams.bottomMargin = DimenCache.getDimensionInt(context, FeedResources.Dimen.feed_margin_video_time);
        imageLayout.addView(durationText, lParams);

        LinearLayout textLayout = new LinearLayout(context);
        textLayout.setOrientation(LinearLayout.VERTICAL);
        rParams = new RelativeLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // MATCH_PARENT width combined with LEFT_OF makes the column fill exactly the space left of
        // the image, however wide the image is.
        rParams.addRule(RelativeLayout.LEFT_OF, imageLayout.getId());
        rParams.addRule(RelativeLayout.CENTER_VERTICAL);
        layout.addView(textLayout, rParams);

        titleView = new TextView(context);
        titleView.setIncludeFontPadding(false);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                DimenCache.getDimension(context, FeedResources.Dimen.feed_text_size_title));
        // Titles longer than two lines are cut with an ellipsis at the end.
        titleView.setMaxLines(2);
        titleView.setEllipsize(TextUtils.TruncateAt.END);

        LinearLayout.LayoutParams llParams = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        textLayout.addView(titleView, llParams);

        authorLayout = new LinearLayout(context);
        authorLayout.setOrientation(LinearLayout.HORIZONTAL);
        llParams = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        llParams.topMargin = DimenCache.getDimensionInt(context,
                FeedResources.Dimen.feed_margin_video_auther_top);
        textLayout.addView(authorLayout, llParams);

        authorText = new TextView(context);
        authorText.setIncludeFontPadding(false);
        authorText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                DimenCache.getDimension(context, FeedResources.Dimen.feed_text_size_tag));
        authorText.setTextColor(getResources().getColor(FeedResources.ColorAndDrawableIds.feed_auther_playcnt));
        authorText.setMaxLines(1);
        authorText.setEllipsize(TextUtils.TruncateAt.END);

        // Author comes first in the horizontal row and play count after it; setDataToView adds a
        // left margin to the count only when both are shown.
        authorLayout.addView(authorText);

        playCountText = new TextView(context);
        playCountText.setIncludeFontPadding(false);
        playCountText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                DimenCache.getDimension(context, FeedResources.Dimen.feed_text_size_tag));
        playCountText.setTextColor(getResources().getColor(FeedResources.ColorAndDrawableIds.feed_auther_playcnt));
        playCountText.setMaxLines(1);
        playCountText.setEllipsize(TextUtils.TruncateAt.END);

        authorLayout.addView(playCountText);

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) dividerView.getLayoutParams();
        if (params != null) {
            // Sets the divider's top margin to 2 px less than the video image margin, so a 24 px
            // margin gives 22 px. The null check skips this when the divider has no layout params
            // yet.
            params.topMargin = DimenCache.getDimensionInt(context, FeedResources.Dimen.feed_margin_video_img_top_bottom) - 2;
        }
    }

    @Override
    public void setDataToView(FeedItemModel newsData) {
        super.setDataToView(newsData);
        // A null model leaves every view as the previous binding set it.
        if (newsData != null) {
            // The content is converted from HTML to spans, so markup in it renders as styling
            // rather than raw tags.
            titleView.setText(ApkUtils.htmlToSpanned(newsData.getContent()), TextView.BufferType.SPANNABLE);
            // Both branches set a colour because views are reused across items, so a read colour
            // must not carry over to an unread item.
            if (newsData.isRead()) {
                titleView.setTextColor(getResources().getColor(FeedResources.ColorAndDrawableIds.feed_title_text_read));
            } else {
                titleView.setTextColor(getResources().getColor(FeedResources.ColorAndDrawableIds.feed_title_text_video));
            }
            // A zero or negative duration hides the badge; any positive value is shown in the
            // format TimeFormatter.formatElapsedTime produces.
            if (newsData.getVideoDuration() > 0) {
                ApkUtils.setViewVisibility(durationText, View.VISIBLE);
                durationText.setText(TimeFormatter.formatElapsedTime(newsData.getVideoDuration()));
            } else {
                ApkUtils.setViewVisibility(durationText, View.GONE);
            }

            String author = newsData.getAuthorName();
            int playCount = newsData.getPlayCount();

            // Four cases: no author and a count of 0 hides the row; an author and a positive count
            // shows both; an author alone hides the count, which also covers negative counts; the
            // last branch is reached when the author is empty and the count is non-zero, negative
            // included, and shows only the count.
            if (TextUtils.isEmpty(author) && playCount == 0) {
                ApkUtils.setViewVisibility(authorLayout, View.GONE);
            } else if (!TextUtils.isEmpty(author) && playCount > 0) {
                ApkUtils.setViewVisibility(authorLayout, View.VISIBLE);
                ApkUtils.setViewVisibility(authorText, View.VISIBLE);
                ApkUtils.setViewVisibility(playCountText, View.VISIBLE);
                authorText.setText(author);
                playCountText.setText(StringUtils.formatCount(playCount) + getResources().getString(FeedResources.StringRes.feed_play_count));
                // Fresh params are set here and in the last branch because the view is reused:
                // this one adds the spacing after the author, the other resets it so a lone count
                // sits flush left.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                layoutParams.leftMargin = DimenCache.getDimensionInt(context, FeedResources.Dimen.feed_margin_video_play_cnt_left);
                playCountText.setLayoutParams(layoutParams);
            } else if (!TextUtils.isEmpty(author)) {
                ApkUtils.setViewVisibility(authorLayout, View.VISIBLE);
                ApkUtils.setViewVisibility(authorText, View.VISIBLE);
                ApkUtils.setViewVisibility(playCountText, View.GONE);
                authorText.setText(author);
            } else {
                ApkUtils.setViewVisibility(authorLayout, View.VISIBLE);
                ApkUtils.setViewVisibility(authorText, View.GONE);
                ApkUtils.setViewVisibility(playCountText, View.VISIBLE);
                playCountText.setText(StringUtils.formatCount(playCount) + getResources().getString(FeedResources.StringRes.feed_play_count));
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                playCountText.setLayoutParams(layoutParams);
            }
        }
    }

    /**
     * Only the first image is used. A null or empty list, or an empty URL, leaves the thumbnail
     * untouched.
     */
    @Override
    public void onItemShown() {
        super.onItemShown();

        // Reads newsData without a null check, so a model must have been bound by setDataToView
        // before the row is shown.
        if (newsData.getImageList() != null && newsData.getImageList().size() > 0) {
            String url = newsData.getImageList().get(0);
            if (!TextUtils.isEmpty(url)) {
                thumbnail.loadImage(url, multiImageWidth, multiImageVideoHeight);
            }
        }
    }

    /**
     * Drops the thumbnail drawable; in this class it is loaded again only by onItemShown.
     */
    @Override
    public void onRecycle() {
        super.onRecycle();
        thumbnail.setImageDrawable(null);
    }

}
