/*
 * Replaces the inherited item layout with a banner made of a 2 px divider, a horizontal row
 * holding a tip text, a refresh label and a refresh icon, and a second 2 px divider. The
 * constructor builds these views once, right after the parent constructor has created the fields
 * it removes. setDataToView fills the tip with the item's content, read as a time value and shown
 * as a relative time. A click asks the loader for the latest news and sends two analytics reports
 * that carry the channel id.
 */
package com.elbebex.feed.ui.item;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elbebex.feed.FeedResources;
import com.elbebex.feed.core.channel.DcReport;
import com.elbebex.feed.core.layout.DimenCache;
import com.elbebex.feed.core.layout.TimeFormatter;
import com.elbebex.feed.core.model.FeedItemModel;
import com.elbebex.feed.core.report.AnalyticsReporter;

import java.util.HashMap;

import org.json.JSONObject;

public class FeedLastReadView extends FeedNewsItemView {
    /**
     * Created in ensurePopupWindow and rewritten on each non-null bind, so the constructor has to
     * build it before setDataToView can run.
     */
    private TextView tipText;

    public FeedLastReadView(Context context) {
        super(context);
        // Runs after super(context), so the parent's rootLayout and dividerView already exist and
        // can be removed.
        ensurePopupWindow();
    }

    private void ensurePopupWindow() {
        // The parent's layout and divider are taken out, so only the banner built below is shown
        // in this view.
        removeView(rootLayout);
        removeView(dividerView);
        LinearLayout rootLayoutTmp;
        rootLayoutTmp = new LinearLayout(context);
        rootLayoutTmp.setOrientation(LinearLayout.VERTICAL);
        addView(rootLayoutTmp, new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT));

        View view = new View(context);
        view.setBackgroundColor(getResources().getColor(
                FeedResources.ColorAndDrawableIds.feed_list_divider));
        // The divider height is a raw 2 px and is not scaled to screen density.
        rootLayoutTmp.addView(view, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, 2));

        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        // The row is 4 px shorter than the last-read height to leave room for the two 2 px
        // dividers. With a 100 px dimension, the row is 96 px and the whole banner is 100 px.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                DimenCache.getDimensionInt(context,
                        FeedResources.Dimen.feed_height_last_read) - 4);
        lp.gravity = Gravity.CENTER_HORIZONTAL;
        rootLayoutTmp.addView(layout, lp);

        view = new View(context);
        view.setBackgroundColor(getResources().getColor(
                FeedResources.ColorAndDrawableIds.feed_list_divider));
        rootLayoutTmp.addView(view, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, 2));

        tipText = new TextView(context);
        tipText.setIncludeFontPadding(false);
        // The unit is px, so the value from DimenCache is applied as a pixel size without further
        // scaling.
        tipText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                DimenCache.getDimension(context, FeedResources.Dimen.feed_text_size_lastread));
        tipText.setTextColor(getResources().getColor(
                FeedResources.ColorAndDrawableIds.feed_tip_text));
        tipText.setGravity(Gravity.CENTER);
        lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER_VERTICAL;
        layout.addView(tipText, lp);

        TextView refreshText = new TextView(context);
        refreshText.setIncludeFontPadding(false);
        refreshText.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimenCache.getDimension(
                context, FeedResources.Dimen.feed_text_size_lastread));
        refreshText.setTextColor(getResources().getColor(
                FeedResources.ColorAndDrawableIds.feed_tip_text));
        // The label text is set only here; unlike tipText, it does not change between items.
        refreshText.setText(FeedResources.StringRes.feed_tip_refresh);
        refreshText.setGravity(Gravity.CENTER);
        lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER_VERTICAL;
        lp.leftMargin = DimenCache.getDimensionInt(context, FeedResources
                .Dimen.feed_margin_last_read_refresh_txt_left);
        layout.addView(refreshText, lp);

        ImageView refreshImg = new ImageView(getContext());
        refreshImg.setImageResource(
                FeedResources.Drawable2.feed_last_read_refresh);
        lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER_VERTICAL;
        lp.leftMargin = DimenCache.getDimensionInt(context,
                FeedResources.Dimen.feed_margin_last_read_refresh_img_left);
        layout.addView(refreshImg, lp);
    }

    @Override
    public void setDataToView(final FeedItemModel news) {
        super.setDataToView(news);
        // On null only the parent binding runs, and the background and tip keep the values from
        // the previous item.
        if (news != null) {
            setBackgroundColor(getResources().getColor(
                    FeedResources.ColorAndDrawableIds.feed_tip_bg));
            // Long.valueOf needs the content to be a decimal long, and any other string throws
            // NumberFormatException. The format string receives a single argument, the text from
            // formatTimeAgo.
            tipText.setText(String.format(getResources().getString(FeedResources
                    .StringRes.feed_tip_last), TimeFormatter.formatTimeAgo(Long.valueOf(news
                    .getContent()))));
        }
    }

    @Override
    public void onClick(View v) {
        // Without a loader the reload is skipped, but both reports below are still sent.
        if (loader != null) {
            loader.loadLatestNews("last", 300L);
        }
        HashMap<String, String> values = new HashMap<String, String>();
        // The payload is a JSON object with a single tabId key holding the channel id.
        values.put("tabId", getChannelId());
        AnalyticsReporter.getInstance().onEvent("dlrcli", new JSONObject(values).toString());
        // The tag "last" matches the tag passed to loadLatestNews above. The tab id is converted
        // with String.valueOf before it is passed.
        DcReport.reportRefreshWithTab("last", getChannelId(), String.valueOf(getTabId()));
    }
}
