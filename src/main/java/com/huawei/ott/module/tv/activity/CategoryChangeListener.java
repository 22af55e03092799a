/*
 * Handles a category pick in the live TV fragment. It stores the chosen category and type, cancels
 * the fragment's pending tasks and sets its search text, then calls the fragment's change handler.
 */
package com.huawei.ott.module.tv.activity;

import com.huawei.ott.module.tv.bean.ChannelCategoryType;
import com.huawei.ott.vpe.vpenode.Category;

class CategoryChangeListener implements CategorySelectListener {
    
    final BaseLiveTVFragment fragment;
    
    CategoryChangeListener(BaseLiveTVFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCategorySelected(Category category, ChannelCategoryType type) {
        fragment.category = category;
        fragment.categoryType = type;
        fragment.cancelTasks();
        
        // Only ID-type categories search by their ID; every other type clears the search text.
        if (type.equals(ChannelCategoryType.CATEGORY_ID)) {
            fragment.searchText = category.getId();
        } else {
            fragment.searchText = null;
        }
        
        fragment.onCategoryChanged(category, type);
    }
    
}
