/*
 * Relays a tap on an item in a category row's grid to the main adapter's CategoryListener, passing
 * the row's CategoryDetail captured at bind time together with the tapped grid position.
 */
package com.huawei.ott.module.vod.adapter;

import android.view.View;
import android.widget.AdapterView;

import com.huawei.ott.vpe.vpenode.CategoryDetail;

//Click listener for category item.
class CategoryItemClickListener implements android.widget.AdapterView.OnItemClickListener
{
    final VodMainAdapter adapter;
    final CategoryDetail detail;

    CategoryItemClickListener(VodMainAdapter adapter, CategoryDetail detail)
    {
        this.adapter = adapter;
        this.detail = detail;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        adapter.listener.onCategorySelectedAt(detail, position);
    }
}
