/*
 * Shows a white screen with the app icon centred and a skip label at the top end. It finishes
 * itself after SHOW_MILLIS, or at once on a tap of the label. The timer is posted in onCreate and
 * removed in onDestroy, so closeTask runs at most once while the activity lives.
 */
package com.elbebex.launcher.ui;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.elbebex.launcher.ResourceIds;

/**
 * Splash shown over the main screen at start. It closes by itself after a short while, or at once
 * through its skip button; "showskip" false (first launch, new version) hides the button.
 */
public class SplashActivity extends Activity {
    /**
     * Two seconds from onCreate to the automatic close.
     */
    private static final long SHOW_MILLIS = 2000;

    /**
     * Bound to the main looper, so the finish() in closeTask runs on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable closeTask = new Runnable() {
        @Override
        public void run() {
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        float density = getResources().getDisplayMetrics().density;

        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.WHITE);

        ImageView logo = new ImageView(this);
        logo.setId(ResourceIds.IdRes.iv_logo);
        logo.setImageResource(getApplicationInfo().icon);
        // 96 dp converted to pixels and cut down to an int: at density 2.0 the logo is 192 px
        // square, and at 1.5 it is 144 px.
        int logoSize = (int) (96 * density);
        root.addView(logo, new FrameLayout.LayoutParams(logoSize, logoSize, Gravity.CENTER));

        TextView skip = new TextView(this);
        skip.setId(ResourceIds.IdRes.skip);
        skip.setText(ResourceIds.StringRes.launcher_splash_skip);
        int padding = (int) (12 * density);
        skip.setPadding(padding, padding, padding, padding);
        skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The extra defaults to true, so the label shows unless a caller passes showskip false.
        if (!getIntent().getBooleanExtra("showskip", true)) {
            skip.setVisibility(View.GONE);
        }
        root.addView(skip, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));

        setContentView(root);
        handler.postDelayed(closeTask, SHOW_MILLIS);
    }

    @Override
    protected void onDestroy() {
        // Removing the pending close stops finish() from running after a skip or a back press has
        // already destroyed the activity.
        handler.removeCallbacks(closeTask);
        super.onDestroy();
    }
}
