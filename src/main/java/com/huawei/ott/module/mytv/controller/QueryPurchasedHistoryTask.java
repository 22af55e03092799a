/*
 * Fetches a page of purchase history for PurchaseController and reports it through the
 * controller's callback. The request carries count, offset, period, type and picture size exactly
 * as given. Period and type are echoed back in the callback so the receiver can match the result
 * to its query. A missing response or list is delivered as a zero total and an empty list rather
 * than as an error. An exception goes to onPurchaseError with the exception's message and 0.
 */
package com.huawei.ott.module.mytv.controller;

import android.content.Context;

import com.huawei.ott.sdk.ottutil.android.DebugLog;
import com.huawei.ott.vpe.http.BaseAsyncTask;
import com.huawei.ott.vpe.request.QueryPurchasedHistoryRequest;
import com.huawei.ott.vpe.response.QueryPurchasedHistoryResponse;
import com.huawei.ott.vpe.vpenode.PurchasedHistory;

import java.util.ArrayList;
import java.util.List;

/**
 * A BaseAsyncTask for querying the purchased history of user.
 */
class QueryPurchasedHistoryTask extends
        BaseAsyncTask<QueryPurchasedHistoryResponse> {
    final PurchaseController controller;
    final String count;
    final String offset;
    final String period;
    final int type;
    final String pictureSize;

    QueryPurchasedHistoryTask(PurchaseController controller,
            Context context, String count, String offset, String period,
            int type, String pictureSize) {
        super(context);
        this.controller = controller;
        this.count = count;
        this.offset = offset;
        this.period = period;
        this.type = type;
        this.pictureSize = pictureSize;
    }

    @Override
    public QueryPurchasedHistoryResponse call() throws Exception {
        return requestPurchasedHistory();
    }

    @Override
    protected void onSuccess(QueryPurchasedHistoryResponse result) {
        deliverResult((QueryPurchasedHistoryResponse) result);
    }

    public QueryPurchasedHistoryResponse requestPurchasedHistory() throws Exception {
        DebugLog.info("PurchaseListController", "queryPurchasedHistoryTask.call()");
        QueryPurchasedHistoryRequest purchasedHistoryRequest = new QueryPurchasedHistoryRequest();
        // Count and offset stay strings and are passed on without parsing or range checks.
        purchasedHistoryRequest.setCount(count);
        purchasedHistoryRequest.setOffset(offset);
        purchasedHistoryRequest.setPeriod(period);
        purchasedHistoryRequest.setType(type);
        purchasedHistoryRequest.setPictureSize(pictureSize);
        QueryPurchasedHistoryResponse queryPurchasedHistoryResponse = controller.vpeService
                .queryPurchasedHistory(purchasedHistoryRequest);
        // A null response is only logged here; deliverResult turns it into the empty result.
        if (queryPurchasedHistoryResponse == null) {
            DebugLog.info("PurchaseListController", "Response of getPurchasedList is null.");
        }
        return queryPurchasedHistoryResponse;
    }

    protected void deliverResult(QueryPurchasedHistoryResponse response) {
        DebugLog.info("PurchaseListController", "queryPurchasedTask.onSuccess");
        // These defaults, a total of 0 and an empty list, are what the callback receives when the
        // response or its list is null.
        List<PurchasedHistory> purchasedHistories = new ArrayList<PurchasedHistory>();
        int total = 0;
        // Both branches make the same callback with different values; for example, a response
        // whose total is 25 yields (25, its list, period, type).
        if (response != null && response.getList() != null) {
            purchasedHistories = response.getList();
            total = response.getTotal();
            controller.callback.onPurchasedHistoryLoaded(total, purchasedHistories, period, type);
        } else {
            DebugLog.info(
                    "PurchaseListController",
                    "queryPurchasedTask.onSuccess: Response of getPurchasedList is null.");
            controller.callback.onPurchasedHistoryLoaded(total, purchasedHistories, period, type);
        }

    }
    /**
     * Handle the exception of current task.
     * 
     * @param ex
     *            Exception thrown while the task ran.
     */
    @Override
    protected void handleOnException(Exception ex) {
        DebugLog.debug("PurchaseListController",
                "queryPurchasedTask.handleOnException, errorMessage = " + ex.getMessage());
        // The message passed on can be null, since it comes straight from the exception.
        controller.callback.onPurchaseError(ex.getMessage(), 0);
        DebugLog.error("PurchaseListController", ex);
    }
}
