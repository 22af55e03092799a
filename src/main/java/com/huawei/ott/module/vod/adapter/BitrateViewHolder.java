/*
 * Caches a row's bitrate text view and the owning adapter.
 */
package com.huawei.ott.module.vod.adapter;

import com.huawei.ott.gadget.extview.TextViewExt;

class BitrateViewHolder {
    TextViewExt text;
    final BitrateListAdapter adapter;

    BitrateViewHolder(BitrateListAdapter adapter) {
        this.adapter = adapter;
    }
}
