/*
 * Caches the title, "more" and grid views of one category row, kept as the row's tag so a recycled
 * row skips findViewById.
 */
package com.huawei.ott.module.recommend.adapter;

import com.huawei.ott.gadget.extview.TextViewExt;
import com.huawei.ott.gadget.gridview.NoScrollGridView;

class CategoryHolder
{
    
    NoScrollGridView gridView;
    
    TextViewExt titleView;
    
    TextViewExt moreView;
    
    final CategoryAdapter adapter;
    
    CategoryHolder(CategoryAdapter adapter)
    {
        this.adapter = adapter;
    }
    
}
