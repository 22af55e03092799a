/*
 * Looks up the poster, name and time views of a purchase history row once and registers itself as
 * that row's tag. PurchaseHistoryAdapter reads it back with getTag when the row is reused.
 */
package com.huawei.ott.module.mytv.adapter;

import android.view.View;

import com.glo.videozone.R;
import com.huawei.ott.gadget.extview.ImageViewExt;
import com.huawei.ott.gadget.extview.TextViewExt;

class PurchaseHistoryViewHolder
{
    final PurchaseHistoryAdapter adapter;

    ImageViewExt posterImage;

    TextViewExt nameText;

    TextViewExt timeText;

    public PurchaseHistoryViewHolder(PurchaseHistoryAdapter adapter, View v)
    {
        this.adapter = adapter;
        this.posterImage = (ImageViewExt) v.findViewById(R.id.imageview_vod_bg);
        this.nameText = (TextViewExt) v.findViewById(R.id.textview_vod_name);
        this.timeText = (TextViewExt) v.findViewById(R.id.textview_vod_time);
        v.setTag(this);
    }
}
