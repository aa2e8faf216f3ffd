/*
 * Feedback screen with a content field and a contact field, and a single submit action in the
 * options menu that stays disabled while the trimmed content is empty. A TextWatcher rebuilds the
 * menu on every edit. onOptionsItemSelected checks the network, empty content and a special
 * contact code, then hands the text to FeedbackTask on a thread pool. The task's callbacks only
 * post message codes to the handler, so the toasts and finishing the activity happen on the thread
 * that created the fragment. onDestroy drops any queued results.
 */
package com.elbebex.settings.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import belvodor.app.Fragment;
import belvodor.app.SimpleMenu;

import com.belvodor.app.AppInfo;
import com.belvodor.util.ConnectivityUtils;
import com.belvodor.util.ToastUtils;
import com.elbebex.feed.core.channel.ThreadPools;
import com.elbebex.feed.report.FeedReporter;
import com.elbebex.settings.AppResources;
import com.elbebex.settings.task.FeedbackTask;
import com.elbebex.settings.util.SettingsHelper;

public class FeedBackFragment extends Fragment implements View.OnClickListener {
    private TextView qqText;
    private EditText contentEdit;
    private EditText contactEdit;
    private View rootView;

    /**
     * Code 0 means the task failed and code 1 means it succeeded; other codes are ignored. Both
     * cases check isAdded first because getString needs an attached fragment, and they toast
     * through the application context.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0: {
                    if (isAdded()) {
                        ToastUtils.showToast(AppInfo.getAppContext(),
                                getString(AppResources.String.feedback_contact_no_net2));
                    }
                    break;
                }
                case 1: {
                    if (isAdded()) {
                        ToastUtils.showToast(AppInfo.getAppContext(),
                                getString(AppResources.String.str_feedback_succeed2));
                    }
                    // On success the host activity is closed, unless it is already gone or
                    // finishing.
                    if (getActivity() != null && !getActivity().isFinishing()) {
                        getActivity().finish();
                    }
                    break;
                }
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(AppResources.String.mine_item_feedback);
        // The menu starts disabled because no text exists yet; the watcher enables it later.
        updateSubmitMenu(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(AppResources.Layout.setting_fragment_feedback, container, false);
        contentEdit = (EditText) rootView.findViewById(AppResources.Id.content);
        contactEdit = (EditText) rootView.findViewById(AppResources.Id.contact);
        qqText = (TextView) rootView.findViewById(AppResources.Id.qq_tv);
        rootView.findViewById(AppResources.Id.copy_btn_qq).setOnClickListener(this);
        bindContentWatcher();
        return rootView;
    }

    private void bindContentWatcher() {
        contentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Whitespace-only input counts as empty, so typing spaces keeps submit disabled.
                // The check reads the field itself rather than s.
                if (contentEdit.getText().toString().trim().length() == 0) {
                    updateSubmitMenu(false);
                } else {
                    updateSubmitMenu(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Each call rebuilds the whole menu with one item, id 0x3e9 in group 101, and passes it to
     * setMenu. The literal title given to add is replaced by the str_feedback_submit resource,
     * drawn black when enabled and grey (0xff888888) when disabled.
     */
    private void updateSubmitMenu(boolean enabled) {
        final SimpleMenu menuBuilder = new SimpleMenu(mContext);
        MenuItem item = menuBuilder.add(101, 0x3e9, 0, "发送");
        item.setEnabled(enabled);
        item.setTitle(enabled ? buildColoredText(getResources().getString(AppResources.String.str_feedback_submit), 0xff000000) :
                buildColoredText(getResources().getString(AppResources.String.str_feedback_submit), 0xff888888));
        setMenu(mMenuId, menuBuilder);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The network is checked first, for any item. When offline, a toast is shown and false is
        // returned without reaching the superclass.
        if (!ConnectivityUtils.isNetworkConnected(AppInfo.getAppContext())) {
            ToastUtils.showToast(mContext, getString(AppResources.String.feedback_contact_no_net));
        } else {
            // Only the submit id triggers validation; other items go straight to the superclass.
            if (item.getItemId() == 0x3e9) {
                if (contentEdit.getText().toString().trim().length() == 0) {
                    ToastUtils.showToast(mContext, getString(AppResources.String.feedback_contact_no_input));
                } else {
                    // A contact equal to the fixed code 20150108 opens DebugPreferenceActivity
                    // instead of sending. This runs after the empty check, so the content must
                    // also be non-blank.
                    if (isDebugCode()) {
                        switchToDevMode();
                        return false;
                    }
                    submitFeedback();
                }
            }
            return super.onOptionsItemSelected(item);
        }
        return false;
    }

    private void switchToDevMode() {
        ToastUtils.showToast(AppInfo.getAppContext(), "切换到开发模式");
        getActivity().startActivity(new Intent(getActivity(), DebugPreferenceActivity.class));
    }

    private boolean isDebugCode() {
        if ("20150108".equals(contactEdit.getText().toString().trim())) {
            return true;
        }
        return false;
    }

    /**
     * Reports the send, trims both fields, then removes every space character from the content
     * (tabs and newlines stay, since the pattern is a single space). For example, " a b " becomes
     * "ab". The contact keeps its inner spaces.
     */
    private void submitFeedback() {
        FeedReporter.reportFeedbackSend();
        String content = contentEdit.getText().toString().trim();
        String contact = contactEdit.getText().toString().trim();
        content = content.replaceAll(" ", "");
        final String contentF = content;
        final String contactF = contact;

        // The callbacks may arrive off the UI thread, so they only post to the handler instead of
        // touching views.
        ThreadPools.executeRequest(new FeedbackTask(contentF, contactF, new FeedbackTask.FeedbackCallback() {
            @Override
            public void onSuccess() {
                handler.sendEmptyMessage(1);
            }

            @Override
            public void onFailure() {
                handler.sendEmptyMessage(0);
            }
        }));
    }

    @Override
    public void onStop() {
        super.onStop();
        // Keeps the soft keyboard from staying open after the fragment stops.
        SettingsHelper.hideKeyboard(contentEdit);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        FeedReporter.reportFeedbackExit();
        // Drops result messages already queued, so a pending success no longer toasts or finishes
        // the activity.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * The span covers the whole text. A color of 0 returns the text unstyled; for example,
     * 0xff000000 gives opaque black.
     */
    private SpannableStringBuilder buildColoredText(CharSequence text, int color) {
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder(text);
        if (color != 0) {
            ForegroundColorSpan span = new ForegroundColorSpan(color);
            stringBuilder.setSpan(span, 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return stringBuilder;
    }

    @Override
    public void onClick(View v) {
        // Copies the str_feedback_qq resource, not the text qqText displays; qqText only has to be
        // non-null, meaning the layout was inflated.
        if (v.getId() == AppResources.Id.copy_btn_qq && qqText != null) {
            SettingsHelper.copyToClipboard(getResources().getString(
                    AppResources.String.str_feedback_qq));
        }
    }
}
