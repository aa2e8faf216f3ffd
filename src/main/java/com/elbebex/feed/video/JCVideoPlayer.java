/*
 * Implements an abstract FrameLayout video player for feed items, with a list layout and a
 * fullscreen layout, both driving one shared player through the VideoPlayerManager singleton and
 * PlayerRegistry. Playback state is an int code in currentState, switched by the onState* methods.
 * A static 300 ms Timer posts seek-bar and time updates to the UI thread while the state is 2, 3
 * or 5. Fullscreen is built by reflectively constructing a second instance of the same subclass,
 * adding it to the activity's decor view with id 33797 and moving the shared texture view into it;
 * backPress and backToList undo this. Drags on the surface container seek, or change brightness or
 * volume, and statistics go to a static PlayerEventCallback only while this instance is the
 * registry's active player.
 */
package com.elbebex.feed.video;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Point;
import android.media.AudioManager;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.belvodor.util.ConnectivityUtils;
import com.belvodor.util.ToastUtils;
import com.belvodor.log.Logger;
import com.elbebex.feed.FeedResources;
import com.elbebex.feed.core.channel.DcReport;
import com.elbebex.feed.core.channel.FeedEventReporter;
import com.elbebex.feed.core.layout.ApkUtils;
import com.elbebex.feed.core.model.AdEvent;
import com.elbebex.feed.core.model.FeedItemModel;
import com.elbebex.feed.ui.WkFeedListView;
import com.elbebex.feed.ui.item.WkFeedAbsItemBaseView;
import com.elbebex.feed.video.ad.VideoAdCallback;
import com.elbebex.feed.video.small.SmallVideoPlayerListener;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

/**
 *
 * 描述:视频播放抽象模板
 */

