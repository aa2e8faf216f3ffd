/*
 * Stores search keywords in SQLite through one shared HistoryOpenHelper. save writes a keyword
 * with its time, and remove deletes rows by exact keyword. Both reads return keywords sorted by
 * ORDER: either all of them or only the newest few.
 */
package com.elbebex.search.history;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * The searched keywords in history_keywords, newest first. Saving a keyword again moves it to the
 * front.
 */
public class HistoryStore {
    private static final String TABLE = "history_keywords";
    // A keyword saved again is deleted and inserted anew, so rowid breaks ties within one millisecond.
    private static final String ORDER = "inster_date DESC, rowid DESC";
    private static HistoryStore instance;
    private HistoryOpenHelper helper;

    private HistoryStore(Context context) {
        helper = new HistoryOpenHelper(context);
    }

    /**
     * Synchronized and lazy, so all threads share one store; it keeps the application context, not
     * the caller's.
     */
    public static synchronized HistoryStore getInstance(Context context) {
        if (instance == null) {
            instance = new HistoryStore(context.getApplicationContext());
        }
        return instance;
    }

    public void save(HistoryItem item) {
        ContentValues values = new ContentValues();
        values.put("keyword", item.getKeyword());
        // The date is stored as milliseconds since the epoch, which the DESC order sorts newest
        // first.
        values.put("inster_date", item.getDate().getTime());
        // On a constraint conflict SQLite deletes the clashing row and then inserts this one, so
        // the keyword gets a new row and a new rowid.
        helper.getWritableDatabase().insertWithOnConflict(TABLE, null, values,
                SQLiteDatabase.CONFLICT_REPLACE);
    }

    public void remove(String keyword) {
        helper.getWritableDatabase().delete(TABLE, "keyword = ?", new String[]{keyword});
    }

    public List<String> getAll() {
        return query(null);
    }

    public List<String> getRecent(int count) {
        // count is passed as the SQL LIMIT: getRecent(5) returns at most the five newest keywords.
        return query(String.valueOf(count));
    }

    private List<String> query(String limit) {
        List<String> words = new ArrayList<String>();
        HistoryCursor cursor = new HistoryCursor(helper.getReadableDatabase().query(TABLE, null,
                null, null, null, null, ORDER, limit));
        try {
            while (cursor.moveToNext()) {
                words.add(cursor.getHistory().getKeyword());
            }
        } finally {
            // Closed in finally, so a failure while reading still frees the cursor.
            cursor.close();
        }
        return words;
    }
}
