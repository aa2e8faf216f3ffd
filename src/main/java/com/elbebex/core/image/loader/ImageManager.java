/*
 * Runs image requests built by RequestBuilder. enqueueAndSubmit records each Action under its
 * target and hands it to a pool of three worker threads. A worker fetches the bytes over the
 * network or decodes a resource, scales and crops the bitmap with shape, and applies any
 * transformations. It then stores the result in the memory cache under the action's key and posts
 * completion to the main thread. There, complete drops the target's map entry and calls the action
 * back unless it was cancelled. Actions whose references come off referenceQueue are cancelled
 * each time a new request is submitted.
 */
package com.elbebex.core.image.loader;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;

import com.belvodor.log.Logger;
import com.elbebex.dm.cache.ImageLoader;
import com.elbebex.dm.cache.LruBitmapCache;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.ReferenceQueue;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads images from URLs or resources on worker threads, keeps the results in a memory cache and
 * hands them to ImageViews or {@link Target}s on the main thread.
 */
public class ImageManager {

    /**
     * Where a result came from: a load task reports NETWORK for URIs starting with "http" and DISK
     * for anything else, resources included, while RequestBuilder passes MEMORY for cache hits to
     * a Target.
     */
    public enum Source {
        MEMORY, DISK, NETWORK
    }

    /**
     * RequestBuilder always sets NORMAL.
     */
    public enum Priority {
        LOW, NORMAL, HIGH
    }

    /**
     * Connect and read timeout used by fetch, in milliseconds (15 seconds each).
     */
    private static final int TIMEOUT = 15000;

    /**
     * volatile so the double-checked lock in get hands other threads a fully built instance.
     */
    private static volatile ImageManager instance;

    /**
     * Application context when one exists; RequestBuilder uses it as the default for placeholder
     * and error drawables, and load uses its resources to decode resource ids.
     */
    final Context context;
    /**
     * Polled by cleanCollectedTargets, which expects Action.ActionReference entries and cancels
     * the action each one carries.
     */
    final ReferenceQueue<Object> referenceQueue = new ReferenceQueue<Object>();
    /**
     * Keyed by RequestData.createKey, so the same source with a different size, crop, config or
     * transformation list is cached as a separate entry.
     */
    private final LruBitmapCache memoryCache = new LruBitmapCache();
    /**
     * Three workers, so at most three loads run at once; further LoadTasks wait in the pool's
     * queue.
     */
    private final ExecutorService executor = Executors.newFixedThreadPool(3);
    /**
     * Every completion is posted here, so targets are only touched on the main thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * The latest action per target. Weak keys let a dropped view or Target leave the map; the
     * synchronized wrapper covers single calls, while cancelAll's iteration and complete's
     * check-then-remove lock the map explicitly.
     */
    private final Map<Object, Action<?>> targetToAction = Collections
            .synchronizedMap(new WeakHashMap<Object, Action<?>>());

    private ImageManager(Context context) {
        this.context = context;
    }

    /**
     * Creates the single instance on first use. The first caller's context is swapped for its
     * application context when that is non-null; later callers' contexts are ignored.
     */
    public static ImageManager get(Context context) {
        if (instance == null) {
            synchronized (ImageManager.class) {
                if (instance == null) {
                    Context appContext = context.getApplicationContext();
                    instance = new ImageManager(appContext != null ? appContext : context);
                }
            }
        }
        return instance;
    }

    /**
     * resourceId 0 marks this as a URL request; a null or empty url makes into show the error
     * image instead of loading.
     */
    public RequestBuilder load(String url) {
        return new RequestBuilder(this, url, 0);
    }

    /**
     * uri stays null, which is what makes load decode the resource instead of fetching.
     */
    public RequestBuilder load(int resourceId) {
        return new RequestBuilder(this, null, resourceId);
    }

    /**
     * Cancels every pending request; their targets are not called back. Safe from any thread.
     */
    public void cancelAll() {
        // Holding the map's lock keeps other threads from adding or removing entries while its
        // values are iterated.
        synchronized (targetToAction) {
            for (Action<?> action : targetToAction.values()) {
                action.cancel();
            }
            // After clearing, complete finds no entry for these targets, and the cancelled flag
            // stops their callbacks.
            targetToAction.clear();
        }
    }

    /**
     * Main-thread lookup used by RequestBuilder.into. A recycled bitmap counts as a miss so it is
     * never drawn, though its entry stays in the cache.
     */
    Bitmap quickMemoryCacheCheck(String key) {
        Bitmap bitmap = memoryCache.get(key);
        if (bitmap != null && bitmap.isRecycled()) {
            return null;
        }
        return bitmap;
    }

    /**
     * Called before every new request on a target, so an older load that finishes later cannot
     * replace the newer image.
     */
    void cancelExistingRequest(Object target) {
        Action<?> action = targetToAction.remove(target);
        if (action != null) {
            action.cancel();
        }
    }

