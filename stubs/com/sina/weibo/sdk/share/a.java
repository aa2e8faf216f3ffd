// A stand-in for the Weibo SDK's WbShareCallback (obfuscated name a): a() success, b() cancel, c() failure.
package com.sina.weibo.sdk.share;

public interface a {
    void a();

    void b();

    void c();
}
