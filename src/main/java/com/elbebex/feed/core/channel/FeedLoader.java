/*
 * Loads one channel's feed list from a preferences cache and from a signed HTTP endpoint. It
 * merges each result into a shared FeedDataSet and tells a FeedAdapter and a FeedCallback about
 * the change. Public entry points post numbered messages to a private worker HandlerThread (cache,
 * network and download work) or to a main-looper handler (list edits and status changes). Loaded
 * blocks return as message 7, which onNewsDataChanged applies on the main thread. The dataSet's
 * start and end pages set each request's page number, and refreshId with pendingPageNo carries a
 * forced refresh through to its result or failure. Channel "10000" also keeps sex-detection state
 * (detectMode, dgroup, sexMode), which goes into the request body and hides rows after clicks.
 */
package com.elbebex.feed.core.channel;

import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.belvodor.app.AppInfo;
import com.belvodor.log.Logger;
import com.belvodor.core.TaskCallback;
import com.belvodor.util.ConnectivityUtils;
import com.belvodor.util.PrefsHelper;
import com.elbebex.comment.bean.RelateResult;
import com.elbebex.feed.core.FeedRequestUtils;
import com.elbebex.feed.core.callback.Callback;
import com.elbebex.feed.core.layout.ApkUtils;
import com.elbebex.feed.core.model.ApNewsUpdate;
import com.elbebex.feed.core.model.FeedActionEvent;
import com.elbebex.feed.core.model.FeedAdapter;
import com.elbebex.feed.core.model.FeedDataSet;
import com.elbebex.feed.core.model.FeedEvent;
import com.elbebex.feed.core.model.FeedItemList;
import com.elbebex.feed.core.model.FeedItemModel;
import com.elbebex.feed.core.model.FeedItemParser;
import com.elbebex.feed.core.model.FeedResult;
import com.elbebex.feed.core.model.LoadMoreEvent;
import com.elbebex.feed.core.model.ResponseModel;
import com.elbebex.feed.core.report.AnalyticsReporter;
import com.elbebex.feed.detail.photo.PhotoDebugHelper;
import com.elbebex.feed.report.FeedReporter;
import com.elbebex.feed.task.request.RelateTask;
import com.elbebex.feed.ui.TagUtils;
import com.elbebex.presex.PreSexHelper;
import com.elbebex.presex.PreSexStats;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import org.json.JSONObject;

public class FeedLoader {
	/**
	 * Used to sign feed requests, and as the JSON key under which a refresh or pull-down response
	 * holds the main feed.
	 */
	protected String statCode;
	
	protected FeedAdapter adapter;
	
	protected FeedDataSet dataSet;
	
	protected FeedCallback callback;

	/**
	 * Runs all messages posted to workHandler in order, so cache reads, request building and
	 * download bookkeeping never overlap each other.
	 */
	private HandlerThread workThread;
	private Handler workHandler;

	/**
	 * Bound to the main looper; every change to the visible row list and every adapter
	 * notification goes through it.
	 */
	private Handler mainHandler;

	protected String channelId;	

	/**
	 * Set only by loadLatestNews when it posts a pull down; while true, further pull downs are
	 * ignored. It is cleared when a type 1 block reaches onNewsDataChanged, or when
	 * processNewsData turns a pull down into a refresh.
	 */
	private boolean loading;
	
	/**
	 * Time of the last init or successful forced refresh; zero means the list was never
	 * initialised. loadLatestNews and checkAndRefreshExpired compare its age against expireMs.
	 */
	private long lastRefreshTime;	
	
	/**
	 * 32 hex characters from a random UUID with its dashes removed, sent as serialId. A successful
	 * forced refresh replaces it with refreshId.
	 */
	protected String serialId;	
	
	/**
	 * On init, a cached list whose first cacheTime is younger than this many milliseconds is shown
	 * without contacting the server.
	 */
	private long cacheMaxAge;
	
	private long expireMs;
	
	private int tabId;
	
	private int sexValue;
	
	private int sexMode;
	
	/**
	 * Stays -1 unless the channel is "10000" or a successful response supplies a value;
	 * onItemClick, checkDetect and checkHot do nothing while it is -1.
	 */
	private int dgroup = -1;
	
	private int detectMode;
	
	/**
	 * Non-empty only while a forced refresh is in flight; it is sent as serialId in place of
	 * serialId and cleared on success or failure.
	 */
	private String refreshId;
	
	/**
	 * Its order defines the view type index that getTemplateIndex returns, so new ids must be
	 * appended at the end to keep existing indices.
	 */
	private ArrayList<Integer> templateIds;
	
	/**
	 * Reset to 1 by a refresh and raised by each pull down or load more; merged rows record it as
	 * their batch.
	 */
	protected int batchNo = 0;
	
	/**
	 * A single marker row with feedType 1 that is moved to sit after the most recently prepended
	 * block; its default content holds the merge time.
	 */
	private FeedItemModel loadMoreItem;
		
	private long lastMergeTime;
		
	/**
	 * Tags parsed by setCurrentItem; applyCurrentItem copies them onto one row at a time.
	 */
	private List<String> tagList;
	
	private String pendingTag;
	
	/**
	 * The row passed to setCurrentItem and not yet handled by applyCurrentItem; applyCurrentItem
	 * clears it once it has applied the tags.
	 */
	private FeedItemModel pendingItem;
	
	private String lastAppliedTag;
	
	/**
	 * The one row currently carrying extra tags; its tags are cleared before another row gets
	 * them.
	 */
	private FeedItemModel lastAppliedItem;
	
	/**
	 * The block type reported to onNewsDataChanged if a forced refresh fails: 1 from a stale pull
	 * down, 0 from checkAndRefreshExpired.
	 */
	private int pendingPageNo;
	
	private String lastId;
	
	/**
	 * Holds one or two entries from loadRelateNews. The first is a holder whose coverUrl carries
	 * the source news id and whose related items are the filtered results; the second, when
	 * present, is the source item itself.
	 */
	private List<FeedItemModel> relatedPending;
	
	/**
	 * News id of the row that last received related items, so the next merge can empty that row's
	 * list first.
	 */
	private String lastRelateKey;
	
	/**
	 * Source items that mergeRelateItems inserted into the list; filterRelateItems drops later
	 * related results that match any of them.
	 */
	private List<FeedItemModel> insertedItems;
	
