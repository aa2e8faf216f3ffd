/*
 * Binds a like-type message row: avatar, nickname, reply time and quoted text come from the
 * message's comment object, and an extra line appears only when that comment's count is above one.
 * The constructor looks up all views once; MessageViewHolder.bind then stores the message and
 * calls bindContent on each bind.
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

public class CommentLikeViewHolder extends MessageViewHolder {
    /**
     * Shown only when the comment's count is above one.
     */
    private TextView moreLikeView;

    public CommentLikeViewHolder(View itemView) {
        super(itemView);
        headView = (ImageView) findItemView(FeedResources.ViewIds.img_message_item_head);
        quoteView = (TextView) findItemView(FeedResources.ViewIds.txt_message_item_quote);

        timeView = (TextView) findItemView(FeedResources.ViewIds.txt_message_item_time);
        nickView = (TextView) findItemView(FeedResources.ViewIds.txt_message_item_nick);
        moreLikeView = (TextView) findItemView(FeedResources.ViewIds.txt_message_item_more_like);

    }

    @Override
    protected void bindContent() {
        String headUrl = message.getCmt().getHeadImg();
        // An empty or null URL skips the loader and sets the round default avatar directly,
        // replacing any image left from the row's previous binding.
        if (!TextUtils.isEmpty(headUrl)) {
            ImageLoader.loadUrlWithPlaceholder(AppInfo.getAppContext(),
                    headUrl, headView, new CircleTransform(), FeedResources.Drawable2.feed_default_round_head);
        } else {
            headView.setImageResource(FeedResources.Drawable2.feed_default_round_head);
        }
        nickView.setText(ApkUtils.getUserName(message.getCmt().getNickName(), message.getCmt().getUhid()));
        timeView.setText(DateUtils2.formatSmartTime(message.getCmt().getReplyTime()));
        quoteView.setText(message.getCmt().getQuoteContent());
        // Visibility is set in both branches because the holder is reused; a count of 3 puts the
        // number 2 into the text.
        if (message.getCmt().getCount() > 1) {
            moreLikeView.setVisibility(View.VISIBLE);
            moreLikeView.setText("还有" + (message.getCmt().getCount()-1) + "条点赞");
        } else {
            moreLikeView.setVisibility(View.GONE);
        }
    }
}
