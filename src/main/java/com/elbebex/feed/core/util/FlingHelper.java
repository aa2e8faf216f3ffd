/*
 * Predicts fling distance and duration from a starting velocity using a spline deceleration model.
 * It uses scroll friction and screen density, read once from the application context when the
 * class loads.
 */
package com.elbebex.feed.core.util;

import android.content.Context;
import android.view.ViewConfiguration;

public class FlingHelper {

    private static Context context = com.belvodor.app.AppInfo.getAppContext();
    private static int touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    private static int maxFlingVelocity = ViewConfiguration.get(context).getScaledMaximumFlingVelocity();
    private static int minFlingVelocity = ViewConfiguration.get(context).getScaledMinimumFlingVelocity();

    private static float dpi = context.getResources().getDisplayMetrics().density * 160;
    // gravity in inches per second squared, scaled to pixels
    private static float physicalDeceleration = 386.0878f * dpi * 0.84f;

    private static float scrollFriction =  ViewConfiguration.getScrollFriction();

    /**
     * A constant near 2.358, shared by the distance and duration formulas.
     */
    private static float decelerationRate = (float) (Math.log(0.78) / Math.log(0.9));

    public static double getSplineDeceleration(int velocity) {
        // Returns the natural log of 0.35 times the speed, divided by friction times deceleration.
        // The sign of velocity is ignored, and zero velocity gives negative infinity.
        return Math.log(0.35f * Math.abs(velocity) / (scrollFriction * physicalDeceleration));
    }

    public static double getSplineFlingDistance(int velocity) {
        final double l = getSplineDeceleration(velocity);
        final double decelMinusOne = decelerationRate - 1.0;
        // Zero velocity puts exp at negative infinity, so both the distance and the duration come
        // out as 0.
        return scrollFriction * physicalDeceleration * Math.exp(decelerationRate / decelMinusOne * l);
    }

    public static int getSplineFlingDuration(int velocity) {
        final double l = getSplineDeceleration(velocity);
        final double decelMinusOne = decelerationRate - 1.0;
        // The duration is in milliseconds.
        return (int) (1000.0 * Math.exp(l / decelMinusOne));
    }

}
