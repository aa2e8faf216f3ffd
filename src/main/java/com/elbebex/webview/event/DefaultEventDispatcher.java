/*
 * A concrete event dispatcher that adds nothing to the inherited listener registry and dispatch.
 */
package com.elbebex.webview.event;

public class DefaultEventDispatcher extends WebViewEventDispatcher {
}
