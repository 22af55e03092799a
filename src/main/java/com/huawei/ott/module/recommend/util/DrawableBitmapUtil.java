/*
 * Returns a bitmap for any drawable: a BitmapDrawable's existing bitmap, or otherwise a new bitmap
 * with the drawable drawn into it at its intrinsic size.
 */
package com.huawei.ott.module.recommend.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

/**
 * Turns a loaded poster drawable into a bitmap for blurring and colour extraction.
 */
public final class DrawableBitmapUtil
{
    private DrawableBitmapUtil()
    {
    }
    
    /**
     * @return the drawable's own bitmap, a drawing of it at its intrinsic size, or null when there
     *         is no drawable or it has no size.
     */
    public static Bitmap drawableToBitmap(Drawable drawable)
    {
        if (drawable == null)
        {
            return null;
        }
        if (drawable instanceof BitmapDrawable)
        {
            // This branch allocates no new bitmap; it returns the one the drawable holds.
            return ((BitmapDrawable)drawable).getBitmap();
        }
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        // Drawables without an intrinsic size report -1, as a ColorDrawable does, so they yield
        // null here.
        if (width <= 0 || height <= 0)
        {
            return null;
        }
        // ARGB_8888 keeps transparency at 4 bytes per pixel. A 200 by 300 drawable takes 240,000
        // bytes.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // This also changes the drawable's bounds, and they stay changed after the method returns.
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }
}
