/*
 * Builds a card's attach bar in code and redraws it from a FeedItemModel. setDataToView picks one
 * of three buttons by action type and fills the texts, then refreshStatus swaps the title for the
 * progress view while the download state is 2 to 6. updateProgress and markDownloadStarted carry
 * later changes. Subclasses swap the buttons by overriding createButtons and the four protected
 * button methods.
 */
package com.elbebex.feed.ui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elbebex.feed.FeedResources;
import com.elbebex.feed.core.layout.DimenCache;
import com.elbebex.feed.core.model.FeedItemModel;

/**
 * Attach bar under a card: the attach title (or the download progress) on the left and one
 * action button on the right. Action type 3 shows the download button, 2 the phone button and
 * 1 or 4 the apply button. The download state is the item's download status: 1 not started,
 * 2 and 6 downloading, 3 paused, 4 downloaded, 5 installed.
 */
public class WkFeedAttachInfoView extends RelativeLayout {

    /**
     * Shares its spot with progressView; showProgress always leaves one of the two visible and the
     * other gone.
     */
    protected TextView titleView;
    protected AttachInfoView progressView;
    private WKFeedAttachDownloadView downloadView;
    private WKFeedAttachApplyView applyView;
    private WKFeedAttachTelView telView;
    protected View buttonContainer;

    public WkFeedAttachInfoView(Context context) {
        super(context);
        initViews();
    }

    public WkFeedAttachInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    /**
     * The button container is added first and given a generated id, because the title and the
     * progress view are both placed LEFT_OF it, so their text stops before the buttons.
     */
    private void initViews() {
        RelativeLayout buttons = new RelativeLayout(getContext());
        buttons.setId(View.generateViewId());
        // This runs inside the constructor, so an override runs before the subclass's own field
        // initializers.
        createButtons(buttons);
        LayoutParams buttonParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        buttonParams.addRule(ALIGN_PARENT_RIGHT);
        buttonParams.addRule(CENTER_VERTICAL);
        addView(buttons, buttonParams);
        buttonContainer = buttons;

        titleView = new TextView(getContext());
        titleView.setTextColor(getResources().getColor(FeedResources.ColorAndDrawableIds.feed_attach_title));
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                DimenCache.getDimension(getContext(), FeedResources.Dimen.feed_text_size_attach_title));
        titleView.setMaxLines(1);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        LayoutParams titleParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        titleParams.addRule(ALIGN_PARENT_LEFT);
        titleParams.addRule(CENTER_VERTICAL);
        titleParams.addRule(LEFT_OF, buttons.getId());
        addView(titleView, titleParams);

        // Starts gone over the title's spot; only showProgress, called from refreshStatus, makes
        // it visible.
        progressView = new AttachInfoView(getContext());
        progressView.setVisibility(GONE);
        LayoutParams progressParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        progressParams.addRule(CENTER_VERTICAL);
        progressParams.addRule(LEFT_OF, buttons.getId());
        addView(progressView, progressParams);
    }

    protected void createButtons(RelativeLayout parent) {
        downloadView = new WKFeedAttachDownloadView(getContext());
        applyView = new WKFeedAttachApplyView(getContext());
        telView = new WKFeedAttachTelView(getContext());
        parent.addView(downloadView);
        parent.addView(applyView);
        parent.addView(telView);
    }

    /**
     * The listener goes on the whole bar, on the container and on each button, so a tap on any of
     * them reaches it.
     */
    public void setAttachInfoClickListener(OnClickListener listener) {
        buttonContainer.setOnClickListener(listener);
        setOnClickListener(listener);
        for (int i = 0; i < ((ViewGroup) buttonContainer).getChildCount(); i++) {
            ((ViewGroup) buttonContainer).getChildAt(i).setOnClickListener(listener);
        }
    }

    /**
     * Action type 3 selects button 0 (download), 2 selects 2 (phone), and every other type, 1 and
     * 4 included, selects 1 (apply). resetViews runs before refreshStatus so the progress view
     * starts from its reset state.
     */
    public void setDataToView(FeedItemModel model) {
        titleView.setText(model.getAppName());
        progressView.setAttachType(model);
        progressView.resetViews();
        int code = model.getActionType();
        showButton(code == 3 ? 0 : code == 2 ? 2 : 1);
        setButtonText(code, model.getButtonText());
        refreshStatus(model);
    }

    /** Redraws the left side and the download button for the item's download state. */
    public void refreshStatus(FeedItemModel model) {
        // Only type 3 items show progress; other types always show the title.
        if (model.getActionType() != 3) {
            showProgress(false);
            return;
        }
        int state = model.getDownloadStatus();
        // The range 2 to 6 covers downloading, paused, downloaded and installed, so the progress
        // view stays up even for state 4; only 1 or an unknown state shows the title.
        showProgress(state >= 2 && state <= 6);
        if (state >= 2 && state <= 6) {
            progressView.updateStatus(model);
        }
        updateDownloadButton(state, model.getButtonText());
    }

    /**
     * Writes status 2 into the model itself, so later refreshStatus calls on this model also see a
     * running download.
     */
    public void markDownloadStarted(FeedItemModel model) {
        model.setDownloadStatus(2);
        progressView.resetViews();
        refreshStatus(model);
    }

    /** Bytes downloaded so far and in total, for the download with the given key and id. */
    public void updateProgress(int downloaded, int total, String key, long downloadId) {
        // A total of zero or less would divide by zero below, so such updates are dropped.
        if (total <= 0) {
            return;
        }
        progressView.setProgress(downloaded, total);
        // The long multiply avoids int overflow: 1,200,000,000 of 2,000,000,000 bytes gives
        // 120,000,000,000 / 2,000,000,000 = 60.
        setDownloadProgress((int) (downloaded * 100L / total));
    }

    protected void showButton(int which) {
        downloadView.setVisibility(which == 0 ? VISIBLE : GONE);
        applyView.setVisibility(which == 1 ? VISIBLE : GONE);
        telView.setVisibility(which == 2 ? VISIBLE : GONE);
    }

    protected void setButtonText(int statusCode, String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        applyView.setText(text);
        telView.setText(text);
    }

    protected void updateDownloadButton(int state, String text) {
        downloadView.updateStatus(state, text);
    }

    protected void setDownloadProgress(int percent) {
        downloadView.setDownloadProgress(percent);
    }

    private void showProgress(boolean show) {
        progressView.setVisibility(show ? VISIBLE : GONE);
        titleView.setVisibility(show ? GONE : VISIBLE);
    }
}
