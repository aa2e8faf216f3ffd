/*
 * Pages through feed channels, one WkFeedPage per channel, via a FeedTabAdapter, and keeps the
 * selected index in selectedItem (-1 until the first selection). Selection methods call
 * onUnSelected on the old page and onSelected on the new one. They also report swipe-driven
 * channel entry and hand over a pending argument bundle. Lifecycle calls go to the selected page
 * only. When the channel list is replaced, onTabsUpdated tries to keep the same channel selected.
 * Two broadcast receivers, registered at construction, route download and package-install events
 * to pages and loaders; onDestroy unregisters them.
 */
package com.elbebex.feed.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import com.belvodor.log.Logger;
import com.elbebex.core.download.DownloadManager;
import com.elbebex.feed.core.channel.FeedLoader;
import com.elbebex.feed.core.channel.DcReport;
import com.elbebex.feed.core.model.ChannelGroup;
import com.elbebex.feed.core.model.ChannelItem;
import com.elbebex.feed.core.model.FeedItemModel;
import com.elbebex.feed.core.model.FeedTabAdapter;
import com.elbebex.feed.detail.photo.view.AdvertDownloadView;

import java.util.List;

import org.json.JSONObject;

public class WkFeedNewsViewPager extends ViewPager {

    private FeedTabAdapter mTabAdapter;
    private BroadcastReceiver downloadReceiver;
    private BroadcastReceiver packageReceiver;
    /**
     * A bundle from setArguments that found no selected page. The next selectPageWithReload that
     * changes the page consumes it and clears it.
     */
    private Bundle pendingArguments;
    /**
     * -1 means no page has been selected yet.
     */
    private int selectedItem = -1;

    public WkFeedNewsViewPager(Context context) {
        super(context);

        initView();
    }

