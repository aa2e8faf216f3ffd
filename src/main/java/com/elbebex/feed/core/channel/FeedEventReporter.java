/*
 * Collects feed, tab, video and download events and turns them into tracking-URL requests and
 * analytics records. A lazily created singleton owns one HandlerThread. The post and onEvent
 * methods wrap their argument in a Message whose what code picks a handler method: 1 for a native
 * load-more URL, 2 for a plain load-more URL, 3 for a raw URL, 4 for item detail actions and 5 for
 * tab actions. Those handler methods run one at a time on that thread. The constructor also
 * installs a global video-player listener that reports play, pause, progress and error events; it
 * queues tracking URLs through the same handler and sends analytics records directly. Show records
 * can wait in pendingEvents and pendingMaps until a detail event with action 0 flushes them, and
 * download times kept in multi-process preferences are later joined by buildDownKey.
 */
package com.elbebex.feed.core.channel;

import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;

import com.belvodor.util.DeviceInfo;
import com.belvodor.util.PrefsHelper;
import com.belvodor.app.AppInfo;
import com.belvodor.log.Logger;
import com.elbebex.feed.core.FeedRequestUtils;
import com.elbebex.feed.core.config.SettingsStore;
import com.elbebex.feed.core.layout.ApkUtils;
import com.elbebex.feed.core.model.AdEvent;
import com.elbebex.feed.core.model.ChannelItem;
import com.elbebex.feed.core.model.FeedActionEvent;
import com.elbebex.feed.core.model.FeedEvent;
import com.elbebex.feed.core.model.FeedGroup;
import com.elbebex.feed.core.model.FeedItemModel;
import com.elbebex.feed.core.model.LoadMoreEvent;
import com.elbebex.feed.core.model.TabEvent;
import com.elbebex.feed.core.report.AnalyticsReporter;
import com.elbebex.feed.core.report.ReportRouter;
import com.elbebex.feed.core.task.ContentFetchTask;
import com.elbebex.feed.core.util.StringUtils;
import com.elbebex.feed.ui.TagUtils;
import com.elbebex.feed.video.JCVideoPlayer;
import com.elbebex.feed.video.PlayerEventListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Work for the post and onEvent methods runs on its own worker thread; the video listener,
 * onInterfaceDcEvent and buildDownKey do their work on whatever thread calls them.
 */
public class FeedEventReporter {

    /**
     * Set on the first getInstance call and never reset, so the worker thread and the player
     * listener created with it stay for as long as the class is loaded.
     */
    private static FeedEventReporter instance = null;

    /**
     * Bound to workerThread's looper; every post method sends to it, so all handler work runs in
     * send order on that one thread.
     */
    private Handler handler;

    /**
     * Named "feeddc" and started in the constructor before the handler is built, because
     * HandlerThread.getLooper returns null for a thread that has not been started.
     */
    private HandlerThread workerThread;

