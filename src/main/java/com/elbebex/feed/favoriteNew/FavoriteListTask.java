/*
 * Fetches one page of favorites off the main thread and hands the parsed items back to a listener
 * on the main thread. buildParams wraps the page index and common app info in JSON and signs it
 * into a header map. requestFavorites posts that map and maps the outcome to a status code.
 * onPostExecute passes the status, the items and the last-page flag to the listener, so
 * setListener must be called before execute.
 */
package com.elbebex.feed.favoriteNew;

import android.content.Context;
import android.os.AsyncTask;

import com.belvodor.app.AppInfo;
import com.belvodor.common.HttpHelper;
import com.belvodor.log.Logger;
import com.belvodor.util.ConnectivityUtils;
import com.google.gson.Gson;
import com.elbebex.feed.core.FeedRequestUtils;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class FavoriteListTask extends AsyncTask<Void, Void, Integer> {
    private ResultListener listener;

    /**
     * Stays null unless the response holds a result object with a newsList array, so listeners can
     * receive null even on status 1.
     */
    private ArrayList<FavoriteItem> items;
    /**
     * Stays false unless the response's result object carries lastPage.
     */
    boolean lastPage;
    private int pageIndex;

    public FavoriteListTask() {
        this(0);
    }

    /**
     * The page index is sent as a string; the no-argument constructor requests page 0.
     */
    public FavoriteListTask(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setListener(ResultListener listener) {
        this.listener = listener;
    }

    /**
     * If building the JSON throws, the error is logged and whatever was put so far is still signed
     * and sent.
     */
    private HashMap<String, String> buildParams() {
        JSONObject requestJson = new JSONObject();
        try {
            Context context = AppInfo.getAppContext();
            JSONObject extInfo = FeedRequestUtils.getCommonParams(context);
            requestJson.put("appInfo", extInfo);
            requestJson.put("pageIndex", "" + this.pageIndex);
        } catch (Exception e) {
            Logger.error(e);
        }
        return FeedRequestUtils.getSignedHeaders("news001010",
                requestJson.toString());
    }

    // Returns 10 when there is no network or no response, 30 when the response
    // cannot be parsed, and 1 on success.
    protected Integer requestFavorites(Void... params) {
        // Starts at the parse-failure code, so an exception anywhere in parsing falls through and
        // returns 30.
        int retCode = 30;
        Context context = AppInfo.getAppContext();
        if(!ConnectivityUtils.isNetworkConnected(context)) {
            return 10;
        }
        HashMap<String, String> paramMap = buildParams();
        String url = FeedRequestUtils.getTtSecUrl();
        String text = HttpHelper.post(url, paramMap);
        // A null or empty body is reported with the same code as having no network.
        if (text == null || text.length() == 0) {
            return 10;
        }
        try {
            JSONObject json = new JSONObject(text);
            if (json.has("result")) {
                JSONObject result = json.optJSONObject("result");
                if (result.has("newsList")) {
                    JSONArray lst = result.getJSONArray("newsList");
                    // Each array element is turned back into a string and mapped onto FavoriteItem
                    // by Gson field names.
                    items = new ArrayList<FavoriteItem>();
                    for (int i = 0; i < lst.length(); i++) {
                        JSONObject obj = (JSONObject) lst.get(i);
                        Gson gson = new Gson();
                        FavoriteItem item = gson.fromJson(obj.toString(),
                                FavoriteItem.class);
                        items.add(item);
                    }
                }
                if (result.has("lastPage")) {
                    lastPage = result.getBoolean("lastPage");
                }
            }
            // Success is reported once the body is valid JSON, even if it has no result key and
            // items stays null.
            retCode = 1;
        } catch (Exception e) {
        }
        return retCode;
    }

    @Override
    protected Integer doInBackground(Void... args) {
        return requestFavorites(args);
    }

    @Override
    protected void onPostExecute(Integer status) {
        deliverResult(status);
    }

    /**
     * Calls the listener with no null check, so a task executed without setListener fails here.
     */
    protected void deliverResult(Integer status) {
        listener.onResult(status, items, lastPage);
    }

    public interface ResultListener {
        public void onResult(int status, ArrayList<FavoriteItem> rbItems,
                             boolean lastPage);
    }
}
