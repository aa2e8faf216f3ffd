/*
 * Fetches a feed page from a StandInServer, takes the first image URL of its first item, and
 * checks that ImageLoader puts it into an ImageView with the expected size and a sampled pixel. A
 * second test serves half of a PNG from a JDK HttpServer whose handler then throws, and requires
 * the load to report failure and leave the view empty. Both go through load, which polls for the
 * callback's outcome while draining the main looper so that main-thread work can run.
 */
package com.elbebex.core.image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.widget.ImageView;

import com.elbebex.core.HostConfig;
import com.elbebex.core.InitHelper;
import com.elbebex.feed.core.FeedHttpClient;
import com.elbebex.TestHosts;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.Random;
import java.util.concurrent.atomic.AtomicReference;

import stubs.server.StandInServer;

/** A news item's image from the stand-in server into an ImageView (data: src/test/resources/net/feed.json). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageLoaderTest {

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = new StandInServer();
        // Points the hosts at the server started with feed.json. tearDown resets the hosts before
        // it stops the server.
        TestHosts.pointAt(server.start(new File("src/test/resources/net/feed.json")));
    }

    @After
    public void tearDown() {
        TestHosts.reset();
        server.stop();
    }

    @Test
    public void aNewsImageLoadsFromTheServerIntoAnImageView() throws Exception {
        JSONObject body = new JSONObject();
        body.put("channelId", "200");
        body.put("pageNo", "1");
        // Posts the body, signed by InitHelper.signParams under cds001001, to the feedhost value
        // plus /feeds.sec. The literal host is only the default passed to getString.
        String page = FeedHttpClient.post(HostConfig.getInstance().getString("feedhost", "https://feed-api.example")
                + "/feeds.sec", new InitHelper().signParams("cds001001", body));
        // Follows result[0].item[0].imgs[0].url. If any level is missing, the org.json getters
        // throw and the test fails.
        String url = new JSONObject(page).getJSONArray("result").getJSONObject(0)
                .getJSONArray("item").getJSONObject(0).getJSONArray("imgs").getJSONObject(0).getString("url");

        ImageView view = new ImageView(RuntimeEnvironment.getApplication());
        assertEquals("success", load(url, view));
        Drawable drawable = view.getDrawable();
        assertTrue(drawable instanceof BitmapDrawable);
        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
        // GraphicsMode NATIVE makes Robolectric decode real pixels, so the width, height and
        // getPixel checks see the served image's data.
        assertEquals(64, bitmap.getWidth());
        assertEquals(48, bitmap.getHeight());
        assertEquals(0xFFE53935, bitmap.getPixel(10, 10));
    }

    @Test
    public void anImageWhoseDownloadBreaksOffFailsInsteadOfShowingItsFirstPart() throws Exception {
        // A fixed seed of 1 gives the same image on every run. Random pixels compress poorly, so
        // the first half of the PNG is a cut-off stream rather than a small complete image. OR-ing
        // 0xFF000000 makes every pixel opaque.
        int[] pixels = new int[64 * 48];
        Random random = new Random(1);
        for (int i = 0; i < pixels.length; i++) {
            pixels[i] = 0xFF000000 | random.nextInt();
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(pixels, 64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        // The body is chunked, and the connection drops halfway through it.
        HttpServer broken = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        broken.createContext("/", exchange -> {
            // A response length of 0 makes HttpServer send the body chunked, so the client gets no
            // total length to check. It can only notice that the stream breaks.
            exchange.sendResponseHeaders(200, 0);
            exchange.getResponseBody().write(png.toByteArray(), 0, png.size() / 2);
            exchange.getResponseBody().flush();
            // Throwing after the flush ends the exchange after the first half of the bytes.
            throw new IOException("connection dropped");
        });
        broken.start();
        try {
            ImageView view = new ImageView(RuntimeEnvironment.getApplication());
            assertEquals("failed", load("http://127.0.0.1:" + broken.getAddress().getPort() + "/half.png", view));
            // A failed load must not leave a partial image on the view.
            assertNull(view.getDrawable());
        } finally {
            // stop(0) shuts the server down without waiting for open exchanges.
            broken.stop(0);
        }
    }

    /** Loads url into view and returns "success" or "failed", as its callback says. */
    private static String load(String url, ImageView view) throws InterruptedException {
        // Stays null until one of the callbacks runs. The loop below reads it from the test
        // thread.
        final AtomicReference<String> outcome = new AtomicReference<String>();
        ImageLoader.loadUrlInto(RuntimeEnvironment.getApplication(), url, view, new LoadCallback() {
            @Override
            public void onLoadSuccess() {
                outcome.set("success");
            }

            @Override
            public void onLoadFailed() {
                outcome.set("failed");
            }
        }, 0, 0);
        // Polls for up to 10 seconds, idling the main looper each round. On a timeout it returns
        // null, which makes the caller's assertEquals fail.
        long end = System.currentTimeMillis() + 10000;
        while (outcome.get() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return outcome.get();
    }
}
