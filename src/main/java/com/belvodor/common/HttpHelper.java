/*
 * Sends blocking HTTP GET and POST requests with HttpURLConnection and returns the body of a 200
 * response. The public methods encode form parameters with encodeParams and choose the method and
 * content type. All of them then go through request, which writes any body, checks the status,
 * reads the reply through FileUtils.copyStream and disconnects. Text results are decoded as UTF-8,
 * and every failure logs and yields null.
 */
package com.belvodor.common;

import com.belvodor.core.FileUtils;
import com.belvodor.log.Logger;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * Blocking HTTP calls (run them off the main thread). Each returns the response body, or null
 * when the request fails or the server does not answer 200.
 */
public class HttpHelper {
    /**
     * Milliseconds, used for both the connect and the read timeout.
     */
    private static final int TIMEOUT = 30000;

    /** POSTs the parameters as a form (application/x-www-form-urlencoded, UTF-8). */
    public static String post(String url, Map<String, String> params) {
        try {
            byte[] body = post(url, encodeParams(params).getBytes("UTF-8"),
                    "application/x-www-form-urlencoded; charset=UTF-8");
            return body != null ? new String(body, "UTF-8") : null;
        } catch (UnsupportedEncodingException e) {
            Logger.error(e);
            return null;
        }
    }

    /** POSTs raw bytes. */
    public static byte[] post(String url, byte[] data) {
        return post(url, data, "application/octet-stream");
    }

    /** GETs the url with the parameters added to its query. */
    public static String get(String url, Map<String, String> params) {
        String query = encodeParams(params);
        if (query.length() > 0) {
            url = url + (url.indexOf('?') >= 0 ? "&" : "?") + query;
        }
        try {
            byte[] body = request(url, "GET", null, null);
            return body != null ? new String(body, "UTF-8") : null;
        } catch (UnsupportedEncodingException e) {
            Logger.error(e);
            return null;
        }
    }

    private static byte[] post(String url, byte[] data, String contentType) {
        return request(url, "POST", data, contentType);
    }

    private static byte[] request(String url, String method, byte[] data, String contentType) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(TIMEOUT);
            conn.setReadTimeout(TIMEOUT);
            conn.setRequestMethod(method);
            // Only POST passes data, so GET never opens the output stream. A zero-length array
            // still sends an empty body with its content type.
            if (data != null) {
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", contentType);
                OutputStream out = conn.getOutputStream();
                out.write(data);
                out.close();
            }
            int code = conn.getResponseCode();
            // Any other status, other 2xx codes included, counts as failure and its body is not
            // read.
            if (code != HttpURLConnection.HTTP_OK) {
                Logger.warn("http " + code + " " + url);
                return null;
            }
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            // copyStream closes the input stream itself. A read that fails partway gives null
            // rather than a partial body.
            return FileUtils.copyStream(in, body) ? body.toByteArray() : null;
        } catch (IOException e) {
            Logger.error(e);
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    private static String encodeParams(Map<String, String> params) {
        StringBuilder sb = new StringBuilder();
        if (params == null) {
            return "";
        }
        try {
            for (Map.Entry<String, String> e : params.entrySet()) {
                if (sb.length() > 0) {
                    sb.append('&');
                }
                // Keys and values are URL-encoded as UTF-8, so a space becomes '+'. A null value
                // leaves the key with an empty value, e.g. {a="x y", b=null} gives "a=x+y&b=" in
                // the map's iteration order.
                sb.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=');
                if (e.getValue() != null) {
                    sb.append(URLEncoder.encode(e.getValue(), "UTF-8"));
                }
            }
        } catch (UnsupportedEncodingException e) {
            Logger.error(e);
        }
        return sb.toString();
    }
}
