/*
 * Dispatches a recording action string coming from the adapter. UPDATE asks for confirmation
 * before stopping the recording. CHECK shows the loading layout and calls the NPVR check with the
 * fragment as callback. DELETE shows loading and sends one delete request. The recording is stored
 * as the fragment's current one first, and unknown actions are only logged.
 */
package com.huawei.ott.module.mytv.activity;

import android.view.View;

import com.glo.videozone.R;
import com.huawei.ott.gadget.dialog.DialogUtil;
import com.huawei.ott.gadget.dialog.LoadingDialog;
import com.huawei.ott.gadget.extview.utils.Strings;
import com.huawei.ott.module.mytv.adapter.RecordingActionListener;
import com.huawei.ott.sdk.ottutil.android.DebugLog;
import com.huawei.ott.vpe.vpenode.Recording;

class RecordingActionHandler2 implements RecordingActionListener {
    /**
     * Not private because StopRecordingConfirmListener reads it to reach the fragment.
     */
    final RecordingsFragment fragment;
    RecordingActionHandler2(RecordingsFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onRecordingAction(String action, Recording recording) {
        // Set before the switch, so it changes even for an unknown action.
        fragment.currentRecording = recording;
        DebugLog.debug(RecordingsFragment.TAG, "action="+action);
        switch (action) {
            case "UPDATE":
                DialogUtil.createConfirmDialog(fragment.getActivity(), Strings.getInstance().getString(R.string.note),
                        Strings.getInstance().getString(R.string.message_stop_pvr),
                        new StopRecordingConfirmListener(this, recording)).show();
                break;

            case "CHECK":
                fragment.loadingLayout.setVisibility(View.VISIBLE);
                fragment.npvrManager.checkPvr(fragment.getActivity(), fragment, recording.getChannelId(),
                        recording.getMediaId(), recording.getId(), recording.getBeginTime(),
                        recording.getEndTime());
                break;

            case "DELETE":
                LoadingDialog.showLoading(fragment.getActivity());
                // Set to one because each delete branch below sends exactly one request.
                fragment.pendingResponses = 1;
                // Type 3 recordings are deleted through the list request
                if(3 == recording.getType()) {
                    // The shared list is emptied first, so only this recording goes into the
                    // request and no earlier entry is deleted with it.
                    fragment.seriesRecordings.clear();
                    fragment.seriesRecordings.add(recording);
                    fragment.pvrRequestManager.deleteRecordings(fragment.seriesRecordings);
                }else {
                    fragment.pvrRequestManager.deleteSeriesRecording(recording.getId());
                }
                break;

            default:
                DebugLog.error(RecordingsFragment.TAG, "Unknown action.");
        }
    }
}
