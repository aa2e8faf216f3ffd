/*
 * Drives one shared video player and forwards its events to the view that PlayerRegistry reports
 * as active. Calls such as setPlayUrl, startPlayback and pausePlayback post numbered messages to
 * PlayerHandler on a background HandlerThread. That handler builds the media source and runs two
 * one-second countdowns. Results go back through mainHandler, which posts to the thread that first
 * called getInstance. The object also listens to a TextureView: the first available surface is
 * stored statically and starts playback, so setPlayUrl has to come first.
 */
package com.elbebex.feed.video;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Point;
import android.graphics.SurfaceTexture;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.Surface;
import android.view.TextureView;

import com.belvodor.log.Logger;
import com.belvodor.app.AppInfo;
import com.google.android.exoplayer2.ab;
import com.google.android.exoplayer2.ac;
import com.google.android.exoplayer2.e.n;
import com.google.android.exoplayer2.f_2;
import com.google.android.exoplayer2.g.g;
import com.google.android.exoplayer2.h.k;
import com.google.android.exoplayer2.h.m;
import com.google.android.exoplayer2.h_2;
import com.google.android.exoplayer2.i.w;
import com.google.android.exoplayer2.t;
import com.google.android.exoplayer2.u;
import com.elbebex.feed.core.model.FeedItemModel;
import com.elbebex.feed.video.small.SmallVideoModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 视频播放类，采用单例模式
 */
public class VideoPlayerManager implements TextureView.SurfaceTextureListener {

    private static VideoPlayerManager instance;
    public static String TAG = "JieCaoVideoPlayer";
    public static int defaultWidth = 0;
    public static int defaultHeight = 0;

    /**
     * Read by the start message on the handler thread and written by setPlayUrl, so it must be set
     * before startPlayback.
     */
    public static String videoUrl;


    public static boolean isAutoPlaying;
    public ab player;

    public static boolean isLooping;
    public static boolean isMuted;
    public static float playbackSpeed;
    public static long resumePosition;

    public static Map<String, String> headers;
    public boolean isReady;
    public List<SmallVideoModel.ResultBean> videoList = new ArrayList<>();

    public int retryCount = 0;
    /**
     * 视频的宽高
     */
    public int videoWidth = 0;
    public int videoHeight = 0;

    public int lastIndex = -1;


    /**
     * Count down seconds
     */
    public int countdownSeconds = 0;

    /**
     * Set to the wall-clock time in milliseconds each time an interstitial countdown actually
     * starts in message 3.
     */
    public long countdownStartTime = 0l;

    /**
     * Is the app counting down now
     */
    public boolean isCountingDown = false;

    public boolean isPending = false;

    /**
     * Dismiss seconds
     */
    public int dismissCountdown = 0;

    /**
     * When false, getCurrentCandidate returns null without looking at candidates.
     */
    public boolean hasCandidates;

    /**
     * Promotion candidates
     */
    public List<FeedItemModel> candidates;

    /**
     * Must be non-null before trimPlayedItems or getNextVideo run; indexOfPrevious checks for null
     * itself.
     */
    public List<FeedItemModel> playedItems;

    /**
     * Removes every played item from the given index on.
     */
    public void trimPlayedItems(int clipToIndex) {
        // Example: with five items and clipToIndex 3, indices 4 then 3 are removed, leaving three.
        // A clipToIndex at or above the size removes nothing. Removing from the end keeps lower
        // indices stable during the loop.
        if (clipToIndex < playedItems.size()) {
            for (int i = playedItems.size() - 1; i >= clipToIndex; i--) {
                playedItems.remove(i);
            }
        }
    }

    public int indexOfPrevious(FeedItemModel item) {
        int index = -1;
        // Needs at least two items. Example: for [A, B, C] and C, indexOf gives 2 and the result
        // is 1. For A, or for an item not in the list, indexOf gives 0 or -1 and the result is
        // clamped to -1.
        if (playedItems != null && item != null && playedItems.size() > 1) {
            index = playedItems.indexOf(item) - 1;
            if (index < 0) {
                index = -1;
            }
        }
        return index;
    }

    public FeedItemModel getCurrentCandidate() {
        if (!hasCandidates) {
            return null;
        } else {
            return findPlayableCandidate();
        }
    }

