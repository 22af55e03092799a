/*
 * Handles a click on the "more" view of a category row: it logs the clicked view and hands the
 * row's CategoryDetail, fixed when VodMainAdapter.bindCategory creates this listener, to
 * onCategorySelected.
 */
package com.huawei.ott.module.vod.adapter;

import android.view.View;

import com.huawei.ott.sdk.ottutil.android.DebugLog;
import com.huawei.ott.vpe.vpenode.CategoryDetail;

//Listener for detailed category view.
class CategoryMoreClickListener implements View.OnClickListener
{
    final VodMainAdapter adapter;
    final CategoryDetail detail;

    CategoryMoreClickListener(VodMainAdapter adapter, CategoryDetail detail)
    {
        this.adapter = adapter;
        this.detail = detail;
    }

    @Override
    public void onClick(View v)
    {
        DebugLog.info("VODMainAdapter","onClick,v.id = " + v.toString());
        adapter.listener.onCategorySelected(detail);
    }
}
