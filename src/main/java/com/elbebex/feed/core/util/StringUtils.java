/*
 * Null-tolerant string helpers for URL scheme and query checks, equality, parsing with defaults,
 * stream reading, map and JSON rendering, and compact count formatting. Most of them return a
 * fallback, such as an empty string or the given default, rather than throwing on null or bad
 * input.
 */
package com.elbebex.feed.core.util;

import android.net.Uri;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

public class StringUtils {

    static DecimalFormat currencyFormat = new DecimalFormat("$#.###");

    public static boolean isHttpUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            String lowerUrl = url.toLowerCase();
            return lowerUrl.startsWith("http://") || lowerUrl.startsWith("https://");
        }
        return false;
    }

    public static String getQueryParam(String url, String key) {
        String param = "";
        if (TextUtils.isEmpty(key)) {
            return param;
        }

        // Returns "" for an empty key, an absent parameter or any parse failure, so the result is
        // never null.
        try {
            Uri uri = Uri.parse(url);
            return toStringSafe(uri.getQueryParameter(key));
        } catch (Throwable ignore) {

        }

        return param;
    }

    public static String toStringSafe(Object o) {
        return o ==null ? "" : String.valueOf(o);
    }

    public static boolean isEqual(String s1, String s2) {
        if (s1 == null) {
            return s2 == null;
        } else {
            return s1.equals(s2);
        }
    }

    public static boolean isEqualIgnoreCase(String s1, String s2) {
        if (s1 == null) {
            return s2 == null;
        } else {
            return s1.equalsIgnoreCase(s2);
        }
    }

    public static int parseIntOrDefault(String s, int defValue) {
        // Empty strings and text that Integer.parseInt rejects, such as "12a" or a value beyond
        // int range, give defValue.
        if (!TextUtils.isEmpty(s)) {
            try {
                int i = Integer.parseInt(s);
                return Integer.valueOf(i);
            } catch (Throwable ignore) {

            }
        }
        return defValue;
    }

    public static double parseDoubleOrDefault(String value, double defValue) {
        if (!TextUtils.isEmpty(value)) {
            try {
                double d = Double.parseDouble(value);
                return Double.valueOf(d);
            } catch (Throwable ignore) {

            }
        }
        return defValue;
    }

    /**
     * Decodes with the platform default charset in 2048-char chunks until read reports no more
     * data. The stream is not closed here, so the caller still owns it.
     */
    public static String readStream(InputStream in) throws IOException {
        InputStreamReader reader = new InputStreamReader(in);
        StringBuilder builder = new StringBuilder();
        BufferedReader buf = new BufferedReader(reader);
        char[] buffers = new char[2048];
        int readCount = buf.read(buffers, 0, buffers.length);
        while (readCount > 0) {
            builder.append(buffers, 0, readCount);
            readCount = buf.read(buffers, 0, buffers.length);
        }
        return builder.toString();
    }

    /**
     * Renders a two-entry map as {a:1;b:2;}, and returns "null" for a null map and "{empty}" for
     * an empty one.
     */
    public static String mapToString(Map<?, ?> map) {
        if (map == null) {
            return "null";
        }

        if (map.isEmpty()) {
            return "{empty}";
        }

        StringBuilder sb = new StringBuilder();
        sb.append("{");
        for (Map.Entry<?, ?> e : map.entrySet()) {
            if (e == null) {
                sb.append("null;");
            } else {
                sb.append(String.valueOf(e.getKey())).append(":").append(String.valueOf(e.getValue())).append(";");
            }
        }
        sb.append("}");
        return sb.toString();
    }

    public static String toJson(HashMap<String, String> header) {
        JSONObject json = new JSONObject(header);
        return json.toString();
    }

    /**
     * Below 10000 the plain number is returned. When the remainder below ten thousand is under
     * 1000, the result is the whole count of ten-thousands with 万, e.g. 20500 gives "2万".
     * Otherwise one decimal place is shown, e.g. 12345 gives "1.2万" and 19999 rounds to "2.0万".
     */
    public static String formatCount(int count) {
        if (count < 10000) {
            return count + "";
        }

        if (count % 10000 < 1000) {
            return String.format(Locale.getDefault(), "%d万", count / 10000);
        }

        float y = ((float)count) / 10000;
        return String.format(Locale.getDefault(), "%.1f万", y);
    }
}
