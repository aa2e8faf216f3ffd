package com.elbebex.feed.core.model;

import java.util.HashMap;

/**
 * The raw answer to one section of a tab request: its request code, the params sent, and the
 * answer text.
 */
public class FeedResponse {

    private String statCode;

    private HashMap<String, String> params;

    private String result;

    public String getStatCode() {
        return statCode;
    }

    public void setStatCode(String statCode) {
        this.statCode = statCode;
    }

    public HashMap<String, String> getParams() {
        return params;
    }

    public void setParams(HashMap<String, String> params) {
        this.params = params;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
