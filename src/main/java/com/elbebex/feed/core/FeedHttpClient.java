package com.elbebex.feed.core;

import com.belvodor.core.TaskCallback;
import com.belvodor.log.Logger;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The feed's HTTP client (blocking; run it off the main thread). Requests are POSTed as
 * UTF-8 forms, or fetched with GET. Text answers are the body of a 200 reply, or null when the
 * request fails; byte answers are empty on failure.
 */
public class FeedHttpClient {
    private static final int DEFAULT_TIMEOUT = 30000;
    private static final String UTF8 = "UTF-8";

    private final String url;
    private int connectTimeout = DEFAULT_TIMEOUT;
    private int readTimeout = DEFAULT_TIMEOUT;
    private boolean followRedirects;
    private boolean throwOnError;
    private final Map<String, String> headers = new LinkedHashMap<String, String>();

    public FeedHttpClient(String url) {
        this.url = url;
    }

    public void setTimeout(int connectMs, int readMs) {
        this.connectTimeout = connectMs;
        this.readTimeout = readMs;
    }

    public void setFollowRedirects(boolean follow) {
        this.followRedirects = follow;
    }

    public void setHeader(String name, String value) {
        headers.put(name, value);
    }

    /** When set, request() throws on failure instead of returning an empty answer. */
    public void setRequestOption(boolean throwOnError) {
        this.throwOnError = throwOnError;
    }

    /** POSTs params as a form; the reply text, or null on failure. */
    public String post(Map<String, String> params) {
        try {
            return new String(execute("POST", encodeForm(params).getBytes(UTF8),
                    "application/x-www-form-urlencoded; charset=UTF-8"), UTF8);
        } catch (IOException e) {
            Logger.warn("post " + url + ": " + e);
            return null;
        }
    }

    /** GETs the url; the reply bytes, empty on failure (or an exception, see setRequestOption). */
    public byte[] request() throws IOException {
        try {
            return execute("GET", null, null);
        } catch (IOException e) {
            if (throwOnError) {
                throw e;
            }
            Logger.warn("get " + url + ": " + e);
            return new byte[0];
        }
    }

    /** POSTs params and the file as multipart/form-data (file part "file"); the reply text, or null. */
    public String upload(Map<String, String> params, String filePath, String mimeType) {
        String boundary = "----FeedBoundary" + System.currentTimeMillis();
        try {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            if (params != null) {
                for (Map.Entry<String, String> e : params.entrySet()) {
                    body.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\""
                            + e.getKey() + "\"\r\n\r\n" + (e.getValue() == null ? "" : e.getValue())
                            + "\r\n").getBytes(UTF8));
                }
            }
            File file = new File(filePath);
            body.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"file\"; filename=\""
                    + file.getName() + "\"\r\nContent-Type: " + mimeType + "\r\n\r\n").getBytes(UTF8));
            InputStream in = new FileInputStream(file);
            try {
                copy(in, body);
            } finally {
                in.close();
            }
            body.write(("\r\n--" + boundary + "--\r\n").getBytes(UTF8));
            return new String(execute("POST", body.toByteArray(),
                    "multipart/form-data; boundary=" + boundary), UTF8);
        } catch (IOException e) {
            Logger.warn("upload " + url + ": " + e);
            return null;
        }
    }

    private byte[] execute(String method, byte[] data, String contentType) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            conn.setConnectTimeout(connectTimeout);
            conn.setReadTimeout(readTimeout);
            conn.setInstanceFollowRedirects(followRedirects);
            conn.setRequestMethod(method);
            for (Map.Entry<String, String> h : headers.entrySet()) {
                conn.setRequestProperty(h.getKey(), h.getValue());
            }
            if (data != null) {
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", contentType);
                OutputStream out = conn.getOutputStream();
                try {
                    out.write(data);
                } finally {
                    out.close();
                }
            }
            int code = conn.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + code);
            }
            InputStream in = conn.getInputStream();
            try {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                copy(in, body);
                return body.toByteArray();
            } finally {
                in.close();
            }
        } finally {
            conn.disconnect();
        }
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
    }

    /** The params as application/x-www-form-urlencoded text (null values are sent empty). */
    static String encodeForm(Map<String, String> params) throws UnsupportedEncodingException {
        StringBuilder sb = new StringBuilder();
        if (params != null) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                if (sb.length() > 0) {
                    sb.append('&');
                }
                sb.append(URLEncoder.encode(e.getKey(), UTF8)).append('=');
                if (e.getValue() != null) {
                    sb.append(URLEncoder.encode(e.getValue(), UTF8));
                }
            }
        }
        return sb.toString();
    }

    public static String post(String url, Map<String, String> params) {
        return new FeedHttpClient(url).post(params);
    }

    /** Posts and reports to callback (1 with the reply text, 0 on failure) when it is not null. */
    public static String postRequest(String url, Map<String, String> params, TaskCallback callback) {
        String result = post(url, params);
        if (callback != null) {
            callback.onResult(result != null ? 1 : 0, null, result);
        }
        return result;
    }

    /** GETs url; the reply text, or null on failure. */
    public static String get(String url) {
        try {
            return new String(new FeedHttpClient(url).execute("GET", null, null), UTF8);
        } catch (IOException e) {
            Logger.warn("get " + url + ": " + e);
            return null;
        }
    }

    /** GETs url as text; unlike get, a failure throws. */
    public static String download(String url) throws IOException {
        return new String(new FeedHttpClient(url).execute("GET", null, null), UTF8);
    }

    /** GETs url; the reply bytes, empty on failure. */
    public static byte[] downloadBytes(String url) {
        try {
            return new FeedHttpClient(url).request();
        } catch (IOException e) {
            return new byte[0];
        }
    }

    public static String upload(String url, Map<String, String> params, String filePath, String mimeType) {
        return new FeedHttpClient(url).upload(params, filePath, mimeType);
    }
}
