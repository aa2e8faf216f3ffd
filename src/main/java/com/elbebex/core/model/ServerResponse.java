package com.elbebex.core.model;

/**
 * One answer of the app's core server (see InitHelper.parseResponse): the request code it answers,
 * the server's result code ("0" = success) and the answer message's bytes.
 */
public class ServerResponse {
    private final String pid;
    private final String retCd;
    private final byte[] payload;

    public ServerResponse(String pid, String retCd, byte[] payload) {
        this.pid = pid;
        this.retCd = retCd;
        this.payload = payload;
    }

    public byte[] getPayload() {
        return payload;
    }
}
