/*
 * A centered popup dialog for a comment that offers a copy action and a report action, with click
 * handlers the caller attaches. The content view is inflated once in the constructor and kept in a
 * field, so the setters can look up the copy and report views inside it before or after the dialog
 * is shown. The width is fixed when the dialog is created: the display width minus 65dp on each
 * side. Tapping outside the dialog dismisses it.
 */
package com.elbebex.comment.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import com.elbebex.feed.FeedResources;
import com.elbebex.feed.core.layout.ApkUtils;
import com.elbebex.feed.core.util.DimenUtils;

public class CommentPopDialog extends Dialog {
    private View contentView;

    public CommentPopDialog(Context context) {
        super(context, FeedResources.Style.comment_pop_dialog);
        LayoutInflater inflater = LayoutInflater.from(context);
        contentView = inflater.inflate(FeedResources.LayoutIds.feed_dialog_comment_pop, null);
        setContentView(contentView);
        setCanceledOnTouchOutside(true);
    }

    public void setReportVisible(boolean visible) {
        // Hiding uses GONE rather than INVISIBLE, so the report row takes no space and the copy
        // row stands alone.
        View view = contentView.findViewById(FeedResources.ViewIds.cmt_pop_report);
        if (visible) {
            ApkUtils.setViewVisibility(view, View.VISIBLE);
        } else {
            ApkUtils.setViewVisibility(view, View.GONE);
        }
    }

    public void setCopyListener(View.OnClickListener l) {
        contentView.findViewById(FeedResources.ViewIds.cmt_pop_copy).setOnClickListener(l);
    }

    public void setReportListener(View.OnClickListener l) {
        contentView.findViewById(FeedResources.ViewIds.cmt_pop_report).setOnClickListener(l);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setGravity(Gravity.CENTER);
        Display display = getWindow().getWindowManager().getDefaultDisplay();
        android.view.WindowManager.LayoutParams lp = getWindow().getAttributes();
        // For example, if dpToPx(65f) gives 195 px, a 1080 px display yields a width of 1080 - 390
        // = 690 px.
        lp.width = display.getWidth() - DimenUtils.dpToPx(65f) * 2; // 设置宽度
        getWindow().setAttributes(lp);
    }
}
