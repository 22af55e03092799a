package com.huawei.ott.module.mytv.controller;

import com.huawei.ott.sdk.errorcode.ErrorMessage;
import com.huawei.ott.vpe.response.DeleteBookmarkResponse;
import com.huawei.ott.vpe.vpenode.History;

import java.util.List;

/**
 * Callback for HistoryController results; each method is invoked from the task's success or
 * exception handler.
 */
public interface HistoryCallback
{
    /**
     * Operation after loading  history successfully.<p/>
     * 
     * @param history The list of acquired watch history data.
     */
    void onHistoryLoaded(List<History> history);

    /**
     * Operation after loading history unsuccessfully.<p/>
     * @param errorMessage error message
     * @param errorCode error code
     */
    void onHistoryError(String errorMessage,int errorCode);

    /**
     * Operation after delete history successfully. <p/>
     */
    void onBookmarkDeleted();

    /**
     * Operation after delete history unsuccessfully.<p/>
     * @param delFailed delete operation is failed
     * @param responseData if delete failed, it will return the response
     */
    void onBookmarkDeleteFailed(ErrorMessage delFailed,DeleteBookmarkResponse responseData);
    
    /**
     * Reported by DeleteBookmarkTask when the delete call throws; the error code passed is always
     * 0, so only the message carries detail.
     */
    void onBookmarkError(String errorMessage,int errorCode);
}