    /**
     * Returns the first non-null promotion candidate whose data type is not 2, or null if there is
     * none.
     */
    public FeedItemModel findPlayableCandidate() {
        if (candidates != null && candidates.size() > 0) {
            for (int i = 0; i < candidates.size(); i++) {
                FeedItemModel candidate = candidates.get(i);
                // Besides the data type, a candidate must also report isPromotionType; the first
                // match in list order wins.
                if (candidate != null && candidate.isPromotionType()) {
                    if (candidate.getDataType() != 2) {
                        return candidate;
                    }
                }
            }
        }
        return null;
    }

    HandlerThread handlerThread;
    /**
     * Messages 0 to 7 are handled one at a time, in the order sent, on handlerThread's looper, so
     * playback setup and both countdowns run off the caller's thread.
     */
    PlayerHandler playerHandler;
    /**
     * Created in the constructor with no looper argument, so it posts to the thread that first
     * called getInstance; every view callback goes through it.
     */
    Handler mainHandler;
    public static JCResizeTextureView textureView;
    /**
     * Static, so the texture outlives a single view; onSurfaceTextureAvailable stores it and the
     * start message wraps it in a new Surface.
     */
    public static SurfaceTexture surfaceTexture;
    /**
     * Written by pausePlayer and read by resumePlayer; it starts at 0.
     */
    private long pausedPosition;
    /** The id setPlayUrl was given (its timeout argument); a player error is reported with it. */
    private int playerId;

    public class PlayerHandler extends Handler {

        public PlayerHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0: { // 开始播放
                    try {
                        videoWidth = 0;
                        videoHeight = 0;
                        // release() sets player to null, so the first start after it rebuilds the
                        // player and its listeners.
                        if (player == null) {
                            initPlayer();
                        }

                        player.d();

                        Logger.verbose("start paly video:" + videoUrl);
                        player.a(new Surface(surfaceTexture));
                        // A new bandwidth meter and data source factory are built on every start,
                        // and the media source is made from the current videoUrl.
                        k bandwidthMeter = new k();
                        m dataSourceFactory = new m(AppInfo.getAppContext(), w.a(AppInfo.getAppContext(), "lstt"), bandwidthMeter);

                        com.google.android.exoplayer2.e.d mediaSource = new com.google.android.exoplayer2.e.d.a(dataSourceFactory)
                                                     .a(Uri.parse(videoUrl));
                        player.a(mediaSource);
                    } catch (Exception e) {
                        // A failure while starting is only printed. The view hears nothing until
                        // the load timeout from setPlayUrl fires, if one is pending.
                        e.printStackTrace();
                    }
                    break;
                }

                case 1: { // 暂停

                    if (player != null) {
                        player.b();
                    }

                    break;
                }

