/*
 * Holds the outcome of a login: an int state and an optional nested AccountInfo with the fields
 * parsed from the server reply. LoginTask fills it and passes it to its callback; state and
 * retCode have only setters, so neither can be read back through this class.
 */
package com.elbebex.settings.model;

public class UserSession {
    private int state;
    private AccountInfo account;

    public void setState(int state) {
        this.state = state;
    }

    public AccountInfo getAccount() {
        return account;
    }

    public void setAccount(AccountInfo account) {
        this.account = account;
    }

    /**
     * Plain holder for the strings of the login result object; any field never set stays null.
     */
    public static class AccountInfo {
        private String retCode;
        private String oid;
        private String accessToken;
        private String nickname;
        private String headImgUrl;
        private String uhid;

        public void setRetCode(String retCode) {
            this.retCode = retCode;
        }

        public String getOid() {
            return oid;
        }

        public void setOid(String oid) {
            this.oid = oid;
        }

        public String getAccessToken() {
            return accessToken;
        }

        public void setAccessToken(String accessToken) {
            this.accessToken = accessToken;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getHeadImgUrl() {
            return headImgUrl;
        }

        public void setHeadImgUrl(String headImgUrl) {
            this.headImgUrl = headImgUrl;
        }

        public String getUhid() {
            return uhid;
        }

        public void setUhid(String uhid) {
            this.uhid = uhid;
        }

    }

}
