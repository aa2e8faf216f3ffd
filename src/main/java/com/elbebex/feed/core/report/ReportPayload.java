/*
 * Holds one send: the target URL and the form parameters, which are POSTed when non-empty and
 * otherwise replaced by a GET.
 */
package com.elbebex.feed.core.report;

import java.util.HashMap;

/**
 * 上报内容封装类
 */
class ReportPayload {
    public HashMap<String, String> params;
    public String url;
    public boolean realtime = true;
}
