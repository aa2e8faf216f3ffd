/*
 * Loads channel tabs, tag templates, a pop window and a pop ad for one feed tab from a single
 * combined HTTP request, caches parts of the answers in multi-process preferences, and delivers
 * results to a listener on the main thread. Work runs on one background HandlerThread reached
 * through workHandler. Network callbacks post their answers back to it, so the shared fields
 * (serialId, pendingSerialId, popWindow, popAd, lastTabLoadTime) are mostly changed on that
 * thread. Results for the listener go through mainHandler. Callers set the tab id and listener,
 * then call initFeedData, and later refreshIfExpired; release stops the worker.
 */
package com.elbebex.feed.core.channel;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.Process;
import android.text.TextUtils;

import com.belvodor.app.AppInfo;
import com.belvodor.log.Logger;
import com.belvodor.core.TaskCallback;
import com.belvodor.util.ConnectivityUtils;
import com.belvodor.util.PrefsHelper;
import com.elbebex.core.image.ImageLoader;
import com.elbebex.core.image.ImageTarget;
import com.elbebex.core.image.loader.ImageManager;
import com.elbebex.feed.core.FeedHttpClient;
import com.elbebex.feed.core.FeedRequestUtils;
import com.elbebex.feed.core.model.AdEvent;
import com.elbebex.feed.core.model.ChannelGroup;
import com.elbebex.feed.core.model.ChannelItem;
import com.elbebex.feed.core.model.FeedEvent;
import com.elbebex.feed.core.model.FeedResponse;
import com.elbebex.feed.core.model.PopAdModel;
import com.elbebex.feed.core.model.PopWindow;
import com.elbebex.feed.core.model.PopWindowParser;
import com.elbebex.feed.core.model.TabParser;
import com.elbebex.feed.core.model.TagTemplate;
import com.elbebex.feed.core.model.TagTemplateParser;
import com.elbebex.feed.core.report.AnalyticsReporter;
import com.elbebex.feed.ui.FeedThemeManager;

import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import org.json.JSONObject;

/**
 * Every public entry point either queues a what-code on workHandler or, as saveTabFromNet does,
 * works on the caller's thread and queues follow-up messages; listener callbacks always arrive
 * through mainHandler on the main looper.
 */
public class FeedDataLoader {
	private HandlerThread workerThread;
	private ModelCallback listener;
	private Handler workHandler;
	private Handler mainHandler;
	private int tabId;
	/**
	 * Id sent with tab, tag and feed requests; starts as a random 32-character hex string and is
	 * replaced only when a tab answer succeeds while pendingSerialId is set.
	 */
	private String serialId;
	/**
	 * Id staged by refreshIfExpired; it is used by buildFeedUrlParams while non-empty, adopted as
	 * serialId by a successful onTabResponse, and reset to "" after each tab or feed answer.
	 */
	private String pendingSerialId;
	private PopWindow popWindow;
	private PopAdModel popAd;
	private ImageTarget popImageTarget;
	private ImageTarget popAdImageTarget;
	/**
	 * Time of the last successful tab answer; it is 0 until then, so the first refreshIfExpired
	 * call always refreshes.
	 */
	private long lastTabLoadTime;
	/**
	 * Used as milliseconds: as the age limit in refreshIfExpired and as the delay before a failed
	 * tag request is retried.
	 */
	private long expireMillis = FeedRequestUtils.getSessionTime();

	public FeedDataLoader() {
		// One dedicated looper thread with high priority runs every MSG_WORK_* message in order,
		// so the handlers below never run at the same time.
		workerThread = new HandlerThread("feed",
				Process.THREAD_PRIORITY_URGENT_DISPLAY);
		workerThread.start();
		// A random UUID without its four hyphens gives 32 hex characters.
		this.serialId = UUID.randomUUID().toString().replace("-", "");
		// Dispatches each worker message to its handler method; msg.obj carries a String or a
		// FeedResponse, depending on the what-code.
		this.workHandler = new Handler(workerThread.getLooper(),
				new Handler.Callback() {

					@Override
					public boolean handleMessage(Message msg) {
						switch (msg.what) {
						case MSG_WORK_TAB_INIT:
							restoreFromCache();
							break;
						case MSG_WORK_TAB_LOAD_FROM_NET:
							fetchTabFromNet();
							break;
						case MSG_WORK_FEED_LOAD_FROM_NET:
							loadFeedFromNet();
							break;
						case MSG_WORK_TAB_SAVE_TO_CACHE:
							saveTabToCache((String) msg.obj);
							break;
						case MSG_WORK_TAG_LOAD_FROM_NET:
							fetchTagTemplateFromNet();
							break;
						case MSG_WORK_TAB_SAVE_FROM_NET:
							sendTabSave((String) msg.obj);
							break;
						case MSG_WORK_TAB_RESPONSE:
							onTabResponse((FeedResponse) msg.obj);
							break;
						case MSG_WORK_TAG_RESPONSE:
							onTagTemplateResponse((FeedResponse) msg.obj);
							break;
						case MSG_WORK_TAG_SAVE_TO_CACHE:
							saveTagToCache((String) msg.obj);
							break;
						case MSG_WORK_POP_RESPONSE:
							onPopResponse((FeedResponse) msg.obj);
							break;
						case MSG_WORK_POP_AD_RESPONSE:
							onPopAdResponse((FeedResponse) msg.obj);
							break;
						}
						return false;
					}
				});
		// Runs on the main thread and only hands finished models to the listener.
		this.mainHandler = new Handler(Looper.getMainLooper(),
				new Handler.Callback() {

					@Override
					public boolean handleMessage(Message msg) {
						switch (msg.what) {
						case MSG_MAIN_TAB_CHANGED:
							notifyTabChanged((ChannelGroup) msg.obj);
							break;
						case MSG_MAIN_POP_SUCCESS:
							showPopWindow((PopWindow) msg.obj);
							break;
						case MSG_MAIN_POP_AD_SUCCESS:
							showPopAd();
							break;
						}
						return false;
					}
				});

		// Receives the pop window image; on success it attaches the bitmap to the current
		// popWindow and queues the window for showing, and on failure it only reports an
		// "nfwdshow" event with reason "image".
		this.popImageTarget = new ImageTarget() {

			@Override
			public void onBitmapFailed(Drawable errorDrawable) {
				Logger.debug("onReqPopSuccess onBitmapFailed");

				HashMap<String, String> extra = new HashMap<String, String>();
				extra.put("id", String.valueOf(popWindow.getId()));
				extra.put("reason", "image");
				AnalyticsReporter.getInstance().onEvent("nfwdshow",
						new JSONObject(extra).toString());
			}

			@Override
			public void onBitmapLoaded(Bitmap textureBitmap,
					ImageManager.Source from) {
				Logger.debug("onReqPopSuccess onBitmapLoaded");
				popWindow.setBitmap((Bitmap) textureBitmap);
				mainHandler.obtainMessage(MSG_MAIN_POP_SUCCESS, popWindow)
						.sendToTarget();
			}

			@Override
			public void onPrepareLoad(Drawable placeholder) {

			}
		};
		// Same as popImageTarget but for popAd; the success message carries no object because
		// showPopAd reads the popAd field.
		this.popAdImageTarget = new ImageTarget() {

			@Override
			public void onBitmapFailed(Drawable errorDrawable) {
				Logger.debug("popAdTarget onBitmapFailed");

				HashMap<String, String> extra = new HashMap<String, String>();
				extra.put("id", String.valueOf(popAd.getId()));
				extra.put("reason", "image");
				AnalyticsReporter.getInstance().onEvent("nfwdshow_ad",
						new JSONObject(extra).toString());
			}

			@Override
			public void onBitmapLoaded(Bitmap textureBitmap,
					ImageManager.Source from) {
				Logger.debug("popAdTarget onBitmapLoaded");
				popAd.setBitmap((Bitmap) textureBitmap);
				mainHandler.obtainMessage(MSG_MAIN_POP_AD_SUCCESS)
						.sendToTarget();
			}

			@Override
			public void onPrepareLoad(Drawable placeholder) {
			}
		};
	}

