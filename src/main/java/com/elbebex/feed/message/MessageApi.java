package com.elbebex.feed.message;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.belvodor.log.Logger;
import com.elbebex.feed.core.FeedHttpClient;
import com.elbebex.feed.core.FeedRequestUtils;
import com.elbebex.feed.core.callback.Callback;
import com.elbebex.feed.core.channel.ThreadPools;
import com.elbebex.feed.message.model.MessageListResult;
import com.google.gson.Gson;

import org.json.JSONObject;

import java.util.HashMap;

/**
 * Requests of the message server (HostConfig "msgHost" + /msg.sec): msg001001 lists a page of the
 * user's messages (and marks them read there), msg001002 gives the unread count with the latest
 * message's text and sender head image. Both send the logged-in user's uhid.
 */
public class MessageApi {
    public static final String PID_LIST = "msg001001";
    public static final String PID_UNREAD = "msg001002";

    /**
     * Blocking; called by InitTask off the main thread. Stores the unread summary and publishes
     * it to the tabs. Logged out, the count is 0. A failed request keeps the stored summary.
     */
    public static void fetchUnreadCount() {
        HashMap<String, String> params = buildParams();
        if (params == null) {
            MessageNotifier.publish(0, "", "");
            return;
        }
        try {
            String text = FeedHttpClient.post(getUrl(),
                    FeedRequestUtils.getSignedHeaders(PID_UNREAD, params));
            if (TextUtils.isEmpty(text)) {
                return;
            }
            JSONObject json = new JSONObject(text);
            if (json.optInt("retCd", -1) != 0) {
                return;
            }
            JSONObject result = json.optJSONObject("result");
            int count = result != null ? result.optInt("count") : 0;
            String msg = result != null ? result.optString("msg") : "";
            String headImg = result != null ? result.optString("headImg") : "";
            MessageNotifier.publish(count, msg, headImg);
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    /**
     * Loads page pageNo (from 1) of the user's messages on a pool thread. The callback gets the
     * parsed result on the main thread, or onFailure when logged out or nothing could be read.
     */
    public static void getMessages(int pageNo, Callback<MessageListResult> callback) {
        new MessageListTask(pageNo, callback).executeOnExecutor(ThreadPools.getPool(1));
    }

    private static String getUrl() {
        return FeedRequestUtils.getMsgUrl("/msg.sec");
    }

    /**
     * The user's uhid (and openId when known); null when nobody is logged in.
     */
    private static HashMap<String, String> buildParams() {
        String uhid = FeedRequestUtils.buildUserInfo().uhid;
        if (TextUtils.isEmpty(uhid)) {
            return null;
        }
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("uhid", uhid);
        String openId = FeedRequestUtils.buildUserInfo().openId;
        if (!TextUtils.isEmpty(openId)) {
            params.put("openId", openId);
        }
        return params;
    }

    private static class MessageListTask extends AsyncTask<Void, Void, MessageListResult> {
        private int pageNo;
        private Callback<MessageListResult> callback;

        MessageListTask(int pageNo, Callback<MessageListResult> callback) {
            this.pageNo = pageNo;
            this.callback = callback;
        }

        @Override
        protected MessageListResult doInBackground(Void... voids) {
            HashMap<String, String> params = buildParams();
            if (params == null) {
                return null;
            }
            params.put("pageNo", String.valueOf(pageNo));
            try {
                String text = FeedHttpClient.post(getUrl(),
                        FeedRequestUtils.getSignedHeaders(PID_LIST, params));
                if (!TextUtils.isEmpty(text)) {
                    return new Gson().fromJson(text, MessageListResult.class);
                }
            } catch (Exception e) {
                Logger.error(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(MessageListResult result) {
            if (callback != null) {
                if (result != null) {
                    callback.onSuccess(result);
                } else {
                    callback.onFailure(null);
                }
            }
        }
    }
}
