package com.elbebex.feed.core.model;

/**
 * The signed-in user as the feed sends and shows it.
 */
public class UserInfo {

    public String uhid;

    public String openId;

    public String headImg;

    public String nickName;

    public String mobile;

    public String userToken;
}
