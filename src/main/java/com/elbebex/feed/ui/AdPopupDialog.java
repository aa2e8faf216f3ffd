package com.elbebex.feed.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.elbebex.feed.core.channel.FeedEventReporter;
import com.elbebex.feed.core.model.AdEvent;
import com.elbebex.feed.core.model.PopAdModel;

import java.util.List;

/**
 * The home tab's ad popup: the ad picture with a close button. Showing it fires the ad's
 * type-2 (show) urls, a tap its type-3 (click) urls.
 */
public class AdPopupDialog extends Dialog {

    private PopAdModel model;

    public AdPopupDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public void show(PopAdModel ad) {
        model = ad;
        FrameLayout root = new FrameLayout(getContext());
        ImageView imageView = new ImageView(getContext());
        imageView.setAdjustViewBounds(true);
        imageView.setImageBitmap(ad.getBitmap());
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fire(3);
                dismiss();
            }
        });
        root.addView(imageView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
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
        fire(2);
    }

    private void fire(int type) {
        List<AdEvent> events = model != null ? model.getEvents(type) : null;
        if (events == null) {
            return;
        }
        for (AdEvent e : events) {
            FeedEventReporter.getInstance().onEvent(e.getUrl());
        }
    }
}
