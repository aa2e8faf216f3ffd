/*
 * Drives an ImageView set to the MATRIX scale type from touch. A ScaleGestureDetector handles
 * pinches, and a GestureDetector handles taps, double taps, long presses and drags. Every change
 * goes into zoomMatrix and then through applyMatrix, which composes base and zoom into drawMatrix,
 * shifts zoomMatrix so the image stays in place on screen, and installs the result. update refits
 * the base matrix when the drawable or view size changes and drops any zoom. While zoomed in, the
 * parent is told not to intercept touches, and it gets them back once a drag reaches the image's
 * side edge.
 */
package com.elbebex.feed.detail.photo.view.photoview;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;

/**
 * The zoom of a PhotoView. A base matrix fits the image in the view; a second matrix holds the
 * user's zoom and pan on top of it. The zoom stays between 1 (fitted) and MAX_SCALE.
 */
public class PhotoViewAttacher implements View.OnTouchListener, View.OnLayoutChangeListener {

    /**
     * zoomTo clamps every target into the range [1, MAX_SCALE], so pinches stop at 3x the fitted
     * size.
     */
    private static final float MAX_SCALE = 3f;
    /**
     * A double tap at the fitted size goes to 2x, and a double tap at any zoom above 1 goes back
     * to 1.
     */
    private static final float DOUBLE_TAP_SCALE = 2f;

    private final ImageView imageView;
    private final Matrix baseMatrix = new Matrix();
    private final Matrix zoomMatrix = new Matrix();
    /**
     * Set only in applyMatrix from baseMatrix and zoomMatrix. It is what the view draws and what
     * getDisplayRect maps through.
     */
    private final Matrix drawMatrix = new Matrix();
    /**
     * Scratch buffer that getScale fills on each call.
     */
    private final float[] values = new float[9];
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;
    private ScaleChangeListener scaleChangeListener;

    PhotoViewAttacher(ImageView view) {
        imageView = view;
        // setImageMatrix only takes effect under MATRIX, so setting another scale type later would
        // make the view ignore these matrices.
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        // Takes the view's single touch listener slot, so an OnTouchListener set on the view
        // afterwards would cut the attacher off.
        imageView.setOnTouchListener(this);
        imageView.addOnLayoutChangeListener(this);
        scaleDetector = new ScaleGestureDetector(view.getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // The detector's factor is relative to the previous event, so multiplying it into
                // the current scale gives the new absolute zoom. For example, at 2x a factor of
                // 1.1 asks for 2.2x around the pinch's focus point.
                zoomTo(getScale() * detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        gestureDetector = new GestureDetector(view.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true on down lets the detector go on to report scrolls, taps and
                // double taps for the gesture.
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // Fires only once a double tap has been ruled out, so a click comes from a lone
                // tap.
                return imageView.performClick();
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                zoomTo(getScale() > 1f ? 1f : DOUBLE_TAP_SCALE, e.getX(), e.getY());
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                imageView.performLongClick();
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                // At the fitted size drags do not pan, and during a pinch the scale detector owns
                // the movement.
                if (getScale() > 1f && !scaleDetector.isInProgress()) {
                    RectF before = getDisplayRect();
                    // GestureDetector reports the distance as the previous position minus the
                    // current one, hence the negation to follow the finger.
                    zoomMatrix.postTranslate(-dx, -dy);
                    applyMatrix();
                    // applyMatrix may have pulled the image back, so an unchanged left edge means
                    // the pan hit a side edge.
                    RectF after = getDisplayRect();
                    // Once the image can move no further sideways, the parent (the pager) may
                    // take the gesture over.
                    if (before != null && after != null && before.left == after.left) {
                        allowParentIntercept(true);
                    }
                }
                return true;
            }
        });
    }

    public void setOnScaleChangeListener(ScaleChangeListener listener) {
        scaleChangeListener = listener;
    }

    /**
     * The zoom over the fitted size.
     */
    public float getScale() {
        // Combines the x scale with the y skew, which a rotation would split between them.
        // zoomMatrix after postScale(2, 2) gives sqrt(4 + 0) = 2.
        zoomMatrix.getValues(values);
        return (float) Math.sqrt(values[Matrix.MSCALE_X] * values[Matrix.MSCALE_X]
                + values[Matrix.MSKEW_Y] * values[Matrix.MSKEW_Y]);
    }

