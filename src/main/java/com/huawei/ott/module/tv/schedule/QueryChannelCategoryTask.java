/*
 * Loads the channel category list for a ChannelCategoryController. It answers from the
 * controller's cache when an entry exists; otherwise it asks VPEService and caches a non-null
 * list. call() returns the list, onSuccess hands it, possibly null, to the controller's callback,
 * and exceptions become onCategoryError(-1).
 */
package com.huawei.ott.module.tv.schedule;

import android.content.Context;

import com.huawei.ott.sdk.ottutil.android.DebugLog;
import com.huawei.ott.vpe.http.BaseAsyncTask;
import com.huawei.ott.vpe.request.QueryChannelCategoryRequest;
import com.huawei.ott.vpe.response.QueryChannelCategoryResponse;
import com.huawei.ott.vpe.vpenode.Category;

import java.util.List;

class QueryChannelCategoryTask extends BaseAsyncTask {

    final ChannelCategoryController controller;
    final String pictureSize;

    QueryChannelCategoryTask(ChannelCategoryController controller,
            Context context, String pictureSize) {
        super(context);
        this.controller = controller;
        this.pictureSize = pictureSize;
    }

    @Override
    public Object call() throws Exception {
        return loadCategories();
    }

    @Override
    protected void onSuccess(Object pResult) {
        // Unchecked cast of the Object that call() returned.
        deliverCategories((List<Category>) pResult);
    }

    public List<Category> loadCategories() {
        List<Category> categoryList = null;
        // A single fixed key, so the cache holds one list for every pictureSize; a later query
        // with a different size gets the first stored list.
        if (controller.categoryCache
                .containsKey("CHANNEL_CATEGORY_MAP_KEY")) {
            categoryList = controller.categoryCache
                    .get("CHANNEL_CATEGORY_MAP_KEY");
        } else {
            QueryChannelCategoryRequest queryCategoryRequest = new QueryChannelCategoryRequest();
            queryCategoryRequest.setPictureSize(pictureSize);

            QueryChannelCategoryResponse queryCategoryResponse = controller.vpeService
                    .queryChannelCategory(queryCategoryRequest);

            // ConcurrentHashMap rejects null values, so only a non-null list is stored; after a
            // null reply nothing is cached, the next query asks the service again, and this one
            // returns null.
            if (queryCategoryResponse != null
                    && queryCategoryResponse.getList() != null) {
                categoryList = queryCategoryResponse.getList();
                controller.categoryCache.put(
                        "CHANNEL_CATEGORY_MAP_KEY", categoryList);
            }
        }
        return categoryList;
    }

    protected void deliverCategories(List<Category> categoryList) {
        DebugLog.debug("ChannelCategoryController",
                "queryChannelCategory success. categoryListSize="
                        + (categoryList == null ? 0 : categoryList.size()));

        // Cache hits and fresh results both arrive here; an empty or failed service reply comes
        // through as a null list, not as an error.
        controller.callback.onCategoriesLoaded(categoryList);
    }

    @Override
    protected void handleOnException(Exception e) {
        DebugLog.error("ChannelCategoryController", e);

        // -1 is the only error code; the details are only logged.
        controller.callback.onCategoryError(-1);
    }

}
