/*
 * Hosts the debug settings screen: after base setup, style mode and title bar, it adds
 * DebugPreferenceFragment with the intent's extras as arguments unless the intent has a "fragment"
 * extra, and it turns off the base default title bar.
 */
package com.elbebex.settings.ui;

import android.content.Intent;
import android.os.Bundle;

import belvodor.app.BaseFragmentActivity;

/**
 * Setting page.
 */
public class DebugPreferenceActivity extends BaseFragmentActivity {

    /**
     * Called when the activity is first created.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyStyleMode();
        getTitleBar().setup();

        Intent it = getIntent();
        if (it == null || !it.hasExtra("fragment")) {
            Bundle b = it == null ? null : it.getExtras();
            addFragment(DebugPreferenceFragment.class.getName(), b, false);
        }
    }

    @Override
    protected boolean useDefaultTitleBar() {
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
