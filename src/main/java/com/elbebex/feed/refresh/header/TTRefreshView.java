/*
 * Draws a pull-to-refresh header icon: a rounded outline, a box on the left beside the top three
 * rows, three short lines to its right and three full-width lines below. onSizeChanged derives
 * every dimension from the view size and rebuilds four animators, and onDraw then picks one of two
 * modes by autoPlay. In pull mode, setPercent drives drawProgress, which traces the box outline
 * and then each line in turn, while drawBorder traces the same fraction of the rounded outline. In
 * auto mode, each animator posts the next one 200 ms after reaching its end value, and the fourth
 * posts the first, so the box and the two line groups keep moving until stop is called.
 */
package com.elbebex.feed.refresh.header;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

public class TTRefreshView extends View {
    /**
     * Integer halves of the measured size, so an odd width of 101 gives 50; every shape is placed
     * relative to this point.
     */
    private int centerX;
    private int centerY;

    // 各种交互颜色
    private String progressColor = "#66000000";
    /**
     * Each colour string is parsed with Color.parseColor on every draw, so it must stay in a form
     * that method accepts.
     */
    private String borderColor = "#66000000";
    private String fillColor = "#D9D9D9";
    private String strokeColor = "#66000000";

    // 下拉动画/自动转圈动画/其他的进度百分比
    float percent = 0f;
    //边框宽度
    float borderWidth = 1.5f;
    //线条宽度
    float progressWidth = 3f;
    //高度,宽度
    float viewHeight;
    float viewWidth;
    //左侧方块宽度
    float leftInset;
    //线距
    float lineSpacing;
    //line长度
    float stepLength;
    /**
     * Half of leftMargin; it is the gap between the horizontal centre and the start of the three
     * short lines.
     */
    float halfLineWidth;
    //真实内容区域的长度
    float fullLength;
    //上下左右边距
    float leftMargin;
    float topMargin;
    float rightMargin;
    //边框圆角半径
    float cornerRadius;
    // 方框的总长度
    float totalLength;
    // 方框竖边的长度
    float verticalLength;
    // 左侧方块高度
    float barHeight;

    //是否自动播放动画
    private boolean autoPlay;

    /**
     * Offset of the box during auto play; across the four animation steps it goes right, down,
     * left and up around a square whose side is stepLength + leftMargin / 2.
     */
    private float translateX = 0;
    private float translateY = 0;
    /**
     * Shift of the left end of lines four to six; bottomOffset shifts their right end.
     */
    private float topOffset;
    private float pendingOffsetD = 0;
    /**
     * Vertical translation applied to lines one to three while looping; secondGroupOffset does the
     * same for lines four to six.
     */
    private float firstGroupOffset = 0;
    private float bottomOffset;
    private float pendingOffsetF = 0;
    private float secondGroupOffset = 0;
    /**
     * Shift of the right end of lines one to three; leftOffset shifts their left end.
     */
    private float rightOffset = 0;
    private float leftOffset;

    /**
     * One paint is shared by every draw method, so each sets its own style, width and colour
     * before drawing; fillPath and strokePath are rebuilt on each frame.
     */
    private Paint paint;
    private Path fillPath;
    private Path strokePath;

    /**
     * Built only in onSizeChanged, because their ranges depend on stepLength; they stay null until
     * the first layout.
     */
    private ValueAnimator stepOneAnimator;
    private ValueAnimator stepTwoAnimator;
    private ValueAnimator stepThreeAnimator;
    private ValueAnimator stepFourAnimator;



    /**
     * Each constructor only prepares the paint; all geometry and the animators wait for
     * onSizeChanged.
     */
    public TTRefreshView(Context context) {
        super(context);
        initPaint();
    }

    public TTRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public TTRefreshView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;

        // Margins are whole pixels because dpToPx truncates; at density 2 they are 8, 12 and 8,
        // and the examples below use a 100 by 72 view at that density.
        leftMargin = dpToPx(4);
        topMargin = dpToPx(6);
        rightMargin = dpToPx(4);
        // With the example figures this is 4, lineSpacing is (72 - 24) / 5 = 9.6 for six rows,
        // leftInset is 42, barHeight 19.2, stepLength 38 and fullLength 84.
        halfLineWidth = leftMargin / 2;

