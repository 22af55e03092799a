/*
 * Loads the VOD category tree, stores its list on the application object, then tells an optional
 * LoadCallback that the data is ready. call runs fetchCategoryTree, which asks VodService's shared
 * VPEService for the tree with a null id and picture size "S". onSuccess passes the cast response
 * to handleCategoryTree.
 */
package com.huawei.ott.module.catalog.service;

import android.content.Context;

import com.huawei.ott.OTTApplication;
import com.huawei.ott.module.vod.controller.LoadCallback;
import com.huawei.ott.sdk.ottutil.android.DebugLog;
import com.huawei.ott.vpe.http.BaseAsyncTask;
import com.huawei.ott.vpe.request.QueryVODCategoryTreeRequest;
import com.huawei.ott.vpe.response.QueryVODCategoryTreeResponse;

class CategoryTreeTask extends BaseAsyncTask
{
	final LoadCallback listener;
    final VodService owner;

    CategoryTreeTask(VodService owner, Context context, LoadCallback listener)
    {
        super(context);
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public Object call() throws Exception
    {
        return fetchCategoryTree();
    }

    @Override
    protected void onSuccess(Object t)
    {
    	QueryVODCategoryTreeResponse catList = (QueryVODCategoryTreeResponse)t;
        handleCategoryTree(catList);
    }

    public QueryVODCategoryTreeResponse fetchCategoryTree() throws Exception
    {
        DebugLog.info("VODService", "QueryVODCategoryTree.call()");
        QueryVODCategoryTreeRequest vodCatListReq = new QueryVODCategoryTreeRequest();
        vodCatListReq.setId(null);
        vodCatListReq.setPictureSize("S");
        return VodService.vpeService.queryVODCategoryTree(vodCatListReq);
    }

    protected void handleCategoryTree(QueryVODCategoryTreeResponse catList)
    {
        DebugLog.info("VODService", "QueryVODCategoryTree.onSuccess");
        if (catList != null && catList.getList() != null)
        {
        	OTTApplication.getInstance().setCategories(catList.getList());
        	
        	// The callback fires only after a non-null list has been stored. A null response, a
        	// null list or an exception leaves the listener uncalled, because handleOnException
        	// only logs.
        	if(listener != null)
            {
                listener.onLoaded();
            }
        }
    }

    @Override
    protected void handleOnException(Exception e)
    {
        DebugLog.debug("VODService", "QueryVODCategoryTree.handleOnException, errorMessage = " + e.getMessage());
    }

}
