/*
 * Builds one full-screen short-video page: it inflates the layout, wires the comment toolbar, like
 * and share buttons, a double-tap like gesture and a vertical drag layout, and drives playback
 * through the static state of VideoPlayerManager and PlayerRegistry. A caller binds data with
 * setUp (and optionally setImageUrl), then calls startPlay, which releases other players,
 * registers this view, moves the shared texture view into this item's surface container and hands
 * the URL to the manager. The manager answers through the SmallVideoPlayerListener callbacks,
 * which toggle the cover image, loading bar and error view and send reports. Watch time is tracked
 * across pausePlayback and resumePlayback in playStartTime and playedTime, and the reports in
 * onPause and onPlay consume it.
 */
package com.elbebex.feed.video.small;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.net.Uri;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvodor.log.Logger;
import com.belvodor.util.ToastUtils;
import com.elbebex.comment.bean.CommentBean;
import com.elbebex.comment.dialog.ShareDialog;
import com.elbebex.comment.ui.CommentEditView;
import com.elbebex.comment.ui.CommentToolBar;
import com.elbebex.core.OnlineConfigManager;
import com.elbebex.feed.FeedResources;
import com.elbebex.feed.core.channel.DcReport;
import com.elbebex.feed.core.model.FeedContent;
import com.elbebex.feed.core.model.FeedItemModel;
import com.elbebex.feed.core.util.DimenUtils;
import com.elbebex.feed.core.util.PrefsUtils;
import com.elbebex.feed.detail.photo.view.DragListener;
import com.elbebex.feed.detail.ui.VerticalDragLayout;
import com.elbebex.feed.report.FeedReporter;
import com.elbebex.feed.ui.widget.CircleImageView;
import com.elbebex.feed.ui.widget.SmallVideoImageView;
import com.elbebex.feed.ui.widget.WkVerticalTextView;
import com.elbebex.feed.video.JCResizeTextureView;
import com.elbebex.feed.video.PlayerRegistry;
import com.elbebex.feed.video.VideoPlayerManager;
import com.elbebex.webview.download.DownloadServiceProxy;

import java.util.HashMap;
import java.util.Random;

import org.json.JSONObject;

/**
 * Page view for one short video; it is its own click, touch and player listener, so callbacks from
 * the toolbar, the item layout and VideoPlayerManager all land in this class.
 */
