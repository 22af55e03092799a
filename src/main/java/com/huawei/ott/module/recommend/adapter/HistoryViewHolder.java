/*
 * Caches the views of one watch-history row: name, progress bar, watched text and a time view.
 * RecommendHistoryAdapter reuses them through the row's tag.
 */
package com.huawei.ott.module.recommend.adapter;

import android.widget.ProgressBar;

import com.huawei.ott.gadget.extview.RelativeLayoutExt;
import com.huawei.ott.gadget.extview.TextViewExt;

class HistoryViewHolder
{
    
    RelativeLayoutExt rootLayout;
    
    TextViewExt nameView;
    
    ProgressBar progressBar;
    
    TextViewExt watchView;
    
    TextViewExt remindedTimeView;
    
    final RecommendHistoryAdapter adapter;

    HistoryViewHolder(RecommendHistoryAdapter adapter)
    {
        this.adapter = adapter;
    }

}
