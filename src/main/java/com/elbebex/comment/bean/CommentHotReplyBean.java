/*
 * Holds one reply shown under a comment and passes it between components as a Parcelable, writing
 * and reading its three strings in the same order. getNickName derives a display name instead of
 * returning the stored field.
 */
package com.elbebex.comment.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class CommentHotReplyBean implements Parcelable {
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
     * A non-empty name loses the fixed two-character prefix if it starts with it, so that prefix
     * plus abc gives abc. An empty name is built from a fixed prefix and the last six characters
     * of uhid: uhid 1234567890 gives a name ending in 567890, and a uhid of six or fewer
     * characters is used whole.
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

    public CommentHotReplyBean() {
    }

    protected CommentHotReplyBean(Parcel in) {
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

    public static final Creator<CommentHotReplyBean> CREATOR = new Creator<CommentHotReplyBean>() {
        @Override
        public CommentHotReplyBean createFromParcel(Parcel in) {
            return new CommentHotReplyBean(in);
        }

        @Override
        public CommentHotReplyBean[] newArray(int size) {
            return new CommentHotReplyBean[size];
        }
    };
}
