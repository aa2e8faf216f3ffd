/*
 * Adds the swipe-back gesture on top of BaseActivity by driving a SwipeBackActivityHelper through
 * the create, post-create and destroy callbacks. It registers itself as the finish listener and
 * lets views inside the helper's layout be found by id. setSwipeEnable is the switch that
 * subclasses such as EdgeSwipeActivity use to turn the gesture on or off.
 */
package com.elbebex.feed.core.activity;

import android.os.Bundle;
import android.view.View;

import belvodor.app.swipeback.SwipeBackActivityHelper;
import belvodor.app.swipeback.SwipeBackLayout;

import com.elbebex.feed.core.util.FeedLog;

public abstract class SwipeBackActivity extends BaseActivity implements SwipeBackLayout.OnFinishActivityListener {


    private SwipeBackActivityHelper swipeBackHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Built after super.onCreate, so the helper exists before any subclass code that follows
        // super.onCreate; before that point it is null.
        swipeBackHelper = new SwipeBackActivityHelper(this);
        swipeBackHelper.onActivityCreate();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
	    swipeBackHelper.onPostCreate ();

        // When the helper has no layout yet this only logs, and the listener is never set.
        if (getSwipeBackLayout() != null) {
            getSwipeBackLayout().setOnFinishActivityListener(this);
        } else {
            FeedLog.error(tag, "null swipeBackLayout onPstCreate");
        }

    }

    @Override
    public void onFinishActivity() {
    }

    @Override
    public View findViewById(int id) {
        View v = super.findViewById(id);
        // Normal lookup runs first, then the helper, so ids inside its layout resolve too.
        if (v == null && swipeBackHelper != null) {
	        return swipeBackHelper.findViewById(id);
        }
        return v;
    }

    public SwipeBackLayout getSwipeBackLayout() {
        // Needs onCreate to have run; before that swipeBackHelper is null and this call throws.
        return swipeBackHelper.getSwipeBackLayout();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (swipeBackHelper != null) {
            swipeBackHelper.onDestroy();
        }
    }

    public void setSwipeEnable(boolean enable) {
        if (getSwipeBackLayout() != null) {
            getSwipeBackLayout().setEnableGesture(enable);
        } else {
            FeedLog.error(tag, "null swipeBackLayout setSwipeEnable");
        }
    }
}
