/*
 * Watches the download table for rows with status 192 and pushes percent progress for matching
 * app-store downloads through DownloadServiceProxy.notifyAppChange. The constructor opens the
 * query and attaches DownloadObserver. Each content change requeries the cursor and walks its rows
 * in updateProgress. release must be called to detach the observer and close the cursor.
 */
package com.elbebex.webview.download;

import android.database.ContentObserver;
import android.database.Cursor;
import android.os.Handler;

import com.belvodor.app.AppInfo;
import com.elbebex.core.model.DownloadTable;
import com.elbebex.webview.download.utils.WkAppStoreActivateAppInfo;
import com.elbebex.webview.download.utils.WkAppStoreApkInfo;

public class DownloadProgressTracker {
    private Cursor cursor;
    private DownloadObserver downloadObserver;

    public DownloadProgressTracker() {
        downloadObserver = new DownloadObserver();
        // The cursor is kept open until release() is called, because the observer is attached to
        // it and requeries it on every change.
        cursor = AppInfo.getAppContext().getContentResolver().query(
                DownloadTable.getContentUri(AppInfo.getAppContext()), null,
                "status='192'",
                null, null);
        if (cursor != null) {
            cursor.registerContentObserver(downloadObserver);
        }
    }

    public void release() {
        if (cursor != null) {
            cursor.unregisterContentObserver(downloadObserver);
            cursor.close();
            cursor = null;
        }
    }

    private class DownloadObserver extends ContentObserver {
        public DownloadObserver() {
            // new Handler() binds callbacks to the Looper of the thread that builds the tracker,
            // so that thread must have one, and onChange runs there.
            super(new Handler());
        }

        @Override
        public boolean deliverSelfNotifications() {
            // Returning true also delivers changes flagged as self-changes.
            return true;
        }

        @Override
        public void onChange(boolean selfChange) {
            // After release the cursor is null, so a late notification does nothing.
            if (cursor != null && !cursor.isClosed()) {
                cursor.requery();
                updateProgress();
            }
        }
    }

    private void updateProgress() {
        // Steps with moveToNext from the cursor's position after requery. Rows whose id has no
        // app-store info are skipped.
        while (cursor != null && cursor.moveToNext()) {
            int idxId = cursor.getColumnIndex("_id");
            long id = cursor.getLong(idxId);
            WkAppStoreActivateAppInfo info = DownloadServiceProxy.getInstance().getActivateAppInfoById(id);
            WkAppStoreApkInfo info1 = DownloadServiceProxy.getInstance().getApkInfoById(id);
            if (info != null || info1 != null) {
                int idxTotal = cursor.getColumnIndexOrThrow(
                        "total_bytes");
                int idxCurrent = cursor.getColumnIndexOrThrow(
                        "current_bytes");
                long total = cursor.getLong(idxTotal);
                long current = cursor.getLong(idxCurrent);
                // Skips rows with an unknown or zero total and rows with more bytes than the
                // total. This avoids dividing by zero and keeps the percentage at most 100: for
                // 512 of 2048 bytes, 512*100/2048 gives 25.
                if (total <= 0 || current > total) {
                    continue;
                }
                // Only entries whose status is DOWNLOADING get a new progress value and a
                // notification.
                if (info != null && "DOWNLOADING".equals(info.getStatus())) {
                    info.setProgress((int) (current * 100 / total));
                    DownloadServiceProxy.notifyAppChange(info);
                }

                if (info1 != null && "DOWNLOADING".equals(info1.getStatus())) {
                    info1.setProgress((int) (current * 100 / total));
                    DownloadServiceProxy.notifyAppChange(info1);
                }
            }
        }
    }

}
