/*
 * Abstract base for one feed channel page: `create` builds a `FeedWebPage` when the channel item
 * is a web tab and a `WkFeedNativePage` otherwise. The host drives the page through the lifecycle
 * callbacks, which keep the `selected` and `paused` flags that `isVisibleToUser` combines.
 * Analytics events fire only when `selected` actually flips: "disin_p" on entering, and "disout_p"
 * on leaving or on destroy while still selected. The arguments bundle set by `onSelected` or
 * `setArguments` feeds `resolveFeedSrc`, which consumes its "tabSrc" entry.
 */
package com.elbebex.feed.ui;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.belvodor.log.Logger;
import com.elbebex.feed.core.channel.FeedLoader;
import com.elbebex.feed.core.model.ChannelItem;
import com.elbebex.feed.core.report.AnalyticsReporter;

import java.util.HashMap;

import org.json.JSONObject;

public abstract class WkFeedPage extends FrameLayout {
    protected ChannelItem tabModel;
    protected Bundle args;
    protected FeedLoader loader;
    /**
     * True from the first `onSelected` until `onUnSelected` or `onDestroy`; repeated calls in
     * between report nothing more.
     */
    protected boolean selected;
    /**
     * Set by `onPause`, cleared by `onResume`; it only affects `isVisibleToUser`.
     */
    protected boolean paused;

    public WkFeedPage(Context context) {
        super(context);
    }

    /**
     * The model must be non-null here because its name is logged at once.
     */
    public WkFeedPage(Context context, ChannelItem tabModel) {
        super(context);
        this.tabModel = tabModel;
        Logger.debug("onCreate " + tabModel.getName());
    }

    public WkFeedPage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WkFeedPage(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * A null model yields no page, so callers must handle a null return.
     */
    public static WkFeedPage create(Context context, ChannelItem tabModel) {
        if (tabModel == null) return null;
        Logger.debug("getPage " + tabModel.getName());
        if (tabModel.isWebTab()) {
            return new FeedWebPage(context, tabModel);
        } else {
            return new WkFeedNativePage(context, tabModel);
        }
    }

    /**
     * The model must not be null, since the debug log reads its name.
     */
    public void setTabModel(ChannelItem tabModel) {
        this.tabModel = tabModel;
        Logger.debug("updateTabModel " + tabModel.getName());
    }

    public ChannelItem getTabModel() {
        return tabModel;
    }

    public FeedLoader getLoader() {
        return loader;
    }

    public void onPause() {
        paused = true;
        if (tabModel != null) {
            Logger.debug("onPause " + tabModel.getName());
        }
    }

    public void onResume() {
        paused = false;
        if (tabModel != null) {
            Logger.debug("onResume " + tabModel.getName());
        }
    }

    /**
     * The bundle is replaced on every call, even a repeated one, but the "disin_p" event goes out
     * only on the transition from unselected to selected.
     */
    public void onSelected(Bundle args) {
        this.args = args;
        if (tabModel != null) {
            Logger.debug("onSelected " + tabModel.getName());
        }
        if (!selected) {
            selected = true;
            if (tabModel != null) {
                HashMap<String, String> params = new HashMap<>();
                params.put("tabId", tabModel.getId());
                AnalyticsReporter.getInstance().onEvent("disin_p", new JSONObject(params).toString());
            }
        }
    }

    /**
     * Mirrors `onSelected`: "disout_p" is sent only if the page was selected, so a second
     * `onUnSelected` call is silent.
     */
    public void onUnSelected() {
        if (tabModel != null) {
            Logger.debug("onUnSelected " + tabModel.getName());
        }
        if (selected) {
            selected = false;
            if (tabModel != null) {
                HashMap<String, String> params = new HashMap<>();
                params.put("tabId", tabModel.getId());
                AnalyticsReporter.getInstance().onEvent("disout_p", new JSONObject(params).toString());
            }
        }
    }

    /**
     * Unlike selection, this reports "dhlcli" on every call and changes no state; `onReSelected`
     * sends the same event.
     */
    public void onTabReSelected() {
        if (tabModel != null) {
            Logger.debug("onTabReSelected " + tabModel.getName());
            HashMap<String, String> params = new HashMap<>();
            params.put("tabId", tabModel.getId());
            AnalyticsReporter.getInstance().onEvent("dhlcli", new JSONObject(params).toString());
        }
    }

    public void onReSelected() {
        if (tabModel != null) {
            Logger.debug("onReSelected " + tabModel.getName());
            HashMap<String, String> params = new HashMap<>();
            params.put("tabId", tabModel.getId());
            AnalyticsReporter.getInstance().onEvent("dhlcli", new JSONObject(params).toString());
        }
    }

    /**
     * The base page handles nothing on a back refresh and answers false.
     */
    public boolean onBackRefresh() {
        Logger.debug("onBackRefresh ");
        return false;
    }

    /**
     * If the page is destroyed while still selected, it emits the same "disout_p" as
     * `onUnSelected`, so every "disin_p" gets a matching leave event.
     */
    public void onDestroy() {
        if (tabModel != null) {
            Logger.debug("onDestroy " + tabModel.getName());
        }
        if (selected) {
            selected = false;
            if (tabModel != null) {
                HashMap<String, String> params = new HashMap<>();
                params.put("tabId", tabModel.getId());
                AnalyticsReporter.getInstance().onEvent("disout_p", new JSONObject(params).toString());
            }
        }
    }

    /**
     * For example, selected=true with paused=true gives false; the page counts as visible only
     * when selected and not paused.
     */
    public boolean isVisibleToUser() {
        if (tabModel != null) {
            Logger.debug(tabModel.getName() + " mSelected:" + this.selected + " mPaused:" + this.paused);
        }
        return selected && !paused;
    }

    /**
     * Returns `defValue` when no bundle was given; otherwise it takes "tabSrc", falling back to
     * `defValue`, then blanks the stored entry so a later call no longer sees the same source.
     */
    protected String resolveFeedSrc(String defValue) {
        String tabSrc = defValue;
        if (args == null) return tabSrc;
        Logger.debug("getFeedSrc " + args.toString());
        tabSrc = args.getString("tabSrc", defValue);
        args.putString("tabSrc", "");
        return tabSrc;
    }

    /**
     * Replaces the bundle without the logging or analytics side effects of `onSelected`.
     */
    public void setArguments(Bundle args) {
        this.args = args;
    }
}
