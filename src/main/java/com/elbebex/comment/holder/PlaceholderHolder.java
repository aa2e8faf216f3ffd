/*
 * Holder for an inert row with view type 21: clicks on its view are turned off and binding only
 * records the item.
 */
package com.elbebex.comment.holder;

import android.view.View;

public class PlaceholderHolder extends BaseCommentHolder {

    public PlaceholderHolder(View itemView) {
        super(itemView, 21);
        itemView.setClickable(false);
    }

    @Override
    public void bind(ListItem item, int pos) {
        super.bind(item, pos);
    }
}
