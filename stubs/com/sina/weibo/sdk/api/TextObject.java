// A stand-in for the Weibo SDK's TextObject, under the field names the app sets: g the text, d_3 the
// title, a the action url.
package com.sina.weibo.sdk.api;

public class TextObject {
    public String g;
    public String d_3;
    public String a;
}
