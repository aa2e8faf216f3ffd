package com.elbebex.feed.focus;

import com.elbebex.feed.core.Keepable;

/**
 * A media account's profile as flw001006 returns it (read by Gson): home page, name, fan count
 * (text) with its suffix, head image, and whether it can be followed, shows its fans and is
 * followed by the user.
 */
public class FocusUserBean implements Keepable {

    private String mediaHome;
    private String mediaName;
    private String attentionNum;
    private String fansSuffix;
    private String headPortrait;
    private boolean canAttention;
    private boolean showFans;
    private boolean attention;

    public String getMediaHome() {
        return mediaHome;
    }

    public String getMediaName() {
        return mediaName;
    }

    public String getAttentionNum() {
        return attentionNum;
    }

    public void setAttentionNum(String attentionNum) {
        this.attentionNum = attentionNum;
    }

    public String getFansSuffix() {
        return fansSuffix;
    }

    public String getHeadPortrait() {
        return headPortrait;
    }

    public boolean isCanAttention() {
        return canAttention;
    }

    public boolean isShowFans() {
        return showFans;
    }

    public boolean isAttention() {
        return attention;
    }

    public void setAttention(boolean attention) {
        this.attention = attention;
    }
}
