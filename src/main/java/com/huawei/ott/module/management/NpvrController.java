package com.huawei.ott.module.management;

import android.content.Context;
import android.content.Intent;

import com.huawei.ott.OTTApplication;
import com.huawei.ott.module.base.errorcode.TaskRegistry;
import com.huawei.ott.sdk.ottutil.android.DebugLog;
import com.huawei.ott.vpe.http.BaseAsyncTask;
import com.huawei.ott.vpe.http.VPEService;
import com.huawei.ott.vpe.json.JsonParse;
import com.huawei.ott.vpe.response.AddPVRResponse;
import com.huawei.ott.vpe.response.DeletePVRResponse;
import com.huawei.ott.vpe.response.DeleteSeriesRecordingResponse;
import com.huawei.ott.vpe.response.PeriodPVRMgmtResponse;
import com.huawei.ott.vpe.response.QueryRecordingResponse;
import com.huawei.ott.vpe.response.QuerySubRecordingResponse;
import com.huawei.ott.vpe.response.UpdatePVRResponse;
import com.huawei.ott.vpe.vpenode.Program;
import com.huawei.ott.vpe.vpenode.Recording;

import java.util.ArrayList;
import java.util.List;

/**
 * Starts network PVR tasks; each public request method returns the id from submitTask.
 */
public class NpvrController extends TaskRegistry
{
    private Context context = null;

    VPEService service = null;

    PvrCallback callback = null;

    public NpvrController(Context context, PvrCallback callback)
    {
        this.context = context;
        service = VPEService.getInstance();
        this.callback = callback;
    }

    /**
     * Query recordings.
     * 
     * @param count fetch count;
     * @param offset start index;
     * @param status recording list status, "RECORDED" for recorded ones.
     * @return Request task id.
     */
    public int queryRecording(int count, int offset, String status)
    {
        // The status string is mapped to server codes inside QueryRecordingTask.
        BaseAsyncTask<QueryRecordingResponse> task = new QueryRecordingTask(this, context, count,
            offset, status);
        task.execute();
        return submitTask(task);
    }

    /**
     * Query subRecording list.
     * 
     * @param pvrId recording id;
     * @param count fetch count;
     * @param offset start index;
     * @param status recording status.
     * @return task id.
     */
    public int querySubRecording(String pvrId, int count, int offset, String status)
    {
        BaseAsyncTask<QuerySubRecordingResponse> task = new QuerySubRecordingTask(this, context, pvrId,
            count, offset, status);
        task.execute();
        return submitTask(task);
    }

    /**
     * Add a PVR task.
     * 
     * @param startTime PVR start time
     * @param endTime PVR end time
     * @param type PVR type.
     * @param channelId channel id.
     * @param program Program
     * @param shouldRecordWholeSeries true for record whole series.
     * @return Request task id.
     */
    public int addPvr(String startTime, String endTime, String type, String channelId,
        Program program, boolean shouldRecordWholeSeries)
    {

        // Argument order differs from this method's own parameter list, so keep it matching the
        // AddPvrTask constructor.
        BaseAsyncTask<AddPVRResponse> task = new AddPvrTask(this, context, startTime, type,
            shouldRecordWholeSeries, endTime, program, channelId);
        task.execute();
        return submitTask(task);
    }

    /**
     * Delete or cancel a recording.
     * 
     * @param pvrId recording id to be deleted.
     * @param listener complete callback.
     * @return Request task id.
     */
    private int deletePvr(String pvrId, CompletionCallback listener)
    {
        BaseAsyncTask<DeletePVRResponse> task = new DeletePvrTask(this, context, pvrId, listener);
        task.execute();
        return submitTask(task);
    }

    /**
     * Delete or cancel one or multiple recordings by their IDs.
     * 
     * @param recordings recording list.
     * @return Request task id.
     */
    public int deleteRecordings(ArrayList<Recording> recordings)
    {
        String ids = joinRecordingIds(recordings);
        // The listener keeps the full recording list for the work after deletion.
        return deletePvr(ids, new DeleteRecordingsAction(this, recordings));
    }

    public int deleteRecordingsByPlan(String channelId, String programStartTime, String programEndTime)
    {
        // The channel id is sent where deletePvr expects a pvr id; the plan values go to the
        // listener.
        return deletePvr(channelId, new DeleteByQueryAction(this, channelId, programStartTime, programEndTime));
    }

    /**
     * Delete series recording.
     * 
     * @param periodPvrId period pvr id.
     * @return Request task id.
     */
    public int deleteSeriesRecording(String periodPvrId)
    {
        BaseAsyncTask<DeleteSeriesRecordingResponse> task = new DeleteSeriesRecordingTask(this, context,
            periodPvrId);
        task.execute();
        return submitTask(task);
    }

    /**
     * Update an existing PVR task in VPE.
     * 
     * @param pvrId PVR ID
     * @param pvrStartTime PVR start time
     * @param type PVR type
     * @param channelId channel id
     * @param contentId content id.
     * @return Request task id.
     */
    public int updatePvr(String pvrId, String pvrStartTime, String type, String channelId,
        String contentId)
    {
        BaseAsyncTask<UpdatePVRResponse> task = new UpdatePvrTask(this, context, pvrId, pvrStartTime, type, contentId, channelId);
        task.execute();
        return submitTask(task);
    }

    /**
     * Period PVR management.
     * 
     * @param contentId contents id;
     * @param contentText contents text;
     * @param mediaId media id.
     * @return Request task id.
     */
    public int periodPvrMgmt(String contentId, String contentText, String mediaId)
    {
        BaseAsyncTask<PeriodPVRMgmtResponse> task = new AddPeriodPvrTask(this, context, contentId, contentText, mediaId);
        task.execute();
        return submitTask(task);
    }

    /**
     * Joins ids with commas, for example ids 5 and 7 give "5,7"; an empty list gives null, not "".
     */
    private String joinRecordingIds(List<Recording> recordings)
    {
        StringBuilder builder = new StringBuilder();
        for (Recording recording : recordings)
        {
            builder.append(recording.getId()).append(",");
        }

        // Drops the trailing comma added after the last id.
        return builder.length() > 0 ? builder.substring(0, builder.length() - 1) : null;
    }

    void sendRefreshBroadcast(String action, ArrayList<Recording> recordingsArrayList)
    {
        DebugLog.info("NpvrController", "sendBroadCast NotifyRefresh-->action=com.huawei.ott.npvr.management");
        Intent intent = new Intent("com.huawei.ott.npvr.management");
        intent.putExtra("npvr.management.action", action);
        // The action is under an npvr key, but the list goes under a reminder key.
        intent.putStringArrayListExtra("reminder.management.recording.list",
                JsonParse.toJsonList(recordingsArrayList));
        OTTApplication.getInstance().sendBroadcast(intent, "com.huawei.ott.permission.BROCAST_PERMISSION");
    }

    /**
     * Wraps one recording in a list so it can go to the list broadcast.
     */
    ArrayList<Recording> getPvrIdsByCond(String id, String programId, String channelId,
        int type)
    {
        ArrayList<Recording> list = new ArrayList<Recording>();
        Recording recording = new Recording();
        recording.setId(id);
        recording.setProgramId(programId);
        recording.setChannelId(channelId);
        recording.setType(type);
        list.add(recording);
        return list;
    }
}
