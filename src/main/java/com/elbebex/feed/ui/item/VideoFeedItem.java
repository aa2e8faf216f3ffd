/*
 * Builds a full-width video card: the player at the top, then a white info bar with a title or
 * share buttons on the left and comment, favourite and more icons on the right. setDataToView
 * binds the item, resets the share row and installs a play listener. Starting playback slides the
 * share buttons in, and the end of playback swaps back to the title. Taps on the info strip, the
 * comment area and the card itself open video comments with different flags, or fall back to the
 * parent's click. As a VideoAdCallback, createTipDialog fetches a new video ad and preloads its
 * image on success.
 */
package com.elbebex.feed.ui.item;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elbebex.comment.dialog.ShareDialog;
import com.elbebex.feed.FeedResources;
import com.elbebex.feed.core.callback.Callback;
import com.elbebex.feed.core.channel.DcReport;
import com.elbebex.feed.core.layout.ApkUtils;
import com.elbebex.feed.core.layout.DimenCache;
import com.elbebex.feed.core.model.FeedItemModel;
import com.elbebex.feed.core.util.DimenUtils;
import com.elbebex.feed.core.util.StringUtils;
import com.elbebex.feed.task.FeedTasks;
import com.elbebex.feed.video.JCVideoPlayer;
import com.elbebex.feed.video.JCVideoPlayerStandard;
import com.elbebex.feed.video.ad.VideoAdCallback;
import com.elbebex.feed.video.ad.WkVideoAdModel;

import java.util.List;

/**
 * Video feed item
 *
 */
public class VideoFeedItem extends FeedNewsItemView implements VideoAdCallback {

    /**
     * Created once in initView with this card as its parent and ad listener. It gets a new
     * PlayListener and setUp call on each bind.
     */
    private JCVideoPlayer videoPlayer;

    /**
     * Left side of the info bar. It shows the trimmed title and is hidden while the share row is
     * up.
     */
    private TextView userInfoView;

    /**
     * Filled from getViewCount() with a fixed suffix; hidden when that count is zero or below.
     */
    private TextView commentCountView;
    /**
     * The icon follows isHot(): the faved drawable when true. It is refreshed on bind, on tap and
     * in reportShown.
     */
    private ImageView favorView;
    private ImageView moreView;

    /**
     * The last ShareDialog opened by the more button; null until then. shareTo dismisses it after
     * a successful share.
     */
    private ShareDialog commentDialog;

    /**
     * The share row, swapped in for userInfoView while playing and hidden on every bind.
     */
    private LinearLayout shareLayout;
    private View momentShareView;
    private View wechatShareView;