public abstract class JCVideoPlayer extends FrameLayout implements View.OnClickListener, View.OnTouchListener,
        SeekBar.OnSeekBarChangeListener, SmallVideoPlayerListener {

    /**
     * Shared by all instances: 0 outside fullscreen, and 1 or 2 once startWindowFullscreen runs (2
     * when isVerticalVideo is true). backPress and onPause reset it to 0, and onTouch uses 2 to
     * measure gestures against screenWidth instead of screenHeight.
     */
    public static int fullscreenMode = 0;
    public static boolean isAdEnabled = true;
    public static boolean isAutoPlayEnabled = true;
    /**
     * Passed to setRequestedOrientation by startWindowFullscreen when isVerticalVideo is true,
     * that is when the video's width is not greater than its height.
     */
    public static int landscapeOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    /**
     * Passed to setRequestedOrientation by startWindowFullscreen for videos wider than they are
     * tall.
     */
    public static int portraitOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
    /**
     * Overwritten from the current configuration each time any instance runs initView, including
     * the fullscreen copy. quitFullscreen and onPause hand it back to setRequestedOrientation.
     */
    public static int originalOrientation = Configuration.ORIENTATION_PORTRAIT;
    public static boolean allowFullscreenRotation = true;
    /**
     * When false and the device is not on Wi-Fi, onClickStart shows tip 101 and returns instead of
     * playing a remote url. It is forced back to false whenever isAutoLoadEnabled returns true.
     */
    public static boolean skipMobileDataPrompt = false;
    /**
     * Wall-clock time of the last fullscreen entry or exit. releaseAllVideos and backPress ignore
     * calls that arrive within 300 ms of it, which debounces the release and back handling that
     * follow a fullscreen switch.
     */
    public static long lastExitTime = 0;

    /**
     * pauseVideo skips event 3 once while this is false and then sets it back to true. backPress
     * clears it just before finishing the activity for enterType 4.
     */
    protected static boolean reportEvents = true;
    public static long lastStartTime = 0;

    public static int defaultPosition = -1;
    public ViewGroup topLayout;
    public WkFeedAbsItemBaseView parentItemView;
    public ImageView startButton;
    public SeekBar listSeekBar;
    public SeekBar fullscreenSeekBar;
    public ImageView listFullscreenButton;
    public ImageView fullscreenButton;
    public TextView listCurrentTime;
    public TextView listTotalTime;
    public TextView fullscreenCurrentTime;
    public TextView fullscreenTotalTime;
    public ViewGroup bottomLayout;
    public ViewGroup listBottomLayout;
    public ViewGroup fullscreenBottomLayout;
    public ViewGroup surfaceContainer;
    /**
     * Holds -1 until setUp, then the value each onState* method assigns: onStateNormal 0,
     * onStatePreparing 1, onStatePlaying 2, onStateBuffering 3, onStatePause 5,
     * onStateAutoComplete 6, onStateError 7. No method here assigns 4.
     */
    public int currentState = -1;
    /**
     * Set by setUp. Types 2 and 5 count as fullscreen in isNearlyFullscreen, 3 is measured by the
     * superclass and backPress handles it like 2 and 5, 4 makes the fullscreen copy use 5 and
     * makes backPress finish the activity, and releaseIfHidden releases 1 once it is not shown.
     */
    public int enterType = -1;
    /**
     * Copied into VideoPlayerManager.isAutoPlaying by startVideo.
     */
    public boolean mediaFlag = false;
    /**
     * setUp rebuilds its state only when this differs from the url it is given, so calling setUp
     * again with the same url keeps the current state.
     */
    public String url = "";
    /**
     * The varargs passed to setUp. reportPgcEvent casts index 0 to FeedItemModel, and index 1,
     * when it is a String, is read as the channel.
     */
    public Object[] extraArgs = null;
    public int retryCount = 0;
    /**
     * A fresh 32-character hex id (a random UUID without dashes) for each startVideo, sent with
     * every event.
     */
    public String sessionId = "";
    /**
     * Together with videoHeight, when both are nonzero and the view is neither fullscreen nor
     * enterType 3, onMeasure gives the view this aspect ratio.
     */
    public int videoWidth = 0;
    public int videoHeight = 0;
    /**
     * A transient focus loss pauses the shared player without notification and moves the active
     * player to state 5. A permanent loss goes through releaseAllVideos, which does nothing within
     * 300 ms of lastExitTime.
     */
    public AudioManager.OnAudioFocusChangeListener audioFocusListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            switch (focusChange) {
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                    // 短暂性丢失焦点，暂停播放
                    try {
                        // isPlaying and pausePlayer can throw IllegalStateException when the
                        // player is not in a usable state; the catch below only prints it.
                        if (VideoPlayerManager.getInstance().isPlaying()) {
                            VideoPlayerManager.getInstance().pausePlayer(false);
                            if (PlayerRegistry.getActivePlayer() != null) {
                                ((JCVideoPlayer) PlayerRegistry.getActivePlayer()).onStatePause();
                            }
                        }
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                    }
                    Log.d("JieCaoVideoPlayer", "AUDIOFOCUS_LOSS_TRANSIENT [" + this.hashCode() + "]");
                    break;
                case AudioManager.AUDIOFOCUS_LOSS:
                    // 永久丢失焦点，如被其他播放器抢占，这种情况应该彻底停止音视频的播放
                    releaseAllVideos();
                    Log.d("JieCaoVideoPlayer", "AUDIOFOCUS_LOSS [" + this.hashCode() + "]");
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * touchStartX and touchStartY store the ACTION_DOWN point, so every ACTION_MOVE measures its
     * delta from the start of the gesture, not from the previous move.
     */
    protected float touchStartX;
    protected float touchStartY;
    protected int startVolume;
    /**
     * Playback position when a horizontal drag began; the drag offset is added to it.
     */
    protected int seekStartPosition;
    /**
     * Window brightness captured in setUp when the url changes, and written back by
     * resumeOnThisPlayer when fullscreen ends.
     */
    protected float originalBrightness;
    /**
     * Seek target computed while dragging horizontally, applied once on ACTION_UP.
     */
    protected int seekPosition;
    /**
     * Brightness when the vertical drag began, on a 0 to 255 scale, either read from the system
     * setting or converted from the window's 0 to 1 value.
     */
    protected float startBrightness;
    protected PlayListener playListener;
    protected VideoAdCallback videoAdListener;
    protected SharedPreferences preferences;
    protected String sourceChannel = "1";
    /**
     * History entry keyed by url, used to look up or store the resume position in PlaybackHistory.
     */
    PlaybackHistory.HistoryEntry cacheRecord;
    protected Activity activity;
    /**
     * 方向监听
     */
    protected OrientationEventListener orientationListener;
    /**
     * Updated by every progress tick. onBuffering seeks to it when it is greater than 0, and setUp
     * and onPause reset it to 0.
     */
    public int lastPosition;
    /**
     * 是否严格处于小窗状态
     */
    protected boolean isSmallWindow = true;
    protected boolean isRemindReason = false;
    protected long fullscreenClickTime = 0L;
    protected AudioManager audioManager;
    /**
     * Created on the constructing thread. ProgressTask posts its view updates here, because the
     * Timer runs on its own thread.
     */
    protected Handler handler;
    protected ProgressTask progressTask;
    /**
     * True from ACTION_DOWN until ACTION_UP or ACTION_CANCEL on the surface container. While it is
     * set, updateProgressAndTime leaves the seek bars where they are.
     */
    protected boolean isDragging;
    protected int screenWidth;
    protected int screenHeight;
    protected boolean isVolumeChanging;
    /**
     * Makes onPlay run only once per playback; onBuffering clears it.
     */
    boolean isCompleted;
    protected boolean isProgressChanging;
    protected boolean isBrightnessChanging;
    /**
     * startVideo sends event 21 while this is true and then sets it to true again, so the event is
     * skipped only when something clears the flag before the call.
     */
    protected boolean isFirstStart = true;
    protected boolean isNemoMode;
    protected boolean isGestureHandled;
    protected long lastRotateTime;
    protected int thumbnailWidth;
    protected int thumbnailHeight;
    protected ImageView thumbnailView;
    public boolean isMuted = false;
    public Map<String, String> eventExtras;
    public FeedItemModel feedItem;
    /**
     * The single sink for statistics; both onEvent overloads and reportPgcEvent report nothing
     * while it is null.
     */
    protected static PlayerEventCallback jcUserAction;
    /**
     * One Timer shared by every instance. cancelProgressTimer cancels it whichever instance
     * started it, so starting progress on one player stops another's updates.
     */
    protected static Timer progressTimer;

    /**
     * Both constructors inflate through initView, so getLayoutId is called during construction,
     * before any subclass field initialisers have run.
     */
    public JCVideoPlayer(Context context) {
        super(context);
        initView(context);
    }

    public JCVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * The layout must contain every id looked up in initView. A missing one leaves a null field,
     * and initView fails on the listener calls.
     */
    public abstract int getLayoutId();

    public void setIsNemo(boolean nemo) {
        isNemoMode = nemo;
    }

    public void setOnPlayListener(PlayListener listener) {
        playListener = listener;
    }

    public void setOnVideoAdListener(VideoAdCallback listener) {
        videoAdListener = listener;
    }

    /**
     * Binds the list and fullscreen control pairs to this instance as click, touch and seek-bar
     * listener, and caches the screen size, audio service, a Handler and the preferences.
     */
    public void initView(Context context) {
        inflate(context, getLayoutId(), this);
        startButton = (ImageView) findViewById(FeedResources.ViewIds.start);
        listFullscreenButton = (ImageView) findViewById(FeedResources.ViewIds.fullscreen_list);
        listSeekBar = (SeekBar) findViewById(FeedResources.ViewIds.bottom_seek_progress_list);
        listCurrentTime = (TextView) findViewById(FeedResources.ViewIds.current_list);
        listTotalTime = (TextView) findViewById(FeedResources.ViewIds.total_list);
        fullscreenButton = (ImageView) findViewById(FeedResources.ViewIds.fullscreen_fullscreen);
        fullscreenSeekBar = (SeekBar) findViewById(FeedResources.ViewIds.bottom_seek_progress_fullscreen);
        fullscreenCurrentTime = (TextView) findViewById(FeedResources.ViewIds.current_fullscreen);
        fullscreenTotalTime = (TextView) findViewById(FeedResources.ViewIds.total_fullscreen);
        bottomLayout = (ViewGroup) findViewById(FeedResources.ViewIds.layout_bottom);
        listBottomLayout = (ViewGroup) findViewById(FeedResources.ViewIds.layout_bottom_list);
        fullscreenBottomLayout = (ViewGroup) findViewById(FeedResources.ViewIds.layout_bottom_fullscreen);
        surfaceContainer = (ViewGroup) findViewById(FeedResources.ViewIds.surface_container);
        topLayout = (ViewGroup) findViewById(FeedResources.ViewIds.layout_top);
        startButton.setOnClickListener(this);
        listFullscreenButton.setOnClickListener(this);
        fullscreenButton.setOnClickListener(this);
        listSeekBar.setOnSeekBarChangeListener(this);
        fullscreenSeekBar.setOnSeekBarChangeListener(this);
        bottomLayout.setOnClickListener(this);
        surfaceContainer.setOnClickListener(this);
        surfaceContainer.setOnTouchListener(this);
        // Screen size is read once at construction; onTouch keeps using these values even if the
        // screen later rotates.
        screenWidth = getContext().getResources().getDisplayMetrics().widthPixels;
        screenHeight = getContext().getResources().getDisplayMetrics().heightPixels;
        audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        handler = new Handler();
        originalOrientation = context.getResources().getConfiguration().orientation;
        // Reads the preferences file named after the package with "_preferences" appended;
        // isAutoLoadVideo looks up its load-video key.
        preferences = context.getSharedPreferences(context.getPackageName() + "_preferences",
                Context.MODE_APPEND);
        VideoPlayerManager.getInstance().isPending = false;
    }

    public void setParent(WkFeedAbsItemBaseView parent) {
        this.parentItemView = parent;
    }

    /**
     * lastPosition is reset on every call, but the remaining setup runs only when the url is new.
     * For example, a second setUp("a", 1) after setUp("a", 1) only zeroes lastPosition. objects
     * must not be null because its length is read.
     */
    public void setUp(String url, int type, Object... objects) {
        lastPosition = 0;
        if (TextUtils.isEmpty(this.url) || !TextUtils.equals(this.url, url)) {
            this.url = url;
            this.extraArgs = objects;
            this.enterType = type;
            eventExtras = null;
            String sourceChannel = "";
            // Only a String at index 1 replaces the channel, and an empty one keeps the previous
            // sourceChannel, which starts as "1".
            if (objects.length > 1 && objects[1] instanceof String) {
                sourceChannel = (String) objects[1];
            }
            if (!TextUtils.isEmpty(sourceChannel)) {
                this.sourceChannel = sourceChannel;
            }
            // Resets to state 0, which also pauses the shared player if this instance is the
            // active one.
            onStateNormal();
            originalBrightness = ApkUtils.getActivity(getContext()).getWindow().getAttributes().screenBrightness;
        }
    }

    @Override
    public void onClick(View v) {
        // The start button plays or pauses and then reports the item's type 3 click urls with
        // where=above. In state 6 both fullscreen buttons do nothing, and a tap on the video
        // surface retries only in error state 7.
        int i = v.getId();
        if (i == FeedResources.ViewIds.start) {
            onClickStart();
            reportClickUrls("above");
        } else if (i == FeedResources.ViewIds.fullscreen_list) {
            Log.i("JieCaoVideoPlayer", "onClick fullscreen [" + this.hashCode() + "] ");
            if (currentState == 6) {
                return;
            }
            // Sends event 7 before the fullscreen copy exists, so it is reported by this list
            // instance.
            onEvent(7);
            fullscreenClickTime = System.currentTimeMillis();
            startWindowFullscreen();
        } else if (i == FeedResources.ViewIds.fullscreen_fullscreen) {
            Log.i("JieCaoVideoPlayer", "onClick shrink [" + this.hashCode() + "] ");
            if (currentState == 6) {
                return;
            }
            backPress();
        } else if (i == FeedResources.ViewIds.surface_container && currentState == 7) {
            Log.i("JieCaoVideoPlayer", "onClick surfaceContainer State=Error [" + this.hashCode() + "] ");
            onClickStart();
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int id = v.getId();
        float x = event.getX();
        float y = event.getY();
        if (id == FeedResources.ViewIds.surface_container) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    Log.i("JieCaoVideoPlayer", "onTouch surfaceContainer actionDown [" + this.hashCode() + "] ");
                    isDragging = true;
                    touchStartX = x;
                    touchStartY = y;
                    isVolumeChanging = false;
                    isProgressChanging = false;
                    isBrightnessChanging = false;
                    break;
                case MotionEvent.ACTION_MOVE:
                    Log.i("JieCaoVideoPlayer", "onTouch surfaceContainer actionMove [" + this.hashCode() + "] ");
                    float deltaX = x - touchStartX;
                    float deltaY = y - touchStartY;
                    float absDeltaX = Math.abs(deltaX);
                    float absDeltaY = Math.abs(deltaY);
                    // 拖动手势
                    if (isNearlyFullscreen() && !isProgressChanging && !isVolumeChanging && !isBrightnessChanging && (absDeltaX > 80 || absDeltaY > 80)) {
                        cancelProgressTimer();
                        // Horizontal seeking wins whenever the X movement reaches 80 px, even if
                        // the Y movement is larger, and it is not started in error state 7.
                        if (absDeltaX >= 80) {
                            if (currentState != 7) {
                                isProgressChanging = true;
                                seekStartPosition = getCurrentPositionWhenPlaying();
                            }
                        } else {
                            // 判断亮度与音量手势
                            int halfScreen = screenHeight;
                            if (fullscreenMode == 2) {
                                halfScreen = screenWidth;
                            }
                            boolean noneTouchOnVideo = touchStartY < halfScreen * 0.1 ? false : true;

                            if (noneTouchOnVideo) {
                                if (touchStartX < halfScreen * 0.5f) {
                                    isBrightnessChanging = true;
                                    WindowManager.LayoutParams light = ApkUtils.getActivity(getContext()).getWindow().getAttributes();
                                    // A negative screenBrightness means the window follows the
                                    // system setting, so the system value, on a 0 to 255 scale, is
                                    // used as the start.
                                    if (light.screenBrightness < 0) {
                                        try {
                                            startBrightness = Settings.System.getInt(getContext()
                                                    .getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
                                            Log.i("JieCaoVideoPlayer", "current system brightness: " + startBrightness);
                                        } catch (Settings.SettingNotFoundException e) {
                                            e.printStackTrace();
                                        }
                                    } else {
                                        startBrightness = light.screenBrightness * 255f;
                                        Log.i("JieCaoVideoPlayer", "current activity brightness: " + startBrightness);
                                    }
                                } else {
                                    isVolumeChanging = true;
                                    startVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                                }
                            }
                        }
                    }
                    if (isProgressChanging) {
                        int duration = getDuration();
                        // Dragging across screenHeight pixels moves through one whole duration.
                        // For example, with a duration of 60000 ms, screenHeight 1920 and deltaX
                        // 480, the target is 15000 ms past the start position, capped at the
                        // duration.
                        int toPosition = (int) (seekStartPosition + duration * deltaX / screenHeight);
                        seekPosition = toPosition <= duration ? toPosition : duration;
                        String seekTime = VideoUtils.formatTime(seekPosition);
                        String totalTime = VideoUtils.formatTime(duration);
                        onSeekProgressChanged(deltaX, seekTime, seekPosition, totalTime, duration);
                    }
                    if (isVolumeChanging) {
                        // Y grows downward, so the delta is negated to make an upward drag raise
                        // the volume. Dragging a third of screenWidth covers the whole range: max
                        // 15, width 1080, up 180 px gives (int)(15*180*3/1080) = 7 steps.
                        deltaY = -deltaY;
                        int max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                        int deltaVolume = (int) (max * deltaY * 3 / screenWidth);
                        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, startVolume + deltaVolume, 0);
                        int newVolume = (int) (startVolume * 100 / max + (deltaY * 3 * 100 / screenWidth));
                        onVolumeChanged(-deltaY, newVolume);
                    }
                    if (isBrightnessChanging) {
                        float delta = -deltaY;
                        // Uses the same scale as volume, 255 levels per third of screenWidth. The
                        // window value is clamped to 0.01 to 1; for example, start 128 plus a 360
                        // px upward drag on width 1080 adds 255, so it is clamped to 1.
                        int deltaBrightness = (int) (255 * delta * 3 / screenWidth);
                        WindowManager.LayoutParams params = ApkUtils.getActivity(getContext()).getWindow().getAttributes();
                        if ((startBrightness + deltaBrightness) / 255f >= 1) {
                            params.screenBrightness = 1;
                        } else if ((startBrightness + deltaBrightness) / 255f <= 0) {
                            params.screenBrightness = (0.01f);
                        } else {
                            params.screenBrightness = (startBrightness + deltaBrightness) / 255f;
                        }
                        ApkUtils.getActivity(getContext()).getWindow().setAttributes(params);
                        float currentBrightness = startBrightness * 100 / 255f;
                        onBrightnessLevel((int) (currentBrightness + delta * 3 * 100 / screenWidth));
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    Log.i("JieCaoVideoPlayer", "onTouch surfaceContainer actionUp [" + this.hashCode() + "] ");
                    isDragging = false;
                    hideSeekOverlay();
                    hideVolumeOverlay();
                    hideBrightnessOverlay();
                    if (isProgressChanging) {
                        onEvent(12);
                        // Event 19 when the target lies before the last recorded playback time in
                        // VideoPlayerManager.defaultWidth, otherwise 18.
                        int seekEvent = seekPosition < VideoPlayerManager.defaultWidth ? 19 : 18;
                        VideoPlayerManager.getInstance().seekTo(seekPosition);
                        int duration = getDuration();
                        // A duration of 0 is replaced by 1, so the division cannot fail; the seek
                        // bars are set to the percentage of the whole duration.
                        int progress = seekPosition * 100 / (duration == 0 ? 1 : duration);
                        listSeekBar.setProgress(progress);
                        fullscreenSeekBar.setProgress(progress);
                        onEvent(seekEvent, progress);
                    }
                    if (isVolumeChanging) {
                        onEvent(11);// 音量滑动
                    }
                    // The timer restarts on every release, even when no gesture cancelled it.
                    startProgressTimer();
                    break;
            }
        }
        return false;
    }

    /**
     * Starts playback with the mobile-data notice enabled, then asks the ad listener, if any, to
     * build its tip dialog.
     */
    public void startWithAd() {
        startVideo(true);
        if (videoAdListener != null) {
            videoAdListener.createTipDialog();
        }
    }

    /**
     * Releases the other players and moves the one shared texture view, with the manager as its
     * surface listener, into this container before setting the url. Then it takes transient audio
     * focus, keeps the screen on, enters state 1, registers this instance as the small player and
     * zeroes the manager's counters.
     */
    public void startVideo(boolean notify) {
        reportEvents = true;
        sessionId = UUID.randomUUID().toString().replace("-", "");
        PlayerRegistry.releaseAll();
        Log.d("JieCaoVideoPlayer", "startVideo [" + this.hashCode() + "] ");
        initTextureView();
        addTextureView();
        AudioManager mAudioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        mAudioManager.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        ApkUtils.getActivity(getContext()).getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        VideoPlayerManager.getInstance().setPlayUrl(url, 0);
        VideoPlayerManager.isAutoPlaying = mediaFlag;
        VideoPlayerManager.headers = eventExtras;
        onStatePreparing();
        PlayerRegistry.setSmallVideoPlayer(this);
        // playbackSpeed accumulates seconds played, resumePosition the time of the last resume,
        // defaultWidth the last playback time and defaultHeight the cached duration; each starts
        // again from 0 for the new video.
        VideoPlayerManager.playbackSpeed = 0;
        VideoPlayerManager.resumePosition = 0;
        VideoPlayerManager.defaultWidth = 0;
        VideoPlayerManager.defaultHeight = 0;
        if (isFirstStart) {
            onEvent(21);
        }
        isFirstStart = true;
        // The notice is shown only when notify is true, on mobile data, and with the auto-load
        // setting off. feedItem must then be non-null, and the size is added when it is positive,
        // for example ",该视频约为12.5M".
        if (notify && ConnectivityUtils.isMobileConnected(getContext())) {
            String toast = getResources().getString(FeedResources.StringRes.feed_tips_not_wifi);
            if (!isAutoLoadVideo()) {
                double videoSize = feedItem.getVideoSize();
                if (videoSize > 0) {
                    toast = toast + ",该视频约为" + videoSize + "M";
                }
                ToastUtils.showToast(getContext(), toast);
            }
        }
    }

    /**
     * Event 3 is sent first, so it still reports the playback position from before the pause.
     */
    public void pauseVideo(boolean notify) {
        if (reportEvents) {
            onEvent(3);
        }
        reportEvents = true;
        Log.d("JieCaoVideoPlayer", "pauseVideo [" + this.hashCode() + "] ");
        VideoPlayerManager.getInstance().pausePlayer(notify);
        onStatePause();
    }

    public void continueVideo(boolean mayNotif) {
        onEvent(4);
        VideoPlayerManager.getInstance().resumePlayer(mayNotif);
        // Stamping the resume time lets the next onStatePause or event 6 or 17 add the seconds
        // played since now.
        VideoPlayerManager.resumePosition = System.currentTimeMillis();
        onStatePlaying();
    }

    @Override
    public void onBuffering() {
        isCompleted = false;
        Log.i("JieCaoVideoPlayer", "onPrepared  [" + this.hashCode() + "] ");
        if (currentState != 1 && currentState != 3) {
            return;
        }
        VideoPlayerManager.resumePosition = System.currentTimeMillis();
        cacheRecord = new PlaybackHistory.HistoryEntry();
        cacheRecord.url = url;
        // The resume point is the live lastPosition when it is positive, otherwise the position
        // stored in history for this url; a history result of -1 means no seek.
        int startPosition = lastPosition;
        if (startPosition <= 0L) {
            startPosition = PlaybackHistory.getInstance().getSeekPosition(cacheRecord);
        }
        if (startPosition != -1) {
            VideoPlayerManager.getInstance().seekTo(startPosition);
        }
        startProgressTimer();
        onStatePlaying();
        onEvent(13);
    }

    /**
     * Stores the position under this url, so the next onBuffering for the same url can resume
     * there.
     */
    protected void savePosition(int position) {
        cacheRecord = new PlaybackHistory.HistoryEntry();
        cacheRecord.seekToInAdvance = position;
        cacheRecord.url = url;
        PlaybackHistory.getInstance().saveSeekPosition(cacheRecord);
    }

    /**
     * Codes 4 and any unknown value are ignored, leaving currentState unchanged.
     */
    public void setState(int state) {
        switch (state) {
            case 0:
                onStateNormal();
                break;
            case 1:
                onStatePreparing();
                break;
            case 2:
                onStatePlaying();
                break;
            case 3:
                onStateBuffering();
                break;
            case 5:
                onStatePause();
                break;
            case 6:
                onStateAutoComplete();
                break;
            case 7:
                onStateError();
                break;
        }
    }

    public void onStateNormal() {
        Log.i("JieCaoVideoPlayer", "onStateNormal  [" + this.hashCode() + "] ");
        currentState = 0;
        cancelProgressTimer();
        // Only the active player pauses the shared player, so resetting a recycled list item does
        // not stop a different video.
        if (isCurrentPlayer()) {
            VideoPlayerManager.getInstance().pausePlayback();
        }
    }

    public void onStateUnused() {

    }

    public void onStatePreparing() {
        Log.i("JieCaoVideoPlayer", "onStatePreparing  [" + this.hashCode() + "] ");
        currentState = 1;
        resetProgressAndTime();
    }

    public void onStatePlaying() {
        Log.i("JieCaoVideoPlayer", "onStatePlaying  [" + this.hashCode() + "] ");
        currentState = 2;
        // Clearing the mute flag here also clears the marker that onHostPause leaves for
        // onHostResume.
        VideoPlayerManager.isMuted = false;
        startProgressTimer();
        if (playListener != null) {
            playListener.onPlay();
        }
    }

    public void onStatePause() {
        Log.i("JieCaoVideoPlayer", "onStatePause  [" + this.hashCode() + "] ");
        currentState = 5;
        // The timer keeps running while paused, so the bars and time follow any seek made in this
        // state.
        startProgressTimer();
        if (VideoPlayerManager.resumePosition > 0) {
            // Whole seconds since the last resume are added to the total; the long division drops
            // the fraction before the float conversion, so 2500 ms adds 2.
            float timeLapsed = (System.currentTimeMillis() - VideoPlayerManager.resumePosition) / 1000;
            VideoPlayerManager.playbackSpeed += timeLapsed > 0 ? timeLapsed : 0;
            VideoPlayerManager.resumePosition = 0;
        }
        if (playListener != null) {
            playListener.onPause();
        }
    }

    public void onStateBuffering() {
        Log.i("JieCaoVideoPlayer", "onStatePlaybackBufferingStart  [" + this.hashCode() + "] ");
        currentState = 3;
        startProgressTimer();
    }

    public void onStateError() {
        Log.i("JieCaoVideoPlayer", "onStateError  [" + this.hashCode() + "] ");
        currentState = 7;
        cancelProgressTimer();
        if (playListener != null) {
            playListener.onEnd();
        }
    }

    public void onStateAutoComplete() {
        // Fills both seek bars and makes the current-time text equal the total.
        Log.i("JieCaoVideoPlayer", "onStateAutoComplete  [" + this.hashCode() + "] ");
        currentState = 6;
        cancelProgressTimer();
        listSeekBar.setProgress(100);
        fullscreenSeekBar.setProgress(100);
        listCurrentTime.setText(listTotalTime.getText());
        fullscreenCurrentTime.setText(fullscreenTotalTime.getText());
        if (playListener != null) {
            playListener.onEnd();
        }
    }

    @Override
    public void onProgress(int percent, int curPos, int hostWidth) {
        Log.e("JieCaoVideoPlayer", "onError " + percent + " - " + curPos + " [" + this.hashCode() + "] ");
        if (percent == 38 || percent == -38 || curPos == -38) {
            return;
        }

        onEvent(15, percent);
        onStateError();
        if (isCurrentPlayer()) {
            VideoPlayerManager.getInstance().pausePlayback();
        }
        if (isNearlyFullscreen()) {
            backPress();
        }
    }

    /**
     * Types 2 and 5 are the values startWindowFullscreen passes to its fullscreen copy.
     */
    public boolean isNearlyFullscreen() {
        return enterType == 2 || enterType == 5;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (isNearlyFullscreen() || enterType == 3) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else if (videoWidth != 0 && videoHeight != 0) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            int height = (int) ((float) width * (float) (videoHeight) / (float) (videoWidth));
            setMeasuredDimension(width, height);
            int childWidthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
            int childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
            getChildAt(0).measure(childWidthMeasureSpec, childHeightMeasureSpec);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    public void onCompletion() {

    }

    @Override
    public void onPlay() {
        if (isCompleted) {
            return;
        }
        isCompleted = true;
        Runtime.getRuntime().gc();
        VideoPlayerManager.defaultWidth = VideoPlayerManager.defaultHeight;
        Log.i("JieCaoVideoPlayer", "onAutoCompletion  [" + this.hashCode() + "] ");
        onEvent(6);
        hideVolumeOverlay();
        hideSeekOverlay();
        hideBrightnessOverlay();
        cancelProgressTimer();
        onStateAutoComplete();
        if (isNearlyFullscreen()) {
            if (!VideoPlayerManager.getInstance().isCountingDown && !isSmallWindow && this.activity != null) {
                WindowManager.LayoutParams lp = this.activity.getWindow().getAttributes();
                lp.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
                this.activity.getWindow().setAttributes(lp);
                this.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }
        // Saving 0 makes the next play of this url start from the beginning.
        VideoUtils.savePlayPosition(getContext(), url, 0);
    }

    @Override
    public void onPause() {
        Log.i("JieCaoVideoPlayer", "onCompletion  [" + this.hashCode() + "] ");
        if (isCurrentPlayer() && (currentState == 2 || currentState == 5)) {
            int position = getCurrentPositionWhenPlaying();
            VideoUtils.savePlayPosition(getContext(), url, position);
            onEvent(17);
            savePosition(position);
            lastPosition = 0; // reset position
        }
        cancelProgressTimer();
        onStateNormal();
        // Detaching from the shared texture view also gives back audio focus, drops
        // keep-screen-on, removes any fullscreen views from the decor and restores the
        // orientation.
        if (VideoPlayerManager.textureView != null) {
            surfaceContainer.removeView(VideoPlayerManager.textureView);
            VideoPlayerManager.getInstance().videoWidth = 0;
            VideoPlayerManager.getInstance().videoHeight = 0;
            AudioManager mAudioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
            mAudioManager.abandonAudioFocus(audioFocusListener);
            ApkUtils.getActivity(getContext()).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            removeFullscreenViews();
            ApkUtils.getActivity(getContext()).setRequestedOrientation(originalOrientation);
        }
        // The shared texture view is dropped even if this container never held it, so the next
        // startVideo creates a new one.
        VideoPlayerManager.textureView = null;
        VideoPlayerManager.surfaceTexture = null;
        VideoPlayerManager.isMuted = false;
        fullscreenMode = 0;
        if (playListener != null) {
            playListener.onEnd();
        }

    }

    public static void releaseAllVideos() {
        // Does nothing within 300 ms of the last fullscreen switch.
        if ((System.currentTimeMillis() - lastExitTime) > 300) {
            Log.d("JieCaoVideoPlayer", "releaseAllVideos");
            PlayerRegistry.releaseAll();
            VideoPlayerManager.getInstance().pausePlayback();
        }
    }

    public void initTextureView() {
        // The one shared texture view is detached from whatever container holds it and reused, and
        // a new one is created only after onPause has cleared it.
        removeTextureView();
        if (VideoPlayerManager.textureView == null) {
            VideoPlayerManager.textureView = new JCResizeTextureView(getContext());
        }
        VideoPlayerManager.textureView.setSurfaceTextureListener(VideoPlayerManager.getInstance());
    }

    /**
     * The shared texture view must exist and have no parent; Android's addView throws
     * IllegalStateException for a child that already has one.
     */
    public void addTextureView() {
        Log.d("JieCaoVideoPlayer", "addTextureView [" + this.hashCode() + "] ");
        LayoutParams layoutParams =
                new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER
                );
        surfaceContainer.addView(VideoPlayerManager.textureView, layoutParams);
    }

    public void removeTextureView() {
        VideoPlayerManager.surfaceTexture = null;
        if ((VideoPlayerManager.textureView != null) && (VideoPlayerManager.textureView.getParent() != null)) {
            ((ViewGroup)VideoPlayerManager.textureView.getParent()).removeView(VideoPlayerManager.textureView);
        }
    }

    public void removeFullscreenViews() {
        ViewGroup vp = (ViewGroup) ApkUtils.getActivity(getContext()).getWindow().getDecorView();
        // 33797 is the id startWindowFullscreen gives the fullscreen copy. The view with id 33798,
        // if present, is removed as well.
        View old = vp.findViewById(33797);
        View oldf = vp.findViewById(33798);
        if (old != null) {
            vp.removeView(old);
        }
        if (oldf != null) {
            vp.removeView(oldf);
        }
    }

    /**
     * Takes the registry's active player to be the fullscreen copy, detaches the texture view from
     * it and removes it from the decor. Callers must put the texture view back, as
     * resumeOnThisPlayer does.
     */
    public void quitFullscreen() {
        ApkUtils.getActivity(getContext()).setRequestedOrientation(originalOrientation);
        JCVideoPlayer smallJcvd = (JCVideoPlayer) PlayerRegistry.getActivePlayer();
        smallJcvd.surfaceContainer.removeView(VideoPlayerManager.textureView);
        ViewGroup vp = (ViewGroup) ApkUtils.getActivity(getContext()).getWindow().getDecorView();
        vp.removeView(smallJcvd);
        PlayerRegistry.setMainPlayer(null);
    }

    @Override
    public void onRelease() {
        Log.i("JieCaoVideoPlayer", "onVideoSizeChanged  [" + this.hashCode() + "] ");
        if (VideoPlayerManager.textureView != null) {
            VideoPlayerManager.textureView.setVideoSize(VideoPlayerManager.getInstance().getVideoSize());
        }
    }

    /**
     * Each start cancels the shared timer and builds a new one, since a cancelled java.util.Timer
     * cannot be scheduled again. The first tick runs at once, then one every 300 ms.
     */
    public void startProgressTimer() {
        cancelProgressTimer();
        progressTimer = new Timer();
        progressTask = new ProgressTask();
        progressTimer.schedule(progressTask, 0, 300);
    }

    public void cancelProgressTimer() {
        if (progressTimer != null) {
            progressTimer.cancel();
        }
        if (progressTask != null) {
            progressTask.cancel();
        }
    }

    /**
     * 更新进度条与时间
     *
     * @param progress
     * @param curTime
     * @param totalTime
     */
    public void setProgressAndTime(int progress, int curTime, int totalTime) {
        updateProgressAndTime(progress, curTime, totalTime, false);
    }

    /**
     * The timer passes sync false, so the playback time is also stored in defaultWidth. A progress
     * or time of 0 leaves the bars or current text unchanged, and the totals are always rewritten.
     */
    public void updateProgressAndTime(int progress, int curTime, int totalTime, boolean sync) {
        if (!isDragging && progress != 0) {
            listSeekBar.setProgress(progress);
            fullscreenSeekBar.setProgress(progress);
        }
        if (!sync) VideoPlayerManager.defaultWidth = curTime;
        if (curTime != 0) {
            listCurrentTime.setText(VideoUtils.formatTime(curTime));
            fullscreenCurrentTime.setText(VideoUtils.formatTime(curTime));
        }
        listTotalTime.setText(VideoUtils.formatTime(totalTime));
        fullscreenTotalTime.setText(VideoUtils.formatTime(totalTime));
    }

    /**
     * A value of 0 leaves the secondary progress unchanged.
     */
    public void setBufferProgress(int percent) {
        if (percent != 0) {
            listSeekBar.setSecondaryProgress(percent);
            fullscreenSeekBar.setSecondaryProgress(percent);
        }
    }

    public void resetProgressAndTime() {
        listSeekBar.setProgress(0);
        listSeekBar.setSecondaryProgress(0);
        fullscreenSeekBar.setProgress(0);
        fullscreenSeekBar.setSecondaryProgress(0);
        listCurrentTime.setText(VideoUtils.formatTime(0));
        listTotalTime.setText(VideoUtils.formatTime(0));
        fullscreenCurrentTime.setText(VideoUtils.formatTime(0));
        fullscreenTotalTime.setText(VideoUtils.formatTime(0));
    }

    public int getBufferPercent() {
        // Returns the manager's getDuration() value for the active player and 0 for any other;
        // ProgressTask writes it to the secondary progress.
        return isCurrentPlayer() ? VideoPlayerManager.getInstance().getDuration() : 0;
    }

    /**
     * 获取当前的播放位置
     *
     * @return
     */
    public int getCurrentPositionWhenPlaying() {
        // Returns 0 when there is no player, outside states 2, 3 and 5, or when the player throws
        // IllegalStateException.
        int position = 0;
        if (VideoPlayerManager.getInstance().player != null && (currentState == 2
                || currentState == 5 || currentState == 3)) {
            try {
                position = VideoPlayerManager.getInstance().getCurrentPosition();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
        return position;
    }

    /**
     * 获取当前视频的总时长
     *
     * @return
     */
    public int getDuration() {
        // Returns 0 while there is no player. The first nonzero getBufferedPosition result is
        // cached in the static defaultHeight until startVideo clears it, and a result of 0 is
        // asked for again on the next call.
        int duration = 0;
        if (VideoPlayerManager.getInstance().player == null) {
            return duration;
        }
        if (VideoPlayerManager.defaultHeight == 0) {
            try {
                VideoPlayerManager.defaultHeight = VideoPlayerManager.getInstance().getBufferedPosition();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
        return VideoPlayerManager.defaultHeight;
    }

    /**
     * 触摸进度调整
     *
     * @param seekBar
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        Log.i("JieCaoVideoPlayer", "bottomProgress onStartTrackingTouch [" + this.hashCode() + "] ");
        cancelProgressTimer();
        // Every ancestor is told not to intercept touches, and the feed list is marked as seeking,
        // so scrolling does not take over the thumb drag.
        ViewParent vpdown = getParent();
        while (vpdown != null) {
            if (vpdown instanceof WkFeedListView) {
                ((WkFeedListView)vpdown).setSeeking(true);
            }
            vpdown.requestDisallowInterceptTouchEvent(true);
            vpdown = vpdown.getParent();
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        Log.i("JieCaoVideoPlayer", "bottomProgress onStopTrackingTouch [" + this.hashCode() + "] ");
        // Event 5 and the timer restart happen even when the state check below returns without
        // seeking.
        onEvent(5);//拖动进度条
        startProgressTimer();
        ViewParent vpup = getParent();
        while (vpup != null) {
            if (vpup instanceof WkFeedListView) {
                ((WkFeedListView)vpup).setSeeking(false);
            }
            vpup.requestDisallowInterceptTouchEvent(false);
            vpup = vpup.getParent();
        }
        if (currentState != 2 && currentState != 5) {
            return;
        }
        // Converts the bar percentage to a time: progress 25 with a duration of 200000 ms seeks to
        // 50000 ms. The 18 or 19 choice compares it with the last time from the timer.
        int time = seekBar.getProgress() * getDuration() / 100;
        Logger.debug("time:" + time + " curTime:" + VideoPlayerManager.defaultWidth);
        int seekEvent = time < VideoPlayerManager.defaultWidth ? 19 : 18;
        onEvent(seekEvent, seekBar.getProgress());
        VideoPlayerManager.getInstance().seekTo(time);
        Log.i("JieCaoVideoPlayer", "seekTo " + time + " [" + this.hashCode() + "] ");
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // While the thumb is dragged, the time text follows it. Passing sync true keeps
        // defaultWidth at the real playback time for onStopTrackingTouch.
        if (fromUser) {
            int time = seekBar.getProgress() * getDuration() / 100;
            updateProgressAndTime(progress, time, getDuration(), fromUser);
        }
    }

    protected boolean isVerticalVideo() {
        if (VideoPlayerManager.textureView != null) {
            Point vS = VideoPlayerManager.textureView.getVideoSize();
            // A square video counts as vertical; with no texture view the result is false.
            if (vS.x <= vS.y) {
                return true;
            }
        }
        return false;
    }

    /**
     * 进入全屏播放
     */
    public void startWindowFullscreen() {
        // Without the shared texture view, nothing has played yet, so there is nothing to move.
        if (VideoPlayerManager.textureView == null) {
            return;
        }
        if (isSmallWindow) {
            isSmallWindow = false;
        }
        Log.i("JieCaoVideoPlayer", "startWindowFullscreen  [" + this.hashCode() + "] ");
        // Chooses the requested orientation from the video shape and records the mode that onTouch
        // uses for its gesture reference.
        if (isVerticalVideo()) {
            ApkUtils.getActivity(getContext()).setRequestedOrientation(landscapeOrientation);
            fullscreenMode = 2;
        } else {
            ApkUtils.getActivity(getContext()).setRequestedOrientation(portraitOrientation);
            fullscreenMode = 1;
        }
        ApkUtils.getActivity(getContext()).getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager
                .LayoutParams.FLAG_FULLSCREEN);
        ViewGroup vp = (ViewGroup) ApkUtils.getActivity(getContext()).getWindow().getDecorView();
        // Removes any earlier fullscreen copy before building a new one.
        final View old = vp.findViewById(33797);
        if (old != null) {
            vp.removeView(old);
        }
        surfaceContainer.removeView(VideoPlayerManager.textureView);
        try {
            // The subclass needs a public constructor taking only a Context. If reflection fails,
            // the exception is only printed, and the orientation, window flag and texture-view
            // removal done above stay in effect.
            Constructor<JCVideoPlayer> constructor = (Constructor<JCVideoPlayer>) JCVideoPlayer.this.getClass().getConstructor(Context.class);
            JCVideoPlayer jcVideoPlayer = constructor.newInstance(getContext());
            jcVideoPlayer.isSmallWindow = isSmallWindow;
            jcVideoPlayer.fullscreenClickTime = fullscreenClickTime;
            jcVideoPlayer.isMuted = isMuted;
            jcVideoPlayer.setOnVideoAdListener(videoAdListener);
            jcVideoPlayer.setOnPlayListener(playListener);
            jcVideoPlayer.setId(33797);
            vp.addView(jcVideoPlayer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            // enterType 4 gives the copy type 5 and any other type gives 2; both count as
            // fullscreen in isNearlyFullscreen.
            if (enterType == 4) {
                jcVideoPlayer.setUp(url, 5, extraArgs);
            } else {
                jcVideoPlayer.setUp(url, 2, extraArgs);
            }
            // A paused player is reported to the copy as playing, and this instance's own state
            // becomes 2 as well.
            if (currentState == 5) {
                currentState = 2;
            }
            // setUp leaves the copy in state 0, so the real state is applied afterwards, and only
            // then does the texture view move in.
            jcVideoPlayer.setState(currentState);
            jcVideoPlayer.addTextureView();
            PlayerRegistry.setMainPlayer(jcVideoPlayer);
            // Starts the 300 ms window in which releaseAllVideos and backPress do nothing.
            lastExitTime = System.currentTimeMillis();
        } catch (Exception e) {
            e.printStackTrace();
        }
        onWindowStateChanged(false);
        if (playListener != null) {
            playListener.onEnterFullscreen();
        }
    }

    public void onWindowStateChanged(boolean isNormal) {

    }

    public boolean isCurrentPlayer() {
        // Compares by identity with the registry's active player.
        return PlayerRegistry.getActivePlayer() != null
                && PlayerRegistry.getActivePlayer() == this;
    }

    public void resumeOnThisPlayer() {
        // Runs on the list instance; the main player's state is copied before quitFullscreen
        // clears it from the registry, so getMainPlayer must be non-null here.
        Log.i("JieCaoVideoPlayer", "playOnThisJcvd  [" + this.hashCode() + "] ");
        JCVideoPlayer mainPlayer = (JCVideoPlayer) PlayerRegistry.getMainPlayer();
        currentState = mainPlayer.currentState;
        quitFullscreen();
        ApkUtils.setViewVisibility(thumbnailView, View.GONE);
        if (currentState == 5) {
            currentState = 2;
        }
        setState(currentState);
        // The texture view comes back only in states that show video; states 0, 6 and 7 leave the
        // container empty.
        if (currentState != 6 && currentState != 7
                && currentState != 0) {
            addTextureView();
        }

        WindowManager.LayoutParams lp = ApkUtils.getActivity(getContext()).getWindow().getAttributes();
        lp.screenBrightness = originalBrightness;
        ApkUtils.getActivity(getContext()).getWindow().setAttributes(lp);
    }

    /**
     * Returns true when it handled the back press. The mode reset and the small player's
     * notification happen before the 300 ms check, so they also run when it returns false.
     */
    public static boolean backPress() {
        Log.i("JieCaoVideoPlayer", "backPress");
        fullscreenMode = 0;
        if (PlayerRegistry.getSmallVideoPlayer() != null) {
            ((JCVideoPlayer)PlayerRegistry.getSmallVideoPlayer()).onWindowStateChanged(true);
        }
        if ((System.currentTimeMillis() - lastExitTime) < 300) {
            return false;
        }

        // With a fullscreen copy present, control goes back to the list instance. Otherwise a
        // small player of type 2, 5 or 3 is itself the fullscreen view and is closed and paused,
        // and type 4 finishes its activity.
        if (PlayerRegistry.getMainPlayer() != null) {
            backToList();
            return true;
        } else if (PlayerRegistry.getSmallVideoPlayer() != null && (((JCVideoPlayer)PlayerRegistry.getSmallVideoPlayer()).enterType == 2
                || ((JCVideoPlayer)PlayerRegistry.getSmallVideoPlayer()).enterType == 5 || ((JCVideoPlayer)PlayerRegistry.getSmallVideoPlayer()).enterType == 3)) {
            lastExitTime = System.currentTimeMillis();
            ((JCVideoPlayer) PlayerRegistry.getActivePlayer()).currentState = 0;
            ((JCVideoPlayer)PlayerRegistry.getSmallVideoPlayer()).quitFullscreen();
            VideoPlayerManager.getInstance().pausePlayback();
            PlayerRegistry.setSmallVideoPlayer(null);
            return true;
        } else if (PlayerRegistry.getSmallVideoPlayer() != null && ((JCVideoPlayer)PlayerRegistry.getSmallVideoPlayer()).enterType == 4) {
            /**
             * 小视频全屏后按返回结束
             */
            reportEvents = false;
            ApkUtils.getActivity(((JCVideoPlayer)PlayerRegistry.getSmallVideoPlayer()).getContext()).finish();
            return true;
        }
        return false;
    }

    protected static void backToList() {
        // Sends event 8 from a type 2 or 5 copy and event 10 otherwise. The fullscreen window flag
        // is cleared only for list types 0, 1 and 4, and the activity is forced back to portrait.
        lastExitTime = System.currentTimeMillis();
        JCVideoPlayer mainPlayer = (JCVideoPlayer) PlayerRegistry.getMainPlayer();
        mainPlayer.onEvent(mainPlayer.enterType == 2
                || mainPlayer.enterType == 5
                ? 8
                : 10);
        if (((JCVideoPlayer)PlayerRegistry.getSmallVideoPlayer()).enterType == 1
                || ((JCVideoPlayer)PlayerRegistry.getSmallVideoPlayer()).enterType == 0
                || ((JCVideoPlayer)PlayerRegistry.getSmallVideoPlayer()).enterType == 4) {
            ApkUtils.getActivity(((JCVideoPlayer)PlayerRegistry.getSmallVideoPlayer()).getContext()).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        ((JCVideoPlayer)PlayerRegistry.getSmallVideoPlayer()).resumeOnThisPlayer();
        if (!((JCVideoPlayer)PlayerRegistry.getSmallVideoPlayer()).isSmallWindow) {
            ((JCVideoPlayer)PlayerRegistry.getSmallVideoPlayer()).isSmallWindow = true;
        }
        ApkUtils.getActivity(((JCVideoPlayer)PlayerRegistry.getSmallVideoPlayer()).getContext()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        if (mainPlayer.playListener != null) {
            mainPlayer.playListener.onExitFullscreen();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Sends the new configuration to the applyConfiguration hook, which is empty in this
        // class.
        applyConfiguration(newConfig);
    }

    public void onScreenChanged() {

    }

    public void onCustomEvent(String eventName) {

    }

    public void onReset() {

    }

    public void onHostPause() {
        // This instance acts only when it is the active player or the registered small player.
        boolean playAny = isCurrentPlayer();
        if (!playAny && PlayerRegistry.getSmallVideoPlayer() != null) {
            playAny = PlayerRegistry.getSmallVideoPlayer() != null && PlayerRegistry.getSmallVideoPlayer() == this;
        }
        if (playAny) {
            JCVideoPlayer mainPlayer = (JCVideoPlayer) PlayerRegistry.getActivePlayer();
            // Any type other than 4 is released. A playing type 4 is paused through onClickStart
            // instead, and the manager's mute flag is set as a marker for onHostResume.
            if (mainPlayer.enterType != 4) {
                releaseAllVideos();
            } else if (mainPlayer.currentState == 2) {
                mainPlayer.onClickStart();
                VideoPlayerManager.isMuted = true;
            }
        }
    }

    public void onHostResume() {
        // Resumes only when onHostPause left its marker and the active player is still in state 5.
        // onClickStart then repeats its network checks before continuing.
        if (VideoPlayerManager.isMuted) {
            boolean playAny = isCurrentPlayer();
            if (!playAny && PlayerRegistry.getSmallVideoPlayer() != null) {
                playAny = PlayerRegistry.getSmallVideoPlayer() != null && PlayerRegistry.getSmallVideoPlayer() == this;
            }
            if (playAny) {
                JCVideoPlayer mainPlayer = (JCVideoPlayer) PlayerRegistry.getActivePlayer();
                if (mainPlayer.currentState == 5) {
                    mainPlayer.onClickStart();
                    VideoPlayerManager.isMuted = false;
                }
            }
        }
    }

    public static void setJcUserAction(PlayerEventCallback jcUserEvent) {
        jcUserAction = jcUserEvent;
    }

    public void onEvent(int type) {
        // Reports only while a callback is set and this is the active player. The listed types
        // refresh the item's show rank, which needs feedItem to be non-null whenever
        // parentItemView is set.
        HashMap<String, String> extras = new HashMap<>();
        if (jcUserAction != null && isCurrentPlayer()) {
            if ((type == 1 || type == 0 || type == 4
                    || type == 3 || type == 16
                    || type == 6 || type == 17 || type == 21) && parentItemView != null) {
                feedItem.setShowRank(parentItemView.getShowRank());
            }
            float playPercent = getPlayPercent();
            float playbackSpeed = 0, timeLapsed;
            // Types 6 and 17 add the whole seconds since the last resume to the total and send it.
            // For example, 30 s already counted plus a resume 12.7 s ago sends 42. All other types
            // send 0.
            if (type == 6 || type == 17) {
                if (VideoPlayerManager.resumePosition > 0) {
                    timeLapsed = (System.currentTimeMillis() - VideoPlayerManager.resumePosition) / 1000;
                    VideoPlayerManager.resumePosition = 0;
                    if (timeLapsed <= 0) {
                        timeLapsed = 0;
                    }
                } else {
                    timeLapsed = 0;
                }

                VideoPlayerManager.playbackSpeed += timeLapsed;
                playbackSpeed = VideoPlayerManager.playbackSpeed;
                if (isRemindReason) {
                    extras.put("reason", "remind");

                }
            }
            jcUserAction.onEvent(type, url, enterType, sessionId, VideoPlayerManager.defaultWidth, playbackSpeed, playPercent, 0, isNemoMode, extras, extraArgs);
        }
    }

    /**
     * A ratio from 0 to 1, not a percent: 15000 ms played of 60000 gives 0.25. Before the duration
     * is known it is 0.
     */
    private float getPlayPercent() {
        return VideoPlayerManager.defaultHeight > 0
                ? (float) VideoPlayerManager.defaultWidth / VideoPlayerManager.defaultHeight : 0;
    }

    /**
     * extraArgs[0] must be a FeedItemModel, and the item's action-info id is added as "mpuid" only
     * for the "pgc" event.
     */
    public void reportPgcEvent(String event, long showtime) {
        PlayerEventCallback pCallback = jcUserAction;
        boolean isCurrentPlay = isCurrentPlayer();
        if (pCallback != null && isCurrentPlay) {
            if (parentItemView != null) {
                feedItem.setShowRank(parentItemView.getShowRank());
            }
            Map<String, String> ext = new HashMap<>();
            FeedItemModel item = (FeedItemModel) extraArgs[0];
            if ("pgc".equals(event) && item.getActionInfo() != null) {
                ext.put("mpuid", String.valueOf(item.getActionInfo().getId()));
            }
            String chan = extraArgs.length > 1 && extraArgs[1] instanceof String ? (String) extraArgs[1] : "";
            DcReport.reportVideoExitWithRemain(event, chan, item, (int) showtime, ext);
        }
    }

    public void onExtraEvent(int num) {

    }

    /**
     * percent is sent as the event value, and for event 15 with a live player it is also sent as
     * the "reason" extra.
     */
    public void onEvent(int type, int percent) {
        if (jcUserAction != null && isCurrentPlayer()) {
            HashMap<String, String> extras = new HashMap<>();
            if (type == 15 && VideoPlayerManager.getInstance().player != null) {
                extras.put("reason", String.valueOf(percent));
            }
            float playPercent = getPlayPercent();
            jcUserAction.onEvent(type, url, enterType, sessionId, VideoPlayerManager.defaultWidth, 0, playPercent, percent, isNemoMode, extras, extraArgs);
        }
    }

    public void onPlayerShown() {

    }

    public void onPlayerHidden() {

    }

    public static void releaseIfHidden() {
        // Releases only a type 1 active player that is not currently shown.
        if (PlayerRegistry.getActivePlayer() instanceof JCVideoPlayer) {
            JCVideoPlayer mainPlayer = (JCVideoPlayer) PlayerRegistry.getActivePlayer();
            if (mainPlayer != null && mainPlayer.enterType == 1 && !mainPlayer.isShown()) {
                releaseAllVideos();
            }
        }
    }

    public void onPlayerAttached() {

    }

    @Override
    public void onPrepared() {
        onEvent(14);
    }

    public void onPlayerDetached() {

    }

    public void onExtraState(int i) {

    }

    /**
     * The gesture overlay hooks below are called from onTouch while dragging and on release; they
     * do nothing here, so subclasses draw the overlays.
     */
    public void onSeekProgressChanged(float deltaX, String seekTime, int seekTimePosition, String totalTime, int totalTimeDuration) {

    }

    public void hideSeekOverlay() {

    }

    public void onVolumeChanged(float deltaY, int volumePercent) {

    }

    public void hideVolumeOverlay() {

    }

    public void onBrightnessLevel(int brightnessPercent) {

    }

    public void hideBrightnessOverlay() {

    }

    /**
     * True only when the stored string is "1"; a missing value reads as "0".
     */
    public boolean isAutoLoadVideo() {
        return "1".equals(preferences.getString("settings_pref_load_video", "0"));
    }

    public boolean isAutoLoadEnabled() {
        return isAutoLoadVideo();
    }

    /**
     * onClickStart calls this with 101 when a remote video would play off Wi-Fi without the skip
     * flag.
     */
    public void showWifiTip(int tipType) {

    }

    public void updateContinueTime(int seconds) {

    }

    public void onContinueTimeout() {

    }

    public void hideContinueLayout() {

    }

    public void hideControlViews() {

    }

    public void applyConfiguration(Configuration newConfig) {

    }

    public void updateAdTime(int seconds) {

    }

    public void onAdCountdownFinished() {

    }

    public void hideVideoAd() {

    }

    public void preloadAdImage() {

    }

    public void onClickStart() {
        // Registers this instance as the small player when it is not active, releasing the others.
        // States 1 and 3 do nothing beyond that.
        Log.i("JieCaoVideoPlayer", "onClick start [" + this.hashCode() + "] ");
        if (!isCurrentPlayer()) {
            PlayerRegistry.releaseAll();
            PlayerRegistry.setSmallVideoPlayer(this);
        }
        if (TextUtils.isEmpty(url)) {
            ToastUtils.showToast(getContext(), getResources().getString(FeedResources.StringRes.feed_tips_no_url));
            return;
        }
        if (currentState == 0 || currentState == 7
                || currentState == 5 || currentState == 6) {
            // Urls beginning with "file" or "/" skip the network checks, and the checks apply only
            // to states 0, 5, 6 and 7.
            if (!url.startsWith("file") && !url.startsWith("/")) {
                if (!ConnectivityUtils.isNetworkConnected(getContext())) {
                    ToastUtils.showToast(getContext(), getResources().getString(FeedResources.StringRes.feed_tips_no_net));
                    return;
                }
                if (this.isAutoLoadEnabled()) {
                    JCVideoPlayer.skipMobileDataPrompt = false;
                }
                if (!ConnectivityUtils.isWifiConnected(getContext()) && !JCVideoPlayer.skipMobileDataPrompt) {
                    showWifiTip(101);
                    return;
                }
            }
        }
        if (currentState == 0 || currentState == 7) {
            // The event type is chosen before startWithAd changes the state: 1 for a retry after
            // an error, 0 for a first start.
            int startEvent = currentState == 7 ? 1 : 0;
            startWithAd();
            onEvent(startEvent);
        } else if (currentState == 2) {
            // Pausing sends a notification only on mobile data.
            if (ConnectivityUtils.isMobileConnected(getContext())) {
                pauseVideo(true);
            } else {
                pauseVideo(false);
            }
        } else if (currentState == 5) {
            continueVideo(true);
        } else if (currentState == 6) {
            onEvent(2);
            startWithAd();
        }
    }

    public void reportClickUrls(String where) {
        // Each AdEvent of type 3 with a non-empty url gets the page number and position appended
        // when isAppendPage is true and "wkpNo" is not already in it, then where. The separator
        // depends on whether the url already has a "?"; with no query it ends in
        // "?wkpNo=2&wkpIndex=5&where=above".
        List<AdEvent> adEvents = feedItem.getActionsFor(3);
        if (adEvents != null && adEvents.size() > 0) {
            for (AdEvent adEvent : adEvents) {
                String url = adEvent.getUrl();
                if (!TextUtils.isEmpty(url)) {
                    if (adEvent.isAppendPage() && !url.contains("wkpNo")) {
                        if (url.contains("?")) {
                            url += "&wkpNo=" + feedItem.getPageNo() + "&wkpIndex=" + feedItem.getPosition();
                        } else {
                            url += "?wkpNo=" + feedItem.getPageNo() + "&wkpIndex=" + feedItem.getPosition();
                        }
                    }
                    if (!TextUtils.isEmpty(where)) {
                        if (url.contains("?")) {
                            url += "&where=" + where;
                        } else {
                            url += "?where=" + where;
                        }
                    }
                    FeedEventReporter.getInstance().onEvent(url);
                }
            }
        }
    }

    /**
     * Runs on the Timer thread, checks the state there and posts the view work to the handler. For
     * example, a position of 30000 ms and a duration of 120000 ms give progress 25; a duration of
     * 0 is replaced by 1.
     */
    public class ProgressTask extends TimerTask {
        @Override
        public void run() {
            if (currentState == 2 || currentState == 5 || currentState == 3) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        int bufferPercent = getBufferPercent();
                        int currentPosition = getCurrentPositionWhenPlaying();
                        lastPosition = currentPosition;
                        int totalDuration = getDuration();
                        int progress = currentPosition * 100 / (totalDuration == 0 ? 1 : totalDuration);
                        setProgressAndTime(progress, currentPosition, totalDuration);
                        setBufferProgress(bufferPercent);
                    }
                });
            }
        }
    }

    /**
     * onEnterFullscreen comes from startWindowFullscreen, onExitFullscreen from backToList through
     * the main player's listener, onPlay and onPause from the matching state methods, and onEnd
     * from states 6 and 7 and from onPause.
     */
    public interface PlayListener {
        void onEnterFullscreen();

        void onExitFullscreen();

        void onPlay();
        void onPlayItem(FeedItemModel item);

        void onPause();

        void onEnd();

        boolean shouldInterceptPlay();

        void onPrepareDone();
    }
}
