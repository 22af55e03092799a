/*
 * Handles the result of the TVOD right check started by ProgramAdapter.playTvodProgram. The
 * progress bar is hidden first. On method "0", a positive numeric bookmark shows a resume toast,
 * then playback starts with the bookmark passed through, initialSelection is cleared and live mode
 * is turned off. Any other result only hides the progress bar.
 */
package com.huawei.ott.module.tv.adapter;

import android.text.TextUtils;
import android.view.View;

import com.glo.videozone.R;
import com.huawei.ott.gadget.toast.ToastUtil;
import com.huawei.ott.gadget.extview.utils.Strings;
import com.huawei.ott.module.right.RightCallback;
import com.huawei.ott.module.tv.activity.TVProgramActivity;
import com.huawei.ott.sdk.ottutil.android.DebugLog;
import com.huawei.ott.vpe.vpenode.Program;

class PlayBookmarkCallback implements RightCallback {
    final Program program;
    final ProgramAdapter owner;

    PlayBookmarkCallback(ProgramAdapter owner, Program program) {
        this.owner = owner;
        this.program = program;
    }

    @Override
    public void onRightChecked(String method, String rightResult, String bookmark) {
        ((TVProgramActivity) this.owner.context).getProgressBar().setVisibility(View.GONE);
        if ("0".equals(method)) {
            // 出现提示框
            if (!TextUtils.isEmpty(bookmark) && TextUtils.isDigitsOnly(bookmark)) {
                try {
                    int i = Integer.parseInt(bookmark);
                    if (i > 0) {
                        ToastUtil.showToast(this.owner.context, Strings.getInstance().getString(R.string.message_play_bookmark));
                    }
                } catch (NumberFormatException e) {
                    DebugLog.error("ProgramAdapter", "parseInt exception");
                }
            }
            // 播放当前频道
            this.owner.startPlay2(rightResult, this.program, bookmark);
            BaseProgramAdapter.initialSelection = false;
            ((TVProgramActivity) this.owner.context).getPlayerView().setProgram(this.program);
            ((TVProgramActivity) this.owner.context).setLiveMode(false);
        }
    }
}
