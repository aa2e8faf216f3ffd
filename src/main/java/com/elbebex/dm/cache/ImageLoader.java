package com.elbebex.dm.cache;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * This class wraps up completing some arbitrary long running work when loading a bitmap to an
 * ImageView. It handles things like using a memory and disk cache and running the work in a
 * background thread.
 */
public class ImageLoader {
    private FilePathResolver pathResolver;
    private ExecutorService executor;

    private LruBitmapCache memoryCache = new LruBitmapCache();
    /**
     * Weak keys let discarded views drop out. The value is the latest URL requested for that view,
     * and it decides staleness.
     */
    private Map<ImageView, String> imageViewUrls
            = Collections.synchronizedMap(new WeakHashMap<ImageView, String>());

    private static ImageLoader instance = null;

    private ImageLoader(Context context) {
        pathResolver = new HashPathResolver(context);
        // At most 5 images load concurrently; further requests queue.
        executor = Executors.newFixedThreadPool(5);
    }

    /**
     * Only the first caller's context is used to build the shared instance.
     */
    public static ImageLoader getInstance(Context context) {
        if (null == instance) {
            synchronized (ImageLoader.class) {
                if (null == instance) {
                    instance = new ImageLoader(context);
                }
            }
        }
        return instance;
    }

    /**
     * Load image from url to imageView asynchronously
     */
    public void display(String url, ImageView imageView, boolean onlyCache) {
        // Store the the url with this imageView
        imageViewUrls.put(imageView, url);

        // Check if this image is in the memory cache
        Bitmap bitmap = memoryCache.get(url);
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
        } else {
            if (!onlyCache) {
                // Load the image asynchronously
                loadAsync(url, imageView);
            }
        }
    }

    /**
     * Load image from url to imageView asynchronously
     */
    private void loadAsync(String url, ImageView imageView) {
        ImageRequest request = new ImageRequest(url, imageView);
        // Post this runnable to the executor, which will execute it on a background thread.
        executor.submit(new BitmapLoader(request));
    }

    /**
     * Loads a bitmap synchronously.
     * <p>
     * This method first checks if we have the bitmap in the disk cache file and decodes it if we
     * have it. Otherwise, it downloads the image to the cache file and decodes it from there.
     *
     * @param url
     *        The URL to fetch the bitmap.
     * @return The Loaded bitmap.
     */
    public Bitmap loadBitmap(String url) {
        // We create a filename from the hashcode of the URL.
        File cacheFile = pathResolver.getFile(url);

        Bitmap bitmap = null;
        // Loads of the same URL run one at a time, so only one thread writes a given cache file.
        synchronized (url.intern()) {
            // An undecodable cache file leaves bitmap null, so the image is downloaded again and the
            // file is overwritten.
            if (cacheFile != null && cacheFile.exists()) {
                // Load from the disk cache
                bitmap = decodeSampledBitmap(cacheFile);
            }

            if (null == bitmap) {
                // Load from url, and write to cache file
                try {
                    URL nativeUrl = new URL(url);
                    HttpURLConnection connection = (HttpURLConnection) nativeUrl.openConnection();
                    try {
                        // Both timeouts are 50000 ms, i.e. 50 s each.
                        connection.setConnectTimeout(50000);
                        connection.setReadTimeout(50000);
                        connection.setInstanceFollowRedirects(true);
                        InputStream input = connection.getInputStream();
                        try {
                            OutputStream output = new FileOutputStream(cacheFile);
                            try {
                                copyStream(input, output);
                            } finally {
                                output.close();
                            }
                        } finally {
                            input.close();
                        }
                    } finally {
                        connection.disconnect();
                    }

                    bitmap = decodeSampledBitmap(cacheFile);
                } catch (Exception e) {
                    e.printStackTrace();
                    // A download cut short leaves no partial cache file for later loads to decode.
                    if (cacheFile != null) {
                        cacheFile.delete();
                    }
                }
            }
        }

        return bitmap;
    }

    private Bitmap decodeSampledBitmap(File file) {
        Bitmap bitmap = null;
        try {
            // Decode image size
            BitmapFactory.Options o = new BitmapFactory.Options();
            // Reads only the dimensions, without allocating pixels, to choose the sample size.
            o.inJustDecodeBounds = true;
            InputStream boundsInput = new FileInputStream(file);
            try {
                BitmapFactory.decodeStream(boundsInput, null, o);
            } finally {
                boundsInput.close();
            }

            // Find the correct scale value. It should be the power of 2.
            int width_tmp = o.outWidth, height_tmp = o.outHeight;
            int scale = 1;
            while (true) {
                // Halves until the next halving would drop either side below 100. For example,
                // 1000x800 goes to 500x400, 250x200, 125x100, giving scale 8. Sources under 200 on
                // a side keep scale 1.
                if (width_tmp / 2 < 100 || height_tmp / 2 < 100) {
                    break;
                }
                width_tmp /= 2;
                height_tmp /= 2;
                scale *= 2;
            }

            // Decode with inSampleSize
            BitmapFactory.Options o2 = new BitmapFactory.Options();
            o2.inSampleSize = scale;
            InputStream input = new FileInputStream(file);
            try {
                bitmap = BitmapFactory.decodeStream(input, null, o2);
            } finally {
                input.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Checks if the ImageView has been reused for another request.
     *
     * @param imageRequest
     *        the request to check
     * @return
     *        true if the ImageView has already been reused for another request
     */
    private boolean isRequestStale(ImageRequest imageRequest) {
        // Stale when the view has since been bound to another URL or is no longer tracked.
        String tag = imageViewUrls.get(imageRequest.view);
        if (tag == null || !tag.equals(imageRequest.url))
            return true;

        return false;
    }

    /**
     * Copies in 1024-byte chunks until end of stream. Read or write errors reach the caller, so a
     * copy cut short is not taken for a whole one, and neither stream is closed here.
     */
    public static void copyStream(InputStream is, OutputStream os) throws IOException {
        final int buffer_size=1024;
        byte[] bytes = new byte[buffer_size];
        for (;;) {
            int count = is.read(bytes, 0, buffer_size);
            if (count == -1)
                break;
            os.write(bytes, 0, count);
        }
    }

    private class ImageRequest {
        public String url;
        public ImageView view;

        public ImageRequest(String url, ImageView view) {
            this.url = url;
            this.view = view;
        }
    }

    /**
     * A {@code Runnable} that loads a bitmap in the background using a specified image loader. Once the
     * image is loaded, the {@code Runnable} is then posted to the ui thread where it sets the loaded
     * {@code Bitmap} on the {@code ImageView} if the ImageView hasn't been recycled.
     */
    private class BitmapLoader implements Runnable {
        ImageRequest request;

        BitmapLoader(ImageRequest request) {
            this.request = request;
        }

        public void run() {
            // Check if the image view is reused for another request
            if (isRequestStale(request))
                return;
            // Load the bitmap from the disk cache or the network
            Bitmap bitmap = loadBitmap(request.url);
            // Put the bitmap in memory cache
            memoryCache.put(request.url, bitmap);
            // Check again if the image view is reused for another request
            if (isRequestStale(request))
                return;
            // Send back to the views from the UI thread
            BitmapDisplayer bd = new BitmapDisplayer(bitmap, request);
            // The view's context must be an Activity, or this cast throws on the loader thread.
            Activity activity = (Activity) (request.view.getContext());
            activity.runOnUiThread(bd);
        }
    }

    /**
     * A {@code Runnable} that is posted from the {@code BitmapLoader} back onto the UI thread where it
     * sets the {@code Bitmap} on the {@code ImageView} associated with the {@code BitmapLoader}.
     */
    private class BitmapDisplayer implements Runnable {
        Bitmap bitmap;
        ImageRequest request;

        public BitmapDisplayer(Bitmap bitmap, ImageRequest request) {
            this.bitmap = bitmap;
            this.request = request;
        }

        public void run() {
            if (isRequestStale(request)) {
                return;
            }
            // A failed load leaves whatever image the view already shows.
            if (bitmap != null) {
                request.view.setImageBitmap(bitmap);
            }
        }
    }

}
