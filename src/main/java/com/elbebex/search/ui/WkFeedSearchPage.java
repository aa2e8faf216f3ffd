/*
 * Shows one feed channel as a page that switches between a loading animation, an error panel, an
 * empty panel and the news list. A NewsFeedChannel loader is built for the current tab model, and
 * its callbacks wrap their arguments in numbered Messages posted to a Handler, which routes each
 * code to a handle method that updates the list and panels. Construction inflates the layout,
 * looks up the views, creates the loader and starts an "auto" load. setTabModel detaches the old
 * loader, drops queued messages and repeats those steps, and onDestroy detaches and releases the
 * loader.
 */
package com.elbebex.search.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.belvodor.log.Logger;
import com.elbebex.feed.FeedResources;
import com.elbebex.feed.core.channel.DcReport;
import com.elbebex.feed.core.channel.FeedCallback;
import com.elbebex.feed.core.layout.ApkUtils;
import com.elbebex.feed.core.model.ApNewsUpdate;
import com.elbebex.feed.core.model.ChannelItem;
import com.elbebex.feed.core.model.FeedItemList;
import com.elbebex.feed.core.model.FeedItemModel;
import com.elbebex.feed.core.report.AnalyticsReporter;
import com.elbebex.feed.core.util.StringUtils;
import com.elbebex.feed.ui.WkFeedListView;
import com.elbebex.feed.ui.WkFeedPage;
import com.elbebex.feed.ui.widget.WKFeedNoticeView;
import com.elbebex.search.feed.NewsFeedChannel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * The loader and tabModel fields used throughout are not declared here and come from WkFeedPage.
 * Every load path checks tabModel first, so with no tab model the page stays in its inflated
 * state.
 */
public class WkFeedSearchPage extends WkFeedPage {
    private WkFeedListView feedList;
    private RelativeLayout loadingLayout;
    private RelativeLayout errorLayout;
    private ViewGroup emptyLayout;
    private WKFeedNoticeView noticeView;
    private ImageView lightingEffect;
    /**
     * Loaded once in initViews and restarted on lightingEffect each time the loading panel is
     * shown; every path that hides the loading panel also clears it.
     */
    private Animation logoAnimation;

