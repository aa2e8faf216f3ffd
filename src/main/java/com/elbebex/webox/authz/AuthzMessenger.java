/*
 * Reports a result to a service by starting it with an explicit Intent that carries an
 * android.os.Message as the "msg" extra. sendMessage fixes arg1 at 1 and delegates to
 * sendMessageWithArgs. That method puts the caller's code into arg2 and the payload into obj, and
 * places retmsg, ssid and a fixed package name into the message's Bundle.
 */
package com.elbebex.webox.authz;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.os.Parcelable;

/**
 * 通过StartService发送消息，接收服务为: com.zennora.connect.service.MsgService
 */
public class AuthzMessenger {
    
    /**
     * 发送消息，arg1固定为1
     * @param context Context
     * @param what 消息类型，放入arg2
     * @param retmsg 返回信息
     * @param ssid 无线网ssid
     * @param oValue 消息对象
     */
    public static void sendMessage(Context context, int what, String retmsg, String ssid, Parcelable oValue) {
        sendMessageWithArgs(context, 1, what, retmsg, ssid, oValue);
    }
    
    public static void sendMessageWithArgs(Context context, int arg1, int what, String retmsg, String ssid, Parcelable oValue) {
        Intent it = new Intent();
        it.setClassName("com.snda.wifilocating", "com.zennora.connect.service.MsgService");
        
        // Message.obtain takes an instance from the platform pool. The message travels as a
        // Parcelable extra, so obj must itself be Parcelable, and the oValue parameter type
        // ensures that.
        Message msg = Message.obtain();
        msg.what = 128100;
        msg.arg1 = arg1;
        msg.arg2 = what;
        msg.obj = oValue;
        Bundle b = new Bundle();
        b.putString("retmsg", retmsg);
        b.putString("ssid", ssid);
        b.putString("pkg", "com.zennora.connect.plugin.webauth");
        
        msg.setData(b);
        it.putExtra("msg", msg);
        context.getApplicationContext().startService(it);
    }
}
