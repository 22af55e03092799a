/*
 * Runs one VOD recommendation query for RecommendController. Each constructor argument is kept in
 * a final field, and fetchRecommend copies them one-to-one into a QueryVODRecommendRequest and
 * sends it through the controller's VPEService. The outcome goes to the controller's listener: the
 * three lists on a non-null response, or onRecommendFailed on an exception.
 */
package com.huawei.ott.module.vod.browse;

import android.content.Context;

import com.huawei.ott.sdk.ottutil.android.DebugLog;
import com.huawei.ott.vpe.http.BaseAsyncTask;
import com.huawei.ott.vpe.request.QueryVODRecommendRequest;
import com.huawei.ott.vpe.response.QueryVODRecommendResponse;

class RecommendTask extends BaseAsyncTask {

    final RecommendController controller;

    final String recmCategoryId;

    final int recmHotCount;

    final int recmNewCount;

    final String operationCategoryId;

    final int subCategoryCount;

    final int operationVodCount;

    final int morePictures;

    final String pictureSize;

    RecommendTask(RecommendController controller, Context context,
            String recmCategoryId, int recmHotCount, int recmNewCount,
            String operationCategoryId, int subCategoryCount,
            int operationVodCount, int morePictures, String pictureSize) {
        super(context);
        this.controller = controller;
        this.recmCategoryId = recmCategoryId;
        this.recmHotCount = recmHotCount;
        this.recmNewCount = recmNewCount;
        this.operationCategoryId = operationCategoryId;
        this.subCategoryCount = subCategoryCount;
        this.operationVodCount = operationVodCount;
        this.morePictures = morePictures;
        this.pictureSize = pictureSize;
    }

    @Override
    public Object call() throws Exception {
        return fetchRecommend();
    }

    @Override
    protected void onSuccess(Object result) {
        // The cast means a result of any type other than QueryVODRecommendResponse would throw
        // ClassCastException here.
        QueryVODRecommendResponse response = (QueryVODRecommendResponse) result;
        handleRecommendResponse(response);
    }

    /**
     * Every field is set on the request as stored, including null strings and zero or negative
     * counts; no value is checked here.
     */
    public QueryVODRecommendResponse fetchRecommend() throws Exception {
        DebugLog.info("QueryVODRecommendController", "queryVODRecommend.call()");
        QueryVODRecommendRequest request = new QueryVODRecommendRequest();
        request.setRecmVODCategoryID(recmCategoryId);
        request.setRecmHotVODCount(recmHotCount);
        request.setRecmNewVODCount(recmNewCount);
        request.setOperationCategoryID(operationCategoryId);
        request.setSubCategoryCount(subCategoryCount);
        request.setOperationVODCount(operationVodCount);
        request.setMorePictures(morePictures);
        request.setPictureSize(pictureSize);

        // send request
        QueryVODRecommendResponse response = controller.vpeService.queryVODRecommend(request);
        return response;
    }

    protected void handleRecommendResponse(QueryVODRecommendResponse response) {
        DebugLog.info("QueryVODRecommendController", "queryVODRecommend.success()");
        // A null response calls neither listener method, so the caller gets no notice at all; the
        // three lists are handed over without null checks.
        if (response!= null) {
            controller.listener.onRecommendLoaded(
                    response.getOperationCategoryList(),
                    response.getRecmHotVODList(),
                    response.getRecmNewVODList()
                );
        } 
    }

    @Override
    protected void handleOnException(Exception e) {
        DebugLog.info("QueryVODRecommendController", "queryVODRecommend.handleOnException()");
        // The exception itself is neither logged nor passed to the listener.
        controller.listener.onRecommendFailed();
    }

}
