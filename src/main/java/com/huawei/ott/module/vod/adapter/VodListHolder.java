/*
 * Caches the poster, HD badge, name and score views of a recycled VodListAdapter2 cell, kept as
 * that cell's tag.
 */
package com.huawei.ott.module.vod.adapter;

import com.huawei.ott.gadget.extview.ImageViewExt;
import com.huawei.ott.gadget.extview.TextViewExt;

class VodListHolder
{
    ImageViewExt icon;
    ImageViewExt hdIcon;
    TextViewExt name;
    TextViewExt score;

    final VodListAdapter2 adapter;

    VodListHolder(VodListAdapter2 adapter)
    {
        this.adapter = adapter;
    }
}
