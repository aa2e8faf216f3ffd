/*
 * Two nested classes move a RecyclerView child by the given dX and dY offsets. b only sets the
 * view's translation and later resets it to 0. a extends b: while the view is active, it saves the
 * view's m.h value in a view tag and sets m.a to one above the largest sibling value. a(View) then
 * puts the saved value back and clears the tag before b resets the translation.
 */
package android.support.v7.widget.a;

import android.graphics.Canvas;
import android.support.v4.view.m;
import android.support.v7.widget.RecyclerView;
import android.view.View;

class c
{
    static class a extends b
    {
        public void a(final Canvas canvas, final RecyclerView recyclerView, final View view, final float dX, final float dY, final int actionState, final boolean isCurrentlyActive) {
            // Lift the active view above its siblings and remember its previous elevation
            if (isCurrentlyActive && view.getTag(android.support.v7.a.a.b.item_touch_helper_previous_elevation) == null) {
                // Read before the change so a(View) can restore it; the null-tag check stops later
                // active frames from overwriting it with the raised value.
                final Float value = m.h(view);
                m.a(view, a(recyclerView, view) + 1.0f);
                view.setTag(android.support.v7.a.a.b.item_touch_helper_previous_elevation, (Object)value);
            }
            // b applies the translation after any lift.
            super.a(canvas, recyclerView, view, dX, dY, actionState, isCurrentlyActive);
        }
        
        /**
         * Largest m.h value among children other than view, never below 0. Example: siblings at
         * 2.0 and 4.0 give 4.0, so the active view is lifted to 5.0.
         */
        private float a(final RecyclerView recyclerView, final View view) {
            final int childCount = recyclerView.getChildCount();
            float maxElevation = 0.0f;
            for (int i = 0; i < childCount; ++i) {
                final View child = recyclerView.getChildAt(i);
                float next = maxElevation;
                // The view itself is skipped so its own raised value never feeds the maximum.
                if (child != view) {
                    final float elevation = m.h(child);
                    next = maxElevation;
                    if (elevation > maxElevation) {
                        next = elevation;
                    }
                }
                maxElevation = next;
            }
            return maxElevation;
        }
        
        public void a(final View view) {
            final Object tag = view.getTag(android.support.v7.a.a.b.item_touch_helper_previous_elevation);
            // A missing or non-Float tag skips the restore; the tag is cleared either way.
            if (tag != null && tag instanceof Float) {
                m.a(view, (float)tag);
            }
            // Clearing it lets the next active drag save a fresh value.
            view.setTag(android.support.v7.a.a.b.item_touch_helper_previous_elevation, (Object)null);
            super.a(view);
        }
    }
    
    static class b implements android.support.v7.widget.a.b
    {
        public void a(final Canvas canvas, final RecyclerView recyclerView, final View view, final float dX, final float dY, final int actionState, final boolean isCurrentlyActive) {
            view.setTranslationX(dX);
            view.setTranslationY(dY);
        }
        
        public void a(final View view) {
            view.setTranslationX(0.0f);
            view.setTranslationY(0.0f);
        }
        
        public void b(final View view) {
        }
        
        public void b(final Canvas canvas, final RecyclerView recyclerView, final View view, final float dX, final float dY, final int actionState, final boolean isCurrentlyActive) {
        }
    }
}
