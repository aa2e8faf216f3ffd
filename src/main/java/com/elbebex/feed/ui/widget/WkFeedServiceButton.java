/*
 * Service entry button made of a centered row, which holds an optional tag and a one-line title,
 * plus a thin vertical divider at the left edge. bindModel stores the FeedGroup, writes its
 * getUrl() value as the title, colors the title by the group's selected flag, shows the first
 * entry of getItems() in the tag and toggles the divider. setGradeTip later flips the selected
 * flag on the stored group and recolors the title to match. It therefore needs bindModel to have
 * run with a non-null group first.
 */
package com.elbebex.feed.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elbebex.feed.FeedResources;
import com.elbebex.feed.core.layout.DimenCache;
import com.elbebex.feed.core.model.FeedGroup;
import com.elbebex.feed.core.model.FeedImageInfo;

import java.util.List;

public class WkFeedServiceButton extends FrameLayout {
    /**
     * Holds the last group passed to bindModel. It stays null until then, and a null argument
     * leaves it unchanged.
     */
    private FeedGroup model;
    private WkFeedTagTextView newTag;
    private TextView titleText;
    private View divider;

    public WkFeedServiceButton(Context context) {
        super(context);
        initViews();
    }

    public WkFeedServiceButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public WkFeedServiceButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        // The minimum height comes from a dimension resource, and the content row is centered
        // within it.
        setMinimumHeight(DimenCache.getDimensionInt(getContext(), FeedResources.Dimen.feed_height_service_btn));
        LinearLayout content = new LinearLayout(getContext());
        content.setOrientation(LinearLayout.HORIZONTAL);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER;
        addView(content, lp);

        // The tag starts hidden and is shown only by bindModel when the group has at least one
        // item.
        newTag = new WkFeedTagTextView(getContext());
        newTag.setVisibility(GONE);
        LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        llp.gravity = Gravity.CENTER_VERTICAL;
        llp.rightMargin = DimenCache.getDimensionInt(getContext(), FeedResources.Dimen.feed_margin_service_new_tag);
        content.addView(newTag, llp);

        titleText = new TextView(getContext());
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimenCache.getDimension(getContext(), FeedResources.Dimen.feed_text_size_service_btn));
        titleText.setTextColor(getResources().getColor(FeedResources.ColorAndDrawableIds.feed_service_btn_text_color));
        titleText.setMaxLines(1);
        titleText.setGravity(Gravity.CENTER);
        llp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        llp.gravity = Gravity.CENTER_VERTICAL;
        content.addView(titleText, llp);

        divider = new View(getContext());
        divider.setBackgroundColor(getResources().getColor(FeedResources.ColorAndDrawableIds.feed_service_line));
        // The divider is 1 px wide. With only vertical gravity set, it sits at the FrameLayout's
        // left edge.
        lp = new FrameLayout.LayoutParams(1, DimenCache.getDimensionInt(getContext(), FeedResources.Dimen.feed_height_service_new_divider));
        lp.gravity = Gravity.CENTER_VERTICAL;
        addView(divider, lp);
    }


    public void setDataToView(FeedGroup model) {
        // 默认显示分割线
        bindModel(model, true);
    }

    public void bindModel(FeedGroup model, boolean isShowDivider) {
        // A null model is ignored, so the previous title, colors, tag and divider stay on screen.
        if (model != null) {
            this.model = model;

            titleText.setText(model.getUrl());

            // setGradeTip chooses between the same two colors, so a selected title looks the same
            // whether the state came from the model or from a later tip toggle.
            if (model.isSelected()) {
                titleText.setTextColor(getResources().getColor(FeedResources.ColorAndDrawableIds.feed_service_grade_tip));
            } else {
                titleText.setTextColor(getResources().getColor(FeedResources.ColorAndDrawableIds.feed_service_title));
            }

            List<FeedImageInfo> newTags = model.getItems();
            if (null != newTags && newTags.size() > 0) {
                if (newTag.getVisibility() != VISIBLE) {
                    newTag.setVisibility(VISIBLE);
                }
                // Only the first item is shown; any further items are not displayed.
                newTag.setModel(newTags.get(0));
            } else {
                if (newTag.getVisibility() != GONE) {
                    newTag.setVisibility(GONE);
                }
            }

            if (isShowDivider) {  // “分割线”的显示控制
                if (divider.getVisibility() != VISIBLE) {
                    divider.setVisibility(VISIBLE);
                }
            } else {
                if (divider.getVisibility() != GONE) {
                    divider.setVisibility(GONE);
                }
            }
        }
    }

    public FeedGroup getModel() {
        return model;
    }

    /**
     * 显示或关闭点赞tip
     *
     * @param selectedFlag true打开，false关闭
     */
    public void setGradeTip(boolean selectedFlag) {
        // This writes directly to the stored model, so any other holder of the same FeedGroup sees
        // the change. It requires that bindModel has already stored a non-null group.
        model.setSelected(selectedFlag);
        if (selectedFlag) {
            titleText.setTextColor(getResources().getColor(FeedResources.ColorAndDrawableIds.feed_service_grade_tip));
        } else {
            titleText.setTextColor(getResources().getColor(FeedResources.ColorAndDrawableIds.feed_service_title));
        }
    }
}
