/*
 * Frame layout that keeps a fixed aspect ratio: its height is the width it is offered divided by a
 * ratio read from the scaleRadio attribute. Children are measured with exactly that height.
 */
package com.belvodor.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.belvodor.resource.Resources2;

public class FixScaleLayout extends FrameLayout {

    private float scaleRatio = 9.0f / 16;

    public FixScaleLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray a = context.obtainStyledAttributes(attrs,
                Resources2.Styleable.FixScaleLayout,
                defStyle, 0);
        // With the attribute absent the ratio is 1, giving a square; both constructors reach this
        // line, so the 9/16 field default is always overwritten.
        scaleRatio = a.getFloat(Resources2.Styleable.FixScaleLayout_scaleRadio, 1);
        a.recycle();
    }

    public FixScaleLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super measures once, then the children are measured again with the exact derived height
        // and the layout's own size is overridden. Example: width 900 with ratio 0.5625 gives
        // height 1600.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthSize = resolveSpecSize(widthMeasureSpec);
        int heightSize = (int) (widthSize / scaleRatio);
        measureChildren(widthMeasureSpec,
                MeasureSpec.makeMeasureSpec(heightSize, MeasureSpec.EXACTLY));
        setMeasuredDimension(widthSize, heightSize);
    }

    /**
     * EXACTLY and AT_MOST both take the offered size; UNSPECIFIED yields 0, so the layout then
     * measures as 0 by 0.
     */
    private int resolveSpecSize(int widthMeasureSpec) {
        int specSize;
        int specMode = MeasureSpec.getMode(widthMeasureSpec);
        int childSize = MeasureSpec.getSize(widthMeasureSpec);
        switch (specMode) {
            case MeasureSpec.EXACTLY:
            case MeasureSpec.AT_MOST:
                specSize = childSize;
                break;
            case MeasureSpec.UNSPECIFIED:
            default:
                specSize = 0;
                break;
        }

        return specSize;
    }
}
