/*
 * Loads a news feed tied to a keyword and merges each page into the inherited dataSet.
 * buildFeedNewsUrlParams builds a JSON body of app and device params, paging fields and either the
 * keyword or a tag and sex, then returns headers signed with the caller's stat code.
 * onNewsDataChanged merges fetched items while dropping ones already cached, refreshes the adapter
 * and callback, and asks for another pull-up page when fewer than six items are cached. batchNo,
 * dataSet, adapter, callback and channelId are inherited state shared with FeedLoader.
 */
package com.elbebex.search.feed;

import android.text.TextUtils;

import com.belvodor.app.AppInfo;
import com.belvodor.log.Logger;
import com.elbebex.feed.core.FeedRequestUtils;
import com.elbebex.feed.core.channel.FeedEventReporter;
import com.elbebex.feed.core.channel.FeedLoader;
import com.elbebex.feed.core.layout.ApkUtils;
import com.elbebex.feed.core.model.FeedItemList;
import com.elbebex.feed.core.model.FeedItemModel;
import com.elbebex.feed.core.model.LoadMoreEvent;
import com.elbebex.feed.ui.TagUtils;
import com.elbebex.presex.PreSexHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class NewsFeedChannel extends FeedLoader {
    private String keyword;
    private String sourceName;

    /**
     * caller becomes statCode, which is later used for signing. sourcename is stamped on items as
     * their tag name during pull-down merges.
     */
    public NewsFeedChannel(String type, String keyword, int tabType,
            String caller, String sourcename) {
        super(type, tabType);
        this.keyword = keyword;
        this.statCode = caller;
        sourceName = sourcename;
    }

    public void onFeedUpdate(String fileName, long updateTime) {

    }

    @Override
    public void onItemClick(FeedItemModel itemModel) {
    }

    public void onRefreshed() {

    }

    @Override
    protected HashMap<String, String> buildFeedNewsUrlParams(int pageno,
            boolean isFooterLoading) {
        Logger.debug("start buildFeedNewsUrlParams");
        // 业务需要参数
        JSONObject params = new JSONObject();
        try {
            params.put("appInfo",FeedRequestUtils.getCommonParams(AppInfo.getAppContext()));
            params.put("extInfo",FeedRequestUtils.getDeviceParams(AppInfo.getAppContext()));
            // 业务需要参数
            if (null != dataSet && null != dataSet.getCustomInfo()) {
                params.put("customInfo", dataSet.getCustomInfo());
            }
            params.put("serialId", serialId);
            params.put("channelId", channelId);
            params.put("pageno", String.valueOf(pageno));
            params.put("ts", String.valueOf(System.currentTimeMillis()));
            // For channel "1111" the request sends a tag parsed from the keyword plus the user's
            // sex. Every other channel sends the raw keyword.
            if ("1111".equals(channelId)) {
                params.put("tag", TagUtils.parseTag(keyword));
                params.put("sex",
                        PreSexHelper.getSex(AppInfo.getAppContext()));
            } else {
                params.put("keyword", keyword);
            }
        } catch (Exception e) {
            Logger.error(e);
        }

        Logger.debug("buildFeedNewsUrlParams signparams");

        String newsCaller = statCode;
        // Footer (pull-up) loads sign with two stat codes joined by a comma instead of one.
        if (isFooterLoading) {
            newsCaller = statCode + "," + FeedRequestUtils.getStatCode001004();
        }
          // 返回签名参数
        HashMap<String, String> signParams = FeedRequestUtils.getSignedHeaders(
                newsCaller, params);
        Logger.debug("buildFeedNewsUrlParams done");
        return signParams;
    }

    /**
     * Merges a fetched page into dataSet. Type 0 (pull down) replaces the cached items and type
     * 2 (pull up) appends to them. Other types change no items but still notify the listener.
     */
    @Override
    protected void onNewsDataChanged(int type, int count, FeedItemList items) {
        Logger.debug("onNewsDataChanged aType:" + type + " aCount:" + count);
        // Only items not already found in dataSet end up here, and its size becomes the reported
        // count.
        List<FeedItemModel> mergeList = new ArrayList<FeedItemModel>();
        if (count > 0 && items != null && dataSet != null) {
            int pullState = items.getPageNo();
            // The pv event is posted only for page number 1, and only when type is not 3.
            if (pullState == 1) {
                if (type != 3) {
                    LoadMoreEvent event = new LoadMoreEvent();
                    event.feature = "pv";
                    event.branch = "feednative";
                    event.tabId = channelId;
                    FeedEventReporter.getInstance().postNativeEvent(event);
                }

            }
            List<FeedItemModel> list = items.getItems();
            List<FeedItemModel> preMergeInsertList = items.getInsertItems();
            List<FeedItemModel> appItems = new ArrayList<FeedItemModel>();
            switch (type) {
                case 0:// 下拉
                    // A pull-down restarts batch numbering at 1 and clears the cached items before
                    // merging the fresh page.
                    batchNo = 1;
                    dataSet.clearItems();
                    // 遍历最新从网络上下载的数据，并根据key和数据库重复的过滤掉
                    for (int i = 0; i < list.size(); i++) {
                        FeedItemModel item = list.get(i);
                        // Items whose news id is already cached are skipped, so duplicates
                        // never reach mergeList.
                        FeedItemModel itemTmp = dataSet.findItemById(item
                                .getNewsId());
                        if (itemTmp == null) {
                            // The source name is applied only on pull-down. Pull-up items keep the
                            // tag name they arrived with.
                            if (!TextUtils.isEmpty(sourceName)) {
                                item.setTagName(sourceName);
                            }
                            item.setPageNo(pullState);
                            item.setPosition(i);
                            item.setBatch(batchNo);
                            // Type 107 items whose package name is an installed app are also
                            // collected for mergeItems.
                            if (item.getFeedType() == 107) {
                                if (ApkUtils.isPackageInstalled(AppInfo.getAppContext(),
                                        item.getPackageName())) {
                                    appItems.add(item);
                                }

                            }
                            // add to db
                            dataSet.addItem(item);
                            dataSet.indexItem(item);
                            mergeList.add(item);
                        }
                    }
                    // The new items, the installed-app items and the server's insert items go
                    // through replaceModels before they are stored as the page list.
                    replaceModels(mergeList, appItems, preMergeInsertList);
                    dataSet.setPageList(mergeList);
                    // Saving the state and resetting the cache happen only on pull-down.
                    dataSet.saveState();
                    dataSet.resetCache();
                    break;
                case 2:// 上拉刷新
                    // Each pull-up bumps the batch, so after one pull-down and two pull-ups the
                    // items carry batches 1, 2 and 3.
                    batchNo++;
                    for (int i = 0; i < list.size(); i++) {
                        FeedItemModel item = list.get(i);
                        // 数据去重
                        FeedItemModel itemTmp = dataSet.findItemById(item
                                .getNewsId());
                        if (itemTmp == null) {
                            item.setPageNo(pullState);
                            item.setPosition(i);
                            item.setBatch(batchNo);
                            if (item.getFeedType() == 107) {
                                if (ApkUtils.isPackageInstalled(AppInfo.getAppContext(),
                                        item.getPackageName())) {
                                    appItems.add(item);
                                }

                            }
                            // add to db
                            dataSet.addItem(item);
                            dataSet.indexItem(item);
                            mergeList.add(item);
                        }
                    }
                    replaceModels(mergeList, appItems, preMergeInsertList);
                    // Pull-up appends the merged items to the end of the existing items rather
                    // than replacing them.
                    dataSet.getItems().addAll(mergeList);
                    break;
                default:
                    break;
            }
            // count now reflects what was really merged. For example, 10 items with 3 already
            // cached give 7. For a type other than 0 or 2, mergeList stays empty, so count becomes
            // 0.
            count = mergeList.size();
        }

        // Type 3 never triggers an adapter refresh, and no refresh happens when nothing new was
        // merged.
        if (adapter != null && type != 3) {
            if (count > 0) {
                adapter.notifyDataSetChanged();
            }
        }

        if (callback != null) {
            callback.onBlockLoaded(type, count, items);
            // Tags go to the callback only when items is non-null and holds at least one tag.
            if (items != null && items.getTags().size() > 0) {
                callback.onTagsLoaded(items.getTags());
            }
        }
        // After a load that was not a pull-up and brought new items, a cache of fewer than six
        // items starts another pull-up. For example, a pull-down that leaves 4 items calls
        // loadMoreNews("pullup").
        if (count > 0 && type != 2) {
            List<FeedItemModel> itemList = dataSet.getItems();
            if (itemList != null && itemList.size() < 6) {
                loadMoreNews("pullup");
            }
        }
    }

}
