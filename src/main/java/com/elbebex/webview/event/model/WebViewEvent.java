/*
 * Defines the integer codes and string names used to tag web view events, and an event object that
 * pairs one int code with an untyped payload read through getExtra. Every int code declared here
 * is distinct, so consumers can switch on getType. Payloads differ by code: in the web view
 * handlers, progress carries an Integer, EVENT_LOAD_RESOURCE a URL string, and
 * EVENT_JS_REGISTER_JAVE_EVENT a Map whose "type" entry JsEventBridge reads.
 */
package com.elbebex.webview.event.model;

/**
 * Webview事件类
 *
 */
public class WebViewEvent {

   /*Js调用Java*/
    public static final int EVENT_JS_REGISTER_JAVE_EVENT = 200;
    /*Java调用Js*/
    public static final int EVENT_JAVA_REGISTER_JS_EVENT = 201;




    /*网页加载依赖的资源*/
    public static final int EVENT_LOAD_RESOURCE = 9;




    /**
     * Payload is a HashMap holding "failingUrl" and "httpCode", with the status code as a string.
     */
    public static final int EVENT_RECEIVED_HTTPCODE_ERROR = 7;
    /**
     * Page start and finish events carry the URL as their payload.
     */
    public static final int EVENT_PAGE_STARTED = 1;
    public static final int EVENT_PAGE_FINISHED = 3;
    /**
     * Payload is the page title string.
     */
    public static final int EVENT_RECEIVE_TITLE = 5;
    /**
     * Payload is a JSON string with "errorCode", "failingUrl" and "description" keys, not a map.
     */
    public static final int EVENT_RECEIVE_ERROR = 6;
    public static final int EVENT_VIEW_DESTROY = 12;
    /**
     * Payload is a Boolean telling whether the history update came from a reload.
     */
    public static final int EVENT_UPDATE_HISTORY = 11;

    /**
     * Scrollview changed
     */
    public static final int EVENT_SCROLL_CHANGED = 14;

    /**
     * HTML load
     */
    public static final int EVENT_HTML_LOAD = 13;

    /**
     * webView height changed
     */
    public static final int EVENT_HEIGHT_CHANGED = 15;

    /**
     * progress bar change
     */
    public static final int EVENT_PROGRESS_CHANGED = 4;

    public static final int EVENT_PAGE_SHOWED = 8;
    public static final int EVENT_PAGE_LOADED = 2;

    public static final int EVENT_NEWS_INIT = 40;
    public static final int EVENT_NEWS_GET_IMAGES = 41;
    public static final int EVENT_NEWS_COMMAND = 42;


    /**
     * String names, not int codes: getType never returns them, so they cannot be compared against
     * it.
     */
    public static final String TYPE_VIEW_VISIBLE_CHANGED = "visibleChange";
    public static final String TYPE_VIEW_FOCUS_CHANGED = "focusChange";
    public static final String TYPE_STATUS_CHANGE = "appChange";
    public static final String TYPE_VIEW_CLOSE = "close";
    public static final String TYPE_VIEW_RESUME = "resume";

    /**
     * 打开菜单
     */
    public static final int EVENT_SHOW_OPTION_MENU = 0x14;
    /**
     * 关闭菜单
     */
    public static final int EVENT_HIDE_OPTION_MENU = 0x15;
    /**
     * Written in hex: 0x16 and 0x17 are 22 and 23, following the option-menu codes 0x14 (20) and
     * 0x15 (21).
     */
    public static final int EVENT_SHOW_ACTION_BAR = 0x16;
    public static final int EVENT_HIDE_ACTION_BAR = 0x17;
    /**
     * 新闻焦点图
     **/
    public static final String TYPE_NEWS_FOCUS = "focus";

    /**
     * Set only in the constructor and with no setters, so an event's code and payload reference
     * never change after it is built.
     */
    private int type;

    private Object data;

    public WebViewEvent(int type) {
        // Leaves the payload null, so this form suits only codes whose consumers do not read
        // getExtra; JsEventBridge, for one, reads it as a Map.
        this(type, null);

    }

    public WebViewEvent(int type, Object data) {
        this.type = type;
        this.data = data;
    }

