/*
 * Base holder for rows in the message list. The constructor caches the context and the divider
 * view, and subclasses look up their own views and implement bindContent. Callers use bind, which
 * stores the message and lets the subclass fill the views. For a non-null message it also installs
 * a click handler that opens the comment reply screen for the message's news item and reports the
 * click.
 */
package com.elbebex.feed.message.holder;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elbebex.comment.bean.CommentBean;
import com.elbebex.comment.ui.CommentReplyActivity;
import com.elbebex.feed.FeedResources;
import com.elbebex.feed.core.FeedRequestUtils;
import com.elbebex.feed.core.channel.DcReport;
import com.elbebex.feed.core.layout.ApkUtils;
import com.elbebex.feed.core.model.FeedItemModel;
import com.elbebex.feed.core.util.StorageUtils;
import com.elbebex.feed.message.model.MessageBean;

import java.util.HashMap;

public abstract class MessageViewHolder extends RecyclerView.ViewHolder {

    protected String className;
    /**
     * Set by bind before bindContent runs, so subclasses can read it there.
     */
    protected MessageBean message;

    protected TextView timeView;
    protected TextView nickView;
    protected TextView quoteView;
    protected ImageView headView;
    protected Context context;
    protected View divider;

    public MessageViewHolder(View itemView) {
        super(itemView);
        className = getClass().getSimpleName();
        context = itemView.getContext();
        divider = findItemView(FeedResources.ViewIds.view_message_divider);
    }

    /**
     * bind replaces this listener whenever it is given a non-null message, so a listener set here
     * survives only null binds unless it is set after bind.
     */
    public void setClickListener(View.OnClickListener listener) {
        itemView.setOnClickListener(listener);
    }

    public boolean isFullSpan() {
        return false;
    }

    public final void bind(MessageBean m) {
        message = m;
        bindContent();
        // The null check guards only the click handler; bindContent has already run with the
        // stored message.
        if (m != null) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps that StorageUtils.isRapidRepeat() flags are dropped before any screen
                    // opens or report is sent.
                    if (!StorageUtils.isRapidRepeat()) {
                        FeedItemModel feedItemModel = new FeedItemModel();
                        feedItemModel.setNewsId(message.getCmt().getNewsId());
                        feedItemModel.setCoverUrl(ApkUtils.getNewsUrl(message.getCmt().getNewsId()));

                        // The CommentBean carries the quoted content and comment id, but its
                        // author fields are the current user's, taken from
                        // FeedRequestUtils.buildUserInfo().
                        CommentBean c = new CommentBean();
                        c.setContent(message.getCmt().getQuoteContent());
                        c.setCmtId(message.getCmt().getCmtId());
                        c.setUhid(FeedRequestUtils.buildUserInfo().uhid);
                        c.setHeadImg(FeedRequestUtils.buildUserInfo().headImg);
                        c.setNickName(FeedRequestUtils.buildUserInfo().nickName);
                        c.setIsLinkToNews(1);

                        String docId = message.getCmt().getDocId();

                        Intent intent = new Intent();
                        intent.putExtra("msgId", message.getId());
                        intent.putExtra("docId", docId);

                        CommentReplyActivity
                                .startWithIntent(itemView.getContext(), feedItemModel, c, intent);
                        HashMap<String, String> map = new HashMap<>();
                        // Type 2 is reported as a like together with the comment's count; every
                        // other type is reported as a reply.
                        if (message.getType() == 2) {
                            map.put("count", String.valueOf(message.getCmt().getCount()));
                            map.put("type", "like");
                        } else {
                            map.put("type", "reply");
                        }
                        DcReport.reportClickMessage(message.getCmt().getNewsId(), map);
                    }

                }
            });
        }
    }

    /**
     * Returns null instead of throwing when itemView is null.
     */
    protected View findItemView(int id) {
        return itemView == null ? null : itemView.findViewById(id);
    }

    protected abstract void bindContent();
}