    /**
     * Fits a new image or a new view size and resets the zoom.
     */
    void update() {
        Drawable drawable = imageView.getDrawable();
        int viewWidth = imageView.getWidth() - imageView.getPaddingLeft() - imageView.getPaddingRight();
        int viewHeight = imageView.getHeight() - imageView.getPaddingTop() - imageView.getPaddingBottom();
        baseMatrix.reset();
        // Without a drawable of real size, or before layout has given the view a size, the base
        // stays identity and the image is drawn unscaled.
        if (drawable != null && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0
                && viewWidth > 0 && viewHeight > 0) {
            // CENTER keeps the aspect ratio and centres the image. A 1000x500 image in a 500x500
            // area is scaled by 0.5 to 500x250 and moved down by 125.
            baseMatrix.setRectToRect(new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()),
                    new RectF(0, 0, viewWidth, viewHeight), Matrix.ScaleToFit.CENTER);
        }
        // The scale is read before the reset, so the listener hears of the drop back to 1 only
        // when there was a zoom to lose.
        boolean zoomed = getScale() != 1f;
        zoomMatrix.reset();
        applyMatrix();
        if (zoomed) {
            notifyScale();
        }
    }

    private void zoomTo(float scale, float focusX, float focusY) {
        // Clamps first, then scales by the ratio to the current zoom. At 2.5x, a request for 4x
        // clamps to 3 and posts a factor of 1.2 around the focus point.
        float target = Math.max(1f, Math.min(MAX_SCALE, scale));
        float factor = target / getScale();
        zoomMatrix.postScale(factor, factor, focusX, focusY);
        applyMatrix();
        // Reports on every call, even when clamping left the scale unchanged.
        notifyScale();
    }

    private void notifyScale() {
        if (scaleChangeListener != null) {
            scaleChangeListener.onScaleChange(getScale());
        }
    }

    private RectF getDisplayRect() {
        Drawable drawable = imageView.getDrawable();
        if (drawable == null) {
            return null;
        }
        // Maps the drawable's own bounds through drawMatrix, so the rect is in view coordinates
        // and reflects the last applyMatrix.
        RectF rect = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        drawMatrix.mapRect(rect);
        return rect;
    }

    /**
     * Keeps the image on screen: centred along a side where it is smaller than the view, with no
     * gap at the edges along a side where it is larger.
     */
    private void applyMatrix() {
        // Composes before measuring so the rect reflects the pending zoom. The correction is then
        // folded into zoomMatrix and the composition rebuilt, so it carries into the next gesture.
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(zoomMatrix);
        RectF rect = getDisplayRect();
        if (rect != null) {
            // The offsets are measured against the view's full width and height.
            float dx = offset(rect.left, rect.right, imageView.getWidth());
            float dy = offset(rect.top, rect.bottom, imageView.getHeight());
            if (dx != 0 || dy != 0) {
                zoomMatrix.postTranslate(dx, dy);
                drawMatrix.set(baseMatrix);
                drawMatrix.postConcat(zoomMatrix);
            }
        }
        imageView.setImageMatrix(drawMatrix);
    }

    /**
     * For one axis, centre the image if it fits, otherwise close whichever gap is open. With size
     * 100, an image at 40..100 (length 60) gives (100 - 60) / 2 - 40 = -20, moving it to 20..80.
     * An image at 10..160 gives -10, and one at -10..130 gives 0.
     */
    private static float offset(float start, float end, int size) {
        float length = end - start;
        if (length <= size) {
            return (size - length) / 2 - start;
        } else if (start > 0) {
            return -start;
        } else if (end < size) {
            return size - end;
        }
        return 0;
    }

    private void allowParentIntercept(boolean allow) {
        ViewParent parent = imageView.getParent();
        if (parent != null) {
            // The flag is inverted for requestDisallowInterceptTouchEvent, which passes it up
            // through every ancestor.
            parent.requestDisallowInterceptTouchEvent(!allow);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // With no drawable the touch goes unhandled, and the view behaves as a plain one.
        if (imageView.getDrawable() == null) {
            return false;
        }
        // Set at the first finger down of each gesture, and loosened only later by onScroll.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // While zoomed in, drags pan the image instead of turning the page.
            allowParentIntercept(getScale() <= 1f);
        }
        boolean handled = scaleDetector.onTouchEvent(event);
        // The gesture detector is called whatever the scale detector returned.
        handled |= gestureDetector.onTouchEvent(event);
        return handled;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom,
                               int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Only a change of width or height refits, so a move at the same size keeps the user's
        // zoom.
        if (right - left != oldRight - oldLeft || bottom - top != oldBottom - oldTop) {
            update();
        }
    }
}
