/*
 * Profile tab built on a pull-to-zoom scroll view made from separately inflated header, zoom and
 * content layouts. The header shows either the logged-in avatar and nickname from LocalStore or a
 * login prompt. The entries open settings, feedback, follows, favourites, messages and an optional
 * wksim page. The login view refreshes on resume and when SettingsManager reports status 0. The
 * unread badge and MessageRightView are filled first from the MESSAGE preferences, then from
 * NEW_MSG broadcasts.
 */
package com.elbebex.settings.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import belvodor.app.HostActivity;
import belvodor.app.SelectListener;

import com.belvodor.app.AppInfo;
import com.belvodor.log.Logger;
import com.belvodor.preference.PSPreferenceFragment;
import com.belvodor.util.PrefsHelper;
import com.belvodor.util.ToastUtils;
import com.ecloud.pulltozoomview.PullToZoomScrollViewEx;
import com.elbebex.core.CoreApplication;
import com.elbebex.core.LocalStore;
import com.elbebex.core.image.CircleTransform;
import com.elbebex.core.image.ImageLoader;
import com.elbebex.feed.core.ChannelUtil;
import com.elbebex.feed.core.FeedRequestUtils;
import com.elbebex.feed.core.util.DimenUtils;
import com.elbebex.feed.core.util.PrefsUtils;
import com.elbebex.feed.report.FeedReporter;
import com.elbebex.settings.AppResources;
import com.elbebex.settings.callback.SettingsManager;
import com.elbebex.settings.callback.StatusCallback;
import com.elbebex.settings.util.SimCardConfig;

import java.util.HashMap;

