/*
 * Filters a category list down to the entries the VOD category screens show.
 */
package com.huawei.ott.module.vod.util;

import com.huawei.ott.vpe.vpenode.Category;

import java.util.ArrayList;
import java.util.List;

/**
 * Category list helpers shared by the VOD category screens.
 */
public final class VODCategoryUtils
{
    private VODCategoryUtils()
    {
    }
    
    /**
     * The categories that are shown: only hasChildren values 0 and 1, in their given order. Grid
     * positions index this list, so every screen must build it the same way.
     */
    public static List<Category> getCategoryList(List<Category> categories)
    {
        List<Category> visible = new ArrayList<Category>();
        // A null input gives an empty list, never null. The result is always a new list, which the
        // caller may change.
        if (categories == null)
        {
            return visible;
        }
        for (Category category : categories)
        {
            // Any other hasChildren value, such as 2 or -1, is dropped. A null element would throw
            // here.
            if (category.getHasChildren() == 0 || category.getHasChildren() == 1)
            {
                visible.add(category);
            }
        }
        return visible;
    }
}
