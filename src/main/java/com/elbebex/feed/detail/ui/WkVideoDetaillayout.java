/*
 * Runs the video detail screen: an inline player, a list of detail and comment rows, a comment
 * toolbar, a sliding reply panel, and loading and error views. showVideoDetail or one of its
 * variants binds an item, reuses or creates the player and starts the loading logo;
 * setVideoDetailInfo later shows the list or the error layout and supplies a missing video URL. A
 * DurationTimer measures play time, which is reported whenever the player is rebound or released.
 * Auto-play of related items follows the shared VideoPlayerManager flag hasCandidates, which
 * comment and share actions turn off. releaseVideo ends the screen and unregisters the comment
 * receiver set up at construction.
 */
package com.elbebex.feed.detail.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.belvodor.log.Logger;
import com.elbebex.comment.bean.CommentBean;
import com.elbebex.comment.bean.CommentReplyBean;
import com.elbebex.comment.dialog.ShareDialog;
import com.elbebex.comment.ui.CommentEditView;
import com.elbebex.comment.ui.CommentReplyContentView;
import com.elbebex.comment.ui.CommentReplyToolBar;
import com.elbebex.comment.ui.CommentToolBar;
import com.elbebex.core.OnlineConfigManager;
import com.elbebex.feed.FeedResources;
import com.elbebex.feed.core.activity.DurationTimer;
import com.elbebex.feed.core.callback.Callback;
import com.elbebex.feed.core.channel.DcReport;
import com.elbebex.feed.core.layout.ApkUtils;
import com.elbebex.feed.core.model.FeedItemModel;
import com.elbebex.feed.detail.info.DetailResult;
import com.elbebex.feed.task.FeedTasks;
import com.elbebex.feed.video.JCVideoPlayer;
import com.elbebex.feed.video.JCVideoPlayerStandard;
import com.elbebex.feed.video.PlayerRegistry;
import com.elbebex.feed.video.VideoPlayerManager;
import com.elbebex.feed.video.ad.VideoAdCallback;
import com.elbebex.feed.video.ad.WkVideoAdModel;

import java.util.ArrayList;
import java.util.List;

public class WkVideoDetaillayout extends FrameLayout implements View.OnClickListener, VideoAdCallback {
    private JCVideoPlayerStandard videoPlayer;
    private FrameLayout playerContainer;
    private WkVideoDetailListView detailListView;
    private View loadingLogo;
    private View lightingEffect;
    private View noNetLayout;
    private RelativeLayout commentReplyLayout;
    private CommentToolBar commentToolBar;
    private CommentReplyToolBar commentReplyToolBar;
    private CommentEditView commentEditView;
    private CommentEditView replyEditView;
    private CommentReplyContentView commentReplyContentView;
    private Animation slideInAnimation;
    private Animation slideOutAnimation;
    private Animation logoAnimation;
    private ImageView backButton;
  
    private FeedItemModel newsData;
    private String sourceTag;
    /**
     * Measures how long the current item is watched. It starts when a player is bound or the host
     * resumes, and stops on pause, rebind and release; updatePlayerSource reports its seconds.
     */
    private DurationTimer tracker = new DurationTimer();
    private boolean isNemo;
    private boolean isPush;
    private int screenWidth;
    private BroadcastReceiver commentReceiver;
    /**
     * Source label sent with the play-time report. showVideoDetail overwrites it with "nemo" or
     * "push", and updatePlayerSource replaces it with "lizard" when it is empty.
     */
    private String entryType;

    /**
     * Created lazily by showShareDialog and reused for later shares; releaseVideo dismisses it.
     */
    public ShareDialog shareDialog;
    
   
    private boolean fromComment;

    public WkVideoDetaillayout(Context context) {
        super(context);
        initViews();
    }