	/**
	 * Builds signed request headers for a tab-only request: common app info, the current serialId,
	 * the tab id and a millisecond timestamp. A failing put is logged and the remaining keys are
	 * skipped, but signing still runs.
	 */
	private HashMap<String, String> buildTabUrlParams() {
		Logger.debug("start buildFeedTabUrlParams");

		JSONObject json = new JSONObject();
		try {
			json.put("appInfo",
					FeedRequestUtils.getCommonParams(AppInfo.getAppContext()));
			json.put("serialId", serialId);
			json.put("bTabId", "" + tabId);
			json.put("ts", String.valueOf(System.currentTimeMillis()));

		} catch (Exception e) {
			Logger.error(e);
		}
		Logger.debug("buildFeedTabUrlParams signparams");
		HashMap<String, String> params = FeedRequestUtils.getSignedHeaders(
				FeedRequestUtils.getStatCodeList(), json);
		Logger.debug("buildFeedTabUrlParams done");
		return params;
	}

	/**
	 * Same fields as the tab request but signed with the tag stat code, so the server answers only
	 * the tag templates.
	 */
	private HashMap<String, String> buildTagUrlParams() {
		Logger.debug("start buildFeedTagUrlParams");
		JSONObject json = new JSONObject();
		try {
			json.put("appInfo", FeedRequestUtils.getCommonParams(AppInfo.getAppContext()));
			json.put("serialId", serialId);
			json.put("bTabId", "" + tabId);
			json.put("ts", String.valueOf(System.currentTimeMillis()));
		} catch (Exception e) {
			Logger.error(e);
		}
		Logger.debug("buildFeedTagUrlParams signparams");
		HashMap<String, String> params = FeedRequestUtils.getSignedHeaders(
				FeedRequestUtils.getStatCode003001(), json);
		Logger.debug("buildFeedTagUrlParams done");
		return params;
	}

	/**
	 * Parameter named serialId carries the comma-joined channel ids from saveTabFromNet, sent as
	 * "channelIds"; no serial id or timestamp is added here.
	 */
	private HashMap<String, String> buildChannelUrlParams(String serialId) {
		Logger.debug("start buildFeedTabUrlParams");

		JSONObject json = new JSONObject();
		try {
			json.put("appInfo",
					FeedRequestUtils.getCommonParams(AppInfo.getAppContext()));
			json.put("bTabId", "" + tabId);
			json.put("channelIds", serialId);
		} catch (Exception e) {
			Logger.error(e);
		}
		Logger.debug("buildFeedTabUrlParams signparams");
		HashMap<String, String> params = FeedRequestUtils.getSignedHeaders(
				FeedRequestUtils.getStatCode008002(), json);
		Logger.debug("buildFeedTabUrlParams done");
		return params;
	}

	/**
	 * Builds the combined feed request, which asks for tabs, tag templates, pop window and pop ad
	 * in one call, always as page 1 with loadType "1".
	 */
	private HashMap<String, String> buildFeedUrlParams() {
		Logger.debug("start buildFeedUrlParams");

		JSONObject json = new JSONObject();
		try {
			json.put("appInfo",
					FeedRequestUtils.getCommonParams(AppInfo.getAppContext()));
			json.put("extInfo",
					FeedRequestUtils.getDeviceParams(AppInfo.getAppContext()));
			// A staged id from refreshIfExpired takes priority over the current one, so the feed
			// is fetched under the new id before onTabResponse adopts it.
			json.put("serialId", TextUtils.isEmpty(pendingSerialId) ? serialId
					: pendingSerialId);
			json.put("bTabId", "" + tabId);
			json.put("pageNo", String.valueOf(1));
			json.put("ts", String.valueOf(System.currentTimeMillis()));
			json.put("loadType", "1");
		} catch (Exception e) {
			Logger.error(e);
		}
		// The signature covers a comma-joined list of stat codes; onFeedResponse later splits the
		// answer by the same codes.
		String statCode = FeedRequestUtils.getStatCodeList() + ","
				+ FeedRequestUtils.getStatCode003001() + "," + FeedRequestUtils.getStatCode004001() + "," + FeedRequestUtils.getStatCode004002();
		Logger.debug("buildFeedUrlParams signparams");
		HashMap<String, String> params = FeedRequestUtils.getSignedHeaders(
				statCode, json);
		Logger.debug("buildFeedUrlParams done");
		return params;
	}

