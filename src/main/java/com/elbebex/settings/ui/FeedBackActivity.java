/*
 * Hosts the feedback screen the same way: it sets up the title bar and adds FeedBackFragment with
 * the intent extras as arguments unless a "fragment" extra is present, and it keeps the default
 * title bar.
 */
package com.elbebex.settings.ui;

import android.content.Intent;
import android.os.Bundle;

import belvodor.app.BaseFragmentActivity;

public class FeedBackActivity extends BaseFragmentActivity {

    /**
     * Called when the activity is first created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getTitleBar().setup();

        Intent it = getIntent();
        if (it == null || !it.hasExtra("fragment")) {
            Bundle b = it == null ? null : it.getExtras();
            addFragment(FeedBackFragment.class.getName(), b, false);
        }
    }

    @Override
    protected boolean useDefaultTitleBar() {
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
