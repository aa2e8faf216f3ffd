/*
 * Runs downloads without the system service: each request becomes a row in downloads.db, and its
 * status moves only through conditional updates, so a worker and a caller never both win the same
 * change. enqueue, resume and the first constructor call each hand an id to start, which runs it
 * on one of three pooled threads; the ACTIVE set keeps one worker per id. A worker claims a row by
 * moving it from 190 to 192, streams the body to the file, and records the result only while the
 * row is still 192. pause and remove change the row, and the worker reads that back at its next
 * check.
 */
package com.elbebex.core.download;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.os.Environment;

import com.belvodor.util.ConnectivityUtils;
import com.elbebex.core.model.DownloadTable;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The app's own download manager. Rows live in a SQLite table and hold the status codes of
 * Android's Downloads.Impl (190 pending, 192 running, 193-196 paused or waiting, 200 success,
 * 4xx/5xx failed). query() returns them mapped to the public codes 1, 2, 4, 8 and 16, next to the
 * columns description, local_uri, bytes_so_far and total_size. Each file is fetched over HTTP on a
 * worker thread. Status changes are broadcast with the extras "extra_download_id" and "status".
 */
public class DownloadManager {
    public static final String ACTION_DOWNLOAD_COMPLETE = "android.intent.action.DOWNLOAD_COMPLETE";
    public static final String ACTION_DOWNLOAD_STATUS_CHANGED = "android.intent.action.DOWNLOAD_STATUS_CHANGED";
    public static final String ACTION_DOWNLOAD_REMOVE = "android.intent.action.DOWNLOAD_REMOVE";
    /**
     * Every broadcast carries the id; removal broadcasts carry no status extra.
     */
    public static final String EXTRA_DOWNLOAD_ID = "extra_download_id";
    public static final String EXTRA_STATUS = "status";

    private static final int STATUS_PENDING = 190;
    private static final int STATUS_RUNNING = 192;
    private static final int STATUS_PAUSED_BY_APP = 193;
    private static final int STATUS_QUEUED_FOR_WIFI = 196;
    private static final int STATUS_SUCCESS = 200;
    /**
     * Used for answers outside 400–599 that are neither 200 nor 206, for example a 304.
     */
    private static final int STATUS_UNHANDLED_HTTP_CODE = 494;
    private static final int STATUS_HTTP_DATA_ERROR = 495;

    private static final String TABLE = "downloads";
    /**
     * Maps the stored codes for callers: 190 gives 1, 192 gives 2, 193–199 gives 4 (so 196,
     * waiting for Wi-Fi, reads as paused), 200 gives 8, and anything else gives 16 (e.g. 404, 494,
     * 495).
     */
    private static final String QUERY_COLUMNS = "_id, uri, title, description, local_uri, "
            + "CASE WHEN status = 190 THEN 1 WHEN status = 192 THEN 2"
            + " WHEN status BETWEEN 193 AND 199 THEN 4 WHEN status = 200 THEN 8 ELSE 16 END AS status, "
            + "current_bytes AS bytes_so_far, total_bytes AS total_size";

    private static DownloadManager instance;
    /**
     * Static, so instances built with the public constructor share one database with the
     * singleton.
     */
    private static DbHelper dbHelper;
    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(3);
    /**
     * Ids that have a worker queued or running; guarded by locking the set itself.
     */
    private static final Set<Long> ACTIVE = new HashSet<Long>();

    private final Context context;

    public DownloadManager(Context context) {
        this.context = context.getApplicationContext();
        synchronized (DownloadManager.class) {
            if (dbHelper == null) {
                dbHelper = new DbHelper(this.context);
                // Runs once per process, when the helper is first made, so rows left pending or
                // running by a killed process start again.
                restartUnfinished();
            }
        }
    }

    public static synchronized DownloadManager getInstance(Context context) {
        if (instance == null) {
            instance = new DownloadManager(context);
        }
        return instance;
    }

    /**
     * Downloads into the public Downloads folder under the given name. With onlyWifi the transfer
     * waits (status 196) while no Wi-Fi is connected, until it is resumed.
     */
    public long download(Uri uri, String name, boolean onlyWifi) {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        Request request = new Request(uri);
        request.setDestination(dir.getAbsolutePath(), name);
        request.setTitle(name);
        request.onlyWifi = onlyWifi;
        // Returns the new row id, or -1 when the insert failed.
        return enqueue(request);
    }