	/**
	 * Entry point for start-up: the worker restores cached tags and pop window, then runs the
	 * combined feed request.
	 */
	public void initFeedData() {
		Logger.debug("initFeedData");
		workHandler.sendEmptyMessage(MSG_WORK_TAB_INIT);
	}

	public void loadTabFromNet() {
		Logger.debug("loadTabFromNet");
		workHandler.sendEmptyMessage(MSG_WORK_TAB_LOAD_FROM_NET);
	}

	public void loadTagFromNet() {
		Logger.debug("loadTagFromNet");
		workHandler.sendEmptyMessage(MSG_WORK_TAG_LOAD_FROM_NET);
	}

	/**
	 * Runs on the caller's thread: joins the channel ids, queues the upload to the worker, stores
	 * the same id string with ChannelIdStore, then pushes the rebuilt group to the listener right
	 * away, without waiting for the upload.
	 */
	public void saveTabFromNet(ChannelGroup dataModels) {
		Logger.debug("save TabFromNet");
		Message msg = new Message();
		msg.what = MSG_WORK_TAB_SAVE_FROM_NET;
		String serialId = ChannelGroup.joinChannelIds(dataModels
				.getChannels());
		msg.obj = serialId;
		workHandler.sendMessage(msg);
		ChannelIdStore.save(serialId);
		dispatchTabModels(TabParser.rebuild(dataModels));
	}

	public void setListener(ModelCallback listener) {
		this.listener = listener;
	}

	/**
	 * Restores tag templates and the last pop window from preferences before going to the network,
	 * so the theme manager has items and onPopResponse has a window to compare ids against even
	 * when the request fails.
	 */
	private void restoreFromCache() {
		Logger.debug("initFeedDataInner");

		String tagData = PrefsHelper.getStringMultiProcess(AppInfo.getAppContext(),
				SETTING_GROUP_NAME, SETTING_KEY_NAME_TAG, "");
		if (!TextUtils.isEmpty(tagData)) {
			List<TagTemplate> items = TagTemplateParser
					.parse(tagData);
			FeedThemeManager.getInstance().setItems(items);
		}

		String popData = PrefsHelper.getStringMultiProcess(AppInfo.getAppContext(),
				SETTING_GROUP_NAME, SETTING_KEY_NAME_POP, "");
		if (!TextUtils.isEmpty(popData)) {
			Logger.debug("initFeedDataInner pop:" + popData);
			popWindow = PopWindowParser.parsePopWindow(popData);
		}

		// Called directly rather than queued, so the network request runs inside this same worker
		// message.
		loadFeedFromNet();
	}

	/**
	 * Stamps the current tabId on every channel in both lists, then hands the group to the main
	 * thread; a null list is skipped.
	 */
	public void dispatchTabModels(ChannelGroup dataModels) {
		if (dataModels.getChannels() != null) {
			for (int i = 0; i < dataModels.getChannels().size(); i++) {
				((ChannelItem) dataModels.getChannels().get(i)).setTabId(tabId);
			}
		}
		if (dataModels.getMoreChannels() != null) {
			for (int i = 0; i < dataModels.getMoreChannels().size(); i++) {
				((ChannelItem) dataModels.getMoreChannels().get(i)).setTabId(tabId);
			}
		}

		Message msg = new Message();
		msg.what = MSG_MAIN_TAB_CHANGED;
		msg.obj = dataModels;
		mainHandler.sendMessage(msg);
	}

	/**
	 * Runs on the worker thread and blocks it for the whole HTTP call. It reports a "call" event
	 * for each of the four stat codes, posts the combined request, and on a non-empty answer
	 * splits it with onFeedResponse. Any other outcome falls through to a "call0" event per stat
	 * code.
	 */
	private void loadFeedFromNet() {
		Logger.debug("loadFeedFromNetInner");
		if (true) {
			FeedEvent event = new FeedEvent();
			event.action = "call";
			event.statCode = FeedRequestUtils.getStatCode001002();
			FeedEventReporter.getInstance().onInterfaceDcEvent(event);
		}
		if (true) {
			FeedEvent event = new FeedEvent();
			event.action = "call";
			event.statCode = FeedRequestUtils.getStatCode004001();
			FeedEventReporter.getInstance().onInterfaceDcEvent(event);
		}
		if (true) {
			FeedEvent event = new FeedEvent();
			event.action = "call";
			event.statCode = FeedRequestUtils.getStatCode004002();
			FeedEventReporter.getInstance().onInterfaceDcEvent(event);
		}
		if (true) {
			FeedEvent event = new FeedEvent();
			event.action = "call";
			event.statCode = FeedRequestUtils.getStatCode003001();
			FeedEventReporter.getInstance().onInterfaceDcEvent(event);
		}

		// Stays null when there is no connection, which parseResultCode turns into retCd "-2" ("no
		// network"); an empty body gives "-1".
		String response = null;
		if (ConnectivityUtils.isNetworkConnected(AppInfo.getAppContext())) {
			FeedHttpClient client = new FeedHttpClient(
					FeedRequestUtils.getFeedUrl());
			// Timeouts of 15000 ms each; the worker thread waits up to that long on a stalled
			// connection.
			client.setTimeout(15000, 15000);
			HashMap<String, String> params = buildFeedUrlParams();
			response = client.post(params);
			// If onFeedResponse throws, the catch logs it and execution drops to the failure
			// reports below, even though a body was received.
			if (!TextUtils.isEmpty(response)) {
				try {
					Logger.debug("loadFeedFromNetInner success");
					FeedResponse result = new FeedResponse();
					result.setParams(params);
					result.setResult(response);
					onFeedResponse(result);
					pendingSerialId = "";
					return;
				} catch (Exception e) {
					Logger.error(e);
				}
			}
		}
		// Cleared on both paths so a staged id is used for at most one feed request.
		pendingSerialId = "";

		// Example: a body {"retCd":"5","retMsg":"x"} fills retCd "5", retMsg "x" for all four
		// events; a body that is not JSON gives "-3", "json exception".
		HashMap<String, String> retResult = new HashMap<String, String>();
		parseResultCode(response, retResult);
		if (true) {
			FeedEvent event = new FeedEvent();
			event.action = "call0";
			event.statCode = FeedRequestUtils.getStatCode001002();
			if (!TextUtils.isEmpty(response)) {
				event.response = response;
			}
			event.retCode = retResult
					.get("retCd");
			event.retMsg = retResult
					.get("retMsg");
			FeedEventReporter.getInstance().onInterfaceDcEvent(event);
		}
		if (true) {
			FeedEvent event = new FeedEvent();
			event.action = "call0";
			event.statCode = FeedRequestUtils.getStatCode004001();
			if (!TextUtils.isEmpty(response)) {
				event.response = response;
			}
			event.retCode = retResult
					.get("retCd");
			event.retMsg = retResult
					.get("retMsg");
			FeedEventReporter.getInstance().onInterfaceDcEvent(event);
		}
		if (true) {
			FeedEvent event = new FeedEvent();
			event.action = "call0";
			event.statCode = FeedRequestUtils.getStatCode004002();
			if (!TextUtils.isEmpty(response)) {
				event.response = response;
			}
			event.retCode = retResult
					.get("retCd");
			event.retMsg = retResult
					.get("retMsg");
			FeedEventReporter.getInstance().onInterfaceDcEvent(event);
		}
		if (true) {
			FeedEvent event = new FeedEvent();
			event.action = "call0";
			event.statCode = FeedRequestUtils.getStatCode003001();
			if (!TextUtils.isEmpty(response)) {
				event.response = response;
			}
			event.retCode = retResult
					.get("retCd");
			event.retMsg = retResult
					.get("retMsg");
			FeedEventReporter.getInstance().onInterfaceDcEvent(event);
		}
	}

