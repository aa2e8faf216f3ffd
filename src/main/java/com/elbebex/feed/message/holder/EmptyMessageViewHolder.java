/*
 * Row holder for placeholder rows that show no message data; binding leaves the layout unchanged.
 */
package com.elbebex.feed.message.holder;

import android.view.View;

public class EmptyMessageViewHolder extends MessageViewHolder {
    public EmptyMessageViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    protected void bindContent() {

    }
}
