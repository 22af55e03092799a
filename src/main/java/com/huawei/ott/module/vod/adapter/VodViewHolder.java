/*
 * Caches a VOD row's poster, name, score and HD badge views, plus the adapter given at
 * construction.
 */
package com.huawei.ott.module.vod.adapter;

import android.widget.ImageView;

import com.huawei.ott.gadget.extview.ImageViewExt;
import com.huawei.ott.gadget.extview.TextViewExt;

class VodViewHolder {

    ImageViewExt icon;

    TextViewExt name;

    TextViewExt score;

    ImageView hdBadge;

    final VodListAdapter adapter;

    VodViewHolder(VodListAdapter adapter) {
        this.adapter = adapter;
    }
}
