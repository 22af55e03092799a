package com.huawei.ott.composite.recommendbanner;

import android.support.v4.view.PagerAdapter;

/**
 * Receives the old and the new adapter.
 */
interface AdapterChangeListener
{
    /**
     * Called with the adapter being replaced and its replacement.
     */
    public void onAdapterChanged(PagerAdapter oldAdapter,
            PagerAdapter newAdapter);
}
