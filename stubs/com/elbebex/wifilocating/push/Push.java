// A stand-in for the push SDK's entry (com.elbebex.wifilocating.push.Push): on start it asks the push server
// (host key "pushhost", answered by the stand-in server's /push/detect.do) for the device's detection pushes and
// delivers them, as the SDK's delivery would, into the file the app reads them from (FeedRequestUtils.getPushDetectPath()).
package com.elbebex.wifilocating.push;

import android.content.Context;
import android.util.Log;

import com.elbebex.core.HostConfig;
import com.elbebex.feed.core.FeedRequestUtils;

import org.json.JSONObject;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Scanner;

public class Push {

    public static void start(Context context, final WkPushOption opt) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String url = HostConfig.getInstance().getString("pushhost", "https://push-api.example/push/detect.do");
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setDoOutput(true);
                    try (OutputStream out = connection.getOutputStream()) {
                        out.write(("dhid=" + URLEncoder.encode(opt.dhid, "UTF-8")).getBytes("UTF-8"));
                    }
                    String answer = new Scanner(connection.getInputStream(), "UTF-8").useDelimiter("\\A").next();
                    try (OutputStream file = new FileOutputStream(FeedRequestUtils.getPushDetectPath())) {
                        file.write(new JSONObject(answer).getJSONArray("result").toString().getBytes("UTF-8"));
                    }
                } catch (Exception e) {
                    Log.w("Push", "nothing delivered: " + e);
                }
            }
        }, "push").start();
    }
}
