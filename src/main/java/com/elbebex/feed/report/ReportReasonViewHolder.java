/*
 * Shows one report reason as a row that can be toggled: tapping the text flips the reason's
 * selected flag, and tapping the cancel view clears it. The flag is kept on the ReportReason
 * object, so it survives view recycling and is read again on each bind.
 */
package com.elbebex.feed.report;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.belvodor.app.AppInfo;

import com.elbebex.comment.bean.ReportReason;
import com.elbebex.feed.FeedResources;
import com.elbebex.feed.core.layout.ApkUtils;

/**
 * 评论举报理由列表项
 */
public class ReportReasonViewHolder extends RecyclerView.ViewHolder {

    /**
     * Set by bind, which the adapter calls before a row is shown. Both click listeners act on
     * whichever reason is bound at the time of the click.
     */
    private ReportReason reason;
    private TextView reasonText;
    private TextView cancelText;

    public ReportReasonViewHolder(View view) {
        super(view);
        reasonText = view.findViewById(FeedResources.ViewIds.report_reason);
        reasonText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                reason.selected = !reason.selected;
                updateView(reason);
            }
        });
        cancelText = view.findViewById(FeedResources.ViewIds.report_reason_cancle);
        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                reason.selected = false;
                updateView(reason);
            }
        });
    }

    public void bind(ReportReason reason) {
        this.reason = reason;
        updateView(reason);
    }

    private void updateView(final ReportReason reason) {
        if (reason.selected) {
            // A selected row puts a label string before the content and shows the cancel view. An
            // unselected row shows only the content, and its cancel view is set to GONE, taking no
            // space in the layout.
            String label = AppInfo.getAppContext().getString(FeedResources.StringRes.feed_news_comment_report_selected);
            reasonText.setText(label + reason.content);
            ApkUtils.setViewVisibility(cancelText, View.VISIBLE);
        } else {
            reasonText.setText(reason.content);
            ApkUtils.setViewVisibility(cancelText, View.GONE);
        }
        // Also sets the view's selected state, so state-based drawables or colours follow the
        // flag.
        reasonText.setSelected(reason.selected);
    }
}