	public FeedLoader(String id, int tab) {
		templateIds = new ArrayList<Integer>();
		tagList = new ArrayList<String>();
		relatedPending = new ArrayList<FeedItemModel>();
		insertedItems = new ArrayList<FeedItemModel>();
		
		channelId = id;
		// The thread must be started before getLooper is called when workHandler is built below,
		// or there is no looper to bind to.
		statCode = FeedRequestUtils.getStatCode001001();
		tabId = tab;
		dataSet = new FeedDataSet();
		
		loadMoreItem = new FeedItemModel();
		loadMoreItem.setFeedType(1);
		
		workThread = new HandlerThread("feedchannel_" + channelId);
		workThread.start();		
		
		cacheMaxAge = FeedRequestUtils.getContentTime();
		expireMs = FeedRequestUtils.getSessionTime();
		
		serialId = UUID.randomUUID().toString().replace("-", "");
		
		// For channel "10000" the stored detection state is loaded. With dgroup 1, detect type 2
		// and a stored sex of 1 or 2, the detect type is raised to 3 and saved, and sexMode starts
		// equal to it. Example: stored dgroup 1, dtype 2 and sex 2 give detectMode 3 and sexMode
		// 3.
		if ("10000".equals(channelId)) {
			int sexValue = PreSexHelper.getSex(AppInfo.getAppContext());
			detectMode = PreSexHelper.getDtype(AppInfo.getAppContext());
			dgroup = PreSexHelper.getDgroup(AppInfo.getAppContext());
			if (dgroup == 1 && detectMode == 2 && (sexValue == 2 || sexValue == 1)) {
				detectMode = 3;
				PreSexHelper.setDtype(AppInfo.getAppContext(), detectMode);
			}
			sexMode = detectMode;
		}
		
		// Worker dispatch: 2, 3 and 4 map to load modes 1 (pull down), 2 (load more) and 0
		// (refresh); returning false also passes each message to the plain Handler's own
		// handleMessage.
		workHandler = new Handler(workThread.getLooper(), new Handler.Callback() {
			
			@Override
			public boolean handleMessage(Message msg) {
				switch (msg.what) {
					case 1:
						initFeedNewsDataInner((String)msg.obj);
						break;
					case 2:
						loadDataFromNetInner(1, (String)msg.obj);
						break;
					case 3:
						loadDataFromNetInner(2, (String)msg.obj);
						break;
					case 4:
						loadDataFromNetInner(0, (String)msg.obj);
						break;
					case 8:
						saveNewsToCacheInner();
						break;
					case 9:
						mergeDataToUiInner();
						break;
					case 10:
						onDownloadStartInner((FeedItemModel)msg.obj);
						break;
					case 11:
						onDownloadPausedInner((FeedItemModel)msg.obj);
						break;
					case 12:
						onDownloadResumedInner((FeedItemModel)msg.obj);
						break;
					case 13:
						onDownloadRemovedInner((FeedItemModel)msg.obj);
						break;
					case 14:
						onDownloadCompleteInner((FeedItemModel)msg.obj);
						break;
					case 15:
						onPackageAddInner((String)msg.obj);
						break;
					case 20:
						updateApNewsInner();
						break;
					case 24:
						onTmastDownloadStartInner((FeedItemModel)msg.obj);
						break;
					default:
						break;
				}
				return false;
			}
		});
		
		// Main-thread dispatch for list edits; 7 carries a loaded block with type in arg1 and
		// count in arg2, 19 a download status in arg1.
		mainHandler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
			
			@Override
			public boolean handleMessage(Message msg) {
				switch (msg.what) {
					case 7:
						onNewsDataChanged(msg.arg1, msg.arg2, (FeedItemList)msg.obj);
						break;
					case 16:
						onRemoveNewsInner((FeedItemModel)msg.obj);
						break;
					case 17:
						onProcessDeleteNews((List<String>)msg.obj);
						break;
					case 18:
						onDeleteNews((List<FeedItemModel>)msg.obj);
						break;
					case 19:
						onDownloadStatusChanged(msg.arg1, (FeedItemModel)msg.obj);
						break;
					case 21:
						onRemoveApNewsInner();
						break;
					case 22:
						insertOrUpdateApNewsInner();
						break;
					case 23:
						onDislikeNewsInner((FeedItemModel)msg.obj);
						break;
					default:
						break;
				}
				return false;
			}
		});
		
		initTemplateIds();
	}
	
	/**
	 * Registers 26 template ids; a row's resolved type is looked up here, and a type not listed
	 * falls back to index 0.
	 */
	private void initTemplateIds() {
		templateIds.add(0);
		templateIds.add(1);
		templateIds.add(2);
		templateIds.add(3);
		templateIds.add(100);
		templateIds.add(101);
		templateIds.add(102);
		templateIds.add(103);
		templateIds.add(104);
		templateIds.add(105);
		templateIds.add(106);
		templateIds.add(107);
		templateIds.add(108);
		templateIds.add(109);
		templateIds.add(110);
		templateIds.add(111);
		templateIds.add(112);
		templateIds.add(113);
		templateIds.add(114);
		templateIds.add(115);
		templateIds.add(116);
		templateIds.add(120);
		templateIds.add(121);
		templateIds.add(1010);
		templateIds.add(1011);
		templateIds.add(1012);
	}
	
	/**
	 * Builds bizInfo only for channel "10000"; other channels get null and the key is left out. In
	 * detect type 1, a computed nonzero sex is sent as "sex", stored, uploaded and reported as
	 * detect 3; a zero result is sent as "preSex". Both cases add "cache". Any other detect type
	 * sends the stored sex. Example: dgroup 1, detectMode 2, stored sex 1 give sex 1 and detect 3.
	 * The detectMode field itself is not changed here, and a JSON error logs and returns null.
	 */
	private JSONObject buildBizInfo() {
		boolean isOld = "10000".equals(channelId);
		try {
			if (isOld) {
				JSONObject bizInfo = new JSONObject();
				int detect = detectMode;
				int sex = PreSexHelper.getSex(AppInfo.getAppContext());
				if (dgroup == 1 && detect == 2 && (sex == 2 || sex == 1)) {
					detect = 3;
				}
				if (detect == 1) {
					sexValue = PreSexHelper.computePreSex(AppInfo.getAppContext());
					Logger.info("preSex " + sexValue);
					if (sexValue != 0) {
						bizInfo.put("sex", sexValue);
						PreSexHelper.setSex(AppInfo.getAppContext(), sexValue);
						PreSexHelper.uploadSex(sexValue);
						detect = 3;
					} else {
						bizInfo.put("preSex", sexValue);
					}
					bizInfo.put("cache", "1");
				} else {
					Logger.info("sex " + sex);
					bizInfo.put("sex", sex);
				}
				Logger.info("detect " + detect);
				bizInfo.put("detect", detect);
				return bizInfo;
			}
		} catch(Exception e) {
			Logger.error(e);
		}
		return null;
	}
	
	/**
	 * Builds the head-item update request signed with only the 001004 stat code. Unlike the feed
	 * request it has no bizInfo or customInfo. type is the current start page, and an exception
	 * part way through leaves the remaining keys out but still signs what was built.
	 */
	private HashMap<String, String> buildUpdateParams(int type) {
		Logger.info("start buildUpdateApNewsUrlParams");
		
		JSONObject jsonParams = new JSONObject();
		try {
			jsonParams.put("appInfo", FeedRequestUtils.getCommonParams(AppInfo.getAppContext()));
			
			jsonParams.put("extInfo", FeedRequestUtils.getDeviceParams(AppInfo.getAppContext()));

			String id = serialId;
			if (!TextUtils.isEmpty(refreshId)) {
				id = refreshId;
			}
			jsonParams.put("serialId", id);			

			if (tabId > 0) {
				jsonParams.put("bTabId", "" + tabId);
			}

			jsonParams.put("channelId", channelId);
			
			jsonParams.put("pageNo", String.valueOf(type));

			jsonParams.put("ts", String.valueOf(System.currentTimeMillis()));
			
			jsonParams.put("loadType", "1");
			
			// prevId names the current head row only when its tabIndex is nonzero, meaning a head
			// item is being shown.
			if (dataSet != null && dataSet.getItems() != null && dataSet.getItems().size() > 0) {
				FeedItemModel item = dataSet.getItems().get(0);
				if (item.getTabIndex() != 0) {
					jsonParams.put("prevId", item.getNewsId());
				}
			}
		} catch (Exception e) {
			Logger.error(e);
		}
		
		Logger.info("buildUpdateApNewsUrlParams signparams");
		HashMap<String, String> params = FeedRequestUtils.getSignedHeaders(FeedRequestUtils.getStatCode001004(), jsonParams);
		Logger.info("buildUpdateApNewsUrlParams done");
		
		return params;
	}	
	
	/**
	 * type is the page number from computePageNo. With loadNew the signing code becomes
	 * "statCode,001004", which loadDataFromNetInner relies on: it then reads the response as JSON
	 * keyed by both codes. Load more passes false and reads the body as the feed itself.
	 */
	protected HashMap<String, String> buildFeedNewsUrlParams(int type, boolean loadNew) {
		Logger.info("start buildFeedNewsUrlParams");
		
		JSONObject jsonParams = new JSONObject();
		try {
			jsonParams.put("appInfo", FeedRequestUtils.getCommonParams(AppInfo.getAppContext()));
			
			jsonParams.put("extInfo", FeedRequestUtils.getDeviceParams(AppInfo.getAppContext()));
			
			JSONObject bizInfo = buildBizInfo();
			if (bizInfo != null) {
				jsonParams.put("bizInfo", bizInfo);
			}
			
			// customInfo comes from the last non-empty page processed, so the server receives back
			// what it sent.
			if (dataSet != null && dataSet.getCustomInfo() != null) {
				jsonParams.put("customInfo", dataSet.getCustomInfo());
			}

			String id = serialId;
			if (!TextUtils.isEmpty(refreshId)) {
				id = refreshId;
			}

			jsonParams.put("serialId", id);
			
			jsonParams.put("channelId", channelId);			
			
			if (tabId > 0) {
				jsonParams.put("bTabId", "" + tabId);
			}
			
			jsonParams.put("pageNo", String.valueOf(type));

			jsonParams.put("ts", String.valueOf(System.currentTimeMillis()));
			
			jsonParams.put("loadType", "1");
			
			if (dataSet != null && dataSet.getItems() != null && dataSet.getItems().size() > 0) {
				FeedItemModel item = dataSet.getItems().get(0);
				if (item.getTabIndex() != 0) {
					jsonParams.put("prevId", item.getNewsId());
				}
			}
		} catch (Exception e) {
			Logger.error(e);
		}

		Logger.info("buildFeedNewsUrlParams signparams");
		HashMap<String, String> headers = null;
		String code = statCode;
		if (loadNew) {
			code = statCode + "," + FeedRequestUtils.getStatCode001004();
		}
		headers = FeedRequestUtils.getSignedHeaders(code, jsonParams);

		Logger.info("buildFeedNewsUrlParams done");
		
		return headers;
	}
		
	/**
	 * lastRefreshTime is stamped on the calling thread before the worker runs, so age checks made
	 * right after init already see a fresh list.
	 */
	public void initFeedNewsData(String source) {
		Logger.info("initFeedNewsData");
		
		lastRefreshTime = System.currentTimeMillis();
		
		if(TextUtils.isEmpty(source)) {
			source = "auto";
		}
		Message msg = new Message();
		msg.what = 1;
		msg.obj = source;
		workHandler.sendMessage(msg);
	}
	
	public void setCurrentItem(FeedItemModel item) {
		setCurrentItem(item, null);
	}
	
	/**
	 * An explicit tag is kept in pendingTag; otherwise the item's extra text is only parsed.
	 * tagList is replaced only when the tag string is non-empty, so an item without one reuses the
	 * previous tags.
	 */
	public void setCurrentItem(FeedItemModel item, String tag) {
		if (item != null) {
			if (TextUtils.isEmpty(tag)) {
				tag = item.getExtraText();
			} else {
				pendingTag = tag;
			}
			pendingItem = item;
			
			if (!TextUtils.isEmpty(tag)) {
				tagList = TagUtils.parseTags(tag);
			}
		}
	}
	
	/**
	 * Must run on the main thread with an adapter set, since it notifies it unconditionally on the
	 * paths that reach the end. Without a pending tag, the tags go to the row after pendingItem if
	 * that row has feedType 126, otherwise to pendingItem itself. If pendingItem is not in the
	 * list or is the last row, nothing is tagged, but the adapter is still notified and
	 * pendingItem cleared.
	 */
	public void applyCurrentItem() {
		if (pendingItem != null && tagList != null && tagList.size() != 0) {
			if (TextUtils.isEmpty(pendingTag)) {
				if (pendingItem != lastAppliedItem) {
					int index = indexOfItem(pendingItem.getNewsId());
					if (index != -1 && index + 1 < dataSet.getItems().size()) {
						FeedItemModel item = dataSet.getItems().get(index + 1);
						if (item != null && item.getFeedType() == 126) {
							// The row after pendingItem already holds the tags: with no explicit
							// tag recorded there is nothing to do, otherwise the explicit tag is
							// forgotten and the row is retagged from the parsed text.
							if (item == lastAppliedItem) {
								if (TextUtils.isEmpty(lastAppliedTag)) {
									return;
								} else {
									lastAppliedTag = null;
								}
							}
							
							if (lastAppliedItem != null) {
								lastAppliedItem.clearExtraTags();
							}
							
							item.setExtraTags(tagList);
							lastAppliedItem = item;
						} else {
							if (lastAppliedItem != null) {
								lastAppliedItem.clearExtraTags();
							}
							
							pendingItem.setExtraTags(tagList);
							lastAppliedItem = pendingItem;
						}
					}
				} else {
					return;
				}
			} else {
				// Repeating the same explicit tag returns early, and pendingItem and pendingTag
				// stay set for the next call.
				if (pendingTag.equals(lastAppliedTag)) {
					return;
				} else {
					lastAppliedTag = pendingTag;
				}
				
				if (lastAppliedItem != null) {
					lastAppliedItem.clearExtraTags();
				}
				
				pendingItem.setExtraTags(tagList);
				lastAppliedItem = pendingItem;
				
				pendingTag = null;
			}
			
			adapter.notifyDataSetChanged();
			
			pendingItem = null;
		}
	}
	
	/**
	 * Fetches related news for item on the shared thread pool. On success the results are filtered
	 * and stored in relatedPending, and callback.onLoadMore lets the UI call mergeRelateItems.
	 * Failures are ignored and leave relatedPending unchanged. The source item is queued for
	 * insertion only when it has a cover url.
	 */
	public void loadRelateNews(final FeedItemModel item) {
		if (item != null) {
			new RelateTask(item.getNewsId(), item.getDocId(), item.getChannelId(), "feeds", new Callback() {
				
				@Override
				public void onSuccess(Object result) {
					if (result != null) {
						RelateResult relate = (RelateResult)result;
						List<FeedItemModel> ads = TagUtils.convertItems(relate.getResult(), item.getNewsId(), false);
						
						// The holder's coverUrl is used to carry the source news id, which
						// mergeRelateItems and lastRelateKey look up as a news id.
						FeedItemModel pending = new FeedItemModel();
						pending.setCoverUrl(item.getNewsId());
						pending.setRelatedItems(filterRelateItems(ads, item));
						
						relatedPending.clear();
						relatedPending.add(pending);
						if (item.hasCoverUrl()) {
							relatedPending.add(item);
						}

						if (callback != null) {
							callback.onLoadMore();
						}
					}
				}
				
				@Override
				public void onFailure(Throwable e) {
				}
			}).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		}
	}
	
	/**
	 * Removes related items whose news id, content or cover image equals the source item's or any
	 * inserted item's. The whole check runs only when insertedItems is non-empty, so before the
	 * first insertion nothing is removed, not even a copy of the source. The news id, content and
	 * cover of each related item must be non-null. The list passed in is edited in place and
	 * returned.
	 */
	private List<FeedItemModel> filterRelateItems(List<FeedItemModel> relateItems, final FeedItemModel item) {
		if (relateItems != null && relateItems.size() > 0) {
			if (insertedItems != null && insertedItems.size() > 0) {
				List<FeedItemModel> deleteItems = new ArrayList<FeedItemModel>();
				Logger.info("feed relate has inser count: " + insertedItems.size());
				Logger.info("feed relate req count: " + relateItems.size());
				// 对相关新闻进行过滤，如果相关新闻中有与已有新闻大标题或内容一样，则剔除
				for (int i = 0; i < relateItems.size(); i++) {
					FeedItemModel relateItem = relateItems.get(i);
					String summary = relateItem.getNewsId();
					String content = relateItem.getContent();
					String cover = relateItem.getCoverImage();
					if (item != null && (summary.equals(item.getNewsId()) ||
							content.equals(item.getContent()) ||
							cover.equals(item.getCoverImage()))) {
						deleteItems.add(relateItem);
						Logger.info("feed relate remove: " + relateItem.getContent());
					} else {
						int size = insertedItems.size();
						for (int j = 0; j < size; j++) {
							FeedItemModel inserted = insertedItems.get(j);
							if (summary.equals(inserted.getNewsId()) ||
									content.equals(inserted.getContent()) ||
									cover.equals(inserted.getCoverImage())) {
								deleteItems.add(relateItem);
								Logger.info("feed relate remove: " + relateItem.getContent());
							}
							Logger.info("feed relate filter pass: " + relateItem.getContent() + " index:" + j);
						}
					}
				}
				
				if (deleteItems.size() > 0) {
					relateItems.removeAll(deleteItems);
				}
			}
		}
		return relateItems;
	}
	
	/**
	 * Returns the first row whose news id equals key, or -1. key must be non-null.
	 */
	private int indexOfItem(String key) {
		if (dataSet != null) {
			List<FeedItemModel> items = dataSet.getItems();
			for (int i = 0; i < items.size(); i++) {
				FeedItemModel item = items.get(i);
				if (key.equals(item.getNewsId())) {
					return i;
				}
			}
		}
		return -1;
	}
	
	/**
	 * Runs on the main thread after loadRelateNews succeeds. The row that last showed related
	 * items is emptied first, so at most one row shows them. With one pending entry the related
	 * list is attached to the source row and its autoplay is turned off. Nothing happens while
	 * relatedPending is empty or its related list is empty, and in that case the pending entries
	 * are kept.
	 */
	public void mergeRelateItems() {
		if (relatedPending != null && relatedPending.size() > 0) {
			FeedItemModel pendingModel = relatedPending.get(0);
			List<FeedItemModel> items = pendingModel.getRelatedItems();
			if (items != null && items.size() > 0) {
				if (!TextUtils.isEmpty(lastRelateKey)) {
					int lastIndex = indexOfItem(lastRelateKey);
					if (lastIndex != -1) {
						FeedItemModel lastModel = dataSet.getItems().get(lastIndex);
						lastModel.getRelatedItems().clear();
					}
				}
				
				int size = relatedPending.size();
				if (size == 1) {
					FeedItemModel pendingRelate = relatedPending.get(0);
					// If the source row has left the list, the results are dropped, but
					// lastRelateKey still moves and the pending entries are cleared below.
					int index = indexOfItem(pendingRelate.getCoverUrl());
					if (index != -1) {
						dataSet.getItems().get(index).setAutoPlay(false);
						dataSet.getItems().get(index).setRelatedItems(pendingRelate.getRelatedItems());
					}
				}
				
				// With two entries, the source item is inserted after the row whose news id
				// equals its cover url. The inserted row is remembered so later related results
				// can be filtered against it.
				if (size == 2) {
					FeedItemModel item = relatedPending.get(0);
					FeedItemModel cover = relatedPending.get(1);
					
					int index = indexOfItem(cover.getCoverUrl());
					if (index != -1) {
						cover.setAutoPlay(false);
						cover.setCoverUrl("");
						cover.setRelatedItems(item.getRelatedItems());
						dataSet.getItems().add(index + 1, cover);
						
						insertedItems.add(cover);
					}
				}
				
				if (adapter != null) {
					adapter.notifyDataSetChanged();
				}
				
				// Keyed by the source news id, so the next merge can find and clear this row's
				// related list.
				lastRelateKey = pendingModel.getCoverUrl();
				relatedPending.clear();
			}
		}
	}

	/**
	 * Message 4 becomes load mode 0, which always requests page 1.
	 */
	public void loadNewsFromNet(String source) {
		Logger.info("loadNewsFromNet");
		if(TextUtils.isEmpty(source)) {
			source = "reload";
		}
		Message msg = new Message();
		msg.what = 4;
		msg.obj = source;
		workHandler.sendMessage(msg);
	}
	
	public void loadLatestNews(final String source) {
		loadLatestNews(source, 0);
	}

	/**
	 * A list younger than expireMs, or one never initialised, gets an ordinary pull down after
	 * delayMillis, and loading blocks repeats until its block arrives. An older list instead
	 * starts a forced refresh with pendingPageNo 1, so a failure is still reported as type 1. That
	 * path does not set loading. The app-wide dispatch carrying tabId happens on every call not
	 * blocked by loading.
	 */
	public void loadLatestNews(String source, long delayMillis) {
		Logger.info("loadLastestNews");
		if (!loading) {
			if (TextUtils.isEmpty(source)) {
				source = "pulldown";
			}
			
			Message updateFeedRefreshTask = new Message();
			updateFeedRefreshTask.what = 158020006;
			updateFeedRefreshTask.arg1 = tabId;
			AppInfo.getInstance().dispatch(updateFeedRefreshTask);
			
			if (lastRefreshTime <= 0 || System.currentTimeMillis() - lastRefreshTime < expireMs) {
				Message msg = new Message();
				msg.what = 2;
				msg.obj = source;
				workHandler.sendMessageDelayed(msg, delayMillis);
				
				// The refreshing status is shown only when online; offline the request still runs
				// and its failure is reported through message 7.
				if(ConnectivityUtils.isNetworkConnected(AppInfo.getAppContext()) && callback != null) {
					callback.onStatusChanged(1);
				}
				loading = true;
			} else {
				Logger.info("loadLastestNews news is old,refresh");
				refreshWithPage(source, 1);
			}
		}
	}
	
	/**
	 * Has no in-flight guard, so each call posts its own request for endPage + 1.
	 */
	public void loadMoreNews(String source) {
		Logger.info("loadMoreNews");
		
		if (TextUtils.isEmpty(source)) {
			source = "pullup";
		}
		
		Message msg = new Message();
		msg.what = 3;
		msg.obj = source;
		workHandler.sendMessage(msg);
		
		if(callback != null) {
			callback.onStatusChanged(2);
		}
		
		DcReport.reportRefresh("loadmore", channelId, tabId);
	}
		
	/**
	 * The worker reads the start page's head item and offers it to the callback through
	 * onChannelLoaded.
	 */
	public void mergeDataToUi() {
		Logger.info("mergeDataToUi");
		workHandler.sendEmptyMessage(9);
	}
		
	public void insertOrUpdateApNews() {
		Logger.info("insertOrUpdateApNews");
		mainHandler.sendEmptyMessage(22);
	}
	
	/**
	 * Falls back to 1, the page a fresh list starts on.
	 */
	public int getEndPage() {
		return dataSet != null ? dataSet.getEndPage() : 1;
	}	
	
	public int getStartPage() {
		return dataSet != null ? dataSet.getStartPage() : 1;
	}	
	
	public void setCallback(FeedCallback cb) {
		callback = cb;
	}
		
	public void setAdapter(FeedAdapter a) {
		adapter = a;
	}	
	
	/**
	 * Runs on the worker thread. The cached list is read from preferences file "wkfeed" under
	 * "news_" plus the channel id, the same key saveNewsToCacheInner writes, and is shown as type
	 * 4 before any request. The first item with a cacheTime decides freshness. Example: with
	 * cacheMaxAge 600000 and a cacheTime 300000 ms old, no request is made and an exposure with
	 * result code -4 is reported. With no cache, or a cache that is too old, a refresh follows,
	 * and onStatusChanged(0) is then called from this thread.
	 */
	private void initFeedNewsDataInner(String source) {
		Logger.info("initFeedNewsDataInner");
		FeedItemList newsModels = null;
		
		String dataString = PrefsHelper.getStringPref(AppInfo.getAppContext(), "wkfeed", "news_" + channelId, "");
		if(!TextUtils.isEmpty(dataString)) {
			newsModels = FeedItemParser.parse(dataString);
		}
		
		// 本地先加载出数据
		if (newsModels != null && newsModels.getItems() != null && newsModels.getItems().size() > 0) {
			Logger.info("initFeedNewsDataInner newsModels.size():" + newsModels.getItems().size());
			Message initDataMessage = new Message();
			initDataMessage.what = 7;
			initDataMessage.arg1 = 4;
			initDataMessage.arg2 = newsModels.getItems().size();
			initDataMessage.obj = newsModels;
			
			mainHandler.sendMessage(initDataMessage);
			
			String lastTimeString = "";
			Iterator<FeedItemModel> iterator = newsModels.getItems().iterator();
			while (iterator.hasNext()) {
				FeedItemModel model = iterator.next();
				if (!TextUtils.isEmpty(model.getCacheTime())) {
					lastTimeString = model.getCacheTime();
					break;
				}
			}
			// 如果上次加载的数据为缓存数据，不从服务器更新
			if(!TextUtils.isEmpty(lastTimeString) && System.currentTimeMillis() - Long.valueOf(lastTimeString) < cacheMaxAge) {
				FeedExposureReport report = new FeedExposureReport();
				report.packages = ApkUtils.getInstalledPackages(AppInfo.getAppContext());
				report.loadType = 1;
				report.tabId = channelId;
				report.source = source;
				report.resultCode = -4;
				report.report();
			} else {
				Logger.info("initFeedNewsDataInner cache is old loadNewsFromNet");
				if (ConnectivityUtils.isNetworkConnected(AppInfo.getAppContext()) && callback != null) {
					callback.onStatusChanged(0);
				}
			// 数据时间超过缓存时间，从服务器更新（时间采用设置的时间）
				loadDataFromNetInner(0, source);
				DcReport.reportRefresh("auto", channelId, tabId);
			}
		} else {
			Logger.info("initFeedNewsDataInner no cache loadNewsFromNet");
			loadDataFromNetInner(0, source);
			DcReport.reportRefresh("auto", channelId, tabId);
		}
	}
		
	/**
	 * Picks the page number to request. Refresh is 1. Pull down is startPage - 1, but 0 is skipped
	 * to -1, and a start page of 0 gives 1. Load more is endPage + 1. Example: start 1 gives -1,
	 * start -1 gives -2, end 3 gives 4. Any other mode returns 1.
	 */
	private int computePageNo(int loadMode) {
		int type = 1;
		switch (loadMode) {
		case 0:
			type = 1;
		break;
		case 1:
			type = dataSet.getStartPage() - 1;
			if (type == 0) {
				type = -1;
			} else if (type == -1) {
				type = 1;
			}
			break;
		case 2:
			type = dataSet.getEndPage() + 1;
			break;
		}
		return type;
	}
	
	private String loadModeName(int loadMode) {
		String loadModeName = "";
		switch (loadMode) {
		case 0:
			loadModeName = "refresh";
		break;
		case 1:
			loadModeName = "up";
			break;
		case 2:
			loadModeName = "down";
			break;
		}
		return loadModeName;
	}
	
	/**
	 * Runs on the worker thread. It reports the call, then either fails at once when offline or
	 * sends a signed request whose TaskCallback parses the body, updates the page range through
	 * processNewsData and posts message 7 with the resulting type and count. The exposure report
	 * is filled in along the way and sent on every outcome. Refresh and pull down ask for both
	 * feed sections; load more asks only for the main one.
	 */
	private void loadDataFromNetInner(final int loadMode, String source) {
		final int pageType = computePageNo(loadMode);
		Logger.info("loadDataFromNetInner " + pageType);
		
		FeedEvent event = new FeedEvent();
		event.action = "call";
		event.statCode = statCode;
		event.tabId = channelId;
		event.loadType = String.valueOf(pageType);
		event.loadMode = loadModeName(loadMode);
		
		FeedEventReporter.getInstance().onInterfaceDcEvent(event);
		
		final FeedExposureReport report = new FeedExposureReport();
		report.packages = ApkUtils.getInstalledPackages(AppInfo.getAppContext());
		report.loadType = pageType;
		report.tabId = channelId;
		report.source = source;
		
		// 判断是否有网络
		if (!ConnectivityUtils.isNetworkConnected(AppInfo.getAppContext())) {
			Logger.info("loadDataFromNetInner " + pageType + " no network");
			
			Message msg = new Message();
			msg.what = 7;
			msg.arg1 = loadMode;
			msg.arg2 = -1;
			// A failed forced refresh reports pendingPageNo as its type and drops refreshId, so
			// serialId stays as it was. For example, a stale pull down reports type 1, which lets
			// onNewsDataChanged clear loading.
			if (loadMode == 0 && !TextUtils.isEmpty(refreshId)) {
				msg.arg1 = pendingPageNo;
				pendingPageNo = 0;
				refreshId = "";
			}
			mainHandler.sendMessage(msg);
			
			report.resultCode = -2;
			report.report();

			if (loadMode == 1) {
				HashMap<String, String> values = new HashMap<String, String>();
				values.put("tabId", channelId);
				AnalyticsReporter.getInstance().onEvent("dhrf_f", new JSONObject(values).toString());
			} else if (loadMode == 2) {
				HashMap<String, String> values = new HashMap<String, String>();
				values.put("tabId", channelId);
				AnalyticsReporter.getInstance().onEvent("dbrf_f", new JSONObject(values).toString());
			}
			
			FeedEvent zeroEvent = new FeedEvent();
			zeroEvent.action = "call0";
			zeroEvent.statCode = statCode;
			zeroEvent.loadMode = loadModeName(loadMode);
			zeroEvent.loadType = String.valueOf(pageType);
			zeroEvent.retCode = "-2";
			zeroEvent.retMsg = "no network";
			zeroEvent.tabId = channelId;
			
			FeedEventReporter.getInstance().onInterfaceDcEvent(zeroEvent);
		} else {
			report.params = buildFeedNewsUrlParams(pageType, loadMode != 2);

			if ("10000".equals(channelId)) {
				PreSexStats.reportExposure("start", detectMode, dgroup);
			}
			
			// The request runs on pool 1; onResult treats retcode 1 as success and 2 as a timeout,
			// and every other value is a network error.
			FeedHttpTask task = new FeedHttpTask(FeedRequestUtils.getFeedUrl(), report.params, new TaskCallback() {

				@Override
				public void onResult(int retcode, String msg, Object result) {
					Logger.info("loadDataFromNetInner " + pageType + " retcode:" + retcode);
					
					report.endTime = System.currentTimeMillis();
					
					if (retcode != 1) {
						Message errorMessage = new Message();
						errorMessage.what = 7;
						errorMessage.arg1 = loadMode;
						errorMessage.arg2 = -1;
						
						if (loadMode == 0 && !TextUtils.isEmpty(refreshId)) {
							errorMessage.arg1 = pendingPageNo;
							pendingPageNo = 0;
							refreshId = "";
						}
						mainHandler.sendMessage(errorMessage);

						if (loadMode == 1) {
							HashMap<String, String> values = new HashMap<String, String>();
							values.put("tabId", channelId);
							AnalyticsReporter.getInstance().onEvent("dhrf_f", new JSONObject(values).toString());
						} else if (loadMode == 2) {
							HashMap<String, String> values = new HashMap<String, String>();
							values.put("tabId", channelId);
							AnalyticsReporter.getInstance().onEvent("dbrf_f", new JSONObject(values).toString());
						}

						ResponseModel response = null;
						String retCd = "-1";
						String retMsg = "network error";
						// Response details are recorded only when the failure carried a
						// ResponseModel.
						if (result instanceof ResponseModel) {
							response = (ResponseModel) result;
							report.response = response.body;
							report.bizCode = response.code;
							report.extra = response.extra;
						}
						
						// A timeout takes precedence over any code in the body; otherwise the
						// body's retCd and retMsg replace the defaults.
						if (retcode == 2) {
							report.resultCode = -6;
							retCd = "-6";
							retMsg = "cds timeout";
						} else if (response != null) {
							HashMap<String, String> map = new HashMap<String, String>();
							parseResultCode(response.body, map);
							retCd = map.get("retCd");
							retMsg = map.get("retMsg");
						}
						report.report();

						FeedEvent event = new FeedEvent();
						event.action = "call0";
						event.statCode = statCode;
						event.loadMode = loadModeName(loadMode);
						event.loadType = String.valueOf(pageType);
						event.retCode = retCd;
						event.retMsg = retMsg;
						event.tabId = channelId;

						event.rawResult = response;
						FeedEventReporter.getInstance().onInterfaceDcEvent(event);
					} else {
						ResponseModel response = (ResponseModel) result;
						report.response = response.body;
						report.bizCode = response.code;
						report.extra = response.extra;
						
						String relateBody = "";
						String content;
						// A load-more body is the feed itself. Other bodies are a JSON object
						// whose statCode entry is the feed and whose 001004 entry is the head
						// item; a parse error leaves both empty, and an empty feed counts as a
						// failure below.
						if (loadMode == 2) {
							content = response.body;
						} else {
							content = "";
							try {
								JSONObject jsonObj = new JSONObject(response.body);
								content = jsonObj.optString(statCode, "");
								relateBody = jsonObj.optString(FeedRequestUtils.getStatCode001004(), "");
							} catch(Exception e) {
								Logger.error(e);
							}
						}
						
						FeedResult newsResult = processNewsData(loadMode, pageType, content, relateBody);
						if (newsResult.getItemList() != null) {
							report.lastId = newsResult.getItemList().getLastId();
							lastId = newsResult.getItemList().getLastId();
						}
						Logger.info("loadDataFromNetInner " + pageType + " count:" + newsResult.getCount());
						
						FeedEvent event = new FeedEvent();
						event.statCode = statCode;
						event.loadMode = loadModeName(loadMode);
						event.loadType = String.valueOf(pageType);
						event.tabId = channelId;
						
						// For channel "10000" the server's sexMode and dgroup replace the local
						// ones, and dgroup is persisted for the next start.
						if (newsResult.getCount() > 0) {
							if ("10000".equals(channelId)) {
								sexMode = newsResult.getItemList().getSexMode();
								dgroup = newsResult.getItemList().getDgroup();
								PreSexHelper.setDgroup(AppInfo.getAppContext(), dgroup);
								PreSexStats.reportExposure("suc", sexMode, dgroup);
							}
							// 加载成功，上报加载时间
							int loadTime = (int) ((System.currentTimeMillis() - report.startTime) / 1000);
							if ((System.currentTimeMillis() - report.startTime) % 1000 != 0) {
								loadTime++;
							}
							String custom = String.format(Locale.getDefault(), "p%d_%s", pageType, loadTime + "s");
							
							LoadMoreEvent loadMoreEvent = new LoadMoreEvent();
							loadMoreEvent.feature = "loadNewsTime";
							loadMoreEvent.branch = custom;
							loadMoreEvent.tabId = channelId;
							
							FeedEventReporter.getInstance().onEvent(loadMoreEvent);
							
							if (loadMode == 1) {
								HashMap<String, String> values = new HashMap<String, String>();
								values.put("time", loadTime + "s");
								values.put("tabId", channelId);
								AnalyticsReporter.getInstance().onEvent("dhrf_s",
										new JSONObject(values).toString());
							} else if (loadMode == 2) {
								HashMap<String, String> values = new HashMap<String, String>();
								values.put("time", loadTime + "s");
								values.put("tabId", channelId);
								AnalyticsReporter.getInstance().onEvent("dbrf_s",
										new JSONObject(values).toString());
							}

							event.action = "call1";
							report.itemCount = newsResult.getCount();
							report.resultCode = 10000;
						} else {
							// A reply with no items is reported as a failure, with retCd and
							// retMsg read from the feed content.
							if (loadMode == 1) {
								HashMap<String, String> values = new HashMap<String, String>();
								values.put("tabId", channelId);
								AnalyticsReporter.getInstance().onEvent("dhrf_f",
										new JSONObject(values).toString());
							} else if (loadMode == 2) {
								HashMap<String, String> values = new HashMap<String, String>();
								values.put("tabId", channelId);
								AnalyticsReporter.getInstance().onEvent("dbrf_f",
										new JSONObject(values).toString());
							}
							HashMap<String, String> map = new HashMap<String, String>();
							parseResultCode(content, map);
							
							event.action = "call0";
							event.params = report.params;
							event.response = content;
							event.retCode = map.get("retCd");
							event.retMsg = map.get("retMsg");
							event.rawResult = response;
						}
						
						// The exposure report travels with the item list to the main thread so the
						// UI side can send it later.
						newsResult.getItemList().exposure = report;
						
						Message dataMessage = new Message();
						dataMessage.what = 7;
						// The type may differ from loadMode, since processNewsData can turn a pull
						// down or load more into a refresh, or replace the type after a failed
						// forced refresh.
						dataMessage.arg1 = newsResult.getType();
						dataMessage.arg2 = newsResult.getCount();
						dataMessage.obj = newsResult.getItemList();
						
						mainHandler.sendMessage(dataMessage);
						
						FeedEventReporter.getInstance().onInterfaceDcEvent(event);
					}
				}
			});	
			task.executeOnExecutor(ThreadPools.getPool(1));
		}
	}
	
	/**
	 * Runs on the worker thread and asks the server for a replacement head item for the current
	 * start page; a start page of 0 makes no request. A non-empty reply is posted as type 3 with
	 * the page set to that start page. onNewsDataChanged only stores it if the start page has not
	 * moved since and the head's news id differs.
	 */
	private void updateApNewsInner() {
		final int pageType = dataSet.getStartPage();
		Logger.info("updateApNewsInner " + pageType);
		
		if (pageType == 0) {
			return;
		}
		
		FeedEvent event = new FeedEvent();
		event.action = "call";
		event.statCode = FeedRequestUtils.getStatCode001004();
		event.tabId = channelId;
		event.loadType = String.valueOf(pageType);
		
		FeedEventReporter.getInstance().onInterfaceDcEvent(event);
		
		if (!ConnectivityUtils.isNetworkConnected(AppInfo.getAppContext())) {
			FeedEvent zeroEvent = new FeedEvent();
			zeroEvent.action = "call0";
			zeroEvent.statCode = FeedRequestUtils.getStatCode001004();
			zeroEvent.apFlag = "1";
			zeroEvent.loadType = String.valueOf(pageType);
			zeroEvent.tabId = channelId;
			zeroEvent.retCode = "-2";
			zeroEvent.retMsg = "no network";
			
			FeedEventReporter.getInstance().onInterfaceDcEvent(zeroEvent);
		} else {
			final HashMap<String, String> params = buildUpdateParams(pageType);
			
			FeedHttpTask task = new FeedHttpTask(FeedRequestUtils.getFeedUrl(), params,	new TaskCallback() {

				@Override
				public void onResult(int retcode, String msg, Object result) {
					// The failure path only reports events; no message is posted to the main
					// thread, so the list stays unchanged.
					if (retcode != 1) {
						String retCd = "-1";
						String retMsg = "network error";
						
						ResponseModel response = null;
						if (retcode == 2) {
							retCd = "-6";
							retMsg = "cds timeout";
						} else if (result instanceof ResponseModel) {
							response = (ResponseModel) result;
							HashMap<String, String> map = new HashMap<String, String>();
							parseResultCode(response.body, map);
							retCd = map.get("retCd");
							retMsg = map.get("retMsg");
						}
						
						FeedEvent zeroEvent = new FeedEvent();
						zeroEvent.action = "call0";
						zeroEvent.statCode = FeedRequestUtils.getStatCode001004();
						zeroEvent.apFlag = "1";
						zeroEvent.loadType = String.valueOf(pageType);
						zeroEvent.tabId = channelId;

						if (response != null) {
							zeroEvent.response = response.body;
						}
						zeroEvent.retCode = retCd;
						zeroEvent.retMsg = retMsg;

						zeroEvent.rawResult = response;
						FeedEventReporter.getInstance().onInterfaceDcEvent(zeroEvent);
					} else {
						Logger.info("updateApNewsInner success");
						ResponseModel response = (ResponseModel) result;
						FeedItemList newsList = FeedItemParser.parse(response.body);
						
						FeedEvent event = new FeedEvent();
						event.statCode = FeedRequestUtils.getStatCode001004();
						event.loadType = String.valueOf(pageType);
						event.apFlag = "1";
						event.tabId = channelId;
						
						if (newsList != null && newsList.getItems() != null && newsList.getItems().size() > 0) {
							newsList.setPageNo(pageType);
							List<FeedItemModel> newsModels = newsList.getItems();
							
							Message dataMessage = new Message();
							dataMessage.what = 7;
							dataMessage.arg1 = 3;
							dataMessage.arg2 = newsModels.size();
							dataMessage.obj = newsList;
							
							mainHandler.sendMessage(dataMessage);
							
							event.action = "call1";
						} else {
							HashMap<String, String> map = new HashMap<String, String>();
							parseResultCode(response.body, map);
							
							event.action = "call0";
							event.params = params;
							if (!TextUtils.isEmpty(response.body)) {
								event.response = response.body;
							}
							event.retCode = map.get("retCd");
							event.retMsg = map.get("retMsg");

							event.rawResult = response;
						}

						FeedEventReporter.getInstance().onInterfaceDcEvent(event);
					}
				}
			});	
			task.executeOnExecutor(ThreadPools.getPool(1));
		}
	}
	
	/**
	 * Turns a parsed list into a FeedResult and moves the page range before the block reaches the
	 * main thread. A pull down or load more that finds an empty row list is treated as a refresh.
	 * Example: with pages 1 to 1, a pull down for page -1 sets the start page to -1, and a later
	 * load more for page 2 sets the end page to 2. Deleted ids are sent to the main thread as
	 * message 17.
	 */
	private FeedResult processNewsData(int loadMode, FeedItemList itemList) {
		Logger.info("processNewsData aType:" + loadMode + " aPageNo:" + itemList.getPageNo());
		List<FeedItemModel> newsModels = itemList.getItems();
		
		FeedResult result = new FeedResult();
		result.setType(loadMode);
		result.setItemList(itemList);
		
		if (newsModels != null && newsModels.size() > 0) {
			dataSet.setCustomInfo(itemList.getCustomInfo());
			
			int count = newsModels.size();
			Logger.info("processNewsData count:" + count);
			result.setCount(count);
			
			List<FeedItemModel> items = dataSet.getItems();
			if (loadMode != 0) {
				if (items == null || items.size() == 0) {
					Logger.info("processNewsData convert to refresh");
					result.setType(0);
					// A converted pull down no longer reaches onNewsDataChanged as type 1, so its
					// loading flag is cleared here.
					if (loadMode == 1) {
						loading = false;
					}
				}
			}
		} else {
			Logger.info("processNewsData failed");
		}
		
		if (itemList.getDeletedIds() != null && itemList.getDeletedIds().size() > 0) {
			Logger.info("processNewsData find delete ids");
			mainHandler.obtainMessage(17, itemList.getDeletedIds()).sendToTarget();
		}
		
		// A successful refresh resets the range to page 1 only, and when it was forced it also
		// adopts refreshId as serialId and restarts the age used by loadLatestNews and
		// checkAndRefreshExpired.
		if (result.getCount() > 0) {
			if (result.getType() == 0) {
				dataSet.setStartPage(1);
				dataSet.setEndPage(1);
				
				if (!TextUtils.isEmpty(refreshId)) {
					serialId = refreshId;
					refreshId = "";
					lastRefreshTime = System.currentTimeMillis();
				}
			} else if (result.getType() == 2) {
				int pageNo = itemList.getPageNo();
				dataSet.setEndPage(pageNo);
				// A page numbered 1 also moves the other end, so the range never excludes page 1
				// once it is loaded.
				if (pageNo == 1) {
					dataSet.setStartPage(pageNo);
				}
			} else if (result.getType() == 1) {
				int pageNo = itemList.getPageNo();
				dataSet.setStartPage(pageNo);
				if (pageNo == 1) {
					dataSet.setEndPage(pageNo);
				}
			} 
		} else {
			// 新的刷新请求返回失败，恢复页码
			if (!TextUtils.isEmpty(refreshId)) {
				result.setType(pendingPageNo);
				pendingPageNo = 0;
				refreshId = "";
			}
		}
		
		return result;
	}
	
	/**
	 * Parses the main feed with its requested page number. When the main feed has items and a
	 * head-item body is present, the first head item is put in front of the main items.
	 */
	private FeedResult processNewsData(int loadMode, int pageType, String content, String relateBody) {
		Logger.info("processNewsData aType:" + loadMode + " aPageNo:" + pageType);
		
		FeedItemList itemList = FeedItemParser.parse(content);
		itemList.setPageNo(pageType);
		
		List<FeedItemModel> newsModels = itemList.getItems();
		if (newsModels != null && newsModels.size() > 0 && !TextUtils.isEmpty(relateBody)) {
			FeedItemList relateModels = FeedItemParser.parse(relateBody);
			if (relateModels != null && relateModels.getItems() != null && relateModels.getItems().size() > 0) {
				newsModels.add(0, relateModels.getItems().get(0));
			}
		}
		
		return processNewsData(loadMode, itemList);
	}
	
	/**
	 * Runs on the worker thread and calls onChannelLoaded from it. The start page's first item is
	 * offered as a new head: type 2 replaces the current head row when that row has a nonzero
	 * tabIndex, and type 1 is an insertion. The row list must be non-empty whenever the start page
	 * has items. The analytics event describes the current first row, not the new item.
	 */
	private void mergeDataToUiInner() {
		Logger.info("mergeDataToUiInner");
		int pageNo = dataSet.getStartPage();
		FeedItemList itemList = dataSet.getPageData(pageNo);
		
		if (itemList != null && itemList.getItems() != null && itemList.getItems().size() > 0) {
			FeedItemModel oldModel = dataSet.getItems().get(0);
			int updateType = 1;
			if (oldModel.getTabIndex() != 0) {
				updateType = 2;
			}
			
			if (callback != null) {
				ApNewsUpdate update = new ApNewsUpdate();
				update.type = updateType;
				if (updateType == 2) {
					update.oldItem = oldModel;
				}
				update.newItem = itemList.getItems().get(0);
				
				callback.onChannelLoaded(update);
			}
			
			HashMap<String, String> values = new HashMap<String, String>();
			values.put("dataType", String.valueOf(oldModel.getDataType()));
			values.put("id", oldModel.getFeedId());
			values.put("template", String.valueOf(oldModel.getFeedType()));
			values.put("fv", String.valueOf(1029));
			values.put("tabId", channelId);
			AnalyticsReporter.getInstance().onEvent("ddyttcli",
					new JSONObject(values).toString());
		}
	}

	/**
	 * Main-thread counterpart of mergeDataToUiInner that actually edits the list. The start page's
	 * first item is stamped with that page, position 0 and the current batch, then put at row 0 by
	 * insertUpdate. onChannelUpdated gets type 1 or 2 with any replaced row, or null when there is
	 * nothing to show.
	 */
	private void insertOrUpdateApNewsInner() {
		Logger.info("insertOrUpdateApNewsInner");
		int pageNo = dataSet.getStartPage();
		if (pageNo != 0) {
			FeedItemList itemList = dataSet.getPageData(pageNo);
			if (itemList != null && itemList.getItems() != null && itemList.getItems().size() > 0) {
				FeedItemModel newsModel = itemList.getItems().get(0);
				newsModel.setPageNo(pageNo);
				newsModel.setPosition(0);
				newsModel.setBatch(batchNo);
				
				FeedItemModel oldModel = insertUpdate(newsModel);
				if (callback != null) {
					ApNewsUpdate update = new ApNewsUpdate();
					update.type = oldModel == null ? 1 : 2;
					update.oldItem = oldModel;
					update.newItem = newsModel;
					
					callback.onChannelUpdated(update);
				}
				
				PhotoDebugHelper.changeTemplate(dataSet.getItems());
				
				if (adapter != null) {
					adapter.notifyDataSetChanged();
				}
				
				return;
			}
		}
		if (callback != null) {
			callback.onChannelUpdated((ApNewsUpdate)null);
		}
	}
	
	/**
	 * Serialises the whole data set with its version to the preferences key that
	 * initFeedNewsDataInner reads back. An empty serialisation leaves the previous cache
	 * untouched.
	 */
	private void saveNewsToCacheInner() {
		Logger.info("saveNewsToCacheInner");
		if (!TextUtils.isEmpty(channelId) && dataSet != null) {
			String data = FeedItemParser.serialize(dataSet, dataSet.getVersion());
			if(!TextUtils.isEmpty(data)) {
				PrefsHelper.putStringPref(AppInfo.getAppContext(), "wkfeed", "news_" + channelId, data);
			}
		}
	}
	
	/**
	 * Applies one loaded block on the main thread. Type 0 replaces the list, 1 prepends, 2
	 * appends, 3 swaps the head item of the start page, and 4 restores the cached list. A count of
	 * zero or less (-1 on failure) skips all merging, but the block is still reported to the
	 * callback. Each merged item stores its page in pageNo and its index within that page in
	 * position; types 0 to 2 also store the batch.
	 */
	protected void onNewsDataChanged(int type, int count, FeedItemList itemList) {
		Logger.info("onNewsDataChanged aType:" + type + " aCount:" + count);
		List<FeedItemModel> models = null;
		List<FeedItemModel> adCircleCards = new ArrayList<FeedItemModel>();
		
		if (count > 0) {
			if (itemList != null && dataSet != null) {
				int pageNo = itemList.getPageNo();
				// The page-view event fires once per block of page 1, but never for a head-item
				// swap.
				if (pageNo == 1 && type != 3) {
					LoadMoreEvent pvEvent = new LoadMoreEvent();
					pvEvent.feature = "pv";
					pvEvent.branch = "feednative";
					pvEvent.tabId = channelId;
					FeedEventReporter.getInstance().postNativeEvent(pvEvent);
				}
				
				models = itemList.getItems();
				List<FeedItemModel> insertModels = itemList.getInsertItems();
				List<FeedItemModel> matchedModels = new ArrayList<FeedItemModel>();
				switch (type) {
					case 0:
						// A refresh restarts batch numbering and clears the data set before adding
						// rows.
						batchNo = 1;
						dataSet.clearItems();
						for (int i = 0; i < models.size(); i++) {
							FeedItemModel model = models.get(i);
							model.setPageNo(pageNo);
							model.setPosition(i);
							model.setBatch(batchNo);
							
							if (model.getFeedType() == 115) {
								adCircleCards.add(model);
							}
							
							// A selected item replaces any row with the same news id already in
							// the data set.
							if (model.isSelected()) {
								FeedItemModel selectedModel = dataSet.findItemById(model.getNewsId());
								if (selectedModel != null) {
									dataSet.getItems().remove(selectedModel);
								}
							}
							
							// Rows of feedType 107 whose package is already installed are
							// collected so replaceModels can swap them for the list's insert
							// items.
							if (model.getFeedType() == 107 &&
									ApkUtils.isPackageInstalled(AppInfo.getAppContext(), model.getPackageName())){
								matchedModels.add(model);
							}
							
							dataSet.addItem(model);
							dataSet.indexItem(model);
						}
						replaceModels(models, matchedModels, insertModels);

						// The page list is stored after replacement, so it holds the substituted
						// rows.
						dataSet.setPageList(models);

						dataSet.resetCache();

						dataSet.saveState();
						break;
					case 1:
						batchNo++;
						for (int i = 0; i < models.size(); i++) {
							FeedItemModel model = models.get(i);
							model.setPageNo(pageNo);
							model.setPosition(i);
							model.setBatch(batchNo);
							
							if (model.getFeedType() == 115) {
								adCircleCards.add(model);
							}
							
							if (model.isSelected()) {
								FeedItemModel selectedModel = dataSet.findItemById(model.getNewsId());
								if (selectedModel != null) {
									dataSet.getItems().remove(selectedModel);
								}
							}
							
							if (model.getFeedType() == 107 &&
									ApkUtils.isPackageInstalled(AppInfo.getAppContext(), model.getPackageName())){
								matchedModels.add(model);
							}

							dataSet.addItem(model);
							dataSet.indexItem(model);
						}
						replaceModels(models, matchedModels, insertModels);
						// The marker is appended after the new block, and its previous copy is
						// removed from the row list before the block is prepended, so the list
						// holds one marker that follows the newest block. An empty block gets no
						// marker.
						lastMergeTime = System.currentTimeMillis();
						loadMoreItem.setDefaultContent(String.valueOf(lastMergeTime));
						if (models.size() > 0) {
							models.add(loadMoreItem);
						}

						dataSet.getItems().remove(loadMoreItem);
						dataSet.getItems().addAll(0, models);

						dataSet.saveState();
						break;
					case 2:
						batchNo++;						
						for (int i = 0; i < models.size(); i++) {
							FeedItemModel model = models.get(i);
							model.setPageNo(pageNo);
							model.setPosition(i);
							model.setBatch(batchNo);
							
							if (model.getFeedType() == 115) {
								adCircleCards.add(model);
							}
							
							if (model.isSelected()) {
								FeedItemModel selectedModel = dataSet.findItemById(model.getNewsId());
								if (selectedModel != null) {
									dataSet.getItems().remove(selectedModel);
								}
							}
							
							if (model.getFeedType() == 107 &&
									ApkUtils.isPackageInstalled(AppInfo.getAppContext(), model.getPackageName())){
								matchedModels.add(model);
							}

							dataSet.addItem(model);
							dataSet.indexItem(model);
						}
						
						// Unlike refresh and pull down, load more removes feedType 115 rows from
						// the block before it is appended.
						if (adCircleCards.size() > 0) {
							models.removeAll(adCircleCards);
						}
						replaceModels(models, matchedModels, insertModels);
						dataSet.getItems().addAll(models);
						break;
					case 3:
						FeedItemModel item = models.get(0);
						// A rejected head item returns at once, skipping the template pass, the
						// adapter and the callback.
						if (shouldShowApNews(itemList.getPageNo(), item)) {
							dataSet.resetCache();
							dataSet.replacePage(pageNo, itemList);
						} else {
							return;
						}
						break;
					case 4:
						// A cached head item (nonzero tabIndex) is dropped, so an old head is not
						// restored as the first row.
						if (models.size() > 0) {
							FeedItemModel itemModel = models.get(0);
							if (itemModel.getTabIndex() != 0) {
								models.remove(0);
							}
						}
						
						for (int i = 0; i < models.size(); i++) {
							FeedItemModel model = models.get(i);
							model.setPageNo(pageNo);
							model.setPosition(i);
							model.setFlagValue(dgroup);
							
							if (model.getFeedType() == 115) {
								adCircleCards.add(model);
							}
							
							// Cached feedType 107 rows either wait for replacement, when
							// installed, or are counted as shown and keyed by publishTime so
							// download events find them.
							if (model.getFeedType() == 107) {
								if (ApkUtils.isPackageInstalled(AppInfo.getAppContext(), model.getPackageName())) {
									matchedModels.add(model);
								} else {
									AdDownloadHelper.trackAdShow(model, channelId);
									dataSet.putItem(model.getPublishTime(), model);
								}
							}

							dataSet.addItem(model);
							dataSet.indexItem(model);
						}
						replaceModels(models, matchedModels, insertModels);
						
						dataSet.setPageList(models);
						break;
					default:
						break;
				}
				
				// The count passed on is the block size after replacements and removals, not the
				// size the worker reported.
				count = models.size(); 
			}
		}
		
		if (count > 0) {
			// After a pull down, deletions the data set has kept are applied to the row list and
			// then cleared.
			if (type == 1 && dataSet.getDeletedIds() != null && dataSet.getDeletedIds().size() > 0) {
				dataSet.getItems().removeAll(dataSet.getDeletedIds());
				dataSet.getDeletedIds().clear();
			}
			
			if (adCircleCards.size() > 0) {
				dataSet.removeById(adCircleCards);
			}
		}
		
		PhotoDebugHelper.changeTemplate(dataSet.getItems());
		
		if (adapter != null) {
			// Type 3 only replaces page data; the visible list changes later in
			// insertOrUpdateApNewsInner, which reads that page and notifies.
			if (type != 3 && count > 0) {
				adapter.notifyDataSetChanged();
			}
		}

		if (callback != null) {
			if (itemList != null) {
				// The callback sees the block after replacement; when the count was zero, models
				// is still null and that null is written back.
				itemList.setItems(models);
			}
			callback.onBlockLoaded(type, count, itemList);
			
			if (itemList != null && itemList.getTags().size() > 0) {
				callback.onTagsLoaded(itemList.getTags());
			}
		}
		
		// Type 1 clears the flag, matching loadLatestNews, the one path that sets it. Error
		// results for that path also carry type 1, so a failed pull still clears it. A pull down
		// reported as a refresh has it cleared in processNewsData.
		if (type == 1) {
			loading = false;
		}
	}
	
	/**
	 * Swaps each card for the next item from replaces, in order, at the card's index. The new item
	 * takes the card's page, position and batch and is added to the data set. Cards left over
	 * after the backups run out are removed. Example: cards A and B with backups X give X in A's
	 * place and B removed. The replaces list is consumed in place.
	 */
	protected void replaceModels(List<FeedItemModel> models, List<FeedItemModel> cards, List<FeedItemModel> replaces) {
		if (cards.size() > 0) {
			if (replaces.size() > 0) {
				for (Iterator<FeedItemModel> iterator = cards.iterator(); iterator.hasNext();) {
					FeedItemModel model = iterator.next();
					if (replaces.size() > 0) {
						FeedItemModel backupModel = replaces.get(0);
						backupModel.setPageNo(model.getPageNo());
						backupModel.setPosition(model.getPosition());
						backupModel.setBatch(model.getBatch());
						int index = models.indexOf(model);
						models.set(index, backupModel);
						
						replaces.remove(backupModel);
						
						dataSet.addItem(backupModel);
						dataSet.indexItem(backupModel);
						
						Logger.info("replaceModel:" + model.getContent() + " backupModel:" + backupModel.getContent());
					} else {
						Logger.info("replaceModels cannot find backup model:" + model.getContent());
						models.remove(model);
					}
				}
			} else {
				Logger.info("replaceModels no backup models");
				models.removeAll(cards);
			}
		}
	}	
	
	/**
	 * True only when pageNo is still the start page and the head item's news id differs.
	 * Every other case logs an event and leaves the list untouched.
	 */
	private boolean shouldShowApNews(int pageNo, FeedItemModel item) {
		Logger.info("shouldShowApNews ap news:" + item.getContent() + " aPageNo:" + pageNo);
		if (dataSet != null && pageNo == dataSet.getStartPage()) {
			if (dataSet.getItems() != null && dataSet.getItems().size() > 0) {
				FeedItemModel oldItem = dataSet.getItems().get(0);
				if (!oldItem.getNewsId().equals(item.getNewsId())) {
					return true;
				} else {
					Logger.debug("shouldShowApNews same news");
				}
			} else {
				Logger.debug("shouldShowApNews no news");
			}
		} else {
			Logger.debug("shouldShowApNews pageno not equal");
		}
		
		HashMap<String, String> values = new HashMap<String, String>();
		values.put("dataType", String.valueOf(item.getDataType()));
		values.put("id", item.getFeedId());
		values.put("template", String.valueOf(item.getFeedType()));
		values.put("fv", String.valueOf(1029));
		values.put("tabId", channelId);
		AnalyticsReporter.getInstance().onEvent("ddytns",
				new JSONObject(values).toString());
		
		return false;
	}
	
	/**
	 * Puts item at row 0 and returns the replaced head, or null when it was an insertion; the row
	 * list must be non-empty.
	 */
	private FeedItemModel insertUpdate(FeedItemModel item) {
		Logger.info("insertUpdate ap news:" + item.getContent());
		FeedItemModel oldItem = dataSet.getItems().get(0);
		// The head is an ordinary item, so the leading items of its page shift their in-page index
		// up by one. The shift stops at the divider (feedType 1) or at the first item of another
		// page. Example: page 3 items with position 0, 1, 2 become 1, 2, 3.
		if (oldItem.getTabIndex() == 0) {
			oldItem = null;
			int key = dataSet.getItems().get(0).getPageNo();
			Iterator<FeedItemModel> iterator = dataSet.getItems().iterator();
			while (iterator.hasNext()) {
				FeedItemModel itemModel = iterator.next();
				if (itemModel.getFeedType() == 1) {
					break;
				}
				
				if (itemModel.getPageNo() == key) {
					itemModel.setPosition(itemModel.getPosition() + 1);
				} else {
					break;
				}
			}			
		} else {
			// A head item is already at row 0, so it is replaced and the positions of the other
			// rows stay as they are.
			dataSet.getItems().remove(0);
		}
		
		dataSet.getItems().add(0, item);
		return oldItem;
	}
	
	/**
	 * Runs on the main thread for message 19. arg1 becomes the row's download status: the start
	 * and resume paths send 2, pause sends 3, remove and a failed check send 1, completion sends
	 * 4, package install 5 and the other start path 6.
	 */
	private void onDownloadStatusChanged(int type, FeedItemModel newsModel) {
		Logger.info("onDownloadStatusChanged title:" + newsModel.getContent() + " status:" + type);
		newsModel.setDownloadStatus(type);
		if(callback != null) {
			callback.onNewsLoaded(newsModel);
		}
	}
	
	/**
	 * Ids with no matching row are ignored; when none match, nothing is removed or notified.
	 */
	private void onProcessDeleteNews(List<String> deletedIds) {
		Logger.info("onProcessDeleteNews");
		List<FeedItemModel> newsModels = new ArrayList<FeedItemModel>();
		Iterator<String> iterator = deletedIds.iterator();
		while (iterator.hasNext()) {
			FeedItemModel newsModel = dataSet.findItemById(iterator.next());
			if (newsModel != null) {
				newsModels.add(newsModel);
			}
		}
		if (newsModels.size() > 0) {
			onDeleteNews(newsModels);
		}
	}

	private void onDeleteNews(List<FeedItemModel> newsModels) {
		Logger.info("onDeleteNews");
		// The adapter and callback are told only when at least one row was actually removed.
		if (dataSet.getItems().removeAll(newsModels)) {
			if (adapter != null) {
				adapter.notifyDataSetChanged();
			}
			if (callback != null) {
				callback.onRefresh();
			}
		}
	}
	
	public void saveNewsToCache() {
		workHandler.sendEmptyMessage(8);
	}
	
	/**
	 * Returns rows for packageName whose downloadStatus is 4, or null for an empty name.
	 */
	private List<FeedItemModel> getDownloadItems(String packageName) {
		List<FeedItemModel> result = null;
		if (TextUtils.isEmpty(packageName)) {
			return result;
		}
		
		List<FeedItemModel> models = new ArrayList<FeedItemModel>(dataSet.getItems());
		result = new ArrayList<FeedItemModel>();
		for (FeedItemModel model : models) {
			if (packageName.equals(model.getPackageName())) {
				if (model.getDownloadStatus() == 4) {
					result.add(model);
				}
			}
		}
		
		return result;
	}
	
	public void onDownloadStart(FeedItemModel newsModel) {
		Logger.info("onDownloadStart " + newsModel.getContent() + " id:" + newsModel.getPublishTime());
		// The row is keyed by publishTime on the caller's thread before the worker runs, so
		// getItemByKey finds it at once; the worker keys it again.
		dataSet.putItem(newsModel.getPublishTime(), newsModel);
		Message msg = new Message();
		msg.what = 10;
		msg.obj = newsModel;
		workHandler.sendMessage(msg);
	}
	
	public void onTmastDownloadStart(FeedItemModel newModel) {
		Logger.info("onTmastDownloadStart " + newModel.getContent());
		Message msg = new Message();
		msg.what = 24;
		msg.obj = newModel;
		workHandler.sendMessage(msg);
	}
	
	public void onDownloadPaused(FeedItemModel newsModel) {
		Logger.info("onDownloadPaused " + newsModel.getContent() + " id:" + newsModel.getPublishTime());
		Message msg = new Message();
		msg.what = 11;
		msg.obj = newsModel;
		workHandler.sendMessage(msg);
	}
	
	public void onDownloadResumed(FeedItemModel newsModel) {
		Logger.info("onDownloadResumed " + newsModel.getContent() + " id:" + newsModel.getPublishTime());
		Message msg = new Message();
		msg.what = 12;
		msg.obj = newsModel;
		workHandler.sendMessage(msg);
	}
	
	public void onDownloadRemoved(FeedItemModel newsModel) {
		Logger.info("onDownloadRemoved " + newsModel.getContent() + " id:" + newsModel.getPublishTime());
		Message msg = new Message();
		msg.what = 13;
		msg.obj = newsModel;
		workHandler.sendMessage(msg);
	}
	
	public void onDownloadComplete(FeedItemModel newsModel) {
		Logger.info("onDownloadComplete " + newsModel.getContent() + " id:" + newsModel.getPublishTime());
		Message msg = new Message();
		msg.what = 14;
		msg.obj = newsModel;
		workHandler.sendMessage(msg);
	}
	
	public void onPackageAdd(String pakcageName) {
		Logger.info("onPackageAdd pkg:" + pakcageName);
		Message msg = new Message();
		msg.what = 15;
		msg.obj = pakcageName;
		workHandler.sendMessage(msg);
	}
	
	/**
	 * Unlike pause, resume, remove and complete, a start is always shown and reported, even when
	 * the status is already 2.
	 */
	private void onDownloadStartInner(FeedItemModel item) {
		Logger.info("onDownloadStartInner: " + item.getContent() + " id:" + item.getPublishTime());
		dataSet.putItem(item.getPublishTime(), item);
		
		Message msg = new Message();
		msg.what = 19;
		msg.arg1 = 2;
		msg.obj = item;
		
		mainHandler.sendMessage(msg);

		FeedActionEvent event = new FeedActionEvent();
		event.action = 6;
		event.tabId = channelId;
		event.item = item;
		
		FeedEventReporter.getInstance().postDetailEvent(event);
	}
	
	private void onTmastDownloadStartInner(FeedItemModel newsModel) {
		Logger.info("onTmastDownloadStartInner: " + newsModel.getContent());
		dataSet.putItem(newsModel.getPublishTime(), newsModel);
		
		Message msg = new Message();
		msg.what = 19;
		msg.arg1 = 6;
		msg.obj = newsModel;
		
		mainHandler.sendMessage(msg);
		
		FeedActionEvent event = new FeedActionEvent();
		event.action = 22;
		event.tabId = channelId;
		event.item = newsModel;
		
		FeedEventReporter.getInstance().postDetailEvent(event);
	}
	
	private void onDownloadPausedInner(FeedItemModel item) {
		Logger.info("onDownloadPausedInner:" + item.getContent());
		// A repeated pause (downloadStatus already 3) is only logged. Resume, remove and complete skip
		// downloadStatus 2, 1 and 4 the same way.
		if (item.getDownloadStatus() != 3) {
			Message msg = new Message();
			msg.what = 19;
			msg.arg1 = 3;
			msg.obj = item;
			
			mainHandler.sendMessage(msg);
			
			FeedActionEvent event = new FeedActionEvent();
			event.action = 15;
			event.tabId = channelId;
			event.item = item;
			FeedEventReporter.getInstance().postDetailEvent(event);
		} else {
			Logger.info("onDownloadPaused is already paused");
		}
	}
	
	private void onDownloadResumedInner(FeedItemModel item) {
		Logger.info("onDownloadResumedInner:" + item.getContent());
		if (item.getDownloadStatus() != 2) {
			Message msg = new Message();
			msg.what = 19;
			msg.arg1 = 2;
			msg.obj = item;
			
			mainHandler.sendMessage(msg);
			
			FeedActionEvent event = new FeedActionEvent();
			event.action = 14;
			event.tabId = channelId;
			event.item = item;
			FeedEventReporter.getInstance().postDetailEvent(event);
		} else {
			Logger.info("onDownloadResumedInner is already resumed");
		}
	}
	
	/**
	 * The publishTime key is dropped even when the row already shows status 1, so getItemByKey no
	 * longer finds it.
	 */
	private void onDownloadRemovedInner(FeedItemModel item) {
		Logger.info("onDownloadRemovedInner:" + item.getContent());
		if (dataSet != null) {
			dataSet.removeById(item.getPublishTime());
		}
		if (item.getDownloadStatus() != 1) {
			Message msg = new Message();
			msg.what = 19;
			msg.arg1 = 1;
			msg.obj = item;
			
			mainHandler.sendMessage(msg);
		} else {
			Logger.info("onDownloadRemovedInner is already removed");
		}
	}
	
	private void onDownloadCompleteInner(FeedItemModel item) {
		Logger.info("onDownloadCompleteInner:" + item.getContent());
		if (item.getDownloadStatus() != 4) {
			// A download that fails the check has its path cleared and is shown as removed (status
			// 1) instead of completed.
			if (AdDownloadHelper.verifyDownload(item)) {
				Message msg = new Message();
				msg.what = 19;
				msg.arg1 = 4;
				msg.obj = item;
				
				mainHandler.sendMessage(msg);
				
				FeedActionEvent event = new FeedActionEvent();
				event.action = 4;
				event.tabId = channelId;
				event.item = item;
				event.downloadKey = item.getTitle();
				FeedEventReporter.getInstance().postDetailEvent(event);
			} else {
				item.setDownloadPath((Uri) null);
				
				Message msg = new Message();
				msg.what = 19;
				msg.arg1 = 1;
				msg.obj = item;
				
				mainHandler.sendMessage(msg);
			}
		} else {
			Logger.info("onDownloadCompleteInner is already completed");
		}
	}
	
	/**
	 * Runs when a package is installed. Finished-download rows for that package of feedType 107
	 * are removed from the list by news id through message 17. All other such rows are shown with
	 * status 5. One event lists every matched row.
	 */
	private void onPackageAddInner(String pakcageName) {
		Logger.info("onPackageAddInner");
		List<FeedItemModel> downloadModels = getDownloadItems(pakcageName);
		List<String> cardIds = new ArrayList<String>();
		if (downloadModels != null && downloadModels.size() > 0) {
			Iterator<FeedItemModel> iterator = downloadModels.iterator();
			while (iterator.hasNext()) {
				FeedItemModel model = iterator.next();
				if (model.getFeedType() == 107) {
					cardIds.add(model.getNewsId());
				} else {
					Message msg = new Message();
					msg.what = 19;
					msg.arg1 = 5;
					msg.obj = model;
					mainHandler.sendMessage(msg);
				}
				Logger.info("onPackageAddInner " + model.getContent());
			}
			
			FeedActionEvent event = new FeedActionEvent();
			event.action = 5;
			event.tabId = channelId;
			event.items = downloadModels;
			FeedEventReporter.getInstance().postDetailEvent(event);
		} else {
			Logger.info("onPackageAddInner not feed download");
		}
		
		if (cardIds.size() > 0) {
			mainHandler.obtainMessage(17, cardIds).sendToTarget();
		}
	}
	
	/**
	 * The dislike is recorded and passed to the callback on the main thread; the row stays in the
	 * list.
	 */
	public void onDislikeNews(FeedItemModel newsModel) {
		Logger.info("onDislikeNews " + newsModel.getContent());
		Message msg = new Message();
		msg.what = 23;
		msg.obj = newsModel;
		mainHandler.sendMessage(msg);
	}
	
	public void onRemoveNews(FeedItemModel newsModel) {
		Logger.info("onRemoveNews " + newsModel.getContent());
		Message msg = new Message();
		msg.what = 16;
		msg.obj = newsModel;
		mainHandler.sendMessage(msg);
	}

	private void onDislikeNewsInner(FeedItemModel newsModel) {
		Logger.info("onDislikeNewsInner " + newsModel.getContent());
		ApkUtils.addDislikedNews(newsModel);
		if (callback != null) {
			callback.onNewsUpdated(newsModel);
		}
	}
	
	/**
	 * Even when the row was not found, a list shorter than 6 rows starts a load more with source
	 * "dislike".
	 */
	private void onRemoveNewsInner(FeedItemModel newsModel) {
		Logger.info("onRemoveNewsInner " + newsModel.getContent());
		if (dataSet.getItems().remove(newsModel)) {
			if (adapter != null) {
				adapter.notifyDataSetChanged();
			}
			if (callback != null) {
				callback.onRefresh();
			}
		}
		
		if (dataSet.getItems().size() < 6) {
			loadMoreNews("dislike");
		}
	}
	
	/**
	 * Removes row 0 only when it is a head item (nonzero tabIndex), then refreshes the callback
	 * and adapter and logs the removed item.
	 */
	private void onRemoveApNewsInner() {
		Logger.info("onRemoveApNewsInner");
		FeedItemModel item = null;
		if (dataSet != null && dataSet.getItems() != null && dataSet.getItems().size() > 0) {
			item = dataSet.getItems().get(0);
		}
		
		if (item != null && item.getTabIndex() != 0) {
			dataSet.getItems().remove(0);
			
			if (callback != null) {
				callback.onRefresh();
			}
			
			if (adapter != null) {
				adapter.notifyDataSetChanged();
			}
			
			HashMap<String, String> values = new HashMap<String, String>();
			values.put("dataType", String.valueOf(item.getDataType()));
			values.put("id", item.getFeedId());
			values.put("template", String.valueOf(item.getFeedType()));
			values.put("fv", String.valueOf(1029));
			values.put("tabId", channelId);
			AnalyticsReporter.getInstance().onEvent("ddytcl",
					new JSONObject(values).toString());
		}
	}
	
	/**
	 * Fills retCd and retMsg from result. Null gives "-2" and "no network", an empty string gives
	 * "-1" and "network error", and text that is not JSON or lacks retCd gives "-3" and "json
	 * exception". Example: {"retMsg":"x"} makes getString throw, so it yields "-3". A missing
	 * retMsg becomes empty.
	 */
	private void parseResultCode(String result, HashMap<String, String> map) {
		if (!TextUtils.isEmpty(result)) {
			try {
				JSONObject json = new JSONObject(result);
				map.put("retCd", json.getString("retCd"));
				map.put("retMsg", json.optString("retMsg", ""));
				return;
			} catch (Exception e) {
				e.printStackTrace();
				map.put("retCd", "-3");
				map.put("retMsg", "json exception");
			}
		} else if (result == null) {
			map.put("retCd", "-2");
			map.put("retMsg", "no network");
		} else if (result.equals("")) {
			map.put("retCd", "-1");
			map.put("retMsg", "network error");
		}
	}
	
	public boolean checkAndRefreshExpired() {
		// An expired list returns true even offline, where no refresh is started, so the caller
		// learns the data is stale either way.
		if (lastRefreshTime > 0 && System.currentTimeMillis() - lastRefreshTime >= expireMs) {
			if (ConnectivityUtils.isNetworkConnected(AppInfo.getAppContext())) {
				refreshWithPage("cacheexpired", 0);
			}
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * The new refreshId is sent as serialId on the next request and becomes serialId only if that
	 * request returns items; type is the block type reported if it fails.
	 */
	private void refreshWithPage(String source, int type) {
		refreshId = UUID.randomUUID().toString().replace("-", "");
		pendingPageNo = type;
		loadNewsFromNet(source);
	}

	/**
	 * Saves the list for the next start, then ends the worker thread once that is done.
	 */
	public void release() {
		saveNewsToCache();
		// quitSafely still runs the save posted just before, since it is already due, but drops
		// messages with later due times such as a delayed pull down; later sends to workHandler
		// are not handled.
		workThread.quitSafely();
	}

	public String getChannelId() {
		return channelId;
	}
	
	public int getItemCount() {
		return dataSet != null ? dataSet.getItems().size() : 0;
	}
	
	public FeedItemModel getItemByTag(String tag) {
		return TextUtils.isEmpty(tag) || dataSet == null ? null : dataSet.findItemByTag(tag);
	}
	
	public FeedItemModel getItemAt(int index) {
		return dataSet == null || index < 0 || index >= dataSet.getItems().size() ? null : dataSet.getItems().get(index);
	}
	
	public FeedItemModel getItemById(String id) {
		return TextUtils.isEmpty(id) || dataSet == null ? null : dataSet.findItemById(id);
	}
	
	/**
	 * The item whose download key (its title, as in the download events) is md5, or null.
	 */
	public FeedItemModel findByMd5(String md5) {
		if (dataSet != null) {
			for (FeedItemModel item : dataSet.getItems()) {
				// md5 must be non-null, since it is the receiver of equals.
				if (md5.equals(item.getTitle())) {
					return item;
				}
			}
		}
		return null;
	}

	/**
	 * Shows the state that the status of the item's download gives (a failed one can be resumed).
	 */
	public void onDownloadStatusChanged(FeedItemModel model) {
		mainHandler.obtainMessage(19, AdDownloadHelper.queryCardState(model), 0, model).sendToTarget();
	}

	public FeedItemModel getItemByKey(long publishTime) {
		return dataSet == null ? null : dataSet.findItemByKey(publishTime);
	}

	/**
	 * Maps a row's resolved type to its view type index. An index outside the list uses type 0,
	 * and an unregistered type falls back to 0. Example: resolved type 100 gives index 4, after 0,
	 * 1, 2 and 3.
	 */
	public int getTemplateIndex(int index) {
		int feedType = 0;
		if (dataSet != null && index >= 0 && index < dataSet.getItems().size()) {
			 feedType = dataSet.getItems().get(index).getResolvedType();
		} 
		
		int position = templateIds.indexOf(feedType);
		if (position == -1) {
			position = 0;
		}
		return position;
	}
	
	public int getTemplateCount() {
		return templateIds.size();
	}
	
	/**
	 * Only the first row with that news id is changed; the news id of each row before it must be
	 * non-null.
	 */
	public void setHotFlag(String key, boolean hot) {
		if (dataSet == null) {
			return;
		}
		
		FeedItemModel model = null;
		Iterator<FeedItemModel> iterator = dataSet.getItems().iterator();
		while (iterator.hasNext()) {
			FeedItemModel itemModel = iterator.next();
			if (itemModel.getNewsId().equals(key)) {
				model = itemModel;
				break;
			}
		}
		if (model != null) {
			model.setHot(hot);
		}
	}
	
	public int getTabId() {
		return tabId;
	}

	public void setPrimaryCount(String key, int count) {
		if (dataSet == null) {
			return;
		}

		FeedItemModel model = null;
		Iterator<FeedItemModel> iterator = dataSet.getItems().iterator();
		while (iterator.hasNext()) {
			FeedItemModel itemModel = iterator.next();
			if (itemModel.getNewsId().equals(key)) {
				model = itemModel;
				break;
			}
		}
		if (model != null) {
			model.setPrimaryCount(count);
		}
	}
	
	/**
	 * For rows of a sex-detection channel, a click in sexMode 1 or 2 adds to that sex's click
	 * count, stores the sex the counts now favour and uploads it. In dgroup 0, clicking a row that
	 * belongs to a page can hide others, but only when noMixSex finds this cbid's rows all of one
	 * sex and no other cbid locked.
	 */
	public void onItemClick(FeedItemModel item) {
		if (dgroup == -1) {
			return;
		}
		
		Logger.info("click " + item.getContent() + " sex:" + item.getSex() + " prop:" + item.getDisplayType());
		
		if (sexMode == 1 || sexMode == 2) {
			PreSexHelper.incrementClick(AppInfo.getAppContext(), item.getSex());
			this.getSexByDetect();
			PreSexHelper.uploadSex(PreSexHelper.getSex(AppInfo.getAppContext()));
		}
		
		if (item.getPageNo() != 0) {
			if (dgroup == 0) {
				if (noMixSex(item.getCbid(), item.getSex())) {
					Logger.info("after click detect apply sex");
					applyOtherSex(item.getCbid(), item.getSex());
				}
			}
		}
	}
	
	public void onTagClick(FeedItemModel item) {
		Logger.info("click " + item.getContent() + " sex:" + item.getSex() + " prop:" + item.getDisplayType() + " tag:" + item.getExtraText());
		PreSexHelper.uploadTag(item.getExtraText());
	}
	
	/**
	 * A detectMode of 0 is never changed here. Otherwise it only rises, to cardStyle + 1. In
	 * dgroup 0 a result of 2 becomes 3, and anything above 4 wraps to 0, which then stays.
	 * Examples: mode 1 and card style 1 give 2, then 3 in dgroup 0; card style 4 gives 5, then 0.
	 * Each change is persisted.
	 */
	public void updateDetectMode(FeedItemModel item) {
		if (detectMode != 0) {
			if (item.getCardStyle() + 1 > detectMode) {
				detectMode = item.getCardStyle() + 1;
				if (dgroup == 0 && detectMode == 2) {
					detectMode = 3;
				}
				if (detectMode > 4) {
					detectMode = 0;
				}
				PreSexHelper.setDtype(AppInfo.getAppContext(), detectMode);
			}
		}
	}
	
	/**
	 * In dgroup 0 with a stored sex of 1 or 2, rows of this item's cbid and rows of another sex
	 * are hidden. With no stored sex only the item's read flag is reset.
	 */
	public void checkDetect(FeedItemModel item) {
		if (dgroup == -1) {
			return;
		}

		Logger.info("check detect:" + item.getContent() + " sex:" + item.getSex() + " prop:" + item.getDisplayType());

		if (item.getPageNo() != 0) {
			if (dgroup == 0) {
				int sex = PreSexHelper.getSex(AppInfo.getAppContext());
				if (sex == 1 || sex == 2) {
					applySameSex(item.getCbid(), sex);
				}
				
				item.setRead(false);
			}
		}
	}

	public void checkHot(FeedItemModel item) {
		if (dgroup == -1) {
			return;
		}

		Logger.info("check hot:" + item.getContent() + " prop:" + item.getDisplayType() + " sex:" + item.getSex());
		if (item.getPageNo() != 0) {
			if (dgroup == 0) {
				// An unknown sex (0) is treated as 1, so display-type-two rows of any other sex
				// are hidden.
				int sexValue = PreSexHelper.getSex(AppInfo.getAppContext());
				if (sexValue == 0) {
					sexValue = 1;
				}
				applyAntiSex(sexValue, false);
				
				item.setHotChecked(false);
			}
		}
	}
	
	/**
	 * Rows with pageNo 0 are skipped. Every other row is unmarked. Among unlocked
	 * display-type-two rows, exclude hides those of exceptSex, otherwise those of any other sex.
	 */
	private void applyAntiSex(int exceptSex, boolean exclude) {
		Logger.info("anti:" + exclude + " sex:" + exceptSex);
		Iterator<FeedItemModel> iterator = dataSet.getItems().iterator();
		while (iterator.hasNext()) {
			FeedItemModel itemModel = iterator.next();
			if(itemModel.getPageNo() == 0) {
				continue;
			}
			
			itemModel.setRead(false);
			itemModel.setHotChecked(false);
			if (!itemModel.isLocked()) {
				if (itemModel.isDisplayTypeTwo()) {
					if (exclude && exceptSex == itemModel.getSex()) {
						itemModel.setHidden(true);
					} else if (!exclude && exceptSex != itemModel.getSex()) {
						itemModel.setHidden(true);
					}
				}
			}
		}
	}

	/**
	 * Keeps the clicked cbid's display-type-one rows and the display-type-two rows of the given
	 * sex, and hides every other unlocked row of those types. Rows with pageNo 0 are skipped.
	 */
	private void applyOtherSex(String cbid, int maleId) {
		Logger.info("cbid:" + cbid + " sex:" + maleId);
		Iterator<FeedItemModel> iterator = dataSet.getItems().iterator();
		while (iterator.hasNext()) {
			FeedItemModel itemModel = iterator.next();
			if(itemModel.getPageNo() == 0) {
				continue;
			}

			itemModel.setRead(false);
			itemModel.setHotChecked(false);
			if (!itemModel.isLocked()) {
				if (itemModel.isDisplayTypeOne()) {
					if (!cbid.equals(itemModel.getCbid())) {
						itemModel.setHidden(true);
						continue;
					}
				}
				
				if (itemModel.isDisplayTypeTwo()) {
					if (itemModel.getSex() != maleId) {
						itemModel.setHidden(true);
					}
				}
			}
		}
	}
	
	/**
	 * Mirrors applyOtherSex but hides the display-type-one rows of the given cbid instead of the
	 * other cbids'.
	 */
	private void applySameSex(String cbid, int maleId) {
		Logger.info("cbid:" + cbid + " sex:" + maleId);
		Iterator<FeedItemModel> iterator = dataSet.getItems().iterator();
		while (iterator.hasNext()) {
			FeedItemModel itemModel = iterator.next();
			if(itemModel.getPageNo() == 0) {
				continue;
			}

			itemModel.setRead(false);
			itemModel.setHotChecked(false);
			if (!itemModel.isLocked()) {
				if (itemModel.isDisplayTypeOne()) {
					if (cbid.equals(itemModel.getCbid())) {
						itemModel.setHidden(true);
						continue;
					}
				}

				if (itemModel.isDisplayTypeTwo()) {
					if (itemModel.getSex() != maleId) {
						itemModel.setHidden(true);
					}
				}
			}
		}
	}
	
	// Returns false when the items of this cbid have mixed sexes or another cbid is already detected.
	private boolean noMixSex(String cbid, int maleId) {
		Iterator<FeedItemModel> iterator = dataSet.getItems().iterator();
		while (iterator.hasNext()) {
			FeedItemModel itemModel = iterator.next();
			if(itemModel.getPageNo() == 0) {
				continue;
			}
			
			if (itemModel.isDisplayTypeOne()) {
				if (cbid.equals(itemModel.getCbid())) {
					if (itemModel.getSex() != maleId) {
						Logger.info("has mix sex");
						return false;
					}
				} else if (itemModel.isLocked()) {
					Logger.info("has other detect");
					return false;
				}
			} 
		}
		return true;
	}
	
	/**
	 * Builds the id reported with a detected sex. dgroup 0 joins the locked cbids with
	 * underscores. dgroup 1 takes the first page-1 cbid in sexMode 1, or combines a male and a
	 * female cbid in sexMode 2. Any other dgroup or mode yields an empty string.
	 */
	private String getSexReportMid() {
		String mid = "";
		String male = "";
		String female = "";
		Iterator<FeedItemModel> iterator = dataSet.getItems().iterator();
		while (iterator.hasNext()) {
			FeedItemModel item = iterator.next();
			if (item.getPageNo() == 0) {
				continue;
			}
			
			if (dgroup == 0) {
				// Only consecutive repeats are merged: locked cbids a, a, b give "a_b".
				if (item.isLocked() && item.getCbid() != null && !male.equals(item.getCbid())) {
					mid += TextUtils.isEmpty(mid) ? "" : "_";
					mid += item.getCbid();
					
					male = item.getCbid(); 
				}
			} else if(dgroup == 1) {
				// In sexMode 2 the first cbid on page 1 is taken as male and the first from any
				// other page as female.
				if (item.getPageNo() == 1) {
					if (sexMode == 1) {
						mid = item.getCbid();
						break;
					} else if (sexMode == 2) {
						if (TextUtils.isEmpty(male)) {
							male = item.getCbid();
						}
					}
				} else {
					if (sexMode == 2) {
						if (TextUtils.isEmpty(female)) {
							female = item.getCbid();
						}
					}
				}
				
				if (!TextUtils.isEmpty(male) && !TextUtils.isEmpty(female)) {
					break;
				}
			}
		}
		if (dgroup == 1 && sexMode == 2) {
			mid = FeedReporter.buildFunId(male, female);
		}
		Logger.info("getSexReportMid " + mid);
		return mid;
	}
	
	/**
	 * Sets the stored sex from the click counts, with a tie giving 0. Example: 3 male and 5 female
	 * clicks store 2. The report includes the sexValue field only in dgroup 0 and always includes
	 * the id from getSexReportMid.
	 */
	private void getSexByDetect() {
		if ("10000".equals(channelId) && (sexMode == 1 || sexMode == 2)) {
			int maleCnt = PreSexHelper.getMaleClick(AppInfo.getAppContext());
			int femaleCnt = PreSexHelper.getFemaleClick(AppInfo.getAppContext());
			Logger.info("getSexByDetect maleCnt:" + maleCnt + " femaleCnt:" + femaleCnt);
			int sex = 0;
			if (maleCnt > femaleCnt) {
				sex = 1;
			} else if(femaleCnt > maleCnt) {
				sex = 2;
			}
			Logger.info("getSexByDetect save sex:" + sex);
			PreSexHelper.setSex(AppInfo.getAppContext(), sex);
			FeedReporter.reportCbRes(dgroup == 0 ? String.valueOf(sexValue) : "", getSexReportMid(), sex, dgroup);
		}
	}
}
