/*
 * Extends the base JCVideoPlayer view with the standard feed and detail player UI: initView binds
 * the layout's controls and click targets, setUp fills titles, play count and duration from a
 * FeedItemModel, and each state callback rebuilds control visibility through show/clear helpers
 * that all end in setViewVisibilities and updatePlayButton. A static Timer hides the controls 2.5
 * s after touches and state changes, and touches on the surface toggle them back. The class shares
 * mutable flags with the VideoPlayerManager singleton (isReady, isPending, isCountingDown,
 * hasCandidates) and reaches other instances through PlayerRegistry, so the end-of-video ad, the
 * continue-next countdown and the finish view are coordinated through those flags rather than
 * through local state. On top of that it handles the mobile-data prompt, swipe overlays for seek,
 * volume and brightness, and sensor-driven switching between list and fullscreen.
 */
package com.elbebex.feed.video;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.database.ContentObserver;
import android.net.NetworkInfo;
import android.os.Message;
import android.provider.Settings;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.belvodor.log.Logger;
import com.belvodor.app.AppInfo;
import com.belvodor.msg.MessageObserver;
import com.belvodor.util.ConnectivityUtils;
import com.belvodor.util.ToastUtils;
import com.elbebex.comment.dialog.ShareDialog;
import com.elbebex.core.OnlineConfigManager;
import com.elbebex.feed.FeedResources;
import com.elbebex.feed.core.activity.ActivityHelper;
import com.elbebex.feed.core.channel.DcReport;
import com.elbebex.feed.core.channel.FeedEventReporter;
import com.elbebex.feed.core.layout.ApkUtils;
import com.elbebex.feed.core.layout.ShareHelper;
import com.elbebex.feed.core.layout.TimeFormatter;
import com.elbebex.feed.core.model.FeedItemModel;
import com.elbebex.feed.core.util.DimenUtils;
import com.elbebex.feed.core.util.StringUtils;
import com.elbebex.feed.ui.item.FeedNewsItemView;
import com.elbebex.feed.ui.item.VideoFeedItem;
import com.elbebex.feed.ui.widget.WkImageView;
import com.elbebex.feed.video.ad.DigitalTextView;
import com.elbebex.feed.video.ad.WkVideoAdModel;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * The view fields are bound once in initView and are dereferenced without null checks by setUp,
 * the state callbacks and the show/clear helpers, so initView must have run before any of those is
 * called; feedItem likewise must be set by setUp before clicks, the wifi tip or the ad code run.
 */
public class JCVideoPlayerStandard extends JCVideoPlayer {

    /**
     * Thin progress bar shown while the full controls are hidden: hideControlViews makes it
     * visible except when enterType is 3, updateProgressAndTime and setBufferProgress feed it, and
     * onStateAutoComplete pins it at 100.
     */
    public ProgressBar bottomProgress;

    public ImageView backButton;                                //播放器返回按钮
    public View topListBar;                                    //包含播放器返回按钮和标题的容器
    public View topFullBar;                                    //全屏时返回按钮和时间电量等容器
    public TextView titleListText;                              //list模式标题
    public TextView titleFullText;                              //全屏时标题
    /**
     * Opens showTopActions; updatePlayButton and hideVideoAd make it visible when enterType is 4,
     * while hideControlViews and tryShowVideoAd hide it.
     */
    public ImageView titleMoreButton;
    public TextView playCountText;
    public TextView durationText;
    public LinearLayout batteryTimeLayout;
    public ProgressBar loadingProgress;
    public ImageView batteryLevelImage;
    public TextView currentTimeText;
    public WkImageView thumbImage;
    /**
     * Shown by updatePlayButton in state 7 in place of the start button; a click on it or on the
     * retry view calls onClickStart.
     */
    public View netErrorView;
    /**
     * End-of-playback panel holding replay and share targets; startHideTimer, the wifi tip and a
     * pending hand-off to the next video hide it, updateFinishView and updatePlayButton in state 6
     * show it.
     */
    public ViewGroup playFinishView;
    /**
     * Mobile-data prompt: showWifiTip shows it, the wifi_play button inside it hides it and starts
     * playback, and handleNetworkChange hides it and resumes once a connection is reported as
     * connected.
     */
    public ViewGroup wifiTipView;
    /**
     * Line inside the mobile-data prompt giving approximate data size and duration; it is hidden
     * when neither value is known.
     */
    private TextView infoTipText;


    /**
     * The three gesture dialogs are inflated lazily on the first matching gesture and reused
     * afterwards; the hide*Overlay methods only dismiss them, so the bound child views below stay
     * valid.
     */
    protected Dialog progressDialog;
    protected Dialog volumeDialog;
    protected Dialog brightnessDialog;
    protected ProgressBar durationProgressBar;
    protected ProgressBar volumeProgressBar;
    protected ProgressBar brightnessProgressBar;
    protected TextView durationCurrentText;
    protected TextView volumeText;
    protected TextView brightnessText;
    protected TextView durationTotalText;
    protected ImageView durationTipImage;
    protected ImageView volumeTipImage;

    /**
     * Static, so every instance shares one Timer: startHideTimer on any player cancels this Timer
     * and with it any hide task another player had scheduled on it.
     */
    protected static Timer hideTimer;
    /**
     * Task scheduled on hideTimer; cancelHideTimer cancels both, and startHideTimer replaces both
     * with new objects.
     */
    protected HideControlsTask hideTask;

    /**
     * Set through setOnFavoriteClick and handed to the ShareDialog when showTopActions first
     * creates it; a listener set after that point does not reach the existing dialog.
     */
    ShareDialog.OnFavorChangedListener favoriteClickListener;
    private ShareDialog favoriteDialog;
    /**
     * True between onHostPause and onHostResume; while it is set, handleNetworkChange hides the
     * mobile-data prompt but does not restart playback.
     */
    private boolean paused;

    /**
     * End-of-video ad overlay: tryShowVideoAd shows it, hideVideoAd hides it, and updatePlayButton
     * hides it whenever no ad countdown is running.
     */
    private RelativeLayout adFinishLayout;
    private WkImageView adImage;
    /**
     * Toggles fullscreen while the ad countdown runs; tryShowVideoAd sets its icon to match the
     * current mode.
     */
    private ImageView fullScreenAdImage;
    private DigitalTextView adTimeText;
    /**
     * Together with adTimeText this is hidden for ads without a duration, which shrinks
     * adCloseLayout to the bare close icon.
     */
    private TextView adCloseText;
    private TextView adDetailText;
    private TextView adTitleText;

    /**
     * Clickable close area of the ad; tryShowVideoAd resizes it to 34 by 22 dp without a countdown
     * or 107 by 22 dp with one.
     */
    private RelativeLayout adCloseLayout;
    private ImageView adCloseImage;

    /**
     * 相关视频布局
     */
    private RelativeLayout continueLayout;
    /**
     * Replays the finished video from the continue layout, cancelling the manager's dismiss
     * countdown.
     */
    private LinearLayout continueReplayLayout;
    private WkImageView relativeImage;
    /**
     * Countdown text before the next related video; updateContinueTime colours its leading number
     * red.
     */
    private TextView continueTimeText;
    /**
     * Stops the automatic continue: it tries the ad and then restores the finish view through
     * restartVideo.
     */
    private TextView pausePlayText;

    private TextView relativeTitleText;

    /**
     * Previous/next controls used only in the detail mode (enterType 4); setUp and
     * setContinuePlayImgVisibale decide when they are shown.
     */
    private ImageView nextButton;
    private ImageView lastButton;

    /**
     * Optional second setUp argument; passed to DcReport as the source of clicks and ad events,
     * and reportPlayStat falls back to "1" when it is empty.
     */
    private String sourceName;

    // 128005: network state changed, 158020008: mobile data tip request
    private MessageObserver messageHandler = new MessageObserver(new int[]{128005, 158020008}) {
        // Subscribed to AppInfo while a video is starting or playing and removed on error,
        // completion, pause and detach; the network message goes to handleNetworkChange, and the
        // mobile-data message sets VideoPlayerManager.isLooping and shows the prompt with action
        // 20.
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 128005:
                    JCVideoPlayerStandard.this.handleNetworkChange((Intent) msg.obj);
                    break;
                case 158020008:
                    // Several players may be subscribed at once; the isCurrentPlayer check keeps
                    // the prompt on the player that owns playback.
                    if (JCVideoPlayerStandard.this.isCurrentPlayer()) {
                        VideoPlayerManager.isLooping = true;
                        JCVideoPlayerStandard.this.showWifiTip(20);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Keeps updateTimeAndBattery from registering batteryReceiver twice; cleared when the receiver
     * unregisters itself after its first broadcast.
     */
    private boolean batteryReceiverRegistered = false;

    /**
     * One-shot receiver: ACTION_BATTERY_CHANGED is a sticky broadcast, so registering delivers the
     * current level at once; the icon is updated and the receiver unregisters itself, so each
     * updateTimeAndBattery call refreshes the icon about once.
     */
    private BroadcastReceiver batteryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (Intent.ACTION_BATTERY_CHANGED.equals(intent.getAction())) {
                int level = 0;
                int scale = 100;
                level = intent.getIntExtra("level", 0);
                scale = intent.getIntExtra("scale", 100);
                // Integer percentage of the scale, e.g. level 3 of scale 5 gives 300 / 5 = 60,
                // which falls in the 60 to 80 band and picks battery_04.
                int percentage = (level * 100) / scale;
                if (percentage < 15) {
                    batteryLevelImage.setBackgroundResource(FeedResources.Drawable2.feed_video_battery_01);
                } else if (percentage >= 15 && percentage < 40) {
                    batteryLevelImage.setBackgroundResource(FeedResources.Drawable2.feed_video_battery_02);
                } else if (percentage >= 40 && percentage < 60) {
                    batteryLevelImage.setBackgroundResource(FeedResources.Drawable2.feed_video_battery_03);
                } else if (percentage >= 60 && percentage < 80) {
                    batteryLevelImage.setBackgroundResource(FeedResources.Drawable2.feed_video_battery_04);
                } else if (percentage >= 80 && percentage < 95) {
                    batteryLevelImage.setBackgroundResource(FeedResources.Drawable2.feed_video_battery_05);
                } else if (percentage >= 95 && percentage <= 100) {
                    batteryLevelImage.setBackgroundResource(FeedResources.Drawable2.feed_video_battery_05);
                }
                // Unregistering here is what makes the receiver one-shot and lets
                // updateTimeAndBattery register it again on the next call.
                try {
                    getContext().unregisterReceiver(batteryReceiver);
                    batteryReceiverRegistered = false;
                } catch (Exception e1) {
                    Logger.error(e1);
                }
            }
        }
    };

    /**
     * Last thumbnail URL received through onCustomEvent.
     */
    private String imageUrl = null;

