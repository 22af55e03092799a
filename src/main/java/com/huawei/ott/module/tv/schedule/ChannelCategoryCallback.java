package com.huawei.ott.module.tv.schedule;

import com.huawei.ott.vpe.vpenode.Category;

import java.util.List;

/**
 * 此接口为频道分类监听器，查询频道分类时注册监听
 */
public interface ChannelCategoryCallback {
    /**
     * 成功获取到频道分类时回调此函数。
     * 
     * @param p_categoryList 分类列表
     */
    void onCategoriesLoaded(List<Category> p_categoryList);

    /**
     * 查询频道分类失败时回调该函数。
     * 
     * @param p_errorCode 错误码。
     */
    void onCategoryError(int p_errorCode);
}
