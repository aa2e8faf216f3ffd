/*
 * Hosts the more-settings fragment and reports both entering and leaving settings.
 */
package com.elbebex.settings.ui;

import android.content.Intent;
import android.os.Bundle;

import belvodor.app.FragmentActivity;

import com.elbebex.feed.report.FeedReporter;

public class MoreSettingsActivity extends FragmentActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent it = getIntent();
        // Adds the fragment with the intent's extras only when there is no intent or it lacks a
        // "fragment" extra. In the other case both the fragment and the enter report are skipped.
        if (it == null || !it.hasExtra("fragment")) {
            Bundle extras = null;
            if (it != null) {
                extras = it.getExtras();
            }
            FeedReporter.reportEnterSet();
            addFragment(MoreSettingFragment.class.getName(), extras, false);
        }
    }

    @Override
    protected boolean isFragmentHost() {
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        FeedReporter.reportExitSet();
    }
}
