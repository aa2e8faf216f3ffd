/*
 * Replaces the base bar's three buttons with their Ex variants by overriding createButtons, and
 * routes each button call to them. The download button shows a text label for the state, not a
 * percentage.
 */
package com.elbebex.feed.ui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.RelativeLayout;

import com.elbebex.feed.FeedResources;
import com.elbebex.feed.core.layout.DimenCache;

/**
 * The frameless attach bar of the picture cards: the same states as WkFeedAttachInfoView, with
 * the divider-and-text buttons and the smaller "_ex" title.
 */
public class WkFeedAttachInfoViewEx extends WkFeedAttachInfoView {

    /**
     * These fields must keep no initializers: createButtons fills them during the superclass
     * constructor, and an initializer would run afterwards and reset them to null.
     */
    private WKFeedAttachDownloadViewEx downloadView;
    private WKFeedAttachApplyViewEx applyView;
    private WKFeedAttachTelViewEx telView;

    public WkFeedAttachInfoViewEx(Context context) {
        super(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                DimenCache.getDimension(context, FeedResources.Dimen.feed_text_size_attach_title_ex));
    }

    public WkFeedAttachInfoViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                DimenCache.getDimension(context, FeedResources.Dimen.feed_text_size_attach_title_ex));
    }

    /**
     * Because this replaces the base createButtons, the base class's own button fields stay null,
     * so each base method that touches them is overridden here too.
     */
    @Override
    protected void createButtons(RelativeLayout parent) {
        downloadView = new WKFeedAttachDownloadViewEx(getContext());
        applyView = new WKFeedAttachApplyViewEx(getContext());
        telView = new WKFeedAttachTelViewEx(getContext());
        parent.addView(downloadView);
        parent.addView(applyView);
        parent.addView(telView);
    }

    @Override
    protected void showButton(int which) {
        downloadView.setVisibility(which == 0 ? VISIBLE : GONE);
        applyView.setVisibility(which == 1 ? VISIBLE : GONE);
        telView.setVisibility(which == 2 ? VISIBLE : GONE);
    }

    @Override
    protected void setButtonText(int statusCode, String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        applyView.setText(text);
        telView.setText(text);
    }

    /**
     * States 2 and 6 read pause, 3 resume, 4 install and 5 installed; state 1 or any other value
     * uses the model's button text when there is one, else the plain download label.
     */
    @Override
    protected void updateDownloadButton(int state, String text) {
        int label;
        switch (state) {
            case 2:
            case 6:
                label = FeedResources.StringRes.feed_attach_download_pause;
                break;
            case 3:
                label = FeedResources.StringRes.feed_attach_download_resume;
                break;
            case 4:
                label = FeedResources.StringRes.feed_attach_download_install;
                break;
            case 5:
                label = FeedResources.StringRes.feed_attach_download_installed;
                break;
            default:
                if (!TextUtils.isEmpty(text)) {
                    downloadView.setText(text);
                    return;
                }
                label = FeedResources.StringRes.feed_attach_download;
                break;
        }
        downloadView.setText(getResources().getString(label));
    }

    /**
     * Left empty, so the button keeps its state label; the byte progress still reaches the
     * progress view through updateProgress.
     */
    @Override
    protected void setDownloadProgress(int percent) {
    }
}
