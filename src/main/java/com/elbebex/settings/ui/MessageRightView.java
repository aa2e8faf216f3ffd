/*
 * Compound RelativeLayout that shows a notice text and a round avatar, each hidden when its value
 * is null. Every constructor inflates message_right_bar into this view and caches the two
 * children. After each layout pass, a visible avatar measured narrower than 24dp is forced to a
 * vertically centered 24dp square, the text is placed to its right, and a new layout is requested.
 */
package com.elbebex.settings.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elbebex.core.image.CircleTransform;
import com.elbebex.core.image.ImageLoader;
import com.elbebex.feed.core.util.DimenUtils;
import com.elbebex.feed.core.util.FeedLog;
import com.elbebex.settings.AppResources;

public class MessageRightView extends RelativeLayout {
    private ImageView headImage;
    private TextView noticeText;

    public MessageRightView(Context context) {
        super(context);
        initViews(context);
    }

    public MessageRightView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public MessageRightView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context);
    }

    private void initViews(Context context) {
        inflate(context, AppResources.Layout.message_right_bar, this);
        headImage = (ImageView) findViewById(AppResources.Id.img_message_bar_head);
        noticeText = (TextView) findViewById(AppResources.Id.txt_message_bar_notice);
    }

    /**
     * Only null hides a part; an empty string still counts as present, so an empty headUrl shows
     * the image view and is passed to ImageLoader. The avatar is requested at message_bar_head_hw
     * pixels square and cropped by CircleTransform.
     */
    public void setMessage(String msg, String headUrl) {
        if (msg != null) {
            noticeText.setText(msg);
            noticeText.setVisibility(View.VISIBLE);
        } else {
            noticeText.setVisibility(View.GONE);
        }
        if (headUrl != null) {
            final int side = getResources().getDimensionPixelSize(AppResources.Dimension.message_bar_head_hw);
            ImageLoader.loadUrlFull(getContext(), headUrl, headImage, null, new CircleTransform(), side, side);
            headImage.setVisibility(View.VISIBLE);
        } else {
            headImage.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Runs after every layout pass, but the resize below happens only while the measured width
        // is under 24dp.
        if (headImage.getVisibility() == View.VISIBLE) {
            adjustHeadLayout();
        }
    }

    private void adjustHeadLayout() {
        FeedLog.debug("mImgHead: " + headImage.getRight() + "," + headImage.getMeasuredWidth());
        FeedLog.debug("mTxtMessage: " + noticeText.getRight() + "," + noticeText.getMeasuredWidth());
        FeedLog.debug("Bar: " + getMeasuredWidth());
        // For example, an avatar measured at 0 px is given fresh 24dp params. Any rules on its
        // earlier params are lost, which is why CENTER_VERTICAL is added again.
        if (headImage.getMeasuredWidth() < DimenUtils.dpToPx(24.0F)) {
            final int side = DimenUtils.dpToPx(24.0F);
            final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(side, side);
            params.addRule(CENTER_VERTICAL);
            headImage.setLayoutParams(params);
            // The text's existing params are edited in place; the change takes effect through the
            // requestLayout call below.
            final RelativeLayout.LayoutParams textParams = (RelativeLayout.LayoutParams) noticeText.getLayoutParams();
            textParams.addRule(RelativeLayout.RIGHT_OF, AppResources.Id.img_message_bar_head);
            headImage.invalidate();
            noticeText.invalidate();
            requestLayout();
        }
    }
}
