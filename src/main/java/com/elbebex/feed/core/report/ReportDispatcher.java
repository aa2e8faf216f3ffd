/*
 * Queues report payloads on a Handler bound to the main looper, so every message, and every change
 * to pendingReports, runs on the main thread in order. Message 1 starts a ReportSendTask at once,
 * and message 2 parks a payload that could not be sent offline. Message 3 flushes the parked list
 * and re-arms itself every three minutes; the first flush comes six seconds after the handler is
 * created.
 */
package com.elbebex.feed.core.report;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.elbebex.feed.core.channel.ThreadPools;
import com.elbebex.feed.core.util.StringUtils;

import java.util.ArrayList;

/**
 * 处理上报的规则
 */
public class ReportDispatcher {

    private static ArrayList<ReportPayload> pendingReports = new ArrayList<>();

    private static Handler handler = new ReportHandler(Looper.getMainLooper());

    /**
     * 缓存没有网络的上报
     */
    public static void cacheReport(ReportPayload payload) {
        if (payload == null) return;
        // Payloads whose URL fails StringUtils.isHttpUrl are dropped silently, here and in
        // dispatchReport.
        if (!StringUtils.isHttpUrl(payload.url)) return;

        handler.obtainMessage(2, payload).sendToTarget();
    }

    public static void dispatchReport(ReportPayload payload) {
        if (payload == null) return;
        if (!StringUtils.isHttpUrl(payload.url)) return;

        handler.obtainMessage(1, payload).sendToTarget();
    }

    private static class ReportHandler extends Handler {

        public ReportHandler(Looper looper) {
            super(looper);
            sendEmptyMessageDelayed(3, 6 * 1000);
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg == null) return;

            switch (msg.what) {
                case 1:
                    if (msg.obj instanceof ReportPayload) {
                        ReportPayload payload = (ReportPayload) msg.obj;
                        ThreadPools.executeReport(new ReportSendTask(payload));
                    }

                    break;
                case 2:
                    if (msg.obj instanceof ReportPayload) {
                        pendingReports.add((ReportPayload) msg.obj);
                    }

                    break;
                case 3:
                    // A send that finds the network still down calls cacheReport again, so a
                    // payload keeps cycling through this list until it is posted.
                    for (ReportPayload payload : pendingReports) {
                        ThreadPools.executeReport(new ReportSendTask(payload));
                    }
                    pendingReports.clear();

                    //3 分钟检测一次
                    sendEmptyMessageDelayed(3, 3 * 60 * 1000);
                default:
                    break;
            }
        }
    }
}
