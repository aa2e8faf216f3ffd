package com.elbebex.browser;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The report infos of the open browser pages, by the hash of their news id (or URL).
 */
public class BrowserReportRegistry {
    private static final Map<Integer, BrowserReportInfo> reports = new ConcurrentHashMap<>();

    public static void register(int hashcode, BrowserReportInfo info) {
        reports.put(hashcode, info);
    }

    public static BrowserReportInfo get(int hashcode) {
        return reports.get(hashcode);
    }

    static void clear() {
        reports.clear();
    }
}
