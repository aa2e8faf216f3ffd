/*
 * Renders a Menu as a vertical popup list. setMenuAdapter clears the view and adds one inflated
 * row per item with a divider between rows, so 3 items give 3 rows and 2 dividers. Each row
 * carries its MenuItem as a tag, and clicks pass it to the ActionListener when one is set. Rows
 * mirror the item's title, icon, enabled and visible state as they were at build time.
 */
package com.belvodor.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvodor.log.Logger;
import com.belvodor.resource.Resources2;

public class CompactMenuView extends LinearLayout {

    private ActionListener actionListener;

    public CompactMenuView(Context context) {
        super(context);
        setBackgroundResource(Resources2.Drawable2.framework_popup_window_bg);
        setOrientation(VERTICAL);
    }

    public CompactMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundResource(Resources2.Drawable2.framework_popup_window_bg);
        setOrientation(VERTICAL);
    }

    private void addDivider() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View divider = inflater.inflate(Resources2.Layout2.framework_compact_menu_divider,
                this, false);
        addView(divider);
    }

    private void addMenuButton(MenuItem item, boolean hasSubMenu) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        LinearLayout menuButton =
                (LinearLayout) inflater.inflate(Resources2.Layout2.framework_compact_menu_button,
                        this, false);

        TextView title = (TextView) menuButton.findViewById(android.R.id.title);
        title.setText(item.getTitle());
        title.setEnabled(item.isEnabled());

        ImageView icon = (ImageView) menuButton.findViewById(android.R.id.icon);
        icon.setImageDrawable(item.getIcon());
        icon.setEnabled(item.isEnabled());

        // A disabled item also has its icon dimmed to half opacity.
        if (item.isEnabled()) {
            icon.setAlpha(1.0f);
        } else {
            icon.setAlpha(0.5f);
        }
        menuButton.setTag(item);
        menuButton.setEnabled(item.isEnabled());
        // A GONE row still leaves the dividers around it in place.
        menuButton.setVisibility(item.isVisible() ? View.VISIBLE : View.GONE);
        menuButton.setOnClickListener(clickListener);
        addView(menuButton);
    }

    private OnClickListener clickListener = new OnClickListener() {
        public void onClick(View v) {
            MenuItem item = (MenuItem) v.getTag();
            if (actionListener == null || item == null) {
                return;
            }
            actionListener.onMenuItemClick(item);
        }
    };

    /**
     * A null menu leaves the view empty after the clear.
     */
    public void setMenuAdapter(Menu menu) {
        removeAllViews();
        if (menu == null) {
            return;
        }
        MenuItem item;
        int size = menu.size();
        for (int i = 0; i < size; i++) {
            if (i > 0) {
                addDivider();
            }
            item = menu.getItem(i);
            Logger.debug("item:" + item);
            addMenuButton(item, true);
        }
    }

    public void setActionListener(ActionListener l) {
        actionListener = l;
    }
}
