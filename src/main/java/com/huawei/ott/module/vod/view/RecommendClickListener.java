/*
 * Callback that receives the recommended VOD the user tapped.
 */
package com.huawei.ott.module.vod.view;

import com.huawei.ott.vpe.vpenode.VOD;

public interface RecommendClickListener  
{
    void onRecommendClick(VOD obj);
}
