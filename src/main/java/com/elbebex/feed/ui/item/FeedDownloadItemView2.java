/*
 * Builds an app-download feed card in code and drives its button from the model's integer download
 * status. The constructor lays out the view tree once. setDataToView binds the title, description
 * and button look, onItemShown loads the image, and onHide re-applies the status. A button tap
 * runs the status action at once through removeWithAnimation. A card tap (any status but 6)
 * instead shows a confirm dialog whose OK runs that same action; the item is marked read and a
 * detail event is posted as soon as the dialog opens. Statuses 1 to 5 mean download, pause,
 * resume, install and open, and 6 shares the pause look.
 */
package com.elbebex.feed.ui.item;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import belvodor.app.dialog.AlertDialogBuilder;

import com.elbebex.feed.FeedResources.ColorAndDrawableIds;
import com.elbebex.feed.FeedResources.Dimen;
import com.elbebex.feed.FeedResources.Drawable2;
import com.elbebex.feed.FeedResources.StringRes;
import com.elbebex.feed.FeedResources.ViewIds;
import com.elbebex.feed.core.channel.AdDownloadHelper;
import com.elbebex.feed.core.channel.FeedEventReporter;
import com.elbebex.feed.core.layout.ApkUtils;
import com.elbebex.feed.core.layout.DimenCache;
import com.elbebex.feed.core.model.FeedActionEvent;
import com.elbebex.feed.core.model.FeedItemModel;
import com.elbebex.feed.core.report.AnalyticsReporter;
import com.elbebex.feed.ui.widget.WkFeedNewsInfoView;
import com.elbebex.feed.ui.widget.WkImageView;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * Feed card for an app download: a title and a download row (app description plus status button) sit left
 * of a fixed-size image, with the info view and dislike button below. The model's download status runs
 * from 1 to 6.
 */
public class FeedDownloadItemView2 extends FeedNewsItemView {
    private RelativeLayout downloadContainer;
    private TextView downloadButton;
    private TextView downloadDesc;
    private WkImageView image;

    /**
     * Builds the layout straight away and uses context, rootLayout and dislikeButton from
     * FeedNewsItemView, so those must be ready once super(context) returns.
     */
    public FeedDownloadItemView2(Context context) {
        super(context);
        ensurePopupWindow();
    }

