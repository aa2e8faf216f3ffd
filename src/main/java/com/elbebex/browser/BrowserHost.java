/*
 * Holds the switches a browser screen's opener sets. BaseContentView reads isAllowDownload only
 * once, in its constructor, and copies it into the web view's options, so the host must be
 * configured before that view is built.
 */
package com.elbebex.browser;

/**
 * What the opener of a browser screen allows it: downloads, bars, input and the option menu.
 */
public class BrowserHost {
    /**
     * Downloads, the option menu and JavaScript start on; the title bar, tool bar and input start
     * off as Java's default false.
     */
    private boolean allowDownload = true;
    private boolean allowTitleBar;
    private boolean allowToolBar;
    private boolean allowInput;
    private boolean showOptionMenu = true;
    private boolean javaScriptEnabled = true;

    public boolean isAllowDownload() {
        return allowDownload;
    }

    public void setAllowDownload(boolean allowDownload) {
        this.allowDownload = allowDownload;
    }

    public void setAllowTitleBar(boolean allowTitleBar) {
        this.allowTitleBar = allowTitleBar;
    }

    public void setAllowToolBar(boolean allowToolBar) {
        this.allowToolBar = allowToolBar;
    }

    public void setAllowInput(boolean allowInput) {
        this.allowInput = allowInput;
    }

    public void setShowOptionMenu(boolean showOptionMenu) {
        this.showOptionMenu = showOptionMenu;
    }

    public boolean isJavaScriptEnabled() {
        return javaScriptEnabled;
    }
}
