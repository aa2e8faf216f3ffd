/*
 * Starts a login flow as soon as it is created. It records the caller's fromSource and a login
 * state in ChannelUtil's static fields, then either passes an AuthorRequest to the AuthorView or
 * falls back to WebLoginActivity. loginState starts at -1 and becomes 0 when offline or 3 on the
 * web fallback. onDestroy reports a cancel only while it is still -1, then resets it.
 */
package com.elbebex.settings.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.belvodor.app.AppInfo;
import com.elbebex.core.config.AppConfig;
import com.elbebex.feed.core.ChannelUtil;
import com.elbebex.feed.report.FeedReporter;
import com.elbebex.sdk.util.SdkHelper;
import com.elbebex.sdk.util.SdkNetwork;
import com.elbebex.sdk.openapi.AuthorRequest;
import com.elbebex.sdk.openapi.AuthorView;
import com.elbebex.sdk.openapi.AuthorViewFactory;
import com.elbebex.settings.AppResources;

public class LoginActivity extends Activity implements View.OnClickListener {
    public AuthorView loginHelper;
    /**
     * Stays true until the first onResume; any later resume, such as after the login UI returns,
     * finishes the activity.
     */
    boolean firstResume = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(AppResources.Layout.setting_login);
        findViewById(AppResources.Id.back_icon).setOnClickListener(this);
        loginHelper = AuthorViewFactory.create(this);
        doLogin();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!firstResume) {
            finish();
        }
        firstResume = false;
    }

    private void doLogin() {
        // These static fields are overwritten on each launch. A missing extra gives null, which
        // skips every report below.
        ChannelUtil.fromSource = getIntent().getStringExtra("fromSource");
        ChannelUtil.loginState = -1;

        if (!TextUtils.isEmpty(ChannelUtil.fromSource)) {
            FeedReporter.reportLogin(ChannelUtil.fromSource);
        }

        if (!SdkNetwork.isNetworkAvailable(this)) {
            SdkHelper.showToast(getApplicationContext(), getString(AppResources.String.setting_no_net_to_use));
            ChannelUtil.loginState = 0;
            if (!TextUtils.isEmpty(ChannelUtil.fromSource)) {
                FeedReporter.reportLoginFail(ChannelUtil.fromSource);
            }
            finish();
            return;
        }

        AuthorRequest request = buildLoginRequest();
        if (loginHelper.isSupported()) {
            loginHelper.login(request);
        } else {
            ChannelUtil.loginState = 3;
            SdkHelper.startActivitySafely(this, new Intent(this, WebLoginActivity.class));
            finish();
        }
    }

    /**
     * Static and independent of the activity: it reads appId from AppConfig and takes the app name
     * and package from the application context. The scope is one comma-separated string.
     */
    public static AuthorRequest buildLoginRequest() {
        AuthorRequest request = new AuthorRequest("login");
        final AppConfig config = AppConfig.getInstance();
        request.appId = config.appId;
        request.appName = AppInfo.getAppContext().getString(AppResources.String.app_name);
        request.scope = "BASE,USERINFO,MOBILE";
        request.packageName = AppInfo.getAppContext().getPackageName();
        request.iconUrl = "http://static.feeds.example/toutiao/icon.png";
        return request;
    }

    @Override
    protected void onDestroy() {
        loginHelper.release();
        super.onDestroy();
        // A value other than -1 means a path already recorded an outcome; for example, the offline
        // path sets 0 and reports a failure, so no cancel is reported. The state is reset either
        // way.
        if (!TextUtils.isEmpty(ChannelUtil.fromSource) && ChannelUtil.loginState == -1) {
            FeedReporter.reportLoginCancel(ChannelUtil.fromSource);
        }
        ChannelUtil.loginState = -1;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == AppResources.Id.back_icon) {
            finish();
        }
    }

}
