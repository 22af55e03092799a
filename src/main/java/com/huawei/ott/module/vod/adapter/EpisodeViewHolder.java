/*
 * Caches an episode cell's number text view and its owning adapter.
 */
package com.huawei.ott.module.vod.adapter;

import com.huawei.ott.gadget.extview.TextViewExt;

class EpisodeViewHolder {

    TextViewExt episodeNumText;

    final EpisodeListAdapter adapter;

    EpisodeViewHolder(EpisodeListAdapter adapter) {
        this.adapter = adapter;
    }

}
