/*
 * Renders reply previews as stacked text views, capped at three lines each. Each preview shows the
 * nickname and a full-width colon in one colour, followed by the content in another. bindReplies
 * rebuilds all children on every call, so it can be called again on the same view. When the total
 * reply count is above one, a single-line footer with the formatted count follows the previews.
 */
package com.elbebex.comment.ui;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elbebex.comment.bean.CommentHotReplyBean;
import com.elbebex.feed.core.util.DimenUtils;
import com.elbebex.feed.core.util.StringUtils;

import java.util.List;

public class TTCommentHotReplyLayout extends LinearLayout {
    public TTCommentHotReplyLayout(Context context) {
        super(context);
        init();
    }

    public TTCommentHotReplyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TTCommentHotReplyLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOrientation(VERTICAL);
    }

    public void bindReplies(List<CommentHotReplyBean> replies, int totalReplies) {
        // removeAllViewsInLayout drops the previous children without requesting a layout; the
        // addView calls below request one.
        removeAllViewsInLayout();
        setBackgroundColor(0xfff4f5f6);
        int pad = DimenUtils.dpToPx(11);
        setPadding(pad, DimenUtils.dpToPx(13), pad, DimenUtils.dpToPx(13));
        for (int i = 0; i < replies.size(); i++) {
            TextView textView = new TextView(getContext());
            String nickName = replies.get(i).getNickName();
            String content = replies.get(i).getContent();
            // The prefix length marks the colour boundary. For example, nickname "Ann" gives a
            // prefix length of 4, so characters 0 to 3 get the first colour and the rest get the
            // second.
            String prefix = nickName + "：";
            int length = prefix.length();
            String s = prefix + content;
            SpannableStringBuilder builder = new SpannableStringBuilder(s);
            // With EXCLUSIVE_INCLUSIVE, text inserted at a span's end takes that span's colour,
            // while text inserted at its start does not.
            builder.setSpan(new ForegroundColorSpan(0xff858a94), 0, length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            builder.setSpan(new ForegroundColorSpan(0xff222222), length, s.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            textView.setText(builder);
            textView.setTextSize(14.7f);
            textView.setIncludeFontPadding(false);
            textView.setLineSpacing(0f, 1.1f);
            textView.setMaxLines(3);
            textView.setEllipsize(TextUtils.TruncateAt.END);

            LinearLayout.LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // When the total exceeds one, every preview gets a 9dp bottom margin, including the
            // last one, which sits above the footer.
            if(totalReplies > 1) {
                params.bottomMargin = DimenUtils.dpToPx(9);
            } else if (i == replies.size() - 1 && totalReplies > 1) {
                params.bottomMargin = DimenUtils.dpToPx(7);
            }
            addView(textView, params);
        }
        // totalReplies is the overall count and may exceed replies.size(); the footer shows it
        // formatted by StringUtils.formatCount.
        if (totalReplies > 1) {
            TextView view = new TextView(getContext());
            view.setText("查看全部" + StringUtils.formatCount(totalReplies) + "条回复");
            view.setTextSize(14);
            view.setMaxLines(1);
            view.setIncludeFontPadding(false);
            view.setTextColor(0xff456695);
            addView(view);
        }
    }
}
