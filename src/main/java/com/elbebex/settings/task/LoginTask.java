/*
 * Exchanges a login code for account details on a background thread and reports an integer code to
 * a TaskCallback. doInBackground runs requestLogin, which checks the network, starts a 10 second
 * watchdog, sends a signed GET and parses the reply into a UserSession; onPostExecute passes that
 * code with retMsg and the session to deliverResult. Codes are 10 for offline or an empty reply, 1
 * for success with an account, 0 for a non-zero retCd, 30 for a missing result object or a parse
 * error, and 13 when the watchdog fires.
 */
package com.elbebex.settings.task;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.belvodor.util.ConnectivityUtils;
import com.belvodor.common.HttpHelper;
import com.belvodor.log.Logger;
import com.belvodor.core.TaskCallback;
import com.belvodor.app.AppInfo;
import com.elbebex.feed.core.FeedRequestUtils;
import com.elbebex.settings.model.UserSession;

import java.util.HashMap;

import org.json.JSONObject;

public class LoginTask extends AsyncTask<String, Integer, Integer> {

	private UserSession result;
	private TaskCallback callback;
	private String message;
	private String code;
    public LoginTask(String code, TaskCallback callback) {
    	this.code = code;
        this.callback = callback;
    }

    /**
     * After a timeout the callback is cleared, so nothing further reaches it from here.
     */
    protected void deliverResult(Integer integer) {
	    if (callback != null) {
	    	callback.onResult(integer, message, result);
	    }
    }

    @Override
    protected Integer doInBackground(String... params) {
		return requestLogin(params);
	}
    
	@Override
	protected void onPostExecute(Integer result) {
		deliverResult(result);
	}
	
	@Override
	protected void onProgressUpdate(Integer... values) {
		onTimeout(values);
	}
	
	// cancels the task and reports a timeout if it is still running after 10 seconds
	private void startTimeout() {
        new Thread() {
            @Override
            public void run() {
                // The watchdog thread needs its own Looper for Handler.postDelayed; the runnable
                // quits that Looper after firing, which ends the thread.
                Looper.prepare();
                final Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                    	if (LoginTask.this != null && getStatus() != Status.FINISHED) {
                    		Logger.info("Cancel task");
                    		// Called before cancel(true) because AsyncTask ignores publishProgress
                    		// once the task is cancelled; it carries the timeout to onTimeout on
                    		// the UI thread.
                    		publishProgress(-1);
                        	LoginTask.this.cancel(true);
                    	}
                        handler.removeCallbacks(this);
                        Looper.myLooper().quit();
                    }
                }, 10000);
                Looper.loop();
            }
        }.start();
    }
	
	/**
	 * Only a single value of -1 reports code 13; clearing callback stops a second report through
	 * deliverResult.
	 */
	protected void onTimeout(Integer...values) {
		if (values != null && values.length == 1) {
			if (values[0] == -1 && callback != null) {
				callback.onResult(13, "请求超时", null);
				callback = null;
		    }
		}
	}
	
	private HashMap<String, String> buildParams() {
		JSONObject param = new JSONObject();
		try {
			param.put("appInfo", FeedRequestUtils.getCommonParams(AppInfo.getAppContext()));
			param.put("code", code);
		} catch (Exception e) {
			Logger.error(e);
		}
		return FeedRequestUtils.getSignedHeaders("news001011", param.toString());
	}
	protected Integer requestLogin(String... params) {

		if (!ConnectivityUtils.isNetworkConnected(AppInfo.getAppContext())) {
			return 10;
		}
		
		// The watchdog starts only after the connectivity check, so an offline call returns 10
		// without starting one.
		startTimeout();

        HashMap<String, String> getParams = buildParams();
        String result = HttpHelper.get(FeedRequestUtils.getTtSecUrl(), getParams);

        if ((result == null) || (result.length() == 0)) {
            return 10;
        }

        // the response carries the access token, so its body is not logged
        Logger.debug("json");
        try {
            JSONObject json = new JSONObject(result);
            String retCode = json.optString("retCd");
            // Any reply that parses gets a session with state 1, whatever its retCd.
            this.result = new UserSession();
            int value = 0;
            if ("0".equals(retCode)) {
            	value = 1;
            }
            this.result.setState(1);
            this.message = json.optString("retMsg");
            if (value == 1) {
            	JSONObject resultSub = json.optJSONObject("result");
            	// A successful retCd without a result object returns 30, though the session and
            	// message are already set.
            	if(resultSub != null && !TextUtils.isEmpty(resultSub.toString())){
            		UserSession.AccountInfo account = new UserSession.AccountInfo();
            		account.setRetCode(resultSub.optString("retCd"));
                	account.setOid(resultSub.optString("oid"));
                	account.setAccessToken(resultSub.optString("accessToken"));
                	account.setNickname(resultSub.optString("nickname"));
                	account.setHeadImgUrl(resultSub.optString("headImgUrl"));
                	account.setUhid(resultSub.optString("uhid"));
                	this.result.setAccount(account);
            	}else {
            		return 30;
            	}
            	
            }
            
            return value;
        } catch (Exception e) {
            Logger.error(e);
        }
        return 30;
	}
}
