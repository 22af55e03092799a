/*
 * Callback that receives a clicked category together with an int passed alongside it.
 */
package com.huawei.ott.composite.vodlistview.view;

import com.huawei.ott.vpe.customnode.NewCategory;

public interface CategoryClickListener {
    public void onCategoryClick(NewCategory category, int position);
}
