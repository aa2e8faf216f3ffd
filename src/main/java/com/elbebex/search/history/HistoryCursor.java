/*
 * Wraps a cursor over history rows so that each row can be read as a HistoryItem.
 */
package com.elbebex.search.history;

import android.database.Cursor;
import android.database.CursorWrapper;

import com.elbebex.search.history.HistoryItem;

import java.util.Date;

public class HistoryCursor extends CursorWrapper {

    /**
     * Creates a cursor wrapper.
     *
     * @param cursor The underlying cursor to wrap.
     */
    public HistoryCursor(Cursor cursor) {
        super(cursor);
    }

    /**
     * Reads the current row by column name, so the cursor must already sit on a row. "inster_date"
     * holds epoch milliseconds, which become the item's Date.
     */
    public HistoryItem getHistory() {
        String keyword = getString(getColumnIndex("keyword"));
        long time = getLong(getColumnIndex("inster_date"));
        HistoryItem item  = new HistoryItem(keyword);
        item.setDate(new Date(time));
        return item;
    }
}
