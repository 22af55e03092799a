package com.huawei.ott.module.vod.activity;

import com.huawei.ott.vpe.vpenode.Category;

/** Interface for Category Selecting listener: */
public interface CategorySelectListener
{
    /**
     * in popupwindow, the category is selected by user
     * @param category The selected category
     */
    void onCategorySelected(Category category);
}