    /**
     * Building the instance starts the worker thread, wires the message dispatch and replaces the
     * player's global user-action listener, so video reporting begins only once getInstance has
     * been called.
     */
    private FeedEventReporter() {
        workerThread = new HandlerThread("feeddc");
        workerThread.start();
        handler = new Handler(workerThread.getLooper(), new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                // Maps each what code to its handler, and a code not listed here is dropped. The
                // obj cast must match the code, which the post methods arrange by pairing each
                // code with one argument type.
                switch (msg.what) {
                    case 1:
                        reportNativeEvent((LoadMoreEvent) msg.obj);
                        break;
                    case 2:
                        reportWebEvent((LoadMoreEvent) msg.obj);
                        break;
                    case 3:
                        sendUrl((String) msg.obj);
                        break;
                    case 4:
                        reportDetailEvents((FeedActionEvent) msg.obj);
                        break;
                    case 5:
                        reportBatch((TabEvent) msg.obj);
                        break;
                }
                // Returning false lets the Handler also run its own handleMessage, which does
                // nothing for a plain Handler built this way.
                return false;
            }
        });

        // setJcUserAction is static, so this one listener serves every player. Callbacks arrive on
        // whatever thread the player calls from, not the worker thread; only the tracking-URL
        // sends are queued.
        JCVideoPlayer.setJcUserAction(new PlayerEventListener() {
            @Override
            public void onEvent(int type, String url, int screen, String uuid, long playTime,
                                float danmakuTime, float duration, int code, boolean icon, HashMap<String, String> params,
                                Object... objects) {
                // The caller must pass the FeedItemModel as the first extra object; a missing or
                // different object fails with an exception here.
                FeedItemModel item = (FeedItemModel) objects[0];
                // The tab id is optional: it is used only when a second extra object is a String,
                // otherwise it is empty.
                String tabId = objects.length > 1 && (objects[1] instanceof String) ? (String) objects[1] : "";
                // Video reports get the tab id as their source, or "1" when there is none, while
                // the analytics maps below add tabId only when it is non-empty.
                String source = TextUtils.isEmpty(tabId) ? "1" : tabId;
                HashMap<String, String> data = new HashMap<>();
                HashMap<String, String> ext = new HashMap<>();
                // Each case handles one player event type; a type with no case here produces no
                // report.
                switch (type) {
                    case 3: {
                        // Only feed type 108 sends pause tracking URLs, taken from the item's type
                        // 8 actions. For example, playTime 12500 gives the suffix
                        // "&vstat=2&vtime=12", which is appended to each non-empty URL, run
                        // through fillClickPosition and queued as a what 3 message.
                        if (item.getFeedType() == 108) {
                            List<AdEvent> startActions = item.getActionsFor(8);
                            if (startActions != null && startActions.size() > 0) {
                                String message = "&vstat=2&vtime=%d";
                                String args = String.format(Locale.US, message, playTime / 1000);
                                for (AdEvent action : startActions) {
                                    if (!TextUtils.isEmpty(action.getUrl())) {
                                        getInstance().onEvent(ApkUtils.fillClickPosition(action.getUrl() + args, item));
                                    }
                                }
                            }
                        }
                        // In every record, pageNo carries getPageNo and pos carries
                        // getPosition. The wkpNo and wkpIndex pair and the native branch use the
                        // same two values.
                        data.put("dataType", String.valueOf(item.getDataType()));
                        data.put("id", item.getFeedId());
                        data.put("pageNo", String.valueOf(item.getPageNo()));
                        data.put("pos", String.valueOf(item.getPosition()));
                        data.put("template", String.valueOf(item.getFeedType()));
                        data.put("fv", String.valueOf(1029));
                        if (!TextUtils.isEmpty(tabId)) {
                            data.put("tabId", tabId);
                        }
                        AnalyticsReporter.getInstance().onEvent("dvpau", new JSONObject(data).toString());
                        // Screen 4 or 5, or a pinned or recommended item, counts as "detail";
                        // anything else is "lizard".
                        String screenSource = screen == 4 || screen == 5 || item.isPinnedOrRecommended() ? "detail" : "lizard";
                        // The duration float is scaled by 100 and truncated, so 0.375 is sent as
                        // 37.
                        DcReport.reportVideoPause(screenSource, source, item, (int) (100.0F * duration));
                        break;
                    }
                    case 4: {
                        // Replay uses the pause logic with the item's type 7 actions and vstat=1,
                        // again only for feed type 108.
                        if (item.getFeedType() == 108) {
                            List<AdEvent> startActions = item.getActionsFor(7);
                            if (startActions != null && startActions.size() > 0) {
                                String message = "&vstat=1&vtime=%d";
                                String args = String.format(Locale.getDefault(), message, playTime / 1000);
                                for (AdEvent action : startActions) {
                                    if (!TextUtils.isEmpty(action.getUrl())) {
                                        getInstance().onEvent(ApkUtils.fillClickPosition(action.getUrl() + args, item));
                                    }
                                }
                            }
                        }
                        data.put("dataType", String.valueOf(item.getDataType()));
                        data.put("id", item.getFeedId());
                        data.put("pageNo", String.valueOf(item.getPageNo()));
                        data.put("pos", String.valueOf(item.getPosition()));
                        data.put("template", String.valueOf(item.getFeedType()));
                        data.put("fv", String.valueOf(1029));
                        if (!TextUtils.isEmpty(tabId)) {
                            data.put("tabId", tabId);
                        }
                        AnalyticsReporter.getInstance().onEvent("dvrep", new JSONObject(data).toString());
                        String screenSource = screen == 4 || screen == 5 || item.isPinnedOrRecommended() ? "detail" : "lizard";
                        // The last argument repeats the pinned or recommended flag already used
                        // for screenSource.
                        DcReport.reportVideoReplay(screenSource, source, item, item.isPinnedOrRecommended());
                        break;
                    }
                    case 6:
                    case 17: {
                        // Types 6 and 17 share one throttle: an event within 2000 ms of the last
                        // accepted one returns before any URL or record is sent. lastProgressTime
                        // starts at 0, so the first event always passes.
                        long currentTime = System.currentTimeMillis();
                        // report at most once every two seconds
                        if (currentTime - lastProgressTime < 2000) {
                            return;
                        }
                        lastProgressTime = currentTime;
                        // Unlike pause, these type 8 actions are sent for every feed type.
                        List<AdEvent> startActions = item.getActionsFor(8);
                        if (startActions != null && startActions.size() > 0) {
                            // The suffix is built as uuid then vtime and only then prefixed with
                            // vstat, so uuid "ab" and playTime 4200 give
                            // "&vstat=3&uuid=ab&vtime=4".
                            String args = "&uuid=" + uuid;
                            args += "&vtime=" + playTime / 1000;
                            args = "&vstat=3" + args;
                            for (AdEvent action : startActions) {
                                if (!TextUtils.isEmpty(action.getUrl())) {
                                    getInstance().onEvent(ApkUtils.fillClickPosition(action.getUrl() + args, item));
                                }
                            }
                        }
                        data.put("dataType", String.valueOf(item.getDataType()));
                        data.put("id", item.getFeedId());
                        data.put("pageNo", String.valueOf(item.getPageNo()));
                        data.put("pos", String.valueOf(item.getPosition()));
                        data.put("template", String.valueOf(item.getFeedType()));
                        data.put("fv", String.valueOf(1029));
                        data.put("time", String.valueOf(playTime));
                        if (!TextUtils.isEmpty(tabId)) {
                            data.put("tabId", tabId);
                        }
                        AnalyticsReporter.getInstance().onEvent("dvstp", new JSONObject(data).toString());
                        // Here a pinned or recommended item is "nemo", and that is checked before
                        // the screen; screens 4 and 5 are "detail".
                        String screenSource = item.isPinnedOrRecommended() ? "nemo" : (screen == 4 || screen == 5) ? "detail" : "lizard";
                        // The cast binds to danmakuTime before the multiply, so 2.7 is truncated
                        // to 2 and adds 2000 to the stored video time.
                        SettingsStore.getInstance().addVideoTime((int) danmakuTime * 1000L);
                        DcReport.reportVideoOver(screenSource, source, item, (int) danmakuTime, (int) (100.0F * duration), icon, params);
                        break;
                    }
                    case 7: {
                        data.put("dataType", String.valueOf(item.getDataType()));
                        data.put("id", item.getFeedId());
                        data.put("pageNo", String.valueOf(item.getPageNo()));
                        data.put("pos", String.valueOf(item.getPosition()));
                        data.put("template", String.valueOf(item.getFeedType()));
                        data.put("fv", String.valueOf(1029));
                        if (!TextUtils.isEmpty(tabId)) {
                            data.put("tabId", tabId);
                        }
                        AnalyticsReporter.getInstance().onEvent("dvfscr1", new JSONObject(data).toString());
                        // Entering full screen treats only screen 4 as detail.
                        String screenSource = screen == 4 || item.isPinnedOrRecommended() ? "detail" : "lizard";
                        DcReport.reportVideoFullScreen(screenSource, source, item);
                        break;
                    }
                    case 8: {
                        data.put("dataType", String.valueOf(item.getDataType()));
                        data.put("id", item.getFeedId());
                        data.put("pageNo", String.valueOf(item.getPageNo()));
                        data.put("pos", String.valueOf(item.getPosition()));
                        data.put("template", String.valueOf(item.getFeedType()));
                        data.put("fv", String.valueOf(1029));
                        if (!TextUtils.isEmpty(tabId)) {
                            data.put("tabId", tabId);
                        }
                        AnalyticsReporter.getInstance().onEvent("dvfscr0", new JSONObject(data).toString());
                        // Leaving full screen treats only screen 5 as detail.
                        String screenSource = screen == 5 || item.isPinnedOrRecommended() ? "detail" : "lizard";
                        DcReport.reportVideoMiniScreen(screenSource, source, item);
                        break;
                    }
                    case 13: {
                        data.put("dataType", String.valueOf(item.getDataType()));
                        data.put("id", item.getFeedId());
                        data.put("pageNo", String.valueOf(item.getPageNo()));
                        data.put("pos", String.valueOf(item.getPosition()));
                        data.put("template", String.valueOf(item.getFeedType()));
                        data.put("fv", String.valueOf(1029));
                        if (!TextUtils.isEmpty(tabId)) {
                            data.put("tabId", tabId);
                        }
                        // The dvplay1 record is sent before the screen checks, so it still goes
                        // out when the not-visible branch below returns early.
                        AnalyticsReporter.getInstance().onEvent("dvplay1", new JSONObject(data).toString());
                        String screenSource;
                        if (item.isPinnedOrRecommended()) {
                            screenSource = "nemo";
                        } else if (screen != 4 && screen != 5) {
                            screenSource = "lizard";
                        } else if (!item.isVisible()) {
                            return;
                        } else {
                            screenSource = "detail";
                        }
                        DcReport.reportVideoClick(screenSource, source, item, "");
                        break;
                    }
                    case 14: {
                        data.put("dataType", String.valueOf(item.getDataType()));
                        data.put("id", item.getFeedId());
                        data.put("pageNo", String.valueOf(item.getPageNo()));
                        data.put("pos", String.valueOf(item.getPosition()));
                        data.put("template", String.valueOf(item.getFeedType()));
                        data.put("fv", String.valueOf(1029));
                        if (!TextUtils.isEmpty(tabId)) {
                            data.put("tabId", tabId);
                        }
                        // Drag events produce only this analytics record.
                        AnalyticsReporter.getInstance().onEvent("dvdrag", new JSONObject(data).toString());
                        break;
                    }
                    case 15: {
                        // Error tracking URLs go out only for feed type 114, using type 8 actions
                        // with "&status=playerror" after uuid and vtime. The player's code is
                        // added as errCd for every item.
                        if (item.getFeedType() == 114) {
                            List<AdEvent> startActions = item.getActionsFor(8);
                            if (startActions != null && startActions.size() > 0) {
                                String args = "&uuid=" + uuid;
                                    args += "&vtime=" + playTime / 1000;
                                    args += "&status=playerror";
                                for (AdEvent action : startActions) {
                                    if (!TextUtils.isEmpty(action.getUrl())) {
                                        getInstance().onEvent(ApkUtils.fillClickPosition(action.getUrl() + args, item));
                                    }
                                }
                            }
                        }
                        data.put("dataType", String.valueOf(item.getDataType()));
                        data.put("id", item.getFeedId());
                        data.put("pageNo", String.valueOf(item.getPageNo()));
                        data.put("pos", String.valueOf(item.getPosition()));
                        data.put("template", String.valueOf(item.getFeedType()));
                        data.put("fv", String.valueOf(1029));
                        data.put("errCd", String.valueOf(code));
                        if (!TextUtils.isEmpty(tabId)) {
                            data.put("tabId", tabId);
                        }
                        AnalyticsReporter.getInstance().onEvent("dvplay0", new JSONObject(data).toString());
                        String screenSource = item.isPinnedOrRecommended() ? "nemo" : (screen == 4 || screen == 5) ? "detail" : "lizard";
                        DcReport.reportVideoPlayFail(screenSource, source, item, (int) (100.0F * duration), params);
                        break;
                    }
                    case 16: {
                        // Cases 16, 18 and 19 send only the video report, with no analytics
                        // record; 18 and 19 pass the player's code through.
                        String screenSource = screen == 4 || screen == 5 ? "detail" : "lizard";
                        DcReport.reportVideoPlayDetail(screenSource, source, item, icon);
                        break;
                    }
                    case 18: {
                        String screenSource = screen == 4 || screen == 5 ? "detail" : "lizard";
                        DcReport.reportVideoForward(screenSource, source, item, code);
                        break;
                    }
                    case 19: {
                        String screenSource = screen == 4 || screen == 5 ? "detail" : "lizard";
                        DcReport.reportVideoBackward(screenSource, source, item, code);
                        break;
                    }
                    case 21: {
                        // Play start uses type 7 actions for every feed type: feed type 108 gets
                        // "&vstat=1&vtime=N", and any other type gets "&uuid=" plus the uuid.
                        List<AdEvent> startActions = item.getActionsFor(7);
                        if (startActions != null && startActions.size() > 0) {
                            String args = "";
                            if (item.getFeedType() == 108) {
                                String message = "&vstat=1&vtime=%d";
                                args += String.format(Locale.getDefault(), message, playTime / 1000);
                            } else {
                                args += "&uuid=" + uuid;
                            }
                            for (AdEvent action : startActions) {
                                if (!TextUtils.isEmpty(action.getUrl())) {
                                    getInstance().onEvent(ApkUtils.fillClickPosition(action.getUrl() + args, item));
                                }
                            }
                        }
                        data.put("dataType", String.valueOf(item.getDataType()));
                        data.put("id", item.getFeedId());
                        data.put("pageNo", String.valueOf(item.getPageNo()));
                        data.put("pos", String.valueOf(item.getPosition()));
                        data.put("template", String.valueOf(item.getFeedType()));
                        data.put("fv", String.valueOf(1029));
                        if (!TextUtils.isEmpty(tabId)) {
                            data.put("tabId", tabId);
                        }
                        // Unlike the other player records, dvsta also carries source, with nemo
                        // taking precedence over the screen.
                        if (item.isPinnedOrRecommended()) {
                            data.put("source", "nemo");
                        } else if (screen == 4 || screen == 5) {
                            data.put("source", "detail");
                        } else {
                            data.put("source", "lizard");
                        }
                        AnalyticsReporter.getInstance().onEvent("dvsta", new JSONObject(data).toString());
                        // Also queues the loadNewsTime native URL and sends a dnfccli value record
                        // for this item.
                        reportLoadTime(item, tabId);
                        // The play report is sent only for screens 0, 1 and 4, so screen 5 still
                        // gets the dvsta record above but no video play report.
                        if (screen == 1 || screen == 0 || screen == 4) {
                            String screenSource = item.isPinnedOrRecommended() ? "nemo" : "lizard";
                            DcReport.reportVideoPlay(screenSource, source, item);
                        }
                        break;
                    }
                }
            }
        });
    }

    /**
     * Lazily creates the instance on the first call; later calls return the same object.
     */
    public static FeedEventReporter getInstance() {
        if (instance == null) {
            instance = new FeedEventReporter();
        }
        return instance;
    }

    /**
     * Builds the query string added after the feed report URL. It starts with "?v=", so callers
     * append it directly to the base URL and put their own "&" parameters after it. Only ssid and
     * bssid are URI-encoded, and a missing header value is written as the text "null". _t is the
     * current time in milliseconds. If getBaseHeaders or any later step throws, the error is
     * logged and whatever was built so far is returned, possibly an empty string.
     */
    private static String buildCommonParams() {
        StringBuilder builder = new StringBuilder();
        try {
            HashMap<String, String> data = FeedRequestUtils.getBaseHeaders();
            builder.append("?v=").append(data.get("verCode"));
            builder.append("&a=").append(data.get("appId"));
            builder.append("&c=").append(data.get("chanId"));
            builder.append("&u=").append(data.get("uhid"));
            builder.append("&d=").append(data.get("dhid"));
            builder.append("&ssid=").append(Uri.encode(data.get("capSsid")));
            builder.append("&bssid=").append(Uri.encode(data.get("capBssid")));
            builder.append("&_t=").append(System.currentTimeMillis());
        } catch (Exception e) {
            Logger.error(e);
        }

        return builder.toString();
    }

    /**
     * Queues one what 3 message per non-empty URL, in list order; a null or empty list does
     * nothing.
     */
    public void postUrls(List<String> urls) {
        if (urls != null && urls.size() > 0) {
            for (int i = 0; i < urls.size(); i++) {
                String url = urls.get(i);
                if (!TextUtils.isEmpty(url)) {
                    Message msg = new Message();
                    msg.what = 3;
                    msg.obj = url;
                    handler.sendMessage(msg);
                }
            }
        }
    }

    /**
     * Queues a single URL as what 3 without checking it for null or empty.
     */
    public void onEvent(String url) {
        Message msg = new Message();
        msg.what = 3;
        msg.obj = url;
        handler.sendMessage(msg);
    }

    /**
     * what 1 dispatches to reportNativeEvent, whose f parameter gets the "feednative_" prefix.
     */
    public void onEvent(LoadMoreEvent event) {
        Message msg = new Message();
        msg.what = 1;
        msg.obj = event;
        handler.sendMessage(msg);
    }

    /**
     * Sends what 2, which dispatches to reportWebEvent, so f carries the feature name without the
     * "feednative_" prefix.
     */
    public void postNativeEvent(LoadMoreEvent event) {
        Message msg = new Message();
        msg.what = 2;
        msg.obj = event;
        handler.sendMessage(msg);
    }

    /**
     * what 4: the event is handled later by reportDetailEvents on the worker thread.
     */
    public void postDetailEvent(FeedActionEvent event) {
        Message msg = new Message();
        msg.what = 4;
        msg.obj = event;
        handler.sendMessage(msg);
    }

    /**
     * what 5: the event is handled later by reportBatch on the worker thread.
     */
    public void postBatchEvent(TabEvent event) {
        Message msg = new Message();
        msg.what = 5;
        msg.obj = event;
        handler.sendMessage(msg);
    }

    /**
     * Runs on the worker thread but only starts a ContentFetchTask on the executor from
     * ThreadPools.getPool(5), where the request itself happens.
     */
    private void sendUrl(String url) {
        new ContentFetchTask(url).executeOnExecutor(ThreadPools.getPool(5), new String[0]);
    }

    /**
     * Same as sendUrl, except that fillClickPosition first fills the URL from the item when one is
     * given; a null item leaves the URL unchanged.
     */
    private void sendUrlWithPage(String url, FeedItemModel item) {
        String vUrl = url;
        if (item != null) {
            vUrl = ApkUtils.fillClickPosition(vUrl, item);
        }
        new ContentFetchTask(vUrl).executeOnExecutor(ThreadPools.getPool(5), new String[0]);
    }

    private void reportNativeEvent(LoadMoreEvent event) {
        reportNativeUrl(event.feature, event.branch, event.tabId);
    }

    /**
     * For example, feature "adload", branch "wkadsys_s" and tab "t1" end the URL with
     * "&f=feednative_adload&b=wkadsys_s&t=t1". The three values are inserted with %s as they are,
     * not URI-encoded, and a null value becomes "null".
     */
    private void reportNativeUrl(String feature, String branch, String tabId) {
        String url = FeedRequestUtils.getFeedRdUrl() + buildCommonParams() + String.format(Locale.getDefault(), "&f=feednative_%s&b=%s&t=%s", feature, branch, tabId);
        new FeedDownloadTask(url).executeOnExecutor(ThreadPools.getPool(5), new String[0]);
    }

    private void reportWebEvent(LoadMoreEvent event) {
        reportUrl(event.feature, event.branch, event.tabId);
    }

    /**
     * Builds the same URL as reportNativeUrl, except that f carries the feature without the
     * "feednative_" prefix.
     */
    private void reportUrl(String feature, String branch, String tabId) {
        String url = FeedRequestUtils.getFeedRdUrl() + buildCommonParams() + String.format(Locale.getDefault(), "&f=%s&b=%s&t=%s", feature, branch, tabId);
        new FeedDownloadTask(url).executeOnExecutor(ThreadPools.getPool(5), new String[0]);
    }

    /**
     * Handles tab events. A non-empty channel list wins over the single channel, and nothing
     * happens when neither supplies one. params.type picks which channel actions are fired and
     * which record is sent, and a type outside 1 to 4 sends nothing. sendUrl is called directly
     * because this already runs on the worker thread.
     */
    private void reportBatch(TabEvent params) {
        if (params == null) {
            Logger.debug("params is null");
            return;
        }
        ArrayList<ChannelItem> items = new ArrayList<>();
        if (params.channels != null && params.channels.size() > 0) {
            items.addAll(params.channels);
        } else if (params.channel != null) {
            items.add(params.channel);
        }
        if (items.size() == 0) {
            return;
        }

        if (params.type == 1) {
            // Location is read once and shared by every channel in the batch.
            String longi = ApkUtils.getLongitude();
            String lati = ApkUtils.getLatitude();
            for (ChannelItem channel : items) {
                // Type 1 fires each channel's type 1 action URLs and sends one dtbld record per
                // channel.
                List<AdEvent> actions = channel.getActions(1);
                if (actions != null && actions.size() > 0) {
                    for (AdEvent action : actions) {
                        String url = action.getUrl();
                        if (!TextUtils.isEmpty(url)) {
                            sendUrl(url);
                        }
                    }
                }

                HashMap<String, String> data = new HashMap<>();
                data.put("tabId", channel.getId());
                data.put("longi", longi);
                data.put("lati", lati);
                data.put("verCode", String.valueOf(DeviceInfo.getAppVersionCode(AppInfo.getAppContext())));
                data.put("chanId", FeedRequestUtils.getDeviceModel(AppInfo.getAppContext()));
                AnalyticsReporter.getInstance().onEvent("dtbld", new JSONObject(data).toString());
            }
        } else if (params.type == 2) {
            for (ChannelItem channel : items) {
                // Type 2 fires type 2 actions and sends one dtshow record per channel, carrying
                // the Android id instead of location.
                List<AdEvent> actions = channel.getActions(2);
                if (actions != null && actions.size() > 0) {
                    for (AdEvent action : actions) {
                        String url = action.getUrl();
                        if (!TextUtils.isEmpty(url)) {
                            sendUrl(url);
                        }
                    }
                }

                HashMap<String, String> data = new HashMap<>();
                data.put("tabId", channel.getId());
                data.put("verCode", String.valueOf(DeviceInfo.getAppVersionCode(AppInfo.getAppContext())));
                data.put("chanId", FeedRequestUtils.getDeviceModel(AppInfo.getAppContext()));
                data.put("aid", ApkUtils.getAndroidId(AppInfo.getAppContext()));
                AnalyticsReporter.getInstance().onEvent("dtshow", new JSONObject(data).toString());
            }
        } else if (params.type == 3) {
            for (ChannelItem channel : items) {
                // Type 3 fires type 3 actions and sends a dtabcli record with type "c", wrapped in
                // a one-element array under 005088.
                List<AdEvent> actions = channel.getActions(3);
                if (actions != null && actions.size() > 0) {
                    for (AdEvent action : actions) {
                        String url = action.getUrl();
                        if (!TextUtils.isEmpty(url)) {
                            sendUrl(url);
                        }
                    }
                }

                HashMap<String, String> data = new HashMap<>();
                data.put("id", channel.getId());
                data.put("pos", String.valueOf(channel.getPosition()));
                data.put("type", "c");
                // The red dot value is reported once and then cleared on the channel, so a later
                // click of the same channel omits notice.
                if (channel.getRedDotValue() != null) {
                    data.put("notice", channel.getRedDotValue());
                    channel.setRedDotValue(null);
                }
                data.put("verCode", String.valueOf(DeviceInfo.getAppVersionCode(AppInfo.getAppContext())));
                data.put("chanId", FeedRequestUtils.getDeviceModel(AppInfo.getAppContext()));
                data.put("aid", ApkUtils.getAndroidId(AppInfo.getAppContext()));
                // The flat map is serialized first and becomes the ext string of an outer record
                // holding funId, ext and cts; data is cleared so it can hold that outer record.
                String ext = new JSONObject(data).toString();
                data.clear();
                data.put("funId", "dtabcli");
                data.put("ext", ext);
                data.put("cts", String.valueOf(System.currentTimeMillis()));
                AnalyticsReporter.getInstance().onArrayEvent("005088", new JSONArray().put(new JSONObject(data)));
            }
        } else if (params.type == 4) {
            for (ChannelItem channel : items) {
                // Type 4 fires the same type 3 actions as type 3; only the record's type value
                // differs, "s" instead of "c".
                List<AdEvent> actions = channel.getActions(3);
                if (actions != null && actions.size() > 0) {
                    for (AdEvent action : actions) {
                        String url = action.getUrl();
                        if (!TextUtils.isEmpty(url)) {
                            sendUrl(url);
                        }
                    }
                }

                HashMap<String, String> data = new HashMap<>();
                data.put("id", channel.getId());
                data.put("pos", String.valueOf(channel.getPosition()));
                data.put("type", "s");
                if (channel.getRedDotValue() != null) {
                    data.put("notice", channel.getRedDotValue());
                    channel.setRedDotValue(null);
                }
                data.put("verCode", String.valueOf(DeviceInfo.getAppVersionCode(AppInfo.getAppContext())));
                data.put("chanId", FeedRequestUtils.getDeviceModel(AppInfo.getAppContext()));
                data.put("aid", ApkUtils.getAndroidId(AppInfo.getAppContext()));
                String ext = new JSONObject(data).toString();
                data.clear();
                data.put("funId", "dtabcli");
                data.put("ext", ext);
                data.put("cts", String.valueOf(System.currentTimeMillis()));
                AnalyticsReporter.getInstance().onArrayEvent("005088", new JSONArray().put(new JSONObject(data)));
            }
        }
    }

    /**
     * Dispatches one detail event by params.action. Each branch fires the item's action URLs for
     * that action and, for some actions, sends or buffers records. Action 0 is a flush and needs
     * no items, while any other action with no items returns at once. Items come from the list
     * when it is non-empty, else from the single item.
     */
    private void reportDetailEvents(FeedActionEvent params) {
        if (params == null) {
            Logger.debug("params is null");
            return;
        }
        ArrayList<FeedItemModel> items = new ArrayList<>();
        if (params.items != null && params.items.size() > 0) {
            items.addAll(params.items);
        } else if (params.item != null) {
            items.add(params.item);
        }
        if (params.action != 0 && items.size() == 0) {
            return;
        }
        if (params.action == 1) {
            JSONArray array = new JSONArray();
            for (FeedItemModel item : items) {
                // Load events skip items that are not displayable and those with a feed type below
                // 100.
                if (!item.isDisplayable() || item.getFeedType() < 100) {
                    continue;
                }
                // Data type 2 items also send a native adload URL whose branch is "wkadsys", plus
                // "_" and the feed id when present, so feed id "s" gives b=wkadsys_s.
                if (item.getDataType() == 2) {
                    String sub0 = "wkadsys";
                    if (!TextUtils.isEmpty(item.getFeedId())) {
                        sub0 += ("_" + item.getFeedId());
                    }
                    reportNativeUrl("adload", sub0, params.tabId);
                }
                // The actions here and the record's id below are both looked up with params.index.
                List<AdEvent> actions = item.collectActions(1, params.index);
                if (actions != null && actions.size() > 0) {
                    String url;
                    for (AdEvent action : actions) {
                        url = action.getUrl();
                        if (!TextUtils.isEmpty(url)) {
                            // wkpNo and wkpIndex are added only when the action asks for page data
                            // and the URL does not already carry wkpNo. The separator follows any
                            // existing "?". For example, "x?a=1" with pageNo 2 and position 5
                            // becomes "x?a=1&wkpNo=2&wkpIndex=5".
                            sendUrlWithPage(action.isAppendPage() && !url.contains(
                                            "wkpNo") ?
                                            (url.contains("?") ?
                                                    url + "&wkpNo="
                                                            + item.getPageNo() + "&wkpIndex=" + item.getPosition() :
                                                    url + "?wkpNo="
                                                            + item.getPageNo() + "&wkpIndex=" + item.getPosition()) :
                                            url,
                                    item);
                        }
                    }
                }
                // removeActions(1) is called only after all load URLs for the item have been
                // queued.
                item.removeActions(1);
                HashMap<String, String> data = new HashMap<>();
                data.put("dataType", String.valueOf(item.getDataType()));
                data.put("id", item.getFeedIdAt(params.index));
                data.put("pageNo", String.valueOf(item.getPageNo()));
                data.put("pos", String.valueOf(item.getPosition()));
                data.put("template", String.valueOf(item.getFeedType()));
                data.put("fv", String.valueOf(1029));
                data.put("tabId", params.tabId);
                if (!TextUtils.isEmpty(item.getToken())) {
                    data.put("tk", item.getToken());
                }
                data.put("verCode", String.valueOf(DeviceInfo.getAppVersionCode(AppInfo.getAppContext())));
                data.put("chanId", FeedRequestUtils.getDeviceModel(AppInfo.getAppContext()));
                // An item with a non-zero tab index gets a nested ext of {"dy":"1"} inside the
                // inner record, and that inner record then becomes the outer record's ext string.
                if (item.getTabIndex() != 0) {
                    HashMap<String, String> ext = new HashMap<>();
                    ext.put("dy", String.valueOf(1));
                    data.put("ext", new JSONObject(ext).toString());
                }

                String ext = new JSONObject(data).toString();
                data.clear();
                data.put("funId", "dnfcld");
                data.put("ext", ext);
                data.put("cts", String.valueOf(System.currentTimeMillis()));
                array.put(new JSONObject(data));
            }
            // Load records go out together as one array through onArrayEventAlt, and only when at
            // least one item passed the filter.
            if (array.length() > 0) {
                AnalyticsReporter.getInstance().onArrayEventAlt("005088", array);
            }
        } else if (params.action == 2) {
            for (FeedItemModel item : items) {
                // Show events skip non-displayable items but, unlike load, accept any feed type.
                if (!item.isDisplayable()) {
                    continue;
                }

                List<AdEvent> actions = item.collectActions(2, params.index);
                if (actions != null && actions.size() > 0) {
                    for (AdEvent action : actions) {
                        String url = action.getUrl();
                        if (!TextUtils.isEmpty(url)) {
                            String args = "";
                            // Page 1 gets the first-page
                            // params and any other page gets the next-page params. These are
                            // appended before the wkpNo check, so params that already contain
                            // wkpNo suppress the page suffix.
                            if (item.getPageNo() == 1 && !TextUtils.isEmpty(action.getFirstPageParams())) {
                                args = url.contains("?") ? ("&" + action.getFirstPageParams()) : ("?" + action.getFirstPageParams());
                            } else if (item.getPageNo() != 1 && !TextUtils.isEmpty(action.getNextPageParams())) {
                                args = url.contains("?") ? ("&" + action.getNextPageParams()) : ("?" + action.getNextPageParams());
                            }

                            // For example, url "x?a=1", page 1 and first-page params "f=1" give
                            // "x?a=1&f=1", after which wkpNo and wkpIndex follow if the action
                            // asks for them.
                            url += args;
                            sendUrlWithPage(action.isAppendPage() && !url.contains(
                                            "wkpNo") ?
                                            (url.contains("?") ?
                                                    url + "&wkpNo="
                                                            + item.getPageNo() + "&wkpIndex=" + item.getPosition() :
                                                    url + "?wkpNo="
                                                            + item.getPageNo() + "&wkpIndex=" + item.getPosition()) :
                                            url,
                                    item);
                        }
                    }
                }
                // removeActions(2) follows the sends, as in the load branch.
                item.removeActions(2);

                HashMap<String, String> data = new HashMap<>();
                data.put("dataType", String.valueOf(item.getDataType()));
                data.put("id", item.getFeedIdAt(params.index));
                data.put("pageNo", String.valueOf(item.getPageNo()));
                data.put("pos", String.valueOf(item.getPosition()));
                data.put("template", String.valueOf(item.getFeedType()));
                data.put("fv", String.valueOf(1029));
                data.put("tabId", params.tabId);
                if (!TextUtils.isEmpty(item.getToken())) {
                    data.put("tk", item.getToken());
                }
                if (item.isPinnedOrRecommended()) {
                    data.put("source", "nemo");
                } else {
                    data.put("source", "lizard");
                }
                data.put("verCode", String.valueOf(DeviceInfo.getAppVersionCode(AppInfo.getAppContext())));
                data.put("chanId", FeedRequestUtils.getDeviceModel(AppInfo.getAppContext()));
                data.put("aid", ApkUtils.getAndroidId(AppInfo.getAppContext()));
                if (item.getTabIndex() != 0) {
                    HashMap<String, String> ext = new HashMap<>();
                    ext.put("dy", String.valueOf(1));
                    data.put("ext", new JSONObject(ext).toString());
                }
                String ext = new JSONObject(data).toString();
                data.clear();
                data.put("funId", "dcshow");
                data.put("ext", ext);
                data.put("cts", String.valueOf(System.currentTimeMillis()));
                // The dcshow record is not sent here; it waits in pendingEvents until an action 0
                // event flushes it.
                pendingEvents.put(new JSONObject(data));
                HashMap<String, String> showData = new HashMap<>();
                // showData is a second, flat record for ReportRouter. nemo is chosen for pinned or
                // recommended items, lizardnemo for other items with a cover URL, and lizard
                // otherwise; the first two carry the cover URL as nid in extra.
                if (item.isPinnedOrRecommended()) {
                    showData.put("funId", "Show_nemo");
                    showData.put("source", "nemo");
                    showData.put("extra", "{\"nid\":\"" + item.getCoverUrl() + "\"}");
                } else if (item.hasCoverUrl()) {
                    showData.put("funId", "Show_lizardnemo");
                    showData.put("source", "lizardnemo");
                    showData.put("extra", "{\"nid\":\"" + item.getCoverUrl() + "\"}");
                } else {
                    showData.put("funId", "Show_lizard");
                    showData.put("source", "lizard");
                }
                data.put("realtime", "1");
                showData.put("action", "Show");
                showData.put("cid", params.tabId);
                showData.put("caid", String.valueOf(item.getCategory()));
                showData.put("batch", String.valueOf(item.getBatch()));
                showData.put("id", item.getNewsId());
                showData.put("pageno", String.valueOf(item.getPageNo()));
                // pos is shifted by one here, so position 0 is sent as "1". The dcshow record
                // keeps the unshifted value.
                showData.put("pos", String.valueOf(item.getPosition() + 1));
                showData.put("datatype", String.valueOf(item.getDataType()));
                showData.put("template", String.valueOf(item.getFeedType()));
                showData.put("token", item.getToken());
                showData.put("recInfo", item.getRecommendReason());
                showData.put("feedcv", String.valueOf(1029));
                showData.put("cts", String.valueOf(System.currentTimeMillis()));
                HashMap<String, String> extra = new HashMap<>();
                if (!TextUtils.isEmpty(item.getTagName())) {
                    extra.put("fTagId", StringUtils.toStringSafe(TagUtils.getTagId(item.getTagName())));
                }
                if (item.getSex() > 0) {
                    extra.put("gender", StringUtils.toStringSafe(Integer.valueOf(item.getSex())));
                }
                if (!TextUtils.isEmpty(item.getCbid())) {
                    extra.put("cbid", StringUtils.toStringSafe(item.getCbid()));
                }
                if (item.getDisplayType() > 0) {
                    extra.put("prop", StringUtils.toStringSafe(Integer.valueOf(item.getDisplayType())));
                }
                if (!TextUtils.isEmpty(item.getExtraText())) {
                    extra.put("tag", StringUtils.toStringSafe(item.getExtraText()));
                }
                if (item.getCardStyle() > 0) {
                    extra.put("detect", StringUtils.toStringSafe(Integer.valueOf(item.getCardStyle())));
                }
                // When any of the fields above is present, extra is replaced by their JSON, so the
                // nid extra set earlier is kept only when none of them is.
                if (!extra.isEmpty()) {
                    showData.put("extra", StringUtils.toJson(extra));
                }
                // Batched show records wait in pendingMaps for the next flush, while unbatched
                // ones go to ReportRouter at once.
                if (params.batched) {
                    pendingMaps.add(showData);
                } else {
                    ReportRouter.getInstance().onEvent(showData);
                }
            }
        } else if (params.action == 3
                || params.action == 12
                || params.action == 13) {
            JSONArray array = new JSONArray();
            for (FeedItemModel item : items) {
                if (!item.isDisplayable()) {
                    continue;
                }
                List<AdEvent> actions;
                // Action 12 uses the item's action 10 URLs for the index; action 13 uses all type
                // 3 actions without the index and adds btnId below; action 3 uses the type 3
                // actions for the index.
                if (params.action == 12) {
                    actions = item.collectActions(10, params.index);
                } else if (params.action == 13) {
                    actions = item.getActionsFor(3);
                } else {
                    actions = item.collectActions(3, params.index);
                }
                if (actions != null && actions.size() > 0) {
                    for (AdEvent action : actions) {
                        String url = action.getUrl();
                        if (!TextUtils.isEmpty(url)) {
                            sendUrlWithPage(action.isAppendPage() && !url.contains(
                                            "wkpNo") ?
                                            (url.contains("?") ?
                                                    url + "&wkpNo="
                                                    + item.getPageNo() + "&wkpIndex=" + item.getPosition() :
                                                    url + "?wkpNo="
                                                    + item.getPageNo() + "&wkpIndex=" +
                                                            item.getPosition()) :
                                            url,
                                    item);
                        }
                    }
                }
                String url;
                String sub0;
                // For example, caption "c", extraCount 102, pageNo 2, position 5 and
                // feed id "s" give f=feednative_news_c and b=dz2_5_s. An item of data type 2
                // gives f=feednative_adclick and b=wkadsys_s.
                if (item.getDataType() == 2) {
                    url = "adclick";
                    sub0 = "wkadsys";
                    if (!TextUtils.isEmpty(item.getFeedId())) {
                        sub0 += ("_" + item.getFeedId());
                    }
                } else {
                    url = "news";
                    if (!TextUtils.isEmpty(item.getCaption())) {
                        url += ("_" + item.getCaption());
                    }
                    sub0 = "p";
                    if (item.getExtraCount() == 102) {
                        sub0 = "dz";
                    }
                    sub0 += (item.getPageNo() + "_" + item.getPosition());
                    if (!TextUtils.isEmpty(item.getFeedId())) {
                        sub0 += ("_" + item.getFeedId());
                    }
                }
                // Every click sends a native click URL as well, whatever its data type.
                reportNativeUrl(url, sub0, params.tabId);

                HashMap<String, String> data = new HashMap<>();
                data.put("dataType", String.valueOf(item.getDataType()));
                data.put("id", item.getFeedIdAt(params.index));
                data.put("pageNo", String.valueOf(item.getPageNo()));
                data.put("pos", String.valueOf(item.getPosition()));
                data.put("template", String.valueOf(item.getFeedType()));
                // deeplink is "1" for action 12, "0" for other items that have a deeplink URL, and
                // absent otherwise.
                if (params.action == 12) {
                    data.put("deeplink", "1");
                } else if (!TextUtils.isEmpty(item.getDeeplinkUrl())) {
                    data.put("deeplink", "0");
                }
                data.put("fv", String.valueOf(1029));
                data.put("tabId", params.tabId);
                if (!TextUtils.isEmpty(item.getToken())) {
                    data.put("tk", item.getToken());
                }
                if (item.isPinnedOrRecommended()) {
                    data.put("source", "nemo");
                } else {
                    data.put("source", "lizard");
                }
                if (!TextUtils.isEmpty(item.getExtraNote())) {
                    data.put("sid", item.getExtraNote());
                }

                // btnId is the title of the group at params.index, added only when that group list
                // exists and is longer than the index.
                if (params.action == 13) {
                    List<FeedGroup> imageList = item.getGroupsAt(params.index);
                    if (imageList != null && imageList.size() >= 0
                            && imageList.size() > params.index) {
                        FeedGroup group = imageList.get(params.index);
                        data.put("btnId", String.valueOf(group.getTitle()));
                    }
                }

                data.put("verCode", String.valueOf(DeviceInfo.getAppVersionCode(AppInfo.getAppContext())));
                data.put("chanId", FeedRequestUtils.getDeviceModel(AppInfo.getAppContext()));
                data.put("aid", ApkUtils.getAndroidId(AppInfo.getAppContext()));
                if (item.getTabIndex() != 0) {
                    HashMap<String, String> ext = new HashMap<>();
                    ext.put("dy", String.valueOf(1));
                    data.put("ext", new JSONObject(ext).toString());
                }
                String ext = new JSONObject(data).toString();
                data.clear();
                data.put("funId", "dnfccli");
                data.put("ext", ext);
                data.put("cts", String.valueOf(System.currentTimeMillis()));
                array.put(new JSONObject(data));
            }
            // The click array is sent even when every item was skipped.
            AnalyticsReporter.getInstance().onArrayEvent("005088", array);
        } else if (params.action == 0) {
            // Action 0 flushes both buffers. Each is handed off and replaced with a new container
            // instead of being cleared, so the object given to the reporter is not emptied
            // afterwards and later show events start a new batch.
            if (pendingEvents.length() > 0) {
                JSONArray json = pendingEvents;
                AnalyticsReporter.getInstance().onArrayEvent("005088", json);
                pendingEvents = new JSONArray();
            }
            if (pendingMaps.size() > 0) {
                List<HashMap<String, String>> maps = pendingMaps;
                ReportRouter.getInstance().onEvent(maps);
                pendingMaps = new ArrayList<>();
            }
        } else if (params.action == 6) {
            // Action 6 sends each URL with "&refa=attach" appended when the item is collected.
            for (FeedItemModel item : items) {
                List<AdEvent> actions = item.collectActions(params.action, params.index);
                if (actions != null && actions.size() > 0) {
                    for (AdEvent action : actions) {
                        String url = action.getUrl();
                        if (!TextUtils.isEmpty(url)) {
                            if (item.isCollected()) {
                                url += ("&refa=attach");
                            }
                            Logger.debug("ssss event action " + params.action + " url " + url);
                            sendUrlWithPage(url, item);
                        }
                    }
                }
            }
        } else if (params.action == 19
                || params.action == 20
                || params.action == 21
                || params.action == 4
                || params.action == 17
                || params.action == 18) {
            // Download actions: 19 adds total and records a start time, 20 and 21 add range and
            // total and record a pause or resume time, 4 adds the joined times string, and 17 and
            // 18 send their URLs unchanged.
            for (FeedItemModel item : items) {
                // action 21 reuses the urls of action 19
                int action = params.action == 21 ? 19 : params.action;
                List<AdEvent> actions = item.collectActions(action, params.index);
                if (actions != null && actions.size() > 0) {
                    for (AdEvent a : actions) {
                        String url = a.getUrl();
                        int total = params.total;
                        int range = params.range;
                        if (params.action == 19) {
                            if (total > 0) {
                                url += ("&http_total=" + total);
                            }
                            // Recording happens inside this loop, once per action URL, so nothing
                            // is recorded when the item has no URLs for the action.
                            recordStartDown(params.downloadKey);
                        } else if (params.action == 20
                                || params.action == 21) {
                            // range and total are appended only when positive; for example, range
                            // 2048 and total 4096 give "&http_range=2048&http_total=4096".
                            if (range > 0) {
                                url += ("&http_range=" + range);
                            }
                            if (total > 0) {
                                url += ("&http_total=" + total);
                            }
                            recordPauseOrResume(params.action, params.downloadKey);
                        } else if (params.action == 4) {
                            // buildDownKey returns null when nothing usable was stored, and the
                            // URL is then sent without times.
                            String key = buildDownKey(params.downloadKey);
                            if (key != null) {
                                url += ("&times=" + key);
                            }
                        }

                        if (!TextUtils.isEmpty(url)) {
                            sendUrlWithPage(url, item);
                        }
                    }
                }
            }
        } else {
            // Any other action sends the item's URLs for that action and index, with no record.
            for (FeedItemModel item : items) {
                List<AdEvent> actions = item.collectActions(params.action, params.index);
                if (actions != null && actions.size() > 0) {
                    for (AdEvent action : actions) {
                        String url = action.getUrl();
                        if (!TextUtils.isEmpty(url)) {
                            sendUrlWithPage(url, item);
                        }
                    }
                }
            }
        }
    }

    /**
     * Keys inside the JSON stored per download key: startDown holds a seconds string, while
     * pauseDown and resumDown hold arrays of seconds strings.
     */
    private final String keyStartDown = "startDown";
    private final String keyPauseDown = "pauseDown";
    private final String keyResumDown = "resumDown";
    /**
     * Joins the stored times for a download as start, then each pause and resume pair, then the
     * current time, all in seconds and separated by "_". For example, start "100", pauses ["150"],
     * resumes ["160"] and a current time of 200 s give "100_150_160_200". Pairs are added only
     * when both arrays exist with equal lengths; otherwise only start and the current time are
     * joined. A missing startDown gives an empty first part. It returns null for an empty key,
     * nothing stored or unparsable JSON.
     */
    public String buildDownKey(String key) {
        if (!TextUtils.isEmpty(key)) {
            String storedValue = PrefsHelper.getDefaultStringMultiProcess(key, "");
            if (!TextUtils.isEmpty(storedValue)) {
                try {
                    JSONObject jsonObject = new JSONObject(storedValue);
                    String times = jsonObject.optString(keyStartDown);
                    JSONArray pauseTims = jsonObject.optJSONArray(keyPauseDown);
                    JSONArray resumTims = jsonObject.optJSONArray(keyResumDown);
                    if (pauseTims != null && resumTims != null && pauseTims.length() == resumTims.length()) {
                        for (int i = 0; i < pauseTims.length(); i++) {
                            String pause = pauseTims.optString(i);
                            String resum = resumTims.optString(i);
                            times = times + "_" + pause;
                            times = times + "_" + resum;
                        }
                    }
                    times = times + "_" + (System.currentTimeMillis() / 1000);
                    return times;
                } catch (Exception ex) {
                }
            }
        }
        return null;
    }
    /**
     * Show records for ReportRouter waiting for the next action 0 flush; only reportDetailEvents
     * touches this, on the worker thread.
     */
    private List<HashMap<String, String>> pendingMaps = new ArrayList<>();
    /**
     * dcshow records waiting for the next action 0 flush; the array is replaced, not cleared, when
     * flushed.
     */
    private JSONArray pendingEvents = new JSONArray();
    /**
     * Time in milliseconds of the last progress event that passed the two-second throttle in the
     * player listener.
     */
    private long lastProgressTime;
    /**
     * Appends the current time in seconds to pauseDown for action 20 or to resumDown for action
     * 21. It does nothing unless a value already exists for the key, so a pause or resume before
     * recordStartDown is not stored. Parse and write errors are ignored.
     */
    private void recordPauseOrResume(int action, String key) {
        if (!TextUtils.isEmpty(key)) {
            String tKey = keyPauseDown;
            if (action == 21) {
                tKey = keyResumDown;
            }
            String storedValue = PrefsHelper.getDefaultStringMultiProcess(key, "");
            boolean empty = TextUtils.isEmpty(storedValue);
            try {
                if (!empty) {
                    JSONObject json = new JSONObject(storedValue);
                    JSONArray items;
                    if (json.has(tKey)) {
                        items = json.optJSONArray(tKey);
                    } else {
                        items = new JSONArray();
                    }
                    items.put(System.currentTimeMillis() / 1000 + "");
                    json.put(tKey, items);
                    PrefsHelper.putDefaultStringMultiProcess(key, json.toString());
                }
            } catch (Exception ex) {
            }
        }
    }
    /**
     * Writes a new object holding only startDown, so a restart drops any earlier pause and resume
     * times for that key.
     */
    private void recordStartDown(String key) {
        if (!TextUtils.isEmpty(key)) {
            try {
                JSONObject json = new JSONObject();
                json.put(keyStartDown, System.currentTimeMillis()/1000 + "");
                PrefsHelper.putDefaultStringMultiProcess(key, json.toString());
            }catch (Exception ex) {
            }
        }
    }

    /**
     * Builds and sends one analytics record directly on the calling thread, named by
     * feedEvent.action. pid is taken from statCode unconditionally, and the other fields are added
     * only when non-empty, with loadMode sent as type and loadType sent as pageNo. A raw result
     * adds its response code and, when it holds an error, the error's class name and message.
     */
    public void onInterfaceDcEvent(FeedEvent feedEvent) {
        if (feedEvent != null) {
            String params = "";
            if (feedEvent.params != null) {
                params = new JSONObject(feedEvent.params).toString();
            }
            HashMap<String, String> map = new HashMap<>();
            map.put("pid", feedEvent.statCode);
            if (!TextUtils.isEmpty(feedEvent.tabId)) {
                map.put("tabId", feedEvent.tabId);
            }
            if (!TextUtils.isEmpty(feedEvent.retCode)) {
                map.put("retCd", feedEvent.retCode);
            }
            if (!TextUtils.isEmpty(feedEvent.retMsg)) {
                map.put("retMsg", feedEvent.retMsg);
            }
            if (!TextUtils.isEmpty(params)) {
                map.put("params", params);
            }
            if (!TextUtils.isEmpty(feedEvent.loadMode)) {
                map.put("type", feedEvent.loadMode);
            }
            if (!TextUtils.isEmpty(feedEvent.loadType)) {
                map.put("pageNo", feedEvent.loadType);
            }
            if (feedEvent.rawResult != null) {
                map.put("responseCode", String.valueOf(feedEvent.rawResult.code));
                if (feedEvent.rawResult.error != null) {
                    map.put("exception", feedEvent.rawResult.error.getClass().getName());
                    map.put("exMsg", feedEvent.rawResult.error.getMessage());
                }
            }
            AnalyticsReporter.getInstance().onEvent(feedEvent.action, new JSONObject(map).toString());
        }
    }

    /**
     * Builds the same tag and branch as the click path, except that for data type 2 both are
     * "wkadsys_…" instead of "adclick". The native URL goes through the handler as what 1. The
     * analytics record reuses the funId "dnfccli" but is sent through onEventValue.
     */
    private void reportLoadTime(FeedItemModel item, String tabId) {
        String tag;
        String branch;
        // Only branch is passed on, because the feature is always loadNewsTime. For example, data
        // type 2 with feed id "s" gives branch "wkadsys_s", and a news item with page 2, position
        // 5, extra count not 102 and feed id "s" gives "p2_5_s".
        if (item.getDataType() == 2) {
            tag = "wkadsys";
            if (!TextUtils.isEmpty(item.getFeedId())) {
                tag += ("_" + item.getFeedId());
            }
            branch = tag;
        } else {
            tag = "news";
            if (!TextUtils.isEmpty(item.getCaption())) {
                tag += ("_" + item.getCaption());
            }
            String sub0 = "p";
            if (item.getExtraCount() == 102) {
                sub0 = "dz";
            }
            branch = sub0 + (item.getPageNo() + "_" + item.getPosition());
            if (!TextUtils.isEmpty(item.getFeedId())) {
                branch += ("_" + item.getFeedId());
            }
        }

        LoadMoreEvent event = new LoadMoreEvent();
        event.feature = "loadNewsTime";
        event.branch = branch;
        event.tabId = tabId;
        // Goes through onEvent, so the URL ends with f=feednative_loadNewsTime and is built later
        // on the worker thread.
        getInstance().onEvent(event);

        HashMap<String, String> data = new HashMap<>();
        data.put("dataType", String.valueOf(item.getDataType()));
        // This record uses getFeedId, not the index-based id used by the detail click records.
        data.put("id", item.getFeedId());
        data.put("pageNo", String.valueOf(item.getPageNo()));
        data.put("pos", String.valueOf(item.getPosition()));
        data.put("template", String.valueOf(item.getFeedType()));
        if (!TextUtils.isEmpty(item.getToken())) {
            data.put("tk", item.getToken());
        }
        if (item.isPinnedOrRecommended()) {
            data.put("source", "nemo");
        } else {
            data.put("source", "lizard");
        }
        data.put("fv", String.valueOf(1029));
        data.put("tabId", tabId);
        data.put("verCode", String.valueOf(DeviceInfo.getAppVersionCode(AppInfo.getAppContext())));
        data.put("chanId", FeedRequestUtils.getDeviceModel(AppInfo.getAppContext()));
        data.put("aid", ApkUtils.getAndroidId(AppInfo.getAppContext()));
        if (item.getTabIndex() != 0) {
            HashMap<String, String> ext = new HashMap<>();
            ext.put("dy", String.valueOf(1));
            data.put("ext", new JSONObject(ext).toString());
        }
        String ext = new JSONObject(data).toString();
        AnalyticsReporter.getInstance().onEventValue("dnfccli", ext);
    }
}
