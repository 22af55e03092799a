/*
 * Starts purchased-content and purchase-history queries as tasks that report to a PurchaseCallback
 * through this controller's callback and service fields. Each query is registered with submitTask
 * and started, and the id submitTask gave it is returned afterwards.
 */
package com.huawei.ott.module.mytv.controller;

import android.content.Context;

import com.huawei.ott.module.base.errorcode.TaskRegistry;
import com.huawei.ott.vpe.http.BaseAsyncTask;
import com.huawei.ott.vpe.http.VPEService;
import com.huawei.ott.vpe.response.QueryPurchasedContentResponse;
import com.huawei.ott.vpe.response.QueryPurchasedHistoryResponse;

/**
 * PurchaseController is used to control the purchased content and purchase history.
 * 
 * 
 */
public class PurchaseController extends TaskRegistry
{
    private Context context;

    PurchaseCallback callback;

    VPEService vpeService;

    public PurchaseController(Context context, PurchaseCallback callback)
    {
        this.context = context;
        this.callback = callback;
        
        this.vpeService = VPEService.getInstance();         
    }

    /**
     * Queries the purchased content.<p/>
     */
    public int queryPurchasedContent(String uid, String pictureSize, String contentType)
    {
        // The uid, picture size and content type are passed to QueryPurchasedContentTask
        // unchanged; no check is made here.
        BaseAsyncTask<QueryPurchasedContentResponse> task = new  QueryPurchasedContentTask(this, context, uid, pictureSize, contentType);
        int requestId = submitTask(task);
        
        task.execute();
        
        return requestId;
        
    }

    /**
     * Queries the purchase history.<p/>
     */
    public int queryPurchasedHistory(String offSet,
                                         String maxNum,
                                         String startDate,  
                                         int endDate, 
                                         String contentType)
    {
        // Offset, maximum count and start date are strings while endDate is an int; all of them
        // are forwarded to QueryPurchasedHistoryTask as given.
        BaseAsyncTask<QueryPurchasedHistoryResponse> task = new QueryPurchasedHistoryTask(this,context,offSet,maxNum,startDate,endDate,contentType);
        int requestId = submitTask(task);
        
        task.execute();
        
        return requestId;     
    }

}
