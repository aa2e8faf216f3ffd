/*
 * On a background thread, sends the stored news id and url in a signed request, parses the JSON
 * reply, and passes an integer code to ResultCallback on the main thread via onPostExecute and
 * onResult. The codes are 10 when offline or when the reply is null or empty, 1 when the reply's
 * status is 1, 0 for any other parsed reply, and 30 when parsing throws.
 */
package com.elbebex.feed.favoriteNew;

import android.os.AsyncTask;

import com.belvodor.app.AppInfo;
import com.belvodor.common.HttpHelper;
import com.belvodor.log.Logger;
import com.belvodor.util.ConnectivityUtils;
import com.elbebex.feed.core.FeedRequestUtils;

import java.util.HashMap;

import org.json.JSONObject;

public class NewsRequestTask extends AsyncTask<Void, Void, Integer> {

    private String newsId;
    // 1 = success, 0 = failure, 30 = unparsable response
    private int status;
    private ResultCallback callback;
    private String url;

    public NewsRequestTask(String id, String url, ResultCallback callback) {
        this.newsId = id;
        this.callback = callback;
        this.url = url;
    }


    private HashMap<String, String> buildParams() {
        JSONObject param = new JSONObject();
        try {
            param.put("appInfo", FeedRequestUtils.getCommonParams(AppInfo.getAppContext()));
            param.put("newsId", newsId);
            param.put("url", url);
        } catch (Exception e) {
            Logger.error(e);
        }
        // If a put fails, the error is only logged, and the partly filled object is still signed
        // and sent.
        return FeedRequestUtils.getSignedHeaders("news001007", param.toString());
    }

    @Override
    protected Integer doInBackground(Void... voids) {
        if (!ConnectivityUtils.isNetworkConnected(AppInfo.getAppContext())) {
            return 10;
        }
        HashMap<String, String> headers = buildParams();
        // This local url is the request endpoint and shadows the field. The field url is the value
        // sent inside the body by buildParams.
        String url = FeedRequestUtils.getTtSecUrl();
        String json = HttpHelper.post(url, headers);
        if (json == null || json.length() == 0) {
            return 10;
        }
        try {
            status = 0;
            JSONObject o = new JSONObject(json);
            // Success here is a status field equal to 1, not a retCd of 0. A missing field gives
            // optInt's 0 and so a result of 0.
            if (o.has("status") && o.optInt("status") == 1) {
                status = 1;
            }
            return status;
        } catch (Exception e) {
            status = 30;
        }
        return status;
    }

    @Override
    protected void onPostExecute(Integer status) {
        onResult(status);
    }

    protected void onResult(Integer status) {
        if (this.callback != null) {
            this.callback.onResult(status);
        }
    }

    public interface ResultCallback {
        void onResult(int status);
    }
}
