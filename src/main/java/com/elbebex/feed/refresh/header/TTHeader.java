/*
 * The header's look follows the calls its container makes. onMoving draws the icon by pull
 * percent, onStateChanged swaps the status text and starts the loop once refreshing, and onFinish
 * stops the icon, shows the result text and returns how long to keep it. The None state then
 * clears the drawing, so each pull starts from an empty icon. The status texts live in fields
 * shared by these callbacks, so the text setters take effect at the next state change.
 */
package com.elbebex.feed.refresh.header;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elbebex.feed.FeedResources;
import com.elbebex.feed.refresh.api.RefreshHeaderLayer;
import com.elbebex.feed.refresh.state.RefreshState;
import com.elbebex.feed.ui.widget.WkImageView;

/**
 * The pull header: a TTRefreshView that is drawn as the header is pulled and loops while
 * refreshing, a status text below it, and an optional custom image (setRefreshUrl) behind both.
 */
public class TTHeader extends FrameLayout implements RefreshHeaderLayer {

    /**
     * Returned by onFinish so the finish or fail text stays readable for 400 ms before the header
     * is pushed back.
     */
    private static final int FINISH_DELAY = 400;

    private TTRefreshView refreshView;
    private TextView statusText;
    private WkImageView customImage;
    /**
     * Defaults are read from resources in initViews, and the setters below may replace them at any
     * time.
     */
    private String pullDownText;
    private String releaseText;
    private String refreshingText;
    private String failText;
    private String finishText;

    public TTHeader(Context context) {
        this(context, null);
    }

    public TTHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    private void initViews(Context context) {
        pullDownText = context.getString(FeedResources.StringRes.refresh_header_pulldown);
        releaseText = context.getString(FeedResources.StringRes.refresh_header_release);
        refreshingText = context.getString(FeedResources.StringRes.refresh_header_refreshing);
        failText = context.getString(FeedResources.StringRes.refresh_header_fail);
        finishText = context.getString(FeedResources.StringRes.refresh_header_finish);

        // Added before the box, so it is drawn behind the icon and text. It stays hidden until
        // setRefreshUrl gets a URL.
        customImage = new WkImageView(context, -1);
        customImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        customImage.setVisibility(GONE);
        addView(customImage, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER_HORIZONTAL);
        int iconSize = dpToPx(26);
        refreshView = new TTRefreshView(context);
        box.addView(refreshView, new LinearLayout.LayoutParams(iconSize, iconSize));
        statusText = new TextView(context);
        statusText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        statusText.setTextColor(Color.parseColor("#999999"));
        statusText.setText(pullDownText);
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        textParams.topMargin = dpToPx(4);
        box.addView(statusText, textParams);
        // The box is centred in the frame, so a taller header keeps the icon and text in its
        // middle.
        addView(box, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    /**
     * A non-empty URL shows that image behind the header; null or empty hides it.
     */
    public void setRefreshUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            customImage.setVisibility(GONE);
        } else {
            customImage.setVisibility(VISIBLE);
            customImage.setImagePath(url);
        }
    }

    /**
     * True loops the refresh animation, as for a refresh that was not pulled by hand; false stops it.
     */
    public void setAutoMode(boolean autoMode) {
        if (autoMode) {
            refreshView.setAutoPlay(true);
        } else {
            refreshView.stop();
        }
    }

    public void setRefreshPullDownText(String text) {
        pullDownText = text;
        // Unlike the other setters, this also updates the shown text now, since pull-down text is
        // what the idle header displays.
        statusText.setText(text);
    }

    public void setRefreshReleaseText(String text) {
        releaseText = text;
    }

    public void setRefreshingText(String text) {
        refreshingText = text;
    }

    public void setRefreshFailText(String text) {
        failText = text;
    }

    public void setRefreshFinishText(String text) {
        finishText = text;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onMoving(float percent, int offset, int headerHeight) {
        // While the icon loops (auto mode or Refreshing), pull percents are ignored so dragging
        // does not break the animation. Otherwise a percent of 0.5 draws the icon half way.
        if (!refreshView.isAutoPlay()) {
            refreshView.setPercent(percent);
        }
    }

    @Override
    public void onStateChanged(RefreshState oldState, RefreshState newState) {
        switch (newState) {
            // The stop comes before the reset to 0, so the loop cannot redraw over the cleared
            // icon.
            case None:
                refreshView.stop();
                refreshView.setPercent(0);
                statusText.setText(pullDownText);
                break;
            case PullDownToRefresh:
                statusText.setText(pullDownText);
                break;
            case ReleaseToRefresh:
                statusText.setText(releaseText);
                break;
            case Refreshing:
                statusText.setText(refreshingText);
                // From here on, onMoving leaves the icon alone until None or onFinish stops the
                // loop.
                refreshView.setAutoPlay(true);
                break;
            // Other states keep the current text and icon.
            default:
                break;
        }
    }

    @Override
    public int onFinish(boolean success) {
        // The icon freezes while the result text shows, and the later None state clears it.
        refreshView.stop();
        statusText.setText(success ? finishText : failText);
        return FINISH_DELAY;
    }

    private int dpToPx(float dp) {
        // The result is truncated to whole pixels, so 26 dp at density 1.5 gives 39 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }
}
