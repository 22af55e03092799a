/*
 * Receives the category picked in CategoryPopupWindow together with its ChannelCategoryType.
 */
package com.huawei.ott.module.tv.activity;

import com.huawei.ott.module.tv.bean.ChannelCategoryType;
import com.huawei.ott.vpe.vpenode.Category;

public interface CategorySelectListener
{
    public void onCategorySelected(Category c, ChannelCategoryType type);
}
