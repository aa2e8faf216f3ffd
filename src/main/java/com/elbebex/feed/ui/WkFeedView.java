/*
 * Hosts the channel pager for one tab id and keeps an external tab strip in step with it.
 * setArguments supplies tabId, and setTabLayout then runs loadTabs, which shows cached or built-in
 * channels and starts FeedDataLoader. Loader results and popups are queued to messageHandler.
 * App-wide events arrive through eventHandler, which initView registers with AppInfo. Popups are
 * shown only while both visible and not paused, and are otherwise only reported. release dismisses
 * the dialogs, stops the loader and unregisters the observer.
 */
package com.elbebex.feed.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.belvodor.log.Logger;
import com.belvodor.app.AppInfo;
import com.belvodor.msg.MessageObserver;
import com.belvodor.util.PrefsHelper;
import com.elbebex.feed.R;
import com.elbebex.feed.core.ChannelUtil;
import com.elbebex.feed.core.channel.FeedDataLoader;
import com.elbebex.feed.core.channel.ItemProgressListener;
import com.elbebex.feed.core.channel.ModelCallback;
import com.elbebex.feed.core.model.ChannelGroup;
import com.elbebex.feed.core.model.ChannelItem;
import com.elbebex.feed.core.model.PopAdModel;
import com.elbebex.feed.core.model.PopWindow;
import com.elbebex.feed.core.model.TabParser;
import com.elbebex.feed.core.report.AnalyticsReporter;
import com.elbebex.feed.message.MessageNotifier;

import java.util.HashMap;

import org.json.JSONObject;

public class WkFeedView extends FrameLayout implements ItemProgressListener {

  /**
   * Read from the "tabId" argument and 0 until then. It is part of the cache key and filters
   * incoming events.
   */
  private int tabId;

  private WkFeedTabLabel tabLayout;

  private WkFeedNewsViewPager newsViewPager;

  private Bundle arguments;

  /**
   * Set by onSelected and onHide. paused is set by onResume and onPause, and isVisibleToUser needs
   * both.
   */
  private boolean visible = true;

  private boolean paused;

  private NewsPopupDialog newsPopup;

  private AdPopupDialog adPopup;

  private FeedDataLoader newsLoader;

  public WkFeedView(Context context) {
    super(context);
    initView();
  }

