package com.huawei.ott.module.management;

import com.huawei.ott.sdk.errorcode.ErrorMessage;
import com.huawei.ott.vpe.response.AddPVRResponse;
import com.huawei.ott.vpe.response.DeletePVRResponse;
import com.huawei.ott.vpe.response.DeleteSeriesRecordingResponse;
import com.huawei.ott.vpe.response.PeriodPVRMgmtResponse;
import com.huawei.ott.vpe.response.QueryRecordingResponse;
import com.huawei.ott.vpe.response.QuerySubRecordingResponse;
import com.huawei.ott.vpe.response.UpdatePVRResponse;

/**
 * This callback interface is for NPVR, PVR management and fetching.
 */
public interface PvrCallback
{
    /**
     * The NPVR query was successful.
     * 
     * @param queryRecordingResponse response;
     */
    public void onQueryRecordingSuccess(QueryRecordingResponse queryRecordingResponse);

    /**
     * The SubRecording was successful.
     * 
     * @param querySubRecordingResponse response;
     */
    public void onQuerySubRecordingSuccess(QuerySubRecordingResponse querySubRecordingResponse);

    /**
     * This method will was invoked when query recording occurred exception.
     * 
     * @param tid The task id.
     */
    public void onQueryException(int tid);

    /**
     * The AddPvr was successful.
     * 
     * @param response response;
     */
    public void onAddPvrSuccess(AddPVRResponse response);

    /**
     * The updatePVR was successful.
     * 
     * @param updatePVRResponse response;
     */
    public void onUpdatePvrSuccess(UpdatePVRResponse updatePVRResponse);

    /**
     * Notified when recordings have been deleted successfully.
     * 
     * @param action delete action.
     * @param recordings The recordings deleted.
     */
    public void onRecordingsDeleted(String action, String recordings);

    /**
     * Notified when recordings have changed.
     * 
     * @param action change action.
     * @param recordings The recordings changed.
     */
    public void onRecordingsChanged(String action, String recordings, String recordingId);

    /**
     * PVR management request was denied because of errors.
     * 
     * @param errorMessage Error Message
     */
    public void onAddPvrError(ErrorMessage errorMessage, AddPVRResponse addPVRResponse);

    /**
     * updatePVR management request was denied because of errors.
     * 
     * @param errorMessage Error Message
     */
    public void onUpdatePvrError(ErrorMessage errorMessage, UpdatePVRResponse response);

    /**
     * PVR management request was denied because of errors.
     * 
     * @param errorMessage Error Message
     */
    public void onDeletePvrError(ErrorMessage errorMessage, DeletePVRResponse response);

    /**
     * Period pvr management error.
     */
    public void onPeriodMgmtError(ErrorMessage errorMessage, PeriodPVRMgmtResponse reposne);

    /**
     * Series recording deletion error.
     */
    public void onDeleteSeriesError(ErrorMessage errorMessage, DeleteSeriesRecordingResponse response);

    /**
     * Period pvr management was successful.
     */
    public void onPeriodMgmtSuccess(String retCode, String retMsg);

}
