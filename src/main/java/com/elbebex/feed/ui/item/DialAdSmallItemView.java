/*
 * Builds the small dial-ad feed item. A text column holds an optional distance label, a one-line
 * title and up to three lines of description. Beside it, a square image the size of a phone icon
 * sits at the top right. Tapping the image area shows a confirm dialog when the item has a phone
 * number, and otherwise runs the item's normal click. Confirming opens the dialer and posts a
 * detail event, and showing the dialog sends an analytics event. The constructor calls buildViews
 * once; setDataToView, onItemShown and onRecycle then bind text, load the icon and clear it for
 * each item.
 */
package com.elbebex.feed.ui.item;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import belvodor.app.dialog.AlertDialogBuilder;

import com.belvodor.util.ToastUtils;
import com.elbebex.feed.FeedResources;
import com.elbebex.feed.core.channel.FeedEventReporter;
import com.elbebex.feed.core.layout.ApkUtils;
import com.elbebex.feed.core.layout.DimenCache;
import com.elbebex.feed.core.model.FeedActionEvent;
import com.elbebex.feed.core.model.FeedItemModel;
import com.elbebex.feed.core.report.AnalyticsReporter;
import com.elbebex.feed.ui.FeedThemeManager;
import com.elbebex.feed.ui.widget.WkFeedNewsInfoView;
import com.elbebex.feed.ui.widget.WkImageView;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 拨号广告样式，右侧为电话图标尺寸的图片
 *
 */
public class DialAdSmallItemView extends FeedNewsItemView {

    private WkImageView imageView;
    private TextView distanceView;
    private TextView descView;

    public DialAdSmallItemView(Context context) {
        super(context);
        buildViews();
    }

