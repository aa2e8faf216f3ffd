/*
 * Stores the app-download records of ad cards in the SQLite file feed_ad.db through one
 * application-wide instance. insertRecord merges rather than replaces: only positive counts, ids
 * and states, and non-empty uris, overwrite the stored row. A new row is inserted only when none
 * exists yet. queryRecord reads one row back and can report it as installed. Every method that
 * touches the database either is synchronized or, like save, goes through one that is.
 */
package com.elbebex.feed.core.channel;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.elbebex.feed.core.layout.ApkUtils;
import com.elbebex.feed.core.model.FeedContent;

/**
 * Keeps the app-download records of ad cards in a small SQLite table, keyed by the card's download
 * key, so a card shows its download state again after the list or the app is reloaded.
 */
public class AdManager {

    private static final String TABLE = "ad_download";

    /**
     * Created lazily by the first getInstance call and kept for the life of the process.
     */
    private static AdManager instance;

    private final Context context;
    private final DbHelper dbHelper;

    private AdManager(Context context) {
        // Keeping the application context means the singleton holds on to no activity.
        this.context = context.getApplicationContext();
        dbHelper = new DbHelper(this.context);
    }

    public static synchronized AdManager getInstance(Context context) {
        if (instance == null) {
            instance = new AdManager(context);
        }
        return instance;
    }

    /**
     * Inserts or updates the record under its key. A zero id, zero byte counts, state 0 or an
     * empty local uri keep what is stored.
     */
    public synchronized void insertRecord(DownloadRecord record) {
        // The url column is the key, so a record without one cannot be stored.
        if (record == null || TextUtils.isEmpty(record.getUrl())) {
            return;
        }
        ContentValues values = new ContentValues();
        if (record.getTotalBytes() > 0) {
            values.put("total_bytes", record.getTotalBytes());
        }
        if (record.getDownloadedBytes() > 0) {
            values.put("downloaded_bytes", record.getDownloadedBytes());
        }
        if (record.getStatus() > 0) {
            values.put("status", record.getStatus());
        }
        if (record.getDownloadId() > 0) {
            values.put("download_id", record.getDownloadId());
        }
        if (!TextUtils.isEmpty(record.getLocalUri())) {
            values.put("local_uri", record.getLocalUri());
        }
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // When nothing qualifies, the update is skipped, because Android rejects an update with no
        // values.
        int updated = values.size() == 0 ? 0
                : db.update(TABLE, values, "url = ?", new String[]{record.getUrl()});
        // updated is 0 both for a missing row and for empty values. The lookup stops a second row
        // for the same key. For example, an existing key with status 0 and no other data updates
        // nothing and inserts nothing.
        if (updated == 0 && queryRecord(record.getUrl(), null) == null) {
            // A new row with only some columns set takes the table defaults for the rest, such as
            // status 1.
            values.put("url", record.getUrl());
            db.insert(TABLE, null, values);
        }
    }

    /**
     * Stores the download part of an ad's content under its title.
     */
    public void save(FeedContent content) {
        if (content == null) {
            return;
        }
        // Downloaded bytes are passed as 0, so the count already stored is kept. The app size
        // becomes the total byte count.
        insertRecord(new DownloadRecord(content.getTitle(), content.getAppSize(), 0,
                content.getDownloadStatus(), content.getDownloadId(),
                content.getDownloadPath() != null ? content.getDownloadPath().toString() : null));
    }

    public synchronized void deleteRecord(String url) {
        if (!TextUtils.isEmpty(url)) {
            dbHelper.getWritableDatabase().delete(TABLE, "url = ?", new String[]{url});
        }
    }

    /**
     * The record stored under url, or null. When packageName is installed, its state reads 5.
     */
    public synchronized DownloadRecord queryRecord(String url, String packageName) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        DownloadRecord record = null;
        Cursor c = dbHelper.getReadableDatabase().query(TABLE, new String[]{"url", "total_bytes",
                        "downloaded_bytes", "status", "download_id", "local_uri"}, "url = ?",
                new String[]{url}, null, null, null);
        try {
            if (c.moveToFirst()) {
                // The indexes follow the order of the projection above.
                record = new DownloadRecord(c.getString(0), c.getInt(1), c.getInt(2), c.getInt(3),
                        c.getLong(4), c.getString(5));
            }
        } finally {
            c.close();
        }
        // The installed override (5) applies only to the returned object and is never written back
        // to the table.
        if (record != null && !TextUtils.isEmpty(packageName)
                && ApkUtils.isPackageInstalled(context, packageName)) {
            record.setStatus(5);
        }
        return record;
    }

    private static class DbHelper extends SQLiteOpenHelper {

        DbHelper(Context context) {
            super(context, "feed_ad.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // Status defaults to 1, the "none" state, and url is the primary key.
            db.execSQL("CREATE TABLE " + TABLE + " (url TEXT PRIMARY KEY, total_bytes INTEGER DEFAULT 0,"
                    + " downloaded_bytes INTEGER DEFAULT 0, status INTEGER DEFAULT 1,"
                    + " download_id INTEGER DEFAULT 0, local_uri TEXT)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Any schema upgrade drops the table, so all stored records are lost.
            db.execSQL("DROP TABLE IF EXISTS " + TABLE);
            onCreate(db);
        }
    }
}
