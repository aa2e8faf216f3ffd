package com.elbebex.feed.core.channel;

/**
 * One stored app download, keyed by the card's download key (its md5 title): byte counts, card
 * state (1 none, 2 running, 3 paused, 4 downloaded, 5 installed; 0 keeps the stored state), the
 * download manager's id and the local file.
 */
public class DownloadRecord {

    private String url;
    private int totalBytes;
    private int downloadedBytes;
    private int status;
    private long downloadId;
    private String localUri;

    public DownloadRecord(String url, int totalBytes, int downloadedBytes, int status,
                          long downloadId, String localUri) {
        this.url = url;
        this.totalBytes = totalBytes;
        this.downloadedBytes = downloadedBytes;
        this.status = status;
        this.downloadId = downloadId;
        this.localUri = localUri;
    }

    public String getUrl() {
        return url;
    }

    public int getTotalBytes() {
        return totalBytes;
    }

    public int getDownloadedBytes() {
        return downloadedBytes;
    }

    public void setDownloadedBytes(int downloadedBytes) {
        this.downloadedBytes = downloadedBytes;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getDownloadId() {
        return downloadId;
    }

    public String getLocalUri() {
        return localUri;
    }

    public void setLocalUri(String localUri) {
        this.localUri = localUri;
    }
}
