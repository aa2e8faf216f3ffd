package com.elbebex.webview.event;

import com.elbebex.webview.event.model.WebViewEvent;

/**
 * webview事件监听
 */

public interface WebViewEventListener {

    /**
     * 监听和处理事件
     */
    public void onEvent(WebViewEvent event);

}
