/*
 * Hosts the favorites list screen: it applies a style mode when the channel mode is 1, records
 * entry analytics and adds FavoriteNewFragment. The fragment is tagged with its class name.
 * onActivityResult uses that tag to find the fragment and pass activity results on to it.
 */
package com.elbebex.feed.favoriteNew;

import android.content.Intent;
import android.os.Bundle;

import belvodor.app.Fragment;
import belvodor.app.FragmentActivity;

import com.elbebex.feed.core.ChannelUtil;
import com.elbebex.feed.core.channel.DcReport;
import com.elbebex.feed.core.report.AnalyticsReporter;

public class FavoriteNewActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (ChannelUtil.getChannelMode() == 1) {
            applyStyleMode();
        }
        AnalyticsReporter.getInstance().onEvent("fav");
        addFragment(FavoriteNewFragment.class.getName(), null, false);
        DcReport.reportEnterFav();
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The tag looked up here is the class name that onCreate passes to addFragment.
        Fragment fragment = (Fragment) getFragmentManager().findFragmentByTag(FavoriteNewFragment.class.getName());
        if (fragment != null) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
