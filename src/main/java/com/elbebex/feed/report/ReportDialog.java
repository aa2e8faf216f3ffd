/*
 * Shows a bottom sheet that lists report reasons in a vertical RecyclerView and lets the caller
 * attach the done and edit actions. The constructor inflates the layout and sets it as the content
 * view, so the setters work before show(). onCreate then pins the window to the bottom at full
 * display width.
 */
package com.elbebex.feed.report;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.elbebex.comment.bean.ReportReason;
import com.elbebex.feed.FeedResources;

import java.util.List;

/**
 * 评论举报对话框，包含评论原因列表和输入框入口
 */
public class ReportDialog extends Dialog {
    /**
     * Root of the inflated layout; the done and edit views are looked up from it.
     */
    private View view;
    private RecyclerView list;

    public ReportDialog(Context context) {
        super(context, FeedResources.Style.share_dialog);
        view = LayoutInflater.from(context)
                .inflate(FeedResources.LayoutIds.feed_dialog_comment_report, null);
        list = view.findViewById(FeedResources.ViewIds.cmt_report_list);
        list.setLayoutManager(new LinearLayoutManager(context));
        setContentView(view);
        setCanceledOnTouchOutside(true);
    }

    public TextView getInputView() {
        return findViewById(FeedResources.ViewIds.cmt_report_input);
    }

    /**
     * Replaces the adapter on every call. The adapter keeps this same list, so a row's selection
     * changes these ReportReason objects, and the caller can read their selected flags from the
     * list it passed in.
     */
    public void setReasons(List<ReportReason> data) {
        list.setAdapter(new ReportReasonAdapter(list.getContext(), data));
    }

    public void setDoneListener(View.OnClickListener listener) {
        view.findViewById(FeedResources.ViewIds.cmt_report_done).setOnClickListener(listener);
    }

    public void setEditListener(View.OnClickListener listener) {
        view.findViewById(FeedResources.ViewIds.cmt_report_edit).setOnClickListener(listener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs when the dialog is first shown, after the constructor. The width is the display's
        // full pixel width, applied through the window attributes.
        getWindow().setGravity(Gravity.BOTTOM);
        Display display = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = display.getWidth();
        getWindow().setAttributes(params);
    }
}