    /**
     * Collected targets are cleaned up first. A null target means no map entry, but the load is
     * still queued.
     */
    void enqueueAndSubmit(Action<?> action) {
        cleanCollectedTargets();
        Object target = action.getTarget();
        if (target != null) {
            targetToAction.put(target, action);
        }
        executor.execute(new LoadTask(action));
    }

    /**
     * Cancels the requests whose targets were garbage collected.
     */
    private void cleanCollectedTargets() {
        Action.ActionReference<?> ref;
        // poll does not block; the loop ends once the queue is empty.
        while ((ref = (Action.ActionReference<?>) referenceQueue.poll()) != null) {
            ref.action.cancel();
        }
    }

    /**
     * Runs on the main thread. The entry is removed only if it still points to this action.
     * Example: view V gets request A, then B, and A finishes first. The map holds B, so B stays
     * registered, and A was already cancelled by cancelExistingRequest, so it returns below
     * without calling back.
     */
    private void complete(Action<?> action, Bitmap result, Source from) {
        Object target = action.getTarget();
        if (target != null) {
            synchronized (targetToAction) {
                if (targetToAction.get(target) == action) {
                    targetToAction.remove(target);
                }
            }
        }
        if (action.isCancelled()) {
            return;
        }
        action.finished = true;
        // A null result covers every failure: an exception, a failed decode or a transformation
        // that returned null.
        if (result != null) {
            action.complete(result, from);
        } else {
            action.complete();
        }
    }

    /**
     * One queued load; it does the blocking work on a worker thread and posts only the callback to
     * the main thread.
     */
    private class LoadTask implements Runnable {
        private final Action<?> action;

        LoadTask(Action<?> action) {
            this.action = action;
        }

