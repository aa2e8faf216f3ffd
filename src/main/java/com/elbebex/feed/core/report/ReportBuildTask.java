/*
 * Turns queued ReportItems into outgoing reports on a pool thread, taking them in batches of five.
 * Each item's params get the shared analytics parameters merged in. Batch-enabled items become one
 * JSON object in the batch array, and offline-enabled items are also sent to the SDK by funId.
 * Each non-empty batch array is wrapped in a ReportPayload and handed to ReportDispatcher, which
 * schedules the HTTP send.
 */
package com.elbebex.feed.core.report;

import com.elbebex.feed.core.FeedRequestUtils;
import com.elbebex.feed.core.channel.ThreadPools;
import com.elbebex.feed.core.util.CommonUtils;
import com.elbebex.feed.core.util.FeedLog;
import com.elbebex.feed.core.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

class ReportBuildTask extends ThreadPools.NamedTask {

    private String tag = "ReportBuildTask";
    /**
     * Copied from the constructor arguments, so later changes to the caller's list do not affect
     * this task.
     */
    private ArrayList<ReportItem> items;

    public ReportBuildTask(ReportItem item) {
        super("R-Build");

        items = new ArrayList<>();
        items.add(item);
    }

    public ReportBuildTask(ArrayList<ReportItem> lst) {
        super("R-Build-list");

        items = new ArrayList<>();
        items.addAll(lst);
    }

    @Override
    public void run() {
        if (CommonUtils.isEmpty(items)) return;

        try {
            HashMap<String, String> comParams = FeedRequestUtils.buildAnalyticsParams();
            int size = items.size();

            //每5条打一个包
            int flag = size / 5;
            // This walks flag + 1 batches. With 12 items, flag is 2 and the batches are 0-4, 5-9
            // and 10-11. With 10 items, flag is also 2, so the third batch is empty, its array
            // stays empty and nothing is dispatched for it.
            for (int j = 0; j <= flag; j++) {
                //array 存放一批量的json
                JSONArray array = new JSONArray();
                String url = ReportRouter.DEFAULT_URL;

                for (int i = j * 5; i < size && i < (j + 1) * 5; i++) {
                    ReportItem item = items.get(i);
                    if (item == null) continue;
                    // The last non-null item URL in a batch wins; if no item sets one, the batch
                    // goes to DEFAULT_URL.
                    if (item.getUrl() != null) url = item.getUrl();

                    HashMap<String, String> params = item.getParams();
                    if (params == null) continue;

                    //附加通用参数
                    params.putAll(comParams);
                    // The merge above writes into the item's own map, and common values replace
                    // same-named item values. Items with batching off are left out of the array
                    // but can still go to the SDK below.
                    if (item.isBatchEnabled()) {
                        array.put(new JSONObject(params));
                    }

                    if (item.isOfflineEnabled()) {
                        try {
                            String funId = (String) params.get("funId");
                            if (funId == null) {
                                funId = (String) params.get("funId");
                            }
                            // A missing funId passes null as the event id. Any Throwable from the
                            // SDK is logged, so the rest of the batch still runs.
                            AnalyticsReporter.getInstance().onSDKEvent(funId, params);
                        } catch (Throwable e) {
                            FeedLog.error("report offline:" + e);
                        }
                    }

                    if (CommonUtils.isDebugMode()) {
                        StringBuilder sb = new StringBuilder();
                        sb.append("report: ");
                        sb.append(params.get("funId"));
                        sb.append("-->");
                        sb.append(StringUtils.mapToString(params));
                        FeedLog.debug(tag, sb.toString());
                    }
                }

                // Each batch becomes one payload whose msg is the JSON array text, sent to the URL
                // the router stored in its items.
                if (array.length() > 0) {
                    ReportPayload payload = new ReportPayload();
                    HashMap<String, String> data = new HashMap<>();
                    data.put("msg", array.toString());
                    payload.params = data;
                    payload.url = url;
                    ReportDispatcher.dispatchReport(payload);
                }
            }
        } catch (Throwable e) {
            // A failure here abandons the remaining batches of this task.
            FeedLog.error("buildReport:" + e);
        }
    }
}
