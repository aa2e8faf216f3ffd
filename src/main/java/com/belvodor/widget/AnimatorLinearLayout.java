/*
 * Exposes horizontal translation as a fraction of the view's own width through a getter and setter
 * pair, so a property animator can target fractionX. For example, width 400 and fraction 0.5 give
 * a translationX of 200.
 */
package com.belvodor.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class AnimatorLinearLayout extends LinearLayout {

    public AnimatorLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AnimatorLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public float getFractionX() {
        // Before layout the width is 0; returning 0 avoids dividing by zero.
        if (getWidth() == 0) return 0;
        return getTranslationX() / getWidth();
    }

    /**
     * With width 0 (not yet laid out), any fraction gives no translation.
     */
    public void setFractionX(float x) {
        setTranslationX(getWidth() * x);
    }
}
