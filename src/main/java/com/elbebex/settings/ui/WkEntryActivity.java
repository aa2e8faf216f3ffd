/*
 * Receives login results as intents and turns a valid token into an app login. onCreate handles
 * the intent and finishes at once without setting any content, and onNewIntent handles intents
 * sent to an existing instance. loginWithToken runs a LoginTask. On success it passes the account
 * to the core user model, sets the settings state and updates the channel state.
 */
package com.elbebex.settings.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;

import com.belvodor.app.AppInfo;
import com.belvodor.core.TaskCallback;
import com.belvodor.app.EventTracker;
import com.belvodor.util.ToastUtils;
import com.elbebex.core.CoreApplication;
import com.elbebex.core.LocalStore;
import com.elbebex.core.model.UserModel;
import com.elbebex.feed.core.ChannelUtil;
import com.elbebex.feed.report.FeedReporter;
import com.elbebex.sdk.entry.IntentParams;
import com.elbebex.settings.callback.SettingsManager;
import com.elbebex.settings.model.UserSession;
import com.elbebex.settings.task.LoginTask;

public class WkEntryActivity extends Activity {

    private String loginToken;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handleIntent(getIntent());
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent(intent);
    }

    private void handleIntent(Intent intent) {
        // Setting 1 before parsing means WebLoginActivity.onDestroy, which reports a cancel only
        // for -1 or 3, will not report one after this runs.
        ChannelUtil.loginState = 1;
        IntentParams params = IntentParams.fromIntent(intent);
        if (params != null) {
            // Intents that do not parse, or that carry another action, are ignored without a
            // toast.
            if ("login".equals(params.action)) {
                // The token must be longer than 10 characters. A 10-character token is rejected
                // with a failure toast, while an 11-character one goes to loginWithToken.
                if (params.token != null &&
                        params.token.length() > 10) {
                    loginToken = params.token;
                    loginWithToken(loginToken);
                } else {
                    if (!TextUtils.isEmpty(ChannelUtil.fromSource)) {
                        FeedReporter.reportLoginFail(ChannelUtil.fromSource);
                    }
                    ToastUtils.showToast(getApplicationContext(), "登录失败，请重试");
                }
            }
        }
    }

    /**
     * Static so WebLoginActivity can call it directly with the SDK token. On result 1 the account
     * from the UserSession is applied. The open id is stored only when it is non-empty. Success or
     * failure is reported only when ChannelUtil.fromSource is set.
     */
    public static void loginWithToken(String token) {
        LoginTask loginTask = new LoginTask(token, new TaskCallback() {
            @Override
            public void onResult(int i, String s, Object o) {
                // Result 1 means the object is a UserSession, which the cast and getAccount rely
                // on.
                if (i == 1) {
                    UserSession session = (UserSession) o;
                    UserSession.AccountInfo account = session.getAccount();
                    if (!TextUtils.isEmpty(account.getOid())) {
                        LocalStore.setOpenId(AppInfo.getAppContext(),
                                account.getOid());
                    }
                    // Copies the account's id, nickname, avatar URL and access token into a new
                    // UserModel. It is then applied in this order: the core user first, then
                    // settings state 0, then ChannelUtil.onLoginSuccess.
                    UserModel userModel = new UserModel();
                    userModel.uhid = account.getUhid();
                    userModel.nickname = account.getNickname();
                    userModel.headImgUrl = account.getHeadImgUrl();
                    userModel.accessToken = account.getAccessToken();
                    CoreApplication.getInitHelper().updateUser(userModel);
                    SettingsManager.getInstance().updateState(0);
                    ChannelUtil.onLoginSuccess();
                    if (!TextUtils.isEmpty(ChannelUtil.fromSource)) {
                        FeedReporter.reportLoginSuccess(ChannelUtil.fromSource);
                    }
                    EventTracker.dispatch(158020101);
                } else {
                    if (!TextUtils.isEmpty(ChannelUtil.fromSource)) {
                        FeedReporter.reportLoginFail(ChannelUtil.fromSource);
                    }
                }
            }
        });
        // Runs on the thread pool, so the method returns before the result arrives and several
        // logins can run at once.
        loginTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
}
