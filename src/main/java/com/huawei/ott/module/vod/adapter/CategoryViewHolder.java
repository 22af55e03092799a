/*
 * Caches a category row's icon and name views, plus the adapter given at construction.
 */
package com.huawei.ott.module.vod.adapter;

import com.huawei.ott.gadget.extview.ImageViewExt;
import com.huawei.ott.gadget.extview.TextViewExt;

class CategoryViewHolder {

    ImageViewExt icon;

    TextViewExt name;

    final CategoryListAdapter adapter;

    CategoryViewHolder(CategoryListAdapter adapter) {
        this.adapter = adapter;
    }
}
