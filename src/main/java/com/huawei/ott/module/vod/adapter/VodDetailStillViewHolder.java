/*
 * Caches one strip row's thumbnail, play icon, playing and mask layouts and duration text, plus
 * the adapter given at construction.
 */
package com.huawei.ott.module.vod.adapter;

import android.widget.RelativeLayout;

import com.huawei.ott.gadget.extview.ImageViewExt;
import com.huawei.ott.gadget.extview.TextViewExt;

class VodDetailStillViewHolder {
    ImageViewExt thumbnail;
    ImageViewExt playIcon;
    RelativeLayout playingLayout;
    RelativeLayout maskLayout;
    TextViewExt durationText;
    final VodDetailStillAdapter adapter;

    VodDetailStillViewHolder(VodDetailStillAdapter adapter) {
        this.adapter = adapter;
    }
}
