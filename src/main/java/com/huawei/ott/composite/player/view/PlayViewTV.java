/*
 * Live-TV variant of PlayView. initPlayer, or setPlayInfo, must run first, because it creates
 * scheduleAdapter and wires the drawer list, the tabs and the record button to this view. Opening
 * the drawer loads channels in pages of 20 through viewCallBack.onChannelPlay, with a
 * PvrAndScheduleCallback carrying the results back, and the tabs switch scheduleType and reload
 * from page 0. setProgram and switchProgram track the programme that plays and its recording id,
 * the record button adds or stops a recording through the host, and pvrManagement updates the
 * button when a recording changes elsewhere.
 */
package com.huawei.ott.composite.player.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.glo.videozone.R;
import com.huawei.ott.composite.player.adapter.MiniEpgAdapter;
import com.huawei.ott.composite.player.bean.Playable;
import com.huawei.ott.composite.player.bean.PlayerConstant.PVRMgmt;
import com.huawei.ott.composite.player.control.PlayViewCallback;
import com.huawei.ott.composite.player.util.PlayerUtils;
import com.huawei.ott.gadget.pulltorefreshex.PullToRefreshBase;
import com.huawei.ott.gadget.pulltorefreshex.PullToRefreshListener;
import com.huawei.ott.module.service.NtpTimeService;
import com.huawei.ott.sdk.ottutil.android.DebugLog;
import com.huawei.ott.sdk.ottutil.java.DateCalendarUtils;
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
public class PlayViewTV extends PlayView implements PullToRefreshListener {

    private static final String TAG = "PlayViewTV";

    /**
     * Created in initPlayer; showProgramDetail and onChannelTabClick use it without a null check.
     */
    MiniEpgAdapter scheduleAdapter;

    /**
     * Channels loaded so far for the drawer. When it is empty, onPanelOpened takes that to mean
     * nothing has loaded yet and starts a query, and a tab change clears it.
     */
    List<Schedule> scheduleList = new ArrayList<Schedule>();

    /**
     * Page index used by querySchedules; a pull-down resets it to 0.
     */
    int schedulePage = 0;

    boolean scheduleLoaded = false;

    /** the drawer's tab: 0 all channels, 3 favourites */
    int scheduleType = 0;

