package com.huawei.ott.module.vod.browse;

import com.huawei.ott.vpe.vpenode.CategoryDetail;
import com.huawei.ott.vpe.vpenode.VOD;

import java.util.List;

/**
 * Receives the three result lists of a recommendation query, or a failure notice that carries no
 * details.
 */
public interface RecommendListener {
    void onRecommendLoaded(List<CategoryDetail> operationCategoryList, List<VOD> recmHotVODList, List<VOD> recmNewVODList);
    void onRecommendFailed();
}
