package com.elbebex.feed.refresh;

import java.util.List;

/**
 * One entry of the DualConfig "refreshCustom" list: the tab ids (or "*") that use a custom pull
 * header image, and the image URL.
 */
public class RefreshConfigModel {
    private List<String> ids;
    private String url;

    public List<String> getIds() {
        return ids;
    }

    public String getUrl() {
        return url;
    }
}
