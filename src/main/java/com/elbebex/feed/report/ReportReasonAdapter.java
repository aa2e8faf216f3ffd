/*
 * Binds a list of ReportReason items to rows built from the report item layout, with one
 * ReportReasonViewHolder per row.
 */
package com.elbebex.feed.report;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elbebex.comment.bean.ReportReason;
import com.elbebex.feed.FeedResources;

import java.util.List;

public class ReportReasonAdapter extends RecyclerView.Adapter<ReportReasonViewHolder> {
    private Context context;
    private List<ReportReason> reasons;

    /**
     * Keeps the caller's list itself, not a copy, and the rows write their selection back into
     * these objects. A null list shows no rows.
     */
    public ReportReasonAdapter(Context context, List<ReportReason> reasons) {
        this.context = context;
        this.reasons = reasons;
    }

    @Override
    public ReportReasonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View layout = LayoutInflater.from(parent.getContext())
                .inflate(FeedResources.LayoutIds.feed_dialog_comment_report_item, parent, false);
        return new ReportReasonViewHolder(layout);
    }

    @Override
    public void onBindViewHolder(ReportReasonViewHolder holder, int position) {
        // getItemCount keeps position in range, so get is only called on a non-null list.
        holder.bind(reasons.get(position));
    }

    @Override
    public int getItemCount() {
        return reasons != null ? reasons.size() : 0;
    }
}
