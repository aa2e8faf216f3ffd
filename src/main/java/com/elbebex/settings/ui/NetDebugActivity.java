/*
 * Network diagnostics screen that writes a running text log into one TextView. The log holds the
 * value from SettingsHelper.getDhid, connectivity, network type and then the outcome of 50 feed
 * page requests. Requests are posted on a main-looper handler and each runs as a NewsFeedTask on
 * the thread pool. Every result appends to the shared buffer and redraws the whole text. The retry
 * button starts a fresh buffer and schedules another run.
 */
package com.elbebex.settings.ui;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import belvodor.app.BaseActivity;

import com.belvodor.core.TaskCallback;
import com.belvodor.util.ConnectivityUtils;
import com.belvodor.app.AppInfo;
import com.elbebex.settings.AppResources;
import com.elbebex.settings.task.NewsFeedTask;
import com.elbebex.settings.util.CacheSizeUtils;
import com.elbebex.settings.util.SettingsHelper;

/**
 * 网络调试界面
 */
public class NetDebugActivity extends BaseActivity {

    StringBuffer logBuffer = new StringBuffer();

    TextView netStatusText;

    private int feedErrorCount = 0;

    private int feedSuccessCount = 0;

    private final Handler feedHandler = new Handler(Looper.getMainLooper());

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(AppResources.Layout.setting_net_debug_layout);
        netStatusText = (TextView) findViewById(AppResources.Id.net_status_text);
        findViewById(AppResources.Id.get_feed_retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fresh buffer drops earlier lines, but the success and error counters keep
                // counting.
                logBuffer = new StringBuffer();
                startFeedCheck();
            }
        });
        startFeedCheck();
    }

    public static String getCurrentNetType() {
        // Returns the text "null" when not connected, "wifi" on Wi-Fi, and "phone" for any other
        // connection.
        String netName = "null";
        if (ConnectivityUtils.isNetworkConnected(AppInfo.getAppContext())) {
            if (ConnectivityUtils.isWifiConnected(AppInfo.getAppContext())) {
                netName = "wifi";
            } else {
                netName = "phone";
            }
        }
        return netName;
    }

    private void startFeedCheck() {
        logBuffer.append("dhid is:" + SettingsHelper.getDhid(this) + "\n");
        refreshStatusText();

        boolean netOk = ConnectivityUtils.isNetworkConnected(this);
        logBuffer.append("net status is ok :" + netOk + "\n");
        refreshStatusText();

        String netType = getCurrentNetType();
        logBuffer.append("current net is:" + netType + "\n");
        refreshStatusText();

        logBuffer.append("start news feed check: \n");
        // Pages 1 to 50 are each posted 200 ms after the previous one: page 1 at 200 ms and page
        // 50 at 10000 ms. This spreads the requests instead of sending them at once.
        for (int i = 1; i < 51; i++) {
            final int page = i;
            feedHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    NewsFeedTask newsFeedTask = new NewsFeedTask(page, new TaskCallback() {
                        @Override
                        public void onResult(int i, String s, Object o) {
                            // Result code 1 counts as success. Any other code is logged with its
                            // page number as the error value.
                            if (i == 1) {
                                if (!TextUtils.isEmpty(o.toString())) {
                                    // The shown size is the result text's length in characters,
                                    // passed to formatSize.
                                    logBuffer.append("get feed time：" + page + "     data size："
                                            + CacheSizeUtils.formatSize(o.toString().length()) + "\n");
                                    if (o.toString().length() == 0) {
                                        logBuffer.append("!!!!!!!!!!!!" + "\n");
                                    }
                                } else {
                                    logBuffer.append("get feed time：" + page + "     data is null !!!!!!\n");
                                }
                                feedSuccessCount++;
                                refreshStatusText();
                            } else {
                                logBuffer.append("get page no：" + page + "     error：" + i + "\n");
                                feedErrorCount++;
                                refreshStatusText();
                            }
                        }
                    });
                    // The thread pool executor lets the feed tasks run in parallel instead of one
                    // at a time.
                    newsFeedTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                }
            }, i * 200);
        }
    }

    private void refreshStatusText() {
        // Rewrites the full log each time.
        netStatusText.setText(logBuffer.toString());
    }

    @Override
    protected void onDestroy() {
        // Removes runnables still queued so no new request starts after the screen closes. Tasks
        // that have already started are not touched by this.
        feedHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

}
