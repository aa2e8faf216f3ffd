/*
 * Chooses between the base class's action bar and a compact top bar for a browser page, based on
 * the channel mode and the URL. setupActionBar decides whether the page is a feed page, and the
 * URL, bar visibility and menu callbacks then act only for non-feed pages. A non-feed page gets a
 * single-line title, a close icon or an option menu, title updates on URL change, and a close
 * button that follows bar visibility.
 */
package com.elbebex.browser.ui;

import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import belvodor.app.SimpleMenu;

import com.belvodor.widget.ActionTopBarView;
import com.elbebex.browser.BrowserHost;
import com.elbebex.browser.ResourceIds;
import com.elbebex.feed.core.ChannelUtil;
import com.elbebex.feed.core.layout.ApkUtils;

/**
 * WebView fragment, use {@link WkWebContentView} for web page loading.
 */
public class WkWebFragment extends WkBaseFragment {

    /**
     * Written only in setupActionBar and never cleared here, so the other callbacks rely on
     * setupActionBar having run first.
     */
    private boolean isFeedPage = false;

    @Override
    protected void initBrowserConfig(BrowserHost host) {
        browser = new WkWebContentView(this, host);
        webView = browser.getWebView();
    }

    @Override
    protected void setupActionBar() {
        // In channel mode 1, a URL containing tt_type or tt_mediahome marks a feed page. In any
        // other mode, a title query value of "1" selects the compact bar, and anything else,
        // including a missing value, makes a feed page.
        if (ChannelUtil.getChannelMode() == 1) {
            if (!TextUtils.isEmpty(url) && (url.contains("tt_type") || url.contains("tt_mediahome"))) {
                isFeedPage = true;
            }
            if (isFeedPage) {
                super.setupActionBar();
            } else {
                setupTopBar();
            }
        } else {
            String title = ApkUtils.getQueryParam(this.url, "title");
            if ("1".equals(title)) {
                setupTopBar();
            } else {
                isFeedPage = true;
                super.setupActionBar();
            }
        }
    }

    private void setupTopBar() {
        final ActionTopBarView topBar = getActionTopBar();
        if (topBar != null) {
            topBar.setMenuCompactLimit(1);
            topBar.setCloseVisibility(View.GONE);
            topBar.setTitleEnabled(false);
            Button titleBtn = (Button) topBar.findViewById(ResourceIds.IdRes.title_panel);
            if (titleBtn != null) {
                titleBtn.setSingleLine(true);
                titleBtn.setEllipsize(TextUtils.TruncateAt.END);
            }
            // Even when the bar is hidden, the close icon or menu below is still set on it.
            if (!showActionBar) {
                topBar.setVisibility(View.GONE);
            }
        }
        if (showClose || isRegister) {
            setHomeButtonIcon(ResourceIds.DrawableRes.framework_title_bar_close_button);
        } else if (showOptionMenu) {
            setMenu(mMenuId, createOptionMenu());
        }
    }

    @Override
    protected Menu createOptionMenu() {
        // Only a non-feed page in channel mode 1 gets this single icon item with an empty title;
        // it shares its item id with showCustomMenu.
        if (isFeedPage || ChannelUtil.getChannelMode() != 1) {
            return super.createOptionMenu();
        }
        Menu menu = new SimpleMenu(mContext);
        menu.add(1001, 10001, 0, "")
                .setIcon(ResourceIds.DrawableRes.common_icon_title_more);
        return menu;
    }

    @Override
    public void onUrlChanged(String urlPage) {
        if (!isFeedPage) {
            setTitle(urlPage);
        }
    }

    @Override
    public void onBarVisibilityChanged(boolean show) {
        if (!isFeedPage) {
            updateCloseButton(show);
        }
    }

    private void updateCloseButton(boolean show) {
        // Skipped when the home button already shows the close icon, so it never toggles the bar's
        // separate close control in that case.
        if (showClose || isRegister) {
            return;
        }
        ActionTopBarView bar = getActionTopBar();
        if (bar == null) {
            return;
        }
        if (show) {
            bar.setCloseVisibility(View.VISIBLE);
            bar.setCloseEnabled(true);
        } else {
            bar.setCloseVisibility(View.GONE);
            bar.setCloseEnabled(false);
        }
    }

    @Override
    public void showCustomMenu() {
        // Clearing showOptionMenu makes onOptionsItemSelected consume taps on this item instead of
        // handing them to the base class.
        showOptionMenu = false;
        Menu menu = new SimpleMenu(mContext);
        menu.add(1002, 10001, 0, "")
                .setIcon(ResourceIds.DrawableRes.browser_menu_more_stub);
        setMenu(mMenuId, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (!showOptionMenu && item.getItemId() == 10001) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
