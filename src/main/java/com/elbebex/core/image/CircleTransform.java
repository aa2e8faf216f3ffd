/*
 * Crops a bitmap to its centred square and paints it as an anti-aliased circle on a new bitmap of
 * the same config, identified by the cache key "circle".
 */
package com.elbebex.core.image;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

import com.belvodor.log.Logger;

public class CircleTransform extends IdentityTransform {
    @Override
    public Bitmap transform(Bitmap source) {
        // the source is returned unchanged if the transform fails
        Bitmap bitmap = source;
        // A null or recycled source yields null, not the source.
        if (source == null || source.isRecycled()) {
            return null;
        }
        final int width = source.getWidth();
        final int height = source.getHeight();
        final int diameter = Math.min(width, height);

        // Offsets centre the square: a 200x100 source gives diameter 100, x 50 and y 0.
        final int x = (width - diameter) / 2;
        final int y = (height - diameter) / 2;

        try {

            Bitmap squaredBitmap = Bitmap.createBitmap(source, x, y, diameter, diameter);
            Bitmap output = Bitmap.createBitmap(diameter, diameter, source.getConfig());

            Canvas canvas = new Canvas(output);
            Paint paint = new Paint();
            BitmapShader shader = new BitmapShader(squaredBitmap, Shader.TileMode.CLAMP,
                    Shader.TileMode.CLAMP);
            paint.setShader(shader);
            paint.setAntiAlias(true);

            final float r = diameter / 2.0f;

            canvas.drawCircle(r, r, r, paint);

            // The source is released either way, here or through squaredBitmap when createBitmap
            // returned the source itself, as Transformation2 requires when a new bitmap is
            // returned.
            if (squaredBitmap != source) {
                source.recycle();
            }
            squaredBitmap.recycle();
            bitmap = output;
        } catch (Exception e) {
            Logger.error(e);
        }

        return bitmap;
    }

    @Override
    public String key() {
        return "circle";
    }
}
