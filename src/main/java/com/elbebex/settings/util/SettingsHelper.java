/*
 * Static helpers for the settings screens: clipboard copy with a result toast, device identifiers
 * read from the core init helper, keyboard hiding, and opening a URL in the app's own browser
 * activity.
 */
package com.elbebex.settings.util;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.belvodor.app.AppInfo;
import com.belvodor.util.ToastUtils;
import com.elbebex.core.CoreApplication;

public class SettingsHelper {

    /**
     * Null or empty text shows a no-content toast and leaves the clipboard alone; otherwise the
     * text becomes the plain-text primary clip, using the application context, and a success toast
     * follows.
     */
    public static void copyToClipboard(String text) {
        if (TextUtils.isEmpty(text)) {
            ToastUtils.showToast(AppInfo.getAppContext(), "没有内容");
        } else {
            ClipboardManager cm = (ClipboardManager) AppInfo.getAppContext()
                    .getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("text", text);
            cm.setPrimaryClip(clip);
            ToastUtils.showToast(AppInfo.getAppContext(), "复制成功");
        }
    }

    public static String getDhid(Context context) {
        return CoreApplication.getInitHelper().getDhid();
    }

    public static String getUhid(Context context) {
        return CoreApplication.getInitHelper().getUhid();
    }

    public static String getImei(Context context) {
        return CoreApplication.getInitHelper().getImei();
    }

    public static void hideKeyboard(View view) {

        if (view == null) {
            return;
        }

        // When the view belongs to an Activity, the activity's focused view replaces it, so the
        // keyboard is hidden for whatever holds focus; with nothing focused, nothing happens.
        Context context = view.getContext();
        if (context != null && context instanceof Activity) {
            view = ((Activity)context).getCurrentFocus();
        }

        if (view != null) {
            view.clearFocus();
            InputMethodManager imm = (InputMethodManager) view.getContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public static void openBrowser(Context context, String url, boolean showShare) {
        // The custom action is limited to this package, showShare travels as the showoptionmenu
        // extra, and startActivitySafely does the launch.
        Intent it = new Intent("wifi.intent.action.BROWSER");
        it.setPackage(context.getPackageName());
        it.putExtra("showoptionmenu", showShare);
        it.setData(Uri.parse(url));
        ToastUtils.startActivitySafely(context, it);
    }
}
