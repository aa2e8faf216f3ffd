/*
 * LinearLayout inflated from XML that holds an ActionListener and a click listener. The click
 * listener reads a MenuItem from the clicked view's tag and passes it on, doing nothing when
 * either the tag or the listener is null.
 */
package com.belvodor.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

public class ContextMenuView extends LinearLayout {

    /**
     * Four fixed slot positions, numbered from zero.
     */
    private final int slotFirst = 0;
    private final int slotSecond = 1;
    private final int slotThird = 2;
    private final int slotFourth = 3;

    private ActionListener actionListener;

    private OnClickListener clickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            MenuItem item = (MenuItem) v.getTag();
            if (actionListener == null || item == null) {
                return;
            }
            actionListener.onMenuItemClick(item);
        }
    };

    public ContextMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setActionListener(ActionListener l) {
        actionListener = l;
    }

}
