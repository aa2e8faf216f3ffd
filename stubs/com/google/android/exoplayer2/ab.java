// A stand-in for ExoPlayer's SimpleExoPlayer (obfuscated name ab). No decoding or rendering: it plays by the clock.
// On prepare it reads the media's length and size (the stand-in server answers a video URL with
// {"duration": ms, "width": w, "height": h}; anything else gets defaultDuration and 640x360), then reports
// the size, the first frame once it plays, the position as time passes, and the end at the duration.
package com.google.android.exoplayer2;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Surface;

import com.google.android.exoplayer2.e.d;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class ab {

    /** The length of media whose length can't be read, in ms. */
    public static long defaultDuration = 30000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<u.a> listeners = new ArrayList<>();
    private com.google.android.exoplayer2.video.e videoListener;
    private Surface surface;
    private int generation;
    private int state = 1;
    private boolean playWhenReady;
    private boolean firstFrameShown;
    private boolean released;
    private long duration;
    private long position;
    private long clockBase;

    private final Runnable endRunnable = new Runnable() {
        @Override
        public void run() {
            onEnd();
        }
    };

    ab(Context context) {
    }

    /** setVideoSurface */
    public synchronized void a(Surface surface) {
        // The surface is only kept and nothing is drawn to it, whereas ExoPlayer renders decoded
        // frames onto the surface it is given.
        this.surface = surface;
    }

    /** addVideoListener */
    public synchronized void a(com.google.android.exoplayer2.video.e listener) {
        // ExoPlayer keeps every video listener added; this stub holds just one, so a second call
        // replaces the first.
        videoListener = listener;
    }

    /** addListener */
    public synchronized void a(u.a listener) {
        listeners.add(listener);
    }

    /** prepare: reads the media's length and size off the calling thread, then is ready. */
    public synchronized void a(final d source) {
        stopClock();
        final int gen = ++generation;
        position = 0;
        duration = 0;
        firstFrameShown = false;
        setState(2);
        for (u.a l : new ArrayList<>(listeners)) {
            l.a(true);
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                final long[] info = new long[]{defaultDuration, 640, 360};
                f_2 error = null;
                try {
                    readMediaInfo(source, info);
                } catch (Exception e) {
                    error = new f_2("Source error: " + source.uri, e);
                }
                final f_2 failure = error;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        onPrepared(gen, info, failure);
                    }
                });
            }
        }, "ab-prepare").start();
    }

    private static void readMediaInfo(d source, long[] info) throws Exception {
        Uri uri = source.uri;
        String scheme = uri.getScheme();
        if (!"http".equals(scheme) && !"https".equals(scheme)) {
            return;
        }
        HttpURLConnection conn = (HttpURLConnection) new URL(uri.toString()).openConnection();
        try {
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            if (source.dataSourceFactory != null && source.dataSourceFactory.userAgent != null) {
                conn.setRequestProperty("User-Agent", source.dataSourceFactory.userAgent);
            }
            int code = conn.getResponseCode();
            if (code / 100 != 2) {
                throw new java.io.IOException("Response code: " + code);
            }
            String type = conn.getContentType();
            if (type == null || !type.contains("json")) {
                return;
            }
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            JSONObject json = new JSONObject(out.toString("UTF-8"));
            info[0] = json.optLong("duration", info[0]);
            info[1] = json.optLong("width", info[1]);
            info[2] = json.optLong("height", info[2]);
        } finally {
            conn.disconnect();
        }
    }

    private synchronized void onPrepared(int gen, long[] info, f_2 error) {
        if (released || gen != generation || state != 2) {
            return;
        }
        for (u.a l : new ArrayList<>(listeners)) {
            l.a(false);
        }
        if (error != null) {
            setState(1);
            for (u.a l : new ArrayList<>(listeners)) {
                l.a(error);
            }
            return;
        }
        duration = info[0];
        for (u.a l : new ArrayList<>(listeners)) {
            l.a(new ac(), null, 0);
        }
        setState(3);
        if (videoListener != null) {
            videoListener.a((int) info[1], (int) info[2], 0, 1f);
        }
        startClock();
    }

    /** setPlayWhenReady */
    public synchronized void a(boolean playWhenReady) {
        if (this.playWhenReady == playWhenReady) {
            return;
        }
        stopClock();
        this.playWhenReady = playWhenReady;
        startClock();
        notifyState();
    }

    /** seekTo(ms) */
    public synchronized void a(long ms) {
        if (state == 1) {
            return;
        }
        stopClock();
        position = Math.max(0, duration > 0 ? Math.min(ms, duration) : ms);
        if (state == 4 && position < duration) {
            setState(3);
        }
        startClock();
        for (u.a l : new ArrayList<>(listeners)) {
            l.a();
        }
    }

    /** getPlayWhenReady */
    public synchronized boolean a() {
        return playWhenReady;
    }

    /** stop */
    public synchronized void b() {
        stopClock();
        generation++;
        position = 0;
        duration = 0;
        if (state != 1) {
            setState(1);
        }
    }

    /** release */
    public synchronized void c() {
        stopClock();
        generation++;
        released = true;
        state = 1;
        surface = null;
        listeners.clear();
        videoListener = null;
    }

    /** stop(reset): drops the media before the next prepare. */
    public synchronized void d() {
        b();
    }

    /** getDuration, 0 until the media is prepared */
    public synchronized long f() {
        // Before the media is prepared this stub gives 0, whereas ExoPlayer reports C.TIME_UNSET
        // while the duration is unknown.
        return state == 3 || state == 4 ? duration : 0;
    }

    /** getCurrentPosition */
    public synchronized long g() {
        if (isRunning()) {
            return Math.min(duration, position + SystemClock.uptimeMillis() - clockBase);
        }
        return position;
    }

    /** getBufferedPercentage: the whole media once prepared */
    public synchronized int i() {
        return state == 3 || state == 4 ? 100 : 0;
    }

    private boolean isRunning() {
        return !released && state == 3 && playWhenReady;
    }

    private void startClock() {
        if (!isRunning()) {
            return;
        }
        clockBase = SystemClock.uptimeMillis();
        if (!firstFrameShown) {
            firstFrameShown = true;
            if (videoListener != null) {
                videoListener.a();
            }
        }
        handler.removeCallbacks(endRunnable);
        handler.postDelayed(endRunnable, Math.max(0, duration - position));
    }

    private void stopClock() {
        if (isRunning()) {
            position = Math.min(duration, position + SystemClock.uptimeMillis() - clockBase);
        }
        handler.removeCallbacks(endRunnable);
    }

    private synchronized void onEnd() {
        if (!isRunning()) {
            return;
        }
        position = duration;
        setState(4);
    }

    private void setState(int state) {
        this.state = state;
        notifyState();
    }

    private void notifyState() {
        for (u.a l : new ArrayList<>(listeners)) {
            l.a(playWhenReady, state);
        }
    }
}
