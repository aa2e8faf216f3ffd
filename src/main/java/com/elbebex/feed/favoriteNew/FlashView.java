/*
 * Displays a loading placeholder by inflating a layout into itself and holding references to its
 * parts. show makes it visible and starts a loaded animation on the lighting-effect image. The
 * animation is wrapped in an AnimationSet with a shared interpolator. hide makes it GONE and
 * clears that animation, so show and hide can alternate.
 */
package com.elbebex.feed.favoriteNew;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.elbebex.feed.FeedResources;

public class FlashView extends FrameLayout {

    private ImageView logoView;

    private ImageView lightingEffect;

    private View shimmerView;
    private View backgroundView;

    public FlashView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    public FlashView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public FlashView(Context context) {
        super(context);
        initViews();
    }

    /**
     * Every constructor calls this, so the child references exist however the view is created.
     */
    private void initViews() {
        inflate(getContext(), FeedResources.LayoutIds.feed_loading_view, this);
        lightingEffect = (ImageView) findViewById(FeedResources.ViewIds.lighting_effect);
        logoView = (ImageView) findViewById(FeedResources.ViewIds.logo);
        shimmerView = findViewById(FeedResources.ViewIds.shimmer_logo);
        backgroundView = findViewById(FeedResources.ViewIds.backgournd);
    }

    public void show() {
        setVisibility(VISIBLE);
        // The animation is loaded again on every call, so each show starts a fresh animation.
        Animation rotate = AnimationUtils.loadAnimation(getContext(),
                FeedResources.AnimationIds.feed_logo_anim);
        AnimationSet anim = new AnimationSet(true);
        anim.addAnimation(rotate);
        lightingEffect.startAnimation(anim);
    }

    public void hide() {
        setVisibility(GONE);
        lightingEffect.clearAnimation();
    }
}
