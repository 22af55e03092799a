/*
 * Caches a period row's text and selection-sign views, so PeriodAdapter can rebind a recycled row
 * without looking them up again.
 */
package com.huawei.ott.module.mytv.adapter;

import com.huawei.ott.gadget.extview.ImageViewExt;
import com.huawei.ott.gadget.extview.TextViewExt;

class PeriodViewHolder
{
    final PeriodAdapter adapter;

    TextViewExt periodText;

    ImageViewExt selectedSign;
    
    PeriodViewHolder(PeriodAdapter adapter)
    {
        super();
        this.adapter = adapter;
    }
}
