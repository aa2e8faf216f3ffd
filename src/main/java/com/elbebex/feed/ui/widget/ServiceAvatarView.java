/*
 * Shows a square avatar image with a small success badge in its bottom-right corner. The badge is
 * reset to INVISIBLE before each load and made VISIBLE only when the image loads successfully and
 * the badge feature is enabled. Turning the feature off sets the badge GONE.
 */
package com.elbebex.feed.ui.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.elbebex.core.image.IdentityTransform;
import com.elbebex.core.image.LoadCallback;
import com.elbebex.core.image.ImageLoader;
import com.elbebex.feed.FeedResources;
import com.elbebex.feed.core.layout.DimenCache;

public class ServiceAvatarView extends FrameLayout {

    private WkImageView avatarView;

    private ImageView connectSuccessView;

    /**
     * On by default; when off, reset and setImagePath leave the badge alone.
     */
    private boolean showConnectSuccess = true;

    private Context context;

    public ServiceAvatarView(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    private void initViews() {
        setBackgroundColor(getResources().getColor(FeedResources.ColorAndDrawableIds.feed_transparent));
        avatarView = new WkImageView(context);
        // Placeholder id 0 is passed so the avatar has no placeholder image.
        avatarView.setPlaceHolderResId(0);
        LayoutParams params = new LayoutParams(
                DimenCache.getDimensionInt(context, FeedResources.Dimen.feed_height_service_avatar),
                DimenCache.getDimensionInt(context, FeedResources.Dimen.feed_height_service_avatar));
        addView(avatarView, params);

        connectSuccessView = new ImageView(context);
        // INVISIBLE rather than GONE until a load succeeds.
        connectSuccessView.setVisibility(View.INVISIBLE);
        connectSuccessView.setImageResource(FeedResources.Drawable2.feed_service_connect_success);
        params = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.RIGHT | Gravity.BOTTOM;
        addView(connectSuccessView, params);
    }

    /**
     * Turning the feature back on does not show the badge; it stays GONE until reset or
     * setImagePath sets it INVISIBLE.
     */
    public void setConnectSuccessEnabled(boolean show) {
        showConnectSuccess = show;
        if (!showConnectSuccess && connectSuccessView.getVisibility() != View.GONE) {
            connectSuccessView.setVisibility(View.GONE);
        }
    }

    /**
     * Clears the image, and hides the badge only while the feature is enabled.
     */
    public void reset() {
        avatarView.setImageDrawable(null);
        if (showConnectSuccess && connectSuccessView.getVisibility() != View.INVISIBLE) {
            connectSuccessView.setVisibility(View.INVISIBLE);
        }
    }

    public void setImagePath(String imagePath) {
        if (showConnectSuccess && connectSuccessView.getVisibility() != View.INVISIBLE) {
            connectSuccessView.setVisibility(View.INVISIBLE);
        }
        // The requested size is the avatar's measured size, which is 0 before its first measure
        // pass.
        ImageLoader.loadUrlFull(context, imagePath, avatarView, new LoadCallback() {
                    @Override
                    public void onLoadSuccess() {
                        // Checked at completion time, so disabling the feature during a load keeps
                        // the badge from appearing.
                        if (showConnectSuccess) {
                            connectSuccessView.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onLoadFailed() {
                    }
                }, new IdentityTransform(),
                avatarView.getMeasuredWidth(), avatarView.getMeasuredHeight());

    }

}
