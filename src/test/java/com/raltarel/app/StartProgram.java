package com.raltarel.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.elbebex.core.HostConfig;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowInstrumentation;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import stubs.server.StandInServer;

/**
 * The start command: plays the Android host for the program under Robolectric.
 * <pre>mvn -B test -Dtest=StartProgram [-Dnews.data=data.json]</pre>
 * It starts the stand-in server with its data file (default stubs/data/sample.json), points the app's
 * hosts at it, lets Robolectric create the Application from the manifest, mounts the external storage
 * as a device has it, starts MainActivity as the launcher does and every activity the app starts after
 * it, until the main screen settles; then it prints the screen's visible texts and writes
 * target/main-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartProgram {
    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new StandInServer();
        String data = System.getProperty("news.data", "stubs/data/sample.json");
        System.setProperty(HostConfig.SERVER_PROPERTY, server.start(new File(data)));
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        System.clearProperty(HostConfig.SERVER_PROPERTY);
    }

    /** Starts the launcher activity and each activity started after it; returns the one left showing. */
    public static Activity launch(long settleMillis) throws InterruptedException {
        // A device has its external storage mounted.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(RuntimeEnvironment.getApplication(), MainActivity.class.getName());
        List<Activity> started = new ArrayList<Activity>();
        started.add(Robolectric.buildActivity(MainActivity.class, launcher).setup().get());
        long end = System.currentTimeMillis() + settleMillis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
            Intent next = nextStartedActivity();
            if (next != null && next.getComponent() != null) {
                try {
                    Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                    started.add(Robolectric.buildActivity(cls, next).setup().get());
                } catch (ClassNotFoundException e) {
                    System.out.println("not an activity of this app: " + next);
                }
            }
            Thread.sleep(20);
        }
        for (int i = started.size() - 1; i > 0; i--) {
            if (!started.get(i).isFinishing()) {
                return started.get(i);
            }
        }
        return started.get(0);
    }

    /**
     * The activity starts that reached the host, oldest first. The app wraps the host's
     * instrumentation (AraManager) and hands each start on to it, so they are read there and not
     * from the wrapper that the application's shadow reads.
     */
    @SuppressWarnings("unchecked")
    public static List<Intent> startedActivities() {
        try {
            Field started = ShadowInstrumentation.class.getDeclaredField("startedActivities");
            started.setAccessible(true);
            return (List<Intent>) started.get(Shadow.extract(InstrumentationRegistry.getInstrumentation()));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The oldest start not yet taken, or null. */
    public static Intent nextStartedActivity() {
        List<Intent> started = startedActivities();
        return started.isEmpty() ? null : started.remove(0);
    }

    /** The texts of the visible text views under view, in layout order. */
    public static List<String> visibleTexts(View view) {
        List<String> texts = new ArrayList<String>();
        if (!view.isShown()) {
            return texts;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(visibleTexts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    @Test
    public void start() throws Exception {
        Activity screen = launch(Long.getLong("news.settle", 8000));
        View root = screen.getWindow().getDecorView();
        System.out.println("screen: " + screen.getClass().getName());
        for (String text : visibleTexts(root)) {
            System.out.println("  " + text);
        }
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/main-screen.png");
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("picture: " + png.getAbsolutePath());
    }
}
