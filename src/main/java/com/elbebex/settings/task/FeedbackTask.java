/*
 * Sends feedback text and contact details to the server on a named pool task and reports the
 * result through FeedbackCallback. run checks connectivity, builds a signed parameter map from a
 * JSON body, performs an HTTP GET and maps the reply's retCd to onSuccess or onFailure.
 */
package com.elbebex.settings.task;

import com.belvodor.util.ConnectivityUtils;
import com.belvodor.common.HttpHelper;
import com.belvodor.log.Logger;
import com.belvodor.app.AppInfo;
import com.elbebex.feed.core.FeedRequestUtils;
import com.elbebex.feed.core.channel.ThreadPools;

import java.util.HashMap;

import org.json.JSONObject;

public class FeedbackTask extends ThreadPools.NamedTask {

	private String content;
	private String contact;
	
	private FeedbackCallback callback;
	
    public FeedbackTask(String content, String contact, FeedbackCallback callback) {
    	 super("feedback");
		this.content = content;
		this.contact = contact;
		this.callback = callback;
	}

	@Override
	public void run() {
		// With no network here, or an empty reply below, run returns without calling the callback,
		// so the caller hears neither onSuccess nor onFailure.
		if (!ConnectivityUtils.isNetworkConnected(AppInfo.getAppContext())) {
			return ;
		}
		
		HashMap<String, String> getParams = buildParams();
        String result = HttpHelper.get(FeedRequestUtils.getTtSecUrl(), getParams);

        if ((result == null) || (result.length() == 0)) {
            return ;
        }

        Logger.debug("json" + result);
        try {
            JSONObject json = new JSONObject(result);
            String retCode = json.optString("retCd");
            // Only a retCd of exactly "0" succeeds; a missing key gives optString's empty default
            // and so onFailure.
            if ("0".equals(retCode)) {
            	callback.onSuccess();
            } else {
            	callback.onFailure();
            }
        } catch (Exception e) {
            // A reply that is not valid JSON also ends in onFailure.
            Logger.error(e);
            callback.onFailure();
        }
	}

	/**
	 * A failed put is only logged, and the partial JSON text is still signed under news001005.
	 */
	private HashMap<String, String> buildParams() {
		JSONObject param = new JSONObject();
		try {
			param.put("appInfo", FeedRequestUtils.getCommonParams(AppInfo.getAppContext()));
			param.put("content", content);
			param.put("contact", contact);
		} catch (Exception e) {
			Logger.error(e);
		}
		return FeedRequestUtils.getSignedHeaders("news001005", param.toString());
	}

	public interface FeedbackCallback {
		void onSuccess();
		void onFailure();
	}
}
