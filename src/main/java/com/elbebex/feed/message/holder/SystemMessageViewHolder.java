/*
 * Binds a system message row with creation time and content, read directly from the message rather
 * than its comment object. bindClickListener must be called after bind: bind installs the base
 * reply handler for non-null messages, and this method replaces it with one that opens the message
 * URL and reports a system click.
 */
package com.elbebex.feed.message.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.elbebex.feed.FeedResources;
import com.elbebex.feed.core.channel.DcReport;
import com.elbebex.feed.core.layout.ApkUtils;
import com.elbebex.feed.core.util.DateUtils2;
import com.elbebex.feed.core.util.StorageUtils;

import java.util.HashMap;

public class SystemMessageViewHolder extends MessageViewHolder {
    private TextView contentView;

    public SystemMessageViewHolder(View itemView) {
        super(itemView);

        timeView = (TextView) findItemView(FeedResources.ViewIds.txt_message_item_time);
        contentView = (TextView) findItemView(FeedResources.ViewIds.txt_message_item_content);
    }

    @Override
    protected void bindContent() {
        timeView.setText(DateUtils2.formatSmartTime(message.getCreateTime()));
        contentView.setText(message.getContent());
    }

    public void bindClickListener() {
        if (message != null) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!StorageUtils.isRapidRepeat()) {
                        // A message without a URL still reports the click; it only skips opening a
                        // page.
                        if (!TextUtils.isEmpty(message.getUrl())) {
                            ApkUtils.openUrlFromSource(itemView.getContext(), message.getUrl(), "message", "");
                        }
                        HashMap<String, String> map = new HashMap<>();
                        map.put("type", "system");
                        // The report key is the message id, whereas comment rows report the news
                        // id.
                        DcReport.reportClickMessage(message.getId(), map);
                    }
                }
            });
        }
    }
}
