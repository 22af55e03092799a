/*
 * Opens the "more" page for one category when its "more" label is tapped. After it skips fast
 * double clicks and a null category, it copies the category's id and name into a NewCategory. It
 * then serialises that object to JSON and starts PhoneRecmMoreActivity with the JSON and the row
 * position as extras.
 */
package com.huawei.ott.module.recommend.adapter;

import android.content.Intent;
import android.view.View;

import com.huawei.ott.module.recommend.activity.PhoneRecmMoreActivity;
import com.huawei.ott.sdk.ottutil.android.DealSecondClickUtil;
import com.huawei.ott.sdk.ottutil.android.DebugLog;
import com.huawei.ott.vpe.customnode.NewCategory;
import com.huawei.ott.vpe.json.JsonParse;
import com.huawei.ott.vpe.vpenode.CategoryDetail;

class CategoryMoreClickListener implements View.OnClickListener
{
    
    final CategoryAdapter adapter;
    
    /**
     * The row position captured when the row was bound, sent unchanged as the "position" extra.
     */
    final int position;
    
    final CategoryDetail detail;
    
    CategoryMoreClickListener(CategoryAdapter adapter, int position, CategoryDetail detail)
    {
        this.adapter = adapter;
        this.position = position;
        this.detail = detail;
    }
    
    @Override
    public void onClick(View v)
    {
        // Logged before the double-click check, so every tap is logged, including taps that are
        // then ignored.
        DebugLog.info("CategoryAdapter", "onClick\uff0c v.getId() = " + v.toString() + "Click more position="
                + position);
        
        if (DealSecondClickUtil.isFastDoubleClick())
        {
            return;
        }
        if (detail == null)
        {
            return;
        }
        NewCategory category = new NewCategory();
        category.setId(detail.getId());
        category.setName(detail.getName());
        
        // 跳转到PhoneRecmMoreActivity
        Intent intent = new Intent(adapter.context, PhoneRecmMoreActivity.class);
        intent.putExtra("RecmMoreActivity", JsonParse.toJsonString(category));
        intent.putExtra("position", position);
        adapter.context.startActivity(intent);
        DebugLog.info("CategoryAdapter", "startActivity to PhoneRecmMoreActivity");
    }
    
}