    public VideoFeedItem(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        // The inherited divider is removed, so this card is drawn without it.
        this.removeView(dividerView);
        // video player
        videoPlayer = new JCVideoPlayerStandard(context);
        videoPlayer.setParent(this);
        videoPlayer.setOnVideoAdListener(this);
        videoPlayer.setId(FeedResources.ViewIds.feed_item_videoplayer);
        // The player spans the full screen width and is width / 1.78 tall. On a screen 1080 pixels
        // wide that is (int)(1080 / 1.78) = 606 pixels.
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        RelativeLayout.LayoutParams videoParams = new RelativeLayout.LayoutParams(screenWidth,
                (int) (((float) screenWidth) / 1.78f));
        videoParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        rootLayout.addView(videoPlayer, videoParams);

        LinearLayout infoLayout = new LinearLayout(context);
        infoLayout.setOrientation(LinearLayout.VERTICAL);
        // Tapping the info strip records the show rank and opens the video detail.
        // Unlike the comment area and onClick, it checks only isVerified(), not getCategory() ==
        // 3.
        infoLayout.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Verified items open comments with both flags false. Unverified items go to this
                // card's onClick, which hands them to the parent because they fail its isVerified
                // check.
                if (newsData.isVerified()) {
                    newsData.setShowRank(getShowRank());
                    ApkUtils.openVideoComments(context, newsData, getChannelId(), false, false);
                } else {
                    VideoFeedItem.this.onClick(v);
                }
            }
        });
        RelativeLayout.LayoutParams infoParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        infoParams.addRule(RelativeLayout.BELOW, videoPlayer.getId());
        rootLayout.addView(infoLayout, infoParams);

        // A white bar of fixed height that holds the share container on the left and the icon
        // group on the right.
        RelativeLayout topInfoLayout = new RelativeLayout(context);
        topInfoLayout.setBackgroundColor(getResources().getColor(FeedResources.ColorAndDrawableIds.feed_white));
        LinearLayout.LayoutParams topInfoParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, DimenCache.getDimensionInt(context,
                        FeedResources.Dimen.feed_video_info_height));
        infoLayout.addView(topInfoLayout, topInfoParams);

        LinearLayout infoIconLayout = new LinearLayout(context);
        infoIconLayout.setOrientation(LinearLayout.HORIZONTAL);
        // The id is needed because initShareLayout, called next, lays the share container out
        // LEFT_OF this group.
        infoIconLayout.setId(FeedResources.ViewIds.feed_video_info_btn);
        RelativeLayout.LayoutParams infoIconParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        infoIconParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        infoIconParams.addRule(RelativeLayout.CENTER_VERTICAL);
        topInfoLayout.addView(infoIconLayout, infoIconParams);

        // Must run after infoIconLayout has its id, since the share container's LEFT_OF rule reads
        // it.
        initShareLayout(topInfoLayout, infoIconLayout);

        LinearLayout commentLayout = new LinearLayout(context);
        commentLayout.setPadding(0,
                0,
                DimenCache.getDimensionInt(context, FeedResources.Dimen.feed_video_info_cmt_margin),
                0);
        // Opens the detail with true as the fourth argument, only for verified items with category
        // 3; everything else falls back to this item's onClick.
        commentLayout.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (newsData.isVerified() && newsData.getCategory() == 3) {
                    newsData.setShowRank(getShowRank());
                    ApkUtils.openVideoComments(context, newsData, getChannelId(), true, false);
                } else {
                    VideoFeedItem.this.onClick(v);
                }
            }
        });
        // This one params object is shared by commentLayout, commentView, favorView and moreView,
        // so changing it affects all four.
        LinearLayout.LayoutParams dividerPadding = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        dividerPadding.gravity = Gravity.CENTER_VERTICAL;
        infoIconLayout.addView(commentLayout, dividerPadding);

        ImageView commentView = new ImageView(context);
        commentView.setImageResource(FeedResources.Drawable2.feed_ic_action_comment);
        commentLayout.addView(commentView, dividerPadding);

        commentCountView = new TextView(context);
        commentCountView.setTextColor(0xff333333);
        // The one-argument setTextSize takes sp, so 12 scales with the user's font size setting.
        commentCountView.setTextSize(12.0f);
        commentCountView.setMaxLines(1);
        LinearLayout.LayoutParams cmtPadding = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        cmtPadding.gravity = Gravity.CENTER_VERTICAL;
        cmtPadding.leftMargin = DimenCache.getDimensionInt(context, FeedResources.Dimen.feed_video_info_cmt_cnt_margin);
        commentLayout.addView(commentCountView, cmtPadding);

        favorView = new ImageView(context);
        favorView.setImageResource(FeedResources.Drawable2.feed_icon_star_selector);
        favorView.setPadding(
                DimenCache.getDimensionInt(context, FeedResources.Dimen.feed_video_info_fav_margin_left_right),
                DimenCache.getDimensionInt(context, FeedResources.Dimen.feed_video_info_fav_margin_top_bottom),
                DimenCache.getDimensionInt(context, FeedResources.Dimen.feed_video_info_fav_margin_left_right),
                DimenCache.getDimensionInt(context, FeedResources.Dimen.feed_video_info_fav_margin_top_bottom));
        // Each tap toggles isHot. Only turning it on stores the show rank and reports "Favor".
        // syncFavorite runs in both directions.
        favorView.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                newsData.setHot(!newsData.isHot());
                if (newsData.isHot()) {
                    newsData.setShowRank(getShowRank());
                    DcReport.reportDetailAction("Favor", newsData.getToken(), newsData
                            .getNewsId(), newsData.getDataType(), newsData.getCategory(),
                            ""
                    );
                    favorView.setImageResource(FeedResources.Drawable2.feed_video_faved);
                } else {
                    favorView.setImageResource(FeedResources.Drawable2.feed_video_fav);
                }
                // toggleFavorite runs after isHot has been flipped, so it sees the new state.
                ApkUtils.toggleFavorite(context, newsData);
            }
        });
        infoIconLayout.addView(favorView, dividerPadding);

        moreView = new ImageView(context);
        moreView.setImageResource(FeedResources.Drawable2.feed_ic_action_more);
        moreView.setPadding(
                DimenCache.getDimensionInt(context, FeedResources.Dimen.feed_dp_12),
                DimenCache.getDimensionInt(context, FeedResources.Dimen.feed_video_info_fav_margin_top_bottom),
                DimenCache.getDimensionInt(context, FeedResources.Dimen.feed_dp_18),
                DimenCache.getDimensionInt(context, FeedResources.Dimen.feed_video_info_fav_margin_top_bottom));
        // The more button stores the show rank and reports "lizard" on top of opening the
        // ShareDialog through removeWithAnimation.
        moreView.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                removeWithAnimation();
                newsData.setShowRank(getShowRank());
                DcReport.reportClickShare("lizard", newsData);
            }
        });
        infoIconLayout.addView(moreView, dividerPadding);
        favorView.setVisibility(GONE);
    }

    /**
     * Inflates the share container with no parent, so its root layout params are dropped and
     * shareParams supplies them when it is added. It also assigns userInfoView, momentShareView,
     * wechatShareView and shareLayout, which setDataToView and the play callbacks use, so it must
     * run before any bind.
     */
    private void initShareLayout(RelativeLayout topInfoLayout, LinearLayout infoIconLayout) {
        FrameLayout shareContainer = (FrameLayout) View.inflate(context,
                FeedResources.LayoutIds.feed_video_lite_share, null
        );

        userInfoView = (TextView) shareContainer.findViewById(FeedResources.ViewIds.feed_video_user_info);
        momentShareView = shareContainer.findViewById(FeedResources.ViewIds.feed_video_lite_share_moment);
        momentShareView.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                shareTo(1);

            }
        });
        wechatShareView = shareContainer.findViewById(FeedResources.ViewIds.feed_video_lite_share_wechat);
        wechatShareView.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                shareTo(0);

            }
        });
        shareLayout = (LinearLayout) shareContainer.findViewById(FeedResources.ViewIds.feed_video_lite_share_lay);
        // Hidden at first; the share row appears only once playback starts.
        shareLayout.setVisibility(GONE);
        RelativeLayout.LayoutParams shareParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        shareParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        shareParams.addRule(RelativeLayout.CENTER_VERTICAL);
        shareParams.addRule(RelativeLayout.LEFT_OF, infoIconLayout.getId());
        shareParams.leftMargin = DimenCache.getDimensionInt(context, FeedResources.Dimen.feed_margin_left_right);
        topInfoLayout.addView(shareContainer, shareParams);
    }

    @Override
    public void setDataToView(FeedItemModel model) {
        // Every field below is read from newsData after super has run, and a null model leaves the
        // card unchanged. Visibility changes only when it differs from the current state.
        super.setDataToView(model);
        if (model != null) {
            if (!TextUtils.isEmpty(newsData.getTitleTrimmed())) {
                if (userInfoView.getVisibility() != View.VISIBLE) {
                    userInfoView.setVisibility(View.VISIBLE);
                }
                userInfoView.setText(newsData.getTitleTrimmed());
            } else if (userInfoView.getVisibility() != View.GONE) {
                userInfoView.setVisibility(View.GONE);
            }
            if (newsData.getViewCount() > 0) {
                if (commentCountView.getVisibility() != View.VISIBLE) {
                    commentCountView.setVisibility(View.VISIBLE);
                }
                commentCountView.setText(StringUtils.formatCount(newsData.getViewCount()) + "评论");
            } else if (commentCountView.getVisibility() != View.GONE) {
                commentCountView.setVisibility(View.GONE);
            }
            if (newsData.isHot()) {
                favorView.setImageResource(FeedResources.Drawable2.feed_video_faved);
            } else {
                favorView.setImageResource(FeedResources.Drawable2.feed_video_fav);
            }
            // The share row and both button animations are reset on each bind, so a recycled card
            // starts on the title side.
            shareLayout.setVisibility(GONE);
            momentShareView.clearAnimation();
            wechatShareView.clearAnimation();
            // A new listener replaces the previous one on each bind. Only onPlay and onEnd act:
            // the first shows the share row, the second shows the title.
            videoPlayer.setOnPlayListener(new JCVideoPlayer.PlayListener() {

                @Override
                public void onPlay() {
                    showShareView();
                }

                @Override
                public void onPause() {

                }

                @Override
                public void onEnd() {
                    showUserInfo();
                }

                @Override
                public void onPlayItem(FeedItemModel itemModel) {

                }

                @Override
                public void onPrepareDone() {

                }

                @Override
                public void onEnterFullscreen() {

                }

                @Override
                public void onExitFullscreen() {

                }

                @Override
                public boolean shouldInterceptPlay() {
                    return false;
                }
            });
            // Passes mode 1, where NewsFeedItem passes 0, with the item and channel id as extra
            // objects.
            videoPlayer.setUp(newsData.getVideoUrl(), 1, new Object[]{newsData,
                    getChannelId()});
        }
    }

    private void showUserInfo() {
        // Called when playback ends. It shows the title view even if setDataToView hid it because
        // the title was empty.
        shareLayout.setVisibility(GONE);
        userInfoView.setVisibility(VISIBLE);
    }

    private void showShareView() {
        // The visibility check stops repeated onPlay calls from replaying the slide animation.
        if (shareLayout.getVisibility() != VISIBLE) {
            shareLayout.setVisibility(VISIBLE);
            userInfoView.setVisibility(GONE);
            playSlideAnimation(momentShareView, 0);
            // The second button starts 30 dp further left, so the two buttons slide in one after
            // the other.
            playSlideAnimation(wechatShareView, 30);
        }
    }

    public void playSlideAnimation(View view, int nextY) {
        // The view starts dpToPx(16 + nextY) pixels to the left of its place, 46 dp for nextY 30,
        // and slides back over 150 ms.
        float fromXDelta = 0 - DimenUtils.dpToPx(16 + nextY);
        float fromYDelta = view.getY();
        float toYDelta = view.getY();
        TranslateAnimation animation = new TranslateAnimation(fromXDelta, 0.0f, fromYDelta, toYDelta);
        animation.setDuration(150);
        view.setAnimation(animation);
        view.startAnimation(animation);
    }

    /**
     * A verified item with category 3 opens the detail with the last flag true; any other item
     * gets the parent's click handling.
     */
    @Override
    public void onClick(View v) {
        if (newsData.isVerified() && newsData.getCategory() == 3) {
            newsData.setShowRank(getShowRank());
            ApkUtils.openVideoComments(context, newsData, getChannelId(), false, true);
        } else {
            super.onClick(v);
        }
    }

    /**
     * The first image, when present and non-empty, is passed to the player. A null or empty
     * list sends nothing.
     */
    @Override
    public void onItemShown() {
        super.onItemShown();
        if (newsData.getImageList() != null && newsData.getImageList().size() > 0) {
            String imageUrl = newsData.getImageList().get(0);
            if (!TextUtils.isEmpty(imageUrl)) {
                videoPlayer.onCustomEvent(imageUrl);

            }
        }
    }

    @Override
    public void onRecycle() {
        super.onRecycle();
        // Resets the player when the card is recycled.
        videoPlayer.onReset();
    }

    @Override
    public void reportShown() {
        super.reportShown();
        // Each time the card is reported shown, the player resumes and the favourite icon is set
        // again from isHot.
        videoPlayer.onHostResume();
        if (newsData.isHot()) {
            favorView.setImageResource(FeedResources.Drawable2.feed_video_faved);
        } else {
            favorView.setImageResource(FeedResources.Drawable2.feed_video_fav);
        }

    }

    public void ensurePopupWindow() {
        // Only passes a host pause to the player.
        videoPlayer.onHostPause();
    }

    public void removeWithAnimation() {
        // Creates a new ShareDialog on each call and keeps it in commentDialog, replacing any
        // earlier one.
        commentDialog = new ShareDialog(context);
        commentDialog.bindNews(newsData, this);
        commentDialog.updateContent(101, "lizard");
        commentDialog.show();
    }

    // style 1 shares to moments, 0 to a WeChat chat
    private void shareTo(int style) {
        // The first image, or null if there is none, is used as the share image. A style other
        // than 0 or 1 sends no report but still reaches shareToWeixin.
        newsData.setShowRank(getShowRank());
        List<String> mList = newsData.getImageList();
        String url = null;
        if (mList != null && mList.size() > 0) {
            url = mList.get(0);
        }
        if (style == 1) {
            DcReport.reportShare("moments", newsData, "blank");
        } else if (style == 0) {
            DcReport.reportShare("weixin", newsData, "blank");
        }
        // The dialog is dismissed only when shareToWeixin returns true and a dialog has been
        // opened.
        if (ApkUtils.shareToWeixin(context, style, newsData, url, "blank") && commentDialog !=
                null) {
            commentDialog.dismiss();
        }
    }

    @Override
    public void createTipDialog() {
        if (newsData != null) {
            // The item's ad model is cleared before the fetch, so the item holds no ad model while
            // the request runs.
            newsData.setVideoAdModel(null);
            FeedTasks.fetchVideoAd(getChannelId(),
                    1, newsData,
                    new Callback<WkVideoAdModel>() {
                        // Failures are ignored; the card keeps playing without an ad.
                        @Override
                        public void onFailure(Throwable t) {

                        }

                        @Override
                        public void onSuccess(WkVideoAdModel data) {
                            // On success only the player's ad image is preloaded; the returned
                            // model is not read here.
                            if (videoPlayer != null) {
                                videoPlayer.preloadAdImage();
                            }
                        }
                    });
        }
    }

    @Override
    public void onAdPause() {

    }

    @Override
    public void onAdComplete() {

    }
}