    public WkVideoDetaillayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public WkVideoDetaillayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Inflates the layout and wires every child once per instance. Every constructor calls it, so
     * each instance registers its comment receiver here and needs a matching releaseVideo to
     * unregister it.
     */
    private void initViews() {
        inflate(getContext(), FeedResources.LayoutIds.feed_video_detail_layout, this);

        // Cached for the player height; prepareVideoPlayer reads it again if this call gave zero.
        screenWidth = getResources().getDisplayMetrics().widthPixels;

        playerContainer = (FrameLayout) findViewById(FeedResources.ViewIds.video_play);
        detailListView = (WkVideoDetailListView) findViewById(FeedResources.ViewIds.video_detail_recycleview);
        detailListView.setVideoDetailLayout(this);

        commentEditView = (CommentEditView) findViewById(FeedResources.ViewIds.comment_edit_view);

        commentToolBar = (CommentToolBar) findViewById(FeedResources.ViewIds.toolBar_comment);
        // The toolbar is bound to the top-level edit box before its listeners are set; share,
        // bubble and text-input clicks come back to this layout's onClick.
        commentToolBar.bindEditView(commentEditView);
        commentToolBar.setShareListener(this);
        commentToolBar.setBubbleListener(this);
        commentToolBar.setTxtInputListener(this);
        // A submitted comment is appended to the list, and the list scrolls to the comment section
        // so the new entry is in view.
        commentToolBar.setOnSubmitListener(new CommentToolBar.OnSubmitListener() {
            @Override
            public void onSubmit(CommentBean commentBean) {
                detailListView.addComment(commentBean);
                detailListView.scrollToComments();
            }
        });
        // When commenting is forbidden, both the toolbar and the list's comment rows are hidden;
        // allowing it shows them again.
        commentToolBar.setOnForbidListener(new CommentToolBar.OnForbidListener() {
            @Override
            public void onForbid(boolean forbidden) {
                if (forbidden) {
                    commentToolBar.setVisibility(GONE);
                } else {
                    commentToolBar.setVisibility(VISIBLE);
                }
                detailListView.setShowComment(!forbidden);
            }
        });
        detailListView.setCommentToolBar(commentToolBar);
        noNetLayout = findViewById(FeedResources.ViewIds.no_net_lay);
        // Retry after a failed load: it reloads the comment count and the news, shows the list
        // again, and restarts the loading logo until setVideoDetailInfo hides it.
        noNetLayout.findViewById(FeedResources.ViewIds.error_refresh).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                commentToolBar.loadCommentCount();
                detailListView.reloadNews();
                showDetailList();
                startLogoAnimation();
            }
        });

        // 回复界面
        commentReplyLayout = (RelativeLayout) findViewById(FeedResources.ViewIds.video_comment_reply_layout);
        commentReplyContentView = (CommentReplyContentView) findViewById(FeedResources.ViewIds.comment_reply_content);
        replyEditView = (CommentEditView) findViewById(FeedResources.ViewIds.comment_reply_edit_view);
        commentReplyToolBar = (CommentReplyToolBar) findViewById(FeedResources.ViewIds.toolBar_comment_reply);
        // The reply toolbar shows no icons and writes into its own edit box, separate from the
        // top-level comment box.
        commentReplyToolBar.hideIcons();
        commentReplyToolBar.bindEditView(replyEditView);
        // New replies go into the reply panel's content view, not into the main list.
        commentReplyToolBar.setOnReplyListener(new CommentReplyToolBar.OnReplyListener() {
            @Override
            public void onReply(CommentReplyBean commentReplyBean) {
                commentReplyContentView.addReply(commentReplyBean);
                commentReplyContentView.scrollToComments();
            }
        });
        commentReplyContentView.setCommentToolBar(commentReplyToolBar);
        findViewById(FeedResources.ViewIds.layout_title_close).setOnClickListener(this);
        slideInAnimation = AnimationUtils.loadAnimation(
                getContext(), FeedResources.AnimationIds.feed_slide_in_from_bottom_400ms);

        slideOutAnimation = AnimationUtils.loadAnimation(
                getContext(), FeedResources.AnimationIds.feed_slide_out_to_bottom_400ms);
        // The slide-out only animates. Hiding the reply layout, clearing its content and
        // refreshing the list rows happen here once it ends, which is why hideReplyPanel only
        // starts the animation.
        slideOutAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                commentReplyLayout.setVisibility(GONE);
                commentReplyContentView.reset();
                if (detailListView != null) {
                    detailListView.notifyItemsChanged();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        // 返回按钮
        backButton = (ImageView) findViewById(FeedResources.ViewIds.video_back);
        backButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // backPress gets the first chance at the press; the hosting activity is finished
                // only when it returns false.
                if (!JCVideoPlayer.backPress()) {
                    ApkUtils.getActivity(getContext()).finish();
                }
            }
        });
       
        // loading效果
        loadingLogo = findViewById(FeedResources.ViewIds.shimmer_logo);
        loadingLogo.setOnClickListener(this);
        logoAnimation = AnimationUtils.loadAnimation(getContext(), FeedResources.AnimationIds.feed_logo_anim);
        lightingEffect = loadingLogo.findViewById(FeedResources.ViewIds.lighting_effect);

        // Fresh list for this screen: prepareVideoPlayer appends each shown item, and releaseVideo
        // sets the list back to null.
        VideoPlayerManager.getInstance().playedItems = new ArrayList<>();

        registerCommentReceiver();
    }

    

    /**
     * Entry for items opened from a comment. It records the entry type, then delegates with isNemo
     * false, so the type stays as given unless isPush is true, in which case showVideoDetail
     * replaces it with "push".
     */
    public void showVideoDetailFromComment(String contentTag, FeedItemModel newsItem,boolean fromComment,boolean autoPlay,boolean isPush,String entryType) {
    	this.fromComment = fromComment;
    	this.entryType = entryType;
		showVideoDetail(contentTag, newsItem, fromComment,false, autoPlay,isPush);
	}
    
    /**
     * Delegates with isNemo true, so showVideoDetail sets the entry type to "nemo"; fromComment
     * and isPush are false.
     */
    public void showVideoDetailAutoPlay(String contentTag, FeedItemModel newsItem,boolean autoPlay) {
        showVideoDetail(contentTag, newsItem, false,true, autoPlay,false);
    }

    /**
     * Binds one item to the whole screen. The item is stored before prepareVideoPlayer, which
     * appends it to the played list, and the player is set up with the item, the tag and the
     * autoPlay flag as extras. With no video URL yet, the player is put in state 1 instead of
     * being started, and setVideoDetailInfo starts it once the detail supplies a URL. The logo
     * animates until setVideoDetailInfo or hideLogoAnimation hides it.
     */
    public void showVideoDetail(String contentTag, FeedItemModel newsItem,boolean fromComment,boolean isNemo,boolean autoPlay,boolean isPush) {
        Logger.info("showVideoDetail");
        this.fromComment = fromComment;
        this.sourceTag = contentTag;
        this.newsData = newsItem;

        commentEditView.setNewsDataBean(newsData);
        commentToolBar.setNewsData(newsData);
        replyEditView.setNewsDataBean(newsData);
        commentReplyToolBar.setNewsData(newsData);

        prepareVideoPlayer();
        videoPlayer.setOnVideoAdListener(this);
        videoPlayer.setUp(newsItem.getVideoUrl(), 4,
                new Object[]{newsItem, contentTag, autoPlay});
        videoPlayer.setOnFavoriteClick(new ShareDialog.OnFavorChangedListener() {
            @Override
            public void onFavorChanged(boolean hot) {
                if (commentToolBar != null) {
                    commentToolBar.setFavorState(hot);
                }
            }
        });
        this.isNemo = isNemo;
        this.isPush = isPush;
        // Push is checked after nemo, so when both flags are true the entry type ends up as
        // "push".
        if(this.isNemo){
        	this.entryType = "nemo";
        }
        if(this.isPush){
        	this.entryType = "push";
        }
    	
        videoPlayer.setIsNemo(this.isNemo);
        if (TextUtils.isEmpty(newsItem.getVideoUrl())) {
            videoPlayer.setState(1);
        } else {
            videoPlayer.onClickStart();
        }

        // 自定义事件
        List<String> imageList = newsItem.getImageList();
        // Only the first image is passed. It is null when the list is null or empty.
        String imageUrl = imageList != null && imageList.size() > 0 ? imageList.get(0) : null;
        videoPlayer.onCustomEvent(imageUrl);

        // Only the auto-play callbacks do anything; the rest are empty.
        videoPlayer.setOnPlayListener(new JCVideoPlayer.PlayListener() {
            @Override
            public void onPlay() {

            }

            @Override
            public void onPause() {

            }

            @Override
            public void onEnd() {

            }

            // While related auto-play is on, the list may take over playback with its first item.
            // When auto-play is off or the list is gone, this returns false and the player plays
            // normally.
            @Override
            public boolean shouldInterceptPlay() {
                if (VideoPlayerManager.getInstance().hasCandidates && detailListView != null) {
                    return detailListView.autoPlayFirst();
                }

                return false;
            }

            @Override
            public void onPlayItem(FeedItemModel model) {
                if (detailListView != null) {
                    detailListView.autoPlayItem(model);
                }
            }

            // Once the player is ready, the list is asked to auto-play the candidate the manager
            // finds.
            @Override
            public void onPrepareDone() {
                if (detailListView != null) {
                    FeedItemModel model = VideoPlayerManager.getInstance().findPlayableCandidate();
                    detailListView.autoPlayItem(model);
                }
            }

            @Override
            public void onEnterFullscreen() {

            }

            @Override
            public void onExitFullscreen() {

            }
        });
        // Set after the listener is installed. The config key defaults to true, so related
        // auto-play stays on unless it is configured off or a later user action clears it.
        VideoPlayerManager.getInstance().hasCandidates = OnlineConfigManager.getInstance().getBoolean("isAutoPalyRelate", true);

        detailListView.setFromComment(fromComment);
        detailListView.setNewsItem(newsData, contentTag);
        commentToolBar.setFavorState(newsData.isHot());
        startLogoAnimation();
    }

    /**
     * Called when the detail request finishes: a null result counts as failure and shows the
     * no-network layout. The logo is hidden in both cases.
     */
    public void setVideoDetailInfo(DetailResult detailResult) {
        hideLogoAnimation();
        if (detailResult == null) {
            showNoNetLayout();
        } else {
            showDetailList();
            if (detailListView.getVisibility() != View.VISIBLE) {
                detailListView.setVisibility(View.VISIBLE);
            }
        }
        // Runs only when the item arrived without a video URL. The detail's URL is written into
        // the first item, and the player is set up again without the autoPlay extra and started;
        // if the detail has no URL either, the player goes to state 7.
        if (videoPlayer != null && TextUtils.isEmpty(newsData.getVideoUrl())) {
            if (detailResult != null && detailResult.info != null) {
                newsData.getItemAt(0).setVideoUrl(detailResult.info.videoUrl);
                if (!TextUtils.isEmpty(newsData.getVideoUrl())) {
                    Logger.info("start playvideo");
                    videoPlayer.setUp(newsData.getVideoUrl(), 4,
                            new Object[]{newsData, sourceTag});
                    videoPlayer.onClickStart();
                } else {
                    Logger.info("no video src, error");
                    videoPlayer.setState(7);
                }
            } else {
                Logger.info("no video src, error");
                videoPlayer.setState(7);
            }
        }

        // Fills blank text on the first item from the detail, leaving existing values alone: the
        // title when content is empty, and the description (via setDesc) when the subheader is
        // empty.
        if (detailResult != null && detailResult.info != null) {
            if (TextUtils.isEmpty(newsData.getContent())) {
                newsData.getItemAt(0).setContent(detailResult.info.title);
            }
            if (TextUtils.isEmpty(newsData.getSubHeader())) {
                newsData.getItemAt(0).setDesc(detailResult.info.desc);
            }
        }
    }

    /**
     * Reuses one player across items. On reuse, the previous item's play time is closed out: the
     * active player is paused, the timer stopped, its seconds reported, and the timer reset so the
     * next item starts from zero. Reporting before the stop or after the reset would send the
     * wrong duration. The first call instead creates the player and adds it to the container.
     */
    private void prepareVideoPlayer() {
        if (videoPlayer != null) {
            // pause the player if it is the active one
            if (PlayerRegistry.getActivePlayer() == videoPlayer) {
                PlayerRegistry.getActivePlayer().onPause();
            }

            tracker.stop();
            updatePlayerSource();
            tracker.reset();
        } else {
            videoPlayer = new JCVideoPlayerStandard(getContext());
            if (screenWidth == 0) {
                screenWidth = getResources().getDisplayMetrics().widthPixels;
            }
            // The height keeps a 1.8:1 ratio to the width; for example, a 1080 px wide screen
            // gives 1080 / 1.8 = 600 px.
            final int height = (int) ((float) screenWidth / 1.8f);
            LinearLayout.LayoutParams playerParams = new LinearLayout.LayoutParams(screenWidth, height);
            playerContainer.addView(videoPlayer, playerParams);
        }

        // Skipped once releaseVideo has set the shared list to null.
        if (VideoPlayerManager.getInstance().playedItems != null) {
            VideoPlayerManager.getInstance().playedItems.add(newsData);
        }

        tracker.start();
    }
    

    /**
     * Sends the watched seconds tagged with the entry type, or with "lizard" when no entry type
     * was given.
     */
    private void updatePlayerSource() {
    	String pgcPlugLink = "lizard";
    	if(!TextUtils.isEmpty(this.entryType)){
    		pgcPlugLink = this.entryType;
    	}
    	videoPlayer.reportPgcEvent(pgcPlugLink,tracker.getSeconds());
    }

    private void showDetailList() {
        if (detailListView.getVisibility() != VISIBLE) {
            detailListView.setVisibility(VISIBLE);
        }

        if (noNetLayout != null && noNetLayout.getVisibility() != GONE) {
            noNetLayout.setVisibility(GONE);
        }
    }

    /**
     * Error state: only the layout holding the retry button stays visible; the list and the
     * loading logo are hidden.
     */
    public void showNoNetLayout() {
        if (noNetLayout.getVisibility() != VISIBLE) {
            noNetLayout.setVisibility(VISIBLE);
        }
        if (detailListView.getVisibility() != GONE) {
            detailListView.setVisibility(GONE);
        }
        if (loadingLogo.getVisibility() != GONE) {
            loadingLogo.setVisibility(GONE);
        }
    }

    /**
     * Shows the logo and runs its animation on the lighting child; hideLogoAnimation undoes both.
     */
    private void startLogoAnimation() {
        if (loadingLogo.getVisibility() != VISIBLE) {
            loadingLogo.setVisibility(VISIBLE);
        }
        if (lightingEffect != null) {
            lightingEffect.startAnimation(logoAnimation);
        }
    }

    public void hideLogoAnimation() {
        if (loadingLogo.getVisibility() != GONE) {
            loadingLogo.setVisibility(GONE);
        }
        if (lightingEffect != null) {
            lightingEffect.clearAnimation();
        }
    }

    /**
     * Paired with onPauseVideo, so the timer counts only while the host is in the foreground, and
     * the player and the list's stay tracking follow the host lifecycle.
     */
    public void onResumeVideo() {
        tracker.start();
        if (videoPlayer != null) {
            videoPlayer.onHostResume();
        }
        if (detailListView != null) {
            detailListView.resumeStay();
        }
    }

    public void onPauseVideo() {
        tracker.stop();
        if (videoPlayer != null) {
            videoPlayer.onHostPause();
        }
        if (detailListView != null) {
            detailListView.pauseStay();
        }
    }

    /**
     * Final teardown when the screen is left. Play time is closed out as in prepareVideoPlayer,
     * then the player is dropped so late callbacks such as the ad preload skip it. The shared
     * auto-play state in VideoPlayerManager is cleared, so a later screen starts without stale
     * candidates or played items, and the comment receiver is unregistered.
     */
    public void releaseVideo() {
        if (videoPlayer != null) {
            // pause the player if it is the active one
            if (PlayerRegistry.getActivePlayer() == videoPlayer) {
                PlayerRegistry.getActivePlayer().onPause();
            }
            tracker.stop();
            updatePlayerSource();
            videoPlayer = null;
        }

        if (detailListView != null) {
            detailListView.reportSlideStay();
        }

        hideCommentEdit();
        
        if (shareDialog != null) {
            shareDialog.dismissSafely();
        }
        if (commentReplyToolBar != null) {
            commentReplyToolBar.onDetach();
        }
        
        // 退出详情页清空候选
        VideoPlayerManager.getInstance().candidates = null;
        VideoPlayerManager.getInstance().hasCandidates = false;
        VideoPlayerManager.getInstance().cancelDismissCountdown();
        VideoPlayerManager.getInstance().playedItems = null;

        unregisterCommentReceiver();
    }

    /**
     * Consumes back presses from the innermost open UI outward: the comment box, then the reply
     * box, then the reply panel. Returns false when none is open, so the caller handles the press.
     */
    public boolean onBackPressed() {
        if (commentEditView.getVisibility() == VISIBLE) {
            commentEditView.hideEditView();
            return true;
        }
        if (replyEditView.getVisibility() == VISIBLE) {
            replyEditView.hideEditView();
            return true;
        }
        if (commentReplyLayout.getVisibility() == VISIBLE) {
            hideReplyPanel();
            return true;
        }
        return false;
    }

    /**
     * Returns true only when the comment box was open and has now been hidden.
     */
    public boolean hideCommentEdit() {
        if (commentEditView.getVisibility() == VISIBLE) {
            commentEditView.hideEditView();
            return true;
        }
        return false;
    }

    public void showCommentEdit(String source) {
        commentEditView.showCommentEdit(source);
    }

    /**
     * Opening replies turns off related auto-play. The layout is made visible before the slide-in
     * starts so the animation is drawn, and then the toolbar and content view are bound to the
     * chosen comment.
     */
    public void showReplyPanel(CommentBean commentBean) {
        VideoPlayerManager.getInstance().hasCandidates = false;
        commentReplyLayout.setVisibility(VISIBLE);
        commentReplyLayout.startAnimation(slideInAnimation);
        commentReplyToolBar.setCommentData(commentBean);
        commentReplyContentView.bindData(newsData, commentBean, false);
    }

    public void hideReplyPanel() {
        commentReplyLayout.startAnimation(slideOutAnimation);
    }

    /**
     * Handles the toolbar clicks wired in initViews and the reply panel's close button. Each
     * toolbar action first turns off related auto-play. The bubble jumps to the comments when
     * there are any; otherwise it opens the comment box and reports a write.
     */
    @Override
    public void onClick(View v) {
        final int id = v.getId();
        if (id == FeedResources.ViewIds.layout_comment_bubble) {
            VideoPlayerManager.getInstance().hasCandidates = false;
            if (commentToolBar.hasComments()) {
                detailListView.onCommentClick();
            } else {
                showCommentEdit("content");
                DcReport.reportWriteComment("content", newsData);
            }
        } else if (id == FeedResources.ViewIds.layout_comment_share) {
            VideoPlayerManager.getInstance().hasCandidates = false;
            showShareDialog();
            DcReport.reportClickShare("bottom", newsData);
        } else if (id == FeedResources.ViewIds.layout_title_close) {
            hideReplyPanel();
        } else if (id == FeedResources.ViewIds.txt_commentBar_input) {
            VideoPlayerManager.getInstance().hasCandidates = false;
            commentToolBar.startCommentInput();
        } 
    }

    public void showShareDialog() {
        if (shareDialog == null) {
            shareDialog = new ShareDialog(getContext());
        }
        // The current item is bound on every show because the same dialog instance is reused
        // across items.
        shareDialog.bindNews(newsData, playerContainer);
        shareDialog.updateContent(101, "bottom");
        shareDialog.show();
    }


    public void onPageScrolled(int position, int totalCount) {
        if (detailListView != null) {
            detailListView.updateCommentCounts(position, totalCount);
        }
    }

    public void removeItem(long nid) {
        if (detailListView != null) {
            detailListView.addStayTime(nid);
        }
    }

    public void notifyConfigurationChanged(Configuration newConfig) {
        if (videoPlayer != null) {
            videoPlayer.onConfigurationChanged(newConfig);
        }
    }

    /**
     * Clears any ad model on the item, then fetches a new one. On success, the ad image is
     * preloaded only if the player still exists; failures are ignored. Does nothing before an item
     * is bound.
     */
    @Override
    public void createTipDialog() {
        if (newsData != null) {
            newsData.setVideoAdModel(null);
            FeedTasks.fetchVideoAd(sourceTag, 1, newsData, new Callback<WkVideoAdModel>() {
                @Override
                public void onSuccess(WkVideoAdModel model) {
                    if (videoPlayer != null) {
                        videoPlayer.preloadAdImage();
                    }
                }

                @Override
                public void onFailure(Throwable e) {

                }
            });
        }
    }

    @Override
    public void onAdPause() {
        // The back button is hidden while the ad is paused and restored in onAdComplete.
        backButton.setVisibility(View.GONE);
    }

    @Override
    public void onAdComplete() {
        backButton.setVisibility(View.VISIBLE);
    }

    /**
     * Listens for comment changes broadcast elsewhere in the app. Each event carries a newsId and
     * is ignored unless it matches the shown item. A repost with a comment bean raises the toolbar
     * count by one (5 becomes 6) and adds the comment to the list; a delete lowers the count by
     * one and hides the comment. Reply deletions are received but not acted on.
     */
    private void registerCommentReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("wifi.intent.action.CMT_REPOST");
        intentFilter.addAction("wifi.intent.action.CMT_DELETE");
        intentFilter.addAction("wifi.intent.action.CMT_REPLY_DELETE");

        commentReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if(intent == null) return;
                String action = intent.getAction();
                if (TextUtils.isEmpty(action)) return;
                switch (action) {
                    case "wifi.intent.action.CMT_REPOST":
                        String newsId = intent.getStringExtra("newsId");
                        // Events for other items are dropped by comparing newsId with
                        // getNewsId().
                        if (!TextUtils.isEmpty(newsId) && newsId.equals(newsData.getNewsId())) {
                            CommentBean bean = intent.getParcelableExtra("cmt_bean");
                            if (bean != null) {
                                commentToolBar.updateCommentCount(commentToolBar.getCommentCount() + 1);
                                detailListView.addComment(bean);
                            }
                        }
                        break;
                    case "wifi.intent.action.CMT_DELETE":
                        newsId = intent.getStringExtra("newsId");
                        if (!TextUtils.isEmpty(newsId) && newsId.equals(newsData.getNewsId())) {
                            CommentBean bean = intent.getParcelableExtra("cmt_bean");
                            if (bean != null) {
                                commentToolBar.updateCommentCount(commentToolBar.getCommentCount() - 1);
                                detailListView.hideComment(bean);
                            }
                        }
                        break;
                    case "wifi.intent.action.CMT_REPLY_DELETE":
                        break;
                }
            }
        };
        getContext().registerReceiver(commentReceiver, intentFilter);
    }

    /**
     * Unregistering a receiver that is not registered throws, so any failure here is logged
     * instead of propagating.
     */
    private void unregisterCommentReceiver() {
        try {
            getContext().unregisterReceiver(commentReceiver);
        } catch (Exception e) {
            Logger.error(e);
        }
    }
}
