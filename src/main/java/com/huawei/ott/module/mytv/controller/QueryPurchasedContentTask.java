/*
 * Builds a purchased-content query from the count, offset and picture-size strings fixed at
 * construction, sends it through the controller's vpeService, and reports the outcome to the
 * controller's callback. A response carrying a list is passed on with its total. A null response
 * or a null list is reported as total 0 with an empty list. An exception is reported as its
 * message with 0. The controller's vpeService and callback fields are read directly, so both must
 * be set before the task runs.
 */
package com.huawei.ott.module.mytv.controller;

import android.content.Context;

import com.huawei.ott.sdk.ottutil.android.DebugLog;
import com.huawei.ott.vpe.http.BaseAsyncTask;
import com.huawei.ott.vpe.request.QueryPurchasedContentRequest;
import com.huawei.ott.vpe.response.QueryPurchasedContentResponse;
import com.huawei.ott.vpe.vpenode.PurchasedContent;

import java.util.ArrayList;
import java.util.List;

class QueryPurchasedContentTask extends BaseAsyncTask {

    final String count;

    final String offset;

    final String pictureSize;

    final PurchaseController controller;

    QueryPurchasedContentTask(PurchaseController controller, Context context, String count, String offset,
            String pictureSize) {
        super(context);
        this.controller = controller;
        this.count = count;
        this.offset = offset;
        this.pictureSize = pictureSize;
    }

    @Override
    public Object call() throws Exception {
        // The value returned here is the response object, which may be null;
        // requestPurchasedContent only logs that case and leaves the decision to deliverResult.
        return requestPurchasedContent();
    }

    @Override
    protected void onSuccess(Object data) {
        // The cast assumes data is the response object or null, and a null value is allowed
        // because deliverResult checks for it.
        deliverResult((QueryPurchasedContentResponse)data);
    }

    public QueryPurchasedContentResponse requestPurchasedContent() throws Exception {
        DebugLog.info("PurchaseListController", "queryPurchasedTask.call()");
        QueryPurchasedContentRequest request = new QueryPurchasedContentRequest();
        request.setCount(count);
        request.setOffset(offset);
        request.setPictureSize(pictureSize);
        QueryPurchasedContentResponse response = controller.vpeService.queryPurchasedContent(request);
        if (response == null) {
            DebugLog.info("PurchaseListController", "Response of getPurchasedList is null.");
        }

        return response;
    }

    protected void deliverResult(QueryPurchasedContentResponse response) {
        DebugLog.info("PurchaseListController", "queryPurchasedTask.onSuccess");
        ArrayList<PurchasedContent> purchasedlist = new ArrayList<PurchasedContent>();

        // Both the response and its list must be non-null for the server total to be used.
        // Otherwise the callback still fires, with 0 and a fresh empty list, so listeners never
        // receive a null list.
        if (response != null && response.getList() != null) {
            List<PurchasedContent> list = response.getList();
            controller.callback.onPurchasedContentLoaded(response.getTotal(), list);
        } else {
            DebugLog.info("PurchaseListController",
                    "queryPurchasedTask.onSuccess: Response of getPurchasedList is null.");
            controller.callback.onPurchasedContentLoaded(0, purchasedlist);
        }
    }

    @Override
    protected void handleOnException(Exception e) {
        DebugLog.debug("PurchaseListController", "queryPurchasedTask.handleOnException, errorMessage = "
                + e.getMessage());
        // e.getMessage() may be null and is passed on unchanged. The 0 is the second argument of
        // onPurchaseError.
        controller.callback.onPurchaseError(e.getMessage(), 0);
        DebugLog.error("PurchaseListController", e);
    }
}
