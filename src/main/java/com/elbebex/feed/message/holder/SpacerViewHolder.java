/*
 * Full-span empty row whose height setFullHeight switches between filling the parent and wrapping
 * content with top padding.
 */
package com.elbebex.feed.message.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.elbebex.feed.core.util.DimenUtils;

public class SpacerViewHolder extends MessageViewHolder {

    public SpacerViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public boolean isFullSpan() {
        return true;
    }

    @Override
    protected void bindContent() {

    }

    public void setFullHeight(boolean full) {
        RecyclerView.LayoutParams lp;
        // Existing RecyclerView params are edited in place; other or missing params are replaced
        // with MATCH_PARENT on both axes before the height is set.
        if (itemView.getLayoutParams() instanceof RecyclerView.LayoutParams) {
            lp = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        } else {
            lp = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                    RecyclerView.LayoutParams.MATCH_PARENT);
            itemView.setLayoutParams(lp);
        }
        if (full) {
            lp.height = RecyclerView.LayoutParams.MATCH_PARENT;
            itemView.setPadding(0, 0, 0, 0);
        } else {
            lp.height = RecyclerView.LayoutParams.WRAP_CONTENT;
            // The non-full form keeps a 20dp top padding, converted to pixels by DimenUtils.
            itemView.setPadding(0, DimenUtils.dpToPx(20.0f), 0, 0);
        }
    }
}
