/*
 * Starts VOD recommendation queries. queryRecommend packs its arguments into a RecommendTask,
 * submits it to the inherited registry, runs it and returns the ID submitTask gave. The task reads
 * listener and vpeService from this controller to send the request and report back.
 */
package com.huawei.ott.module.vod.browse;

import android.content.Context;

import com.huawei.ott.module.base.errorcode.TaskRegistry;
import com.huawei.ott.vpe.http.BaseAsyncTask;
import com.huawei.ott.vpe.http.VPEService;
import com.huawei.ott.vpe.response.QueryVODRecommendResponse;

public class RecommendController extends TaskRegistry {
    
    /**
     * Package-private so RecommendTask can call it with the results.
     */
    RecommendListener listener;
    VPEService vpeService;
    
    private Context context;

    public RecommendController(Context context, RecommendListener listener){
        this.context = context;
        this.listener = listener;
        vpeService = VPEService.getInstance();
    }
    
    public int queryRecommend(String recmCategoryId, int recmHotCount, int recmNewCount,
            String operationCategoryId, int subCategoryCount, int operationVodCount, int morePictures,
            String pictureSize) {
        BaseAsyncTask<QueryVODRecommendResponse> task = new RecommendTask(this, context, recmCategoryId, recmHotCount,
                recmNewCount, operationCategoryId, subCategoryCount, operationVodCount, morePictures, pictureSize);
        int taskId = this.submitTask(task);
        task.execute();
        return taskId;
    }
}
