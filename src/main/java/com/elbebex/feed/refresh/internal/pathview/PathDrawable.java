/*
 * Draws a set of filled vector paths, parsed from path-data strings and each filled with its own
 * color, and rescales them when the drawable is given a new size. setPathData parses the strings,
 * and updateBounds measures the union box of all paths, which fixes the drawing offset, the size
 * and, after new data, the base size. setBounds compares a requested size with that box and
 * rebuilds scaled paths from the unscaled sources. draw paints the paths straight onto the canvas
 * while the paint is fully opaque, and otherwise goes through a bitmap cache that cacheStale marks
 * for redrawing.
 */
package com.elbebex.feed.refresh.internal.pathview;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Region;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;

public class PathDrawable extends Drawable {

    /**
     * Unscaled paths parsed from pathStrings; every resize is computed again from these and the
     * base size, so scaling does not build on an earlier scaled result.
     */
    protected List<Path> sourcePaths;

    /**
     * Raw path-data strings, in the same order as sourcePaths, passed along to
     * PathParser.interpolate.
     */
    protected List<String> pathStrings;

    /**
     * Paths actually drawn; right after setPathData this is the same list object as sourcePaths,
     * and it is replaced on the first resize.
     */
    protected List<Path> paths;

    /**
     * Color i fills path i; paths past the end of this list are filled with whatever color the
     * paint last held.
     */
    protected List<Integer> colors;
    protected int width = 1;

    protected int height = 1;

    /**
     * Left and top of the paths' union box; drawing shifts by the negative so that corner lands on
     * the bounds' corner.
     */
    protected int offsetX = 0;

    protected int offsetY = 0;

    /**
     * Size measured when path data was set; setBounds scales by new size divided by this, e.g.
     * base 100x50 and new bounds 200x50 give factors 2.0 and 1.0.
     */
    protected int baseWidth;

    protected int baseHeight;

    protected Paint paint;

    private boolean cacheStale;

    private Bitmap cacheBitmap;

    /**
     * Scratch region shared by all instances; its contents only matter inside one updateBounds
     * step.
     */
    protected static final Region emptyRegion = new Region();
    /**
     * Clip covering the whole int range, so setPath keeps every part of a path, including negative
     * coordinates.
     */
    protected static final Region maxRegion = new Region(Integer.MIN_VALUE, Integer.MIN_VALUE, Integer.MAX_VALUE, Integer.MAX_VALUE);


    public PathDrawable(){
        paint = new Paint();
        paint.setColor(0xff11bbff);
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
    }

    /**
     * Rasterizes each path into a region to get its integer box and merges the boxes, e.g.
     * (10,5)-(40,30) and (20,0)-(60,25) give offset (10,0), width 50 and height 30; with no paths,
     * offset and size become 0.
     */
    protected void updateBounds() {

        Integer l = null;
        Integer r = null;
        Integer t = null;
        Integer b = null;
        if (paths != null) {
            for (Path p :
                    paths) {
                emptyRegion.setPath(p, maxRegion);
                Rect r1 = emptyRegion.getBounds();
                t = Math.min(t == null ? r1.top : t, r1.top);
                l = Math.min(l == null ? r1.left : l, r1.left);
                r = Math.max(r == null ? r1.right : r, r1.right);
                b = Math.max(b == null ? r1.bottom : b, r1.bottom);
            }
        }

        offsetX = l == null ? 0 : l;
        offsetY = t == null ? 0 : t;
        width = r == null ? 0 : (r - offsetX);
        height = b == null ? 0 : (b - offsetY);

        // Base size is only taken while it is 0, which is after setPathData, so later rescaled
        // measurements leave it unchanged; a measured 0 leaves it open for the next call.
        if (baseWidth == 0) {
            baseWidth = width;
        }
        if (baseHeight == 0) {
            baseHeight = height;
        }

        Rect bounds = getBounds();
        // Calls super directly so the override does not rescale again; the final bounds keep the
        // requested left and top but take the measured size, which can differ from the right and
        // bottom that were asked for.
        super.setBounds(bounds.left, bounds.top, bounds.left + width, bounds.top + height);
    }


