package com.huawei.ott.composite.recommendbanner;

import android.view.View;

/**
 * SlideFadeTransformer is the implementation PosterGallery uses. Positions beyond -1 or 1 belong
 * to pages that are fully off screen.
 */
public interface PageTransformer
{
    /**
     * Apply a property transformation to the given page.
     * 
     * @param page
     *            Apply the transformation to this page
     * @param position
     *            Position of page relative to the current front-and-center
     *            position of the pager. 0 is front and center. 1 is one full
     *            page position to the right, and -1 is one page position to the
     *            left.
     */
    public void transformPage(View page, float position);

}
