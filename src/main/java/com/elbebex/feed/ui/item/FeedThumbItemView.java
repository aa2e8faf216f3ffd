/*
 * Builds and binds a feed list item with a small image on the right, the title on the left, and an
 * info row, a dislike button and an optional attach row below. The constructor builds the whole
 * view tree once in ensurePopupWindow, using the root layout, dislike button and image sizes
 * inherited from the parent class. setDataToView fills the title, colours, badges and attach row
 * from a FeedItemModel, while the handlers read the inherited newsData. The thumbnail is loaded
 * only in onItemShown and cleared in onRecycle. Attach-row taps dispatch on the action type, and
 * type 3 goes on to removeWithAnimation, which dispatches on the download status.
 */
package com.elbebex.feed.ui.item;

import android.content.Context;
import android.text.TextUtils;
import android.text.TextUtils.TruncateAt;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TextView.BufferType;

import com.elbebex.feed.FeedResources.ColorAndDrawableIds;
import com.elbebex.feed.FeedResources.Dimen;
import com.elbebex.feed.FeedResources.ViewIds;
import com.elbebex.feed.core.channel.AdDownloadHelper;
import com.elbebex.feed.core.channel.FeedEventReporter;
import com.elbebex.feed.core.layout.ApkUtils;
import com.elbebex.feed.core.layout.DimenCache;
import com.elbebex.feed.core.layout.TimeFormatter;
import com.elbebex.feed.core.model.FeedActionEvent;
import com.elbebex.feed.core.model.FeedItemModel;
import com.elbebex.feed.ui.widget.WkFeedAttachInfoViewEx;
import com.elbebex.feed.ui.widget.WkFeedNewsInfoView;
import com.elbebex.feed.ui.widget.WkFeedPhotoSumTextView;
import com.elbebex.feed.ui.widget.WkFeedVideoTimeView;
import com.elbebex.feed.ui.widget.WkImageView;

/**
 * 右图左文
 */
public class FeedThumbItemView extends FeedNewsItemView {
    /**
     * Sized to multiImageWidth by multiImageHeight, the same size later requested in onItemShown.
     */
    private WkImageView thumbnail;// 小图
    private WkFeedVideoTimeView videoTime;
    /**
     * Shares the bottom-right corner and margins with videoTime, so when both are visible they sit
     * in the same spot.
     */
    private WkFeedPhotoSumTextView photoSum;
    private WkFeedAttachInfoViewEx attachInfo;

    public FeedThumbItemView(Context context) {
        super(context);
        // This runs straight after the parent constructor, so every inherited field it touches
        // (context, rootLayout, dislikeButton, multiImageWidth, multiImageHeight) must already be
        // set by then.
        ensurePopupWindow();
    }

    private void ensurePopupWindow() {
        RelativeLayout contentLayout = new RelativeLayout(context);
        // The id is required because dislikeButton and infoView are placed BELOW this layout by
        // id.
        contentLayout.setId(ViewIds.feed_item_content);

        // layout for images
        FrameLayout imgLayout = new FrameLayout(context);
        imgLayout.setId(ViewIds.feed_item_imagelayout);
        RelativeLayout.LayoutParams imgLp = new RelativeLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // The image column is pinned to the right edge and centred vertically, so the text column
        // beside it takes whatever width is left.
        imgLp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        imgLp.addRule(RelativeLayout.CENTER_VERTICAL);
        imgLp.leftMargin = DimenCache.getDimensionInt(context, Dimen.feed_margin_img_left);
        contentLayout.addView(imgLayout, imgLp);

        thumbnail = new WkImageView(context);
        thumbnail.setId(ViewIds.feed_item_image1);
        FrameLayout.LayoutParams thumbnailLp = new FrameLayout.LayoutParams(multiImageWidth, multiImageHeight);
        imgLayout.addView(thumbnail, thumbnailLp);
        videoTime = new WkFeedVideoTimeView(context);
        FrameLayout.LayoutParams videoTimeLp = new FrameLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        videoTimeLp.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        videoTimeLp.rightMargin = DimenCache.getDimensionInt(context, Dimen.feed_margin_video_time);
        videoTimeLp.bottomMargin = DimenCache.getDimensionInt(context, Dimen.feed_margin_video_time);
        imgLayout.addView(videoTime, videoTimeLp);
        
        photoSum = new WkFeedPhotoSumTextView(context);
        FrameLayout.LayoutParams photoSumlp = new FrameLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        photoSumlp.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        photoSumlp.rightMargin = DimenCache.getDimensionInt(context, Dimen.feed_margin_video_time);
        photoSumlp.bottomMargin = DimenCache.getDimensionInt(context, Dimen.feed_margin_video_time);
        // The height is fixed to the video-time badge height, so the photo count badge matches the
        // duration badge.
        photoSumlp.height = DimenCache.getDimensionInt(getContext(), Dimen.feed_height_video_time);
        imgLayout.addView(photoSum, photoSumlp);

        // layout for title and info
        RelativeLayout leftLayout = new RelativeLayout(context);
        RelativeLayout.LayoutParams leftLp = new RelativeLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // LEFT_OF refers to imgLayout by its id, which is why imgLayout is given an id above.
        leftLp.addRule(RelativeLayout.LEFT_OF, imgLayout.getId());
        leftLp.addRule(RelativeLayout.CENTER_VERTICAL);
        contentLayout.addView(leftLayout, leftLp);

        titleView = new TextView(context);
        titleView.setId(ViewIds.feed_item_title);
        titleView.setIncludeFontPadding(false);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimenCache.getDimension(context,
                Dimen.feed_text_size_title));
        // Long titles stop at three lines and end with an ellipsis, which keeps the text column
        // from growing much taller than the thumbnail.
        titleView.setMaxLines(3);
        titleView.setEllipsize(TruncateAt.END);
        RelativeLayout.LayoutParams titleLp = new RelativeLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        titleLp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        leftLayout.addView(titleView, titleLp);

