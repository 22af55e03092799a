/*
 * Handles a click on the "more" view of a VOD row: it logs the clicked view and passes the row's
 * CategoryDetail, captured when bindVodRow creates this listener, to onCategoryDeselected.
 */
package com.huawei.ott.module.vod.adapter;

import android.view.View;

import com.huawei.ott.sdk.ottutil.android.DebugLog;
import com.huawei.ott.vpe.vpenode.CategoryDetail;

/**
 * Click listener for the "more" view of a VOD row.
 */
class VodMoreClickListener implements View.OnClickListener
{
    final VodMainAdapter adapter;
    final CategoryDetail detail;

    VodMoreClickListener(VodMainAdapter adapter, CategoryDetail detail)
    {
        this.adapter = adapter;
        this.detail = detail;
    }

    @Override
    public void onClick(View v)
    {
        DebugLog.info("VODMainAdapter",  "onClick,v.id = " + v.toString());
        adapter.listener.onCategoryDeselected(detail);
    }
}
