/*
 * Relays a tap on a VOD in a row's grid to the main adapter's CategoryListener through
 * onCategoryDeselectedAt, passing the row's CategoryDetail captured by bindVodRow and the tapped
 * grid position.
 */
package com.huawei.ott.module.vod.adapter;

import android.view.View;
import android.widget.AdapterView;

import com.huawei.ott.vpe.vpenode.CategoryDetail;

//click listener for single VOD item.
class VodItemClickListener implements android.widget.AdapterView.OnItemClickListener
{
    final VodMainAdapter adapter;
    final CategoryDetail detail;

    VodItemClickListener(VodMainAdapter adapter, CategoryDetail detail)
    {
        this.adapter = adapter;
        this.detail = detail;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        adapter.listener.onCategoryDeselectedAt(detail, position);
    }
}
