/*
 * Receives the outcomes of three kinds of request: a page of channel schedules with a total count,
 * a PVR add or update with its error text and recording id, and a programme's detail.
 */
package com.huawei.ott.composite.player.view;

import com.huawei.ott.composite.player.bean.PlayerConstant.PVRMgmt;
import com.huawei.ott.vpe.vpenode.Program;
import com.huawei.ott.vpe.vpenode.Schedule;

import java.util.List;

/**
 * Every callback is a no-op by default; subclasses override only what they need.
 */
public abstract class PlayResultCallback {

    /**
     * The list parameter is named Program even though it holds Schedule items.
     */
    public void onScheduleResult(boolean success, int programTotal, List<Schedule> Program ) {
    };

    /**
     * mgmt says whether the PVR result belongs to an add or an update, so one callback serves
     * both.
     */
    public void onPvrResult(boolean isSuccess, PVRMgmt mgmt, String lastErrorMsg, String pvrId, boolean b) {
    };

    public void onProgramDetail(boolean isSuccess, String lastErrorMsg,Program program) {
    };
}