  public WkFeedView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initView();
  }

  public WkFeedView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    initView();
  }

  /**
   * Code 1 carries a ChannelGroup, 2 a PopWindow and 3 a PopAdModel, sent by the ModelCallback set
   * in initView.
   */
  private Handler messageHandler =
      new Handler() {
        @Override
        public void handleMessage(Message msg) {
          switch (msg.what) {
            case 1:
              applyCategoryModel((ChannelGroup) msg.obj);
              break;
            case 2:
              showNewsPopup((PopWindow) msg.obj);
              break;
            case 3:
              showAdPopup((PopAdModel) msg.obj);
              break;
          }
        }
      };

  /**
   * Listens for six codes. Four act only when arg1 equals tabId, one checks ChannelUtil.isMainTab
   * instead, and one selects a tab by name with no tab check.
   */
  private MessageObserver eventHandler =
      new MessageObserver(
          new int[] {
            158020006,
            158020010,
            158020103,
            158020011,
            158020101,
            158020102
          }) {
        @Override
        public void handleMessage(Message msg) {
          switch (msg.what) {
            case 158020006:
              if (tabId == msg.arg1) {
                if (newsLoader != null) {
                  newsLoader.refreshIfExpired();
                }
              }
              break;
            case 158020010:
              if (tabId == msg.arg1) {
                onChannelUpdate(msg);
              }
              break;
            case 158020011:
              if (tabId == msg.arg1) {
                // msg.obj must be an Integer, because unboxing a null obj throws.
                int tabIndex = (Integer) msg.obj;
                setCurrentPage(tabIndex);
              }
              break;
            case 158020101:
              if (ChannelUtil.isMainTab(tabId)) {
                if (newsLoader != null) {
                  newsLoader.clearMessages();
                }
                // Stores an empty message summary and broadcasts a count of 0 and an empty new
                // message.
                MessageNotifier.saveMessageSummary(0, "", "");
                MessageNotifier.broadcastCount(0);
                MessageNotifier.broadcastNewMessage(0, "", "");
              }
              break;
            case 158020102:
              String tagName = (String) msg.obj;
              if (tabLayout != null) {
                int tabIndex = tabLayout.indexOfTab(tagName);
                setCurrentPage(tabIndex);
              }
              break;
          }
        }
      };

  public void setCurrentPage(int id) {
    if (newsViewPager != null) {
      newsViewPager.onTabSelected(id);
    }
  }

  private void onChannelUpdate(Message msg) {
    ChannelGroup channelModel = (ChannelGroup) msg.obj;
    // The new group is saved and dispatched through the loader, and then the pager rebuilds its
    // tabs.
    if (newsLoader != null) {
      newsLoader.saveTabFromNet(channelModel);
      newsLoader.dispatchTabModels(channelModel);
    }
    if (newsViewPager != null) {
      newsViewPager.refreshTabs();
    }
  }

  /**
   * The page listener makes the tab strip follow the pager: scroll offsets, the selected page and,
   * once scrolling is idle, the highlighted tab. The observer is registered here and removed only
   * in release.
   */
  private void initView() {
    inflate(getContext(), R.layout.feed_news_fragment, this);
    newsViewPager = (WkFeedNewsViewPager) findViewById(R.id.feed_page);
    newsViewPager.setOnPageChangeListener(
        new ViewPager.OnPageChangeListener() {
          @Override
          public void onPageScrolled(
              int position, float positionOffset, int positionOffsetPixels) {
            if (tabLayout != null) {
              tabLayout.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
          }

          @Override
          public void onPageSelected(int position) {
            Logger.debug("onPageSelected " + position);
            newsViewPager.selectPage(position, true);
            if (tabLayout != null) {
              tabLayout.setSelected(position);
            }
          }

          @Override
          public void onPageScrollStateChanged(int state) {
            // 0 is ViewPager.SCROLL_STATE_IDLE.
            if (state == 0) {
              if (tabLayout != null) {
                tabLayout.highlightTab(newsViewPager.getCurrentItem());
              }
            }
          }
        });

    // The loader is created here but gets its tab id and starts only in loadTabs.
    newsLoader = new FeedDataLoader();
    newsLoader.setListener(
        new ModelCallback() {
          @Override
          public void onItemLoaded(ChannelGroup category) {
            Message msg = new Message();
            msg.what = 1;
            msg.obj = category;
            messageHandler.sendMessage(msg);
          }

          @Override
          public void onDetailLoaded(PopWindow popWindow) {
            Message msg = new Message();
            msg.what = 2;
            msg.obj = popWindow;
            messageHandler.sendMessage(msg);
          }

          @Override
          public void onListLoaded(PopAdModel popAd) {
            Message msg = new Message();
            msg.what = 3;
            msg.obj = popAd;
            messageHandler.sendMessage(msg);
          }
        });

    AppInfo.getInstance().addListener(eventHandler);
  }

  /**
   * Needs tabLayout set. Cached JSON under "wkfeed"/"tab" + tabId is shown at once. The built-in
   * list is used when the cache is empty, fails to parse or has no channels. The loader then fetches
   * channels, which reach applyCategoryModel through message 1.
   */
  private void loadTabs() {
    tabLayout.setListener(this);

    ChannelGroup model = null;
    // The default "" skips parsing and leads to the built-in list below.
    String content = PrefsHelper.getStringMultiProcess(getContext(), "wkfeed", "tab" + tabId, "");
    if (!TextUtils.isEmpty(content)) {
      model = TabParser.parse(content);
    }
    if (model == null) {
      model = new ChannelGroup();
    }
    if (model.getChannels() == null || model.getChannels().size() == 0) {
      // Built-in fallback text, parsed by the same TabParser as the cached content.
      content =
          "{\n"
              + "\t\"cds008003\": {\n"
              + "\t\"retCd\": 0,\n"
              + "\t\"result\": [{\n"
              + "\t\t\"id\": 10000,\n"
              + "\t\t\"channelTitle\": \"推荐\"\n"
              + "\t}, {\n"
              + "\t\t\"id\": 10001,\n"
              + "\t\t\"channelTitle\": \"体育\"\n"
              + "\t}, {\n"
              + "\t\t\"id\": 10002,\n"
              + "\t\t\"channelTitle\": \"娱乐\"\n"
              + "\t}, {\n"
              + "\t\t\"id\": 10004,\n"
              + "\t\t\"channelTitle\": \"彩票\"\n"
              + "\t}, {\n"
              + "\t\t\"id\": 10005,\n"
              + "\t\t\"channelTitle\": \"房产\"\n"
              + "\t}, {\n"
              + "\t\t\"id\": 10006,\n"
              + "\t\t\"channelTitle\": \"教育\"\n"
              + "\t}, {\n"
              + "\t\t\"id\": 10007,\n"
              + "\t\t\"channelTitle\": \"时尚\"\n"
              + "\t}, {\n"
              + "\t\t\"id\": 10009,\n"
              + "\t\t\"channelTitle\": \"星座\"\n"
              + "\t}, {\n"
              + "\t\t\"id\": 10010,\n"
              + "\t\t\"channelTitle\": \"游戏\"\n"
              + "\t}, {\n"
              + "\t\t\"id\": 10011,\n"
              + "\t\t\"channelTitle\": \"社会\"\n"
              + "\t}, {\n"
              + "\t\t\"id\": 10012,\n"
              + "\t\t\"channelTitle\": \"科技\"\n"
              + "\t}, {\n"
              + "\t\t\"id\": 10013,\n"
              + "\t\t\"channelTitle\": \"股票\"\n"
              + "\t}, {\n"
              + "\t\t\"id\": 10014,\n"
              + "\t\t\"channelTitle\": \"财经\"\n"
              + "\t}, {\n"
              + "\t\t\"id\": 10015,\n"
              + "\t\t\"channelTitle\": \"军事\"\n"
              + "\t}, {\n"
              + "\t\t\"id\": 10016,\n"
              + "\t\t\"channelTitle\": \"汽车\"\n"
              + "\t}, {\n"
              + "\t\t\"id\": 10017,\n"
              + "\t\t\"channelTitle\": \"旅游\"\n"
              + "\t}, {\n"
              + "\t\t\"id\": 10018,\n"
              + "\t\t\"channelTitle\": \"文化\"\n"
              + "\t}, {\n"
              + "\t\t\"id\": 10019,\n"
              + "\t\t\"channelTitle\": \"健康\"\n"
              + "\t}, {\n"
              + "\t\t\"id\": 10020,\n"
              + "\t\t\"channelTitle\": \"美食\"\n"
              + "\t}, {\n"
              + "\t\t\"id\": 10021,\n"
              + "\t\t\"channelTitle\": \"搞笑\"\n"
              + "\t}, {\n"
              + "\t\t\"id\": 10022,\n"
              + "\t\t\"channelTitle\": \"情感\"\n"
              + "\t}, {\n"
              + "\t\t\"id\": 10023,\n"
              + "\t\t\"channelTitle\": \"国际\"\n"
              + "\t}]\n"
              + "\t},\n"
              + "\t\"cds001002\": {\n"
              + "\t\"retCd\": 0,\n"
              + "\t\"result\": [{\n"
              + "\t\t\"id\": 10000,\n"
              + "\t\t\"channelTitle\": \"推荐\"\n"
              + "\t}, {\n"
              + "\t\t\"id\": 10002,\n"
              + "\t\t\"channelTitle\": \"娱乐\"\n"
              + "\t}, {\n"
              + "\t\t\"id\": 10001,\n"
              + "\t\t\"channelTitle\": \"体育\"\n"
              + "\t}, {\n"
              + "\t\t\"id\": 10012,\n"
              + "\t\t\"channelTitle\": \"科技\"\n"
              + "\t}, {\n"
              + "\t\t\"id\": 10016,\n"
              + "\t\t\"channelTitle\": \"汽车\"\n"
              + "\t}, {\n"
              + "\t\t\"id\": 10021,\n"
              + "\t\t\"channelTitle\": \"搞笑\"\n"
              + "\t}]\n"
              + "\t},\n"
              + "\t\"retCd\": 0\n"
              + "}";
      model = TabParser.parse(content);
    }

    // Every channel and more-channel is stamped with this view's tabId before the model reaches
    // the pager and the strip.
    for (ChannelItem obj : model.getChannels()) {
      obj.setTabId(tabId);
    }
    for (ChannelItem obj : model.getMoreChannels()) {
      obj.setTabId(tabId);
    }
    model.setLocal(true);

    newsViewPager.onTabLoaded(model);
    tabLayout.setCategoryModel(model);

    // The loader starts only after the local model is shown, so its fetched group later replaces
    // it through applyCategoryModel.
    newsLoader.setTabId(tabId);
    newsLoader.initFeedData();
  }

  /**
   * Runs loadTabs at once, so setArguments must come first, or the cache key and loader use tabId
   * 0.
   */
  public void setTabLayout(WkFeedTabLabel tabLayout) {
    this.tabLayout = tabLayout;
    loadTabs();
  }

  /**
   * Swaps the model in the tab strip, lets the pager work out the new position from the old and
   * new models, and re-selects only when that position changed. Without a tab strip the old model
   * passed is null.
   */
  public void applyCategoryModel(ChannelGroup newModel) {
    ChannelGroup oldModel = null;
    if (tabLayout != null) {
      oldModel = tabLayout.getCategoryModel();
      tabLayout.setCategoryModel(newModel);
    }
    int newPos = newsViewPager.onTabsUpdated(oldModel, newModel);
    if (tabLayout != null) {
      if (newPos != tabLayout.getSelected()) {
        tabLayout.setSelected(newPos);
      }
    }
  }

  @Override
  public void onProgress(int whichToLoad, int amount) {}

  /**
   * Selects the pager page whose index is whichToLoad.
   */
  @Override
  public void onItemStateChanged(int whichToLoad, ChannelItem tab) {
    if (newsViewPager != null) {
      newsViewPager.onTabSelected(whichToLoad);
    }
  }

  private void showNewsPopup(PopWindow news) {
    Logger.debug("onShowPopWindowInner");
    // When hidden, the popup is only reported with reason "background". When visible, it yields to
    // an ad popup already showing.
    if (!isVisibleToUser()) {
      HashMap<String, String> params = new HashMap<String, String>();
      params.put("id", String.valueOf(news.getId()));
      params.put("reason", "background");
      AnalyticsReporter.getInstance().onEvent("nfwdshow", new JSONObject(params).toString());
    } else {
      if (adPopup != null && adPopup.isShowing()) {
        return;
      }
      if (newsPopup == null) {
        // Created on first use and reused for later popups.
        newsPopup = new NewsPopupDialog(getContext());
      }
      newsPopup.show(news);
    }
  }

  private void showAdPopup(PopAdModel adModel) {
    Logger.debug("onShowPopAdInner");
    if (!isVisibleToUser()) {
      HashMap<String, String> params = new HashMap<String, String>();
      params.put("id", String.valueOf(adModel.getId()));
      params.put("reason", "background");
      AnalyticsReporter.getInstance().onEvent("nfwdshow_ad", new JSONObject(params).toString());
    } else {
      // An ad popup takes priority and closes a news popup that is showing.
      if (newsPopup != null) {
        if (newsPopup.isShowing()) {
          newsPopup.dismiss();
        }
      }
      if (adPopup == null) {
        adPopup = new AdPopupDialog(getContext());
      }
      adPopup.show(adModel);
    }
  }

  public void onResume() {
    paused = false;
    if (newsViewPager != null) {
      newsViewPager.onResume();
    }
  }

  public void onPause() {
    paused = true;
    if (newsViewPager != null) {
      newsViewPager.onPause();
    }
  }

  public void release() {
    if (newsPopup != null) {
      if (newsPopup.isShowing()) {
        newsPopup.dismiss();
      }
    }
    if (adPopup != null) {
      if (adPopup.isShowing()) {
        adPopup.dismiss();
      }
    }
    if (newsViewPager != null) {
      newsViewPager.onDestroy();
    }
    // The listener is detached and queued messages dropped before the loader is released, so no
    // popup or model update runs after release.
    newsLoader.setListener((ModelCallback) null);
    messageHandler.removeCallbacksAndMessages(null);
    newsLoader.release();
    AppInfo.getInstance().removeListener(eventHandler);
  }

  public void onSelected(Bundle params) {
    visible = true;
    if (newsViewPager != null) {
      newsViewPager.onSelected(params);
    }
  }

  public void onHide() {
    visible = false;
    if (newsViewPager != null) {
      newsViewPager.onUnSelected();
    }
  }

  public boolean canGoBack() {
    // Reports whether the pager is busy, and false when there is no pager.
    return newsViewPager != null ? newsViewPager.isPageBusy() : false;
  }

  public void refreshCurrent() {
    if (newsViewPager != null) {
      newsViewPager.onReSelected();
    }
  }

  public boolean isVisibleToUser() {
    return visible && !paused;
  }

  public void setArguments(Bundle arguments) {
    this.arguments = arguments;
    if (this.arguments != null) {
      // tabId is read only from a non-null bundle, but the pager is always passed the bundle, even
      // null.
      tabId = this.arguments.getInt("tabId");
    }
    if (newsViewPager != null) {
      newsViewPager.setArguments(arguments);
    }
  }
}
