/*
 * Handles the result of the live channel right check started by ProgramAdapter.playProgram. The
 * progress bar is hidden first. Method "0" plays the program through startPlay2 with no bookmark,
 * sets initialSelection and switches the activity to live mode; any other result stops the player.
 * The owner's context must be a TVProgramActivity.
 */
package com.huawei.ott.module.tv.adapter;

import android.view.View;

import com.huawei.ott.module.right.RightCallback;
import com.huawei.ott.module.tv.activity.TVProgramActivity;
import com.huawei.ott.vpe.vpenode.Program;

class PlayAuthCallback implements RightCallback {
    final Program program;
    final ProgramAdapter owner;

    PlayAuthCallback(ProgramAdapter owner, Program program) {
        this.owner = owner;
        this.program = program;
    }

    @Override
    public void onRightChecked(String method, String rightResult, String bookmark) {
        ((TVProgramActivity) this.owner.context).getProgressBar().setVisibility(View.GONE);
        if ("0".equals(method)) {
            // 播放当前频道
            this.owner.startPlay2(rightResult, this.program, null);
            BaseProgramAdapter.initialSelection = true;
            ((TVProgramActivity) this.owner.context).getPlayerView().setProgram(this.program);
            ((TVProgramActivity) this.owner.context).setLiveMode(true);
        } else {
            ((TVProgramActivity) this.owner.context).getPlayerView().stop();
        }

    }
}