public class SmallVideoItemView extends FrameLayout implements View.OnClickListener,
        View.OnTouchListener, SmallVideoPlayerListener {

    private CircleImageView userImage;
    private TextView userNameView;
    private TextView contentView;
    private TextView likeCountView;
    private TextView likeAnimView;
    private ImageView likeIcon;
    private ImageView shareIcon;
    private View titleLayout;
    private View bottomLayout;
    /**
     * Cover image, visible until onCompletion's delayed runnable hides it; startPlay and onPause
     * show it again.
     */
    public SmallVideoImageView videoImage;
    /**
     * Receives the shared texture view while this item plays; addTextureView fills it to match its
     * size.
     */
    public ViewGroup surfaceContainer;
    /**
     * Moves the item layout vertically; its drag progress fades the title and bottom bars, and
     * setDragListener can add further listeners.
     */
    protected VerticalDragLayout dragLayout;
    private RelativeLayout itemLayout;
    /**
     * Reusable fade in and out of likeAnimView, restarted on every new like.
     */
    private AnimatorSet likeAnimSet;
    private GestureDetector gestureDetector;
    /**
     * Share dialog built lazily on first use and reused afterwards, so its content reflects the
     * data and URL from its first creation.
     */
    private ShareDialog commentDialog;
    private ProgressBar loadingBar;
    private FrameLayout netErrorView;
    /**
     * Hint text shown only on the first play recorded in preferences.
     */
    private WkVerticalTextView exitView;

    /**
     * Identity handed to VideoPlayerManager together with the URL; onProgress ignores calls that
     * carry any other id.
     */
    private int playerId;
    /**
     * Local copy of the like count, kept in step with resultBean by addLike and removeLike.
     */
    private int likeNum = 0;
    /**
     * Wall-clock start of the current timing span in milliseconds; 0 means no span is open.
     */
    public long playStartTime;
    /**
     * True once onCompletion's runnable has hidden the cover; it gates player pause and resume,
     * position queries, and makes the play report fire once per start.
     */
    private boolean started = false;
    /**
     * 记录当前1-是开，0-是关
     */
    int openFlag = 1;
    /**
     * DeepLink
     */
    String downloadUrl = "https://api.partner.example/packages/download/android/partner_app_latest.apk";
    String deeplink = "wemeet://";

    /**
     * Whole seconds summed from closed timing spans by accumulatePlayTime; cleared each time
     * getRemain reads it.
     */
    private long playedTime;
    /**
     * Compared with VideoPlayerManager.videoUrl to tell whether this item owns the running player.
     */
    public String videoUrl;

    /**
     * Bound by setUp; click, double-tap and player handlers dereference it, so setUp must run
     * before any of them fire.
     */
    public SmallVideoModel.ResultBean resultBean;

    /**
     * Inflates the layout into this view first, because initViews looks up children that only
     * exist after the inflate.
     */
    public SmallVideoItemView(Context context) {
        super(context);
        inflate(context, FeedResources.LayoutIds.feed_item_smallvideo, this);
        initViews();
    }

    /**
     * Finds and wires every child view; the like animation and gesture detector are built before
     * the touch listener is attached, so the first touch already has them.
     */
    private void initViews() {
        dragLayout = (VerticalDragLayout) findViewById(FeedResources.ViewIds.small_item_root);
        itemLayout = (RelativeLayout) findViewById(FeedResources.ViewIds.small_item_lay);
        // The drag layout must know which child to move before scrolling is enabled.
        dragLayout.setContentView(itemLayout);
        dragLayout.setScrollAble(true);
        titleLayout = findViewById(FeedResources.ViewIds.small_video_title_layout);
        bottomLayout = findViewById(FeedResources.ViewIds.small_video_bottom_lay);

        surfaceContainer = (ViewGroup) findViewById(FeedResources.ViewIds.surface_container);
        videoImage = (SmallVideoImageView) findViewById(FeedResources.ViewIds.small_video_imageView);

        CommentEditView editView = (CommentEditView) findViewById(FeedResources.ViewIds.comment_edit_view);

        CommentToolBar toolBar = (CommentToolBar) findViewById(FeedResources.ViewIds.commentBar_photo);
        toolBar.setTransparentNightMode();
        toolBar.hideFavLayout();
        toolBar.bindEditView(editView);
        // The submit callback is empty, so comments submitted through the toolbar trigger nothing
        // in this view.
        toolBar.setOnSubmitListener(new CommentToolBar.OnSubmitListener() {
            @Override
            public void onSubmit(CommentBean comment) {

            }
        });

        // Share and like taps from the toolbar come back through onClick, which dispatches them by
        // view id.
        toolBar.setShareListener(this);
        toolBar.setLikeListener(this);

        findViewById(FeedResources.ViewIds.img_title_left).setOnClickListener(this);
        findViewById(FeedResources.ViewIds.video_title_more_view).setOnClickListener(this);

        loadingBar = (ProgressBar) findViewById(FeedResources.ViewIds.loading);

        // This item view is the root, so the whole layout scrolls up to keep the edit view above
        // the keyboard.
        adjustForKeyboard(this, editView);
        likeIcon = (ImageView) findViewById(FeedResources.ViewIds.small_video_like_icon);
        findViewById(FeedResources.ViewIds.small_video_like_layout).setOnClickListener(this);
        findViewById(FeedResources.ViewIds.small_video_share_layout).setOnClickListener(this);
        likeCountView = (TextView) findViewById(FeedResources.ViewIds.small_video_like_count);
        shareIcon = (ImageView) findViewById(FeedResources.ViewIds.small_video_share_icon);
        userImage = (CircleImageView) findViewById(FeedResources.ViewIds.small_video_user_img);
        userNameView = (TextView) findViewById(FeedResources.ViewIds.small_video_user_name);
        contentView = (TextView) findViewById(FeedResources.ViewIds.small_video_content);
        likeAnimView = (TextView) findViewById(FeedResources.ViewIds.small_video_like_anim);

        initLikeAnimation();
        // Only double taps matter here; every plain gesture callback returns false.
        gestureDetector = new GestureDetector(getContext(), new GestureDetector.OnGestureListener() {
            @Override
            public boolean onDown(MotionEvent motionEvent) {
                return false;
            }

            @Override
            public void onShowPress(MotionEvent motionEvent) {

            }

            @Override
            public boolean onSingleTapUp(MotionEvent motionEvent) {
                return false;
            }

            @Override
            public boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent2, float v, float v2) {
                return false;
            }

            @Override
            public void onLongPress(MotionEvent motionEvent) {

            }

            @Override
            public boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent2, float v, float v2) {
                return false;
            }
        });

        gestureDetector.setOnDoubleTapListener(new GestureDetector.OnDoubleTapListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent motionEvent) {
                return false;
            }

            @Override
            public boolean onDoubleTap(MotionEvent motionEvent) {
                // Spawns the floating heart at the tap point and may add a like.
                showDoubleTapLike(motionEvent);
                return false;
            }

            @Override
            public boolean onDoubleTapEvent(MotionEvent motionEvent) {
                return false;
            }
        });

        // onTouch passes every event to the detector and returns true, so the item layout consumes
        // all touches it receives.
        itemLayout.setOnTouchListener(this);
        findViewById(FeedResources.ViewIds.small_video_title).setOnClickListener(this);
        findViewById(FeedResources.ViewIds.video_load_error_retry).setOnClickListener(this);
        netErrorView = (FrameLayout) findViewById(FeedResources.ViewIds.video_net_error);
        netErrorView.setOnClickListener(this);

        dragLayout.addScrollListener(new DragListener() {
            @Override
            public void onDragStart() {

            }

            @Override
            public void onDragProgress(float progress) {
                // Alpha falls linearly to 0 once the drag reaches one fifteenth of the screen
                // height in either direction: on a 1920 px screen, 64 px gives 64 * 3 / 1920 = 0.1
                // and 1 - 0.5 = 0.5, while 128 px gives 0.2 and 1 - 1.0 = 0, clamped at 0.
                float alpha = Math.abs(progress * 3 / DimenUtils.getScreenHeight());
                alpha = alpha > 1 ? 1 : alpha;
                alpha = 1 - 5 * alpha;
                alpha = alpha < 0 ? 0 : alpha;
                titleLayout.setAlpha(alpha);
                bottomLayout.setAlpha(alpha);
            }
        });

    }

    /**
     * Both animators start together: the text fades in over 800 ms, and the fade-out waits 1000 ms
     * from the start and then runs 300 ms, so one run lasts 1300 ms. It also styles the exit hint.
     */
    private void initLikeAnimation() {

        likeAnimSet = new AnimatorSet();
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(likeAnimView, "alpha", 0, 1);
        animator1.setDuration(800);
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(likeAnimView, "alpha", 1, 0);
        animator2.setDuration(300);
        animator2.setStartDelay(1000);
        likeAnimSet.play(animator1).with(animator2);

        exitView = (WkVerticalTextView) findViewById(FeedResources.ViewIds.exit_layout);
        exitView.setTextColor(Color.WHITE);
        exitView.setTextSize(14);
        // Hint telling the user to pull down to exit.
        exitView.setText("下拉退出小视频");
    }

    /**
     * Draws a heart at the tap point, animates it in and away, and likes the video if it is not
     * already liked, so a double tap never removes a like. Nothing happens while the network error
     * overlay is visible.
     */
    private void showDoubleTapLike(MotionEvent motionEvent) {
        if (motionEvent == null || netErrorView.getVisibility() == View.VISIBLE) {
            return;
        }
        int x = (int) motionEvent.getX();
        int y = (int) motionEvent.getY();

        final ImageView likeImageView = new ImageView(getContext());
        // Random.nextInt can be negative, so the remainder ranges from -2 to 2, and the final else
        // gives the negative cases the first image.
        int index = new Random().nextInt() % 3;
        if (index == 0) {
            likeImageView.setImageResource(FeedResources.Drawable2.small_video_like01);
        } else if (index == 1) {
            likeImageView.setImageResource(FeedResources.Drawable2.small_video_like02);
        } else if (index == 2) {
            likeImageView.setImageResource(FeedResources.Drawable2.small_video_like03);
        } else {
            likeImageView.setImageResource(FeedResources.Drawable2.small_video_like01);
        }
        int width = DimenUtils.dpToPx(48);
        int height = width;
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);
        // The margins centre the 48 dp square on the touch point; the coordinates are relative to
        // the item layout, which receives the events.
        layoutParams.leftMargin = x - width / 2;
        layoutParams.topMargin = y - height / 2;

        itemLayout.addView(likeImageView, layoutParams);

        // First phase: fade in from 0.4 and shrink from 1.5x to full size over 300 ms.
        final AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(likeImageView, "alpha", 0.4f, 1);
        animator1.setDuration(300);
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(likeImageView, "scaleX", 1.5f, 1);
        animator2.setDuration(300);
        ObjectAnimator animator3 = ObjectAnimator.ofFloat(likeImageView, "scaleY", 1.5f, 1);
        animator3.setDuration(300);
        animatorSet.setInterpolator(new AccelerateInterpolator());

        // Second phase: fade to 0.1, grow to 1.6x and rise by one and a half heights over 200 ms;
        // it starts 200 ms after the first phase ends and removes the image when it is done.
        final AnimatorSet setAnim = new AnimatorSet();
        ObjectAnimator animator4 = ObjectAnimator.ofFloat(likeImageView, "alpha", 1, 0.1f);
        animator4.setDuration(200);
        ObjectAnimator animator5 = ObjectAnimator.ofFloat(likeImageView, "scaleX", 1, 1.6f);
        animator5.setDuration(200);
        ObjectAnimator animator6 = ObjectAnimator.ofFloat(likeImageView, "scaleY", 1, 1.6f);
        animator6.setDuration(200);
        ObjectAnimator animator7 = ObjectAnimator.ofFloat(likeImageView, "translationY", 0, -1.5f * height);
        animator7.setDuration(200);

        animatorSet.playTogether(animator1, animator2, animator3);
        animatorSet.start();

        // The like is applied at once, while the heart is still in its first phase.
        if (!resultBean.isLiked) {
            startLikeAnim();
            addLike();
        }

        // The listener is added after start, which still works because the 300 ms set ends on a
        // later frame.
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        setAnim.start();
                    }
                }, 200);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        setAnim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Removing the view stops repeated double taps from piling up images in the
                // layout.
                itemLayout.removeView(likeImageView);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        setAnim.setInterpolator(new AccelerateInterpolator());
        setAnim.playTogether(animator4, animator5, animator6, animator7);
    }

    /**
     * Binds one video's data, resets the like count and UI from it, and sends a show report; it
     * does not start playback.
     */
    public void setUp(SmallVideoModel.ResultBean resultBean) {
        this.resultBean = resultBean;
        videoUrl = resultBean.getVideoUrl();
        likeNum = resultBean.getLikeCount();

        refreshLikeUi();

        userImage.setImagePath(resultBean.getUserImageUrl());
        userNameView.setText(resultBean.getUserName());
        contentView.setText(resultBean.getTitle());

        DcReport.reportSmallVideoShowSimple("detail", "", resultBean);
    }

    /**
     * Counts under 10000 are shown as is; larger ones use integer division by 10000 plus the
     * ten-thousand unit, so 25999 becomes 2万.
     */
    private String formatCount(int count) {
        if (count < 10000) {
            return String.valueOf(count);
        } else {
            return count / 10000 + "万";
        }
    }

    /**
     * The listener is never removed, so the check runs again on every global layout pass of root.
     */
    public void adjustForKeyboard(final View root, final View activeView) {
        root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                root.getWindowVisibleDisplayFrame(r);
                int screenHeight = root.getRootView().getHeight();
                // The part of the root view below the visible frame is taken as the keyboard
                // height; more than a quarter of the root height counts as the keyboard being
                // open.
                int keypadHeight = screenHeight - r.bottom;
                if (keypadHeight > screenHeight / 4) {

                    int[] location = new int[2];
                    activeView.getLocationInWindow(location);
                    int mEditY = location[1];
                    int mHeight = activeView.getHeight();
                    // Example: root height 2000, visible bottom 1200, edit view top at 1800 and
                    // 100 tall give an offset of 700, which lifts its bottom edge to the visible
                    // bottom.
                    int offset = (mEditY + mHeight) - r.bottom;
                    root.scrollTo(0, offset);
                } else {
                    // Keyboard closed or small: go back to the unscrolled position.
                    root.scrollTo(0, 0);
                }
            }
        });
    }

    /**
     * Resets the UI to its loading state and claims the shared player; the retry and error views
     * call it as well.
     */
    public void startPlay() {
        started = false;
        loadingBar.setVisibility(VISIBLE);
        videoImage.setVisibility(VISIBLE);
        netErrorView.setVisibility(GONE);

        // Other registered players are released before this view registers itself.
        PlayerRegistry.releaseAll();
        PlayerRegistry.setSmallVideoPlayer(this);

        // The texture view must be detached from any previous parent before addTextureView, since
        // an Android view can have only one parent.
        prepareSurface();
        addTextureView();
        // hashCode gives an id per view instance, matched later in onProgress.
        playerId = this.hashCode();
        VideoPlayerManager.getInstance().setPlayUrl(videoUrl, playerId);
        // Static playback state left by a previous video is reset to zero.
        VideoPlayerManager.playbackSpeed = 0;
        VideoPlayerManager.resumePosition = 0;
        VideoPlayerManager.defaultWidth = 0;
        VideoPlayerManager.defaultHeight = 0;
    }

    /**
     * Reuses the shared texture view if one exists, otherwise creates it, and makes the manager
     * its surface listener in either case.
     */
    public void prepareSurface() {
        removeTextureView();

        if (VideoPlayerManager.textureView == null) {
            VideoPlayerManager.textureView = new JCResizeTextureView(getContext());
        }
        VideoPlayerManager.textureView.setSurfaceTextureListener(VideoPlayerManager.getInstance());

    }

    public void addTextureView() {
        FrameLayout.LayoutParams layoutParams =
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER);
        surfaceContainer.addView(VideoPlayerManager.textureView, layoutParams);
    }

    public void removeTextureView() {
        // Clears the manager's stored surface and detaches the shared texture view from whatever
        // parent holds it; a null or unattached view is left alone.
        VideoPlayerManager.surfaceTexture = null;
        if (VideoPlayerManager.textureView != null && VideoPlayerManager.textureView.getParent() != null) {
            ViewGroup parent = ((ViewGroup) VideoPlayerManager.textureView.getParent());
            parent.removeView(VideoPlayerManager.textureView);
        }
    }

    public void setImageUrl(String url) {
        // Empty URLs are ignored, so the existing cover stays.
        if (videoImage != null && !TextUtils.isEmpty(url)) {
            videoImage.setImagePath(url);
        }
    }

    public void setImageUrl(SmallVideoModel.ResultBean resultBean) {
        if (videoImage != null && !TextUtils.isEmpty(resultBean.getImageUrl())) {
            // The size is set only when both dimensions are positive; otherwise the view keeps its
            // previous size.
            if(resultBean.getImageHeght() > 0 && resultBean.getImageWidth() > 0) {
                videoImage.setVideoSize(new Point(resultBean.getImageWidth(), resultBean.getImageHeght()));
            }
            videoImage.setImagePath(resultBean.getImageUrl());
        }
    }

    @Override
    public void onPause() {
        // The report runs first, while started still holds its value, because getPlayPercent
        // returns 0 once started is false.
        DcReport.reportSmallVideoOver("detail", "", resultBean, (int) getRemain(), (int) getPlayPercent(), "");
        videoImage.setVisibility(View.VISIBLE);
        if (VideoPlayerManager.textureView != null)
            surfaceContainer.removeView(VideoPlayerManager.textureView);
        // Nulling the static view and surface makes the next prepareSurface build a fresh texture
        // view.
        VideoPlayerManager.textureView = null;
        VideoPlayerManager.surfaceTexture = null;
        VideoPlayerManager.isMuted = false;
        PlayerRegistry.setSmallVideoPlayer(null);

        started = false;
    }

    public void releaseCurrentPlayer() {
        // Acts only when the manager is playing this item's URL, so an item that has lost the
        // player cannot stop another one; an empty URL does nothing.
        if (TextUtils.isEmpty(videoUrl) || !videoUrl.equals(VideoPlayerManager.videoUrl)) {
            return;
        }
        VideoPlayerManager.getInstance().cancelLoadTimeout();
        PlayerRegistry.releaseAll();
        VideoPlayerManager.getInstance().pausePlayback();
    }

    @Override
    public void onRelease() {
        // Passes the player's video size to the texture view when one exists.
        if (VideoPlayerManager.textureView != null)
            VideoPlayerManager.textureView.setVideoSize(VideoPlayerManager.getInstance().getVideoSize());
    }

    @Override
    public void onPrepared() {
    }

    @Override
    public void onPlay() {
        // On the first play recorded in preferences, fades in the exit hint, keeps it visible for
        // 3 seconds and stores the flag so it is not shown again.
        if (PrefsUtils.getBoolean("is_first_time_play", true)) {
            AnimatorSet set = new AnimatorSet();
            ObjectAnimator animator = ObjectAnimator.ofFloat(exitView, "alpha", 0.4f, 1);
            animator.setDuration(500);
            set.play(animator);
            set.start();

            set.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {

                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    exitView.setVisibility(View.VISIBLE);
                    exitView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            exitView.setVisibility(View.GONE);
                        }
                    }, 3000);
                }

                @Override
                public void onAnimationCancel(Animator animator) {

                }

                @Override
                public void onAnimationRepeat(Animator animator) {

                }
            });

            PrefsUtils.putBoolean("is_first_time_play", false);
        }
        // Reports a full view at 100 percent, then rewinds to 0; clearing started lets the next
        // onCompletion send another play report.
        DcReport.reportSmallVideoOver("detail", "", resultBean, (int) getRemain(), 100, "");
        Runtime.getRuntime().gc();
        VideoPlayerManager.getInstance().seekTo(0);
        started = false;
    }

    @Override
    public void onBuffering() {
        // Rewinds to the start and unmutes.
        VideoPlayerManager.getInstance().seekTo(0);
        VideoPlayerManager.isMuted = false;
    }

    @Override
    public void onCompletion() {
        // After a 500 ms delay, hides the loading, error and cover views and opens a timing span;
        // the play report goes out only on the first run after started was cleared.
        videoImage.postDelayed(new Runnable() {
            @Override
            public void run() {
                playStartTime = System.currentTimeMillis();
                loadingBar.setVisibility(GONE);
                netErrorView.setVisibility(GONE);
                videoImage.setVisibility(GONE);
                if (!started) {
                    DcReport.reportSmallVideoPlay("detail", "", resultBean, null);
                }
                started = true;
            }
        }, 500);
    }

    @Override
    public void onProgress(int progress, int progressMax, int playId) {
        // Only callbacks carrying this view's playerId are handled; they stop the spinner, show
        // the network error overlay and report a failure with the progress value.
        if (playerId == playId) {
            loadingBar.setVisibility(GONE);
            netErrorView.setVisibility(VISIBLE);
            DcReport.reportSmallVideoPlayFail("VC", "", resultBean, "", progress);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {

    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == FeedResources.ViewIds.layout_comment_share
                || id == FeedResources.ViewIds.video_title_more_view
                || id == FeedResources.ViewIds.small_video_share_layout) {

            // All three share entries use this link built from the video id, but the dialog keeps
            // the one from its first creation.
            String videoUrl = "http://m.partner.example/html/feeds?_from=share&share_channel=feed#"
                    + resultBean.getVideoId();

            if (id == FeedResources.ViewIds.small_video_share_layout) {
                animateAndShare(shareIcon, videoUrl);
                DcReport.reportSmallVideoShare("bottom", resultBean);
            } else if (id == FeedResources.ViewIds.video_title_more_view) {
                DcReport.reportSmallVideoShare("top", resultBean);
                showCommentDialog(videoUrl);
            } else if (id == FeedResources.ViewIds.layout_comment_share) {
                showCommentDialog(videoUrl);
            }

        } else if (id == FeedResources.ViewIds.img_title_left) {
            // Releases the player only if this item owns it, then closes the hosting activity; a
            // context that is not an Activity does nothing.
            if (getContext() != null && getContext() instanceof Activity) {
                releaseCurrentPlayer();
                ((Activity) (getContext())).finish();
            }

        } else if (id == FeedResources.ViewIds.small_video_like_layout) {
            // The like toggle happens at the bottom of the bounce's shrink phase.
            bounceView(likeIcon, 0.3f);

        } else if (id == FeedResources.ViewIds.small_video_title) {
            openDeeplink();

        } else if (id == FeedResources.ViewIds.video_load_error_retry || id == FeedResources.ViewIds.video_net_error) {
            // Retry runs the whole play sequence again.
            startPlay();

        }
    }

    private void openDeeplink() {
        // When online config is present it overrides the flag, the download URL and the deep link;
        // org.json returns 0 and an empty string for missing keys, so a config without is_open
        // turns the action off.
        JSONObject jsonObject = OnlineConfigManager.getInstance().getJSONObject("zhangyu_config");

        if (jsonObject != null) {
            openFlag = jsonObject.optInt("is_open");
            downloadUrl = jsonObject.optString("downurl");
            deeplink = jsonObject.optString("deeplink");
        }
        if (openFlag == 0) {
            return;
        }
        FeedReporter.reportWithExtra("Deeplink", (HashMap) null);
        if (getContext() != null) {
            PackageInfo pi = null;
            try {
                // getPackageInfo throws NameNotFoundException when the package is absent, which
                // leaves pi null and picks the download branch.
                pi = getContext().getPackageManager().getPackageInfo("com.weiguan.wemeet",
                        0);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            if (pi != null) {
                try {
                    Intent intent = new Intent();
                    // NEW_TASK is required because the view's context may not be an Activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setAction(Intent.ACTION_VIEW);
                    Uri uri = Uri.parse(deeplink);
                    intent.setData(uri);
                    getContext().startActivity(intent);
                } catch (Exception ex) {
                    // A URI with no handler shows up as an exception here and is only logged.
                    Logger.error(ex);
                }
            } else {
                DownloadServiceProxy.getInstance().startDownload(downloadUrl, "", "示例视频", "",
                        false);
                ToastUtils.showToast(getContext(), "已经开始下载");
            }

        }
    }

    /**
     * Marks the video liked, increments the count, writes it back to resultBean and redraws;
     * removeLike undoes each step.
     */
    private void addLike() {
        resultBean.isLiked = true;
        likeNum++;
        resultBean.setLikeCount(likeNum);
        refreshLikeUi();
    }

    private void refreshLikeUi() {
        likeCountView.setText(String.valueOf(formatCount(likeNum)));
        // Liked shows the filled icon and a red count; otherwise the outline icon and a white
        // count.
        if (resultBean.isLiked) {
            likeIcon.setImageResource(FeedResources.Drawable2.small_video_liked);
            likeCountView.setTextColor(Color.parseColor("#F94F4F"));
        } else {
            likeIcon.setImageResource(FeedResources.Drawable2.small_video_like);
            likeCountView.setTextColor(Color.WHITE);
        }
    }

    private void removeLike() {
        resultBean.isLiked = false;
        likeNum--;
        resultBean.setLikeCount(likeNum);
        refreshLikeUi();
    }

    private void cancelLikeAnim() {
        // Ends a running like animation; nothing happens when it is idle.
        if (likeAnimSet.isRunning()) {
            likeAnimSet.end();
        }
    }

    private void clearLikeState() {

    }

    private void startLikeAnim() {
        // Ending a running set first lets a new like restart the animation from the beginning.
        if (likeAnimSet.isRunning()) {
            likeAnimSet.end();
        }
        likeAnimSet.start();
    }

    /**
     * Stays true for 300 ms after a bounce starts; taps in that window are dropped.
     */
    private boolean animating = false;

    /**
     * Shrinks the view to scale over 150 ms, toggles the like at the bottom of the shrink, then
     * grows back over 150 ms; with 0.3 the icon dips to 30 percent of its size.
     */
    private void bounceView(final View view, float scale) {
        if (!animating) {
            animating = true;
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    animating = false;
                }
            }, 300);

            final AnimatorSet scaleDown = new AnimatorSet();
            ObjectAnimator scaleDown1 = ObjectAnimator.ofFloat(view, "scaleX", 1, scale);
            scaleDown1.setDuration(150);
            ObjectAnimator scaleDown2 = ObjectAnimator.ofFloat(view, "scaleY", 1, scale);
            scaleDown2.setDuration(150);

            scaleDown.setInterpolator(new AccelerateInterpolator());
            scaleDown.playTogether(scaleDown1, scaleDown2);
            scaleDown.start();

            final AnimatorSet scaleUp = new AnimatorSet();
            ObjectAnimator scaleDown3 = ObjectAnimator.ofFloat(view, "scaleX", scale, 1);
            scaleDown3.setDuration(150);
            ObjectAnimator scaleDown4 = ObjectAnimator.ofFloat(view, "scaleY", scale, 1);
            scaleDown4.setDuration(150);

            scaleUp.setInterpolator(new AccelerateInterpolator());
            scaleUp.playTogether(scaleDown3, scaleDown4);

            scaleDown.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {

                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    if (resultBean.isLiked) {
                        removeLike();
                        cancelLikeAnim();
                    } else {
                        clearLikeState();
                        startLikeAnim();
                        addLike();
                    }

                    // The grow phase starts only after the like state has flipped.
                    scaleUp.start();

                }

                @Override
                public void onAnimationCancel(Animator animator) {

                }

                @Override
                public void onAnimationRepeat(Animator animator) {

                }
            });
        }
    }

    /**
     * Shrinks the icon to 0.75 over 150 ms, opens the share dialog when the shrink ends, then
     * springs back over 50 ms.
     */
    private void animateAndShare(View view, final String videoUrl) {
        final AnimatorSet scaleDown = new AnimatorSet();
        ObjectAnimator scaleDown1 = ObjectAnimator.ofFloat(view, "scaleX", 1, 0.75f);
        scaleDown1.setDuration(150);
        ObjectAnimator scaleDown2 = ObjectAnimator.ofFloat(view, "scaleY", 1, 0.75f);
        scaleDown2.setDuration(150);

        scaleDown.setInterpolator(new AccelerateInterpolator());

        final AnimatorSet scaleUp = new AnimatorSet();
        ObjectAnimator scaleDown3 = ObjectAnimator.ofFloat(view, "scaleX", 0.75f, 1);
        scaleDown3.setDuration(50);
        ObjectAnimator scaleDown4 = ObjectAnimator.ofFloat(view, "scaleY", 0.75f, 1);
        scaleDown4.setDuration(50);

        scaleUp.setInterpolator(new AccelerateInterpolator());

        scaleDown.playTogether(scaleDown1, scaleDown2);
        scaleDown.start();

        scaleDown.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {

                showCommentDialog(videoUrl);

                scaleUp.playTogether(scaleDown3, scaleDown4);
                scaleUp.start();

            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
    }

    private void showCommentDialog(String videoUrl) {
        // Builds the dialog once from a one-item FeedItemModel describing this video and reuses
        // it; later calls ignore the URL argument.
        if (commentDialog == null) {
            commentDialog = new ShareDialog(getContext());
            FeedItemModel feedItemModel = new FeedItemModel();
            // A fresh model may have no first item, so one is added before the setters below
            // dereference it.
            if (feedItemModel.getItemAt(0) == null) {
                feedItemModel.addItem(new FeedContent());
            }
            feedItemModel.hasShareSuffix = true;
            feedItemModel.setNewsId(resultBean.getId());

            feedItemModel.getItemAt(0).setTitle(resultBean.getTitle());
            feedItemModel.getItemAt(0).setAuthorName(resultBean.getUserName());
            feedItemModel.getItemAt(0).setUrl(videoUrl);
            feedItemModel.setType(resultBean.getType());
            feedItemModel.setCategory(resultBean.getCategory());
            commentDialog.bindNews(feedItemModel, this);
            // Sets the dialog content for this video's share URL.
            commentDialog.updateContent(101, videoUrl);
        }
        commentDialog.show();
    }

    public void setDragListener(DragListener listener) {
        // Extra listeners are added next to the built-in fade listener, not in place of it.
        if (dragLayout != null) {
            dragLayout.addScrollListener(listener);
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Always returns true, so the item layout keeps receiving the full gesture sequence.
        gestureDetector.onTouchEvent(motionEvent);
        return true;
    }

    public void pausePlayback() {
        // The player is paused only once playback has visibly started, but the current timing span
        // is closed in every case.
        if (started) {
            VideoPlayerManager.getInstance().pausePlayer(true);
        }
        accumulatePlayTime();
    }

    public void resumePlayback() {
        // A new timing span opens even when the player was never started.
        if (started) {
            VideoPlayerManager.getInstance().resumePlayer(true);
        }
        playStartTime = System.currentTimeMillis();
    }

    /**
     * Returns seconds watched: the open span in fractional seconds plus playedTime, and then
     * clears playedTime. The open span stays open. Example: playedTime 4 and an open span of 2500
     * ms give 6.5.
     */
    private float getRemain() {
        float remain = 0;
        if (playStartTime > 0) {
            remain = (float) (System.currentTimeMillis() - playStartTime) / 1000;
            if (remain <= 0) {
                remain = 0;
            }
        }

        remain += playedTime;

        resetPlayTime();
        return remain;
    }

    private void accumulatePlayTime() {
        float remain = 0;
        if (playStartTime > 0) {
            // whole seconds only
            remain = (System.currentTimeMillis() - playStartTime) / 1000;
            if (remain <= 0) {
                remain = 0;
            }

            playedTime += remain;
            // Closing the span keeps a later pause from counting the same time twice.
            playStartTime = 0;
        }
    }

    private void resetPlayTime() {
        playedTime = 0;
    }

    /**
     * Example: position 3000 and a denominator of 12000 give 25; a zero denominator returns 0
     * instead of NaN or infinity.
     */
    private float getPlayPercent() {
        float cur = getCurrentPositionWhenPlaying();
        float max = getDuration();
        if (max != 0) {
            return (cur / max) * 100;
        } else {
            return 0;
        }
    }

    /**
     * Returns 0 when there is no player or playback has not visibly started; an
     * IllegalStateException from the player is printed and also gives 0.
     */
    public int getCurrentPositionWhenPlaying() {
        int position = 0;
        if (VideoPlayerManager.getInstance().player == null || !started) {
            return position;
        }
        try {
            position = VideoPlayerManager.getInstance().getCurrentPosition();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        return position;
    }

    /**
     * The value comes from the manager's buffered position and serves as the denominator in
     * getPlayPercent; with no player, or after an IllegalStateException, it is 0, so the percent
     * becomes 0.
     */
    public int getDuration() {
        int duration = 0;
        if (VideoPlayerManager.getInstance().player == null) {
            return duration;
        }
        try {
            duration = VideoPlayerManager.getInstance().getBufferedPosition();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        return duration;
    }

}
