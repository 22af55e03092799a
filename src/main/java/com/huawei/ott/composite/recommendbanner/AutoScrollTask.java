/*
 * Runnable that moves the gallery one page forward with animation and then posts itself again, so
 * once started it keeps stepping every AUTO_SCROLL_DELAY_MS until its callbacks are removed.
 */
package com.huawei.ott.composite.recommendbanner;

import com.huawei.ott.sdk.ottutil.android.DebugLog;

class AutoScrollTask implements Runnable
{
    final PosterGallery gallery;

    AutoScrollTask(PosterGallery gallery)
    {
        this.gallery = gallery;
    }

    @Override
    public void run()
    {
        int currentItem = gallery.getCurrentItem();
        DebugLog.info(PosterGallery.TAG,
                "CurrentItem is  " + gallery.getCurrentItem());
        // Full translation is switched on before each automatic step; PosterGallery.stopAutoScroll
        // switches it off again.
        gallery.pageTransformer.setTranslateAll(true);
        gallery.setCurrentItem(currentItem + 1, true);
        gallery.postDelayed(gallery.autoScrollTask,
                PosterGallery.AUTO_SCROLL_DELAY_MS);
    }
}
