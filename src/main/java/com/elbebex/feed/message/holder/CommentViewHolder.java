/*
 * Binds a reply-type message row, filling avatar, nickname, reply time, reply content and quoted
 * text from the message's comment object. The constructor resolves the views once and
 * MessageViewHolder.bind calls bindContent each time a message is attached.
 */
package com.elbebex.feed.message.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvodor.app.AppInfo;
import com.elbebex.core.image.CircleTransform;
import com.elbebex.core.image.ImageLoader;
import com.elbebex.feed.FeedResources;
import com.elbebex.feed.core.layout.ApkUtils;
import com.elbebex.feed.core.util.DateUtils2;

public class CommentViewHolder extends MessageViewHolder {
    /**
     * Holds the reply text itself, separate from quoteView, which shows the quoted content.
     */
    private TextView contentView;

    public CommentViewHolder(View itemView) {
        super(itemView);

        headView = (ImageView) findItemView(FeedResources.ViewIds.img_message_item_head);
        quoteView = (TextView) findItemView(FeedResources.ViewIds.txt_message_item_quote);

        timeView = (TextView) findItemView(FeedResources.ViewIds.txt_message_item_time);
        nickView = (TextView) findItemView(FeedResources.ViewIds.txt_message_item_nick);
        contentView = (TextView) findItemView(FeedResources.ViewIds.txt_message_item_content);
    }

    @Override
    protected void bindContent() {
        String headUrl = message.getCmt().getHeadImg();
        // Without a URL the default round avatar is set explicitly, replacing any image left from
        // the row's previous binding.
        if (!TextUtils.isEmpty(headUrl)) {
            ImageLoader.loadUrlWithPlaceholder(AppInfo.getAppContext(),
                    headUrl, headView, new CircleTransform(), FeedResources.Drawable2.feed_default_round_head);
        } else {
            headView.setImageResource(FeedResources.Drawable2.feed_default_round_head);
        }
        // bindContent reads getCmt() without a null check, so it expects each message bound here
        // to carry a comment object.
        nickView.setText(ApkUtils.getUserName(message.getCmt().getNickName(), message.getCmt().getUhid()));
        timeView.setText(DateUtils2.formatSmartTime(message.getCmt().getReplyTime()));
        contentView.setText(message.getCmt().getContent());
        quoteView.setText(message.getCmt().getQuoteContent());
    }
}
