package com.elbebex.browser.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import belvodor.app.FragmentActivity;
import belvodor.app.swipeback.SwipeBackLayout;

import com.elbebex.feed.core.layout.ApkUtils;

/**
 * The in-app browser (action wifi.intent.action.BROWSER, data = the page URL). A URL carrying a
 * newsId opens as an article (WkBrowserFragment), any other as a plain web page (WkWebFragment).
 * The intent's extras become the fragment's arguments; the fragment reads its switches from the
 * intent itself. A swipe from the edge closes the screen unless the opener turned it off.
 */
public class WkBrowserActivity extends FragmentActivity {
    private static int openCount;
    private SwipeBackLayout gestureLayout;

    public static int getOpenCount() {
        return openCount;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        openCount++;
        gestureLayout = new SwipeBackLayout(this);
        gestureLayout.attachToActivity(this);
        if (savedInstanceState == null) {
            Intent intent = getIntent();
            Bundle args = intent.getExtras() != null ? new Bundle(intent.getExtras()) : new Bundle();
            addFragment(selectFragment(intent).getName(), args, false);
        }
    }

    static Class<? extends WkBaseFragment> selectFragment(Intent intent) {
        String url = intent.getDataString();
        if (!TextUtils.isEmpty(ApkUtils.getNewsId(url))) {
            return WkBrowserFragment.class;
        }
        return WkWebFragment.class;
    }

    public SwipeBackLayout getGestureLayout() {
        return gestureLayout;
    }

    public void setTopBarVisible(boolean visible) {
        if (getActionTopBar() != null) {
            getActionTopBar().setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Pages started for a result from the article (the reply thread) answer to its fragment.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        getCurrentFragment().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        openCount--;
        super.onDestroy();
    }
}
