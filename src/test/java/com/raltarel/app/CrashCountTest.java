package com.raltarel.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.belvodor.common.Config;
import com.elbebex.core.CoreApplication;
import com.linksure.tt.lite.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * An uncaught exception (the app started as usual installs the crash handler) counts one crash of
 * this version; at three the launch screen shows the safe-mode panel.
 */
@RunWith(RobolectricTestRunner.class)
public class CrashCountTest {

    private String version;

    @Before
    public void setUp() {
        version = String.valueOf(CoreApplication.getVersionCode());
        setCount(0);
    }

    @After
    public void tearDown() {
        setCount(0);
    }

    private void setCount(int n) {
        Config info = CrashHandler.getCrashInfo();
        info.setInt(version, n);
        info.save();
    }

    private static void crash() throws InterruptedException {
        Thread t = new Thread(() -> {
            throw new IllegalStateException("boom");
        });
        t.start();
        t.join();
    }

    @Test
    public void eachCrashCountsOneAndThreeGiveSafeMode() throws Exception {
        crash();
        assertEquals(1, CrashHandler.getCrashInfo().getInt(version, 0));
        assertTrue(CrashHandler.getCrashInfo().getString("trace", "").contains("boom"));
        crash();
        crash();
        assertEquals(3, CrashHandler.getCrashInfo().getInt(version, 0));

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(View.VISIBLE, main.findViewById(R.id.safe_layout).getVisibility());
    }
}
