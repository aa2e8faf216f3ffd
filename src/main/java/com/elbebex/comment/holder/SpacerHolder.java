/*
 * Holder for an inert row with view type 20: clicks are turned off and binding only stores the
 * item.
 */
package com.elbebex.comment.holder;

import android.view.View;

public class SpacerHolder extends BaseCommentHolder {

    public SpacerHolder(View itemView) {
        super(itemView, 20);
        itemView.setClickable(false);
    }

    @Override
    public void bind(ListItem item, int pos) {
        super.bind(item, pos);
    }
}