    public WkFeedNewsViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView();
    }

    /**
     * Registering the receivers here ties them to the view's context from construction on. Only
     * onDestroy removes them.
     */
    private void initView() {
        Logger.debug("initView");

        mTabAdapter = new FeedTabAdapter();
        setAdapter(mTabAdapter);
        registerReceivers();
    }

    public void refreshTabs() {
        mTabAdapter.notifyDataSetChanged();
    }

    public void clearPages() {
        if (mTabAdapter != null) {
            mTabAdapter.clear();
        }
    }

    private void registerReceivers() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.intent.action.DOWNLOAD_COMPLETE");
        filter.addAction("android.intent.action.DOWNLOAD_STATUS_CHANGED");
        filter.addAction("android.intent.action.DOWNLOAD_REMOVE");
        downloadReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent == null || intent.getAction() == null) {
                    return;
                }
                String action = intent.getAction();
                // Missing extras give download id 0 and status -1. A status of -1 is later treated
                // as nothing to report.
                long id = intent.getLongExtra("extra_download_id", 0);
                int status = intent.getIntExtra("status",-1);
                Logger.debug("downloadReceiver action:" + action + " id:" + id);
                // Removal is resolved by download id alone, through the page that owns the
                // download and its loader, without querying the download manager.
                if ("android.intent.action.DOWNLOAD_REMOVE".equals(action)) {
                    WkFeedPage page = mTabAdapter.findPageByDownloadId(id);
                    if (page != null && page.getLoader() != null) {
                        FeedLoader loader = page.getLoader();
                        FeedItemModel model = loader.getItemByKey(id);
                        if (model != null) {
                            loader.onDownloadRemoved(model);
                        }
                    }
                } else {
                    // Other actions look up the download record by id and read its status and
                    // description columns.
                    DownloadManager downloader = new DownloadManager(context);
                    DownloadManager.DownloadQuery query = new DownloadManager.DownloadQuery();
                    query.setFilterById(id);
                    Cursor cursor = downloader.query(query);
                    if (cursor != null && cursor.moveToFirst()) {
                        int columnIndex = cursor.getColumnIndex("status");
                        int queryStatus = cursor.getInt(columnIndex);
                        columnIndex = cursor.getColumnIndex("description");
                        String desc = cursor.getString(columnIndex);
                        // The description is parsed as JSON holding channelId, newsId and appMd5.
                        // If parsing fails, newsId falls back to the raw description, channelId
                        // stays empty and md5 stays null.
                        if (!TextUtils.isEmpty(desc)) {
                            String channelId = "";
                            String newsId = desc;
                            String md5 = null;

                            String localUri = null;
                            int localUriIndex = -1;
                            try {
                                JSONObject json = new JSONObject(desc);
                                channelId = json.optString("channelId");
                                newsId = json.optString("newsId");
                                md5 = json.optString("appMd5");
                            } catch (Exception e) {
                                Logger.error(e);
                            }

                            WkFeedPage page = mTabAdapter.findPageByChannelId(channelId);
                            // On completion with queryStatus 8, the local_uri column, when
                            // present, is handed to AdvertDownloadView under the md5. This happens
                            // even when no page or item is found below.
                            if (("android.intent.action.DOWNLOAD_COMPLETE".equals(action))) {
                                if (queryStatus == 8) {
                                    localUriIndex = cursor.getColumnIndex("local_uri");
                                    if (localUriIndex != -1) {
                                        localUri = cursor.getString(localUriIndex);
                                        AdvertDownloadView.setLocalUri(md5, localUri);
                                    }
                                }
                            }
                            if (page != null && page.getLoader() != null) {
                                FeedLoader loader = page.getLoader();
                                FeedItemModel model = loader.getItemById(newsId);
                                // An item is found by news id first. Only if that fails and an md5
                                // is known is the md5 lookup tried.
                                if (model == null && !TextUtils.isEmpty(md5)) {
                                    model = loader.findByMd5(md5);
                                }
                                if (model != null) {
                                    if ("android.intent.action.DOWNLOAD_COMPLETE".equals(action)) {
                                        // A completion with status 8 and a local_uri column sets
                                        // the path and calls onDownloadComplete, but only if the
                                        // URI is non-empty. Any other completion counts as a
                                        // status change.
                                        if (queryStatus == 8 && localUriIndex != -1) {
                                            if (!TextUtils.isEmpty(localUri)) {
                                                try {
                                                    model.setDownloadPath(Uri.parse(localUri));
                                                    loader.onDownloadComplete(model);
                                                } catch (Exception e) {
                                                    Logger.error(e);
                                                }
                                            }
                                        } else {
                                            loader.onDownloadStatusChanged(model);
                                        }
                                    } else {
                                        // For status broadcasts, the intent's own status extra
                                        // decides: 190 or 192 means resumed, 200 or a missing
                                        // status (-1) is ignored, and anything else is a status
                                        // change.
                                        if (status == 190 || status == 192) {
                                            loader.onDownloadResumed(model);
                                        } else if (status != 200 && status != -1) {
                                            loader.onDownloadStatusChanged(model);
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // The cursor is closed whether or not a row was found.
                    if (cursor != null) {
                        cursor.close();
                    }
                }
            }
        };
        getContext().registerReceiver(downloadReceiver, filter);

        IntentFilter newfilter = new IntentFilter();
        newfilter.addAction(Intent.ACTION_PACKAGE_ADDED);
        // Package-added broadcasts carry a package: data URI, so the filter needs this scheme to
        // match them.
        newfilter.addDataScheme("package");
        packageReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent == null || intent.getAction() == null) {
                    return;
                }
                String action = intent.getAction();
                if (Intent.ACTION_PACKAGE_ADDED.equals(action)) {
                    Uri uri = intent.getData();
                    // The URI's scheme-specific part is the installed package name.
                    String packageName = uri.getSchemeSpecificPart();
                    mTabAdapter.onPackageAdded(packageName);
                    AdvertDownloadView.notifyPackageAdded(packageName);
                }
            }
        };
        getContext().registerReceiver(packageReceiver, newfilter);
    }

    public void selectPage(int position, boolean swipe) {
        selectPageWithReload(position, swipe, false);
    }

    /**
     * Example: with page 1 selected, a swipe to 2 calls onUnSelected on page 1, gets page 2 from
     * the adapter and reports "leftSlide". It then passes a bundle with tabSrc "tabSwitch_s" and
     * records 2 as selected. The first selection without pending arguments passes a null bundle.
     * Reselecting the same position does nothing unless forceReload is set, which resends the
     * page's own args.
     */
    public void selectPageWithReload(int position, boolean swipe, boolean forceReload) {
        Logger.debug("onPageSelected " + position + " mSelectedItem:" + selectedItem + " swipe:" + swipe);
        if (position != selectedItem) {
            if (selectedItem != -1) {
                WkFeedPage page = mTabAdapter.getPage(selectedItem);
                if (page != null) {
                    page.onUnSelected();
                }
            }

            WkFeedPage page = (WkFeedPage) mTabAdapter.instantiateItem(
                    this, position);
            if (page != null) {
                String newsId = "";
                FeedLoader loader = null;
                if (page.getLoader() != null) {
                    loader = page.getLoader();
                    newsId = loader.getChannelId();
                }
                // On the first selection selectedItem is -1, so a swipe there always reports
                // "leftSlide".
                if (!TextUtils.isEmpty(newsId) && swipe) {
                    if (position > selectedItem)
                        DcReport.reportEnterChannel("leftSlide", newsId);
                    else
                        DcReport.reportEnterChannel("rightSlide", newsId);
                }
                Bundle bundle = null;
                if (pendingArguments != null) {
                    bundle = pendingArguments;
                    pendingArguments = null;
                } else if (selectedItem != -1) {
                    bundle = new Bundle();
                    if (swipe)
                        bundle.putString("tabSrc", "tabSwitch_s");
                    else
                        bundle.putString("tabSrc", "tabSwitch_c");
                }
                page.onSelected(bundle);
                selectedItem = position;
            }
        } else if (forceReload) {
            WkFeedPage page = (WkFeedPage) mTabAdapter.instantiateItem(
                    this, position);
            if (page != null) {
                page.onSelected(page.args);
            }
        }
    }

    /**
     * Reselecting the current tab goes to the page's onTabReSelected. Otherwise selection runs
     * before setCurrentItem, without smooth scrolling.
     */
    public void onTabSelected(int position) {
        Logger.debug("onTabSelected " + position + " current item:" + selectedItem);
        if (position == selectedItem) {
            onTabReSelected();
        } else {
            selectPage(position, false);
            setCurrentItem(position, false);
        }
    }

    public int onTabLoaded(ChannelGroup newGroup) {
        return onTabsUpdated(null,newGroup);
    }

    /**
     * Example: old channels [A, B, C] with C selected (2), new channels [C, A]. C is found at 0,
     * so the pager moves to 0 and selectedItem becomes 0 without calling selectPage. selectPage
     * runs only when nothing was selected before. If the index is unchanged and there was an old
     * group, the page is reloaded. With no old group, as from onTabLoaded, the target is 0.
     */
    public int onTabsUpdated(ChannelGroup oldGroup, ChannelGroup newGroup) {
        Logger.debug("onTabLoaded");
        int newItem = 0;
        if (oldGroup != null && oldGroup.getChannels() != null && oldGroup.getChannels().size() > 0) {
            if (selectedItem >= 0 && selectedItem < oldGroup.getChannels().size()) {
                ChannelItem selectedNews = oldGroup.getChannels().get(selectedItem);
                newItem = findMatchingTabIndex(selectedNews,newGroup.getChannels());
                if (newItem == -1) {
                    newItem = 0;
                }
            }
        }
        mTabAdapter.setChannels(newGroup.getChannels());
        if (newItem != selectedItem) {
            setCurrentItem(newItem);
            if (selectedItem == -1) {
                selectPage(newItem, false);
            } else {
                selectedItem = newItem;
            }
        } else if (oldGroup != null) {
            selectPageWithReload(selectedItem, false, true);
        }
        return selectedItem;
    }

    /**
     * An equal item wins first. Failing that, only the first tab with the same name is checked.
     * Two non-web tabs match. Web tabs match only when both are web tabs with non-empty URLs. A
     * web tab paired with a non-web tab gives -1.
     */
    private int findMatchingTabIndex(ChannelItem item, List<ChannelItem> allTabs) {
        int index = allTabs != null ? allTabs.indexOf(item) : -1 ;
        if (index == -1 && allTabs != null) {
            String tabName = item.getName();
            // Only the first tab with the same name is considered
            for (ChannelItem newTab : allTabs) {
                if (newTab.getName().equals(tabName)) {
                    if (newTab.isWebTab() || item.isWebTab()) {
                        if (newTab.isWebTab() && item.isWebTab()) {
                            if (!TextUtils.isEmpty(newTab.getUrl()) &&
                                    !TextUtils.isEmpty(item.getUrl())) {
                                index = allTabs.indexOf(newTab);
                            }
                        }
                    } else {
                        index = allTabs.indexOf(newTab);
                    }
                    break;
                }
            }
        }
        return index;
    }

    /**
     * These lifecycle calls reach only the selected page and are skipped when the adapter has no
     * page for it.
     */
    public void onPause() {
        Logger.debug("onPause " + selectedItem);
        WkFeedPage page = mTabAdapter.getPage(selectedItem);
        if (page != null) {
            page.onPause();
        }
    }

    public void onResume() {
        Logger.debug("onResume " + selectedItem);
        WkFeedPage page = mTabAdapter.getPage(selectedItem);
        if (page != null) {
            page.onResume();
        }
    }

    public void onSelected(Bundle bundle) {
        Logger.debug("onSelected " + selectedItem);
        WkFeedPage page = mTabAdapter.getPage(selectedItem);
        if (page != null) {
            page.onSelected(bundle);
        }
    }

    public void onUnSelected() {
        Logger.debug("onUnSelected " + selectedItem);
        WkFeedPage page = mTabAdapter.getPage(selectedItem);
        if (page != null) {
            page.onUnSelected();
        }
    }

    public void onTabReSelected() {
        Logger.debug("onTabReSelected " + selectedItem);
        WkFeedPage page = mTabAdapter.getPage(selectedItem);
        if (page != null) {
            page.onTabReSelected();
        }
    }

    /**
     * Returns the selected page's onBackRefresh result, or false when there is no page.
     */
    public boolean isPageBusy() {
        WkFeedPage page = mTabAdapter.getPage(selectedItem);
        if (page != null) {
            return page.onBackRefresh();
        }
        return false;
    }

    public void onReSelected() {
        Logger.debug("onReSelected " + selectedItem);
        WkFeedPage page = mTabAdapter.getPage(selectedItem);
        if (page != null) {
            page.onReSelected();
        }
    }

    /**
     * Both receivers are unregistered here, so this must run once, and only after the constructor
     * registered them.
     */
    public void onDestroy() {
        Logger.debug("onDestroy");
        getContext().unregisterReceiver(downloadReceiver);
        getContext().unregisterReceiver(packageReceiver);
        mTabAdapter.release();
    }

    /**
     * Delivered at once when a selected page exists. Otherwise it is kept for the next page
     * change.
     */
    public void setArguments(Bundle bundle) {
        Logger.debug("setArguments " + selectedItem);
        pendingArguments = bundle;
        WkFeedPage page = mTabAdapter.getPage(selectedItem);
        if (page != null) {
            page.setArguments(bundle);
            pendingArguments = null;
        }
    }

    /**
     * An IllegalArgumentException from the pager's touch handling is logged, and the event is
     * reported as not handled.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean result = false;
        try {
            result = super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            Logger.error(e);
        }
        return result;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean result = false;
        try {
            result = super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            Logger.error(e);
        }
        return result;
    }

    /**
     * Answering true for a SeekBar tells the pager the child can scroll, so horizontal drags on
     * seek bars stay with the bar instead of changing pages.
     */
    @Override
    protected boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
        if (v instanceof SeekBar) {
            return true;
        }
        return super.canScroll(v, checkV, dx, x, y);
    }
}