	/**
	 * Tab-only refresh: builds the parameters on the worker, runs the POST on the AsyncTask pool,
	 * then posts the answer back to the worker as MSG_WORK_TAB_RESPONSE.
	 */
	private void fetchTabFromNet() {
		Logger.debug("loadTabFromNetInner");
		if (true) {
			FeedEvent event = new FeedEvent();
			event.action = "call";
			event.statCode = FeedRequestUtils.getStatCode001002();
			FeedEventReporter.getInstance().onInterfaceDcEvent(event);
		}
		// Final so the callback can attach the same signed parameters to the response for later
		// failure reports.
		final HashMap<String, String> params = buildTabUrlParams();
		new FeedHttpPostTask(FeedRequestUtils.getFeedUrl(), params,
				new TaskCallback() {

					@Override
					public void onResult(int state, String message, Object info) {
						// State 1 is treated as success; on any other state a "call0" event
						// defaults to retCd "-1" and is replaced by parsed codes when the task
						// returns a non-empty string.
						if (state == 1) {
							Logger.debug("loadTabFromNetInner success");
							FeedResponse response = new FeedResponse();
							response.setStatCode(FeedRequestUtils.getStatCode001002());
							response.setResult((String) info);
							response.setParams(params);

							Message msg = new Message();
							msg.what = MSG_WORK_TAB_RESPONSE;
							msg.obj = response;
							workHandler.sendMessage(msg);
						} else {
							Logger.debug("loadTabFromNetInner failed");
							FeedEvent event = new FeedEvent();
							event.action = "call0";
							event.statCode = FeedRequestUtils.getStatCode001002();
							event.retCode = "-1";
							event.retMsg = "network error";
							if (info instanceof String) {
								if (!TextUtils.isEmpty((String) info)) {
									HashMap<String, String> retResult = new HashMap<String, String>();
									parseResultCode((String) info, retResult);
									event.response = (String) info;
									event.retCode = retResult
											.get("retCd");
									event.retMsg = retResult
											.get("retMsg");
								}
							}
							FeedEventReporter.getInstance().onInterfaceDcEvent(
									event);
						}
					}
				}).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	/**
	 * Tag-only request, handled like fetchTabFromNet but answered through MSG_WORK_TAG_RESPONSE;
	 * on failure it also queues a retry.
	 */
	private void fetchTagTemplateFromNet() {
		Logger.debug("loadTagTemplateFromNetInner");
		if (true) {
			FeedEvent event = new FeedEvent();
			event.action = "call";
			event.statCode = FeedRequestUtils.getStatCode003001();
			FeedEventReporter.getInstance().onInterfaceDcEvent(event);
		}
		final HashMap<String, String> params = buildTagUrlParams();
		new FeedHttpPostTask(FeedRequestUtils.getFeedUrl(), params,
				new TaskCallback() {

					@Override
					public void onResult(int state, String message, Object info) {
						if (state == 1) {
							Logger.debug("loadTagTemplateFromNetInner success");
							FeedResponse response = new FeedResponse();
							response.setStatCode(FeedRequestUtils.getStatCode003001());
							response.setResult((String) info);

							Message msg = new Message();
							msg.what = MSG_WORK_TAG_RESPONSE;
							msg.obj = response;
							workHandler.sendMessage(msg);
						} else {
							Logger.debug("loadTagTemplateFromNetInner failed retry");
							// A failed tag request queues another tag load after expireMillis,
							// before the failure is reported.
							workHandler.sendEmptyMessageDelayed(MSG_WORK_TAG_LOAD_FROM_NET, expireMillis);

							FeedEvent event = new FeedEvent();
							event.action = "call0";
							event.statCode = FeedRequestUtils.getStatCode003001();
							event.retCode = "-1";
							event.retMsg = "network error";
							if (info instanceof String) {
								if (!TextUtils.isEmpty((String) info)) {
									HashMap<String, String> retResult = new HashMap<String, String>();
									parseResultCode((String) info, retResult);
									event.response = (String) info;
									event.retCode = retResult
											.get("retCd");
									event.retMsg = retResult
											.get("retMsg");
								}
							}
							FeedEventReporter.getInstance().onInterfaceDcEvent(
									event);
						}
					}
				}).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	/**
	 * Splits one combined answer into per-part responses. Each part is read by stat-code key, and
	 * a missing key gives "". Tabs and tags are handled inline on this worker message. Pop window
	 * and pop ad are queued as new messages, so they run after the current message finishes.
	 */
	private void onFeedResponse(FeedResponse response) {
		Logger.debug("onReqFeedSuccess");
		String bodyTab = "";
		String search = "";
		String tagTemplate = "";
		String popWindow = "";
		String popAd = "";
		try {
			JSONObject json = new JSONObject(response.getResult());
			bodyTab = json.optString(FeedRequestUtils.getStatCode001002(), "");
			search = json.optString(FeedRequestUtils.getStatCode008003(), "");
			tagTemplate = json.optString(FeedRequestUtils.getStatCode003001(), "");
			popWindow = json
					.optString(FeedRequestUtils.getStatCode004001(), "");
			popAd = json
					.optString(FeedRequestUtils.getStatCode004002(), "");
		} catch (Exception e) {
			Logger.error(e);
		}

		// The tab part is rebuilt as a JSON object that keeps the tab section and the search
		// section under their own keys, which is what TabParser.parse receives.
		FeedResponse bodyTabResponse = new FeedResponse();
		bodyTabResponse.setStatCode(FeedRequestUtils.getStatCode001002());
		bodyTabResponse.setParams(response.getParams());
		JSONObject result = new JSONObject();
		try {
			// Both puts share one try: if the tab section is empty or not an object, the exception
			// skips the search section too and result stays "{}" or partial.
			result.put(FeedRequestUtils.getStatCode001002(), new JSONObject(bodyTab));
			result.put(FeedRequestUtils.getStatCode008003(), new JSONObject(search));
		} catch (Exception e) {
			Logger.error(e);
		}
		bodyTabResponse.setResult(result.toString());
		onTabResponse(bodyTabResponse);

		FeedResponse tagTemplateResponse = new FeedResponse();
		tagTemplateResponse.setStatCode(FeedRequestUtils.getStatCode003001());
		tagTemplateResponse.setParams(response.getParams());
		tagTemplateResponse.setResult(tagTemplate);
		onTagTemplateResponse(tagTemplateResponse);

		// Every part reuses the request parameters, so a failure event can show what was sent.
		FeedResponse popResponse = new FeedResponse();
		popResponse.setStatCode(FeedRequestUtils.getStatCode004001());
		popResponse.setParams(response.getParams());
		popResponse.setResult(popWindow);
		Message popMessage = new Message();
		popMessage.what = MSG_WORK_POP_RESPONSE;
		popMessage.obj = popResponse;
		workHandler.sendMessage(popMessage);

		FeedResponse popAdResponse = new FeedResponse();
		popAdResponse.setStatCode(FeedRequestUtils.getStatCode004002());
		popAdResponse.setParams(response.getParams());
		popAdResponse.setResult(popAd);
		Message popAdMessage = new Message();
		popAdMessage.what = MSG_WORK_POP_AD_RESPONSE;
		popAdMessage.obj = popAdResponse;
		workHandler.sendMessage(popAdMessage);
	}

	/**
	 * Runs on the worker thread. A group without channels counts as a failure and is reported as
	 * "call0" with parsed codes. Otherwise it records the load time, adopts any staged id, sends
	 * the group to the listener, queues caching of the raw answer, and reports "call1".
	 */
	private void onTabResponse(FeedResponse response) {
		Logger.debug("onReqTabSuccess");
		ChannelGroup dataModels = TabParser.parse(
				response.getResult());
		FeedEvent event = new FeedEvent();
		// Example: an answer whose channel list is empty takes this branch even though the JSON
		// itself parsed.
		if (dataModels == null || dataModels.getChannels() == null
				|| dataModels.getChannels().size() <= 0) {
			Logger.debug("onReqTabSuccess failed");
			HashMap<String, String> retResult = new HashMap<String, String>();
			parseResultCode(response.getResult(), retResult);
			event.action = "call0";
			event.statCode = response.getStatCode();
			event.params = response.getParams();
			if (!TextUtils.isEmpty(response.getResult())) {
				event.response = response.getResult();
			}
			event.retCode = retResult.get("retCd");
			event.retMsg = retResult.get("retMsg");
		} else {
			Logger.debug("onReqTabSuccess tabModels.size():" + dataModels.getChannels().size() + " search:" + dataModels.getMoreChannels());
			// Only successful answers move this time forward, so refreshIfExpired keeps refreshing
			// after failures.
			lastTabLoadTime = System.currentTimeMillis();
			if (!TextUtils.isEmpty(pendingSerialId)) {
				serialId = pendingSerialId;
			}
			dispatchTabModels(dataModels);
			queueTabSave(response.getResult());
			event.action = "call1";
			event.statCode = response.getStatCode();
		}
		FeedEventReporter.getInstance().onInterfaceDcEvent(event);
		// Reset on failure too, so a staged id is dropped if the tab answer had no channels.
		pendingSerialId = "";
	}

	private void queueTabSave(String result) {
		Message msg = new Message();
		msg.what = MSG_WORK_TAB_SAVE_TO_CACHE;
		msg.obj = result;
		workHandler.sendMessage(msg);
	}

	/**
	 * An empty or unparsable template list is reported as a failure and leaves the theme manager's
	 * items unchanged; a non-empty one replaces them and queues the raw answer for the preference
	 * cache read by restoreFromCache.
	 */
	private void onTagTemplateResponse(FeedResponse response) {
		Logger.debug("onReqTagTemplateSuccess");
		List<TagTemplate> items = TagTemplateParser
				.parse(response.getResult());
		FeedEvent event = new FeedEvent();
		if (items == null || items.size() <= 0) {
			Logger.debug("onReqTagTemplateSuccess failed");
			HashMap<String, String> retResult = new HashMap<String, String>();
			parseResultCode(response.getResult(), retResult);
			event.action = "call0";
			event.statCode = response.getStatCode();
			event.params = response.getParams();
			if (!TextUtils.isEmpty(response.getResult())) {
				event.response = response.getResult();
			}
			event.retCode = retResult.get("retCd");
			event.retMsg = retResult.get("retMsg");
		} else {
			Logger.debug("onReqTagTemplateSuccess array.size():" + items.size());
			FeedThemeManager.getInstance().setItems(items);
			Message msg = new Message();
			msg.what = MSG_WORK_TAG_SAVE_TO_CACHE;
			msg.obj = response.getResult();
			workHandler.sendMessage(msg);
			event.action = "call1";
			event.statCode = response.getStatCode();
		}
		FeedEventReporter.getInstance().onInterfaceDcEvent(event);
	}

	/**
	 * Decides which pop window to hold, reports the parse outcome, and then, if the held window
	 * has a non-zero id and passes shouldShow, starts loading its HTML or image. The loaded window
	 * then reaches showPopWindow on the main thread.
	 */
	private void onPopResponse(FeedResponse response) {
		Logger.debug("onReqPopSuccess");
		PopWindow window = PopWindowParser.parsePopWindow(
				response.getResult());
		FeedEvent event = new FeedEvent();
		// A parse failure only reports; it does not return, so a window restored from the cache
		// can still be shown below.
		if (window == null) {
			HashMap<String, String> retResult = new HashMap<String, String>();
			parseResultCode(response.getResult(), retResult);
			event.action = "call0";
			event.statCode = response.getStatCode();
			event.params = response.getParams();
			if (!TextUtils.isEmpty(response.getResult())) {
				event.response = response.getResult();
			}
			event.retCode = retResult.get("retCd");
			event.retMsg = retResult.get("retMsg");
		} else {
			Logger.debug("onReqPopSuccess settings:" + window.getId());
			// Id 0 replaces the held window without caching it and stops the show steps below.
			if (window.getId() == 0) {
				popWindow = window;
			} else if (popWindow == null
					|| window.getId() != popWindow.getId()) {
				Logger.debug("onReqPopSuccess received new pop window");
				popWindow = window;
				PrefsHelper.putStringMultiProcess(AppInfo.getAppContext(),
						SETTING_GROUP_NAME, SETTING_KEY_NAME_POP, response.getResult());
			} else if (window.getId() == popWindow.getId()) {
				updatePopWindow(window);
			}

			event.action = "call1";
			event.statCode = response.getStatCode();
		}
		FeedEventReporter.getInstance().onInterfaceDcEvent(event);
		// A null window or id 0 means there is nothing to show.
		if (popWindow == null || popWindow.getId() == 0) {
			return;
		}
		if (!popWindow.shouldShow()) {
			HashMap<String, String> extra = new HashMap<String, String>();
			extra.put("id", String.valueOf(popWindow.getId()));
			extra.put("reason", "interval");
			AnalyticsReporter.getInstance().onEvent("nfwdshow",
					new JSONObject(extra).toString());
			return;
		}
		Logger.debug("onReqPopSuccess show pop window");
		// type 1: html content, type 2: image
		if (popWindow.getType() == 1) {
			Logger.debug("onReqPopSuccess html");
			new FeedDownloadTask(popWindow.getUrl(), new TaskCallback() {

				@Override
				public void onResult(int state, String message, Object object) {
					if (state == 1) {
						String html = (String) object;
						if (TextUtils.isEmpty(html)) {
							Logger.debug("onReqPopSuccess get html invalid");
							HashMap<String, String> extra = new HashMap<String, String>();
							extra.put("id", String.valueOf(popWindow.getId()));
							extra.put("reason", "html");
							AnalyticsReporter.getInstance().onEvent("nfwdshow",
									new JSONObject(extra).toString());
						} else {
							popWindow.setHtml((String) object);
							mainHandler.obtainMessage(MSG_MAIN_POP_SUCCESS,
									popWindow).sendToTarget();
						}
					} else {
						Logger.debug("onReqPopSuccess get html failed");
					}
				}
			}, -1L).execute("");

		} else if (popWindow.getType() == 2) {
			Logger.debug("onReqPopSuccess image");

			// For type 2 the size defaults to the window's own width and height; with a positive
			// scale mode the width becomes 80% of the screen and the height keeps the aspect
			// ratio. Example: screen 1080, window 600x400 gives width 864 and height 400*864/600 =
			// 576.
			int width = popWindow.getWidth();
			int height = popWindow.getHeight();
			if (popWindow.getScaleMode() > 0) {
				int screenWidth = AppInfo.getAppContext().getResources()
						.getDisplayMetrics().widthPixels;
				width = screenWidth * 80 / 100;
				if (popWindow.getWidth() > 0)
					height = popWindow.getHeight() * width
							/ popWindow.getWidth();
			}
			final int finalWidth = width;
			final int finalHeight = height;
			// The image load is started from the main thread; the result arrives in
			// popImageTarget.
			mainHandler.post(new Runnable() {

				@Override
				public void run() {
					ImageLoader.loadUrlSized(AppInfo.getAppContext(),
							popWindow.getUrl(),
							popImageTarget, finalWidth, finalHeight);
				}
			});
		}
	}

	/**
	 * Replaces popAd with the parsed model, or with null when parsing fails. On success it reports
	 * "call1" and sends each URL from getEvents(1) to the event reporter. If the ad passes the
	 * interval check, it loads the ad image into popAdImageTarget.
	 */
	private void onPopAdResponse(FeedResponse response) {
		Logger.debug("onReqPopAdSuccess");
		popAd = PopWindowParser.parsePopAd(response.getResult());
		FeedEvent event = new FeedEvent();
		if (popAd != null) {
			event.action = "call1";
			event.statCode = response.getStatCode();
			FeedEventReporter.getInstance().onInterfaceDcEvent(event);

			// These URLs are reported on every successful parse, before the interval check, so
			// they are sent even when the ad is not shown.
			List<AdEvent> events = popAd
					.getEvents(1);
			if (events != null && events.size() > 0) {
				for (AdEvent e : events) {
					FeedEventReporter.getInstance().onEvent(e.getUrl());
				}
			}
			if (!shouldShowPopAd()) {
				HashMap<String, String> extra = new HashMap<String, String>();
				extra.put("id", String.valueOf(popAd.getId()));
				extra.put("reason", "interval");
				AnalyticsReporter.getInstance().onEvent("nfwdshow_ad",
						new JSONObject(extra).toString());
				Logger.debug("onReqPopAdSuccess should not show popad");
				return;
			}
			int width = popAd.getWidth();
			int height = popAd.getHeight();

			int screenWidth = AppInfo.getAppContext().getResources()
					.getDisplayMetrics().widthPixels;
			int screenHeight = AppInfo.getAppContext().getResources()
					.getDisplayMetrics().heightPixels;

			// Example: screen 1080x1920 gives width 864 and a fallback height of 1536; an ad of
			// 640x320 instead gets height 320*864/640 = 432.
			int finalWidth = screenWidth * 80 / 100;
			int finalHeight = screenHeight * 80 / 100;
			if (width > 0 && height > 0)
				finalHeight = height * finalWidth / width;

			Logger.debug("onReqPopAdSuccess image width:" + finalWidth + " height:"
					+ finalHeight);
			final int imageHeight = finalHeight;
			mainHandler.post(new Runnable() {

				@Override
				public void run() {
					ImageLoader.loadUrlSized(AppInfo.getAppContext(), popAd.getImageUrl(),
							popAdImageTarget, finalWidth, imageHeight);
				}
			});
		} else {
			Logger.debug("onReqPopAdSuccess parse model failed");
			HashMap<String, String> retResult = new HashMap<String, String>();
			parseResultCode(response.getResult(), retResult);
			event.action = "call0";
			event.statCode = response.getStatCode();
			event.params = response.getParams();
			if (!TextUtils.isEmpty(response.getResult())) {
				event.response = response.getResult();
			}
			event.retCode = retResult.get("retCd");
			event.retMsg = retResult.get("retMsg");
			FeedEventReporter.getInstance().onInterfaceDcEvent(event);
		}
	}

	/**
	 * Copies the server's fields into the held window instead of replacing it; fields not set
	 * here, such as the shown count written by savePopShown, keep their values.
	 */
	private void updatePopWindow(PopWindow window) {
		popWindow.setId(window.getId());
		popWindow.setType(window.getType());
		popWindow.setUrl(window.getUrl());
		popWindow.setTitle(window.getTitle());
		popWindow.setStartTime(window.getStartTime());
		popWindow.setEndTime(window.getEndTime());
		popWindow.setPriority(window.getPriority());
		popWindow.setContent(window.getContent());
		popWindow.setButtonText(window.getButtonText());

		popWindow.setLandingUrl(window.getLandingUrl());
		popWindow.setDeeplink(window.getDeeplink());
		popWindow.setWidth(window.getWidth());
		popWindow.setHeight(window.getHeight());
		popWindow.setShowCount(window.getShowCount());
		popWindow.setScaleMode(window.getScaleMode());
		popWindow.setExpireTime(window.getExpireTime());
	}

	/**
	 * Stores the raw tab answer under "tab" plus the tab id, e.g. "tab3" for tab 3, so each tab
	 * has its own entry.
	 */
	private void saveTabToCache(String serialId) {
		Logger.debug("saveTabToCacheInner");
		PrefsHelper.putStringMultiProcess(AppInfo.getAppContext(),
				SETTING_GROUP_NAME, SETTING_KEY_NAME_CHANNEL + tabId, serialId);
	}

	private void saveTagToCache(String tagData) {
		Logger.debug("saveTagToCacheInner");
		PrefsHelper.putStringMultiProcess(AppInfo.getAppContext(),
				SETTING_GROUP_NAME, SETTING_KEY_NAME_TAG, tagData);
	}

	/**
	 * Does nothing if no listener is set; the group is then dropped, since nothing stores it for
	 * later delivery.
	 */
	private void notifyTabChanged(ChannelGroup dataModels) {
		Logger.debug("onTabDataChanged");
		if (listener != null) {
			listener.onItemLoaded(dataModels);
		}
	}

	/**
	 * shouldShow is checked again here because time has passed while the HTML or image loaded; the
	 * window is counted as shown only when a listener received it.
	 */
	private void showPopWindow(PopWindow window) {
		Logger.debug("onShowPopWindow");
		if (window.shouldShow() && listener != null) {
			listener.onDetailLoaded(window);
			savePopShown(window);
		}
	}

	/**
	 * Counts the showing in the cached pop answer ("shown"), so the window restored from the
	 * cache keeps the count across restarts.
	 */
	private void savePopShown(PopWindow window) {
		window.setShownCount(window.getShownCount() + 1);
		String popData = PrefsHelper.getStringMultiProcess(AppInfo.getAppContext(),
				SETTING_GROUP_NAME, SETTING_KEY_NAME_POP, "");
		try {
			JSONObject json = new JSONObject(popData);
			JSONObject result = json.optJSONObject("result");
			if (result != null && result.optInt("id") == window.getId()) {
				result.put("shown", window.getShownCount());
				PrefsHelper.putStringMultiProcess(AppInfo.getAppContext(),
						SETTING_GROUP_NAME, SETTING_KEY_NAME_POP, json.toString());
			}
		} catch (Exception e) {
			Logger.error(e);
		}
	}

	/**
	 * The time and interval are recorded only when the ad actually reached a listener, so
	 * shouldShowPopAd starts counting from a real showing.
	 */
	private void showPopAd() {
		Logger.debug("onShowPopAd");
		if (popAd != null && listener != null) {
			listener.onListLoaded(popAd);
			JSONObject popadInfo = new JSONObject();
			try {
				// Both values are stored as strings; shouldShowPopAd parses them back with
				// Long.valueOf, and the interval is read as seconds.
				popadInfo.put("lastShow", String.valueOf(System.currentTimeMillis()));
				popadInfo.put("interval", String.valueOf(popAd.getInterval()));
			} catch (Exception e) {
				Logger.error(e);
			}
			PrefsHelper.putStringMultiProcess(AppInfo.getAppContext(),
					SETTING_GROUP_NAME, SETTING_KEY_NAME_POPAD, popadInfo.toString());
		}
	}

	/**
	 * Drops the queued work and deliveries.
	 */
	public void clearMessages() {
		workHandler.removeCallbacksAndMessages(null);
		mainHandler.removeCallbacksAndMessages(null);
	}

	/**
	 * Clearing first leaves nothing for quitSafely to run; after the looper quits, messages sent
	 * to workHandler are not delivered.
	 */
	public void release() {
		clearMessages();
		workerThread.quitSafely();
	}

	/**
	 * Fills retCd and retMsg for failure events: null gives "-2"/"no network", "" gives
	 * "-1"/"network error", unparsable JSON gives "-3"/"json exception", and valid JSON without
	 * retCd gives "0" with an empty message.
	 */
	private void parseResultCode(String result, HashMap<String, String> retMap) {
		if (!TextUtils.isEmpty(result)) {
			try {
				JSONObject jsonObject = new JSONObject(result);
				retMap.put("retCd",
						jsonObject.optString("retCd", "0"));
				retMap.put("retMsg",
						jsonObject.optString("retMsg", ""));
			} catch (Exception e) {
				e.printStackTrace();
				retMap.put("retCd", "-3");
				retMap.put("retMsg", "json exception");
			}
		} else {
			if (result == null) {
				retMap.put("retCd", "-2");
				retMap.put("retMsg", "no network");
			} else if (result.equals("")) {
				retMap.put("retCd", "-1");
				retMap.put("retMsg", "network error");
			}
		}
	}

	/**
	 * Returns false only while the last recorded showing is within the stored interval; no record,
	 * a missing field or an unparsable value all allow showing.
	 */
	private boolean shouldShowPopAd() {
		String popadInfo = PrefsHelper.getStringMultiProcess(AppInfo.getAppContext(),
				SETTING_GROUP_NAME, SETTING_KEY_NAME_POPAD, "");
		if (!TextUtils.isEmpty(popadInfo)) {
			try {
				JSONObject json = new JSONObject(popadInfo);
				String lastTime = json.optString("lastShow");
				String interval = json.optString("interval");
				Logger.debug("shouldShowPopAd lastTime:" + lastTime + " interval:"
						+ interval);
				if (!TextUtils.isEmpty(lastTime)
						&& !TextUtils.isEmpty(interval)) {
					// Example: lastShow 1,000,000 and interval "60" hide the ad until the clock
					// passes 1,060,000 ms.
					if (System.currentTimeMillis() - Long.valueOf(lastTime) <= Long
							.valueOf(interval) * 1000L) {
						Logger.debug("shouldShowPopAd "
								+ +(System.currentTimeMillis() - Long
										.valueOf(lastTime)));
						return false;
					}
				}
			} catch (Exception e) {
				Logger.error(e);
			}
		}
		return true;
	}

	/**
	 * Example: lastTabLoadTime 1,000,000 and expireMillis 600,000 at time 1,700,000 give 700,000 ≥
	 * 600,000, so a tab refresh runs; otherwise only the tag templates are checked.
	 */
	public void refreshIfExpired() {
		if (System.currentTimeMillis() - lastTabLoadTime >= expireMillis) {
			Logger.debug("feed tab is expired");
			// The new id is set on the worker thread, so it is written in order with the reads of
			// pendingSerialId in other worker messages; onTabResponse adopts it if the refresh
			// succeeds.
			final String staged = UUID.randomUUID().toString().replace("-", "");
			workHandler.post(new Runnable() {

				@Override
				public void run() {
					pendingSerialId = staged;
					fetchTabFromNet();
				}
			});
		} else {
			ensureTagTemplates();
		}
	}

	/**
	 * Runs on the caller's thread and only queues a tag request when the theme manager holds no
	 * items.
	 */
	private void ensureTagTemplates() {
		List<TagTemplate> items = FeedThemeManager.getInstance().getItems();
		if (items == null || items.size() == 0) {
			Logger.debug("tag template is invalid");
			loadTagFromNet();
		}
	}

	/**
	 * Uploads the joined channel ids; the outcome is only logged, with no retry and no change to
	 * cached data.
	 */
	private void sendTabSave(String channelIds) {
		Logger.debug("loadTabFromNetInner");

		final HashMap<String, String> params = buildChannelUrlParams(channelIds);
		new FeedHttpPostTask(FeedRequestUtils.getFeedUrl(), params,
				new TaskCallback() {

					@Override
					public void onResult(int state, String message, Object info) {
						if (state == 1) {
							Logger.debug("save TabFromNetInner success");
						} else {
							Logger.debug("save TabFromNetInner failed");
						}
					}
				}).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	/**
	 * Read when requests are built and when channels are stamped, so it should be set before
	 * initFeedData queues work.
	 */
	public void setTabId(int tabId) {
		this.tabId = tabId;
	}

	// feed
	private static final int MSG_WORK_TAB_INIT = 1;
	/**
	 * The what-codes are all distinct, so each switch case above matches exactly one constant.
	 */
	private static final int MSG_WORK_TAB_SAVE_TO_CACHE = 2;
	private static final int MSG_WORK_TAG_SAVE_TO_CACHE = 8;

	private static final int MSG_WORK_FEED_LOAD_FROM_NET = 4;

	// tab
	private static final int MSG_WORK_TAB_LOAD_FROM_NET = 5;
	private static final int MSG_WORK_TAB_SAVE_FROM_NET = 15;
	private static final int MSG_MAIN_TAB_CHANGED = 6;
	private static final int MSG_WORK_TAB_RESPONSE = 7;

	// tag
	private static final int MSG_WORK_TAG_LOAD_FROM_NET = 9;
	private static final int MSG_WORK_TAG_RESPONSE = 10;

	// pop
	private static final int MSG_WORK_POP_RESPONSE = 11;
	private static final int MSG_MAIN_POP_SUCCESS = 12;

	// pop ad
	private static final int MSG_WORK_POP_AD_RESPONSE = 13;
	private static final int MSG_MAIN_POP_AD_SUCCESS = 14;

	/**
	 * Preference keys inside the "wkfeed" group, written with the multi-process helper so other
	 * processes see the same cache.
	 */
	private static final String SETTING_KEY_NAME_CHANNEL = "tab";
	private static final String SETTING_KEY_NAME_TAG = "tag";
	private static final String SETTING_KEY_NAME_POP = "pop";
	private static final String SETTING_KEY_NAME_POPAD = "popad";
	private static final String SETTING_GROUP_NAME = "wkfeed";
}
