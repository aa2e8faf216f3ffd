/*
 * Draws the view's drawable clipped to a circle whenever that drawable can be turned into a
 * Bitmap, and otherwise falls back to the normal WkImageView drawing. onDraw asks
 * getBitmapFromDrawable for a bitmap, wraps it in a BitmapShader cached across frames, scales the
 * shader to a square the size of the view's shorter side, and paints one circle with it. A
 * BitmapDrawable supplies its own bitmap, and a ColorDrawable is rendered into a new bitmap filled
 * with its colour.
 */
package com.elbebex.feed.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

public class CircleImageView extends WkImageView {

    /**
     * Bitmap behind the cached shader; onDraw compares the current bitmap with it to decide
     * whether the shader must be rebuilt.
     */
    private Bitmap bitmap;
    private BitmapShader shader;
    /**
     * Anti-aliasing smooths the circle's edge; the paint is reused on every draw, and only its
     * shader is replaced.
     */
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Matrix matrix = new Matrix();

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A null result means the drawable is neither a BitmapDrawable nor a ColorDrawable, or is
        // absent, and the else branch draws it unclipped.
        Bitmap bitmap = getBitmapFromDrawable(getDrawable());
        if (bitmap != null) {
            // The circle fits the shorter side and is anchored at the top-left; in an 80x120 view
            // it fills the top 80x80 square.
            int diameter = Math.min(getWidth(), getHeight());
            float scaleX = (float) diameter;
            float scaleY = (float) diameter;

            // Each ColorDrawable call returns a newly created Bitmap, so the cached shader is kept
            // only when equals accepts the new object.
            if (this.shader == null || !bitmap.equals(this.bitmap)) {
                this.bitmap = bitmap;
                this.shader = new BitmapShader(this.bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            }
            if (this.shader != null) {
                // Scales each axis separately, so the aspect ratio is not kept: a 200x100 bitmap
                // in an 80-pixel circle gets factors 0.4 and 0.8 and is stretched to 80x80.
                this.matrix.setScale(scaleX / ((float) bitmap.getWidth()),
                        scaleY / ((float) bitmap.getHeight()));
                this.shader.setLocalMatrix(this.matrix);
            }
            this.paint.setShader(this.shader);
            canvas.drawCircle(((float) diameter) / 2.0f, ((float) diameter) / 2.0f, ((float) diameter) / 2.0f, this.paint);
        } else {
            super.onDraw(canvas);
        }
    }

    private Bitmap getBitmapFromDrawable(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        } else if (drawable instanceof ColorDrawable) {
            // The drawable's bounds must be non-empty, because Bitmap.createBitmap rejects a zero
            // width or height.
            Rect rect = drawable.getBounds();
            int width = rect.right - rect.left;
            int height = rect.bottom - rect.top;
            int color = ((ColorDrawable) drawable).getColor();
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            new Canvas(bitmap).drawARGB(Color.alpha(color),Color.red(color),
                    Color.green(color), Color.blue(color));
            return bitmap;
        }
        return null;
    }

}