    private void buildViews() {
        LinearLayout textLayout;
        TextView textView;

        RelativeLayout layout = new RelativeLayout(context);
        layout.setId(FeedResources.ViewIds.feed_item_content);

        FrameLayout imageLayout = new FrameLayout(context);
        imageLayout.setId(FeedResources.ViewIds.feed_item_imagelayout);
        // The handler reads newsData at tap time, so it dials the number of the item bound at that
        // moment. A null or empty number goes to this view's onClick instead.
        imageLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(newsData.getTel())) {
                    showDialDialog(newsData.getTel());
                } else {
                    DialAdSmallItemView.this.onClick(v);
                }
            }
        });
        // Left and top padding offset the icon inside the frame. Because the frame wraps its
        // content, the padding also enlarges the tappable area around the icon.
        imageLayout.setPadding(DimenCache.getDimensionInt(context, FeedResources.Dimen.feed_margin_tel_left),
                DimenCache.getDimensionInt(context, FeedResources.Dimen.feed_margin_tel_top), 0, 0);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Only a right-edge rule is given, so the frame sits at the container's top right.
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        layout.addView(imageLayout, params);

        imageView = new WkImageView(context);
        // The icon is feed_size_tel square, and onItemShown loads the bitmap at the same size.
        params = new RelativeLayout.LayoutParams(
                DimenCache.getDimensionInt(context, FeedResources.Dimen.feed_size_tel),
                DimenCache.getDimensionInt(context, FeedResources.Dimen.feed_size_tel));
        imageLayout.addView(imageView, params);

        textLayout = new LinearLayout(context);
        textLayout.setOrientation(LinearLayout.VERTICAL);
        params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // The text column fills the width left of the icon, which relies on the icon frame's id
        // set above.
        params.addRule(RelativeLayout.LEFT_OF, imageLayout.getId());
        // This top margin is separate from the icon's top padding, so changing one does not move
        // the other.
        params.topMargin = DimenCache.getDimensionInt(context, FeedResources.Dimen.feed_margin_tel_title_top);
        layout.addView(textLayout, params);

        LinearLayout titleLayout = new LinearLayout(context);
        // The distance label is sized and padded like the one in the larger dial layout. Its fixed
        // height keeps the background one size.
        distanceView = new TextView(context);
        distanceView.setIncludeFontPadding(false);
        distanceView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                DimenCache.getDimension(context, FeedResources.Dimen.feed_text_size_distance));
        distanceView.setMaxLines(1);
        distanceView.setEllipsize(TextUtils.TruncateAt.END);
        distanceView.setGravity(Gravity.CENTER_VERTICAL);
        distanceView.setPadding(DimenCache.getDimensionInt(context, FeedResources.Dimen.feed_padding_distance_left),
                0, DimenCache.getDimensionInt(context, FeedResources.Dimen.feed_padding_distance_right), 0);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                DimenCache.getDimensionInt(context, FeedResources.Dimen.feed_height_distance));
        lp.gravity = Gravity.CENTER_VERTICAL;
        lp.rightMargin = DimenCache.getDimensionInt(context, FeedResources.Dimen.feed_margin_distance_right);
        titleLayout.addView(distanceView, lp);

        textView = new TextView(context);
        titleView = textView;
        textView.setId(FeedResources.ViewIds.feed_item_title);
        textView.setIncludeFontPadding(false);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                DimenCache.getDimension(context, FeedResources.Dimen.feed_text_size_title));
        textView.setMaxLines(1);
        // The title keeps one line and ends with an ellipsis when it is too long.
        textView.setEllipsize(TextUtils.TruncateAt.END);
        lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER_VERTICAL;
        titleLayout.addView(textView, lp);
        textLayout.addView(titleLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        descView = new TextView(context);
        descView.setIncludeFontPadding(false);
        descView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                DimenCache.getDimension(context, FeedResources.Dimen.feed_text_size_desc));
        // The description allows three lines here, one more than the larger dial layout, and ends
        // with an ellipsis beyond that.
        descView.setMaxLines(3);
        descView.setEllipsize(TextUtils.TruncateAt.END);
        lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.topMargin = DimenCache.getDimensionInt(context, FeedResources.Dimen.feed_margin_tel_desc_top);
        textLayout.addView(descView, lp);

        params = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        params.leftMargin = DimenCache.getDimensionInt(context,
                FeedResources.Dimen.feed_margin_left_right);
        params.rightMargin = DimenCache.getDimensionInt(context,
                FeedResources.Dimen.feed_margin_left_right);
        rootLayout.addView(layout, LinearLayout.LayoutParams.MATCH_PARENT, params);

        params = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // The dislike button sits below the container at the right edge.
        params.addRule(RelativeLayout.BELOW, layout.getId());
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        rootLayout.addView(dislikeButton, params);

        infoView = new WkFeedNewsInfoView(context);
        infoView.setId(FeedResources.ViewIds.feed_item_info);
        params = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                DimenCache.getDimensionInt(context, FeedResources.Dimen.feed_height_info));
        params.addRule(RelativeLayout.BELOW, layout.getId());
        // The info row sits below the container and stops at the dislike button's left edge, so
        // both share one line.
        params.addRule(RelativeLayout.LEFT_OF, dislikeButton.getId());
        params.leftMargin = DimenCache.getDimensionInt(context,
                FeedResources.Dimen.feed_margin_left_right);
        params.rightMargin = DimenCache.getDimensionInt(context,
                FeedResources.Dimen.feed_margin_left_right);
        rootLayout.addView(infoView, RelativeLayout.LayoutParams.MATCH_PARENT, params);
    }

    @Override
    public void setDataToView(FeedItemModel item) {
        super.setDataToView(item);

        if (item != null) {
            // The distance label shows the distance text. Views are reused across items, so the
            // label has to be set to GONE when the text is empty, or the previous item's label
            // would stay on screen.
            if (!TextUtils.isEmpty(item.getDistance())) {
                // Visibility is only changed when it differs from the current state.
                if (distanceView.getVisibility() != View.VISIBLE) {
                    distanceView.setVisibility(View.VISIBLE);
                }
                distanceView.setText(item.getDistance());
                // Color and background come from the theme manager, keyed by the item's layout id.
                distanceView.setTextColor(FeedThemeManager.getInstance().getOverlayColor(item.getLayoutId()));
                distanceView.setBackgroundResource(FeedThemeManager.getInstance().getDistanceBgRes(item.getLayoutId()));
            } else {
                if (distanceView.getVisibility() != View.GONE) {
                    distanceView.setVisibility(View.GONE);
                }
            }
            titleView.setText(ApkUtils.htmlToSpanned(item.getContent()), TextView.BufferType.SPANNABLE);
            titleView.setTextColor(item.getLayoutColor());
            // Unlike the distance label, the description is never hidden here. It is set on every
            // bind, so an empty subheader only replaces the previous text and the view keeps its
            // top margin.
            descView.setText(newsData.getSubHeader());
            descView.setTextColor(item.getLayoutTextColor());

            // The info row is filled from the item's merged actions on every bind.
            infoView.setDataToView(item.getMergedActions());
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
    }

    @Override
    public void onItemShown() {
        super.onItemShown();
        // With two or more images the second one is the icon URL; with exactly one, the first
        // is used. A null or empty list, or an empty URL, loads nothing.
        if (newsData.getImageList() != null && newsData.getImageList().size() > 0) {
            String url;
            if (newsData.getImageList().size() > 1) {
                url = newsData.getImageList().get(1);
            } else {
                url = newsData.getImageList().get(0);
            }
            if (!TextUtils.isEmpty(url)) {
                imageView.loadImage(url, DimenCache.getDimensionInt(context, FeedResources.Dimen.feed_size_tel),
                        DimenCache.getDimensionInt(context, FeedResources.Dimen.feed_size_tel));
            }
        }
    }

    @Override
    public void onRecycle() {
        super.onRecycle();
        // Clears the icon so a reused view does not briefly show the previous item's picture.
        imageView.setImageDrawable(null);
    }

    /**
     * Builds the same confirm dialog as the larger dial layout. The message is feed_ad_tel_msg
     * followed directly by the number, and the number is captured for the confirm handler.
     */
    private void showDialDialog(final String tel) {
        AlertDialogBuilder builder = new AlertDialogBuilder(context);
        builder.setTitle(FeedResources.StringRes.feed_download_dlg_title);
        builder.setMessage(getResources().getString(FeedResources.StringRes.feed_ad_tel_msg) + tel);

        builder.setPositiveButton(FeedResources.StringRes.feed_ad_tel_ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();

                // ACTION_DIAL with a tel: URI, for example tel:123, opens the dialer with the
                // number filled in. It does not place the call.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + tel));
                ToastUtils.startActivitySafely(context, intent);

                // Posted only when the user confirms, with the channel id, the bound item and
                // action code 9.
                FeedActionEvent event = new FeedActionEvent();
                event.tabId = getChannelId();
                event.item = newsData;
                event.action = 9;
                FeedEventReporter.getInstance().postDetailEvent(event);
            }
        });
        // Cancel only closes the dialog, with no dialer and no detail event.
        builder.setNegativeButton(FeedResources.StringRes.feed_btn_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        // The dialog shows at once, and the analytics event below fires on showing, not on a
        // button press.
        builder.create();
        builder.show();

        // The analytics payload puts the feed id under id and the channel under tabId, as one JSON
        // object string sent as event dcallcli.
        Map<String, String> param = new HashMap<>();
        param.put("id", newsData.getFeedId());
        param.put("tabId", getChannelId());
        AnalyticsReporter.getInstance().onEvent("dcallcli", new JSONObject(param).toString());

    }
}
