package com.elbebex.feed.core.model;

import java.util.HashMap;

/**
 * One interface call of the feed, for the interface report: action "call" when sent, "call1" on
 * success and "call0" on failure, with the request code (statCode), the page asked (loadType),
 * the load mode and, on failure, the result code, message and answer.
 */
public class FeedEvent {

    public String action;

    public String statCode;

    public String tabId;

    public String loadType;

    public String loadMode;

    public String retCode;

    public String retMsg;

    public HashMap<String, String> params;

    public String response;

    public ResponseModel rawResult;

    public String apFlag;
}