    public long enqueue(Request request) {
        File file = request.destination;
        // Without a destination, the file goes in the app's own external Downloads folder, named
        // after the URL's last path segment or else the current time in milliseconds.
        if (file == null) {
            String name = request.uri.getLastPathSegment();
            file = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS),
                    name != null ? name : String.valueOf(System.currentTimeMillis()));
        }
        ContentValues values = new ContentValues();
        values.put("uri", request.uri.toString());
        values.put("title", request.title);
        values.put("description", request.description);
        values.put("_data", file.getAbsolutePath());
        values.put("local_uri", Uri.fromFile(file).toString());
        values.put("status", STATUS_PENDING);
        values.put("current_bytes", 0);
        // -1 means the size is unknown until the server answers.
        values.put("total_bytes", -1);
        values.put("only_wifi", request.onlyWifi ? 1 : 0);
        long id = dbHelper.getWritableDatabase().insert(TABLE, null, values);
        // A failed insert is not started and nothing is notified.
        if (id != -1) {
            notifyChange();
            start(id);
        }
        return id;
    }

    public void pause(long... ids) {
        for (long id : ids) {
            // Only pending, running or Wi-Fi-waiting rows can be paused. A running worker sees 193
            // at its next status check and stops, keeping the partial file.
            if (updateStatus(id, STATUS_PAUSED_BY_APP, "status IN (190, 192, 196)")) {
                broadcast(ACTION_DOWNLOAD_STATUS_CHANGED, id, STATUS_PAUSED_BY_APP);
            }
        }
    }

    /**
     * Restarts paused, waiting and failed downloads from the bytes already on disk. Pending,
     * running and finished ones are left alone.
     */
    public void resume(long... ids) {
        for (long id : ids) {
            boolean resumed;
            // Updating under the ACTIVE lock means this cannot fall between a worker's last status
            // check and its removal from ACTIVE. Either the worker still sees 190 and loops again,
            // or it has already left and start schedules a new one.
            synchronized (ACTIVE) {
                // Matches 193, 196 and every failure code; pending, running and finished rows are
                // skipped.
                resumed = updateStatus(id, STATUS_PENDING, "status NOT IN (190, 192, 200)");
            }
            if (resumed) {
                broadcast(ACTION_DOWNLOAD_STATUS_CHANGED, id, STATUS_PENDING);
                start(id);
            }
        }
    }

    /**
     * Deletes the rows and their files. A running transfer stops at its next progress write.
     */
    public int remove(long... ids) {
        int count = 0;
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        for (long id : ids) {
            String path = null;
            // The path is read first because the row, and so the path, is gone after the delete.
            Cursor c = db.rawQuery("SELECT _data FROM " + TABLE + " WHERE _id = ?",
                    new String[]{String.valueOf(id)});
            try {
                if (c.moveToFirst()) {
                    path = c.getString(0);
                }
            } finally {
                c.close();
            }
            // The file is deleted only when this call removed the row. A running worker then gets
            // -1 from getStatus and stops, and its final conditional update matches nothing.
            if (db.delete(TABLE, "_id = ?", new String[]{String.valueOf(id)}) > 0) {
                count++;
                if (path != null) {
                    new File(path).delete();
                }
                notifyChange();
                broadcast(ACTION_DOWNLOAD_REMOVE, id, -1);
            }
        }
        return count;
    }

    public Cursor query(DownloadQuery query) {
        StringBuilder sql = new StringBuilder("SELECT " + QUERY_COLUMNS + " FROM " + TABLE);
        String[] args = null;
        // A null or empty id filter returns every row. Otherwise there is one bound placeholder
        // per id, e.g. ids 3 and 7 give "WHERE _id IN (?, ?)".
        if (query.ids != null && query.ids.length > 0) {
            args = new String[query.ids.length];
            sql.append(" WHERE _id IN (");
            for (int i = 0; i < query.ids.length; i++) {
                sql.append(i == 0 ? "?" : ", ?");
                args[i] = String.valueOf(query.ids[i]);
            }
            sql.append(")");
        }
        sql.append(" ORDER BY _id");
        // The caller owns and must close the cursor; the status column holds the public codes.
        return dbHelper.getReadableDatabase().rawQuery(sql.toString(), args);
    }

    public static class Request {
        private final Uri uri;
        private File destination;
        private String title;
        private String description;
        /**
         * Stored as only_wifi; transfer checks it against the current connection each time it
         * runs.
         */
        private boolean onlyWifi;

        public Request(Uri uri) {
            this.uri = uri;
        }

        public Request setDestination(String dir, String name) {
            destination = new File(dir, name);
            return this;
        }

        public Request setTitle(String title) {
            this.title = title;
            return this;
        }

        public Request setDescription(String description) {
            this.description = description;
            return this;
        }
    }

    public static class DownloadQuery {
        private long[] ids;

        /**
         * With no ids given, query returns all rows.
         */
        public DownloadQuery setFilterById(long... ids) {
            this.ids = ids;
            return this;
        }
    }

    /**
     * Called from the constructor while ACTIVE is still empty, so no worker exists for these rows
     * yet. Rows waiting for Wi-Fi (196) are not restarted here.
     */
    private void restartUnfinished() {
        Cursor c = dbHelper.getReadableDatabase().rawQuery(
                "SELECT _id FROM " + TABLE + " WHERE status IN (?, ?)",
                new String[]{String.valueOf(STATUS_PENDING), String.valueOf(STATUS_RUNNING)});
        try {
            while (c.moveToNext()) {
                long id = c.getLong(0);
                // A row left at 192 must go back to 190, or transfer's claim from 190 would fail.
                updateStatus(id, STATUS_PENDING, null);
                start(id);
            }
        } finally {
            c.close();
        }
    }

    private void start(final long id) {
        synchronized (ACTIVE) {
            // add returns false when a worker already owns this id.
            if (!ACTIVE.add(id)) {
                // The running worker sees the pending status when it stops and starts again.
                return;
            }
        }
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                // Repeats while the row is pending again after a pass. For example, pause sets 193
                // and the worker returns early; resume then sets 190 but finds the id active. The
                // check below sees 190, and the next pass resumes from the file's length.
                while (true) {
                    transfer(id);
                    synchronized (ACTIVE) {
                        if (getStatus(id) != STATUS_PENDING) {
                            ACTIVE.remove(id);
                            return;
                        }
                    }
                }
            }
        });
    }

    private void transfer(long id) {
        String url;
        File file;
        long done;
        boolean onlyWifi;
        // The row is used only while still pending; a pause or remove before the worker ran makes
        // this pass do nothing.
        Cursor c = dbHelper.getReadableDatabase().rawQuery(
                "SELECT uri, _data, current_bytes, only_wifi FROM " + TABLE + " WHERE _id = ? AND status = ?",
                new String[]{String.valueOf(id), String.valueOf(STATUS_PENDING)});
        try {
            if (!c.moveToFirst()) {
                return;
            }
            url = c.getString(0);
            file = new File(c.getString(1));
            done = c.getLong(2);
            onlyWifi = c.getInt(3) == 1;
        } finally {
            c.close();
        }
        if (onlyWifi && !ConnectivityUtils.isWifiConnected(context)) {
            // Moves 190 to 196 and ends the worker loop, because the status is no longer pending.
            // Only resume starts the row again.
            if (updateStatus(id, STATUS_QUEUED_FOR_WIFI, "status = 190")) {
                broadcast(ACTION_DOWNLOAD_STATUS_CHANGED, id, STATUS_QUEUED_FOR_WIFI);
            }
            return;
        }
        // The claim: when another call changed the row since it was read, this worker backs off.
        if (!updateStatus(id, STATUS_RUNNING, "status = 190")) {
            return;
        }
        broadcast(ACTION_DOWNLOAD_STATUS_CHANGED, id, STATUS_RUNNING);

        int status;
        HttpURLConnection conn = null;
        InputStream in = null;
        FileOutputStream out = null;
        try {
            // Resumes from the file's real length rather than the stored count, which is written
            // at most every 500 ms. For example, stored 40960 with 45000 bytes on disk sends
            // "Range: bytes=45000-".
            done = done > 0 && file.exists() ? file.length() : 0;
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(30000);
            conn.setReadTimeout(30000);
            if (done > 0) {
                conn.setRequestProperty("Range", "bytes=" + done + "-");
            }
            int code = conn.getResponseCode();
            long length = conn.getContentLength();
            long total;
            // A 206 with done 45000 and Content-Length 55000 gives total 100000. A missing length
            // (-1) leaves the total unknown.
            if (code == HttpURLConnection.HTTP_PARTIAL) {
                total = length >= 0 ? done + length : -1;
            } else if (code == HttpURLConnection.HTTP_OK) {
                // The server ignored the range, so the file is rewritten from the start (the
                // stream below opens without append).
                done = 0;
                total = length;
            } else if (code == 416 && done > 0) {
                total = done;
            } else {
                // Caught below as its own case, since it extends IOException.
                throw new HttpStatusException(code);
            }
            writeProgress(id, done, total);
            if (getStatus(id) != STATUS_RUNNING) {
                // Paused or removed while connecting: write nothing.
                return;
            }
            // With an unknown total (-1) the body is always read.
            if (done != total) {
                File dir = file.getParentFile();
                if (dir != null && !dir.exists()) {
                    dir.mkdirs();
                }
                in = conn.getInputStream();
                // Appends only when resuming; otherwise the existing file is truncated.
                out = new FileOutputStream(file, done > 0);
                byte[] buffer = new byte[8192];
                long lastWrite = System.currentTimeMillis();
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    done += n;
                    long now = System.currentTimeMillis();
                    // Progress and the status check happen at most every 500 ms, so a pause takes
                    // effect within about that time after data arrives.
                    if (now - lastWrite >= 500) {
                        lastWrite = now;
                        writeProgress(id, done, total);
                        if (getStatus(id) != STATUS_RUNNING) {
                            // Paused or removed meanwhile: stop and keep what is on disk.
                            return;
                        }
                    }
                }
                out.flush();
            }
            // Writing done as the total also fixes an unknown (-1) total to the real size.
            writeProgress(id, done, done);
            status = STATUS_SUCCESS;
        } catch (HttpStatusException e) {
            // Codes 400–599 are stored as they are; others become 494.
            status = e.code >= 400 && e.code < 600 ? e.code : STATUS_UNHANDLED_HTTP_CODE;
        } catch (IOException e) {
            status = STATUS_HTTP_DATA_ERROR;
        } finally {
            closeQuietly(in);
            closeQuietly(out);
            if (conn != null) {
                conn.disconnect();
            }
        }
        // Records the result only while the row is still running. A pause or removal after the
        // last check leaves that row's status as it is, with no completion broadcast.
        if (updateStatus(id, status, "status = 192")) {
            broadcast(ACTION_DOWNLOAD_COMPLETE, id, status);
        }
    }

    /**
     * Unconditional, so on a removed row it updates nothing.
     */
    private void writeProgress(long id, long done, long total) {
        ContentValues values = new ContentValues();
        values.put("current_bytes", done);
        values.put("total_bytes", total);
        dbHelper.getWritableDatabase().update(TABLE, values, "_id = ?", new String[]{String.valueOf(id)});
        notifyChange();
    }

    private int getStatus(long id) {
        Cursor c = dbHelper.getReadableDatabase().rawQuery(
                "SELECT status FROM " + TABLE + " WHERE _id = ?", new String[]{String.valueOf(id)});
        try {
            // -1 means the row no longer exists.
            return c.moveToFirst() ? c.getInt(0) : -1;
        } finally {
            c.close();
        }
    }

    /**
     * Sets the status of the row when it also matches the condition (none: any row). Returns
     * whether a row changed.
     */
    private boolean updateStatus(long id, int status, String condition) {
        ContentValues values = new ContentValues();
        values.put("status", status);
        // The condition is inlined SQL text; only the id is bound.
        String where = condition == null ? "_id = ?" : "_id = ? AND " + condition;
        boolean changed = dbHelper.getWritableDatabase().update(TABLE, values, where,
                new String[]{String.valueOf(id)}) > 0;
        if (changed) {
            notifyChange();
        }
        return changed;
    }

    private void notifyChange() {
        // Observers of DownloadTable's content URI re-query on every row change.
        context.getContentResolver().notifyChange(DownloadTable.getContentUri(context), null);
    }

    private void broadcast(String action, long id, int status) {
        Intent intent = new Intent(action);
        // Limits delivery to receivers in this app's package.
        intent.setPackage(context.getPackageName());
        intent.putExtra(EXTRA_DOWNLOAD_ID, id);
        if (status != -1) {
            intent.putExtra(EXTRA_STATUS, status);
        }
        context.sendBroadcast(intent);
    }

    private static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                // ignore
            }
        }
    }

    private static class HttpStatusException extends IOException {
        private final int code;

        HttpStatusException(int code) {
            super("HTTP " + code);
            this.code = code;
        }
    }

    /**
     * Schema version 1, with an empty upgrade step.
     */
    private static class DbHelper extends SQLiteOpenHelper {
        DbHelper(Context context) {
            super(context, "downloads.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, uri TEXT,"
                    + " title TEXT, description TEXT, _data TEXT, local_uri TEXT, status INTEGER,"
                    + " current_bytes INTEGER, total_bytes INTEGER, only_wifi INTEGER)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
