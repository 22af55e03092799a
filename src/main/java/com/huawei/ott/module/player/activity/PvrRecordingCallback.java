/*
 * Adapts NpvrController results to the player's PlayResultCallback for the add and update PVR
 * operations; every other callback is left empty. Each result is reported through onPvrResult with
 * a success flag, the operation, an error message, a PVR id and an ignore flag. On errors the
 * ignore flag comes from ErrorCodeUtil, using the response's member type and the error code.
 */
package com.huawei.ott.module.player.activity;

import com.huawei.ott.composite.player.bean.PlayerConstant.PVRMgmt;
import com.huawei.ott.composite.player.view.PlayResultCallback;
import com.huawei.ott.module.errorcode.ErrorCodeUtil;
import com.huawei.ott.module.management.PvrCallback;
import com.huawei.ott.sdk.errorcode.ErrorMessage;
import com.huawei.ott.sdk.ottutil.android.DebugLog;
import com.huawei.ott.vpe.response.AddPVRResponse;
import com.huawei.ott.vpe.response.DeletePVRResponse;
import com.huawei.ott.vpe.response.DeleteSeriesRecordingResponse;
import com.huawei.ott.vpe.response.PeriodPVRMgmtResponse;
import com.huawei.ott.vpe.response.QueryRecordingResponse;
import com.huawei.ott.vpe.response.QuerySubRecordingResponse;
import com.huawei.ott.vpe.response.UpdatePVRResponse;

class PvrRecordingCallback implements PvrCallback {

    final PlayActivity activity;
    private PlayResultCallback playViewCallback;

    public PvrRecordingCallback(PlayActivity activity, PlayResultCallback playViewCallback) {
        this.activity = activity;
        this.playViewCallback = playViewCallback;
    }

    @Override
    public void onQueryRecordingSuccess(QueryRecordingResponse response) {

    }

    @Override
    public void onQueryException(int errorCode) {

    }

    @Override
    public void onQuerySubRecordingSuccess(QuerySubRecordingResponse response) {

    }

    @Override
    public void onRecordingsChanged(String pvrId, String programName, String status) {

    }

    @Override
    public void onDeleteSeriesError(ErrorMessage errorMessage, DeleteSeriesRecordingResponse response) {

    }

    @Override
    public void onRecordingsDeleted(String programType, String programName) {

    }

    @Override
    public void onDeletePvrError(ErrorMessage errorMessage, DeletePVRResponse response) {

    }

    @Override
    public void onAddPvrSuccess(AddPVRResponse response) {
        DebugLog.debug("PlayActivity", "onSuccessAddPVR");
        String id = response.getPVRId();
        // Success passes the new PVR id and true for the ignore flag.
        playViewCallback.onPvrResult(true, PVRMgmt.add, null, id, true);
    }

    @Override
    public void onAddPvrError(ErrorMessage errorMessage, AddPVRResponse response) {
        String message = errorMessage.getMessage();
        DebugLog.debug("PlayActivity", "onFailedAddPVR-> errorMessage=" + message);
        // The response may be null on failure, so the member type becomes null.
        String memType = (response == null ? null : response.getMemType());
        // Decides whether the player should disregard this error code for that member type.
        boolean ignoreCheck = ErrorCodeUtil.isIgnoredErrorCode(memType, errorMessage.getCode());
        // Failure passes the message, no id and the ignore flag.
        playViewCallback.onPvrResult(false, PVRMgmt.add, message, null, ignoreCheck);
    }

    @Override
    public void onPeriodMgmtSuccess(String retCode, String retMsg) {

    }

    @Override
    public void onPeriodMgmtError(ErrorMessage errorMessage, PeriodPVRMgmtResponse response) {

    }

    @Override
    public void onUpdatePvrSuccess(UpdatePVRResponse response) {
        DebugLog.debug("PlayActivity", "onSuccessUpdatePVR");
        // An update success carries no PVR id.
        playViewCallback.onPvrResult(true, PVRMgmt.update, null, null, true);
    }

    @Override
    public void onUpdatePvrError(ErrorMessage errorMessage, UpdatePVRResponse response) {
        String message = errorMessage.getMessage();
        DebugLog.info("PlayActivity", "onFailedAddPVR-> errorMessage=" + message);
        String memType = (response == null ? null : response.getMemType());
        // Same error handling as an add, but reported as an update.
        boolean ignoreCheck = ErrorCodeUtil.isIgnoredErrorCode(memType, errorMessage.getCode());
        playViewCallback.onPvrResult(false, PVRMgmt.update, message, null, ignoreCheck);
    }
}