                case 2: { // play timeout
                    // setPlayUrl always sends an Integer payload, which becomes the third
                    // onProgress argument; with no payload that argument is 0. Either way the view
                    // gets event 2 at time 0.
                    if (msg.obj != null) {
                        if (msg.obj instanceof Integer) {

                            final int timeout = (int) msg.obj;

                            notifyProgressWithMax(2, 0, timeout);
                        }
                    } else {
                        notifyProgress(2, 0);
                    }

                    break;
                }
                case 3: { // 插屏倒计时
                    // Prevent multi start counting down
                    if (msg.obj != null && countdownSeconds <= 0) {
                        // Example: a payload of 3 shows 2 after one second and 1 after two, then
                        // finishes after three. cancelCountdown first drops any tick still queued.
                        countdownStartTime = System.currentTimeMillis();
                        cancelCountdown();
                        countdownSeconds = (int) msg.obj;
                        playerHandler.sendEmptyMessageDelayed(4, 1000);
                        isCountingDown = true;
                    }
                    break;
                }
                case 4: { // 插屏倒计时 减
                    // Each tick decrements before testing, and no further tick is scheduled once
                    // the count reaches 0.
                    countdownSeconds--;
                    if (countdownSeconds == 0) {
                        onCountdownFinished();
                    } else {
                        showCountdown(countdownSeconds);
                        playerHandler.sendEmptyMessageDelayed(4, 1000);
                    }
                    break;
                }
                case 5: { // 倒计时结束
                    // This drops any queued tick first, so the countdown ends where it stood
                    // instead of running on.
                    cancelCountdown();
                    onCountdownFinished();
                    break;
                }
                case 6: { // 倒计时关闭
                    // Follows the interstitial countdown's pattern with dismissCountdown and
                    // message 7. A new request is ignored while dismissCountdown is above 0.
                    if (msg.obj != null && dismissCountdown <= 0) {
                        dismissCountdown = (int) msg.obj;
                        playerHandler.sendEmptyMessageDelayed(7, 1000);
                    }
                    break;
                }
                case 7: { // 倒计时 减
                    dismissCountdown--;
                    if (dismissCountdown == 0) {
                        onDismissCountdownEnd();
                    } else {
                        updateDismissCountdown(dismissCountdown);
                        playerHandler.sendEmptyMessageDelayed(7, 1000);
                    }
                    break;
                }
                default:
                    break;
            }
        }
    }

    /**
     * Tells the active player that the dismiss countdown was reset.
     */
    public void resetPlayerUi() {
        // Like the other countdown callbacks except showCountdown, this casts the active view to
        // JCVideoPlayer unchecked, so the registered view must be one.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (PlayerRegistry.getActivePlayer() != null) {
                    ((JCVideoPlayer) PlayerRegistry.getActivePlayer()).hideContinueLayout();
                }
            }
        });
    }

    public void cancelDismissCountdown() {
        // Zeroing the count lets the next message 6 start a new dismiss countdown.
        dismissCountdown = 0;
        playerHandler.removeMessages(7);
        resetPlayerUi();
    }

    public void onDismissCountdownEnd() {
        // The flag is cleared on the handler thread, and the view acts on the timeout later on the
        // main thread.
        isCountingDown = false;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (PlayerRegistry.getActivePlayer() != null) {
                    ((JCVideoPlayer) PlayerRegistry.getActivePlayer()).onContinueTimeout();
                }
            }
        });
    }

    public void updateDismissCountdown(final int second) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (PlayerRegistry.getActivePlayer() != null) {
                    ((JCVideoPlayer) PlayerRegistry.getActivePlayer()).updateContinueTime(second);
                }
            }
        });
    }

    /**
     * Ends the countdown after a short delay.
     */
    public void scheduleAutoClose() {
        // Message 5 cancels the interstitial countdown and reports it finished 800 ms from now.
        playerHandler.sendEmptyMessageDelayed(5, 800);
    }

    public void onCountdownFinished() {
        isCountingDown = false;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (PlayerRegistry.getActivePlayer() != null) {
                    ((JCVideoPlayer) PlayerRegistry.getActivePlayer()).onAdCountdownFinished();
                }
            }
        });
    }

    public void showCountdown(final int seconds) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (PlayerRegistry.getActivePlayer() instanceof JCVideoPlayer) {
                    ((JCVideoPlayer) PlayerRegistry.getActivePlayer()).updateAdTime(seconds);
                }
            }
        });
    }

    public void cancelCountdown() {
        // Resetting countdownSeconds to 0 is what lets the next message 3 start, and removing
        // message 4 stops the tick chain. The view is not told.
        isCountingDown = false;
        countdownSeconds = 0;
        playerHandler.removeMessages(4);
    }

    /**
     * Created lazily. The first call builds the player, starts the handler thread and registers
     * the network receiver. It must run on a thread with a Looper, because the constructor creates
     * mainHandler.
     */
    public static VideoPlayerManager getInstance() {
        if (instance == null) {
            instance = new VideoPlayerManager();
        }
        return instance;
    }

    private class NetworkReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Dispatches message 158020008 through AppInfo only when a connectivity change reports
            // a connected mobile network; any other change is only logged.
            String action = intent.getAction();
            Logger.debug("" + action);

            if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
                NetworkInfo networkInfo = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
                Logger.info("extra_network_info:%s", networkInfo);

                if (networkInfo != null && networkInfo.isConnected() && networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) { // 移动网络
                    Message msg = new Message();
                    msg.what = 158020008;
                    AppInfo.getInstance().dispatch(msg);
                }
            }
        }
    }

    private void initPlayer() {
        Log.e(TAG, "initMeida");

        k bandwidthMeter = new k();
        com.google.android.exoplayer2.g.a.a_2 videoTrackSelectionFactory = new com.google.android.exoplayer2.g.a.a_2(bandwidthMeter);
        com.google.android.exoplayer2.g.c trackSelector = new com.google.android.exoplayer2.g.c(videoTrackSelectionFactory);

        player = h_2.a(AppInfo.getAppContext(), trackSelector);

        // In this listener, the four-argument a stores the size and then calls onVideoSizeChanged,
        // which cancels the load timeout. The no-argument a leads to onRenderStarted.
        player.a(new com.google.android.exoplayer2.video.e() {
            @Override
            public void a(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
                // Read by getVideoSize. The view's onRelease is posted before onVideoSizeChanged
                // posts onBuffering, so on the main thread onRelease arrives first.
                videoWidth = width;
                videoHeight = height;

                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (PlayerRegistry.getActivePlayer() != null) {
                            PlayerRegistry.getActivePlayer().onRelease();
                        }
                    }
                });

                onVideoSizeChanged(width,  height);
            }

            @Override
            public void a() {

                onRenderStarted();
            }
        });

        player.a(new u.a() {
            @Override
            public void a(boolean isLoading) {
            }

            @Override
            public void a(boolean playWhenReady, int playbackState) {
                // Only state 4 is acted on; onPlaybackEnded forwards it to the view as onPlay.
                switch (playbackState) {
                    case 4: { // playback ended
                        onPlaybackEnded();
                        break;
                    }
                    default:
                        break;
                }
            }

            @Override
            public void a(int repeatMode) {

            }

            @Override
            public void a() {

                // The no-argument a forwards to the view's onPrepared.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (PlayerRegistry.getActivePlayer() != null) {
                            PlayerRegistry.getActivePlayer().onPrepared();
                        }
                    }
                });
            }

            @Override
            public void a(ac timeline, Object manifest, int reason) {

            }

            @Override
            public void a(n trackGroups, g trackSelections) {

            }

            @Override
            public void a(t playbackParameters) {

            }

            @Override
            public void a(f_2 error) {
                // Reported to the view as MediaPlayer's unknown error (1). The load timeout would
                // only report it again, so it is cancelled.
                cancelLoadTimeout();
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (PlayerRegistry.getActivePlayer() != null) {
                            PlayerRegistry.getActivePlayer().onProgress(1, 0, playerId);
                        }
                    }
                });
            }
        });
    }

    public Point getVideoSize() {
        // Stays null from each start message, which zeroes both dimensions, until the size
        // callback stores them.
        if (videoWidth != 0 && videoHeight != 0) {
            return new Point(videoWidth, videoHeight);
        }
        return null;
    }

    private VideoPlayerManager() {

        initPlayer();

        handlerThread = new HandlerThread(TAG);
        handlerThread.start();
        playerHandler = new PlayerHandler(handlerThread.getLooper());
        mainHandler = new Handler();
        //注册网络变化监听器
        IntentFilter filter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
        AppInfo.getAppContext().registerReceiver(new NetworkReceiver(), filter);
    }

    public void setPlayUrl(String url, int timeout) {
        // Example: setPlayUrl(url, 7) leaves a message 2 carrying 7. If neither a size callback
        // nor a player error cancels it within 60000 ms, the view gets onProgress(2, 0, 7). A
        // second call replaces the pending timeout rather than adding one.
        videoUrl = url;
        playerId = timeout;
        playerHandler.removeMessages(2);
        Message message = playerHandler.obtainMessage();
        message.obj = timeout;
        message.what = 2;
        playerHandler.sendMessageDelayed(message, 60000);
    }

    public void cancelLoadTimeout() {
        playerHandler.removeMessages(2);
    }

    public void startPlayback() {
        // Only queues message 0; the player is set up later on the handler thread.
        Message msg = new Message();
        msg.what = 0;
        playerHandler.sendMessage(msg);
    }

    public void pausePlayback() {
        Message msg = new Message();
        msg.what = 1;
        playerHandler.sendMessage(msg);
    }

    public static void release() {
        // Works without an instance, in which case only the saved state is cleared. The instance,
        // its thread and the static surface remain, and the next start message rebuilds the
        // player.
        if (instance != null) {
            if (instance.player != null) {
                instance.player.c();
                instance.player = null;
            }
        }
        VideoUtils.saveState(AppInfo.getAppContext(), null);
    }

    public boolean isPlaying() {
        return player != null && player.a();
    }

    public int getDuration() {
        // Returns 0 when there is no player or the call throws.
        try {
            if (player != null) {
                return player.i();
            }
            return 0;
        } catch (Exception ex) {
            Logger.error(ex);
        }
        return 0;
    }

    public void pausePlayer(boolean value) {
        try {
            if (player != null) {
                // The position is read first so resumePlayer can pass it back later.
                pausedPosition = player.g();
                player.a(false);
            }
        } catch (Exception ex) {
            Logger.error(ex);
        }
    }

    public void resumePlayer(boolean value) {
        try {
            if (player != null) {
                // pausedPosition is passed to player.a before player.a(true); without an earlier
                // pausePlayer it is 0.
                player.a(pausedPosition);
                player.a(true);
            }
        } catch (Exception ex) {
            Logger.error(ex);
        }
    }

    public void seekTo(int position) {
        Logger.info("seekTo");
        if (player != null) {
            // Only IllegalStateException is caught here, unlike getDuration, which catches any
            // exception.
            try {
                player.a(position);
                player.a(true);
            } catch (IllegalStateException e) {
                Logger.error(e);
            }
        } else {
            Logger.info("seekTo no mediaplayer");
        }
    }

    public int getCurrentPosition() {
        if (player != null) {
            // Returns 0 when there is no player or the call throws IllegalStateException; the long
            // result is narrowed to int.
            try {
                return (int) player.g();
            } catch (IllegalStateException e) {
                Logger.error(e);
            }
        }
        return 0;
    }

    public int getBufferedPosition() {
        if (player != null) {
            try {
                return (int) player.f();
            } catch (IllegalStateException e) {
                Logger.error(e);
            }
        }
        return 0;
    }

    public void onVideoSizeChanged(int width, int height) {
        Logger.info("onPrepared");

        // This runs from the size callback, so it ends the 60-second load timeout armed by
        // setPlayUrl.
        playerHandler.removeMessages(2);
        if (player != null) {
            player.a(true);

            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (PlayerRegistry.getActivePlayer() != null) {
                        PlayerRegistry.getActivePlayer().onBuffering();
                    }
                }
            });
        }
    }

    public void onRenderStarted() {
        Logger.info("onStarted");
        // Reported to the view as onCompletion.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (PlayerRegistry.getActivePlayer() != null) {
                    PlayerRegistry.getActivePlayer().onCompletion();
                }
            }
        });
    }

    public void onPlaybackEnded() {
        // Reached for playback state 4 and reported to the view as onPlay.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (PlayerRegistry.getActivePlayer() != null) {
                    PlayerRegistry.getActivePlayer().onPlay();
                }
            }
        });
    }

    public void notifyProgress(final int event, final int time) {
        // Same as notifyProgressWithMax with max 0; the timeout message uses it when it carries no
        // payload.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (PlayerRegistry.getActivePlayer() != null) {
                    PlayerRegistry.getActivePlayer().onProgress(event, time, 0);
                }
            }
        });
    }

    public void notifyProgressWithMax(final int event, final int time, final int max) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (PlayerRegistry.getActivePlayer() != null) {
                    PlayerRegistry.getActivePlayer().onProgress(event, time, max);
                }
            }
        });
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int w, int h) {
        Log.i(TAG, "onSurfaceTextureAvailable [" + this.hashCode() + "] ");
        // The first surface stores the texture and queues a start, so playback begins only once a
        // surface exists. Later surfaces replace the static texture and are attached to the
        // existing player directly on this thread, without a new start.
        if (VideoPlayerManager.surfaceTexture == null) {
            VideoPlayerManager.surfaceTexture = surface;
            startPlayback();
        } else {
            VideoPlayerManager.surfaceTexture = surface;
            if (player != null) {
                try {
                    player.a(new Surface(VideoPlayerManager.surfaceTexture));
                } catch (IllegalStateException e) {
                    Logger.error(e);
                }
            }
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        Log.i(TAG, "onSurfaceTextureSizeChanged [" + this.hashCode() + "] ");
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // Returning false tells TextureView not to release the texture, which keeps it for reuse;
        // that happens whenever a texture has been stored.
        return surfaceTexture == null;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {

    }

    public FeedItemModel getNextVideo(FeedItemModel currentItem) {
        // Example: with played items [A, B, C] and C current, index is 1, the list is cut to [A,
        // B] and B is returned. When C is first or absent, or fewer than two items were played,
        // the result is null and the list is untouched.
        int index = indexOfPrevious(currentItem);
        FeedItemModel next = null;
        if (index < 0) {
            return null;
        } else {
            trimPlayedItems(index + 1);
            next = playedItems.get(index);
        }
        return next;
    }
}
