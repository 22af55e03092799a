/*
 * Holds a recycled filter cell's poster, HD badge, name and score views, stored as the cell's tag
 * by MemVodFilterAdapter.getView.
 */
package com.huawei.ott.module.vod.adapter;

import android.widget.ImageView;

import com.huawei.ott.gadget.extview.ImageViewExt;
import com.huawei.ott.gadget.extview.TextViewExt;

class FilterHolder
{
    ImageViewExt icon;
    ImageView hdIcon;
    TextViewExt name;
    TextViewExt score;

    final MemVodFilterAdapter adapter;

    FilterHolder(MemVodFilterAdapter adapter)
    {
        this.adapter = adapter;
    }

}
