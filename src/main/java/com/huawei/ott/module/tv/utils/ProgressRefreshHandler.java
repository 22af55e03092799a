/*
 * Refreshes a program progress bar once a minute. On message 257 it refreshes the layout's current
 * program and sets the bar's max to its duration and its progress to its elapsed minutes. It then
 * re-posts the same message through the layout's handler. The loop ends via stopAutoRefresh when
 * there is no current program, or when the list two levels up is a HorizontalListView that is no
 * longer visible.
 */
package com.huawei.ott.module.tv.utils;

import android.os.Message;
import android.view.View;

import com.huawei.ott.gadget.listview.HorizontalListView;
import com.huawei.ott.sdk.ottutil.android.DebugLog;
import com.huawei.ott.sdk.ottutil.android.ViewHandler;

/**
 * 频道节目进度条的刷新Handler
 *
 */
class ProgressRefreshHandler extends ViewHandler {
    /**
     * Reads the layout's nowProgram, progressBar and handler fields directly.
     */
    final ProgramProgressBarLayout pl;

    ProgressRefreshHandler(ProgramProgressBarLayout pl) {
        this.pl = pl;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 257) {

            if (pl.nowProgram == null) {
                // 取消进度条刷新
                pl.stopAutoRefresh();
            } else {
                // 轮询获取列表的父控件的visibility，如果为VISIBLE轮询
                if (pl.getParent().getParent() instanceof HorizontalListView) {
                    HorizontalListView scrollCell = (HorizontalListView) pl.getParent().getParent();
                    if (scrollCell.getVisibility() != View.VISIBLE) {
                        pl.stopAutoRefresh();
                        return;
                    }
                }

                pl.nowProgram.refresh();
                DebugLog.info("ProgramProgressBarLayout", "playbill is refreshing...nowProgramTime"
                        + ".getMinutes():" + pl.nowProgram.getDurationMinutes() + "getMinutesNow:"
                        + pl.nowProgram.getElapsedMinutes());

                pl.progressBar.setMax((int) pl.nowProgram.getDurationMinutes());
                pl.progressBar.setProgress((int) pl.nowProgram.getElapsedMinutes());
                // The delay is 1000 * 60 = 60,000 ms, one minute.
                pl.handler.sendEmptyMessageDelayed(257, 1000 * 60);
            }
        }
    }
}
