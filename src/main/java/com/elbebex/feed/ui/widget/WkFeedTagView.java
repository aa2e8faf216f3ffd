/*
 * Renders a tag row for a feed item: an optional icon followed by text, with a press highlight
 * behind it and an optional link. setDataToView binds a FeedImageInfo, loads the icon only when
 * there is an icon URL, and makes the view clickable only when ApkUtils accepts its URL. Touch
 * events show the highlight while pressed, and a click opens the URL and reports a "buyad"
 * analytics event. onTouchEvent and onClick read the model without a null check, so setDataToView
 * must run before the view receives input.
 */
package com.elbebex.feed.ui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.elbebex.feed.FeedResources;
import com.elbebex.feed.core.layout.ApkUtils;
import com.elbebex.feed.core.layout.DimenCache;
import com.elbebex.feed.core.model.FeedImageInfo;
import com.elbebex.feed.core.report.AnalyticsReporter;
import com.elbebex.feed.ui.FeedThemeManager;

import java.util.HashMap;

import org.json.JSONObject;

public class WkFeedTagView extends RelativeLayout implements View.OnClickListener {

    private LinearLayout tagContainer;

    private WkImageView tagIcon;

    private WkFeedTagTextView tagText;

    private FeedImageInfo model;

    private View pressHighlight;

    public WkFeedTagView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context, false);
    }

    public WkFeedTagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context, false);
    }

    public WkFeedTagView(Context context, boolean needPadding) {
        super(context);
        initViews(context, needPadding);
    }

    private void initViews(Context context, boolean needPadding) {

        // Extra top and bottom padding applies only to views built in code with needPadding true;
        // inflated views get none.
        if (needPadding) {
            int paddingInt = DimenCache.getDimensionInt(context,
                    FeedResources.Dimen.feed_padding_info_tag_top_bottom);

            setPadding(0,
                    paddingInt,
                    0,
                    DimenCache.getDimensionInt(context,
                            FeedResources.Dimen.feed_padding_info_tag_top_bottom));
        }

        // Added before the container, so RelativeLayout draws it underneath the icon and text.
        pressHighlight = new View(context);
        pressHighlight.setVisibility(GONE);
        addView(pressHighlight);

        tagContainer = new LinearLayout(context);
        // The id must be set here, because the highlight's alignment rules below refer to it.
        tagContainer.setId(FeedResources.ViewIds.feed_item_tag);
        tagContainer.setOrientation(LinearLayout.HORIZONTAL);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                DimenCache.getDimensionInt(context,
                        FeedResources.Dimen.feed_size_tag_icon));
        addView(tagContainer, params);

        // the highlight spans exactly the width of the tag container
        params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                DimenCache.getDimensionInt(context, FeedResources.Dimen.feed_size_tag_icon));
        params.addRule(ALIGN_LEFT, tagContainer.getId());
        params.addRule(ALIGN_RIGHT, tagContainer.getId());
        pressHighlight.setLayoutParams(params);

        // Hidden until setDataToView finds an icon URL.
        tagIcon = new WkImageView(context);
        tagIcon.setVisibility(GONE);
        LinearLayout.LayoutParams pa = new LinearLayout.LayoutParams(DimenCache
                .getDimensionInt(context, FeedResources.Dimen.feed_size_tag_icon),
                DimenCache.getDimensionInt(context,
                        FeedResources.Dimen.feed_size_tag_icon));
        pa.gravity = Gravity.CENTER_VERTICAL;
        tagContainer.addView(tagIcon, pa);

        tagText = new WkFeedTagTextView(context);

        LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        p.gravity = Gravity.CENTER_VERTICAL;
        tagContainer.addView(tagText, p);
    }

    public void setDataToView(FeedImageInfo imageInfo) {
        model = imageInfo;
        tagText.setModel(model);
        // A view may be reused for another item, so any highlight left from an earlier press is
        // cleared.
        if (pressHighlight.getVisibility() != View.GONE) {
            pressHighlight.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(imageInfo.getIconUrl())) {
            if (tagIcon.getVisibility() != View.VISIBLE) {
                tagIcon.setVisibility(View.VISIBLE);
            }
            // Clearing the drawable also resets WkImageView's load state. The icon is therefore
            // requested again even when the URL matches the previous one, and the old icon does
            // not show while the new one loads.
            tagIcon.setImageDrawable(null);

            // Requested at the tag icon size in both dimensions, matching the icon's layout
            // params.
            tagIcon.loadImage(imageInfo.getIconUrl(),
                    DimenCache.getDimensionInt(getContext(),
                            FeedResources.Dimen.feed_size_tag_icon),
                    DimenCache.getDimensionInt(getContext(),
                            FeedResources.Dimen.feed_size_tag_icon));
        } else {
            if (tagIcon.getVisibility() != View.GONE) {
                tagIcon.setVisibility(View.GONE);
            }
        }

        // setOnClickListener makes the view clickable. The else branch removes the listener and
        // also turns clickability off explicitly, so touches on unsupported URLs produce no
        // clicks.
        if (ApkUtils.isWkbUrl(model.getUrl())) {
            setOnClickListener(this);
        } else {
            setOnClickListener(null);
            setClickable(false);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        int eventAction = event.getAction();
        switch (eventAction) {
            // Down and move show the highlight with the theme's item background for the model's
            // style type; up, cancel and every other action hide it. Both branches act only when
            // the model has a URL.
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_DOWN: {
                if (!TextUtils.isEmpty(model.getUrl())) {
                    if (pressHighlight.getVisibility() != View.VISIBLE) {
                        pressHighlight.setVisibility(View.VISIBLE);
                    }
                    pressHighlight.setBackgroundResource(FeedThemeManager
                            .getInstance().getItemBgRes(model.getStyleType()));
                }
                break;
            }
            default: {
                if (!TextUtils.isEmpty(model.getUrl())) {
                    if (pressHighlight.getVisibility() != View.GONE) {
                        pressHighlight.setVisibility(View.GONE);
                    }
                }
                break;
            }
        }
        // The base handler still runs, and it turns a completed press into onClick when a listener
        // is set.
        return super.onTouchEvent(event);
    }

    @Override
    public void onClick(View v) {
        // Opens the tag URL, then reports the item's newsId, url and title as a JSON object string
        // under the "buyad" event.
        ApkUtils.openUrl(getContext(), model.getUrl());

        HashMap<String, String> params = new HashMap<String, String>();
        params.put("newsId", model.getNewsId());
        params.put("url", model.getUrl());
        params.put("title", model.getTitle());

        String str = new JSONObject(params).toString();

        AnalyticsReporter.getInstance().onEvent("buyad", str);
    }

}
