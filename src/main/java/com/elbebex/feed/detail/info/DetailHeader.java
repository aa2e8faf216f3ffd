package com.elbebex.feed.detail.info;

import android.text.TextUtils;

/**
 * The video detail's header: title, publish time (ms, as text), publisher, description and the
 * video's URL. expanded is the info block's open/closed state.
 */
public class DetailHeader {

    public String title;
    public String videoUrl;
    public String time;
    public String publisher;
    public String desc;
    public boolean expanded;

    /** There is a time or a description to open up. */
    public boolean isExpandable() {
        return !TextUtils.isEmpty(time) || !TextUtils.isEmpty(desc);
    }
}
