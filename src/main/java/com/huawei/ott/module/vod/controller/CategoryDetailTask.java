/*
 * Fetches one VOD category's details for CategoryController. queryCategoryDetail sends the stored
 * ID, picture size and count through the controller's VPEService, and the results go to the
 * controller's listener. A reply always reaches onCategoriesLoaded, with an empty list in place of
 * a missing response or list, while an exception goes to onCategoryError.
 */
package com.huawei.ott.module.vod.controller;

import android.content.Context;

import com.huawei.ott.sdk.ottutil.android.DebugLog;
import com.huawei.ott.vpe.http.BaseAsyncTask;
import com.huawei.ott.vpe.request.QueryVODCategoryDetailRequest;
import com.huawei.ott.vpe.response.QueryVODCategoryDetailResponse;
import com.huawei.ott.vpe.vpenode.CategoryDetail;

import java.util.ArrayList;
import java.util.List;

class CategoryDetailTask extends BaseAsyncTask {

    final CategoryController controller;

    final String categoryId;

    final String pictureSize;

    /**
     * Kept and sent as a string, unlike the int counts the other requests take.
     */
    final String count;

    CategoryDetailTask(CategoryController controller, Context context,
            String categoryId, String pictureSize, String count) {
        super(context);
        this.controller = controller;
        this.categoryId = categoryId;
        this.pictureSize = pictureSize;
        this.count = count;
    }

    @Override
    public Object call() throws Exception {
        return queryCategoryDetail();
    }

    @Override
    protected void onSuccess(Object result) {
        QueryVODCategoryDetailResponse response = (QueryVODCategoryDetailResponse) result;
        handleResponse(response);
    }

    public QueryVODCategoryDetailResponse queryCategoryDetail() {
        DebugLog.debug("VODMainController", "queryVODCategoryDetail call");
        QueryVODCategoryDetailRequest request = new QueryVODCategoryDetailRequest();
        request.setId(categoryId);
        request.setPictureSize(pictureSize);
        request.setCount(count);

        QueryVODCategoryDetailResponse response = controller.vpeService
                .queryVODCategoryDetail(request);
        // A null response is only logged here; it is still returned, and handleResponse turns it
        // into an empty list.
        if (null == response) {
            DebugLog.info("VODMainController",
                    "QueryVODCategoryDetailResponse is null");
        }
        return response;
    }

    protected void handleResponse(QueryVODCategoryDetailResponse response) {
        DebugLog.debug("VODMainController", "queryVODCategoryDetail onSuccess");
        List<CategoryDetail> list = new ArrayList<CategoryDetail>();
        if (response != null && response.getList() != null) {
            list = response.getList();
            controller.listener.onCategoriesLoaded(list);
        } else {
            controller.listener.onCategoriesLoaded(list);
        }
    }

    @Override
    protected void handleOnException(Exception e) {
        DebugLog.debug("VODMainController", "queryVODCategoryDetail handleOnException");
        // memType is always 0 here, and the listener is called before the exception is logged; the
        // message may be null for exceptions created without one.
        controller.listener.onCategoryError(e.getMessage(), 0);
        DebugLog.error("VODMainController", e);
    }

}