    @Override
    public void setBounds(int left, int top, int right, int bottom) {
        int sw = right - left;
        int sh = bottom - top;
        // Nothing to scale without source paths, and an unchanged size keeps the current paths, so
        // only the bounds are stored.
        if (sourcePaths == null || sourcePaths.size() <= 0 || (sw == this.width && sh == this.height)) {
            super.setBounds(left, top, right, bottom);
            return;
        }
        paths = PathParser.interpolate(sw * 1.0f/ this.baseWidth, sh * 1.0f/this.baseHeight, sourcePaths, pathStrings);
        updateBounds();
    }

    @Override
    public void setBounds(Rect bounds) {

        // Routes the Rect overload through the four-int version so both share the rescaling logic.
        setBounds(bounds.left, bounds.top, bounds.right, bounds.bottom);
    }

    public void setPathData(String... pathStrings) {
        // Zeroing the base lets the updateBounds below record the new data's size as base.
        this.baseWidth = this.baseHeight = 0;
        this.pathStrings = new ArrayList<>();
        this.sourcePaths = new ArrayList<>();
        this.paths = this.sourcePaths;
        for (String ps : pathStrings) {
            this.pathStrings.add(ps);
            // Fully qualified because a PathParser class in this package shadows the support
            // library's parser.
            this.sourcePaths.add(android.support.v4.graphics.PathParser.createPathFromPathData(ps));
        }
        updateBounds();
        cacheStale = true;
    }

    public void setColors(int... colors) {
        this.colors = new ArrayList<>();
        for (int i: colors) {
            this.colors.add(i);
        }
        cacheStale = true;
    }

    @Override
    public void draw(Canvas canvas) {

        Rect bounds = getBounds();
        final int w = bounds.width();
        final int h = bounds.height();
        // Only the opaque case draws directly; any lower alpha goes through the cached bitmap,
        // which is then drawn with the paint's alpha.
        if(paint.getAlpha() == 255) {
            canvas.save();
            canvas.translate(bounds.left - offsetX, bounds.top - offsetY);
            if (paths != null) {
                for (int i = 0; i < paths.size(); ++i) {
                    if (colors != null && i < colors.size()) {
                        paint.setColor(colors.get(i));
                    }
                    canvas.drawPath(paths.get(i), paint);
                }
                // setColor in the loop replaces the paint's alpha with each color's own alpha, so
                // 255 is put back to keep this branch chosen on the next draw.
                paint.setAlpha(255);
            }
            canvas.restore();
        } else {
            // cacheStale is set when ensureBitmap allocates a new bitmap or the paths or colors
            // change. So the cache is redrawn only on first use, after a size change or new data.
            ensureBitmap(w, h);
            if (!isCacheValid()) {
                // Saved for the same reason: renderCache calls setColor, which would overwrite the
                // alpha the caller set.
                int alpha = paint.getAlpha();
                renderCache(w, h);
                paint.setAlpha(alpha);
                markCacheValid();
            }
            // The bitmap already holds the offset paths, so it is placed at the bounds' corner
            // with the paint carrying alpha and color filter.
            canvas.drawBitmap(cacheBitmap, bounds.left, bounds.top, paint);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    public int getWidth() {
        return getBounds().width();
    }

    public int getHeight() {
        return getBounds().height();
    }


    /**
     * Clears to fully transparent first so pixels from an earlier render do not remain.
     */
    public void renderCache(int w, int h) {
        cacheBitmap.eraseColor(0);
        drawPaths(new Canvas(cacheBitmap));
    }


    private void drawPaths(Canvas canvas) {
        // The canvas is new for each render, so the translation needs no save or restore.
        canvas.translate(-offsetX, -offsetY);
        if (paths != null) {
            for (int i = 0; i < paths.size(); ++i) {
                if (colors != null && i < colors.size()) {
                    paint.setColor(colors.get(i));
                }
                canvas.drawPath(paths.get(i), paint);
            }
        }
    }


    /**
     * Bitmap.createBitmap rejects a zero width or height, so this needs non-empty bounds; a new
     * bitmap is always marked stale so draw renders into it.
     */
    public void ensureBitmap(int width, int height) {
        if (cacheBitmap == null || !isBitmapSize(width, height)) {
            cacheBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            cacheStale = true;
        }
    }

    /**
     * Reads cacheBitmap without a null check; ensureBitmap only calls it once the bitmap exists.
     */
    public boolean isBitmapSize(int width, int height) {
        return width == cacheBitmap.getWidth() && height == cacheBitmap.getHeight();
    }

    public boolean isCacheValid() {
        return !cacheStale;
    }

    public void markCacheValid() {
        cacheStale = false;
    }
}
