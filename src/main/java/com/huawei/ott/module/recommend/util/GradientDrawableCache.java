/*
 * Builds a rectangle drawable filled with a linear gradient of one color, whose alpha rises along
 * a cubic curve up to maxAlpha toward the edge named by the Gravity bits in direction. Built
 * drawables are kept in an LRU cache keyed by a sum of the arguments. Each call returns a new,
 * mutated drawable from the cached constant state, so changes a caller makes do not reach other
 * callers.
 */
package com.huawei.ott.module.recommend.util;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.PaintDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.util.LruCache;
import android.view.Gravity;

public class GradientDrawableCache {
    /**
     * Holds up to 10 drawables. Callers with the same key get new drawables built from one cached state.
     */
    private static final LruCache<Integer, Drawable> drawableCache = new LruCache<>(10);

    public static Drawable getGradientDrawable(int color, int step, int direction, float maxAlpha){
        // Calls whose values collide in this sum share one cached drawable state.
        int hash = 31 * (31 * 31 * color + 31 * step + direction) + Float.floatToIntBits(maxAlpha);
        Drawable drawable = drawableCache.get(hash);
        if(drawable == null){
            // A linear gradient needs at least two colors, so a step below 2 still yields two.
            int colorCount = Math.max(step, 2);
            PaintDrawable drawableBottom = new PaintDrawable();
            drawableBottom.setShape(new RectShape());

            int[] colors = new int[colorCount];
            int r = Color.red(color);
            int g = Color.green(color);
            int b = Color.blue(color);
            int a = Color.alpha(color);
            // Alpha follows (i / (colorCount - 1))^3, capped at maxAlpha. With step 4, maxAlpha
            // 0.8 and alpha 255, the values are 0, 9, 75 and 204.
            for(int i = 0; i < colorCount; i++){
                colors[i] = Color.argb(
                        (int) (a * MathUtils.clamp(0.0f,  maxAlpha, (float) Math.pow(i * 1.0f / (colorCount - 1), 3)))
                        , r, g, b);
            }

            float startX = 0f;
            float startY = 0f;
            float endX   = 0f;
            float endY   = 0f;

            // Endpoints are fractions of the width and height, scaled by GradientShaderFactory.
            // Because colors run from start to end, the opaque end lies at the named edge; with no
            // horizontal or vertical bit set, both endpoints on that axis stay 0.
            switch (direction & Gravity.HORIZONTAL_GRAVITY_MASK) {
                case Gravity.RIGHT:
                    startX = 0.0f;
                    endX = 1.0f;
                    break;
                case Gravity.LEFT:
                    startX = 1.0f;
                    endX = 0.0f;
                    break;
            }

            switch (direction & Gravity.VERTICAL_GRAVITY_MASK) {
                case Gravity.TOP:
                    startY = 1.0f;
                    endY   = 0.0f;
                    break;
                case Gravity.BOTTOM:
                    startY = 0.0f;
                    endY   = 1.0f;
                    break;
            }

            drawableBottom.setShaderFactory(new GradientShaderFactory(startX, startY, endX, endY, colors));
            drawable = drawableBottom;
            drawableCache.put(hash, drawable);
        }

        return drawable.getConstantState().newDrawable().mutate();
    }
}
