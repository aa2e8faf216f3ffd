/*
 * Shows a download button whose label and colour follow a status code, with a
 * WkFeedAttachProgressButton drawn behind the label. initViews nests a RelativeLayout of fixed
 * height and minimum width in the frame, centres the label in it, and stretches the progress
 * button across the label's width. updateStatus sets the text and colour for each status and
 * resets or shows the progress background, and setDownloadProgress passes progress values to the
 * progress button.
 */
package com.elbebex.feed.ui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elbebex.feed.FeedResources;
import com.elbebex.feed.core.layout.DimenCache;

public class WKFeedAttachDownloadView extends FrameLayout {
    private TextView textView;
    /**
     * Created in initViews; its reset, showProgressBackground and setProgress calls are made only
     * from updateStatus and setDownloadProgress.
     */
    private WkFeedAttachProgressButton progressButton = null;

    public WKFeedAttachDownloadView(Context context) {
        super(context);
        initViews();
    }

    public WKFeedAttachDownloadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public WKFeedAttachDownloadView(Context context, AttributeSet attrs,
            int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    private void initViews() {
        RelativeLayout relativeLayout = new RelativeLayout(getContext());
        // The minimum width keeps the button from shrinking below the feed_width_attach_btn
        // dimension when the label is short.
        relativeLayout.setMinimumWidth(
                DimenCache.getDimensionInt(getContext(), FeedResources.Dimen.feed_width_attach_btn));
        addView(relativeLayout,
                new LayoutParams(LayoutParams.WRAP_CONTENT,
                        DimenCache.getDimensionInt(getContext(), FeedResources.Dimen.feed_height_attach_btn)));

        textView = new TextView(getContext());
        // The id must be set before the progress button's ALIGN_LEFT and ALIGN_RIGHT rules refer
        // to it, or those rules would have no anchor.
        textView.setId(FeedResources.ViewIds.feed_item_attach_download);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                DimenCache.getDimension(getContext(), FeedResources.Dimen.feed_text_size_attach_info_btn));
        textView.setMaxLines(1);
        textView.setGravity(Gravity.CENTER);
        // Side padding rather than margins widens the label's own bounds. The progress button,
        // aligned to those bounds, therefore extends past the text.
        textView.setPadding(
                DimenCache.getDimensionInt(getContext(), FeedResources.Dimen.feed_margin_attach_btn_left_right), 0,
                DimenCache.getDimensionInt(getContext(), FeedResources.Dimen.feed_margin_attach_btn_left_right), 0);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                DimenCache.getDimensionInt(getContext(), FeedResources.Dimen.feed_height_attach_btn));
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        relativeLayout.addView(textView, params);


        // MATCH_PARENT height fills the fixed-height RelativeLayout, and the alignment rules limit
        // its width to the label's left and right edges.
        progressButton = new WkFeedAttachProgressButton(getContext());
        params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.ALIGN_LEFT, textView.getId());
        params.addRule(RelativeLayout.ALIGN_RIGHT, textView.getId());
        // Index 0 puts the progress button first in drawing order, so the label is drawn on top of
        // it.
        relativeLayout.addView(progressButton, 0, params);
    }

    public void updateStatus(int status, String text) {
        // Resetting the colour first means status 1 and any unknown status keep
        // feed_download_text. The other known statuses override it with feed_downloaded_text.
        textView.setTextColor(getResources().getColor(FeedResources.ColorAndDrawableIds.feed_download_text));
        switch (status) {
            // Status 1 clears the progress button and shows the caller's text, or the
            // feed_attach_download string when the text is null or empty.
            case 1:
                progressButton.reset();
                if (TextUtils.isEmpty(text)) {
                    textView.setText(FeedResources.StringRes.feed_attach_download);
                } else {
                    textView.setText(text);
                }
                break;
            // Statuses 2 and 6 are handled the same way: show the progress background and the
            // feed_attach_download_pause string.
            case 2:
            case 6:
                progressButton.showProgressBackground();
                textView.setText(FeedResources.StringRes.feed_attach_download_pause);
                textView.setTextColor(getResources()
                        .getColor(FeedResources.ColorAndDrawableIds.feed_downloaded_text));
                break;
            // Statuses 3, 4 and 5 change only the label text and colour, and leave the progress
            // button as it is.
            case 3:
                textView.setText(FeedResources.StringRes.feed_attach_download_resume);
                textView.setTextColor(getResources()
                        .getColor(FeedResources.ColorAndDrawableIds.feed_downloaded_text));
                break;
            case 4:
                textView.setText(FeedResources.StringRes.feed_attach_download_install);
                textView.setTextColor(getResources()
                        .getColor(FeedResources.ColorAndDrawableIds.feed_downloaded_text));
                break;
            case 5:
                textView.setText(FeedResources.StringRes.feed_attach_download_installed);
                textView.setTextColor(getResources()
                        .getColor(FeedResources.ColorAndDrawableIds.feed_downloaded_text));
            default:
                break;
        }
    }
    
    /**
     * Passes the value to the progress button as given; updateStatus does not reset it unless
     * status 1 arrives.
     */
    public void setDownloadProgress(int progress) {
        if (progressButton != null) {
            progressButton.setProgress(progress);
        }
    }

}