    /**
     * Recording id of the current programme, empty or null when there is none; the selected record
     * button sends it to stop that recording.
     */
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
        // The adapter is built around the starting schedule and bound to the drawer list.
        scheduleAdapter = new MiniEpgAdapter(context, schedule);
        viewProxy.scheduleList.setAdapter(scheduleAdapter);
        // the list's load-more footer, empty and hidden, would end the channels with a blank row
        if (viewProxy.scheduleList.getFooterViewsCount() > 0) {
            // With a footer attached, ListView.getAdapter returns the wrapping adapter, whose
            // count includes the footer, so count - 1 is the footer row and getView returns the
            // footer view itself.
            int footer = viewProxy.scheduleList.getAdapter().getCount() - 1;
            viewProxy.scheduleList.removeFooterView(
                    viewProxy.scheduleList.getAdapter().getView(footer, null, viewProxy.scheduleList));
        }
        viewProxy.scheduleList.setOnItemClickListener(new ChannelItemClickListener(this));
        viewProxy.getScheduleRefreshList().setOnRefreshListener(this);
        // The all-channels tab starts selected, matching the default scheduleType 0.
        viewProxy.getAllChannelText().setSelected(true);
        viewProxy.getAllChannelText().setOnClickListener(this);
        viewProxy.getFavChannelText().setOnClickListener(this);
        viewProxy.getRecordImage().setOnClickListener(this);
    }

    /**
     * Binds the view to its host and to the channel being played (pad).
     */
    public void setPlayInfo(PlayViewCallback callback, Schedule schedule) {
        initPlayer(callback, schedule);
    }

    @Override
    public void startPlay(Playable playable) {
        // The future tip is hidden before each new play, so it shows only for the latest request.
        viewProxy.getFutureTipText().setVisibility(View.GONE);
        super.startPlay(playable);
    }

    @Override
    public void showFutureTip() {
        viewProxy.getFutureTipText().setVisibility(View.VISIBLE);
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
        // currentProgram must be set before showProgramDetail runs, because that method reads its
        // name; switchProgram updates the record button in between.
        switchProgram(program);
        showProgramDetail();
    }

    /**
     * Keeps the channel's favourite (action 0) or lock (action 1) mark in the drawer in step with
     * the detail screen; state is 1 when set.
     */
    public void updateActionState(int action, int state) {
        // With no play or no schedule there is nothing to update.
        Schedule schedule = playable == null ? null : playable.getSchedule();
        if (schedule == null) {
            return;
        }
        // Any action other than 0 changes the lock state.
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
        // Needs currentProgram to be set and, before the first play, scheduleAdapter to exist.
        Schedule schedule = playable == null ? scheduleAdapter.getCurrentSchedule() : playable.getSchedule();
        // Example: number 7 with the name News gives "007 News".
        viewProxy.getChannelNameText().setText(PlayerUtils.padNumber(schedule.getNumber()) + " " + schedule.getName());
        viewProxy.getProgramNameText().setText(currentProgram.getName());
    }

    /**
     * The drawer's channel list is asked for, a page of 20, when the drawer first opens.
     */
    @Override
    public void onPanelOpened(Panel panel) {
        super.onPanelOpened(panel);
        // Only the first opening with an empty list queries; later openings reuse the loaded
        // channels.
        if (scheduleList.size() == 0) {
            querySchedules();
        }
    }

    /** Asks for the next page of 20 channels of the drawer's tab. */
    private void querySchedules() {
        // The offset is page × 20, so page 2 asks from channel 40. The two nulls and the separator
        // of picture size S are passed to the host as given.
        viewCallBack.onChannelPlay(new PvrAndScheduleCallback(this), 20, schedulePage * 20, scheduleType, null, null,
                PictureSize.S.getSeparator());
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        refreshView.setHandledUpEvent(true);
        // A pull-down restarts from page 0, while a pull-up asks for schedulePage as it currently
        // stands.
        schedulePage = 0;
        querySchedules();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        refreshView.setHandledUpEvent(true);
        querySchedules();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imageview_record:
                onRecordClick();
                break;
            case R.id.textview_all_channel:
                onChannelTabClick(0);
                break;
            case R.id.textview_fav_channel:
                onChannelTabClick(3);
                break;
            // Ids not handled here fall through to PlayView.
            default:
                super.onClick(v);
                break;
        }
    }

    /**
     * Records the programme that plays, as the detail screen does; a selected button stops that
     * recording now.
     */
    private void onRecordClick() {
        // Needs a play and a known programme; otherwise the tap is ignored.
        if (playable == null || currentProgram == null) {
            return;
        }
        Schedule schedule = playable.getSchedule();
        // The button is disabled before the request goes out, so further taps cannot repeat it
        // while it stays disabled.
        viewProxy.getRecordImage().setEnabled(false);
        // Selected means a recording exists for pvrId, so the host is given pvrId and the current
        // NTP time in UTC to end it; unselected asks onProgramPlay for a new recording of
        // currentProgram.
        if (viewProxy.getRecordImage().isSelected()) {
            viewCallBack.onTimeshiftPlay(new PvrAndScheduleCallback(this), pvrId,
                    DateCalendarUtils.converToUTC(NtpTimeService.getCurrentTime()), "2", schedule.getId(),
                    currentProgram.getId());
        } else {
            viewCallBack.onProgramPlay(new PvrAndScheduleCallback(this), schedule.getMediaId(), currentProgram.getId(),
                    "2", schedule.getId(), currentProgram, false);
        }
    }

    /** Selects the tab (type 0 all, 3 favourites) and loads its channels again from page 0. */
    private void onChannelTabClick(int type) {
        scheduleType = type;
        // Exactly one tab is selected for type 0 or 3; any other type would deselect both.
        viewProxy.getAllChannelText().setSelected(type == 0);
        viewProxy.getFavChannelText().setSelected(type == 3);
        // The old channels are dropped and the list is redrawn empty before the refresh starts.
        scheduleList.clear();
        scheduleAdapter.notifyDataSetChanged();
        viewProxy.getScheduleRefreshList().showEmptyView(false, false);
        viewProxy.getScheduleRefreshList().doPullRefreshing(true, 0);
    }

    /** The button shows whether the programme is recorded. */
    @Override
    public void switchProgram(Program program) {
        // A null or empty id means no recording, and TextUtils.isEmpty covers both cases.
        pvrId = program.getPVRTaskId();
        viewProxy.getRecordImage().setSelected(!TextUtils.isEmpty(pvrId));
    }

    /** A recording of the programme that plays, added or stopped elsewhere, shows on the button. */
    @Override
    public void pvrManagement(PVRMgmt mgmt, Recording recording) {
        // Matches on programme id, so recordings of other programmes are ignored.
        if (currentProgram != null && currentProgram.getId().equals(recording.getProgramId())) {
            pvrId = recording.getId();
            // pvrId is taken for both add and update, but only add selects the button; update
            // leaves it unselected.
            viewProxy.getRecordImage().setSelected(mgmt == PVRMgmt.add);
        }
    }

    public void onPvrManagement(PVRMgmt mgmt, Recording recording) {
        pvrManagement(mgmt, recording);
    }
}
