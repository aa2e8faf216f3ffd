/*
 * Opens the version 1 SQLite database "historyKeyword.db", holding one table of search keywords
 * with their insert times.
 */
package com.elbebex.search.history;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class HistoryOpenHelper extends SQLiteOpenHelper {

    public HistoryOpenHelper(Context context) {
        super(context, "historyKeyword.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // keyword is the primary key, so each keyword can appear only once. Neither column
        // declares a type.
        db.execSQL("create table history_keywords(keyword PRIMARY KEY, inster_date)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

}