    /**
     * Builds the card's whole view hierarchy: a content block with the image on the right and a
     * title plus download row on the left, then the dislike button and info view below it.
     */
    private void ensurePopupWindow() {
        RelativeLayout content = new RelativeLayout(context);
        // The content block needs an id because the dislike button and info view are placed with
        // BELOW rules against it.
        content.setId(ViewIds.feed_item_content);

        // image
        image = new WkImageView(context);
        // The id lets the left column use a LEFT_OF rule against the image.
        image.setId(ViewIds.feed_item_image1);
        // Square image: both sides use feed_size_download_img, the same size later passed to
        // loadImage.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(DimenCache.getDimensionInt(context,
                Dimen.feed_size_download_img),
                DimenCache.getDimensionInt(context, Dimen.feed_size_download_img));
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        layoutParams.leftMargin = DimenCache.getDimensionInt(context, Dimen.feed_margin_img_left);
        content.addView(image, layoutParams);

        LinearLayout contentLeft = new LinearLayout(context);
        contentLeft.setOrientation(LinearLayout.VERTICAL);
        layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The left column takes all the width left of the image and is centred vertically against
        // it.
        layoutParams.addRule(RelativeLayout.LEFT_OF, image.getId());
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        content.addView(contentLeft, layoutParams);

        // title
        titleView = new TextView(context);
        titleView.setId(ViewIds.feed_item_title);
        titleView.setIncludeFontPadding(false);
        // Text sizes are set in raw pixels, so the DimenCache value is applied without further
        // scaling.
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimenCache.getDimension(context, Dimen.feed_text_size_title));
        titleView.setMaxLines(2);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        contentLeft.addView(titleView, layoutParams2);

        // divider
        View divider = new View(context);
        // An empty view whose height alone sets the gap between the title and the download row.
        layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                DimenCache.getDimensionInt(context, Dimen.feed_margin_download_top));
        contentLeft.addView(divider, layoutParams);

        // bottom container
        downloadContainer = new RelativeLayout(context);
        layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        contentLeft.addView(downloadContainer, layoutParams);

        // download button
        downloadButton = new TextView(context);
        // The id lets the description sit LEFT_OF the button, so long text ends before the button.
        downloadButton.setId(ViewIds.feed_item_download);
        downloadButton.setGravity(Gravity.CENTER);
        downloadButton.setIncludeFontPadding(false);
        downloadButton.setText(StringRes.feed_download);
        downloadButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimenCache.getDimension(context,
                Dimen.feed_text_size_download));
        downloadButton.setSingleLine(true);
        downloadButton.setTextColor(getResources().getColor(ColorAndDrawableIds.feed_download_text));
        // A button tap skips the confirm dialog and runs the status action directly, then posts
        // the same action-3 detail event as a card tap.
        downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                removeWithAnimation();

                FeedActionEvent event = new FeedActionEvent();
                event.tabId = getChannelId();
                event.item = newsData;
                event.action = 3;
                FeedEventReporter.getInstance().postDetailEvent(event);
            }
        });
        layoutParams = new RelativeLayout.LayoutParams(
                DimenCache.getDimensionInt(context, Dimen.feed_width_download_btn),
                DimenCache.getDimensionInt(context, Dimen.feed_height_download_btn));
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        downloadContainer.addView(downloadButton, layoutParams);

        // download desc
        downloadDesc = new TextView(context);
        downloadDesc.setGravity(Gravity.CENTER_VERTICAL);
        downloadDesc.setSingleLine(true);
        downloadDesc.setEllipsize(TextUtils.TruncateAt.END);
        downloadDesc.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimenCache.getDimension(context,
                Dimen.feed_text_size_download_desc));
        downloadDesc.setTextColor(getResources().getColor(ColorAndDrawableIds.feed_download_desc));
        // The description spans from the left edge up to the button and is cut to one ellipsized
        // line.
        layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        layoutParams.addRule(RelativeLayout.LEFT_OF, downloadButton.getId());
        downloadContainer.addView(downloadDesc, layoutParams);

        layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.leftMargin = DimenCache.getDimensionInt(context, Dimen.feed_margin_left_right);
        layoutParams.topMargin = DimenCache.getDimensionInt(context, Dimen.feed_margin_img_top);
        layoutParams.rightMargin = DimenCache.getDimensionInt(context, Dimen.feed_margin_left_right);
        // Index -1 appends the content block to the root after any existing children.
        rootLayout.addView(content, -1, layoutParams);

        layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.BELOW, content.getId());
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        // The dislike button sits under the content block at the right, and the info view below is
        // placed LEFT_OF it so the two share one row.
        rootLayout.addView(dislikeButton, layoutParams);

        infoView = new WkFeedNewsInfoView(context);
        infoView.setId(ViewIds.feed_item_info);
        layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                DimenCache.getDimensionInt(context, Dimen
                .feed_height_info));
        layoutParams.addRule(RelativeLayout.BELOW, content.getId());
        layoutParams.addRule(RelativeLayout.LEFT_OF, dislikeButton.getId());
        layoutParams.leftMargin = DimenCache.getDimensionInt(context, Dimen.feed_margin_left_right);
        layoutParams.rightMargin = DimenCache.getDimensionInt(context, Dimen.feed_margin_left_right);
        rootLayout.addView(infoView, -1, layoutParams);
    }

    @Override
    public void setDataToView(FeedItemModel model) {
        // The superclass binds first, and a null model leaves this card's own views unchanged.
        super.setDataToView(model);
        if (model != null) {
            titleView.setText(ApkUtils.htmlToSpanned(model.getContent()), TextView.BufferType.SPANNABLE);
            // Items already opened show the read title colour; the others use the model's layout
            // colour.
            if (model.isFollowed()) {
                titleView.setTextColor(getResources().getColor(ColorAndDrawableIds.feed_title_text_read));
            } else {
                titleView.setTextColor(model.getLayoutColor());
            }
            downloadDesc.setText(model.getAppDesc());
            // The button state comes from the same download status that selects the action on tap.
            setDownloadStatus(model.getDownloadStatus());
            infoView.setDataToView(model.getMergedActions());
        }
    }

    @Override
    public void onClick(View v) {
        // Status 6 makes a card tap do nothing. For the other statuses the message depends on the
        // status, and only OK runs the action; Cancel just closes the dialog.
        if (newsData.getDownloadStatus() != 6) {
            AlertDialogBuilder builder = new AlertDialogBuilder(context);
            builder.setTitle(StringRes.feed_download_dlg_title);
            builder.setMessage(getDownloadDlgMsgResId());
            builder.setPositiveButton(StringRes.feed_btn_ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    removeWithAnimation();
                }
            });
            builder.setNegativeButton(StringRes.feed_btn_cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.create();
            builder.show();

            // The item is marked read and the event is posted as soon as the dialog is shown,
            // whether the user then picks OK or Cancel.
            newsData.setFollowed(true);
            titleView.setTextColor(getResources().getColor(ColorAndDrawableIds.feed_title_text_read));

            FeedActionEvent event = new FeedActionEvent();
            event.tabId = getChannelId();
            event.item = newsData;
            event.action = 3;
            FeedEventReporter.getInstance().postDetailEvent(event);
        }
    }

    @Override
    public void onItemShown() {
        super.onItemShown();
        // Only the first image URL is used as the image. A null or empty list, or an empty first
        // entry, leaves the image untouched.
        if (newsData.getImageList() != null && newsData.getImageList().size() > 0) {
            String imageUrl = newsData.getImageList().get(0);
            if (!TextUtils.isEmpty(imageUrl)) {
              image.loadImage(imageUrl, DimenCache.getDimensionInt(
                      context, Dimen.feed_size_download_img),
                      DimenCache.getDimensionInt(context, Dimen.feed_size_download_img));
            }
        }
    }

    @Override
    public void onRecycle() {
        super.onRecycle();
        // Clears the old bitmap so a recycled card shows no stale image before onItemShown loads
        // the next one.
        image.setImageDrawable(null);
    }

    @Override
    public void onHide() {
        super.onHide();
        // Re-applies the current download status, so the button matches any change made
        // since the last bind.
        setDownloadStatus(newsData.getDownloadStatus());
    }

    /**
     * Picks the dialog message for the current status: 2 gives pause, 3 resume and 4 install.
     * Status 1, status 5 and any other value keep the plain download message, so a card tap on an
     * installed app (5) shows that message before OK opens the app.
     */
    private int getDownloadDlgMsgResId() {
        int resId = StringRes.feed_download_dlg_msg;
        switch (newsData.getDownloadStatus()) {
            case 1:
                resId = StringRes.feed_download_dlg_msg;
                break;
            case 2:
                resId = StringRes.feed_download_dlg_msg_pause;
                break;
            case 3:
                resId = StringRes.feed_download_dlg_msg_resume;
                break;
            case 4:
                resId = StringRes.feed_download_dlg_msg_install;
                break;
        }
        return resId;
    }

    /**
     * Resets the background and text colour first, so a card reused from another status does not
     * keep the old colours. Unmatched statuses, such as 0 or 7, keep the default colours and leave
     * the label as it was.
     */
    private void setDownloadStatus(int status) {
        downloadButton.setBackgroundResource(Drawable2.feed_download_btn_bg);
        downloadButton.setTextColor(getResources().getColor(ColorAndDrawableIds.feed_download_text));
        int bgColor = getResources().getColor(ColorAndDrawableIds.feed_download_bg);
        int borderColor = getResources().getColor(ColorAndDrawableIds.feed_download_pendding_bg);
        switch (status) {
            case 1:
                downloadButton.setText(StringRes.feed_download);
                bgColor = getResources().getColor(ColorAndDrawableIds.feed_download_bg);
                borderColor = getResources().getColor(ColorAndDrawableIds.feed_download_pendding_bg);
                break;
            case 2:
            // Status 6 gets the same label and colours as status 2.
            case 6:
                downloadButton.setText(StringRes.feed_download_pause);
                downloadButton.setTextColor(getResources().getColor(ColorAndDrawableIds.feed_downloaded_text));
                bgColor = getResources().getColor(ColorAndDrawableIds.feed_downloading_bg);
                borderColor = getResources().getColor(ColorAndDrawableIds.feed_downloading_bg);
                break;
            case 3:
                downloadButton.setText(StringRes.feed_download_resume);
                bgColor = getResources().getColor(ColorAndDrawableIds.feed_download_pause_bg);
                borderColor = getResources().getColor(ColorAndDrawableIds.feed_download_pause_bg);
                break;
            case 4:
                downloadButton.setText(StringRes.feed_download_install);
                downloadButton.setTextColor(getResources().getColor(ColorAndDrawableIds.feed_downloaded_text));
                bgColor = getResources().getColor(ColorAndDrawableIds.feed_downloaded_bg);
                borderColor = getResources().getColor(ColorAndDrawableIds.feed_downloaded_bg);
                break;
            case 5:
                downloadButton.setText(StringRes.feed_attach_download_installed);
                downloadButton.setTextColor(getResources().getColor(ColorAndDrawableIds.feed_downloaded_text));
                bgColor = getResources().getColor(ColorAndDrawableIds.feed_downloaded_bg);
                borderColor = getResources().getColor(ColorAndDrawableIds.feed_downloaded_bg);
                break;
        }

        // mutate() gives this button its own drawable state, so tinting it does not recolour other
        // views that share the feed_download_btn_bg resource. Backgrounds that are not
        // GradientDrawable keep their resource colours.
        Drawable btnBg = downloadButton.getBackground();
        if (btnBg instanceof GradientDrawable) {
            GradientDrawable gd = (GradientDrawable) btnBg.mutate();
            gd.setColor(bgColor);
            gd.setStroke(DimenCache.getDimensionInt(context, Dimen.feed_width_border_stroke), borderColor);
        }
    }

    /**
     * Runs the action for the current status: start, pause, resume, install or open. It does not
     * change the status for cases 1 to 3 or for a successful install. Statuses 6 and above do
     * nothing here.
     */
    private void removeWithAnimation() {
        switch (newsData.getDownloadStatus()) {
            case 1:
                // start download;
                newsData.setOriginUrl("ad_app_feed");
                // The origin URL is set first so the download call sees it. The click is then
                // reported as "ddlcli" with a JSON body of the feed id and tab id.
                AdDownloadHelper.startDownload(newsData, loader, getChannelId());
                //发送 点击统计
                HashMap<String, String> cliextra = new HashMap<String, String>();
                cliextra.put("id", newsData.getFeedId());
                cliextra.put("tabId", getChannelId());
                AnalyticsReporter.getInstance().onEvent("ddlcli", new JSONObject(cliextra).toString());
                break;
            case 2:
                // pause download
                AdDownloadHelper.pauseDownload(newsData, loader);
                break;
            case 3:
                // resume download
                AdDownloadHelper.resumeDownload(newsData, loader);
                break;
            case 4:
                // A failed install sets both the model and the button back to status 1, so the
                // next tap starts a new download.
                if (!AdDownloadHelper.installApk(newsData)) {
                    // install failed: fall back to the initial status
                    newsData.setDownloadStatus(1);
                    setDownloadStatus(1);
                }
                break;
            case 5:
                // 打开App
                ApkUtils.launchApp(context, newsData.getPackageName());
                //发送 点击统计
                HashMap<String, String> opentra = new HashMap<String, String>();
                // The package name is used both for opening the app and in the
                // "pkg" field.
                opentra.put("id", newsData.getFeedId());
                opentra.put("pkg", newsData.getPackageName());
                opentra.put("tabId", getChannelId());
                // Reports the open as "ddlopen" with the feed id, package name and tab id.
                AnalyticsReporter.getInstance().onEvent("ddlopen", new JSONObject(opentra).toString());
                break;
        }
    }
}
