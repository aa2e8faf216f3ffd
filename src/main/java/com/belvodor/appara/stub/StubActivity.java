package com.belvodor.appara.stub;

import android.app.Activity;
import android.os.Bundle;

import com.belvodor.log.Logger;

/**
 * Host-declared placeholder for plug-in activities. PluginInstrumentation.newActivity swaps in the
 * plug-in class named by the "ara_flag_act" extra, so this class only runs when that extra is
 * missing (e.g. a stale task restored after the process died); then there is nothing to show.
 */
public class StubActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.warn("No ara activity for stub:" + getClass().getName());
        finish();
    }

    public static class P0 extends StubActivity {
    }

    public static class P1 extends StubActivity {
    }

    public static class SDK extends StubActivity {
    }

    public static class SINGLETOP extends StubActivity {
    }

    public static class SINGLEINSTANCE extends StubActivity {
    }

    public static class SINGLETASK extends StubActivity {
    }

    public static class CONFIG extends StubActivity {
    }
}
