package com.huawei.ott.module.mytv.controller;

import com.huawei.ott.vpe.vpenode.PurchasedContent;
import com.huawei.ott.vpe.vpenode.PurchasedHistory;

import java.util.List;

public interface PurchaseCallback
{

    /**
     * Obtain the purchased content and paging information.<p/>
     * 
     * @param total total Number of queried objects.<br/>
     * @param contentList List of queried objects.<br/>
     */
    void onPurchasedContentLoaded(int total, List<PurchasedContent> contentList);

    /**
     * Obtain the purchased history and paging information.<p/>
     * 
     * @param total total The total number of purchase records.<br/>
     * @param historyList The list of queried purchasing history.<br/>
     */
    void onPurchasedHistoryLoaded(int total, List<PurchasedHistory> historyList, String type,  int offset);

    /**
     * The operation code is the second argument; its meaning is set by whoever reports the error.
     */
    void onPurchaseError(String result, int operationCode);

}
