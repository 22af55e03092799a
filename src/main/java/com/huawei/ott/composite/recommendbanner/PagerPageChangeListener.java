package com.huawei.ott.composite.recommendbanner;

/**
 * Callback for page changes of the pager.
 */

public interface PagerPageChangeListener
{

    public void onPageScrolled(int arg0, float arg1, int arg2);

    /**
     * RecommendAdsBanner receives raw pager positions here and reduces them modulo its poster
     * count.
     */
    public void onPageSelected(int arg0);

    public void onPageScrollStateChanged(int arg0);

}
