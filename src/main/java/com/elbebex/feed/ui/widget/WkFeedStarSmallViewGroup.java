/*
 * Shows a score as a row of five small stars plus a text label, inflated from a layout resource.
 * setScore parses the score string and turns it into full, half and gray stars on the first five
 * children of the star layout. It then writes the score divided by 100, followed by a string
 * resource, into the label.
 */
package com.elbebex.feed.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elbebex.feed.FeedResources;

public class WkFeedStarSmallViewGroup extends RelativeLayout {
    private View content;
    private TextView scoreText;

    public WkFeedStarSmallViewGroup(Context context) {
        this(context, null);
    }

    public WkFeedStarSmallViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        content = LayoutInflater.from(context).inflate(FeedResources.LayoutIds.feed_stars_small_layout, this);
        scoreText = (TextView) content.findViewById(FeedResources.ViewIds.small_text);
    }

    public void setScore(String s) {
        // If parsing fails the score stays 0, which gives five gray stars, gray text and a zero
        // value in the label.
        float score = 0;

        try {
            score = Float.parseFloat(s);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ViewGroup imageViewLayout = (ViewGroup) content.findViewById(FeedResources.ViewIds.small_star_image_layout);
        // Every 200 points is one full star, and any remainder adds one half star. Example: "730"
        // gives 3.65, so score1 is 3 and score2 is 1. Stars 1 to 3 are full, star 4 is half and
        // star 5 is gray.
        int score1 = (int) Math.floor(score / 200.0f);
        int score2 = (score / 200.0f) - score1 > 0 ? 1 : 0;

        // Expects the star layout to have at least five ImageView children.
        for (int i = 1; i < 6; i++) {
            if (score2 == 0) {
                if (i <= score1) {
                    ((ImageView) imageViewLayout.getChildAt(i - 1)).setImageResource(FeedResources.Drawable2.feed_small_star_selected);
                } else {
                    ((ImageView) imageViewLayout.getChildAt(i - 1)).setImageResource(FeedResources.Drawable2.feed_small_star_gray);
                }
            } else {
                //判断半个星星
                if (i <= score1) {
                    ((ImageView) imageViewLayout.getChildAt(i - 1)).setImageResource(FeedResources.Drawable2.feed_small_star_selected);
                } else if (i == score1 + 1) {
                    ((ImageView) imageViewLayout.getChildAt(i - 1)).setImageResource(FeedResources.Drawable2.feed_small_star_half);
                } else {
                    ((ImageView) imageViewLayout.getChildAt(i - 1)).setImageResource(FeedResources.Drawable2.feed_small_star_gray);
                }
            }
        }

        if (score != 0) {
            scoreText.setTextColor(getResources().getColor(FeedResources.ColorAndDrawableIds.feed_star_yellow_text));
        } else {
            scoreText.setTextColor(getResources().getColor(FeedResources.ColorAndDrawableIds.feed_star_gary_text));
        }

        String templateStar = getResources().getString(FeedResources.StringRes.feed_star_widget_socre);
        // The label uses a different scale than the stars: a score of 730 shows as 7.3 followed by
        // the template text.
        String socre = String.valueOf(Math.abs(score / 100.0f)) + templateStar;
        scoreText.setText(socre);
    }
}
