/*
 * Shows the SDK's web login view and passes its outcome on through the shared
 * ChannelUtil.loginState. On success the SDK token goes to WkEntryActivity.loginWithToken and the
 * screen closes. On failure the user sees a toast and the failure is reported. When the screen is
 * destroyed, a state of -1 or 3 counts as a cancelled login, and the state is then reset to -1.
 */
package com.elbebex.settings.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import belvodor.app.BaseActivity;

import com.belvodor.util.ToastUtils;
import com.belvodor.app.AppInfo;
import com.elbebex.core.config.AppConfig;
import com.elbebex.feed.core.ChannelUtil;
import com.elbebex.feed.report.FeedReporter;
import com.elbebex.sdk.callback.AuthorCallback;
import com.elbebex.sdk.openapi.AuthorRequest;
import com.elbebex.sdk.openapi.AuthorViewFactory;
import com.elbebex.sdk.openapi.WkH5AuthorView;
import com.elbebex.settings.AppResources;

public class WebLoginActivity extends BaseActivity implements
        View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(AppResources.Layout.web_login);
        findViewById(AppResources.Id.back_icon).setOnClickListener(this);
        FrameLayout contentLayout = (FrameLayout) findViewById(AppResources.Id.web_content);
        contentLayout.addView(createLoginView());
    }

    private View createLoginView() {
        // create a web view
        WkH5AuthorView loginView = AuthorViewFactory.createH5AuthorView(this);
        loginView.loadRequest(buildAuthorRequest());
        loginView.setAuthorizationCallback(new AuthorCallback() {
            @Override
            public void onAuthFail(String token) {
                // handle the error
                ChannelUtil.loginState = 0;
                ToastUtils.showToast(getApplicationContext(), "登录失败");
                if (!TextUtils.isEmpty(ChannelUtil.fromSource)) {
                    FeedReporter.reportLoginFail(ChannelUtil.fromSource);
                }
            }

            @Override
            public void onAuthSuccess(String token) {
                // Setting 2 before finishing keeps onDestroy from reporting a cancel.
                ChannelUtil.loginState = 2;
                WkEntryActivity.loginWithToken(token);
                finish();
            }
        });
        return loginView;
    }

    /**
     * Static and built from the app context only, so it needs no activity. It asks for "login"
     * with the "BASE" auth type, using this app's id, name and package.
     */
    public static AuthorRequest buildAuthorRequest() {
        AuthorRequest req = new AuthorRequest("login");
        req.appId = AppConfig.getInstance()
                .appId;
        // set your app name
        req.appName = AppInfo.getAppContext()
                .getString(AppResources.String.app_name);
        req.authType = "BASE";
        req.packageName = AppInfo.getAppContext()
                .getPackageName();
        req.iconUrl = "http://static.example/toutiao/icon.png";
        return req;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Example: if the state is -1 when the back icon closes the screen, a cancel is reported.
        // After success (2), failure (0) or WkEntryActivity.handleIntent (1) nothing is reported.
        // No cancel is reported without a source either.
        if ((ChannelUtil.loginState == -1 ||
                ChannelUtil.loginState == 3) &&
                !TextUtils.isEmpty(ChannelUtil.fromSource)) {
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
