package com.elbebex.feed.event;

import com.belvodor.app.AppInfo;
import com.elbebex.feed.core.channel.AdManager;
import com.elbebex.feed.core.channel.DownloadRecord;
import com.elbebex.feed.core.channel.ThreadPools;

/**
 * A change of an app download's state: running it writes the record into the AdManager store.
 */
public class DownloadStatusEvent extends ThreadPools.NamedTask {

    private final DownloadRecord record;

    public DownloadStatusEvent(DownloadRecord record) {
        super("DownloadStatusEvent");
        this.record = record;
    }

    @Override
    public void run() {
        if (record != null) {
            AdManager.getInstance(AppInfo.getAppContext()).insertRecord(record);
        }
    }
}
