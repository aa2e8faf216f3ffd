// A stand-in for the Weibo SDK's WeiboMultiMessage (obfuscated name a): a the text, b the image.
package com.sina.weibo.sdk.api;

public class a {
    public TextObject a;
    public ImageObject b;
}
