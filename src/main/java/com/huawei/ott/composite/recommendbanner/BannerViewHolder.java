/*
 * Holds the child views of one banner page, filled by PosterAdapter.instantiateItem from the
 * inflated item layout; the adapter keeps only the latest holder, so its fields belong to the most
 * recently instantiated page.
 */
package com.huawei.ott.composite.recommendbanner;

import com.huawei.ott.gadget.extview.ImageViewExt;
import com.huawei.ott.gadget.extview.RelativeLayoutExt;
import com.huawei.ott.gadget.extview.TextViewExt;

class BannerViewHolder
{
    final PosterAdapter adapter;

    BannerViewHolder(PosterAdapter adapter)
    {
        this.adapter = adapter;
    }

    /**
     * Image View
     */
    ImageViewExt image;

    TextViewExt name;

    ImageViewExt blackMask;
    
    TextViewExt category;
    
    TextViewExt genre;
    
    RelativeLayoutExt genreLayout;
    
    RelativeLayoutExt categoryLine1Layout;
    
    RelativeLayoutExt categoryLine2Layout;
    
    TextViewExt sees;
}
