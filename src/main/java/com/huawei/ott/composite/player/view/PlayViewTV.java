package com.huawei.ott.composite.player.view;

import android.content.Context;
import android.util.AttributeSet;

import com.huawei.ott.composite.player.adapter.MiniEpgAdapter;
import com.huawei.ott.composite.player.bean.PlayerConstant.PVRMgmt;
import com.huawei.ott.composite.player.control.PlayViewCallback;
import com.huawei.ott.composite.player.util.PlayerUtils;
import com.huawei.ott.sdk.ottutil.android.DebugLog;
import com.huawei.ott.vpe.memnode.MEMPicture.PictureSize;
import com.huawei.ott.vpe.vpenode.Program;
import com.huawei.ott.vpe.vpenode.Recording;
import com.huawei.ott.vpe.vpenode.Schedule;

import java.util.ArrayList;
import java.util.List;

/**
 * The live TV player view: a PlayView with the mini-EPG channel drawer, the current programme and
 * the PVR button.
 */
public class PlayViewTV extends PlayView {

    private static final String TAG = "PlayViewTV";

    MiniEpgAdapter scheduleAdapter;

    List<Schedule> scheduleList = new ArrayList<Schedule>();

    int schedulePage = 0;

    boolean scheduleLoaded = false;

    String pvrId;

    Program currentProgram;

    public PlayViewTV(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Binds the view to its host and to the channel being played (phone).
     */
    public void initPlayer(PlayViewCallback callback, Schedule schedule) {
        DebugLog.info(TAG, "[initPlayer]");
        setPlayViewCallBack(callback);
        scheduleAdapter = new MiniEpgAdapter(context, schedule);
        viewProxy.scheduleList.setAdapter(scheduleAdapter);
        // the list's load-more footer, empty and hidden, would end the channels with a blank row
        if (viewProxy.scheduleList.getFooterViewsCount() > 0) {
            int footer = viewProxy.scheduleList.getAdapter().getCount() - 1;
            viewProxy.scheduleList.removeFooterView(
                    viewProxy.scheduleList.getAdapter().getView(footer, null, viewProxy.scheduleList));
        }
        viewProxy.scheduleList.setOnItemClickListener(new ChannelItemClickListener(this));
    }

    /**
     * Binds the view to its host and to the channel being played (pad).
     */
    public void setPlayInfo(PlayViewCallback callback, Schedule schedule) {
        initPlayer(callback, schedule);
    }

    public void showUpcomingTips() {
        showFutureTip();
    }

    public void showPlayFailed() {
        handlePlayError();
    }

    public void stop() {
        releasePlayer();
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public Program getCurrentProgram() {
        return currentProgram;
    }

    public void setProgram(Program program) {
        currentProgram = program;
        switchProgram(program);
        showProgramDetail();
    }

    /**
     * Keeps the channel's favourite (action 0) or lock (action 1) mark in the drawer in step with
     * the detail screen; state is 1 when set.
     */
    public void updateActionState(int action, int state) {
        Schedule schedule = playable == null ? null : playable.getSchedule();
        if (schedule == null) {
            return;
        }
        if (action == 0) {
            schedule.setFavoriteStatus(state);
        } else {
            schedule.setLockStatus(state);
        }
        if (scheduleAdapter != null) {
            scheduleAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Shows the channel that plays (the drawer's before any play) and its current programme.
     */
    void showProgramDetail() {
        Schedule schedule = playable == null ? scheduleAdapter.getCurrentSchedule() : playable.getSchedule();
        viewProxy.getChannelNameText().setText(PlayerUtils.padNumber(schedule.getNumber()) + " " + schedule.getName());
        viewProxy.getProgramNameText().setText(currentProgram.getName());
    }

    /**
     * The drawer's channel list is asked for, a page of 20, when the drawer first opens.
     */
    @Override
    public void onPanelOpened(Panel panel) {
        super.onPanelOpened(panel);
        if (scheduleList.size() == 0) {
            viewCallBack.onChannelPlay(new PvrAndScheduleCallback(this), 20, schedulePage * 20, 0, null, null,
                    PictureSize.S.getSeparator());
        }
    }

    public void onPvrManagement(PVRMgmt mgmt, Recording recording) {
        pvrManagement(mgmt, recording);
    }
}