        RelativeLayout.LayoutParams contentLp = new RelativeLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        contentLp.leftMargin = DimenCache.getDimensionInt(context, Dimen.feed_margin_left_right);
        contentLp.topMargin = DimenCache.getDimensionInt(context, Dimen.feed_margin_img_top);
        contentLp.rightMargin = DimenCache.getDimensionInt(context, Dimen.feed_margin_left_right);
        rootLayout.addView(contentLayout, LayoutParams.MATCH_PARENT, contentLp);
        
        // dislike button
        RelativeLayout.LayoutParams dislikeLp = new RelativeLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        dislikeLp.addRule(RelativeLayout.BELOW, contentLayout.getId());
        dislikeLp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        // dislikeButton comes from the parent class and is placed below the content at the right
        // edge; infoView and attachInfo are positioned relative to its id.
        rootLayout.addView(dislikeButton, dislikeLp);

        infoView = new WkFeedNewsInfoView(context);
        infoView.setId(ViewIds.feed_item_info);
        RelativeLayout.LayoutParams infoLp = new RelativeLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                DimenCache.getDimensionInt(context, Dimen.feed_height_info));
        infoLp.addRule(RelativeLayout.BELOW, contentLayout.getId());
        // The info row fills the width between the left margin and the dislike button, directly
        // under the content.
        infoLp.addRule(RelativeLayout.LEFT_OF, dislikeButton.getId());
        infoLp.leftMargin = DimenCache.getDimensionInt(context, Dimen.feed_margin_left_right);
        infoLp.rightMargin = DimenCache.getDimensionInt(context, Dimen.feed_margin_left_right);
        rootLayout.addView(infoView, LayoutParams.MATCH_PARENT, infoLp);

        attachInfo = new WkFeedAttachInfoViewEx(context);
        // The attach row starts hidden and is shown only by setDataToView when the action type is
        // not 0.
        attachInfo.setVisibility(View.GONE);
        attachInfo.setAttachInfoClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Action types 1 to 4 each pick an action, and any other value does nothing. The
                // event below is reported with action 11 whatever the code.
                switch (newsData.getActionType()) {
                    case 1:
                        // Stores the item's current rank on the model before the model is handed
                        // to openFeedUrl.
                        newsData.setShowRank(getShowRank());
                        ApkUtils.openFeedUrl(context, newsData, newsData.getActionUrl(), getChannelId());
                        break;
                    case 2:
                        showTip(newsData.getActionUrl());
                        break;
                    case 3:
                        removeWithAnimation();
                        break;
                    case 4:
                        ApkUtils.openUrl(context, newsData.getTel());
                        break;
                    default:
                        break;
                }
                FeedActionEvent actionEvent = new FeedActionEvent();
                actionEvent.tabId = getChannelId();
                actionEvent.item = newsData;
                actionEvent.action = 11;
                FeedEventReporter.getInstance().postDetailEvent(actionEvent);
            }
        });
        RelativeLayout.LayoutParams attachInfoLp = new RelativeLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                DimenCache.getDimensionInt(context, Dimen.feed_height_attach_info_ex));
        // The attach row is anchored below the dislike button, not below infoView, so it starts
        // under the dislike button's bottom edge.
        attachInfoLp.addRule(RelativeLayout.BELOW, dislikeButton.getId());
        attachInfoLp.leftMargin = DimenCache.getDimensionInt(context, Dimen.feed_margin_left_right);
        attachInfoLp.rightMargin = DimenCache.getDimensionInt(context, Dimen.feed_margin_left_right);
        attachInfoLp.bottomMargin = DimenCache.getDimensionInt(context, Dimen.feed_margin_attach_info_bottom);
        rootLayout.addView(attachInfo, attachInfoLp);
    }

    @Override
    public void setDataToView(FeedItemModel data) {
        // The parent binds first, and the rest of this method runs only for non-null data, so a
        // null model leaves the views as they were.
        super.setDataToView(data);
        if (data != null) {
            // Content is treated as HTML and set as a spannable, so markup in it shows as styled
            // text.
            titleView.setText(ApkUtils.htmlToSpanned(data.getContent()), BufferType.SPANNABLE);
            // Followed items get the read colour, and others get the model's layout colour.
            // onClick sets the same flag, so the read colour stays after the item is bound again.
            if (data.isFollowed()) {
                titleView.setTextColor(getResources().getColor(ColorAndDrawableIds.feed_title_text_read));
            } else {
                titleView.setTextColor(data.getLayoutColor());
            }
            infoView.setDataToView(data.getMergedActions());
            // For example, a verified model with an image count of 5 passes 5 to the badge, and an
            // unverified one hides it.
            if (data.isVideoVerified()) {
                photoSum.setPhotoSum(data.getImageCount());
            } else {
                photoSum.setVisibility(View.GONE);
            }
            // A duration of 0 or less hides the badge; any positive duration is formatted and
            // shown.
            if (data.getVideoDuration() > 0) {
                videoTime.setVisibility(View.VISIBLE);
                videoTime.setTime(TimeFormatter.formatElapsedTime(data.getVideoDuration()));
            } else {
                videoTime.setVisibility(View.GONE);
            }
            // An action type of 0 means no attach row. Any other value shows it and binds the
            // model. The visibility checks skip calls that would not change the state.
            if (data.getActionType() == 0) {
                if (attachInfo.getVisibility() != View.GONE) {
                    attachInfo.setVisibility(View.GONE);
                }
            } else {
                if (attachInfo.getVisibility() != View.VISIBLE) {
                    attachInfo.setVisibility(View.VISIBLE);
                }
                // The model is bound on every call with a non-zero type, even when the row was
                // already visible.
                attachInfo.setDataToView(data);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The parent handles the tap first, and then the item is marked followed with the read
        // colour applied at once, without waiting for a new bind.
        super.onClick(v);
        newsData.setFollowed(true);
        titleView.setTextColor(getResources()
                .getColor(ColorAndDrawableIds.feed_title_text_read));
    }

    @Override
    public void onItemShown() {
        super.onItemShown();
        // Only the first URL in the image list is used, and a null or empty list, or an empty
        // first URL, loads nothing.
        if (newsData.getImageList() != null && newsData.getImageList().size() > 0) {
            String coverUrl = newsData.getImageList().get(0);
            if (!TextUtils.isEmpty(coverUrl)) {
                // The requested size matches the thumbnail's layout size set in ensurePopupWindow.
                thumbnail.loadImage(coverUrl, multiImageWidth, multiImageHeight);
            }
        }
    }

    @Override
    public void onRecycle() {
        super.onRecycle();
        // Clears the image so a recycled view does not keep showing the previous item's picture
        // until the next load.
        thumbnail.setImageDrawable(null);
    }

    @Override
    public void onHide() {
        super.onHide();
        // Rebinds the attach row from the current model, so a status changed while the item was
        // visible, such as the reset in removeWithAnimation, is reflected.
        attachInfo.setDataToView(newsData);
    }

    /**
     * Called only from the attach-row listener for action type 3. It reads and changes the
     * download state on newsData and uses the inherited loader for the download calls.
     */
    private void removeWithAnimation() {
        // The download status picks how the item is removed, and values outside 1 to 5 do nothing.
        switch (newsData.getDownloadStatus()) {
            case 1:
                AdDownloadHelper.startDownload(newsData, loader, getChannelId());
                break;
            case 2:
                AdDownloadHelper.pauseDownload(newsData, loader);
                break;
            case 3:
                AdDownloadHelper.resumeDownload(newsData, loader);
                break;
            case 4:
                // If installApk returns false, the status is set back to 1 and the row is rebound.
                // For example, a failed install at status 4 leaves the status at 1, and the next
                // tap on the row calls startDownload.
                if (!AdDownloadHelper.installApk(newsData)) {
                    newsData.setDownloadStatus(1);
                    attachInfo.setDataToView(newsData);
                }
                break;
            case 5:
                // Status 5 opens the app through the package name stored on the model.
                ApkUtils.launchApp(context, newsData.getPackageName());
                break;
            default:
                break;
        }
    }
}
