/*
 * Full-span row holder with no bound content; the constructor tags its view with a fixed string.
 */
package com.elbebex.feed.message.holder;

import android.view.View;

public class MoreViewHolder extends MessageViewHolder {


    public MoreViewHolder(View itemView) {
        super(itemView);
        itemView.setTag("MessageMore");
    }

    @Override
    protected void bindContent() {

    }

    @Override
    public boolean isFullSpan() {
        return true;
    }
}
