// A stand-in for the WeChat SDK's BaseResp (com.tencent.mm.sdk.modelbase): errCode 0 = ok, -2 = cancelled.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseResp {
    public int errCode;
    public String transaction;
}
