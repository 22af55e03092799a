/*
 * Holds the name and icon views of one tab row, cached in the row's tag by TabAdapter.getView.
 */
package com.huawei.ott.module.base;

import com.huawei.ott.gadget.extview.ImageViewExt;
import com.huawei.ott.gadget.extview.TextViewExt;

class TabViewHolder
{
    final TabAdapter adapter;

    TextViewExt name;
    ImageViewExt icon;

    TabViewHolder(TabAdapter adapter)
    {
        this.adapter = adapter;
    }
}
