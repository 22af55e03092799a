/*
 * Builds drawables for views, taking an image from the package when WhiteLabelParse has a file for
 * the resource's entry name. Decoded bitmaps are shared through BitmapLruCacheUtils. Colour
 * drawables, selectors and rounded shapes take their colours through Colors, so package colours
 * reach them too. WhiteLabelParse.parse must have run for package images to be found; otherwise
 * every call answers from the app's resources.
 */
package com.huawei.ott.gadget.extview.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;

import com.huawei.ott.sdk.ottutil.android.DebugLog;
import com.huawei.ott.sdk.ottutil.android.DensityUtil;
import com.huawei.ott.sdk.resourcecustomized.utils.ResourceUtils;

/**
 * Images and shapes. An image of the white-label package (see WhiteLabelParse) replaces the
 * app's own image of the same name; without a package the app's resources answer. Colours go
 * through Colors.
 */
public class Drawables {
    private static final String TAG = Drawables.class.getSimpleName();

    private static Drawables instance = null;

    private static final Object lock = new Object();

    public static Drawables getInstance() {
        synchronized (lock) {
            if (instance == null) {
                instance = new Drawables();
            }
            return instance;
        }
    }

    /**
     * @return the image of the resource, from the package if it has one
     */
    @SuppressWarnings("deprecation")
    public Drawable getDrawable(Resources resources, int resId) {
        if (ResourceUtils.isNeedLoadResource()) {
            try {
                // The resource's entry name is the key into the package image index; a null path
                // means the package has no such image.
                String path = WhiteLabelParse.getInstance().getImagePath(resources.getResourceEntryName(resId));
                if (path != null) {
                    BitmapLruCacheUtils cache = BitmapLruCacheUtils.getInstance();
                    // Bitmaps are cached by file path, so each package file is decoded once while
                    // it stays in the cache.
                    Bitmap bitmap = cache.getBitmap(path);
                    if (bitmap == null) {
                        // decodeFile gives null for a file it cannot decode, and putBitmap then
                        // stores nothing. Such a file is tried again on every call, and the app's
                        // image is used.
                        bitmap = BitmapFactory.decodeFile(path);
                        cache.putBitmap(path, bitmap);
                    }
                    if (bitmap != null) {
                        return new BitmapDrawable(resources, bitmap);
                    }
                }
            } catch (Resources.NotFoundException e) {
                DebugLog.warn(TAG, "no resource name for id " + resId);
            }
        }
        // Reached with no package, no package image, an undecodable file or an id that has no
        // entry name.
        return resources.getDrawable(resId);
    }

    /**
     * @return a plain drawable of the colour resource
     */
    public Drawable getDrawableColor(Resources resources, int colorResId) {
        return new ColorDrawable(Colors.getInstance().getColor(resources, colorResId));
    }

    /**
     * Sets the image of the resource as background, or for an ImageView with background false as
     * its picture.
     */
    @SuppressWarnings("deprecation")
    public void setDrawable(View view, int resId, boolean background) {
        Drawable drawable = getDrawable(view.getResources(), resId);
        // An ImageView gets its picture only when background is false; every other view, and an
        // ImageView with background true, gets a background.
        if (!background && view instanceof ImageView) {
            ((ImageView) view).setImageDrawable(drawable);
        } else {
            view.setBackgroundDrawable(drawable);
        }
    }

    /**
     * Gives the view a two-state look: the second resource when checked, selected or pressed,
     * the first otherwise.
     *
     * @param isColor true: the ids are colours and become the background; false: they are images
     *                and become the button of a CompoundButton, the picture of an ImageView or
     *                else the background
     */
    @SuppressWarnings("deprecation")
    public void setSelectorDrawable(View view, Resources resources, int normalResId, int checkedResId, boolean isColor) {
        StateListDrawable selector = new StateListDrawable();
        Drawable checked = isColor ? getDrawableColor(resources, checkedResId) : getDrawable(resources, checkedResId);
        Drawable normal = isColor ? getDrawableColor(resources, normalResId) : getDrawable(resources, normalResId);
        // StateListDrawable uses the first entry whose states all match, so the empty state set
        // must be added last as the fallback. The three single states share the checked drawable.
        selector.addState(new int[] {android.R.attr.state_checked}, checked);
        selector.addState(new int[] {android.R.attr.state_selected}, checked);
        selector.addState(new int[] {android.R.attr.state_pressed}, checked);
        selector.addState(new int[] {}, normal);
        // Colour selectors always become the background; image selectors go to the most specific
        // slot the view type offers.
        if (isColor) {
            view.setBackgroundDrawable(selector);
        } else if (view instanceof CompoundButton) {
            ((CompoundButton) view).setButtonDrawable(selector);
        } else if (view instanceof ImageView) {
            ((ImageView) view).setImageDrawable(selector);
        } else {
            view.setBackgroundDrawable(selector);
        }
    }

    /**
     * @param radius  corner radius in dip
     * @param colorId fill colour resource
     * @return a filled shape with round corners
     */
    public GradientDrawable createGradientDrawable(Context context, float radius, int colorId) {
        GradientDrawable drawable = new GradientDrawable();
        // The radius in dip is converted to pixels through DensityUtil.dip2px before use.
        drawable.setCornerRadius(DensityUtil.dip2px(context, radius));
        drawable.setColor(Colors.getInstance().getColor(context.getResources(), colorId));
        return drawable;
    }

    /**
     * @param radius        corner radius in dip
     * @param strokeColorId border colour resource
     * @param strokeWidth   border width in dip
     * @return a border with round corners and no fill
     */
    public GradientDrawable createGradientDrawable(Context context, float radius, int strokeColorId, float strokeWidth) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(DensityUtil.dip2px(context, radius));
        // A transparent fill leaves only the stroke visible.
        drawable.setColor(Color.TRANSPARENT);
        drawable.setStroke(DensityUtil.dip2px(context, strokeWidth),
                Colors.getInstance().getColor(context.getResources(), strokeColorId));
        return drawable;
    }

    /**
     * @param radii         the eight corner radii in pixels (x/y pairs from top-left, clockwise)
     * @param colorId       fill colour resource
     * @param strokeColorId border colour resource
     * @param strokeWidth   border width in dip; zero or less draws no border
     * @return a filled shape with the given corners
     */
    public GradientDrawable createGradientDrawable(Context context, float[] radii, int colorId, int strokeColorId, float strokeWidth) {
        GradientDrawable drawable = new GradientDrawable();
        // These radii go in as pixels, unlike the dip radius of the other two overloads; the array
        // is expected to hold eight values.
        drawable.setCornerRadii(radii);
        drawable.setColor(Colors.getInstance().getColor(context.getResources(), colorId));
        // A zero or negative width skips setStroke, so strokeColorId is not read in that case.
        if (strokeWidth > 0) {
            drawable.setStroke(DensityUtil.dip2px(context, strokeWidth),
                    Colors.getInstance().getColor(context.getResources(), strokeColorId));
        }
        return drawable;
    }
}
