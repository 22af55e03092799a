/*
 * Routes per-row actions from the recording list to the sub-recording screen. It first stores the
 * chosen recording on the screen, then does one of three things: asks for confirmation before
 * stopping the recording, starts a playback rights check, or starts a delete. The screen's
 * selectedRecording field is shared state, read later by the stop confirmation and by the
 * rights-check result callback.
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

class RecordingActionHandler implements RecordingActionListener {
    final SubPVRActivity activity;

    RecordingActionHandler(final SubPVRActivity outerClass) {
        activity = outerClass;
    }

    @Override
    public void onRecordingAction(String action, Recording recording) {
        // This is stored before the switch because StopPvrConfirmListener and onRightChecked both
        // act on this recording, not on the one passed here.
        activity.selectedRecording = recording;
        switch (action) {
        case "UPDATE":
            DialogUtil.createConfirmDialog(activity, Strings.getInstance().getString(R.string.note),
                Strings.getInstance().getString(R.string.message_stop_pvr), new StopPvrConfirmListener(this)).show();
            break;
        case "CHECK":
            activity.progressPopup.setVisibility(View.VISIBLE);
            // The screen is passed twice, presumably as context and as callback, so that
            // onRightChecked hides the progress popup shown above.
            activity.pvrManager.checkPvr(activity, activity, recording.getChannelId(), recording.getMediaId(), recording.getId(),
                recording.getBeginTime(), recording.getEndTime());
            break;
        case "DELETE":
            LoadingDialog.showLoading(activity);
            // The selection is replaced by this single recording. The deleted callback removes
            // every selected recording from the list, so only this one disappears.
            activity.selectedRecordings.clear();
            activity.selectedRecordings.add(recording);
            activity.presenter.deleteRecordingsByPlan(recording.getId(), recording.getProgramId(), recording.getChannelId());
            break;
        default:
            DebugLog.error(SubPVRActivity.TAG, "Unknown action.");
            break;
        }
    }
}
