package com.huawei.ott.module.vod.activity;

import com.huawei.ott.vpe.vpenode.Category;

/** Phone VOD fragment category listener
 */
class PhoneVodCategoryListener 
    implements CategorySelectListener
{
    final PhoneVodMainFragment fragment;
    
    PhoneVodCategoryListener(PhoneVodMainFragment fragment)
    {
        this.fragment = fragment;
    }
    
    /**
     * passes the category selected in the category dropdown dialog to the fragment
     * @param category the selected category
     */
    @Override
    public void onCategorySelected(Category category)
    {
        fragment.switchCategory(category);
    }

}
