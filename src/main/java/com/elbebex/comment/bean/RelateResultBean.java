/*
 * Gson fills the private fields by their names, and the JSON key "url" inside the inview and click
 * entries lands in urlX through @SerializedName. urlX can be renamed freely, but the annotation
 * value must stay "url".
 */
package com.elbebex.comment.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One related news item {id, token, recinfo, title, url, tag, dc{inview:[{url}], click:[{url}]}},
 * read with Gson. isShowReport and rank are kept by the views that show it.
 */
public class RelateResultBean {

    private String id;
    private String token;
    private String recinfo;
    private String title;
    private String url;
    private String tag;
    private DcBean dc;

    public boolean isShowReport;

    public int rank;

    public String getId() {
        return id;
    }

    public String getToken() {
        return token;
    }

    public String getRecinfo() {
        return recinfo;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Null when the item's JSON has no dc object, and getInview or getClick are likewise null when
     * their key is absent, so callers must check each level.
     */
    public DcBean getDc() {
        return dc;
    }

    public static class DcBean {

        private List<InviewBean> inview;

        private List<ClickBean> click;

        public List<InviewBean> getInview() {
            return inview;
        }

        public List<ClickBean> getClick() {
            return click;
        }

        public static class InviewBean {
            @SerializedName("url")
            private String urlX;

            public String getUrlX() {
                return urlX;
            }
        }

        public static class ClickBean {
            @SerializedName("url")
            private String urlX;

            public String getUrlX() {
                return urlX;
            }
        }
    }
}
