/*
 * Holds the name, validity and note text views of a purchased package row, found once here, and
 * sets itself as the row's tag so PurchasePackageAdapter can reuse it.
 */
package com.huawei.ott.module.mytv.adapter;

import android.view.View;

import com.glo.videozone.R;
import com.huawei.ott.gadget.extview.TextViewExt;

class PurchasePackageViewHolder
{
    final PurchasePackageAdapter adapter;

    TextViewExt nameText;

    TextViewExt timeText;
    
    TextViewExt introduceText;

    public PurchasePackageViewHolder(PurchasePackageAdapter adapter, View v)
    {
        this.adapter = adapter;
        this.nameText = (TextViewExt) v.findViewById(R.id.textview_vod_name);
        this.timeText = (TextViewExt) v.findViewById(R.id.textview_vod_time);
        this.introduceText = (TextViewExt) v.findViewById(R.id.textview_vod_introduce);
        v.setTag(this);
    }
}
