/*
 * Applies recording and schedule results to PlayViewTV. Recording results re-enable the record
 * button and set or clear its selected state. Schedule pages accumulate into scheduleList, with
 * schedulePage counting the pages loaded, and drive the pull-to-refresh list. Program detail
 * replaces currentProgram and redraws it.
 */
package com.huawei.ott.composite.player.view;

import android.view.View;

import com.huawei.ott.composite.player.bean.PlayerConstant.PVRMgmt;
import com.huawei.ott.gadget.toast.ToastUtil;
import com.huawei.ott.sdk.ottutil.android.DebugLog;
import com.huawei.ott.vpe.vpenode.Program;
import com.huawei.ott.vpe.vpenode.Schedule;

import java.util.List;

class PvrAndScheduleCallback extends PlayResultCallback {
    final PlayViewTV playView;

    PvrAndScheduleCallback(PlayViewTV playView) {
        this.playView = playView;
    }

    @Override
    public void onPvrResult(boolean isSuccess, PVRMgmt mgmt, String lastErrorMsg, String pvrId, boolean isSucCode6) {
        // For add and update alike, the record button is re-enabled whatever the outcome. Success
        // selects it after add and clears the selection after update.
        if (mgmt == PVRMgmt.add) {
            if (isSuccess) {
                DebugLog.debug("PlayViewTV", "pvrNotification");
                playView.pvrId = pvrId;
                playView.viewProxy.getRecordImage().setEnabled(true);
                playView.viewProxy.getRecordImage().setSelected(true);
            } else {
                DebugLog.debug("PlayViewTV", "pvrNotification-> errorMessage="
                        + lastErrorMsg);
                playView.viewProxy.getRecordImage().setEnabled(true);
                // A true isSucCode6 suppresses the failure toast but still leaves the button
                // enabled.
                if (!isSucCode6) {
                    ToastUtil.show(playView.context, lastErrorMsg);
                }
            }
        }
        // A separate check rather than else-if; mgmt values other than add and update leave the
        // view untouched.
        if (mgmt == PVRMgmt.update) {
            if (isSuccess) {
                DebugLog.debug("PlayViewTV", "updatePVRNotification");
                playView.viewProxy.getRecordImage().setEnabled(true);
                playView.viewProxy.getRecordImage().setSelected(false);
            } else {
                DebugLog.info("PlayViewTV", "onFailedAddPVR-> errorMessage="
                        + lastErrorMsg);
                playView.viewProxy.getRecordImage().setEnabled(true);
                if (!isSucCode6) {
                    ToastUtil.show(playView.context, lastErrorMsg);
                }
            }
        }
    }

    @Override
    public void onScheduleResult(boolean success, int programTotal, List<Schedule> channelResult) {
        if (success) {
            DebugLog.debug("PlayViewTV", "scheduleNotification");
            // scheduleLoaded is set on success and failure alike, and the buffering spinner is
            // hidden in both cases.
            playView.scheduleLoaded = true;
            playView.viewProxy.getBufferProgressBar().setVisibility(View.GONE);
            if (channelResult != null&&channelResult.size()!=0) {
                // Page 0 is a fresh load, so earlier rows are cleared; later pages append.
                // Example: page 0 brings 20 rows, leaving 20 and page 1; the next 20 make 40 and
                // page 2.
                if (playView.schedulePage == 0) {
                    playView.scheduleList.clear();
                }
                playView.scheduleList.addAll(channelResult);
                playView.scheduleAdapter.setSchedules(playView.scheduleList);
                playView.scheduleAdapter.notifyDataSetChanged();
                playView.viewProxy.getScheduleLayout().setVisibility(View.VISIBLE);
                playView.schedulePage++;
                DebugLog.debug("PlayViewTV", "scheduleNotification->channelList.size()="
                        + playView.scheduleList.size() + ",total=" + programTotal);
                // Pull-up loading stays on only while fewer rows are held than programTotal: 40 of
                // 45 keeps it on, 45 of 45 turns it off.
                playView.viewProxy.getScheduleRefreshList().setPullLoadEnabled(playView.scheduleList.size() < programTotal);
                playView.viewProxy.getScheduleRefreshList().showEmptyView(false, false);
            } else {
                // A null or empty successful page shows the empty view only when nothing was
                // loaded before, so existing rows stay visible.
                if (playView.scheduleList.size() == 0) {
                    playView.viewProxy.getScheduleRefreshList().showEmptyView(true,false);
                }
            }
            // Both refresh indicators are finished on every outcome, whichever direction started
            // the request.
            playView.viewProxy.getScheduleRefreshList().onPullDownRefreshComplete();
            playView.viewProxy.getScheduleRefreshList().onPullUpRefreshComplete();
        } else {
            DebugLog.debug("PlayViewTV", "scheduleNotification->failed");
            playView.scheduleLoaded = true;
            // 获取数据失败时，设置视图为普通视图(隐藏加载动画)
            playView.viewProxy.getBufferProgressBar().setVisibility(View.GONE);
            playView.viewProxy.getScheduleRefreshList().onPullDownRefreshComplete();
            playView.viewProxy.getScheduleRefreshList().onPullUpRefreshComplete();
            // On failure the empty view appears only when no rows are held, and is called with
            // true as its second argument, where the empty-success case passes false.
            if (playView.scheduleList.size() == 0) {
                playView.viewProxy.getBufferProgressBar().setVisibility(View.GONE);
                playView.viewProxy.getScheduleRefreshList().showEmptyView(true, true);
            }
        }
    }

    @Override
    public void onProgramDetail(boolean isSuccess, String lastErrorMsg,Program program) {
        DebugLog.info("PlayViewTV", "programDetailNotification");
        // Detail is applied only on success, with a non-null program, and while the program name
        // view exists.
        if (program != null && playView.viewProxy.getProgramNameText() != null && isSuccess) {
            playView.currentProgram = program;
            playView.showProgramDetail();
        }
    }

}