public class MineFragment extends PSPreferenceFragment
        implements View.OnClickListener, SelectListener, StatusCallback {

    private PullToZoomScrollViewEx zoomScrollView;
    private View headerView;
    private View zoomView;
    private View contentView;
    private RelativeLayout loginLayout;
    private RelativeLayout noLoginLayout;
    private ImageView avatarView;
    private TextView userNameView;
    private TextView badgeView;
    private MessageRightView messageBar;
    private RelativeLayout wksimLayout;

    private View rootView;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        rootView = inflater.inflate(AppResources.Layout.setting_fragment_mine, container, false);
        initViews();
        SettingsManager.getInstance().register(this);
        // A failure while loading stored counts or registering the receiver is swallowed, so the
        // view is still returned. On API 33 and above the receiver is registered as not exported,
        // so broadcasts from other apps are not delivered.
        try {
            loadUnreadMessages();
            IntentFilter intentFilter = new IntentFilter("NEW_MSG");
            if (Build.VERSION.SDK_INT >= 33) {
                getActivity().registerReceiver(messageReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                getActivity().registerReceiver(messageReceiver, intentFilter);
            }
        } catch (Throwable e) {
            // ignored
        }
        return rootView;
    }

    private void initViews() {
        zoomScrollView = (PullToZoomScrollViewEx) rootView.findViewById(AppResources.Id.pullScrollView);

        // Inflated with no parent because these layouts are handed to PullToZoomScrollViewEx in
        // setupPullToZoom. The header is padded by the status bar height so its content starts
        // below it.
        headerView = LayoutInflater.from(getActivity()).inflate(AppResources.Layout.setting_fragment_user_header, null, false);
        headerView.setPadding(0, DimenUtils.getStatusBarHeight(), 0, 0);
        zoomView = LayoutInflater.from(getActivity()).inflate(AppResources.Layout.setting_fragment_user_zoom, null, false);
        contentView = LayoutInflater.from(getActivity()).inflate(AppResources.Layout.setting_fragment_user_content, null, false);
        loginLayout = (RelativeLayout) headerView.findViewById(AppResources.Id.login_layout);
        noLoginLayout = (RelativeLayout) headerView.findViewById(AppResources.Id.no_login_layout);
        avatarView = (ImageView) headerView.findViewById(AppResources.Id.user_wifi_login);
        userNameView = (TextView) headerView.findViewById(AppResources.Id.user_name);
        badgeView = (TextView) contentView.findViewById(AppResources.Id.badge_user_message);
        messageBar = (MessageRightView) contentView.findViewById(AppResources.Id.messageBar_mine);
        wksimLayout = (RelativeLayout) contentView.findViewById(AppResources.Id.user_wksim_layout);
        // The wksim entry is made visible, with a ShowWnk report, only when SimCardConfig's switch
        // is on.
        if (SimCardConfig.isSwitchOn()) {
            FeedReporter.reportAction("ShowWnk");
            wksimLayout.setVisibility(View.VISIBLE);
        }

        setupPullToZoom();

        // Lookups go through rootView and come after setupPullToZoom, which gives the header and
        // content layouts to the scroll view.
        rootView.findViewById(AppResources.Id.user_setting).setOnClickListener(this);
        rootView.findViewById(AppResources.Id.user_follow).setOnClickListener(this);
        rootView.findViewById(AppResources.Id.user_notification).setOnClickListener(this);
        rootView.findViewById(AppResources.Id.user_feedback).setOnClickListener(this);
        rootView.findViewById(AppResources.Id.user_like).setOnClickListener(this);
        rootView.findViewById(AppResources.Id.no_login_img).setOnClickListener(this);
        rootView.findViewById(AppResources.Id.no_login_tv).setOnClickListener(this);
        rootView.findViewById(AppResources.Id.user_name).setOnClickListener(this);
        rootView.findViewById(AppResources.Id.user_wksim_layout).setOnClickListener(this);
    }

    private void setupPullToZoom() {
        zoomScrollView.setParallax(false);
        zoomScrollView.setHeaderView(headerView);
        zoomScrollView.setZoomView(zoomView);
        zoomScrollView.setScrollContentView(contentView);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onSelected(Context context, Bundle bundle) {
        Logger.debug("onSelected:" + bundle);
        if (mContext instanceof HostActivity) {
            ((HostActivity) mContext).updateStatusBar();
        }
        if (getActivity() != null) {
            CoreApplication.getInitHelper().refreshUserInfo();
        }
    }


    @Override
    public void onReSelected(Context context, Bundle bundle) {

    }

    @Override
    public void onUnSelected(Context context, Bundle bundle) {

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (mContext instanceof HostActivity) {
            ((HostActivity) mContext).updateStatusBar();
        }
    }

    private void loadAvatar(String url) {
        ImageLoader.loadUrlWithPlaceholder(getActivity(), url,
                avatarView, new CircleTransform(), AppResources.Drawable.setting_default_round_head);
    }

    private void loadAvatarRes(int resId) {
        ImageLoader.loadResource(getActivity(), resId, avatarView);
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshUserState();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in onCreateView, so broadcasts stop updating views once the
        // view is destroyed.
        getActivity().unregisterReceiver(messageReceiver);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the StatusCallback registration made in onCreateView.
        SettingsManager.getInstance().unregister();
    }

    /**
     * Does nothing once the fragment is destroyed. Both branches set the same header size: screen
     * width by 140dp plus the status bar height. For example, at density 3 this is 420px plus a
     * 72px status bar, 492px in all. When logged in, a blank avatar path or nickname falls back to
     * the default round head and user_name_null.
     */
    private void refreshUserState() {
        if (!isFragmentDestroyed()) {
            if (CoreApplication.getInitHelper().isLoggedIn()) {
                zoomScrollView.setHeaderViewSize(DimenUtils.getScreenWidth(),
                        DimenUtils.dpToPx(140.0F) + DimenUtils.getStatusBarHeight());

                if (!TextUtils.isEmpty(LocalStore.getAvatar(AppInfo.getAppContext()))) {
                    loadAvatar(LocalStore.getAvatar(AppInfo.getAppContext()));
                } else {
                    loadAvatarRes(AppResources.Drawable.setting_default_round_head);
                }
                if (TextUtils.isEmpty(LocalStore.getNickname(AppInfo.getAppContext()))) {
                    userNameView.setText(getString(AppResources.String.user_name_null));
                } else {
                    userNameView.setText(LocalStore.getNickname(AppInfo.getAppContext()));
                }

                noLoginLayout.setVisibility(View.GONE);
                loginLayout.setVisibility(View.VISIBLE);
            } else {
                zoomScrollView.setHeaderViewSize(DimenUtils.getScreenWidth(),
                        DimenUtils.dpToPx(140.0F) + DimenUtils.getStatusBarHeight());

                loginLayout.setVisibility(View.GONE);
                noLoginLayout.setVisibility(View.VISIBLE);
                // When logged out, each refresh also stores true under m_tab_invite_dialog in the
                // multi-process default preferences.
                PrefsHelper.putDefaultBooleanMultiProcess("m_tab_invite_dialog", true);
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == AppResources.Id.user_setting) {
            Intent i = new Intent(mContext, MoreSettingsActivity.class);
            // NEW_TASK lets the start succeed even when mContext is not an Activity.
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ToastUtils.startActivitySafely(mContext, i);
        } else if (id == AppResources.Id.user_feedback) {
            // Feedback, favourites and messages open wkapp URIs limited to this package by
            // setPackage, so only this app's components can resolve them.
            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("wkapp://feedback"));
            i.setPackage(mContext.getPackageName());
            ToastUtils.startActivitySafely(mContext, i);
            FeedReporter.reportFeedback();
        } else if (id == AppResources.Id.user_follow) {
            openLinkOrLogin(FeedRequestUtils.getFocusListUrl(), "mineatte");
            FeedReporter.reportWithSource("ClickMyFollow", "mine");
        } else if (id == AppResources.Id.user_like) {
            // When core is disabled, the favourites entry starts login with source minefav
            // instead; openLinkOrLogin applies the same rule to follows.
            if (!FeedRequestUtils.isCoreEnabled()) {
                this.launchFromSource("minefav");
            } else {
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("wkapp://fav"));
                i.setPackage(mContext.getPackageName());
                ToastUtils.startActivitySafely(mContext, i);
            }
        } else if (id == AppResources.Id.no_login_img || id == AppResources.Id.no_login_tv) {
            this.launchFromSource("mine");
        } else if (id == AppResources.Id.user_notification) {
            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("wkapp://message"));
            i.setPackage(mContext.getPackageName());
            ToastUtils.startActivitySafely(mContext, i);

            HashMap<String, String> values = new HashMap<>();
            // The reported count is the stored MESSAGE COUNT value, or 0 if absent.
            values.put("count", String.valueOf(PrefsUtils.getIntFrom("MESSAGE", "COUNT", 0)));
            FeedReporter.reportEvent("ClickNotify", "", values, true);
        } else if (id == AppResources.Id.user_wksim_layout) {
            FeedReporter.reportAction("ClickWnk");
            // ClickWnk is reported even when the URL is empty and nothing opens.
            String url = SimCardConfig.getSimUrl();
            if (!TextUtils.isEmpty(url)) {
                Bundle extra = new Bundle();
                extra.putString("from", "href");
                extra.putBoolean("showoptionmenu", false);
                ChannelUtil.openUrl(url, extra);
            }
        }
    }

    @Override
    public void onStatusChanged(int status) {
        // Only status 0 is handled; other values are ignored.
        switch (status) {
            case 0:
                refreshUserState();
                break;
        }
    }

    /**
     * Public entry: when core is disabled it starts login tagged with fromSource. Otherwise it
     * opens uri through ChannelUtil with the same extras as the wksim entry, and does nothing for
     * an empty uri.
     */
    public void openLinkOrLogin(String uri, String fromSource) {
        if (!FeedRequestUtils.isCoreEnabled()) {
            launchFromSource(fromSource);
        } else {
            if (!TextUtils.isEmpty(uri)) {
                Bundle extra = new Bundle();
                extra.putString("from", "href");
                extra.putBoolean("showoptionmenu", false);
                ChannelUtil.openUrl(uri, extra);
            }
        }
    }

    private void launchFromSource(String source) {
        Bundle extra = new Bundle();
        // The source is passed to ChannelUtil.startLogin as the fromSource extra.
        extra.putString("fromSource", source);
        ChannelUtil.startLogin(mContext, extra);
    }

    /**
     * Missing strings default to empty rather than null, so with a positive count the message bar
     * shows empty text and passes an empty avatar URL.
     */
    private void loadUnreadMessages() {
        updateMessageBadge(PrefsUtils.getIntFrom("MESSAGE", "COUNT", 0),
                PrefsUtils.getStringFrom("MESSAGE", "SHOWMSG", ""),
                PrefsUtils.getStringFrom("MESSAGE", "HEADIMG", ""));
    }

    /**
     * Counts below 1, including negatives, hide the badge and both parts of the message bar. Above
     * 99 the badge reads 99+; for example, 150 shows 99+ and 7 shows 7.
     */
    private void updateMessageBadge(int count, String msg, String headUrl) {
        if (count < 1) {
            badgeView.setVisibility(View.GONE);
            messageBar.setMessage(null, null);
        } else {
            badgeView.setVisibility(View.VISIBLE);
            if (count <= 99) {
                badgeView.setText(String.valueOf(count));
            } else {
                badgeView.setText("99+");
            }
            messageBar.setMessage(msg, headUrl);
            // A positive msg_time triggers one NotificationShow report and is then reset to 0, so
            // later updates do not report again until it is set anew.
            if (PrefsUtils.getLongFrom("MESSAGE", "msg_time", 0L) > 0L) {
                HashMap<String, String> values = new HashMap<>();
                values.put("count", String.valueOf(count));
                FeedReporter.reportEvent("NotificationShow", "notify", values, true);
                PrefsUtils.putLongTo("MESSAGE", "msg_time", 0L);
            }
        }
    }

    private BroadcastReceiver messageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Missing extras give count 0, which hides the badge, and null strings, which hide the
            // text and avatar.
            if (intent != null) {
                int count = intent.getIntExtra("COUNT", 0);
                String msg = intent.getStringExtra("SHOWMSG");
                String headUrl = intent.getStringExtra("HEADIMG");
                updateMessageBadge(count, msg, headUrl);
            }
        }
    };
}
