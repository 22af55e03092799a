/*
 * Starts asynchronous requests for program lists and program details, each as a BaseAsyncTask that
 * calls the shared VPEService and reports through a ProgramListener. Both methods log their
 * arguments, build the task with this controller, execute it, then register it with
 * TaskRegistry.submitTask and return its result. The tasks reach listener and vpeService through
 * package-private fields, so results and errors from both kinds of query go to the same listener.
 */
package com.huawei.ott.module.tv.schedule;

import android.content.Context;

import com.huawei.ott.module.base.errorcode.TaskRegistry;
import com.huawei.ott.sdk.ottutil.android.DebugLog;
import com.huawei.ott.vpe.http.BaseAsyncTask;
import com.huawei.ott.vpe.http.VPEService;
import com.huawei.ott.vpe.response.GetProgramDetailResponse;
import com.huawei.ott.vpe.response.QueryProgramResponse;

public class ProgramController extends TaskRegistry implements ProgramApi {
    /**
     * 环境
     */
    private Context context;

    /**
     * One listener serves both list and detail queries; an error from either arrives as
     * onProgramError(-1), with nothing to show which query failed.
     */
    ProgramListener listener;

    VPEService vpeService = null;

    public ProgramController(Context context, ProgramListener listener) {
        super();
        this.context = context;
        this.listener = listener;
        this.vpeService = VPEService.getInstance();
    }

    /**
     * count and offset page the results and are sent as strings; beginTime and endTime go into the
     * request unparsed.
     */
    public int queryProgram(String channelId, String beginTime, String endTime,
            int count, int offset) {
        DebugLog.debug("ProgramController", "queryProgram: channelId="
                + channelId + ", beginTime=" + beginTime + ", endTime="
                + endTime + ", count=" + count + ", offset=" + offset);

        BaseAsyncTask<QueryProgramResponse> queryProgramTask = new QueryProgramTask(
                this, context, channelId, beginTime, endTime, count, offset);
        queryProgramTask.execute();
        return super.submitTask(queryProgramTask);
    }

    /**
     * All three arguments go into the request unchanged; a null response reaches the listener as a
     * null program and a null channel.
     */
    public int getProgramDetail(String p_programId, String p_channelId,
            String p_pictureSize) {
        DebugLog.debug("ProgramController", "getProgramDetail: programId="
                + p_programId + ", channelId=" + p_channelId + ", pictureSize="
                + p_pictureSize);
        BaseAsyncTask<GetProgramDetailResponse> queryProgramDetailTask = new ProgramDetailTask(
                this, context, p_programId, p_channelId, p_pictureSize);
        queryProgramDetailTask.execute();
        return super.submitTask(queryProgramDetailTask);
    }

}
