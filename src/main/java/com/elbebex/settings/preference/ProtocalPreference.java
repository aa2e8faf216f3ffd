/*
 * Custom settings category that inflates a footer with a user-agreement link, a logout button and
 * an optional release-info line. Whether the logout button shows is decided once, from the init
 * helper's login state, when the view is created. Clicks on both views go through the single
 * onClick here. The logout button opens a confirmation dialog whose positive action checks
 * connectivity before calling logout, which clears login and channel state and closes the hosting
 * activity. Release-info text is held in a field set through setSummaryText and applied on each
 * bind.
 */
package com.elbebex.settings.preference;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import belvodor.app.dialog.AlertDialogBuilder;
import belvodor.preference.PreferenceCategory;

import com.belvodor.util.ConnectivityUtils;
import com.belvodor.util.ToastUtils;
import com.belvodor.app.EventTracker;
import com.elbebex.core.CoreApplication;
import com.elbebex.feed.core.ChannelUtil;
import com.elbebex.settings.AppResources;
import com.elbebex.settings.ui.MoreSettingsActivity;
import com.elbebex.settings.util.SettingsHelper;

public class ProtocalPreference extends PreferenceCategory implements View.OnClickListener{

    /**
     * Both views are assigned in onCreateView; setLogoutVisible and the click handling assume that
     * has already run.
     */
    private TextView logoutButton;
    private TextView agreementLink;
    /**
     * Text for the release-info line; null or empty hides that line on the next bind.
     */
    private CharSequence summaryText;

    public ProtocalPreference(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public ProtocalPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ProtocalPreference(Context context) {
        super(context);
    }

    /**
     * Inflates without attaching to the parent, registers this object as click listener for both
     * views and shows the logout button only while logged in; a login change after inflation is
     * not reapplied until the view is created again.
     */
    @Override
    protected View onCreateView(ViewGroup parent) {
        LayoutInflater inflater =
            (LayoutInflater) getContext().getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE);
        View rc =
            inflater.inflate(AppResources.Layout.settings_preference_protocal, parent,
                    false);
        logoutButton = (TextView) rc.findViewById(AppResources.Id.login_out_btn);
        agreementLink = (TextView) rc.findViewById(AppResources.Id.user_agreement_link);
        agreementLink.setOnClickListener(this);
        logoutButton.setOnClickListener(this);
        if (CoreApplication.getInitHelper().isLoggedIn()) {
            setLogoutVisible(true);
        } else {
            setLogoutVisible(false);
        }
        return rc;
    }

    @Override
    protected void onBindView(View view) {
        super.onBindView(view);

        // set release info summary
        TextView info = (TextView) view.findViewById(AppResources.Id.release_info);
        // The release_info view is looked up on every bind and skipped when the layout has none.
        if (info != null) {
            CharSequence summaryText = getSummaryText();
            if (!TextUtils.isEmpty(summaryText)) {
                info.setText(summaryText);
                info.setVisibility(View.VISIBLE);
            } else {
                info.setVisibility(View.GONE);
            }
        }
    }
    
    private void setLogoutVisible(boolean isVisible) {
        if (isVisible) {
            logoutButton.setVisibility(View.VISIBLE);
        } else {
            logoutButton.setVisibility(View.GONE);
        }
    }
    
    private void showLogoutDialog() {
        AlertDialogBuilder builder = new AlertDialogBuilder(getContext());
        builder.setTitle("退出确认");
        builder.setMessage(getContext().getString(AppResources.String.login_out_tip));
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
        builder.setPositiveButton("确认退出", new DialogInterface.OnClickListener() {
            
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // When offline the action only shows a toast and returns, so nothing is logged
                // out.
                if (!ConnectivityUtils.isNetworkConnected(getContext())) {
                    ToastUtils.showToast(getContext(), "网络不给力，请稍后重试");
                    return;
                }
                ToastUtils.showToast(getContext(), "退出成功");
                ProtocalPreference.this.logout();
            }
        });
        builder.show();
    }
    
    /**
     * Clears login in the init helper, resets channel state, then finishes the hosting context,
     * which is cast to MoreSettingsActivity, so this preference must only be shown inside that
     * activity; the tracking event is sent last.
     */
    private void logout() {
        CoreApplication.getInitHelper().logout();
        ChannelUtil.reset();
        ((MoreSettingsActivity)getContext()).finish();
        EventTracker.dispatch(158020101);
    }

    /**
     * Set the summary used in this custom preference. If null is passed, the summary will be hidden. 
     * @param summary
     */
    public void setSummaryText(CharSequence summary) {
        // Stores and notifies only on a real change: passing "v1" twice calls notifyChanged once,
        // and passing null while the field is already null does nothing.
        if (summary == null && summaryText != null || summary != null && !summary.equals(summaryText)) {
            this.summaryText = summary;
            notifyChanged();
        }
    }
    
    public CharSequence getSummaryText() {
        return summaryText;
    }

    @Override
    public void onClick(View v) {
        int id =  v.getId();
        // The ids are checked in separate ifs; as long as the two ids differ, at most one branch
        // runs per click.
        if (id == AppResources.Id.user_agreement_link) {
            //wifi浏览器打开网址
            String url = "http://staticcds.example/htdoc/toutiao/android/agreement.html";
            // Opens the agreement page in the in-app browser with the share menu turned off.
            SettingsHelper.openBrowser(getContext(), url, false);
        }
        if (id == AppResources.Id.login_out_btn) {
            showLogoutDialog();
        }
    }
}
