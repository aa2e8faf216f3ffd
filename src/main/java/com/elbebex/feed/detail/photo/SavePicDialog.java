/*
 * Builds its whole view in code: a single white, centred, black-text TextView 50 dp high becomes
 * the content, and the window is pinned to the bottom edge at full width. Callers attach the save
 * action through setOnSaveClickListener. Closing the dialog after a save is left to that listener.
 */
package com.elbebex.feed.detail.photo;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.elbebex.feed.core.util.DimenUtils;

/**
 * The long-press menu of a gallery photo: one "save picture" row at the bottom of the screen. A
 * tap outside the row closes it.
 */
public class SavePicDialog extends Dialog {

    private TextView saveView;

    public SavePicDialog(Context context) {
        super(context);
        // Android requires window features to be requested before content is set, so this must
        // stay ahead of setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        saveView = new TextView(context);
        saveView.setText("保存图片");
        saveView.setTextSize(16);
        saveView.setTextColor(Color.BLACK);
        saveView.setBackgroundColor(Color.WHITE);
        saveView.setGravity(Gravity.CENTER);
        saveView.setHeight(DimenUtils.dpToPx(50.0F));
        setContentView(saveView);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            // A MATCH_PARENT width makes the row span the screen, and WRAP_CONTENT keeps the
            // window as tall as the 50 dp row.
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * Replaces any earlier listener, since a view holds only one click listener.
     */
    public void setOnSaveClickListener(View.OnClickListener listener) {
        saveView.setOnClickListener(listener);
    }
}
