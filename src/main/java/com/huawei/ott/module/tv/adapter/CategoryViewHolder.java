/*
 * Caches a category row's name text and selection icon, kept as the row view's tag for reuse.
 */
package com.huawei.ott.module.tv.adapter;

import android.widget.ImageView;

import com.huawei.ott.gadget.extview.TextViewExt;

class CategoryViewHolder {

    final CategoryAdapter adapter;
    TextViewExt nameText;
    ImageView selectedIcon;

    CategoryViewHolder(CategoryAdapter adapter) {
        this.adapter = adapter;
    }
}
