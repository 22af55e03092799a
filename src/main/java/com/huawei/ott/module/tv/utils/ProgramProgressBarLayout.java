/*
 * Shows how far the current program has run as a progress bar counted in whole minutes.
 * setNowProgramTime must be called before the view is made visible, because setVisibility(VISIBLE)
 * reads the program's duration and elapsed minutes. Showing the view also queues message 257 on
 * ProgressRefreshHandler one minute ahead. Any other visibility cancels that message and drops the
 * program.
 */
package com.huawei.ott.module.tv.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.glo.videozone.R;
import com.huawei.ott.gadget.extview.utils.ProgressbarUtil;
import com.huawei.ott.module.tv.bean.ReminderItem;
import com.huawei.ott.sdk.ottutil.android.DebugLog;
import com.huawei.ott.sdk.ottutil.android.ViewHandler;

public class ProgramProgressBarLayout extends LinearLayout {
    
    private LayoutInflater inflater;
    ProgressBar progressBar;
    ReminderItem nowProgram;
    /**
     * The handler is built around this view, and message 257 sent to it is the refresh tick that
     * startAutoRefresh queues and stopAutoRefresh cancels.
     */
    protected ViewHandler handler = new ProgressRefreshHandler(this);
    
    public ProgramProgressBarLayout(Context context, AttributeSet attrs){
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.progress_layout, this);
        progressBar = (ProgressBar)findViewById(R.id.progressbar_program);
        ProgressbarUtil.getInstance().setProgressAndBackgroundColor(context.getResources(), progressBar,
                R.color.C52, R.color.C55);

    }
    
    public void setNowProgramTime(ReminderItem nowProgram){
        this.nowProgram = nowProgram;
    }
    
    /**
     * Overridden so that showing and hiding also start and stop the refresh timer.
     */
    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);

        if (visibility == View.VISIBLE) {
            // Minutes are cast to int. For example, a 60-minute program that is 15 minutes in
            // gives max 60 and progress 15, so a quarter of the bar is filled.
            progressBar.setMax((int) nowProgram.getDurationMinutes());
            progressBar.setProgress((int)nowProgram.getElapsedMinutes());
            
            startAutoRefresh();
        } else {
            stopAutoRefresh();
            // Cleared on hide, so the next show needs a fresh setNowProgramTime call first.
            nowProgram = null;
        }
    }

    protected void startAutoRefresh() {
        DebugLog.info("ProgramProgressBarLayout", "startAutoRefreshLooperDelayed!");
        // 60 * 1000 ms gives one minute. Only one delayed message is queued per call.
        handler.sendEmptyMessageDelayed(257, 60 * 1000);
    }

    protected void stopAutoRefresh() {
        DebugLog.info("ProgramProgressBarLayout", "stopAutoRefreshLooper!");
        // The null check covers calls where handler is not set.
        if (handler != null) {
            handler.removeMessages(257);
        }
    }
    
}
