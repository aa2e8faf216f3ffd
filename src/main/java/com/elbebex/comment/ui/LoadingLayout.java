/*
 * Shows one of two loading indicators, or a failure panel, inside a layout inflated from a feed
 * resource. showLoading makes the whole view visible and picks either the FlashView or a rotating
 * image with a repeating animation. showFailLayout stops whichever indicator is visible and shows
 * the failure panel; hide stops running indicators and removes the whole view. setFailInfo fills
 * the failure panel's image and texts, and setRetryClickListener makes the whole panel clickable.
 */
package com.elbebex.comment.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elbebex.feed.FeedResources;
import com.elbebex.feed.favoriteNew.FlashView;

public class LoadingLayout extends RelativeLayout {

    private ImageView rotateView;
    private TextView failTextView;
    private FlashView flashView;
    private View failLayout;
    private ImageView failImageView;
    private TextView retryTextView;

    public LoadingLayout(Context context) {
        super(context);
        initView(context);
    }

    public LoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public LoadingLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    /**
     * Inflates into this view itself, so the child lookups below have to come after the inflate.
     */
    private void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(FeedResources.LayoutIds.feed_loading_layout, this);
        failImageView = (ImageView) findViewById(FeedResources.ViewIds.img_loading_fail);
        rotateView = (ImageView) findViewById(FeedResources.ViewIds.img_loading_rotate);
        retryTextView = (TextView) findViewById(FeedResources.ViewIds.txt_loading_retry);
        failTextView = (TextView) findViewById(FeedResources.ViewIds.txt_loading_fail);
        flashView = (FlashView) findViewById(FeedResources.ViewIds.flash_loading);
        failLayout = findViewById(FeedResources.ViewIds.layout_loading_fail);
    }

    /**
     * With isNotReal true the FlashView is shown. With false the rotate animation starts on the
     * image, and a new Animation is loaded on each call.
     */
    public void showLoading(boolean isNotReal) {
        setVisibility(View.VISIBLE);
        failLayout.setVisibility(View.GONE);
        if (isNotReal) {
            rotateView.setVisibility(View.GONE);
            flashView.setVisibility(View.VISIBLE);
            flashView.show();
        } else {
            rotateView.setVisibility(View.VISIBLE);
            Animation rotateAnimation = AnimationUtils.loadAnimation(getContext(),
                    FeedResources.AnimationIds.feed_rotate_repeat);
            rotateView.startAnimation(rotateAnimation);
        }
    }

    public void showFailLayout() {
        // Each indicator is stopped and hidden only when it is currently visible.
        if (rotateView.getVisibility() == VISIBLE) {
            rotateView.setVisibility(View.GONE);
            rotateView.clearAnimation();
        }
        if (flashView.getVisibility() == VISIBLE) {
            flashView.setVisibility(View.GONE);
            flashView.hide();
        }
        failLayout.setVisibility(View.VISIBLE);
    }

    public void hide() {
        // isShown is true only when the view and all of its ancestors are visible.
        if (rotateView.isShown()) {
            rotateView.clearAnimation();
        }
        if (flashView.isShown()) {
            flashView.hide();
        }
        setVisibility(GONE);
    }

    public void setRetryClickListener(OnClickListener listener) {
        failLayout.setOnClickListener(listener);
    }

    /**
     * The texts go straight into the failure panel's TextViews and appear only once showFailLayout
     * runs.
     */
    public void setFailInfo(int imageResId, String failtext, String retryText) {
        failImageView.setImageResource(imageResId);
        retryTextView.setText(retryText);
        failTextView.setText(failtext);
    }

}
