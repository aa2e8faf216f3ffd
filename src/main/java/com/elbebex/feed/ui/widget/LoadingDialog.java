/*
 * Shows a blocking progress dialog whose loading view spins while it is visible. show starts a
 * repeating rotation animation, dismiss clears it, and onCreate stretches the window across the
 * bottom of the screen.
 */
package com.elbebex.feed.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.elbebex.feed.FeedResources;

public class LoadingDialog extends Dialog {

	private View loadingView;

    public LoadingDialog(Context context) {
        super(context, FeedResources.Style.share_dialog);

        View contentView = LayoutInflater.from(context).inflate(FeedResources.LayoutIds.feed_news_interest_submit_layout, null);
        loadingView = contentView.findViewById(FeedResources.ViewIds.submit_loading);
        setContentView(contentView);

        // Neither Back nor an outside touch can close it, so the owner must call dismiss.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    @Override
    public void show() {
        super.show();
        // Loaded fresh on each show and started only after the base show has displayed the window.
        Animation shakeAnimation = AnimationUtils.loadAnimation(getContext(), FeedResources.AnimationIds.feed_rotate_repeat);
        loadingView.startAnimation(shakeAnimation);
    }

    @Override
    public void dismiss() {
    	super.dismiss();
        loadingView.clearAnimation();
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // full-width dialog anchored at the bottom
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        Display display = window.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Width comes from the display rather than the parent, so the window spans the full screen
        // width in pixels.
        layoutParams.width = display.getWidth();
        window.setAttributes(layoutParams);
    }
}
