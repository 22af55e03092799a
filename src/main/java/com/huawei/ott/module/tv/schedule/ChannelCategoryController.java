/*
 * Starts asynchronous channel category queries and sends the results to a ChannelCategoryCallback
 * through QueryChannelCategoryTask. The controller owns a category cache that its tasks read and
 * fill, so once a list is stored, later queries on this controller reuse it whatever picture size
 * they ask for. Each query is executed, then registered with TaskRegistry, and the value
 * submitTask returns goes back to the caller.
 */
package com.huawei.ott.module.tv.schedule;

import android.content.Context;

import com.huawei.ott.module.base.errorcode.TaskRegistry;
import com.huawei.ott.sdk.ottutil.android.DebugLog;
import com.huawei.ott.vpe.http.BaseAsyncTask;
import com.huawei.ott.vpe.http.VPEService;
import com.huawei.ott.vpe.vpenode.Category;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class ChannelCategoryController extends TaskRegistry implements
        ChannelCategoryApi {
    /**
     * 环境
     */
    private Context context = null;
    /**
     * 消息回调监听
     */
    ChannelCategoryCallback callback = null;

    /**
     * Taken from the VPEService singleton; tasks send their requests through this field.
     */
    VPEService vpeService = null;

    /**
     * Concurrent map shared by every task this controller starts; the tasks both read and write
     * it.
     */
    ConcurrentHashMap<String, List<Category>> categoryCache;

    public ChannelCategoryController(Context p_context,
            ChannelCategoryCallback p_callback) {
        super();
        categoryCache = new ConcurrentHashMap<String, List<Category>>();
        this.context = p_context;
        this.callback = p_callback;
        this.vpeService = VPEService.getInstance();
    }

    /**
     * 查询频道分类列表。
     * 
     * @param p_pictureSize
     *            图片大小
     */
    public int queryChannelCategory(String p_pictureSize) {
        DebugLog.debug("ChannelCategoryController",
                "queryChannelCategory: pictureSize=" + p_pictureSize);
        // 启动任务
        BaseAsyncTask<List<Category>> queryCategoryTask = new QueryChannelCategoryTask(
                this, context, p_pictureSize);
        // The task starts before submitTask registers it; what submitTask returns becomes the
        // result of this method.
        queryCategoryTask.execute();
        return this.submitTask(queryCategoryTask);
    }
}
