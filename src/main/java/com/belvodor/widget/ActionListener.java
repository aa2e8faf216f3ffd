package com.belvodor.widget;

import android.view.MenuItem;

/**
 * Receives the clicks of the action top bar, compact menu and context menu views. Home and title
 * clicks arrive as items with ids android.R.id.home and android.R.id.title.
 */
public interface ActionListener {

    void onMenuItemClick(MenuItem item);
}
