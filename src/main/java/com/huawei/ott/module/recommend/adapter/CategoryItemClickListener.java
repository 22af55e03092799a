/*
 * Opens the VOD detail screen when a VOD in a category's grid is tapped. It ignores rapid repeat
 * taps, a null category and a category with no VODs. Otherwise it takes the VOD at the tapped grid
 * position, picks the pad or phone detail activity by device type, and starts it with the VOD id
 * as the extra.
 */
package com.huawei.ott.module.recommend.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.huawei.ott.module.vod.activity.PadVODDetailActivity;
import com.huawei.ott.module.vod.activity.VODDetailActivity;
import com.huawei.ott.module.vod.util.ClickGuard;
import com.huawei.ott.sdk.ottutil.android.DebugLog;
import com.huawei.ott.sdk.ottutil.android.DeviceInfo;
import com.huawei.ott.vpe.customnode.NewCategory;
import com.huawei.ott.vpe.vpenode.CategoryDetail;
import com.huawei.ott.vpe.vpenode.VOD;

class CategoryItemClickListener implements AdapterView.OnItemClickListener
{
    
    final CategoryAdapter adapter;
    
    final CategoryDetail detail;
    
    CategoryItemClickListener(CategoryAdapter adapter, CategoryDetail detail)
    {
        this.adapter = adapter;
        this.detail = detail;
    }
    
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        if (ClickGuard.isFastClick())
        {
            return;
        }
        
        if (null == detail)
        {
            return;
        }
        
        if (detail.getVODList() == null || detail.getVODList().isEmpty())
        {
            return;
        }
        // The grid position indexes the category's VOD list directly, which relies on the grid
        // adapter showing that same list in the same order.
        VOD vOD = (VOD) detail.getVODList().get(position);
        NewCategory category = new NewCategory();
        category.setId(vOD.getId());
        category.setName(vOD.getName());
        
        Class<?> cls;
        if (DeviceInfo.isPad())
        {
            cls = PadVODDetailActivity.class;
        }
        else
        {
            cls = VODDetailActivity.class;
        }
        Intent intent = new Intent(adapter.context, cls);
        // 把要使用的数据压到Intent中
        intent.putExtra("VODDetailActivity", category.getId());
        adapter.context.startActivity(intent);
        DebugLog.info("CategoryAdapter", "startActivity to VODDetailActivity");
    }
    
}
