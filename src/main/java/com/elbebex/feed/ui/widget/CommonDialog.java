/*
 * Builds dialogs on one shared layout: a content frame above a button bar with a negative button,
 * a positive button and dividers. The constructor inflates that layout and installs it with the
 * base setContentView. Callers and subclasses therefore supply content through setDialogContent or
 * setDialogContentWithPadding, while the standard setContentView overloads are redirected or
 * throw. The dialog starts non-cancelable and untitled, and on large screens onCreate may narrow
 * the window. The negative-button setter keeps the divider visibility in step with which buttons
 * are shown.
 */
package com.elbebex.feed.ui.widget;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;

import com.elbebex.feed.FeedResources;
import com.elbebex.feed.core.util.DimenUtils;

public class CommonDialog extends Dialog {

    /**
     * Default content padding in pixels, read once from resources and applied by setDialogContent.
     */
    private final int dialogPadding;

    protected FrameLayout contentContainer;
    protected View rootView;
    protected View buttonBarDivider;
    protected View buttonDivider;
    protected Button negativeButton;
    protected Button positiveButton;

    /**
     * Used by the negative button when the caller passes no listener, so a bare label still closes
     * the dialog.
     */
    protected DialogInterface.OnClickListener defaultCancelListener = new DialogInterface.OnClickListener() {
        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
        }
    };

    public CommonDialog(Context context, int defaultStyle) {
        super(context, defaultStyle);

        this.dialogPadding = (int) this.getContext().getResources()
                .getDimension(FeedResources.Dimen.feed_global_dialog_padding);
        // Runs from the constructor, before onCreate, so every view field is set before any setter
        // can be called.
        initViews(context);
    }

    @SuppressLint("InflateParams")
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    protected void initViews(Context context) {
        setCancelable(false);
        // Requested before the content view is installed, since the platform accepts window
        // features only until content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        rootView = LayoutInflater.from(context).inflate(FeedResources.LayoutIds.feed_dialog_common, null);
        contentContainer = (FrameLayout) rootView
                .findViewById(FeedResources.ViewIds.content_container);
        buttonBarDivider = rootView.findViewById(FeedResources.ViewIds.button_bar_divider);
        buttonDivider = rootView.findViewById(FeedResources.ViewIds.button_divder);
        positiveButton = (Button) rootView.findViewById(FeedResources.ViewIds.positive_bt);
        negativeButton = (Button) rootView.findViewById(FeedResources.ViewIds.negative_bt);
        // Calls the base implementation directly because this class's own setContentView overloads
        // never install a view.
        super.setContentView(rootView);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // targetWidth is the pixel value DimenUtils.dpToPx gives for 360, and the window takes it
        // only when it is narrower than the screen. For example, a 720px target on a 1200px screen
        // is applied, while on a 600px screen the default width stays.
        if (DimenUtils.isLargeScreen()) {
            int targetWidth = DimenUtils.dpToPx(360.0F);
            int screenWidth = DimenUtils.getScreenWidth();
            if (targetWidth < screenWidth) {
                WindowManager.LayoutParams params = getWindow().getAttributes();
                params.width = targetWidth;
                getWindow().setAttributes(params);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The dialog is non-cancelable, so the base handler does not close it; the explicit
        // dismiss makes Back close it anyway.
        super.onBackPressed();
        dismiss();
    }

    public void setDialogContent(View view) {
        setDialogContentWithPadding(view, dialogPadding);
    }

    public void setDialogContentWithPadding(View view, int padding) {
        // Clearing first keeps exactly one content child, so calling this again replaces the view
        // rather than stacking another.
        contentContainer.removeAllViews();

        contentContainer.setPadding(padding, padding, padding, padding);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        contentContainer.addView(view, params);
    }

    @Override
    public void setContentView(int resId) {
        setDialogContent(null);
    }

    @Override
    public void setContentView(View v) {
        setContentView(null, null);
    }

    @Override
    public void setContentView(View v, ViewGroup.LayoutParams params) {
        // Always throws, which also covers the one-argument View overload that delegates here.
        throw new Error("Dialog: User setContent (View view) instead!");
    }

    public void setNegativeButton(int resId, OnClickListener listener) {
        setNegativeButton(getContext().getString(resId), listener);
    }

    /**
     * An empty or null label hides the negative button together with the divider between buttons.
     * Otherwise the label is set, and a click calls the given listener with which set to 0, or
     * dismisses through defaultCancelListener when the listener is null.
     */
    public void setNegativeButton(String text, final OnClickListener listener) {
        if (!TextUtils.isEmpty(text)) {
            negativeButton.setText(text);
            negativeButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onClick(CommonDialog.this, 0);
                    } else {
                        defaultCancelListener.onClick(CommonDialog.this, 0);
                    }
                }
            });
            negativeButton.setVisibility(View.VISIBLE);
            // The divider between the two buttons is shown only when both buttons are visible.
            if (positiveButton.getVisibility() == View.VISIBLE) {
                buttonDivider.setVisibility(View.VISIBLE);
            }
        } else {
            negativeButton.setVisibility(View.GONE);
            buttonDivider.setVisibility(View.GONE);
        }

        // The divider above the button bar follows whether any button is showing, so hiding both
        // buttons hides it too.
        if (positiveButton.getVisibility() == View.VISIBLE
                || negativeButton.getVisibility() == View.VISIBLE) {
            buttonBarDivider.setVisibility(View.VISIBLE);
        } else {
            buttonBarDivider.setVisibility(View.GONE);
        }
    }

}
