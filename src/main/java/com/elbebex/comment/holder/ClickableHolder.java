/*
 * View holder with view type code 16 whose only behaviour is attaching the given click listener to
 * its whole item view.
 */
package com.elbebex.comment.holder;

import android.view.View;

public class ClickableHolder extends BaseCommentHolder{
    public ClickableHolder(View itemView) {
        super(itemView, 16);
    }

    @Override
    public void setClickListener(View.OnClickListener clickListener) {
        super.setClickListener(clickListener);
        itemView.setOnClickListener(this.clickListener);
    }
}
