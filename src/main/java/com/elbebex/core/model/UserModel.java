package com.elbebex.core.model;

/**
 * A signed-in user as the login answer gives it.
 */
public class UserModel {

    public String uhid;

    public String nickname;

    public String headImgUrl;

    public String accessToken;
}
