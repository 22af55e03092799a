/*
 * Caches a quality row's bitrate text and checkbox, plus the owning adapter.
 */
package com.huawei.ott.module.vod.adapter;

import android.widget.CheckBox;

import com.huawei.ott.gadget.extview.TextViewExt;

class QualityViewHolder {
    TextViewExt bitrateText;
    CheckBox checkBox;
    final QualityListAdapter adapter;

    QualityViewHolder(QualityListAdapter adapter) {
        this.adapter = adapter;
    }
}
