/*
 * Passes a loaded program detail back to the player's result callback as a success with no
 * message. The channel and program list results are ignored, and on error the id is logged and
 * nothing more is done.
 */
package com.huawei.ott.module.player.activity;

import com.huawei.ott.composite.player.view.PlayResultCallback;
import com.huawei.ott.module.tv.schedule.ProgramListener;
import com.huawei.ott.sdk.ottutil.android.DebugLog;
import com.huawei.ott.vpe.vpenode.Channel;
import com.huawei.ott.vpe.vpenode.Program;

import java.util.List;

class ProgramDetailCallback implements ProgramListener {
    final PlayActivity activity;
    private PlayResultCallback playViewCallback;

    public ProgramDetailCallback(PlayActivity activity, PlayResultCallback playViewCallback) {
        this.activity = activity;
        this.playViewCallback = playViewCallback;
    }

    @Override
    public void onProgramsLoaded(int currentPage, List<Program> programList) {

    }

    @Override
    public void onProgramDetailLoaded(Program program, Channel channel) {
        DebugLog.info("PlayActivity", "onGetProgramDetailSuccess");
        // True means success, the null is the message, and the program goes through unchanged.
        playViewCallback.onProgramDetail(true, null, program);
    }

    @Override
    public void onProgramError(int errorId) {
        DebugLog.info("PlayActivity", "onProgramException-> errorId=" + errorId);
    }
}
