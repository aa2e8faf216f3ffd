// A stand-in for the push SDK's start options (com.elbebex.wifilocating.push.WkPushOption).
package com.elbebex.wifilocating.push;

/**
 * Each setter only stores its argument in the matching public field, with no checks.
 */
public class WkPushOption {
    public String appId;
    public String aesIv;
    public String aesKey;
    public String md5Key;
    public String channel;
    public String origChanId;
    public String dhid;
    public String uhid;

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAesiv(String aesIv) {
        this.aesIv = aesIv;
    }

    public void setAeskey(String aesKey) {
        this.aesKey = aesKey;
    }

    public void setMd5key(String md5Key) {
        this.md5Key = md5Key;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setOrigChanId(String origChanId) {
        this.origChanId = origChanId;
    }

    public void setDHID(String dhid) {
        this.dhid = dhid;
    }

    public void setUHID(String uhid) {
        this.uhid = uhid;
    }
}
