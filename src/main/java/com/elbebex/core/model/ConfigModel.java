package com.elbebex.core.model;

/**
 * The app's ids and keys for the push and report channels (see AppConfig): the app id, the AES
 * key and IV, the MD5 key and the sign-in client id. A value the app isn't given stays null.
 */
public class ConfigModel {
    public String appId;
    public String aesIv;
    public String aesKey;
    public String md5Key;
    public String clientId;
}