        // 画方框
        // 线距
        lineSpacing = (viewHeight - topMargin * 2) / 5;
        // 左侧方块宽度
        leftInset = viewWidth / 2 - leftMargin;
        // 左侧方块高度
        barHeight = lineSpacing * 2;
        // 边框圆角半径
        cornerRadius = dpToPx(5);
        // 画线
        stepLength = viewWidth / 2 - halfLineWidth - rightMargin;
        // 一条长线的长度
        fullLength = viewWidth - leftMargin - rightMargin;
        // 整个方框长度
        totalLength = leftInset * 2 + barHeight * 2 + stepLength * 3 + fullLength * 3;

        // The box outline's share of the pull, 2 * 42 + 2 * 19.2 = 122.4 in the example, which
        // puts totalLength at 122.4 + 3 * 38 + 3 * 84 = 488.4.
        verticalLength = leftInset * 2 + barHeight * 2;
        centerX = getMeasuredWidth() / 2;
        centerY = getMeasuredHeight() / 2;

        // Running animators are cancelled and offsets zeroed before new animators replace them, so
        // the new ones are not mixed with a cycle built for the old size.
        resetAnimators();
        initAnimators();
        // If auto play was turned on before the first layout, the animators did not exist yet, and
        // this is where the cycle actually begins.
        if (autoPlay) {
            if (stepOneAnimator != null) {
                stepOneAnimator.start();
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measuring is left entirely to View, so the size comes from the layout parameters and the
        // parent's spec.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // In auto mode the border must be drawn first, because drawLoadingFrame opens by restoring
        // the rotated canvas state that drawBorder saves.
        if (autoPlay) {
            // Forces the whole outline to show while looping, whatever the last pulled percent
            // was.
            percent = 1;
            drawBorder(canvas);
            drawLoadingFrame(canvas);
        } else {
            // The progress content is drawn before drawBorder rotates the canvas, so only the
            // outline is rotated.
            drawProgress(canvas);
            // 下拉的时候loading边框
            drawBorder(canvas);
        }

    }

    /**
     * 根据offset动态画出线条和方块的动画
     * @param canvas
     */
    private void drawLoadingFrame(Canvas canvas) {
        // Pops the rotation saved in drawBorder so lines and box are drawn in unrotated
        // coordinates.
        canvas.restore();
        Path path1 = new Path();
        // Lines one to three run from centerX + halfLineWidth to stepLength further right, on rows
        // zero to two; leftOffset and rightOffset stretch or shrink their ends.
        path1.moveTo(centerX + halfLineWidth + leftOffset, centerY - viewHeight / 2 + topMargin);
        path1.lineTo(centerX + halfLineWidth + stepLength + rightOffset, centerY - viewHeight / 2 + topMargin);
        Path path2 = new Path();
        path2.moveTo(centerX + halfLineWidth + leftOffset, centerY - viewHeight / 2 + topMargin + lineSpacing);
        path2.lineTo(centerX + halfLineWidth + stepLength + rightOffset, centerY - viewHeight / 2 + topMargin + lineSpacing);
        Path path3 = new Path();
        path3.moveTo(centerX + halfLineWidth + leftOffset, centerY - viewHeight / 2 + topMargin + lineSpacing * 2);
        path3.lineTo(centerX + halfLineWidth + stepLength + rightOffset, centerY - viewHeight / 2 + topMargin + lineSpacing * 2);
        canvas.save();
        // Each restore followed by save makes a group's translation replace the previous one
        // rather than add to it.
        canvas.translate(0, firstGroupOffset);
        drawBarPath(canvas, path1);
        drawBarPath(canvas, path2);
        drawBarPath(canvas, path3);


        Path path4 = new Path();
        // Lines four to six sit on rows three to five and span fullLength from the left margin,
        // with topOffset and bottomOffset moving their ends.
        path4.moveTo(centerX - viewWidth / 2 + leftMargin + topOffset, centerY - viewHeight / 2 + topMargin + lineSpacing * 2 + lineSpacing);
        path4.lineTo(centerX - viewWidth / 2 + leftMargin + fullLength + bottomOffset, centerY - viewHeight / 2 + topMargin + lineSpacing * 2 + lineSpacing);
        Path path5 = new Path();
        path5.moveTo(centerX - viewWidth / 2 + leftMargin + topOffset, centerY - viewHeight / 2 + topMargin + lineSpacing * 2 + lineSpacing * 2);
        path5.lineTo(centerX - viewWidth / 2 + leftMargin + fullLength + bottomOffset, centerY - viewHeight / 2 + topMargin + lineSpacing * 2 + lineSpacing * 2);
        Path path6 = new Path();
        path6.moveTo(centerX - viewWidth / 2 + leftMargin + topOffset, centerY - viewHeight / 2 + topMargin + lineSpacing * 2 + lineSpacing * 3);
        path6.lineTo(centerX - viewWidth / 2 + leftMargin + fullLength + bottomOffset, centerY - viewHeight / 2 + topMargin + lineSpacing * 2 + lineSpacing * 3);
        canvas.restore();
        canvas.save();
        canvas.translate(0, secondGroupOffset);
        drawBarPath(canvas, path4);
        drawBarPath(canvas, path5);
        drawBarPath(canvas, path6);

        // 画移动的方块
        Path dst1 = new Path();
        // The box runs horizontally from centerX back to the left margin, inset by half the border
        // width. Vertically it spans rows zero to two, padded by (progressWidth - borderWidth) /
        // 2, which is 0.75 px here. With a 1.5 px stroke this puts its outer edge at the outer
        // edge of the 3 px line strokes.
        dst1.addRect(centerX - viewWidth / 2 + leftMargin + leftInset - borderWidth / 2, centerY - viewHeight / 2 + topMargin - (progressWidth - borderWidth) / 2, centerX - viewWidth / 2 + leftMargin + borderWidth / 2, centerY - viewHeight / 2 + topMargin + barHeight + (progressWidth - borderWidth) / 2, Path.Direction.CW);
        // The same rectangle is measured twice: once for the fill and once for the outline stroke.
        PathMeasure pm = new PathMeasure(dst1, true);
        fillPath = new Path();
        fillPath.reset();
        fillPath.lineTo(0, 0);


        Path dst2 = new Path();
        dst2.addRect(centerX - viewWidth / 2 + leftMargin + leftInset - borderWidth / 2, centerY - viewHeight / 2 + topMargin - (progressWidth - borderWidth) / 2, centerX - viewWidth / 2 + leftMargin + borderWidth / 2, centerY - viewHeight / 2 + topMargin + barHeight + (progressWidth - borderWidth) / 2, Path.Direction.CW);
        PathMeasure pm1 = new PathMeasure(dst2, false);
        strokePath = new Path();
        strokePath.reset();
        strokePath.lineTo(0, 0);
        // The box is drawn under its own translation, set by whichever animator step is running.
        canvas.restore();
        canvas.save();
        canvas.translate(translateX, translateY);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor(fillColor));
        // Multiplying by 1 takes the whole outline, so while looping the box is always complete.
        pm.getSegment(0, pm.getLength() * 1, fillPath, true);
        canvas.drawPath(fillPath, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(borderWidth);
        paint.setColor(Color.parseColor(strokeColor));
        pm1.getSegment(0, pm1.getLength() * 1, strokePath, true);
        canvas.drawPath(strokePath, paint);

    }

    private void initAnimators() {
        // 4.划线
        stepFourAnimator = ObjectAnimator.ofFloat(stepLength + leftMargin / 2, 0);
        stepFourAnimator.setDuration(300);
        stepFourAnimator.setInterpolator(new DecelerateInterpolator());
        stepFourAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                topOffset = (float) animation.getAnimatedValue();
                // Moves the left end of lines one to three from 12 back to 54 in the example,
                // while topOffset returns lines four to six to the left margin.
                leftOffset = -(float) animation.getAnimatedValue();
                translateY = (float) animation.getAnimatedValue();
                translateX = 0;
                // The chain relies on the final update delivering exactly the end value; that
                // frame schedules step one again after 200 ms.
                if (translateY == 0) {
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Checked when the delayed task runs, so a stop in the 200 ms gap
                            // prevents the restart.
                            if (autoPlay) {
                                if (stepOneAnimator != null) {
                                    stepOneAnimator.start();
                                }
                            }
                        }
                    }, 200);
                }
                invalidate();
            }
        });

        // 3.划线
        stepThreeAnimator = ObjectAnimator.ofFloat(stepLength + leftMargin / 2, 0);
        stepThreeAnimator.setDuration(300);
        stepThreeAnimator.setInterpolator(new DecelerateInterpolator());
        stepThreeAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // 第二组线的偏移量
                secondGroupOffset = -(float) animation.getAnimatedValue() + progressWidth / 2;
                // Moves the left end of lines four to six from 12 to 54 in the example.
                // rightOffset = -v returns the right end of lines one to three to 92, and
                // firstGroupOffset brings that group back to its row.
                topOffset = -(float) animation.getAnimatedValue() + stepLength + leftMargin;
                firstGroupOffset = (float) animation.getAnimatedValue();
                rightOffset = -firstGroupOffset;

                // translateX shrinks from D to 0 while translateY is held at D, so the box stays
                // on the lower edge of its path.
                translateX = (float) animation.getAnimatedValue();
                translateY = stepLength + leftMargin / 2;

                if (translateX == 0) {
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (autoPlay) {
                                if (stepFourAnimator != null) {
                                    stepFourAnimator.start();
                                }
                            }
                        }
                    }, 200);
                }
                invalidate();
            }
        });

        // 2.划线
        stepTwoAnimator = ObjectAnimator.ofFloat(0, stepLength + leftMargin / 2);
        stepTwoAnimator.setDuration(300);
        stepTwoAnimator.setInterpolator(new DecelerateInterpolator());
        stepTwoAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // 画底部的线
                bottomOffset = (float) animation.getAnimatedValue() - stepLength - leftMargin / 2;
                // At the end value of 42 this is -46, pulling the right end of lines one to three
                // in to 46. Meanwhile bottomOffset returns to 0, so lines four to six reach 92
                // again.
                rightOffset = -((float) animation.getAnimatedValue() + leftMargin / 2);

                translateX = stepLength + leftMargin / 2;
                translateY = (float) animation.getAnimatedValue();
                if (translateY == stepLength + leftMargin / 2) {
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (autoPlay) {
                                if (stepThreeAnimator != null) {
                                    stepThreeAnimator.start();
                                }
                            }
                        }
                    }, 200);
                }
                invalidate();
            }
        });

        // 1.划线
        stepOneAnimator = ObjectAnimator.ofFloat(0, stepLength + leftMargin / 2);
        stepOneAnimator.setDuration(300);
        stepOneAnimator.setInterpolator(new DecelerateInterpolator());
        stepOneAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // 第二组线的偏移量
                secondGroupOffset = -(float) animation.getAnimatedValue() + (float) lineSpacing / 2 - progressWidth / 2;
                // At the end value of 42 this is -46, so lines four to six end at 8 + 84 - 46 = 46
                // in the example.
                bottomOffset = -(float) animation.getAnimatedValue() - leftMargin / 2;
                firstGroupOffset = (float) animation.getAnimatedValue();
                // At the end value this is -46, so lines one to three start at 50 + 4 - 46 = 8 and
                // stretch across the full width while firstGroupOffset moves them down by 42.
                leftOffset = -(firstGroupOffset + leftMargin / 2);

                translateX = (float) animation.getAnimatedValue();
                // On the final frame the box has moved the full distance D, and step two is posted
                // for 200 ms later.
                if (translateX == stepLength + leftMargin / 2) {
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (autoPlay) {
                                if (stepTwoAnimator != null) {
                                    stepTwoAnimator.start();
                                }
                            }
                        }
                    }, 200);
                }
                invalidate();
            }
        });
    }

    public boolean isAutoPlay() {
        return autoPlay;
    }

    public void setAutoPlay(boolean auto) {
        // Once auto play is on, this setter ignores every call, including setAutoPlay(false); stop
        // is the only way to turn it off.
        if (autoPlay) {
            return;
        }
        autoPlay = auto;
        if (autoPlay) {
            // Starts a fresh cycle from step one with zeroed offsets, using the animators built at
            // the last size change.
            resetAnimators();
            if (stepOneAnimator != null) {
                stepOneAnimator.start();
            }
        }
    }

    private void resetAnimators() {
        // Only running animators are cancelled; a step waiting in its 200 ms delay is held back
        // instead by the autoPlay check in its posted task.
        if (stepOneAnimator != null && stepOneAnimator.isRunning()) {
            stepOneAnimator.cancel();
        }
        if (stepTwoAnimator != null && stepTwoAnimator.isRunning()) {
            stepTwoAnimator.cancel();
        }
        if (stepThreeAnimator != null && stepThreeAnimator.isRunning()) {
            stepThreeAnimator.cancel();
        }
        if (stepFourAnimator != null && stepFourAnimator.isRunning()) {
            stepFourAnimator.cancel();
        }
        // Zeroing every offset returns the lines and the box to the layout that drawProgress uses.
        translateX = 0;
        translateY = 0;
        pendingOffsetD = 0;
        firstGroupOffset = 0;
        pendingOffsetF = 0;
        secondGroupOffset = 0;
        rightOffset = 0;
        leftOffset = 0;
        bottomOffset = 0;
        topOffset = 0;

    }

    /**
     * Offsets are reset before autoPlay is cleared; any delayed step task that fires later sees
     * autoPlay false and does nothing.
     */
    public void stop() {
        resetAnimators();
        autoPlay = false;
    }

    /**
     * 下拉时按进度绘制
     * @param canvas
     */
    private void drawProgress(Canvas canvas) {
        // 当前进度对应的长度
        int totalCurrent = (int) (percent * totalLength);

        // 左侧方块
        Path dst1 = new Path();
        // The same box rectangle as in drawLoadingFrame, traced gradually here instead of drawn
        // whole.
        dst1.addRect(centerX - viewWidth / 2 + leftMargin + leftInset - borderWidth / 2, centerY - viewHeight / 2 + topMargin - (progressWidth - borderWidth) / 2, centerX - viewWidth / 2 + leftMargin + borderWidth / 2, centerY - viewHeight / 2 + topMargin + barHeight + (progressWidth - borderWidth) / 2, Path.Direction.CW);
        PathMeasure pm = new PathMeasure(dst1, true);
        fillPath = new Path();
        fillPath.reset();
        fillPath.lineTo(0, 0);

        Path dst2 = new Path();
        dst2.addRect(centerX - viewWidth / 2 + leftMargin + leftInset - borderWidth / 2, centerY - viewHeight / 2 + topMargin - (progressWidth - borderWidth) / 2, centerX - viewWidth / 2 + leftMargin + borderWidth / 2, centerY - viewHeight / 2 + topMargin + barHeight + (progressWidth - borderWidth) / 2, Path.Direction.CW);
        PathMeasure pm1 = new PathMeasure(dst2, false);
        strokePath = new Path();
        strokePath.reset();
        strokePath.lineTo(0, 0);


        // 六条横线
        Path path1 = new Path();
        // The six lines are drawn at their resting positions, with no loop offsets applied.
        path1.moveTo(centerX + halfLineWidth, centerY - viewHeight / 2 + topMargin);
        path1.lineTo(centerX + halfLineWidth + stepLength, centerY - viewHeight / 2 + topMargin);
        Path path2 = new Path();

        path2.moveTo(centerX + halfLineWidth, centerY - viewHeight / 2 + topMargin + lineSpacing);
        path2.lineTo(centerX + halfLineWidth + stepLength, centerY - viewHeight / 2 + topMargin + lineSpacing);
        Path path3 = new Path();

        path3.moveTo(centerX + halfLineWidth, centerY - viewHeight / 2 + topMargin + lineSpacing * 2);
        path3.lineTo(centerX + halfLineWidth + stepLength, centerY - viewHeight / 2 + topMargin + lineSpacing * 2);
        Path path4 = new Path();

        path4.moveTo(centerX - viewWidth / 2 + leftMargin, centerY - viewHeight / 2 + topMargin + lineSpacing * 2 + lineSpacing);
        path4.lineTo(centerX - viewWidth / 2 + leftMargin + fullLength, centerY - viewHeight / 2 + topMargin + lineSpacing * 2 + lineSpacing);

        Path path5 = new Path();
        path5.moveTo(centerX - viewWidth / 2 + leftMargin, centerY - viewHeight / 2 + topMargin + lineSpacing * 2 + lineSpacing * 2);
        path5.lineTo(centerX - viewWidth / 2 + leftMargin + fullLength, centerY - viewHeight / 2 + topMargin + lineSpacing * 2 + lineSpacing * 2);

        Path path6 = new Path();
        path6.moveTo(centerX - viewWidth / 2 + leftMargin, centerY - viewHeight / 2 + topMargin + lineSpacing * 2 + lineSpacing * 3);
        path6.lineTo(centerX - viewWidth / 2 + leftMargin + fullLength, centerY - viewHeight / 2 + topMargin + lineSpacing * 2 + lineSpacing * 3);

        // Receives the visible part of the line currently being traced.
        Path dst = new Path();
        dst.reset();
        dst.moveTo(0, 0);
        PathMeasure pathMeasure = new PathMeasure();

        float proportion = 0;
        // Box phase: at percent 0.1 the example gives (int) 48.84 = 48, so 48 / 122.4, about 0.39,
        // of the outline is filled and stroked. At percent 0 nothing is drawn.
        if (totalCurrent <= verticalLength) {
            // 按比例画出左侧方块
            proportion = (float) totalCurrent / verticalLength;
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.parseColor(fillColor));
            pm.getSegment(0, pm.getLength() * proportion, fillPath, true);
            canvas.drawPath(fillPath, paint);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(borderWidth);
            paint.setColor(Color.parseColor(strokeColor));
            pm1.getSegment(0, pm1.getLength() * proportion, strokePath, true);
            canvas.drawPath(strokePath, paint);

        } else {
            // The bands are checked in order, so each band draws the lines already finished before
            // it and measures the current one. At percent 0.5 the example gives 244. That lies
            // past 160.4, 198.4 and 236.4 but not past 320.4, so lines one to three are complete
            // and line four is drawn to (244 - 236.4) / 84, about 0.09.
            if (totalCurrent > verticalLength && totalCurrent <= verticalLength + stepLength) {
                pathMeasure.setPath(path1, false);
                proportion = (float) (totalCurrent - verticalLength) / stepLength;
            }
            if (totalCurrent > verticalLength + stepLength && totalCurrent <= verticalLength + stepLength * 2) {
                drawBarPath(canvas, path1);
                pathMeasure.setPath(path2, false);
                proportion = (float) (totalCurrent - verticalLength - stepLength) / stepLength;
            }
            if (totalCurrent > verticalLength + stepLength * 2 && totalCurrent <= verticalLength + stepLength * 3) {
                drawBarPath(canvas, path1);
                drawBarPath(canvas, path2);
                pathMeasure.setPath(path3, false);
                proportion = (float) (totalCurrent - verticalLength - stepLength * 2) / stepLength;
            }
            if (totalCurrent > verticalLength + stepLength * 3 && totalCurrent <= verticalLength + stepLength * 3 + fullLength) {
                drawBarPath(canvas, path1);
                drawBarPath(canvas, path2);
                drawBarPath(canvas, path3);
                pathMeasure.setPath(path4, false);
                proportion = (float) (totalCurrent - verticalLength - stepLength * 3) / fullLength;
            }
            if (totalCurrent > verticalLength + stepLength * 3 + fullLength && totalCurrent <= verticalLength + stepLength * 3 + fullLength * 2) {
                drawBarPath(canvas, path1);
                drawBarPath(canvas, path2);
                drawBarPath(canvas, path3);
                drawBarPath(canvas, path4);
                pathMeasure.setPath(path5, false);
                proportion = (float) (totalCurrent - verticalLength - stepLength * 3 - fullLength) / fullLength;
            }
            if (totalCurrent > verticalLength + stepLength * 3 + fullLength * 2 && totalCurrent <= verticalLength + stepLength * 3 + fullLength * 3) {
                drawBarPath(canvas, path1);
                drawBarPath(canvas, path2);
                drawBarPath(canvas, path3);
                drawBarPath(canvas, path4);
                drawBarPath(canvas, path5);
                pathMeasure.setPath(path6, false);
                proportion = (float) (totalCurrent - verticalLength - stepLength * 3 - fullLength * 2) / fullLength;
            }

            // Past the box phase the box is drawn whole under the lines.
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.parseColor(fillColor));
            pm.getSegment(0, pm.getLength() * 1, fillPath, true);
            canvas.drawPath(fillPath, paint);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(borderWidth);
            paint.setColor(Color.parseColor(strokeColor));
            pm1.getSegment(0, pm1.getLength() * 1, strokePath, true);
            canvas.drawPath(strokePath, paint);
            // 画出当前正在绘制的线条的一部分
            pathMeasure.getSegment(0, pathMeasure.getLength() * proportion, dst, true);

            // The partial line uses the same stroke as drawBarPath, so a finished line looks the
            // same as the traced one.
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(progressWidth);
            paint.setColor(Color.parseColor(progressColor));
            canvas.drawPath(dst, paint);
        }
    }

    /**
     * Strokes one whole line at progressWidth in progressColor.
     */
    private void drawBarPath(Canvas canvas, Path path) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(progressWidth);
        paint.setColor(Color.parseColor(progressColor));
        canvas.drawPath(path, paint);
    }

    /**
     * 画出一些边框
     * @param canvas
     */
    private void drawBorder(Canvas canvas) {
        // No style is set here, so the outline is drawn with whatever style the shared paint was
        // last given.
        paint.setStrokeWidth(borderWidth);
        paint.setColor(Color.parseColor(borderColor));
        Path dst = new Path();
        // The rounded rectangle is inset by borderWidth on every side and wound counter-clockwise,
        // with corner radius cornerRadius.
        dst.addRoundRect(new RectF(centerX - viewWidth / 2 + borderWidth, centerY - viewHeight / 2 + borderWidth, centerX + viewWidth / 2 - borderWidth, centerY + viewHeight / 2 - borderWidth), cornerRadius, cornerRadius, Path.Direction.CCW);
        PathMeasure pm = new PathMeasure(dst, true);
        Path destination = new Path();
        // Skips a leading stretch of viewWidth minus two corner radii, 100 - 20 = 80 px in the
        // example, so the trace starts that far along the contour.
        pm.getSegment(viewWidth - cornerRadius * 2, pm.getLength(), destination, true);
        Path dst1 = new Path();
        dst1.reset();
        dst1.lineTo(0, 0);
        PathMeasure pm1 = new PathMeasure(destination, true);
        // Takes percent of that remaining outline, so the border grows with the pull.
        pm1.getSegment(0, pm1.getLength() * percent, dst1, true);
        // 此处保存的画布状态由drawLoadingFrame开头恢复
        canvas.save();

        // The rotation about the centre changes where the trace appears to start: 90 degrees on
        // KitKat and older, 180 degrees on newer releases.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
            canvas.rotate(90, centerX, centerY);
        } else {
            canvas.rotate(180, centerX, centerY);
        }

        // The canvas is left rotated after this draw; in auto mode drawLoadingFrame restores it.
        canvas.drawPath(dst1, paint);

    }

    /**
     * Only values above 1 are clamped; values below 0 are stored as given and give drawProgress a
     * negative length.
     */
    public void setPercent(float percent) {
        this.percent = percent > 1 ? 1 : percent;
        invalidate();
    }

    private void initPaint() {

        // On KitKat and older the view is drawn in a software layer instead of with hardware
        // acceleration.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
            setLayerType(LAYER_TYPE_SOFTWARE, null);//Turn off hardware acceleration
        }
        // Anti-alias and dither are the only settings shared by every draw; all others are set per
        // call.
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
    }

    /**
     * The result is truncated toward zero, so 5 dp at density 1.5 becomes 7 px, not 7.5.
     */
    private int dpToPx(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }
}
