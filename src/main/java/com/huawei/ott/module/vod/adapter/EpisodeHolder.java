/*
 * Caches a recycled episode cell's number view for VodEpisodeAdapter.getView to reuse.
 */
package com.huawei.ott.module.vod.adapter;

import com.huawei.ott.gadget.extview.TextViewExt;

class EpisodeHolder
{
    TextViewExt episodeNum;

    final VodEpisodeAdapter adapter;

    EpisodeHolder(VodEpisodeAdapter adapter)
    {
        this.adapter = adapter;
    }
}
