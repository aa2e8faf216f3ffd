package com.elbebex.feed.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvodor.util.ToastUtils;
import com.elbebex.feed.core.layout.ApkUtils;
import com.elbebex.feed.core.model.PopWindow;
import com.elbebex.feed.core.report.AnalyticsReporter;

import org.json.JSONObject;

import java.util.HashMap;

/**
 * The home tab's news popup: the server's picture (type 2) or html page (type 1) with a close
 * button. A tap opens the deeplink when there is one, else the landing url.
 */
public class NewsPopupDialog extends Dialog {

    private PopWindow model;

    public NewsPopupDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public void show(PopWindow news) {
        model = news;
        FrameLayout root = new FrameLayout(getContext());
        View content;
        if (news.getType() == 1 && !TextUtils.isEmpty(news.getHtml())) {
            WebView webView = new WebView(getContext());
            webView.loadDataWithBaseURL(news.getUrl(), news.getHtml(), "text/html", "utf-8", null);
            content = webView;
        } else {
            ImageView imageView = new ImageView(getContext());
            imageView.setAdjustViewBounds(true);
            imageView.setImageBitmap(news.getBitmap());
            content = imageView;
        }
        content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openLanding();
            }
        });
        root.addView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        TextView close = new TextView(getContext());
        close.setText("\u00D7");
        close.setTextSize(22);
        close.setPadding(24, 8, 24, 8);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        root.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT));
        setContentView(root);
        show();

        HashMap<String, String> params = new HashMap<String, String>();
        params.put("id", String.valueOf(news.getId()));
        AnalyticsReporter.getInstance().onEvent("nfwdshow", new JSONObject(params).toString());
    }

    private void openLanding() {
        if (model == null) {
            return;
        }
        if (!TextUtils.isEmpty(model.getDeeplink())) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(model.getDeeplink()));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ToastUtils.startActivitySafely(getContext(), intent);
        } else if (!TextUtils.isEmpty(model.getLandingUrl())) {
            ApkUtils.openUrl(getContext(), model.getLandingUrl());
        }
        dismiss();
    }
}
