/*
 * Holds one quoted reply attached to a comment, parcelled like CommentHotReplyBean: uhid, nickName
 * and content are written and read back in that order. The stored nickName is not returned as is;
 * getNickName derives a display name.
 */
package com.elbebex.comment.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class CommentQuoteReplyBean implements Parcelable {
    private String uhid;
    private String nickName;
    private String content;

    public String getUhid() {
        return uhid;
    }

    public void setUhid(String uhid) {
        this.uhid = uhid;
    }

    /**
     * When nickName is non-empty, a leading fixed two-character prefix is stripped and anything
     * else is kept, so that prefix followed by xy becomes xy. When it is empty, the name is a
     * fixed prefix plus the last six characters of uhid: uhid abcdefgh gives cdefgh, while uhid
     * abc is used in full.
     */
    public String getNickName() {
        String nick = nickName;
        if (!TextUtils.isEmpty(nick)) {
            int length = "钥匙".length();
            if (nick.startsWith("钥匙")) {
                nick = nick.substring(length);
            }
        } else {
            String suffix = uhid;
            int len = uhid.length();
            if (len > 6) {
                suffix = uhid.substring(len - 6);
            }
            nick = "用户" + suffix;
        }
        return nick;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public CommentQuoteReplyBean() {
    }

    protected CommentQuoteReplyBean(Parcel in) {
        uhid = in.readString();
        nickName = in.readString();
        content = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(uhid);
        dest.writeString(nickName);
        dest.writeString(content);
    }

    public static final Creator<CommentQuoteReplyBean> CREATOR = new Creator<CommentQuoteReplyBean>() {
        @Override
        public CommentQuoteReplyBean createFromParcel(Parcel in) {
            return new CommentQuoteReplyBean(in);
        }

        @Override
        public CommentQuoteReplyBean[] newArray(int size) {
            return new CommentQuoteReplyBean[size];
        }
    };
}