    /**
     * Watches the system auto-rotate setting while playback is in progress; when the user flips it
     * in state 2 for a horizontal video, the orientation listener is enabled or disabled to match
     * the new value (1 means rotation is on).
     */
    private ContentObserver rotationObserver = new ContentObserver(null) {
        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            if (currentState == 2 && !isVerticalVideo()) {
                try {
                    int accelerometerFlag = Settings.System.getInt(getContext().getContentResolver(),
                            Settings.System.ACCELEROMETER_ROTATION);
                    if (orientationListener != null) {
                        if (accelerometerFlag == 1) {
                            orientationListener.enable();
                        } else {
                            orientationListener.disable();
                        }
                    }
                } catch (Settings.SettingNotFoundException e) {
                    e.printStackTrace();
                }
            }
        }
    };

    public JCVideoPlayerStandard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public JCVideoPlayerStandard(Context context) {
        super(context);
    }

    /**
     * Binds every view used later and routes their clicks to onClick; the host Activity is cached
     * only when the context is one, and the orientation listener and setFullScreen depend on that
     * reference.
     */
    @Override
    public void initView(Context context) {
        super.initView(context);
        if (getContext() != null && getContext() instanceof Activity) {
            activity = (Activity) getContext();
        }
        batteryTimeLayout = (LinearLayout) findViewById(FeedResources.ViewIds.battery_time_layout);
        bottomProgress = (ProgressBar) findViewById(FeedResources.ViewIds.bottom_progress);
        topListBar = findViewById(FeedResources.ViewIds.top_list);
        topFullBar = findViewById(FeedResources.ViewIds.top_full);
        titleListText = (TextView) findViewById(FeedResources.ViewIds.title_list);
        titleFullText = (TextView) findViewById(FeedResources.ViewIds.title_full);
        playCountText = (TextView) findViewById(FeedResources.ViewIds.video_play_count);
        durationText = (TextView) findViewById(FeedResources.ViewIds.video_duration);
        backButton = (ImageView) findViewById(FeedResources.ViewIds.back);
        thumbImage = (WkImageView) findViewById(FeedResources.ViewIds.thumb);
        loadingProgress = (ProgressBar) findViewById(FeedResources.ViewIds.loading);
        final View continueReplay = findViewById(FeedResources.ViewIds.video_finish_replay_lay);
        continueReplay.setOnClickListener(this);
        titleMoreButton = (ImageView) findViewById(FeedResources.ViewIds.video_title_more_view);
        titleMoreButton.setOnClickListener(this);
        findViewById(FeedResources.ViewIds.video_title_more_view_full).setOnClickListener(this);
        findViewById(FeedResources.ViewIds.video_finish_share_moment).setOnClickListener(this);
        findViewById(FeedResources.ViewIds.video_finish_share_wechat).setOnClickListener(this);
        findViewById(FeedResources.ViewIds.video_finish_share_qq).setOnClickListener(this);
        findViewById(FeedResources.ViewIds.video_finish_share_qqzone).setOnClickListener(this);
        findViewById(FeedResources.ViewIds.video_load_error_retry).setOnClickListener(this);
        batteryLevelImage = (ImageView) findViewById(FeedResources.ViewIds.battery_level);
        currentTimeText = (TextView) findViewById(FeedResources.ViewIds.video_current_time);
        netErrorView = findViewById(FeedResources.ViewIds.video_net_error);
        playFinishView = (ViewGroup) findViewById(FeedResources.ViewIds.video_play_finish);
        wifiTipView = (ViewGroup) findViewById(FeedResources.ViewIds.video_wifi_tip);
        final View wifiPlay = findViewById(FeedResources.ViewIds.wifi_play);
        wifiPlay.setOnClickListener(this);
        infoTipText = (TextView)findViewById(FeedResources.ViewIds.video_info_tip);
        thumbImage.setOnClickListener(this);
        backButton.setOnClickListener(this);
        netErrorView.setOnClickListener(this);
        playFinishView.setOnClickListener(this);
        wifiTipView.setOnClickListener(this);

        // Angles near 0 or 180 degrees (within 30) count as portrait, 90 to 120 and 240 to 300 as
        // landscape; other angles, including the unknown value -1, do nothing. Each branch
        // disables the listener after acting, so it fires once until enableAutoRotate or
        // rotationObserver enables it again.
        orientationListener = new OrientationEventListener(getContext()) {
            @Override
            public void onOrientationChanged(int orientation) {
                if (orientation >= 0 && orientation <= 30 || orientation >= 330
                        || orientation >= 150 && orientation <= 210) {
                    // Device held upright while in the small window: only in state 2 the Activity
                    // is released to sensor orientation; the listener is disabled either way.
                    if (isSmallWindow) {
                        if (currentState == 2) {
                            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                        }
                        orientationListener.disable();
                    }
                } else if ((orientation >= 90 && orientation <= 120 || orientation >= 240 && orientation <= 300)
                        && !isSmallWindow) {
                    int accelerometerFlag;
                    try {
                        accelerometerFlag = Settings.System.getInt(activity.getContentResolver(),
                                Settings.System.ACCELEROMETER_ROTATION);
                    } catch (Settings.SettingNotFoundException e) {
                        e.printStackTrace();
                        accelerometerFlag = 0;
                    }
                    // Requires auto-rotate to be on and more than 2000 ms since lastRotateTime;
                    // otherwise the listener stays enabled and checks again on the next angle
                    // change.
                    if (accelerometerFlag != 0 && System.currentTimeMillis() - lastRotateTime > 2000L) {
                        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                        orientationListener.disable();
                    }
                }
            }
        };

        adFinishLayout = (RelativeLayout) findViewById(FeedResources.ViewIds.video_play_finish_ad);
        adImage = (WkImageView) findViewById(FeedResources.ViewIds.video_ad_img);
        // thumbnailView is bound to the ad's back image; tryShowVideoAd shows it in fullscreen and
        // detail mode, and clicking it exits fullscreen while the ad countdown runs.
        thumbnailView = (ImageView) findViewById(FeedResources.ViewIds.video_ad_back_img);
        fullScreenAdImage = (ImageView) findViewById(FeedResources.ViewIds.full_screen_ad_img);
        adCloseImage = (ImageView) findViewById(FeedResources.ViewIds.video_ad_close_img);
        adTimeText = (DigitalTextView) findViewById(FeedResources.ViewIds.video_ad_time_txt);
        adCloseText = (TextView) findViewById(FeedResources.ViewIds.video_ad_close_txt);
        adDetailText = (TextView) findViewById(FeedResources.ViewIds.open_detail_ad_txt);
        adTitleText = (TextView) findViewById(FeedResources.ViewIds.video_ad_title_txt);
        adCloseLayout = (RelativeLayout) findViewById(FeedResources.ViewIds.video_ad_close_layout);
        continueLayout = (RelativeLayout) findViewById(FeedResources.ViewIds.video_play_continue_layout);
        continueReplayLayout = (LinearLayout) findViewById(FeedResources.ViewIds.video_continue_replay_lay);
        continueReplayLayout.setOnClickListener(this);
        relativeImage = (WkImageView) findViewById(FeedResources.ViewIds.video_relative_image);
        continueTimeText = (TextView) findViewById(FeedResources.ViewIds.video_continue_time_txt);
        pausePlayText = (TextView) findViewById(FeedResources.ViewIds.video_pause_play_txt);
        relativeTitleText = (TextView) findViewById(FeedResources.ViewIds.video_relative_title_txt);
        pausePlayText.setOnClickListener(this);


        findViewById(FeedResources.ViewIds.video_play_layout).setOnClickListener(this);
        adImage.setOnClickListener(this);
        adCloseLayout.setOnClickListener(this);
        fullScreenAdImage.setOnClickListener(this);
        thumbnailView.setOnClickListener(this);
        adDetailText.setOnClickListener(this);

        lastButton = (ImageView) findViewById(FeedResources.ViewIds.last);
        nextButton = (ImageView) findViewById(FeedResources.ViewIds.next);

        lastButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
    }



    /**
     * Expects objects[0] to be the FeedItemModel, objects[1] an optional sourceName String and
     * objects[2] an optional Boolean for isFirstStart. Without a FeedItemModel first it returns
     * after super.setUp and leaves feedItem and the views as they were. It ends by clearing
     * isPending so updateFinishView can act for the new item.
     */
    @Override
    public void setUp(String url, int screen, Object... objects) {
        super.setUp(url, screen, objects);

        if (objects.length == 0 || !(objects[0] instanceof FeedItemModel)) {
            return;
        }
        feedItem = (FeedItemModel) objects[0];
        if (objects.length > 1) {
            if (objects[1] instanceof String) {
                sourceName = (String) objects[1];
            }
        }
        if (objects.length >= 3 && objects[2] instanceof Boolean) {
            isFirstStart = (Boolean) objects[2];
        }

        // init view
        Spanned titleSpanned = ApkUtils.htmlToSpanned(feedItem.getContent());
        // The HTML content becomes styled text for both titles; the list title is kept SPANNABLE.
        titleListText.setText(titleSpanned, TextView.BufferType.SPANNABLE);
        titleFullText.setText(titleSpanned);

        // A play count of 0 or less hides the label, otherwise it shows the formatted count
        // followed by the play-count suffix.
        if (feedItem.getPlayCount() > 0) {
            ApkUtils.setViewVisibility(playCountText, View.VISIBLE);
            playCountText.setText(StringUtils.formatCount(feedItem.getPlayCount()) + "次播放");
        } else {
            ApkUtils.setViewVisibility(playCountText, View.GONE);
        }

        // The duration badge is only shown before playback starts (state 0); setState and
        // startHideTimer hide it again once playback moves on.
        if (feedItem.getVideoDuration() > 0) {
            if (currentState == 0) {
                ApkUtils.setViewVisibility(durationText, View.VISIBLE);
            } else {
                ApkUtils.setViewVisibility(durationText, View.GONE);
            }
            durationText.setText(TimeFormatter.formatElapsedTime(feedItem.getVideoDuration()));
        } else {
            ApkUtils.setViewVisibility(durationText, View.GONE);
        }
        ApkUtils.setViewVisibility(wifiTipView, View.GONE);
        // Fullscreen uses the full top bar and the large start button; in list layout enterType 0
        // hides both top bars, 1 shows the list bar, 4 also removes the thumbnail background, and
        // 3 hides all controls and the battery/time row, while 2 and 5 keep whatever top bars were
        // already showing.
        if (isNearlyFullscreen()) {
            ApkUtils.setViewVisibility(topFullBar, View.VISIBLE);
            ApkUtils.setViewVisibility(topListBar, View.GONE);
            ApkUtils.setViewVisibility(fullscreenBottomLayout, View.VISIBLE);
            ApkUtils.setViewVisibility(listBottomLayout, View.GONE);
            setStartButtonSize((int) getResources().getDimension(FeedResources.Dimen.feed_jc_start_button_w_h_fullscreen));
        } else {
            ApkUtils.setViewVisibility(fullscreenBottomLayout, View.GONE);
            ApkUtils.setViewVisibility(listBottomLayout, View.VISIBLE);
            thumbImage.setBackgroundResource(FeedResources.Drawable2.feed_video_image_bg);
            if (enterType == 0) {
                ApkUtils.setViewVisibility(topFullBar, View.GONE);
                ApkUtils.setViewVisibility(topListBar, View.GONE);
                setStartButtonSize((int) getResources().getDimension(FeedResources.Dimen.feed_jc_start_button_w_h_normal));
            } else if (enterType == 1) {
                ApkUtils.setViewVisibility(topFullBar, View.GONE);
                ApkUtils.setViewVisibility(topListBar, View.VISIBLE);
                setStartButtonSize((int) getResources().getDimension(FeedResources.Dimen.feed_jc_start_button_w_h_normal));
            } else if (enterType == 4) {
                thumbImage.setBackgroundResource(0);
                ApkUtils.setViewVisibility(topFullBar, View.GONE);
                ApkUtils.setViewVisibility(topListBar, View.GONE);
                setStartButtonSize((int) getResources().getDimension(FeedResources.Dimen.feed_jc_start_button_w_h_normal));
            } else if (enterType == 3) {
                setViewVisibilities(View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE);
                ApkUtils.setViewVisibility(batteryTimeLayout, View.GONE);
            }
        }
        // Previous/next are hidden outside detail mode, and in detail mode when the manager's
        // played list has at most one entry; a null list leaves them as they were.
        if (enterType != 4) {
            lastButton.setVisibility(View.GONE);
            nextButton.setVisibility(View.GONE);
        } else {
            if (VideoPlayerManager.getInstance().playedItems != null && VideoPlayerManager.getInstance().playedItems.size() <= 1) {
                lastButton.setVisibility(View.GONE);
                nextButton.setVisibility(View.GONE);
            }
        }
        // Refreshes the clock and registers the one-shot battery receiver so the fullscreen bar is
        // current when first shown.
        updateTimeAndBattery();
        VideoPlayerManager.getInstance().isPending = false;
    }

    /**
     * Gives the start button and the loading spinner the same square size in pixels; the layout
     * params are changed in place.
     */
    public void setStartButtonSize(int length) {
        ViewGroup.LayoutParams startLayoutParams = startButton.getLayoutParams();
        startLayoutParams.height = length;
        startLayoutParams.width = length;

        ViewGroup.LayoutParams loadingLayoutParams = loadingProgress.getLayoutParams();
        loadingLayoutParams.height = length;
        loadingLayoutParams.width = length;
    }

    @Override
    public int getLayoutId() {
        return FeedResources.LayoutIds.feed_video_layout_standard;
    }

    /**
     * Any state other than 0 hides the duration badge that setUp may have shown.
     */
    @Override
    public void setState(int state) {
        super.setState(state);
        if (currentState != 0) {
            ApkUtils.setViewVisibility(durationText, View.GONE);
        }
    }

    @Override
    public void onStateNormal() {
        super.onStateNormal();
        showNormalControls();
    }

    @Override
    public void onStatePreparing() {
        super.onStatePreparing();
        showPreparingControls();
        startHideTimer();
    }

    /**
     * Shows the playing controls and schedules their hiding, subscribes to network and mobile-data
     * messages, arms the orientation listener for horizontal videos, and starts watching the
     * auto-rotate setting.
     */
    @Override
    public void onStatePlaying() {
        super.onStatePlaying();
        showPlayingControls();
        startHideTimer();
        AppInfo.getInstance().addListener(messageHandler);
        enableAutoRotate();
        // 注册横竖屏切换监听
        registerRotationObserver();
    }

    /**
     * Keeps the paused controls on screen by cancelling the hide timer, locks orientation back to
     * portrait in the small window and stops watching the auto-rotate setting.
     */
    @Override
    public void onStatePause() {
        super.onStatePause();
        showPausedControls();
        cancelHideTimer();
        disableAutoRotate();
        // 注销横竖屏切换监听
        unregisterRotationObserver();
    }

    @Override
    public void onStateBuffering() {
        super.onStateBuffering();
        showBufferingControls();
    }

    /**
     * Error state drops the message subscription and the rotation observer, so a later network
     * change does not restart this player.
     */
    @Override
    public void onStateError() {
        super.onStateError();
        showErrorControls();
        AppInfo.getInstance().removeListener(messageHandler);
        unregisterRotationObserver();
    }

    /**
     * With a next candidate and enterType other than 1, the continue layout takes over. Otherwise
     * the finish controls are shown: enterType 0 falls back to the normal thumbnail view, and the
     * other modes try the end ad, leave fullscreen when no ad appears and show the finish panel,
     * after which updateFinishView may hand off to the next video. The hide timer, message
     * subscription and rotation observer are then torn down and the bottom bar is filled.
     */
    @Override
    public void onStateAutoComplete() {
        super.onStateAutoComplete();

        if (enterType != 1 && VideoPlayerManager.getInstance().getCurrentCandidate() != null) {
            showContinueLayout(VideoPlayerManager.getInstance().getCurrentCandidate());
        } else {
            showFinishControls();
            if (wifiTipView != null && wifiTipView.getVisibility() == View.VISIBLE) {
                ApkUtils.setViewVisibility(wifiTipView, View.GONE);
            }
            if (enterType == 0) {
                onStateNormal();
            } else {
                if (!tryShowVideoAd()) {//如果没有广告，全屏的时候播放结束后要退出全屏播放结束页
                    if (isNearlyFullscreen()) {
                        backPress();
                    }
                }
                ApkUtils.setViewVisibility(playFinishView, View.VISIBLE);
                ApkUtils.setViewVisibility(netErrorView, View.GONE);
            }
            updateFinishView();
        }

        cancelHideTimer();

        bottomProgress.setProgress(100);
        AppInfo.getInstance().removeListener(messageHandler);
        unregisterRotationObserver();
    }

    /**
     * Every mode shows only the thumbnail with the current play button state. Detail mode (4)
     * additionally starts the continue countdown: it reads videoContinueWaitTime from online
     * config (default 5 seconds), and a value of 0 or less skips straight to onContinueTimeout.
     * Otherwise it posts message 6 with the seconds to the manager's playerHandler, loads the
     * candidate's first image and shows its title.
     */
    private void showContinueLayout(FeedItemModel feedItemModel) {
        switch (enterType) {
            case 0:
            case 1:
                setViewVisibilities(View.GONE, View.GONE, View.GONE, View.GONE, View.VISIBLE, View.GONE, View.GONE);
                updatePlayButton();
                break;
            case 2:
            case 5:
                setViewVisibilities(View.GONE, View.GONE, View.GONE, View.GONE, View.VISIBLE, View.GONE, View.GONE);
                updatePlayButton();
                break;
            case 4:
                setViewVisibilities(View.GONE, View.GONE, View.GONE, View.GONE, View.VISIBLE, View.GONE, View.GONE);
                updatePlayButton();
                playFinishView.setVisibility(View.GONE);
                int continueTime = OnlineConfigManager.getInstance().getInt("videoContinueWaitTime", 5);
                if (continueTime <= 0) {
                    onContinueTimeout();
                } else {
                    continueLayout.setVisibility(VISIBLE);
                    Message dlMessage = VideoPlayerManager.getInstance().playerHandler.obtainMessage();
                    VideoPlayerManager.getInstance();
                    dlMessage.what = 6;
                    dlMessage.obj = continueTime;
                    VideoPlayerManager.getInstance().playerHandler.sendMessage(dlMessage);
                    List<String> imageUrls = feedItemModel.getImageList();
                    if (imageUrls != null && imageUrls.size() > 0) {
                        String imageUrl = imageUrls.get(0);
                        if (!TextUtils.isEmpty(imageUrl)) {
                            relativeImage.loadImage(imageUrl, 0, 0);
                        }
                    }
                    // Sets the starting text at once instead of waiting for the first message from
                    // the handler.
                    updateContinueTime(continueTime);

                    relativeTitleText.setText(feedItemModel.getContent());
                }
                break;
            default:
                break;
        }
    }

    /**
     * Formats the countdown string resource with the seconds and colours the first N characters
     * red, where N is the digit count: 5 colours one character, 10 colours two, so the resource
     * text must begin with the number.
     */
    @Override
    public void updateContinueTime(int continueTime) {
        String text = String.format(getResources().getString(FeedResources.StringRes.feed_video_continue_time).toString(), Integer.valueOf(continueTime));
        SpannableStringBuilder styledText = new SpannableStringBuilder(text);
        styledText.setSpan(new ForegroundColorSpan(0xffff0000), 0, String.valueOf(continueTime).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        continueTimeText.setText(styledText);
    }

    /**
     * When the continue countdown ends, the normal finish logic decides between the finish panel
     * and a hand-off.
     */
    @Override
    public void onContinueTimeout() {
        updateFinishView();
    }

    /**
     * Cancels the automatic continue: the finish panel comes back, the continue layout goes, and
     * clearing hasCandidates stops updateFinishView from handing off to the next video.
     */
    public void restartVideo() {
        playFinishView.setVisibility(View.VISIBLE);
        hideContinueLayout();
        VideoPlayerManager.getInstance().hasCandidates = false;
        VideoPlayerManager.getInstance().cancelDismissCountdown();
    }

    /**
     * Returns early while an ad countdown runs or a hand-off is already pending. Without
     * candidates it shows the finish panel and hides the continue layout. With this player's
     * playListener it asks shouldInterceptPlay; only when candidates exist and the answer is true
     * does it mark the hand-off pending and hide both panels. Otherwise it uses the small player's
     * listener, marks pending even without candidates, and hides both panels only when candidates
     * exist.
     */
    public void updateFinishView() {
        if (VideoPlayerManager.getInstance().isCountingDown || VideoPlayerManager.getInstance().isPending) {
            return;
        }
        if (!VideoPlayerManager.getInstance().hasCandidates) {
            ApkUtils.setViewVisibility(playFinishView, View.VISIBLE);
            ApkUtils.setViewVisibility(continueLayout, View.GONE);
        }
        if (playListener != null) {
            boolean hasNext = playListener.shouldInterceptPlay();
            if (VideoPlayerManager.getInstance().hasCandidates && hasNext) {
                VideoPlayerManager.getInstance().isPending = true;
                ApkUtils.setViewVisibility(playFinishView, View.GONE);
                ApkUtils.setViewVisibility(continueLayout, View.GONE);
            }
        } else if (PlayerRegistry.getSmallVideoPlayer() != null && ((JCVideoPlayer) PlayerRegistry.getSmallVideoPlayer()).playListener != null) {
            ((JCVideoPlayer) PlayerRegistry.getSmallVideoPlayer()).playListener.shouldInterceptPlay();
            VideoPlayerManager.getInstance().isPending = true;
            if (VideoPlayerManager.getInstance().hasCandidates) {
                ApkUtils.setViewVisibility(playFinishView, View.GONE);
                ApkUtils.setViewVisibility(continueLayout, View.GONE);
            }
        }

    }

    @Override
    public void hideContinueLayout() {
        continueLayout.setVisibility(View.GONE);
    }

    /**
     * On the video surface, lifting a finger restarts the hide timer; after a swipe seek the
     * bottom bar is synced to the seek target, and a plain tap (no seek, no gesture) reports event
     * 102 and toggles the controls. On either seek bar the hide timer is paused while the finger
     * is down. Both cases still pass the event to the base class.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int id = v.getId();
        if (id == FeedResources.ViewIds.surface_container) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_UP:
                    startHideTimer();
                    if (isProgressChanging) {
                        int duration = getDuration();
                        // Percentage of the seek target, e.g. seekPosition 30000 of a 120000
                        // duration gives 25; a zero duration is replaced by 1 to avoid dividing by
                        // zero.
                        int progress = seekPosition * 100 / (duration == 0 ? 1 : duration);
                        bottomProgress.setProgress(progress);
                    }
                    if (!isProgressChanging && !isGestureHandled) {
                        onEvent(102);
                        toggleControls();
                    }
                    break;
                default:
                    break;
            }
        } else if (id == FeedResources.ViewIds.bottom_seek_progress_list || id == FeedResources.ViewIds.bottom_seek_progress_fullscreen) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    cancelHideTimer();
                    break;
                case MotionEvent.ACTION_UP:
                    startHideTimer();
                    break;
                default:
                    break;
            }
        }
        return super.onTouch(v, event);
    }

    /**
     * The base class handles the click first; the branches below then act on this layout's own
     * view ids.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        // A tap on the thumbnail makes this the active small player, releasing the others. An
        // empty URL reports failure reason 3. For a remote URL in state 0 or 6, no network reports
        // reason 1, and mobile data shows the prompt (action 101) unless skipMobileDataPrompt is
        // set; isAutoLoadEnabled clears that flag, so the prompt then appears on every mobile
        // start. State 0 starts with the ad check; state 6 restarts only when enterType is 0 and
        // otherwise toggles the controls.
        if (id == FeedResources.ViewIds.thumb) {
            if (!isCurrentPlayer()) {
                PlayerRegistry.releaseAll();
                PlayerRegistry.setSmallVideoPlayer(this);
                AppInfo.getInstance().addListener(messageHandler);
            }
            if (TextUtils.isEmpty(url)) {
                reportPlayStat(3);
                ToastUtils.showToast(getContext(), getResources().getString(FeedResources.StringRes.feed_tips_no_url));
            } else {
                if ((currentState == 0 || currentState == 6) && !url.startsWith("file") && !url.startsWith("/")) {
                    if (!ConnectivityUtils.isNetworkConnected(getContext())) {
                        reportPlayStat(1);
                        ToastUtils.showToast(getContext(), getResources().getString(FeedResources.StringRes.feed_tips_no_net));
                        return;
                    }

                    if (isAutoLoadEnabled()) {
                        skipMobileDataPrompt = false;
                    }

                    if (!ConnectivityUtils.isWifiConnected(getContext()) && !skipMobileDataPrompt) {
                        showWifiTip(101);
                        return;
                    }
                }
                if (currentState == 0) {
                    onEvent(101);
                    startWithAd();
                } else if (currentState == 6) {
                    if (enterType == 0) {
                        onEvent(101);
                        startWithAd();
                    } else {
                        toggleControls();
                    }
                }
            }
        } else if (id == FeedResources.ViewIds.back) {
            backPress();
        } else if (id == FeedResources.ViewIds.video_title_more_view || id == FeedResources.ViewIds.video_title_more_view_full) {
            showTopActions();
        } else if (id == FeedResources.ViewIds.video_finish_replay_lay) {
            resetProgress();
            onClickStart();
            onEvent(16);
            reportClickUrls("replay");
        } else if (id == FeedResources.ViewIds.video_load_error_retry || id == FeedResources.ViewIds.video_net_error) {
            onClickStart();
        } else if (id == FeedResources.ViewIds.wifi_play) {
            isRemindReason = false;
            ApkUtils.setViewVisibility(wifiTipView, View.GONE);
            if (isAutoLoadEnabled()) {
                skipMobileDataPrompt = false;
            } else {
                skipMobileDataPrompt = true;
            }
            startWithAd();
            DcReport.reportContinue(enterType != 4 && !feedItem.isPinnedOrRecommended() ? "lizard" : "detail", feedItem);
        } else if (id == FeedResources.ViewIds.video_finish_share_moment) {
            shareTo(1);
            DcReport.reportShare("moments", feedItem, "replay");
        } else if (id == FeedResources.ViewIds.video_finish_share_wechat) {
            shareTo(0);
            DcReport.reportShare("weixin", feedItem, "replay");
        } else if (id == FeedResources.ViewIds.video_ad_img || id == FeedResources.ViewIds.open_detail_ad_txt) {
            isMuted = true;
            VideoPlayerManager.getInstance().isPending = true;
            if (enterType == 1) {
                ApkUtils.setViewVisibility(playFinishView, View.GONE);
            }
            if (PlayerRegistry.getSmallVideoPlayer() != null) {
                ((JCVideoPlayer) PlayerRegistry.getSmallVideoPlayer()).hideVideoAd();
            } else if (PlayerRegistry.getMainPlayer() != null) {
                ((JCVideoPlayer) PlayerRegistry.getMainPlayer()).hideVideoAd();
            } else {
                hideVideoAd();
            }
            WkVideoAdModel adModel = feedItem.getVideoAdModel();
            if (adModel != null) {
                String detailUrl = adModel.getDetailUrl();
                if (!TextUtils.isEmpty(detailUrl)) {
                    ApkUtils.openUrl(getContext(), detailUrl);
                    FeedEventReporter.getInstance().postUrls(adModel.getDcClickUrl());
                    FeedEventReporter.getInstance().postUrls(adModel.getSubDcClickUrl());
                    DcReport.reportClickAd(enterType == 4 || enterType == 5 ? "detail" : "lizard",
                            sourceName, feedItem.getVideoAdModel(), feedItem);
                }
            }
            VideoPlayerManager.getInstance().scheduleAutoClose();
        } else if (id == FeedResources.ViewIds.full_screen_ad_img) {
            // Active only while the ad countdown runs: it leaves fullscreen when nearly fullscreen
            // and enters it otherwise.
            if (VideoPlayerManager.getInstance().isCountingDown) {
                if (isNearlyFullscreen()) {
                    backPress();
                } else {
                    startWindowFullscreen();
                }
            }
        } else if (id == FeedResources.ViewIds.video_ad_close_layout) {
            // Closing the ad cancels the countdown before hiding the ad, so hideVideoAd and
            // updateFinishView see it stopped, then leaves fullscreen.
            VideoPlayerManager.getInstance().cancelCountdown();
            if (PlayerRegistry.getSmallVideoPlayer() != null) {
                ((JCVideoPlayer) PlayerRegistry.getSmallVideoPlayer()).hideVideoAd();
            } else if (PlayerRegistry.getMainPlayer() != null) {
                ((JCVideoPlayer) PlayerRegistry.getMainPlayer()).hideVideoAd();
            } else {
                hideVideoAd();
            }
            if (isNearlyFullscreen()) {
                backPress();
            }
        } else if (id == FeedResources.ViewIds.video_ad_back_img) {
            if (VideoPlayerManager.getInstance().isCountingDown) {
                backPress();
            }
        } else if (id == FeedResources.ViewIds.video_finish_share_qq) {
            // QQ and Qzone shares use the first image of the item, or none when the item has no
            // images.
            String image = getShareImage();
            ShareHelper.shareToQQ(getContext(), feedItem, image, "replay");
            DcReport.reportShare("qq", feedItem, "replay");
        } else if (id == FeedResources.ViewIds.video_finish_share_qqzone) {
            String image = getShareImage();
            ShareHelper.shareToQzone(getContext(), feedItem, image, "replay");
            DcReport.reportShare("qzone", feedItem, "replay");
        } else if (id == FeedResources.ViewIds.video_continue_replay_lay) {
            // Replay from the continue layout also hides that layout and cancels the manager's
            // dismiss countdown, so the next video is not started.
            resetProgress();
            onClickStart();
            continueLayout.setVisibility(View.GONE);
            VideoPlayerManager.getInstance().cancelDismissCountdown();
            onEvent(16);
            reportClickUrls("replay");
        } else if (id == FeedResources.ViewIds.video_pause_play_txt) {
            // The ad is tried first, then restartVideo puts the finish panel back and turns off
            // the automatic continue.
            tryShowVideoAd();
            restartVideo();
        } else if (id == FeedResources.ViewIds.video_play_layout) {
            // Manual continue: setting hasCandidates before updateFinishView lets it hand off to
            // the next video; the report marks the start as manual with auto 3.
            VideoPlayerManager.getInstance().hasCandidates = true;
            VideoPlayerManager.getInstance().cancelDismissCountdown();
            updateFinishView();
            HashMap<String, String> extValue = new HashMap<>();
            extValue.put("auto", "3"); // 3为手动开启连播
            DcReport.reportVideoClick("detail", sourceName, feedItem, StringUtils.toJson(extValue));
        } else if (id == FeedResources.ViewIds.last) {
            if (playListener != null) {
                // Asks the manager's getNextVideo for the current item and plays any result
                // through playListener; the click is reported with auto 1 even when nothing is
                // found.
                FeedItemModel itemModel = VideoPlayerManager.getInstance().getNextVideo(feedItem);
                if (itemModel != null) {
                    playListener.onPlayItem(itemModel);
                }
                HashMap<String, String> extValue = new HashMap<>();
                extValue.put("auto", "1");
                DcReport.reportVideoClick("detail", sourceName, feedItem, StringUtils.toJson(extValue));
            }
        } else if (id == FeedResources.ViewIds.next) {
            if (playListener != null) {
                // Next is delegated to playListener.onPrepareDone and reported with auto 2.
                playListener.onPrepareDone();
                HashMap<String, String> extValue = new HashMap<>();
                extValue.put("auto", "2");
                DcReport.reportVideoClick("detail", sourceName, feedItem, StringUtils.toJson(extValue));
            }
        }
    }

    /**
     * First image URL of the item, or null when the list is missing or empty.
     */
    private String getShareImage() {
        String image = null;
        List<String> imageUrls = feedItem.getImageList();
        if (imageUrls != null && imageUrls.size() > 0) {
            image = imageUrls.get(0);
        }
        return image;
    }

    /**
     * Reports a play failure with the given reason code. The channel is "nemo" for pinned or
     * recommended items and otherwise "lizard" or "detail" by enterType; the ratio is the
     * manager's default width over height cut to an int, e.g. 1280 / 720 = 1.77 gives 1, and a
     * zero height gives 0.
     */
    private void reportPlayStat(int status) {
        if (feedItem != null) {
            String tabId = sourceName;
            if (TextUtils.isEmpty(tabId)) {
                tabId = "1";
            }
            String channelId = null;
            if (feedItem.isPinnedOrRecommended()) {
                channelId = "nemo";
            } else {
                channelId = (enterType != 4 && enterType != 5) ? "lizard" : "detail";
            }
            float ratio = 0.0F;
            if (VideoPlayerManager.defaultHeight > 0) {
                ratio = (float) VideoPlayerManager.defaultWidth / VideoPlayerManager.defaultHeight;
            }
            HashMap<String, String> extInfo = new HashMap<>();
            extInfo.put("reason", "" + status);
            DcReport.reportVideoPlayFail(channelId, tabId, feedItem, (int) ratio, extInfo);
        }
    }

    /**
     * Clears both the in-memory position and the saved one, so the next start begins at 0 instead
     * of resuming.
     */
    private void resetProgress() {
        lastPosition = 0;
        savePosition(0);
    }

    /**
     * Hides the finish panel and returns if the prompt is already showing, so it is shown and
     * reported once. When the prompt is not skipped it fills the size/duration line, shows the
     * prompt and sets isRemindReason. For action 20 it stops playback: outside state 2 it only
     * pauses the manager's player when in state 5; in enterType 2 or 5 it leaves fullscreen and
     * forwards the prompt to the small player; otherwise it pauses this player.
     */
    @Override
    public void showWifiTip(int action) {
        super.showWifiTip(action);
        Logger.debug("action: " + action);
        if (playFinishView != null && playFinishView.getVisibility() == View.VISIBLE) {
            playFinishView.setVisibility(View.GONE);
        }
        if (wifiTipView != null && wifiTipView.getVisibility() == View.VISIBLE) {
            return;
        }
        Logger.debug("WIFI_TIP_DIALOG_SHOWED: " + skipMobileDataPrompt + " currentState:" + currentState);
        if (!skipMobileDataPrompt) { //显示wifi提示
            AppInfo.getInstance().addListener(messageHandler);
            String info = "";
            // getVideoSize is shown as the approximate data size in MB. With only a size, the text
            // keeps a trailing " | ". With only a duration, no separator appears.
            double size = feedItem.getVideoSize();
            int duration = feedItem.getVideoDuration();
            // E.g. size 12.5 and duration 90 give the data part "流量约12.5M | " followed by the
            // duration part; with both unknown the text stays empty and the line is hidden.
            if (size > 0.0) {
                info = "流量约" + size + "M | ";
            }
            if (duration > 0) {
                info = info + "时长" + TimeFormatter.formatElapsedTime(feedItem.getVideoDuration());
            }
            if (!TextUtils.isEmpty(info)) {
                infoTipText.setText(info);
                infoTipText.setVisibility(View.VISIBLE);
            } else {
                infoTipText.setVisibility(View.GONE);
            }
            ApkUtils.setViewVisibility(wifiTipView, View.VISIBLE);
            // Marks that playback stopped for the mobile-data prompt; the wifi_play click clears
            // it again.
            isRemindReason = true;
            DcReport.reportRemind(enterType != 4 && !feedItem.isPinnedOrRecommended() ? "lizard" : "detail", feedItem);
            if (action == 20) {
                if (currentState != 2) {
                    if (currentState == 5) {
                        VideoPlayerManager.getInstance().pausePlayer(true);
                    }
                    return;
                }
                if (enterType == 2 || enterType == 5) {
                    backPress();
                    if (PlayerRegistry.getSmallVideoPlayer() != null) {
                        ((JCVideoPlayer) PlayerRegistry.getSmallVideoPlayer()).showWifiTip(action);
                    }
                    return;
                }
                pauseVideo(true);
            }
            Logger.debug("show wifi dialog");
        }
    }

    /**
     * Keeps the controls on screen while the seek bar is being dragged; onStopTrackingTouch
     * restarts the hide countdown.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        super.onStartTrackingTouch(seekBar);
        cancelHideTimer();
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        super.onStopTrackingTouch(seekBar);
        startHideTimer();
    }

    /**
     * The bottom bar's visibility decides the direction: visible means clear, hidden means show.
     * Only states 1, 2, 3 and 5 are toggled; in other states the only effect is the clock refresh
     * that runs when the bar is hidden, which runs twice in state 1.
     */
    public void toggleControls() {
        if (bottomLayout.getVisibility() != View.VISIBLE) {
            updateTimeAndBattery();
        }
        if (currentState == 1) {
            if (bottomLayout.getVisibility() == View.VISIBLE) {
                clearPreparingControls();
            } else {
                showPreparingControls();
                updateTimeAndBattery();
            }
        } else if (currentState == 2) {
            if (bottomLayout.getVisibility() == View.VISIBLE) {
                clearPlayingControls();
            } else {
                showPlayingControls();
            }
        } else if (currentState == 5) {
            if (bottomLayout.getVisibility() == View.VISIBLE) {
                clearPausedControls();
            } else {
                showPausedControls();
            }
        } else if (currentState == 3) {
            if (bottomLayout.getVisibility() == View.VISIBLE) {
                clearBufferingControls();
            } else {
                showBufferingControls();
            }
        }
    }

    /**
     * Writes the current time as HH:mm and registers the battery receiver unless one is already
     * waiting for its broadcast; a failed registration is logged and retried on the next call.
     */
    public void updateTimeAndBattery() {
        SimpleDateFormat format = new SimpleDateFormat("HH:mm");
        Date date = new Date();
        currentTimeText.setText(format.format(date));
        if (!batteryReceiverRegistered) {
            try {
                getContext().registerReceiver(batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
                batteryReceiverRegistered = true;
            } catch (Exception e) {
                Logger.error(e);
            }
        }
    }

    /**
     * Called by the gesture overlays while the bottom bar is visible: it clears the state's
     * controls so only the overlay dialog remains, except in state 6, where the finish controls
     * are applied again.
     */
    public void refreshDialogControls() {
        if (currentState == 1) {
            if (bottomLayout.getVisibility() == View.VISIBLE) {
                clearPreparingControls();
            }
        } else if (currentState == 2) {
            if (bottomLayout.getVisibility() == View.VISIBLE) {
                clearPlayingControls();
            }
        } else if (currentState == 5) {
            if (bottomLayout.getVisibility() == View.VISIBLE) {
                clearPausedControls();
            }
        } else if (currentState == 6) {
            if (bottomLayout.getVisibility() == View.VISIBLE) {
                showFinishControls();
            }
        } else if (currentState == 3) {
            if (bottomLayout.getVisibility() == View.VISIBLE) {
                clearBufferingControls();
            }
        }
    }

    /**
     * A progress of 0 is skipped, leaving the bottom bar at its last value; resetProgressAndTime
     * is what sets it back to 0.
     */
    @Override
    public void updateProgressAndTime(final int progress, final int secProgress,
                                      final int currentTime, final boolean hasFakeTouch) {
        super.updateProgressAndTime(progress, secProgress, currentTime, hasFakeTouch);
        if (progress != 0) {
            bottomProgress.setProgress(progress);
        }
    }

    /**
     * Buffer progress of 0 is skipped for the same reason as playback progress.
     */
    @Override
    public void setBufferProgress(final int bufferProgress) {
        super.setBufferProgress(bufferProgress);
        if (bufferProgress != 0) {
            bottomProgress.setSecondaryProgress(bufferProgress);
        }
    }

    @Override
    public void resetProgressAndTime() {
        super.resetProgressAndTime();
        bottomProgress.setProgress(0);
        bottomProgress.setSecondaryProgress(0);
    }

    /**
     * Idle view: shadowed top bar, duration badge when known, no prompt or ad overlay, and start
     * button plus thumbnail for modes 0, 1, 2, 4 and 5. Outside enterType 1, isMuted acts as a
     * one-shot flag: when set by an ad click it hides the start and prev/next buttons this once
     * and is cleared; otherwise the finish panel is hidden and the start button shown.
     */
    public void showNormalControls() {
        topLayout.setBackgroundResource(FeedResources.Drawable2.feed_thr_shadow_video);
        if (feedItem != null && feedItem.getVideoDuration() > 0) {
            ApkUtils.setViewVisibility(durationText, View.VISIBLE);
        }
        ApkUtils.setViewVisibility(wifiTipView, View.GONE);
        ApkUtils.setViewVisibility(adFinishLayout, View.GONE);
        switch (enterType) {
            case 0:
            case 1:
            case 4:
                setViewVisibilities(View.VISIBLE, View.GONE, View.VISIBLE, View.GONE, View.VISIBLE, View.VISIBLE, View.GONE);
                updatePlayButton();
                break;
            case 2:
            case 5:
                setViewVisibilities(View.VISIBLE, View.GONE, View.VISIBLE, View.GONE, View.VISIBLE, View.VISIBLE, View.GONE);
                updatePlayButton();
                break;
            default:
                break;
        }
        if (enterType != 1) {
            if (!isMuted) {
                ApkUtils.setViewVisibility(playFinishView, View.GONE);
                ApkUtils.setViewVisibility(startButton, View.VISIBLE);
                setContinuePlayImgVisibale(View.VISIBLE);
            } else {
                ApkUtils.setViewVisibility(startButton, View.GONE);
                setContinuePlayImgVisibale(View.GONE);
                isMuted = false;
            }

        } else {
            ApkUtils.setViewVisibility(playFinishView, View.GONE);
        }
    }

    /**
     * Preparing shows the spinner, thumbnail and top bar; detail mode (4) hides the top bar, and
     * enterType 3 is left unchanged.
     */
    public void showPreparingControls() {
        ApkUtils.setViewVisibility(durationText, View.GONE);
        switch (enterType) {
            case 0:
            case 1:
                setViewVisibilities(View.VISIBLE, View.GONE, View.GONE, View.VISIBLE, View.VISIBLE, View.VISIBLE, View.GONE);
                break;
            case 2:
            case 5:
                setViewVisibilities(View.VISIBLE, View.GONE, View.GONE, View.VISIBLE, View.VISIBLE, View.VISIBLE, View.GONE);
                break;
            case 4:
                setViewVisibilities(View.GONE, View.GONE, View.GONE, View.VISIBLE, View.VISIBLE, View.VISIBLE, View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * Applies the same visibilities as showPreparingControls, so toggling during preparation
     * leaves the view unchanged.
     */
    public void clearPreparingControls() {
        switch (enterType) {
            case 0:
            case 1:
                setViewVisibilities(View.VISIBLE, View.GONE, View.GONE, View.VISIBLE, View.VISIBLE, View.VISIBLE, View.GONE);
                break;
            case 2:
            case 5:
                setViewVisibilities(View.VISIBLE, View.GONE, View.GONE, View.VISIBLE, View.VISIBLE, View.VISIBLE, View.GONE);
                break;
            case 4:
                setViewVisibilities(View.GONE, View.GONE, View.GONE, View.VISIBLE, View.VISIBLE, View.VISIBLE, View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * Once prepared, only the top bar and the thin bottom progress remain, and the hide countdown
     * starts.
     */
    @Override
    public void onPrepared() {
        super.onPrepared();
        setViewVisibilities(View.VISIBLE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.VISIBLE);
        startHideTimer();
    }

    /**
     * Playing view: darker top mask, no mobile-data prompt, top and bottom bars and the pause
     * button; enterType 1 also refreshes the play count label, and enterType 3 gets only the mask
     * and prompt change.
     */
    public void showPlayingControls() {
        topLayout.setBackgroundResource(FeedResources.Drawable2.feed_video_mask_down);
        wifiTipView.setVisibility(View.GONE);
        switch (enterType) {
            case 0:
            case 4:
                setViewVisibilities(View.VISIBLE, View.VISIBLE, View.VISIBLE, View.GONE, View.GONE, View.GONE, View.GONE);
                updatePlayButton();
                break;
            case 1:
                if (feedItem.getPlayCount() > 0) {
                    ApkUtils.setViewVisibility(playCountText, View.VISIBLE);
                } else {
                    ApkUtils.setViewVisibility(playCountText, View.GONE);
                }
                setViewVisibilities(View.VISIBLE, View.VISIBLE, View.VISIBLE, View.GONE, View.GONE, View.GONE, View.GONE);
                updatePlayButton();
                break;
            case 2:
            case 5:
                setViewVisibilities(View.VISIBLE, View.VISIBLE, View.VISIBLE, View.GONE, View.GONE, View.GONE, View.GONE);
                updatePlayButton();
                break;
            default:
                break;
        }
    }

    /**
     * Hides every control and keeps only the thin bottom progress in modes 0, 1, 2, 4 and 5.
     */
    public void clearPlayingControls() {
        switch (enterType) {
            case 0:
            case 1:
            case 4:
                setViewVisibilities(View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.VISIBLE);
                break;
            case 2:
            case 5:
                setViewVisibilities(View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.VISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * Same layout as playing; updatePlayButton then picks the icon from the current state.
     */
    public void showPausedControls() {
        switch (enterType) {
            case 0:
            case 1:
            case 4:
                setViewVisibilities(View.VISIBLE, View.VISIBLE, View.VISIBLE, View.GONE, View.GONE, View.GONE, View.GONE);
                updatePlayButton();
                break;
            case 2:
            case 5:
                setViewVisibilities(View.VISIBLE, View.VISIBLE, View.VISIBLE, View.GONE, View.GONE, View.GONE, View.GONE);
                updatePlayButton();
                break;
            default:
                break;
        }
    }

    /**
     * Hides everything, including the thin bottom progress, in modes 0, 1, 2, 4 and 5.
     */
    public void clearPausedControls() {
        switch (enterType) {
            case 0:
            case 1:
            case 4:
                setViewVisibilities(View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE);
                break;
            case 2:
            case 5:
                setViewVisibilities(View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE);
                break;
            default:
                break;
        }

    }

    /**
     * Buffering shows the spinner instead of the start button, along with both bars.
     */
    public void showBufferingControls() {
        switch (enterType) {
            case 0:
            case 1:
            case 4:
                setViewVisibilities(View.VISIBLE, View.VISIBLE, View.GONE, View.VISIBLE, View.GONE, View.GONE, View.GONE);
                break;
            case 2:
            case 5:
                setViewVisibilities(View.VISIBLE, View.VISIBLE, View.GONE, View.VISIBLE, View.GONE, View.GONE, View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * Buffering with controls hidden keeps the spinner and the thin bottom progress.
     */
    public void clearBufferingControls() {
        switch (enterType) {
            case 0:
            case 1:
            case 4:
                setViewVisibilities(View.GONE, View.GONE, View.GONE, View.VISIBLE, View.GONE, View.GONE, View.VISIBLE);
                updatePlayButton();
                break;
            case 2:
            case 5:
                setViewVisibilities(View.GONE, View.GONE, View.GONE, View.VISIBLE, View.GONE, View.GONE, View.VISIBLE);
                updatePlayButton();
                break;
            default:
                break;
        }
    }

    /**
     * Finish leaves only the thumbnail; updatePlayButton then shows the finish panel in state 6.
     */
    public void showFinishControls() {
        switch (enterType) {
            case 0:
            case 1:
            case 4:
                setViewVisibilities(View.GONE, View.GONE, View.GONE, View.GONE, View.VISIBLE, View.GONE, View.GONE);
                updatePlayButton();
                break;
            case 2:
            case 5:
                setViewVisibilities(View.GONE, View.GONE, View.GONE, View.GONE, View.VISIBLE, View.GONE, View.GONE);
                updatePlayButton();
                break;
            default:
                break;
        }
    }

    /**
     * Error shows the start button so playback can be retried.
     */
    public void showErrorControls() {
        switch (enterType) {
            case 0:
            case 1:
            case 4:
                setViewVisibilities(View.GONE, View.GONE, View.VISIBLE, View.GONE, View.GONE, View.VISIBLE, View.GONE);
                updatePlayButton();
                break;
            case 2:
            case 5:
                setViewVisibilities(View.GONE, View.GONE, View.VISIBLE, View.GONE, View.GONE, View.VISIBLE, View.GONE);
                updatePlayButton();
                break;
            default:
                break;
        }
    }

    /**
     * Applies visibilities in the order top bar, bottom bar, start button (also prev/next through
     * setContinuePlayImgVisibale), loading spinner, thumbnail, and thin bottom progress. Hiding
     * the top bar clears the manager's isReady flag, which setFullScreen reads to decide whether
     * the new fullscreen player should start with its controls hidden.
     */
    public void setViewVisibilities(int topVis, int bottomVis, int startVis,
                                    int loadingVis, int thumbVis, int controlVis, int bottomProgressVis) {
        if (topVis == View.GONE) {
            VideoPlayerManager.getInstance().isReady = false;
        }
        ApkUtils.setViewVisibility(topLayout, topVis);
        ApkUtils.setViewVisibility(bottomLayout, bottomVis);
        ApkUtils.setViewVisibility(startButton, startVis);
        setContinuePlayImgVisibale(startVis);
        ApkUtils.setViewVisibility(loadingProgress, loadingVis);
        ApkUtils.setViewVisibility(thumbImage, thumbVis);
        ApkUtils.setViewVisibility(bottomProgress, bottomProgressVis);
    }

    /**
     * Sets the start button icon from the state: pause in state 2, which also hides the error and
     * prompt views; in state 7 the error view replaces the start button over the thumbnail; state
     * 6 shows the finish panel. Detail mode reshows the more button, and the ad overlay is hidden
     * unless an ad countdown is running.
     */
    public void updatePlayButton() {
        if (currentState == 2) {
            startButton.setImageResource(FeedResources.Drawable2.feed_video_pause);
            ApkUtils.setViewVisibility(netErrorView, View.GONE);
            ApkUtils.setViewVisibility(wifiTipView, View.GONE);
        } else if (currentState == 7) {
            startButton.setImageResource(FeedResources.Drawable2.feed_video_play);
            ApkUtils.setViewVisibility(netErrorView, VISIBLE);
            ApkUtils.setViewVisibility(startButton, GONE);
            ApkUtils.setViewVisibility(playFinishView, GONE);
            ApkUtils.setViewVisibility(thumbImage, VISIBLE);
            setContinuePlayImgVisibale(View.GONE);
        } else if (currentState == 6) {
            startButton.setImageResource(FeedResources.Drawable2.feed_video_play);
            ApkUtils.setViewVisibility(netErrorView, GONE);
            ApkUtils.setViewVisibility(playFinishView, VISIBLE);
        } else {
            startButton.setImageResource(FeedResources.Drawable2.feed_video_play);
            ApkUtils.setViewVisibility(netErrorView, GONE);
        }
        if (enterType == 4) {
            ApkUtils.setViewVisibility(titleMoreButton, VISIBLE);
        }

        if (!VideoPlayerManager.getInstance().isCountingDown) {
            ApkUtils.setViewVisibility(adFinishLayout, GONE);
        }
    }

    /**
     * Borderless centred popup for the gesture overlays; NOT_TOUCHABLE and NOT_TOUCH_MODAL let
     * touches pass through the dialog window, so the swipe that opened it keeps reaching the
     * player.
     */
    public Dialog createPopupDialog(View contentView) {
        Dialog dialog = new Dialog(getContext(), FeedResources.Style.video_style_dialog_progress);
        dialog.setContentView(contentView);
        Window window = dialog.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        window.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.gravity = Gravity.CENTER;
        window.setAttributes(wl);
        return dialog;
    }

    /**
     * Shows the seek overlay: current and total time, progress as a percentage, e.g. seekTime
     * 45000 of totalTime 180000 gives 25, with a total of 0 or less shown as 0; a positive deltaX
     * shows the forward icon, otherwise backward.
     */
    @Override
    public void onSeekProgressChanged(float deltaX, String seekTimeStr, int seekTime,
                                      String totalTimeStr, int totalTime) {
        super.onSeekProgressChanged(deltaX, seekTimeStr, seekTime, totalTimeStr, totalTime);
        if (progressDialog == null) {
            View localView = LayoutInflater.from(getContext()).inflate(FeedResources.LayoutIds.feed_video_dialog_progress, null);
            durationProgressBar = (ProgressBar) localView.findViewById(FeedResources.ViewIds.duration_progressbar);
            durationCurrentText = (TextView) localView.findViewById(FeedResources.ViewIds.tv_current);
            durationTotalText = (TextView) localView.findViewById(FeedResources.ViewIds.tv_duration);
            durationTipImage = (ImageView) localView.findViewById(FeedResources.ViewIds.duration_image_tip);

            progressDialog = createPopupDialog(localView);
        }
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }

        durationCurrentText.setText(seekTimeStr);
        durationTotalText.setText(" / " + totalTimeStr);
        durationProgressBar.setProgress(totalTime <= 0 ? 0 : seekTime * 100 / totalTime);
        if (deltaX > 0.0F) {
            durationTipImage.setBackgroundResource(FeedResources.Drawable2.feed_video_forward);
        } else {
            durationTipImage.setBackgroundResource(FeedResources.Drawable2.feed_video_backward);
        }
        refreshDialogControls();
    }

    @Override
    public void hideSeekOverlay() {
        super.hideSeekOverlay();
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * The mute icon is chosen from the raw value before clamping; the value is then limited to 0
     * to 100, e.g. 130 shows 100%.
     */
    @Override
    public void onVolumeChanged(float distanceDiff, int current) {
        super.onVolumeChanged(distanceDiff, current);
        if (volumeDialog == null) {
            View localView = LayoutInflater.from(getContext()).inflate(FeedResources.LayoutIds.feed_video_dialog_volume, null);
            volumeTipImage = (ImageView) localView.findViewById(FeedResources.ViewIds.volume_image_tip);
            volumeText = (TextView) localView.findViewById(FeedResources.ViewIds.tv_volume);
            volumeProgressBar = (ProgressBar) localView.findViewById(FeedResources.ViewIds.volume_progressbar);
            volumeDialog = createPopupDialog(localView);
        }

        if (!volumeDialog.isShowing()) {
            volumeDialog.show();
        }
        if (current <= 0) {
            volumeTipImage.setBackgroundResource(FeedResources.Drawable2.feed_icon_mute);
        } else {
            volumeTipImage.setBackgroundResource(FeedResources.Drawable2.feed_video_volume);
        }
        if (current > 100) {
            current = 100;
        } else if (current < 0) {
            current = 0;
        }
        volumeText.setText(current + "%");
        volumeProgressBar.setProgress(current);
        refreshDialogControls();
    }

    @Override
    public void hideVolumeOverlay() {
        super.hideVolumeOverlay();
        if (volumeDialog != null) {
            volumeDialog.dismiss();
        }
    }

    /**
     * Brightness is clamped to 0 to 100 like volume, e.g. -5 shows 0%.
     */
    @Override
    public void onBrightnessLevel(int current) {
        super.onBrightnessLevel(current);
        if (brightnessDialog == null) {
            View localView = LayoutInflater.from(getContext()).inflate(FeedResources.LayoutIds.feed_video_dialog_brightness, null);
            brightnessText = (TextView) localView.findViewById(FeedResources.ViewIds.tv_brightness);
            brightnessProgressBar = (ProgressBar) localView.findViewById(FeedResources.ViewIds.brightness_progressbar);
            brightnessDialog = createPopupDialog(localView);
        }

        if (!brightnessDialog.isShowing()) {
            brightnessDialog.show();
        }
        if (current > 100) {
            current = 100;
        } else if (current < 0) {
            current = 0;
        }
        brightnessText.setText(current + "%");
        brightnessProgressBar.setProgress(current);
        refreshDialogControls();
    }

    @Override
    public void hideBrightnessOverlay() {
        super.hideBrightnessOverlay();
        if (brightnessDialog != null) {
            brightnessDialog.dismiss();
        }
    }

    /**
     * Marks the controls as shown (isReady), hides the duration badge and finish panel, then
     * replaces the Timer: a cancelled java.util.Timer cannot schedule again, so a new one is
     * created on each call and fires after 2500 ms.
     */
    public void startHideTimer() {
        VideoPlayerManager.getInstance().isReady = true;
        ApkUtils.setViewVisibility(durationText, View.GONE);
        ApkUtils.setViewVisibility(playFinishView, View.GONE);

        cancelHideTimer();
        hideTimer = new Timer();
        hideTask = new HideControlsTask();
        hideTimer.schedule(hideTask, 2500L);
    }

    /**
     * Cancelling the Timer discards every task queued on it; the fields keep the cancelled objects
     * until startHideTimer replaces them.
     */
    public void cancelHideTimer() {
        if (hideTimer != null) {
            hideTimer.cancel();
        }

        if (hideTask != null) {
            hideTask.cancel();
        }
    }

    /**
     * Clears isReady and hides the bars, start button, more button and prev/next, leaving the thin
     * bottom progress visible except when enterType is 3.
     */
    @Override
    public void hideControlViews() {
        VideoPlayerManager.getInstance().isReady = false;
        ApkUtils.setViewVisibility(bottomLayout, View.GONE);
        ApkUtils.setViewVisibility(topLayout, View.GONE);
        ApkUtils.setViewVisibility(startButton, View.GONE);
        ApkUtils.setViewVisibility(titleMoreButton, GONE);
        if (enterType != 3) {
            ApkUtils.setViewVisibility(bottomProgress, View.VISIBLE);
        }
        setContinuePlayImgVisibale(View.GONE);
    }

    /**
     * Runs on the Timer thread, so the view changes are posted to the UI thread through the host
     * Activity; nothing is hidden in states 0, 6 and 7 or when the context is not an Activity.
     */
    public class HideControlsTask extends TimerTask {
        @Override
        public void run() {
            if (currentState != 0 && currentState != 7 && currentState != 6) {
                if (getContext() != null && getContext() instanceof Activity) {
                    ((Activity) getContext()).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            hideControlViews();
                        }
                    });
                }

            }
        }
    }

    /**
     * A new play cancels the pending hide, restarts from position 0 and locks orientation back to
     * portrait in the small window.
     */
    @Override
    public void onPlay() {
        super.onPlay();
        cancelHideTimer();
        resetProgress();
        disableAutoRotate();
    }

    /**
     * Drops the message subscription so network changes do not restart a paused player; with the
     * mobile-data prompt visible the finish panel is kept hidden behind it.
     */
    @Override
    public void onPause() {
        super.onPause();
        cancelHideTimer();
        AppInfo.getInstance().removeListener(messageHandler);
        if (wifiTipView != null && wifiTipView.getVisibility() == View.VISIBLE) {
            ApkUtils.setViewVisibility(playFinishView, View.GONE);
        }
        disableAutoRotate();
    }

    /**
     * Removing the subscription keeps AppInfo from calling into a view that has left the window.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        AppInfo.getInstance().removeListener(messageHandler);
    }

    public void setOnFavoriteClick(ShareDialog.OnFavorChangedListener listener) {
        this.favoriteClickListener = listener;
    }

    /**
     * Inside a VideoFeedItem the more button removes that item with its animation; elsewhere it
     * opens the ShareDialog, created once with the context's Activity and rebound to the current
     * item on each click. The click is reported as "top" in both cases.
     */
    private void showTopActions() {
        if (parentItemView instanceof VideoFeedItem) {
            ((VideoFeedItem) parentItemView).removeWithAnimation();
        } else {
            if (favoriteDialog == null) {
                favoriteDialog = new ShareDialog(ApkUtils.getActivity(getContext()));
                favoriteDialog.updateContent(101, "top");
                favoriteDialog.setListener(favoriteClickListener);
            }
            favoriteDialog.bindNews(feedItem, parentItemView);
            favoriteDialog.show();
        }
        DcReport.reportClickShare("top", feedItem);

    }

    /**
     * The action value selects the share target; callers pass 1 for moments and 0 for chat. The
     * favorite dialog is dismissed only when the share call reports success.
     */
    private void shareTo(int action) {
        String image = getShareImage();
        if (ApkUtils.shareToWeixin(getContext(), action, feedItem, image, "replay")) {
            if (favoriteDialog != null) {
                favoriteDialog.dismiss();
            }
        }
    }

    /**
     * Stores the URL and loads it into the thumbnail.
     */
    @Override
    public void onCustomEvent(String imageUrl) {
        super.onCustomEvent(imageUrl);
        this.imageUrl = imageUrl;
        setImageUrl(this.imageUrl);
    }

    /**
     * Loads at the feed item's image size; null or empty URLs are ignored, leaving the current
     * thumbnail.
     */
    public void setImageUrl(String imageUrl) {
        if (thumbImage != null && !TextUtils.isEmpty(imageUrl)) {
            thumbImage.loadImage(imageUrl, FeedNewsItemView.itemWidth2, FeedNewsItemView.imageHeight);
        }
    }

    /**
     * Clears the thumbnail drawable; setImageUrl loads an image again.
     */
    @Override
    public void onReset() {
        super.onReset();
        thumbImage.setImageDrawable(null);
    }

    /**
     * While the host is paused the thumbnail covers the surface and the bottom bar is hidden;
     * paused blocks the automatic resume in handleNetworkChange.
     */
    @Override
    public void onHostPause() {
        super.onHostPause();
        paused = true;
        ApkUtils.setViewVisibility(thumbImage, VISIBLE);
        ApkUtils.setViewVisibility(bottomLayout, GONE);
    }

    @Override
    public void onHostResume() {
        super.onHostResume();
        paused = false;
    }

    /**
     * Acts only on the current player and on a networkInfo extra whose state is CONNECTED. It
     * clears isLooping once a player exists and, if the mobile-data prompt is up, hides it and
     * resumes: a paused video (state 5) continues, anything else is started again, unless the host
     * is paused.
     */
    private void handleNetworkChange(Intent intent) {
        if (!isCurrentPlayer()) {
            return;
        }
        NetworkInfo networkInfo = (NetworkInfo) intent.getParcelableExtra("networkInfo");
        NetworkInfo.DetailedState state = networkInfo.getDetailedState();
        Logger.debug("state:" + state);
        if (state == NetworkInfo.DetailedState.CONNECTED) {
            if (VideoPlayerManager.isLooping && VideoPlayerManager.getInstance().player != null) {
                VideoPlayerManager.isLooping = false;
            }
            if (wifiTipView != null && wifiTipView.getVisibility() == View.VISIBLE) {
                ApkUtils.setViewVisibility(wifiTipView, View.GONE);
                if (!paused) {
                    if (currentState == 5) {
                        continueVideo(true);
                    } else {
                        startVideo(false);
                    }
                }
            }
        }
    }

    /**
     * Portrait marks the small window and leaves fullscreen; landscape asks to enter fullscreen.
     */
    @Override
    public void applyConfiguration(Configuration newConfig) {
        isSmallWindow = newConfig.orientation == Configuration.ORIENTATION_PORTRAIT;
        applyFullScreen(isSmallWindow);
    }

    private void applyFullScreen(boolean portrait) {
        setFullScreen(!portrait);
    }

    /**
     * Entering fullscreen happens only for the current player in state 2 and outside modes 2, 3
     * and 5: event 7 is reported, the window gets FLAG_FULLSCREEN and the player switches. Leaving
     * tells the small player it has focus again and, when a main player exists, clears the flag
     * and returns to the list. In both directions isReady is read before the switch, and if the
     * controls were hidden the newly active player hides its controls too.
     */
    private void setFullScreen(boolean fullscreen) {
        if (activity == null) {
            return;
        }
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        boolean isReady = VideoPlayerManager.getInstance().isReady;
        if (fullscreen) {
            if (isCurrentPlayer() && currentState == 2 && enterType != 2
                    && enterType != 5 && enterType != 3) {
                onEvent(7);
                params.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
                activity.getWindow().setAttributes(params);
                startWindowFullscreen();
                if (!isReady) {
                    ((JCVideoPlayer) PlayerRegistry.getActivePlayer()).hideControlViews();
                }
            }
        } else {
            if (PlayerRegistry.getSmallVideoPlayer() != null) {
                ((JCVideoPlayer) PlayerRegistry.getSmallVideoPlayer()).onWindowStateChanged(true);
            }
            if (PlayerRegistry.getMainPlayer() != null) {
                params.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
                activity.getWindow().setAttributes(params);
                backToList();
                if (!isReady) {
                    ((JCVideoPlayer) PlayerRegistry.getActivePlayer()).hideControlViews();
                }
            }
        }
    }

    /**
     * Arms the orientation listener only for horizontal videos and only when system auto-rotate is
     * on (1).
     */
    private void enableAutoRotate() {
        if (!isVerticalVideo()) {
            try {
                int accelerometerFlag = Settings.System.getInt(activity.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION);
                if (orientationListener != null && accelerometerFlag == 1) {
                    orientationListener.enable();
                }
            } catch (Settings.SettingNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * In the small window outside fullscreen it locks the Activity to portrait and, when
     * auto-rotate is on, stops the orientation listener; in fullscreen nothing changes.
     */
    private void disableAutoRotate() {
        if (!isNearlyFullscreen()) { //全屏的时候是不需要禁用的
            if (isSmallWindow) {
                if (activity != null) {
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
                try {
                    int accelerometerFlag = Settings.System.getInt(activity.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION);
                    if (orientationListener != null && accelerometerFlag == 1) {
                        orientationListener.disable();
                    }
                } catch (Settings.SettingNotFoundException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Unregistering first keeps repeated onStatePlaying calls from adding the observer twice;
     * descendant URIs are included.
     */
    private void registerRotationObserver() {
        unregisterRotationObserver();
        getContext().getContentResolver().registerContentObserver(
                Settings.System.getUriFor(Settings.System.ACCELEROMETER_ROTATION), true,
                rotationObserver);
    }


    private void unregisterRotationObserver() {
        getContext().getApplicationContext().getContentResolver().unregisterContentObserver(rotationObserver);
    }

    /**
     * Forwards window focus and blur to ActivityHelper for this view's context.
     */
    @Override
    public void onWindowStateChanged(boolean hasFocus) {
        if (hasFocus) {
            ActivityHelper.onWindowFocus(getContext());
        } else {
            ActivityHelper.onWindowBlur(getContext());
        }
    }

    /**
     * Shows the end-of-video ad and returns true, or returns false for vertical videos, items
     * without an ad, or when no countdown is running and the last countdown started under 20000 ms
     * ago. An ad without duration gets a bare close icon and starts the countdown state at once;
     * one with duration shows its seconds (resuming from countdownSeconds if a countdown runs) and
     * posts message 3 to the manager's playerHandler. The overlay then loads its image with show
     * reporting and lays out the title by mode.
     */
    private boolean tryShowVideoAd() {
        if (isVerticalVideo()) {
            return false;
        }
        WkVideoAdModel adModel = feedItem.getVideoAdModel();
        if (adModel != null) {
            int duration = adModel.getDura();
            // E.g. a countdown that started at time t blocks the ad for a video finishing at t +
            // 15 s but allows it at t + 25 s.
            if ((System.currentTimeMillis() - VideoPlayerManager.getInstance().countdownStartTime) < 20000L
                    && !VideoPlayerManager.getInstance().isCountingDown) { //广告显示频率, 控制20s停留
                return false;
            }
            RelativeLayout.LayoutParams adCloseLayoutParams = (RelativeLayout.LayoutParams) adCloseLayout.getLayoutParams();
            if (duration == 0) {
                adCloseText.setVisibility(View.GONE);
                adTimeText.setVisibility(View.GONE);
                adCloseLayoutParams.width = DimenUtils.dpToPx(34.0F);
                adCloseLayoutParams.height = DimenUtils.dpToPx(22.0F);
                adCloseLayout.setLayoutParams(adCloseLayoutParams);
                RelativeLayout.LayoutParams adCloseImageParams = (RelativeLayout.LayoutParams) adCloseImage.getLayoutParams();
                adCloseImageParams.leftMargin = 0;
                adCloseImageParams.rightMargin = 0;
                adCloseImage.setLayoutParams(adCloseImageParams);
                VideoPlayerManager.getInstance().isCountingDown = true;
                VideoPlayerManager.getInstance().countdownStartTime = System.currentTimeMillis();
            } else {
                adCloseText.setVisibility(View.VISIBLE);
                adTimeText.setVisibility(View.VISIBLE);
                adCloseLayoutParams.width = DimenUtils.dpToPx(107.0F);
                adCloseLayoutParams.height = DimenUtils.dpToPx(22.0F);
                adCloseLayout.setLayoutParams(adCloseLayoutParams);
                if (!VideoPlayerManager.getInstance().isCountingDown) {
                    updateAdTime(duration);
                } else {
                    updateAdTime(VideoPlayerManager.getInstance().countdownSeconds);
                }

                //广告重新开始倒计时
                Message dlMessage = VideoPlayerManager.getInstance().playerHandler.obtainMessage();
                VideoPlayerManager.getInstance();
                dlMessage.what = 3;
                dlMessage.obj = duration;
                VideoPlayerManager.getInstance().playerHandler.sendMessage(dlMessage);
            }

            ApkUtils.setViewVisibility(adFinishLayout, View.VISIBLE);
            loadAdImage(thumbnailWidth, thumbnailHeight, true);

            RelativeLayout.LayoutParams titleParams = (RelativeLayout.LayoutParams) adTitleText.getLayoutParams();
            // Fullscreen uses a larger title next to the back image, detail mode keeps the back
            // image with the normal size, and list mode drops the back image and indents the title
            // by 15 dp, aligned left when there is no timer.
            if (isNearlyFullscreen()) { //全屏显示广告
                ApkUtils.setViewVisibility(thumbnailView, View.VISIBLE);
                adTitleText.setTextSize(17.0F);
                titleParams.leftMargin = DimenUtils.dpToPx(-7.3F);
                adTitleText.setLayoutParams(titleParams);
            } else if (enterType == 4) {
                ApkUtils.setViewVisibility(thumbnailView, View.VISIBLE);
                adTitleText.setTextSize(16.0F);
                titleParams.leftMargin = DimenUtils.dpToPx(-7.3F);
                adTitleText.setLayoutParams(titleParams);
            } else {
                ApkUtils.setViewVisibility(thumbnailView, View.GONE);
                adTitleText.setTextSize(16.0F);
                if (duration == 0) {
                    titleParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                }
                titleParams.leftMargin = DimenUtils.dpToPx(15.0F);
                adTitleText.setLayoutParams(titleParams);
            }

            if (!TextUtils.isEmpty(adModel.getTitle())) {
                adTitleText.setText(adModel.getTitle());
                ApkUtils.setViewVisibility(adTitleText, View.VISIBLE);
            } else {
                ApkUtils.setViewVisibility(adTitleText, View.GONE);
            }

            if (isNearlyFullscreen()) {
                fullScreenAdImage.setImageResource(FeedResources.Drawable2.feed_video_ad_unfullscreen);
            } else {
                fullScreenAdImage.setImageResource(FeedResources.Drawable2.feed_video_ad_fullscreen);
            }

            ApkUtils.setViewVisibility(titleMoreButton, View.GONE);

            // The listener is told the ad is showing; hideVideoAd later sends the matching
            // completion.
            if (videoAdListener != null) {
                videoAdListener.onAdPause();
            }
            return true;
        }
        return false;
    }

    /**
     * Pads single digits with a leading zero, e.g. 7 shows "07" and 12 shows "12".
     */
    @Override
    public void updateAdTime(final int count) {
        if (count < 10) {
            adTimeText.setText("0" + String.valueOf(count));
        } else {
            adTimeText.setText(String.valueOf(count));
        }
    }

    /**
     * When the countdown ends the ad is hidden and fullscreen is left.
     */
    @Override
    public void onAdCountdownFinished() {
        hideVideoAd();
        if (isNearlyFullscreen()) {
            backPress();
        }
    }

    /**
     * Clearing isCountingDown before updateFinishView is required, because updateFinishView
     * returns early while it is set; detail mode also gets its more button back.
     */
    @Override
    public void hideVideoAd() {
        ApkUtils.setViewVisibility(adFinishLayout, View.GONE);
        if (enterType == 4) {
            ApkUtils.setViewVisibility(titleMoreButton, View.VISIBLE);
        }
        VideoPlayerManager.getInstance().isCountingDown = false;
        adTimeText.setText(String.valueOf(""));
        if (videoAdListener != null) {
            videoAdListener.onAdComplete();
        }
        updateFinishView();
    }

    /**
     * Preload reports the show URLs at once and fetches the ad image at feed size without a
     * callback.
     */
    @Override
    public void preloadAdImage() {
        loadAdImage(FeedNewsItemView.itemWidth2, FeedNewsItemView.imageHeight, false);
    }

    /**
     * 加载广告图片
     *
     * @param reportShow    是否等到广告图片显示出来了再上报广告是否显示
     */
    public void loadAdImage(int width, int height, final boolean reportShow) {
        // With reportShow false the show URLs are posted before loading; with true, the in-view
        // reports wait for the load callback. Nothing happens without an ad model, and no image is
        // loaded for an empty image URL.
        if (feedItem.getVideoAdModel() != null) {
            if (!reportShow) {
                FeedEventReporter.getInstance().postUrls(feedItem.getVideoAdModel().getDcShowUrl());
                FeedEventReporter.getInstance().postUrls(feedItem.getVideoAdModel().getSubDcShowUrl());
            }
            String adImageUrl = feedItem.getVideoAdModel().getImageUrl();
            if (!TextUtils.isEmpty(adImageUrl)) {
                adImage.setImageDrawable(null);
                WkImageView.LoadCallback callback = null;
                if (reportShow) {
                    callback = new WkImageView.LoadCallback() {
                        @Override
                        public void onSuccess(String loadedUrl) {
                            try {
                                if (adFinishLayout.getVisibility() == View.VISIBLE) {
                                    WkVideoAdModel adModel = feedItem.getVideoAdModel();
                                    // The URL check ignores callbacks for an image from an earlier
                                    // ad, and the overlay must still be visible when the load
                                    // finishes.
                                    if (adModel != null && loadedUrl.equals(adModel.getImageUrl())) {
                                        if (!adModel.mVideoAdShow) { //可能会重新加载多次
                                            adModel.mVideoAdShow = true;
                                            FeedEventReporter.getInstance().postUrls(adModel.getDcInviewUrl());
                                            FeedEventReporter.getInstance().postUrls(adModel.getSubDcInviewUrl());
                                            DcReport.reportShowAd(enterType == 4 ||
                                                            enterType == 5 ? "detail" : "lizard",
                                                    sourceName, feedItem.getVideoAdModel(), feedItem);
                                        }
                                    }
                                }
                            } catch (Throwable e) {
                                Logger.error(e);
                            }
                        }

                        @Override
                        public void onFailure() {
                        }
                    };
                }
                adImage.loadImageWithCallback(adImageUrl, width, height, callback);
            }
        }
    }

    /**
     * Only acts in detail mode (4): next follows the requested visibility, and previous is shown
     * only when it is requested and the manager's indexOfPrevious finds an earlier item (not -1).
     */
    public void setContinuePlayImgVisibale(int visibility) {
        if (enterType == 4) {
            if (VideoPlayerManager.getInstance().indexOfPrevious(feedItem) != -1
                    && visibility == View.VISIBLE) {
                lastButton.setVisibility(View.VISIBLE);
            } else {
                lastButton.setVisibility(View.GONE);
            }
            nextButton.setVisibility(visibility);
        }
    }
}