    /**
     * @return the type
     */
    public int getType() {
        return type;
    }

    /**
     * @return the data
     */
    public Object getExtra() {
        // Returned as Object; callers cast it according to the code, as noted with each constant.
        return data;
    }


    /**
     * 启动应用
     */
    public static final int EVENT_ACTIVATE_APP = 100;
    /**
     * 授权成功
     */
    public static final int EVENT_AUTHZ_SUCCESS = 101;
    /**
     * 授权失败
     */
    public static final int EVENT_AUTHZ_ERROR = 102;
    /**
     * 授权返回消息
     */
    public static final int EVENT_AUTHZ_MSG = 103;
    /**
     * 收到授权code
     */
    public static final int EVENT_AUTHZ_CODE_RECEIVED = 104;
    /**
     * 手动授权
     */
    public static final int EVENT_AUTHZ_MANUAL = 105;
    /**
     * 自动授权
     */
    public static final int EVENT_AUTHZ_AUTO = 106;
    /**
     * 开始登录
     */
    public static final int EVENT_LOGIN_START = 400;

    /**
     * 登录结束
     */
    public static final int EVENT_LOGIN_END = 402;

    public static final int EVENT_LOGIN = 401;

    /**
     * Numeric order is start 403, fail 404, cancel 405, success 406, not the order written here;
     * match on the value, never on position.
     */
    public static final int EVENT_SHARE_START = 403;
    public static final int EVENT_SHARE_SUCCESS = 406;
    public static final int EVENT_SHARE_FAIL = 404;

    public static final int EVENT_SHARE_CANCEL = 405;

    /**
     * Friend sharing uses 407 to 410, with user cancel at 409 between fail and success.
     */
    public static final int EVENT_SHARE_FRIEND_START = 407;
    public static final int EVENT_SHARE_FRIEND_FAIL = 408;
    public static final int EVENT_SHARE_FRIEND_SUCCESS = 410;
    public static final int EVENT_SHARE_USER_CANCEL = 409;
    /**
     * Moments sharing takes 411 to 414 and favor sharing 415 to 418, each in start, fail, cancel,
     * success order.
     */
    public static final int EVENT_SHARE_MOMENTS_START = 411;
    public static final int EVENT_SHARE_MOMENTS_FAIL = 412;
    public static final int EVENT_SHARE_MOMENTS_CANCEL = 413;
    public static final int EVENT_SHARE_MOMENTS_SUCCESS = 414;

    public static final int EVENT_SHARE_FAVOR_START = 415;
    public static final int EVENT_SHARE_FAVOR_FAIL = 416;
    public static final int EVENT_SHARE_FAVOR_CANCEL = 417;
    public static final int EVENT_SHARE_FAVOR_SUCCESS = 418;


    /**
     * 数据上报
     */
    public static final int EVENT_TRACE = 419;

    /**
     * 加载错误的PAGE
     */
    public static final int EVENT_LOAD_ERROR_PAGE = 420;

    /**
     * 移动网络下载确认
     */
    public static final int EVENT_MOBILE_DOWNLOAD = 421;
    /**
     * The two answers to the mobile download prompt follow its own code 421.
     */
    public static final int EVENT_MOBILE_DOWNLOAD_YES = 422;
    public static final int EVENT_MOBILE_DOWNLOAD_NO = 423;

    /**
     * JS通知APP下载应用的事件
     */
    public static final int EVENT_DOWNLOAD_COMMAND = 424;

    /**
     * JS通知APP安装应用的事件
     */
    public static final int EVENT_INSTALL_APP_COMMAND = 425;
    /**
     * 开始安装
     */
    public static final int EVENT_INSTALL_APP_START = 426;
    /**
     * 开始打开
     */
    public static final int EVENT_OPEN_APP_COMMAND = 427;

    /**
     * start component
     */
    public static final int EVENT_START_COMPONENT = 428;

    /**
     * fetch page info
     */
    public static final int EVENT_FETCH_PAGE_INFO = 429;

    /**
     * fetch html
     */
    public static final int EVENT_FETCH_HTML = 430;

}
