package com.elbebex.core.model;

/**
 * One answer of the app's core server (see InitHelper.parseResponse): the answer message's bytes.
 */
public class ServerResponse {
    private final byte[] payload;

    public ServerResponse(byte[] payload) {
        this.payload = payload;
    }

    public byte[] getPayload() {
        return payload;
    }
}
