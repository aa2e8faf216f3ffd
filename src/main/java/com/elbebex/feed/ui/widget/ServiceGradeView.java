/*
 * Displays a service rating as a row of small stars, followed by a one-line tip text on screens at
 * least 720 pixels wide. The width check runs once in the constructor, so a later change in screen
 * width does not add or remove the tip.
 */
package com.elbebex.feed.ui.widget;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elbebex.feed.FeedResources;
import com.elbebex.feed.core.layout.DimenCache;

public class ServiceGradeView extends LinearLayout {

    private WkFeedStarSmallViewGroup starView;

    private Context context;

    public ServiceGradeView(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    private void initViews() {
        starView = new WkFeedStarSmallViewGroup(context);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER_VERTICAL;
        addView(starView, params);

        // Uses the physical pixel width, not dp. Example: a 1080-pixel-wide screen gets the tip, a
        // 480-pixel one does not.
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int screenW = dm.widthPixels;
        if (screenW >= 720) {
            TextView gradeTextView = new TextView(context);
            gradeTextView.setText(FeedResources.StringRes.feed_service_grade_tip);
            gradeTextView.setTextColor(getResources().getColor(FeedResources.ColorAndDrawableIds.feed_service_grade_tip));
            gradeTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimenCache.getDimension(context,
                    FeedResources.Dimen.feed_text_size_service));
            gradeTextView.setMaxLines(1);
            params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER_VERTICAL;
            params.leftMargin = DimenCache.getDimensionInt(context, FeedResources.Dimen.feed_margin_service_star_left);
            addView(gradeTextView, params);
        }
    }

    /**
     * The score string is passed unchanged to the star view, which alone decides how it is parsed.
     */
    public void setScore(String score) {
        starView.setScore(score);
    }

}
