/*
 * Page transformer that fades each page by its distance from the centre and translates it against
 * the pager's slide, so pages cross-fade in place. With translateAll true, every page in range is
 * pinned; with it false, pages left of centre keep their last translation unless they are exactly
 * at 0. AutoScrollTask sets the flag true before each automatic step, and
 * PosterGallery.stopAutoScroll sets it false.
 */
package com.huawei.ott.composite.recommendbanner;

import android.view.View;

public class SlideFadeTransformer implements PageTransformer
{

    private static String TAG = SlideFadeTransformer.class.getSimpleName();

    private boolean translateAll = true;

    @Override
    public void transformPage(View view, float position)
    {
        if (translateAll)
        {
            int pageWidth = view.getWidth();

            if (position < -1.0f)
            {

                // This page is way off-screen to the left.
                view.setAlpha(0);

            }
            else if (position <= 1.0f)
            {
                if (position <= 0f)
                {
                    // -pageWidth * position cancels the pager's offset, e.g. at -0.5 on a 1000 px
                    // page the view moves 500 px right and its alpha is 0.5.
                    view.setTranslationX(-pageWidth * position);

                }
                else
                {
                    // The first translation is replaced at once by the second, so only -pageWidth
                    // * position takes effect.
                    view.setTranslationX(pageWidth);
                    view.setTranslationX(-pageWidth * position);
                }
                view.setAlpha(Math.max(0.0f, 1.0f - Math.abs(position)));

            }
            else
            {

                // This page is way off-screen to the right.
                view.setAlpha(0);

            }
        }
        else
        {
            int pageWidth = view.getWidth();

            if (position < -1.0f)
            {

                // This page is way off-screen to the left.
                view.setAlpha(0);

            }
            else if (position <= 1.0f)
            {
                if (position <= 0f)
                {
                    // Only the centred page is reset; pages between -1 and 0 keep whatever
                    // translation they already had.
                    if (position == 0f)
                    {
                        view.setTranslationX(-pageWidth * position);
                    }
                }
                else
                {
                    view.setTranslationX(pageWidth);
                    view.setTranslationX(-pageWidth * position);
                }
                view.setAlpha(Math.max(0.0f, 1.0f - Math.abs(position)));

            }
            else
            {

                // This page is way off-screen to the right.
                view.setAlpha(0);

            }
        }
    }

    public void setTranslateAll(boolean translateAll)
    {
        this.translateAll = translateAll;
    }

}
