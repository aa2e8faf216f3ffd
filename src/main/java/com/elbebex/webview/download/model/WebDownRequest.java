/*
 * A plain holder filled from a page's download request; DownloadPlugin reads its url and file
 * name.
 */
package com.elbebex.webview.download.model;

/**
 * A file download a page asked for.
 */
public class WebDownRequest {
    private String url;
    private String userAgent;
    private String contentDisposition;
    private String mimetype;
    private String cookies;
    /**
     * Only the last path part names the stored file, so a/b/c.apk is saved as c.apk; the full
     * value becomes the title.
     */
    private String filename;
    private long contentLength;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }

    public void setContentDisposition(String contentDisposition) {
        this.contentDisposition = contentDisposition;
    }

    public void setMimetype(String mimetype) {
        this.mimetype = mimetype;
    }

    public void setCookies(String cookies) {
        this.cookies = cookies;
    }

    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public void setContentLength(long contentLength) {
        this.contentLength = contentLength;
    }
}