    // Loader callbacks are posted here so the views are updated on the main thread.
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Codes map to loader callbacks: 1 status change (status in arg1), 2 block loaded
            // (reason in arg1, count in arg2, list in obj), 6 news loaded, 8 news updated, 9
            // refresh. Any other code is ignored.
            switch (msg.what) {
                case 1:
                    handleLoadStart(msg.arg1);
                    break;
                case 2:
                    handleNewsLoaded(msg.arg1, msg.arg2, (FeedItemList) msg.obj);
                    break;
                case 6:
                    handleDownloadStatusChanged((FeedItemModel) msg.obj);
                    break;
                case 8:
                    handleDislikeNews((FeedItemModel) msg.obj);
                    break;
                case 9:
                    handleDeleteNews();
                    break;
                default:
                    break;
            }
        }
    };

    public WkFeedSearchPage(Context context) {
        super(context);
        initViews();
    }

    public WkFeedSearchPage(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public WkFeedSearchPage(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    public WkFeedSearchPage(Context context, ChannelItem ModelItem) {
        super(context, ModelItem);
        initViews();
    }

    /**
     * The layout must be inflated before any findViewById call. initLoader must run before
     * loadFeed, because loadFeed calls loader.loadNewsFromNet.
     */
    private void initViews() {
        inflate(getContext(), FeedResources.LayoutIds.feed_search_page, this);

        loadingLayout = (RelativeLayout) findViewById(FeedResources.ViewIds.feed_loading);
        logoAnimation = AnimationUtils.loadAnimation(getContext(),
                FeedResources.AnimationIds.feed_logo_anim);
        lightingEffect = (ImageView) findViewById(FeedResources.ViewIds.lighting_effect);

        errorLayout = (RelativeLayout) findViewById(FeedResources.ViewIds.feed_error_layout);
        // The error panel's refresh button starts a load tagged "reload" rather than the "auto"
        // load used on start.
        findViewById(FeedResources.ViewIds.error_refresh).setOnClickListener(
                new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        reloadFeed();
                    }
                });
        emptyLayout = (ViewGroup) findViewById(FeedResources.ViewIds.feed_empty_layout);

        feedList = (WkFeedListView) findViewById(FeedResources.ViewIds.feed_list);

        noticeView = (WKFeedNoticeView) findViewById(FeedResources.ViewIds.notice_layout);
        // Binds the notice view to the list; handleDislikeNews later shows its top tip depending
        // on the list's scroll position.
        noticeView.bindListView(feedList);

        initLoader();
        loadFeed();
    }

    /**
     * super is called first so that initLoader reads the new tabModel. Clearing the callback
     * before release stops later calls from the old loader. removeCallbacksAndMessages(null)
     * discards messages the old loader has already queued, so the previous tab's results never
     * reach the list.
     */
    @Override
    public void setTabModel(ChannelItem item) {
        super.setTabModel(item);
        if (loader != null) {
            loader.setCallback((FeedCallback) null);
            loader.release();
        }
        handler.removeCallbacksAndMessages(null);
        initLoader();
        loadFeed();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (feedList != null) {
            feedList.onShow();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (feedList != null) {
            feedList.onHide();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Same detach-then-release order as in setTabModel. Here pending handler messages are not
        // removed.
        if (loader != null) {
            loader.setCallback((FeedCallback) null);
            loader.release();
        }
    }

    private void initLoader() {
        if (tabModel != null) {
            // Built from the tab's id, name and type plus a fixed string argument and a null
            // argument.
            loader = new NewsFeedChannel(tabModel.getId(), tabModel.getName(), tabModel.getType(), "cds011002", null);
            // Each callback copies its arguments into a new Message and sends it to the handler.
            // onTagsLoaded, onLoadMore, onChannelLoaded and onChannelUpdated do nothing.
            loader.setCallback(new FeedCallback() {

                @Override
                public void onNewsUpdated(FeedItemModel feedItemModel) {
                    Message msg = new Message();
                    msg.what = 8;
                    msg.obj = feedItemModel;
                    handler.sendMessage(msg);
                }

                @Override
                public void onNewsLoaded(FeedItemModel feedItemModel) {
                    Message msg = new Message();
                    msg.what = 6;
                    msg.obj = feedItemModel;
                    handler.sendMessage(msg);
                }

                @Override
                public void onTagsLoaded(List<String> list) {
                }

                @Override
                public void onBlockLoaded(int reason, int count, FeedItemList feedItemList) {
                    Message msg = new Message();
                    msg.what = 2;
                    msg.arg1 = reason;
                    msg.arg2 = count;
                    msg.obj = feedItemList;
                    handler.sendMessage(msg);
                }

                @Override
                public void onLoadMore() {

                }

                @Override
                public void onRefresh() {
                    Message msg = new Message();
                    msg.what = 9;
                    handler.sendMessage(msg);
                }

                @Override
                public void onStatusChanged(int status) {
                    Logger.debug("onNewsLoadStart " + status);
                    Message msg = new Message();
                    msg.what = 1;
                    msg.arg1 = status;
                    handler.sendMessage(msg);
                }

                @Override
                public void onChannelLoaded(ApNewsUpdate update) {

                }

                @Override
                public void onChannelUpdated(ApNewsUpdate update) {

                }

            });
            // The list receives the same loader instance the page drives, then is asked to redraw.
            feedList.setLoader(loader);
            feedList.notifyDataChanged();
        }
    }

    /**
     * Status 2 starts the list's loading indicator. Status 0 or 1 scrolls the list to the top. Any
     * other status only logs.
     */
    private void handleLoadStart(int aType) {
        if (tabModel != null) {
            Logger.debug("onNewsLoadStartInner aType:" + aType + " " + tabModel.getName());
            if (aType == 2) {
                feedList.startLoading();
            } else if (aType == 1 || aType == 0) {
                feedList.setSelection(0);
            }
        }
    }

    /**
     * Reasons 1 and 3 leave the list's loading indicator as it is, and every other reason hides it
     * with the result. Reasons 0 and 4 replace the list contents, and 2 appends more items. For
     * example, on a first load with the loading panel visible, reason 0 with result 5 hides the
     * error and empty panels, reports "dloadsuc_n", hides the loading panel, shows the list and
     * hands it the items.
     */
    private void handleNewsLoaded(int reason, int result, FeedItemList feedItemList) {
        if (tabModel != null) {
            Logger.debug("onNewsLoadedInner " + reason + " " + tabModel.getName());
            if (reason != 1 && reason != 3) {
                feedList.hideLoading(result);
            }
            // A null FeedItemList is turned into an empty list, so the list methods below still
            // receive a list.
            List<FeedItemModel> feedItemModels = new ArrayList<>();
            if (feedItemList != null) {
                feedItemModels = feedItemList.getItems();
            }
            switch (reason) {
                case 0:
                case 4:
                    if (result > 0) {
                        // The loading panel is visible only after loadFeed or reloadFeed and
                        // before a result hides it. The success event is therefore reported only
                        // for the first result of such a load, not for later refreshes.
                        if (loadingLayout.getVisibility() == View.VISIBLE) {
                            hideErrorPage();
                            hideEmptyLayout();
                            Map<String, String> map = new HashMap<String, String>();
                            map.put("tabId", tabModel.getId());
                            AnalyticsReporter.getInstance().onEvent("dloadsuc_n", (new JSONObject(map)).toString());
                        }
                        if (loadingLayout.getVisibility() != View.GONE) {
                            loadingLayout.setVisibility(View.GONE);
                            lightingEffect.clearAnimation();
                        }
                        if (feedList.getVisibility() != View.VISIBLE) {
                            feedList.setVisibility(View.VISIBLE);
                        }
                        feedList.onNewsDataChanged(feedItemModels);
                    } else {
                        // A non-positive result changes the screen only while the loading panel is
                        // up. Result 0 shows the empty panel, and a negative result shows the
                        // error panel and reports "dloadfai". Otherwise the list keeps its current
                        // contents.
                        if (loadingLayout.getVisibility() == View.VISIBLE) {
                            if (result == 0) {
                                showEmptyLayout();
                            } else {
                                showErrorPage();
                                Map<String, String> map = new HashMap<String, String>();
                                map.put("tabId", tabModel.getId());
                                AnalyticsReporter.getInstance().onEvent("dloadfai", (new JSONObject(map)).toString());
                            }
                        }
                    }
                    break;
                case 2:
                    // The result value is passed through to the list unchanged for appended pages.
                    feedList.onMoreNewsReceived(result, feedItemModels);
                    break;
                default:
                    break;
            }
        }
    }

    private void handleDownloadStatusChanged(FeedItemModel item) {
        if (tabModel != null) {
            Logger.debug("onDownloadStatusChangedInner " + tabModel.getName());
            if (feedList != null) {
                feedList.updateDownloadStatus(item);
            }
        }
    }

    /**
     * Refresh messages are only logged; the list is left unchanged here.
     */
    private void handleDeleteNews() {
        if (tabModel != null) {
            Logger.debug("onDeleteNewsInner " + tabModel.getName());
        }
    }

    /**
     * Both branches show the same dislike tip. The second flag is true only when the list's first
     * visible position is 0.
     */
    private void handleDislikeNews(FeedItemModel item) {
        if (tabModel != null) {
            Logger.debug("onDislikeNewsInner " + tabModel.getName());
            if (feedList.getFirstVisiblePosition() == 0) {
                noticeView.showTopTip(getResources().getString(FeedResources.StringRes.feed_tip_dislike),
                        true, true);
            } else {
                noticeView.showTopTip(getResources().getString(FeedResources.StringRes.feed_tip_dislike),
                        false, true);
            }
        }
    }

    /**
     * Hides the list, the loading panel with its animation, and the empty panel before showing the
     * error panel, so that only one of the four is visible. The visibility checks skip calls that
     * would set a view to its current state.
     */
    private void showErrorPage() {
        if (tabModel != null) {
            Logger.debug("showErrorPage " + tabModel.getName());
        }
        if (feedList.getVisibility() != View.GONE) {
            feedList.setVisibility(View.GONE);
        }
        if (loadingLayout.getVisibility() != View.GONE) {
            loadingLayout.setVisibility(View.GONE);
            lightingEffect.clearAnimation();
        }
        hideEmptyLayout();
        if (errorLayout.getVisibility() != View.VISIBLE) {
            errorLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hides only the error panel. The null check on errorLayout makes it usable before that field
     * is assigned.
     */
    private void hideErrorPage() {
        if (tabModel != null) {
            Logger.debug("hideErrorPage " + tabModel.getName());
        }
        if (errorLayout != null && errorLayout.getVisibility() != View.GONE) {
            errorLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Hides the loading panel and error panel and shows the empty panel. The list's visibility is
     * not changed here; it was already hidden by loadFeed or reloadFeed.
     */
    private void showEmptyLayout() {
        if (tabModel != null) {
            Logger.debug("showEmptyLayout " + tabModel.getName());
        }
        if (loadingLayout.getVisibility() != View.GONE) {
            loadingLayout.setVisibility(View.GONE);
            lightingEffect.clearAnimation();
        }
        ApkUtils.setViewVisibility(errorLayout, View.GONE);
        ApkUtils.setViewVisibility(emptyLayout, View.VISIBLE);
    }

    private void hideEmptyLayout() {
        if (tabModel != null) {
            Logger.debug("hideEmptyLayout " + tabModel.getName());
        }
        ApkUtils.setViewVisibility(emptyLayout, View.GONE);
    }

    /**
     * Like loadFeed, but it also sends a retry report with the loader's channel id and tags the
     * request "reload". With no tab model the button click does nothing.
     */
    private void reloadFeed() {
        if (tabModel != null) {
            Logger.debug("reloadFeed " + tabModel.getName());
            ApkUtils.setViewVisibility(feedList, View.GONE);
            hideErrorPage();
            hideEmptyLayout();
            DcReport.reportRetry("list",
                    StringUtils.toStringSafe(loader.getChannelId()));
            loadingLayout.setVisibility(View.VISIBLE);
            lightingEffect.startAnimation(logoAnimation);
            loader.loadNewsFromNet("reload");
        }
    }

    /**
     * Puts the page into its loading state before requesting data: list, error and empty panels
     * hidden, loading panel visible and animating. handleNewsLoaded checks that visible loading
     * panel to tell a first result from later ones.
     */
    private void loadFeed() {
        if (tabModel != null) {
            Logger.debug("loadFeed " + tabModel.getName());
            ApkUtils.setViewVisibility(feedList, View.GONE);
            hideErrorPage();
            hideEmptyLayout();
            loadingLayout.setVisibility(View.VISIBLE);
            lightingEffect.startAnimation(logoAnimation);
            loader.loadNewsFromNet("auto");
        }
    }
}