        @Override
        public void run() {
            // A request cancelled while it waited in the queue does no work.
            if (action.isCancelled()) {
                return;
            }
            RequestData data = action.getRequest();
            // Only the uri prefix decides the source, so resources and non-http URIs report DISK.
            Source from = data.uri != null && data.uri.startsWith("http")
                    ? Source.NETWORK : Source.DISK;
            Bitmap bitmap = null;
            try {
                bitmap = load(data);
            } catch (Exception e) {
                Logger.error(e);
            } catch (OutOfMemoryError e) {
                Logger.error(e);
            }
            if (bitmap != null) {
                // Workers lock the cache object, so no two of them put at the same time.
                synchronized (memoryCache) {
                    memoryCache.put(action.getKey(), bitmap);
                }
            }
            final Bitmap result = bitmap;
            final Source source = from;
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    complete(action, result, source);
                }
            });
        }
    }

    /**
     * Decode, then shape to the requested size, then apply transformations in the order they were
     * added; any step that yields null ends the load with null.
     */
    private Bitmap load(RequestData data) throws IOException {
        Bitmap bitmap;
        if (data.uri != null) {
            bitmap = decodeBytes(fetch(data.uri), data);
        } else {
            bitmap = decodeResource(context.getResources(), data);
        }
        if (bitmap == null) {
            return null;
        }
        // Shaping comes first, so transformations receive the resized bitmap.
        bitmap = shape(bitmap, data);
        if (data.transformations != null) {
            for (Transformation2 transformation : data.transformations) {
                bitmap = transformation.transform(bitmap);
                if (bitmap == null) {
                    return null;
                }
            }
        }
        return bitmap;
    }

    /**
     * Reads the whole response into memory. For HTTP, redirects are followed and any status of 300
     * or above ends in an IOException that carries the code; other connection types skip the
     * status check.
     */
    private static byte[] fetch(String url) throws IOException {
        URLConnection connection = new URL(url).openConnection();
        connection.setConnectTimeout(TIMEOUT);
        connection.setReadTimeout(TIMEOUT);
        if (connection instanceof HttpURLConnection) {
            HttpURLConnection http = (HttpURLConnection) connection;
            http.setInstanceFollowRedirects(true);
            int code = http.getResponseCode();
            if (code >= 300) {
                http.disconnect();
                throw new IOException("HTTP " + code + " for " + url);
            }
        }
        InputStream input = connection.getInputStream();
        try {
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            ImageLoader.copyStream(input, output);
            return output.toByteArray();
        } finally {
            // Closes the stream even when copying fails.
            input.close();
        }
    }

    /**
     * When a size is requested, a bounds-only pass reads the image dimensions first, so the real
     * decode can subsample and never builds the full-size bitmap.
     */
    private static Bitmap decodeBytes(byte[] bytes, RequestData data) {
        BitmapFactory.Options options = createOptions(data);
        if (data.hasSize()) {
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
            options.inSampleSize = sampleSize(options.outWidth, options.outHeight, data);
            options.inJustDecodeBounds = false;
        }
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
    }

    private static Bitmap decodeResource(Resources resources, RequestData data) {
        BitmapFactory.Options options = createOptions(data);
        if (data.hasSize()) {
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeResource(resources, data.resourceId, options);
            options.inSampleSize = sampleSize(options.outWidth, options.outHeight, data);
            options.inJustDecodeBounds = false;
        }
        // BitmapFactory returns null for resources that are not bitmap files, which leads to the
        // drawing fallback below.
        Bitmap bitmap = BitmapFactory.decodeResource(resources, data.resourceId, options);
        if (bitmap != null) {
            return bitmap;
        }
        // not a bitmap file (e.g. a shape or vector drawable): draw it
        Drawable drawable = resources.getDrawable(data.resourceId);
        // Drawables with no intrinsic size take the requested size; with neither there is nothing
        // to draw, so the load fails.
        int width = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth()
                : data.targetWidth;
        int height = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight()
                : data.targetHeight;
        if (width <= 0 || height <= 0) {
            return null;
        }
        bitmap = Bitmap.createBitmap(width, height,
                data.config != null ? data.config : Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(new Canvas(bitmap));
        return bitmap;
    }

    private static BitmapFactory.Options createOptions(RequestData data) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        if (data.config != null) {
            options.inPreferredConfig = data.config;
        }
        return options;
    }

    /**
     * Picks the subsampling factor, at least 1. An image that already fits returns 1. With one
     * target side 0, the other side's ratio is used. Example: 4000x3000 into 800x800 gives height
     * ratio 3 and width ratio 5; centerInside takes 5, anything else takes 3.
     */
    private static int sampleSize(int width, int height, RequestData data) {
        int reqWidth = data.targetWidth;
        int reqHeight = data.targetHeight;
        int sampleSize = 1;
        if (width <= 0 || height <= 0 || (height <= reqHeight && width <= reqWidth)) {
            return sampleSize;
        }
        if (reqHeight <= 0) {
            sampleSize = width / reqWidth;
        } else if (reqWidth <= 0) {
            sampleSize = height / reqHeight;
        } else {
            int heightRatio = height / reqHeight;
            int widthRatio = width / reqWidth;
            sampleSize = data.centerInside ? Math.max(heightRatio, widthRatio)
                    : Math.min(heightRatio, widthRatio);
        }
        return Math.max(1, sampleSize);
    }

    /**
     * Without onlyScaleDown it is always true. With it, scaling happens only when a requested side
     * is exceeded: 500x400 into 800x600 gives false, so the image keeps its size.
     */
    private static boolean shouldResize(boolean onlyScaleDown, int width, int height,
            int targetWidth, int targetHeight) {
        return !onlyScaleDown || (targetWidth > 0 && width > targetWidth)
                || (targetHeight > 0 && height > targetHeight);
    }

    /**
     * Scales and crops the decoded bitmap to the requested size.
     */
    private static Bitmap shape(Bitmap bitmap, RequestData data) {
        // Without a requested size the bitmap is returned unchanged.
        if (!data.hasSize()) {
            return bitmap;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int targetWidth = data.targetWidth;
        int targetHeight = data.targetHeight;
        // A ratio of 0 marks a side that was not requested.
        float widthRatio = targetWidth > 0 ? targetWidth / (float) width : 0;
        float heightRatio = targetHeight > 0 ? targetHeight / (float) height : 0;
        boolean resize = shouldResize(data.onlyScaleDown, width, height, targetWidth,
                targetHeight);
        int drawX = 0;
        int drawY = 0;
        int drawWidth = width;
        int drawHeight = height;
        Matrix matrix = new Matrix();
        // Crops the source to the target's aspect ratio around its centre, then scales. Example:
        // 400x300 into 200x200 gives widthRatio 0.5 and heightRatio 0.667. The else branch scales
        // by 0.667, keeps a width of ceil(400 * 0.75) = 300 starting at x 50, and yields 200x200.
        if (data.centerCrop && targetWidth > 0 && targetHeight > 0) {
            float scale;
            if (widthRatio > heightRatio) {
                scale = widthRatio;
                drawHeight = (int) Math.ceil(height * (heightRatio / widthRatio));
                drawY = (height - drawHeight) / 2;
            } else {
                scale = heightRatio;
                drawWidth = (int) Math.ceil(width * (widthRatio / heightRatio));
                drawX = (width - drawWidth) / 2;
            }
            if (resize) {
                matrix.preScale(scale, scale);
            }
        } else if (data.centerInside || targetWidth <= 0 || targetHeight <= 0) {
            float scale = widthRatio <= 0 ? heightRatio
                    : heightRatio <= 0 ? widthRatio : Math.min(widthRatio, heightRatio);
            if (resize) {
                matrix.preScale(scale, scale);
            }
        } else if (resize && (targetWidth != width || targetHeight != height)) {
            matrix.preScale(widthRatio, heightRatio);
        }
        // Nothing to scale or crop, so the decoded bitmap is returned as is.
        if (matrix.isIdentity() && drawWidth == width && drawHeight == height) {
            return bitmap;
        }
        Bitmap result = Bitmap.createBitmap(bitmap, drawX, drawY, drawWidth, drawHeight, matrix,
                true);
        // Only a distinct result lets the input be recycled; when createBitmap hands back its
        // input, recycling it would break the returned bitmap.
        if (result != bitmap) {
            bitmap.recycle();
        }
        return result;
    }
}
