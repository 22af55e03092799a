/*
 * Drives a channel and programme detail screen that plays content and manages reminders,
 * recordings, favourites, locks and parental PIN checks through asynchronous controllers. onStart2
 * builds the controllers with this activity as both context and listener. Each click handler shows
 * the loading view and sends a request, and the matching callback below flips a toggle button and
 * hides the loading view again. The shared actionType field decides what a right-check or password
 * result means: 0 for recording, 1 for playback, 2 for the parental PIN. Playback runs from a
 * right check through handlePlayResult into PlayViewTV, and ProgramTimer then reports each new
 * programme so its rating can be checked against the profile.
 */
package com.huawei.ott.module.tv.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.glo.videozone.R;
import com.huawei.ott.OTTApplication;
import com.huawei.ott.composite.player.bean.Playable;
import com.huawei.ott.composite.player.view.PlayViewTV;
import com.huawei.ott.gadget.dialog.DialogUtil;
import com.huawei.ott.gadget.dialog.PINDialog;
import com.huawei.ott.gadget.dialog.PinCallback;
import com.huawei.ott.gadget.extview.ImageViewExt;
import com.huawei.ott.gadget.extview.TextViewExt;
import com.huawei.ott.gadget.extview.utils.Drawables;
import com.huawei.ott.gadget.extview.utils.Strings;
import com.huawei.ott.gadget.toast.ToastUtil;
import com.huawei.ott.module.base.errorcode.TaskRegistry;
import com.huawei.ott.module.errorcode.ErrorCodeUtil;
import com.huawei.ott.module.management.FavoriteCallback;
import com.huawei.ott.module.management.FavoriteController;
import com.huawei.ott.module.management.LockCallback;
import com.huawei.ott.module.management.LockController;
import com.huawei.ott.module.management.NpvrController;
import com.huawei.ott.module.management.PvrCallback;
import com.huawei.ott.module.management.ReminderCallback;
import com.huawei.ott.module.management.ReminderController;
import com.huawei.ott.module.mytv.controller.CheckPasswordController;
import com.huawei.ott.module.mytv.controller.CheckPasswordListener;
import com.huawei.ott.module.player.activity.PlayActivity;
import com.huawei.ott.module.right.RightCallback;
import com.huawei.ott.module.right.RightController;
import com.huawei.ott.module.service.NtpTimeService;
import com.huawei.ott.module.tv.boxing.ProgramBoxing;
import com.huawei.ott.module.tv.schedule.ProgramController;
import com.huawei.ott.module.tv.schedule.ProgramListener;
import com.huawei.ott.module.tv.schedule.ScheduleController;
import com.huawei.ott.module.tv.schedule.ScheduleListener;
import com.huawei.ott.module.tv.program.ProgramTimer;
import com.huawei.ott.module.tv.utils.ProgramTimeUtil;
import com.huawei.ott.sdk.errorcode.ErrorCode;
import com.huawei.ott.sdk.errorcode.ErrorMessage;
import com.huawei.ott.sdk.ottutil.android.DebugLog;
import com.huawei.ott.sdk.ottutil.android.DeviceInfo;
import com.huawei.ott.sdk.ottutil.java.DateCalendarUtils;
import com.huawei.ott.vpe.http.Session;
import com.huawei.ott.vpe.http.SessionService;
import com.huawei.ott.vpe.memnode.MEMReminderContent;
import com.huawei.ott.vpe.response.AddPVRResponse;
import com.huawei.ott.vpe.response.CheckPasswordResponse;
import com.huawei.ott.vpe.response.DeletePVRResponse;
import com.huawei.ott.vpe.response.DeleteSeriesRecordingResponse;
import com.huawei.ott.vpe.response.FavoriteManagementResponse;
import com.huawei.ott.vpe.response.LockManagementResponse;
import com.huawei.ott.vpe.response.PeriodPVRMgmtResponse;
import com.huawei.ott.vpe.response.QueryRecordingResponse;
import com.huawei.ott.vpe.response.QuerySubRecordingResponse;
import com.huawei.ott.vpe.response.ReminderManagementResponse;
import com.huawei.ott.vpe.response.UpdatePVRResponse;
import com.huawei.ott.vpe.vpenode.Channel;
import com.huawei.ott.vpe.vpenode.Favorite;
import com.huawei.ott.vpe.vpenode.Program;
import com.huawei.ott.vpe.vpenode.Rating;
import com.huawei.ott.vpe.vpenode.Reminder;
import com.huawei.ott.vpe.vpenode.Schedule;

import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * Subclasses supply views and data loading through the abstract methods and must call onStart2
 * before any handler runs, because every handler uses the controllers and session it sets. The
 * schedule field must hold a channel before play, favourite, lock or query actions run, because
 * they read its ID, media ID and program list.
 */
public abstract class BaseDetailActivity extends PlayActivity implements
        PinCallback, FavoriteCallback, LockCallback, PvrCallback,
        ReminderCallback, RightCallback, CheckPasswordListener,
        ProgramListener, ScheduleListener, com.huawei.ott.module.tv.program.ProgramListener
{

    /**
     * Default log information.
     */
    static final String TAG = BaseDetailActivity.class.getSimpleName();

    /**
     * Receives the Playable built in handlePlayResult, along with upcoming and failure tips and
     * favourite and lock state updates.
     */
    protected PlayViewTV playerView;

    /**
     * The selected state of the four action buttons is the only record here of whether the item is
     * reminded, recorded, favourited or locked. Handlers read it to choose ADD or DELETE, and
     * success callbacks flip or set it.
     */
    protected ImageViewExt reminderButton;

    protected ImageViewExt recordButton;

    protected ImageViewExt favourButton;

    protected ImageViewExt lockButton;

    /**
     * Shown before each controller request and hidden by the matching success, error or exception
     * callback, so a request that never calls back leaves it visible.
     */
    protected ViewGroup loadingView;

    protected View contentView;

    protected NpvrController npvrController;

    protected RightController rightController;

    protected ProgramController programController;

    /**
     * The channel being shown or played. onScheduleSwitch moves the current value into
     * previousSchedule so that handlePlayResult can put it back if the new channel fails its play
     * check.
     */
    protected Schedule schedule;
    
    protected Schedule previousSchedule;

    /**
     * May be null, which the play paths treat as live channel play. The record, reminder and PVR
     * paths read it without a null check.
     */
    protected Program currentProgram;

    protected Session session;

    protected FavoriteController favoriteController;

    protected CheckPasswordController checkPasswordController;

    protected LockController lockController;

    protected ReminderController reminderController;

    protected ScheduleController scheduleController;

    protected PINDialog pinDialog;

    /**
     * Doubles as the registered flag: it is set when registering and set back to null on
     * unregister, and callers test it before registering again.
     */
    private ChannelUpdateReceiver channelReceiver;

    private List<Rating> ratingList;

    /**
     * Kept across bindProgramInfo calls and overwritten only when a rating ID matches.
     */
    private String ratingName;

    /**
     * Start position handed to resumePlay. 0 stands for live play at the current NTP time. A
     * non-zero value is moved to each new programme's start time in onNewProgramStart.
     */
    private long playTime;

    /**
     * Added to checkedProgramIds when the parental PIN check in onCheckPasswordResult succeeds.
     */
    String pendingProgramId;

    /**
     * 0 for record, 1 for play, 2 for the parental PIN. onRightChecked ignores any other value.
     */
    int actionType;

    /**
     * True only between onScheduleSwitch and the handlePlayResult that answers it, which clears it
     * on success and on failure.
     */
    protected boolean restorePending = false;

    /**
     * Set while the programme timer runs for live or time-shifted play. setTimerActive also
     * registers the channel receiver when it turns this on.
     */
    boolean timerActive = false;

    /**
     * IDs of programmes cleared for play, either by the parental PIN or by being on air when live
     * play started. resumePlay and onNewProgramStart skip the rating check for them. Entries are
     * only ever added in this class.
     */
    private Vector<String> checkedProgramIds = new Vector<String>();

    /**
     * Implement for init.
     */
    protected void onStart2()
    {
        // Read once here, so the guest checks and the profile rating in checkRating use this
        // reference.
        session = SessionService.getInstance().getSession();

        reminderController = new ReminderController(this, this);
        npvrController = new NpvrController(this, this);
        // Unlike the other controllers this one is a shared instance, which is why finish cancels
        // its pending check.
        rightController = RightController.getInstance();
        programController = new ProgramController(this, this);
        favoriteController = new FavoriteController(this, this);
        checkPasswordController = new CheckPasswordController(this, this);
        lockController = new LockController(this, this);
        scheduleController = new ScheduleController(this, this);
    }

    /**
     * Subclass hook. It is called after a record right check passes and after a failed PVR add or
     * series change, while managePvr and manageSeriesRecording call onDataEnd before their
     * requests.
     */
    protected abstract void onDataStart();

    protected abstract void onDataEnd();

    protected abstract void updateStatusViews();

    /**
     * abstract initData.
     */
    protected abstract void initData();

    /**
     * abstract initViews.
     */
    protected abstract void initViews();

    protected abstract void setListeners();

    /**
     * Click recording button to do record.
     */
    protected void onRecordClick(final String recordKey, final String msg)
    {
        // actionType 0 makes onRightChecked call onDataStart when the channel right passes,
        // instead of starting playback.
        actionType = 0;
        ProgramBoxing boxing = new ProgramBoxing(currentProgram);
        // Ended programmes can be neither recorded nor cancelled, so the click does nothing for
        // them.
        if (!boxing.isEnded())
        {
            // An unselected button means no recording yet. The add path first checks the channel
            // right, passing recordKey and msg in the two ID slots that checkChannel takes.
            boolean isAddPvr = !recordButton.isSelected();
            if (isAddPvr)
            {
                loadingView.setVisibility(View.VISIBLE);
                rightController.checkChannel(this, this, recordKey, msg);
            }
            else
            {
                // A recording in progress is stopped and an upcoming one is cancelled, each only
                // after the user confirms in an OK/Cancel dialog.
                if (boxing.isOnAir())
                {
                    DialogUtil.createOkCancelDialog(
                            this,
                            Strings.getInstance().getString(
                                    R.string.message_stop_pvr),
                            new PvrUpdateDialogListener(this, recordKey))
                            .show();

                }
                else if (boxing.isUpcoming())
                {
                    DialogUtil.createOkCancelDialog(
                            this,
                            Strings.getInstance().getString(
                                    R.string.message_cancel_pvr),
                            new PvrCancelDialogListener(this, recordKey))
                            .show();
                }
                else
                {
                    DebugLog.debug(TAG, "Do nothing");
                }
            }
        }
    }

    /**
     * onPlayClick.
     */
    protected void onPlayClick()
    {
        // actionType 1 makes onRightChecked start playback from the right-check result.
        actionType = 1;
        // Guests get no right check and only see the upcoming tip. onPlayRequest sends them to the
        // login page instead of calling here.
        if (session.isGuest())
        {
            // check if the program is upcoming, no right info is needed.
            if (currentProgram != null)
            {
                ProgramBoxing boxing = new ProgramBoxing(currentProgram);
                if (boxing.isUpcoming())
                {
                    playerView.showUpcomingTips();
                }
            }
            return;
        }

        if (currentProgram != null)
        {
            ProgramBoxing boxing = new ProgramBoxing(currentProgram);

            // program has ended, need to check tvod right info.
            if (boxing.isEnded())
            {
                loadingView.setVisibility(View.VISIBLE);
                rightController
                        .checkTvod(this, this, currentProgram.getId(),
                                schedule.getMediaId());
            }
            // program is on air now, need to check channel right info.
            else if (boxing.isOnAir())
            {
                loadingView.setVisibility(View.VISIBLE);
                rightController.checkChannel(this, this, schedule.getId(),
                        schedule.getMediaId());
            }
            else
            {
                playerView.showUpcomingTips();
            }
        }
        else
        {
            // With no programme known, the channel is treated as live and its channel right is
            // checked with the schedule IDs.
            loadingView.setVisibility(View.VISIBLE);
            rightController.checkChannel(this, this, schedule.getId(),
                    schedule.getMediaId());
        }

    }

    final void handlePlayResult(String errorCode, String playURL,
            String bookmark)
    {
        // "0" is the success code. Any other value shows the play failure and undoes a pending
        // channel switch.
        if ("0".equals(errorCode))
        {
            // Looks up the programme on air at NTP time in the schedule's program list. It is null
            // when no entry covers the current time.
            Program program = ProgramTimeUtil.findProgramAt(
                    NtpTimeService.getCurrentTime(),
                    schedule.getProgramList());
            // After a switch the new channel's programme on air is the one that plays.
            if (restorePending && program != null)
            {
                currentProgram = program;
            }
            int playType = getPlayType();
            Playable playable = new Playable();
            playable.setPlayURL(playURL);
            playable.setPlayType(playType);
            playable.setSchedule(schedule);
            playable.setProgram(currentProgram);
            // The bookmark stays 0 unless the string holds only digits and fits an int. For
            // example "120" gives 120, while a digit string beyond Integer.MAX_VALUE throws, is
            // logged and leaves 0.
            int bookMarkValue = 0;
            if (!TextUtils.isEmpty(bookmark)
                    && TextUtils.isDigitsOnly(bookmark))
            {
                try
                {
                    bookMarkValue = Integer.parseInt(bookmark);
                }
                catch (NumberFormatException e)
                {
                    DebugLog.error(TAG, "parseInt exception");
                }

                // 5: TVOD
                if (playType == 5 && bookMarkValue > 0)
                {
                    ToastUtil.showToast(
                            this,
                            Strings.getInstance().getString(
                                    R.string.message_play_bookmark));
                    // The bookmark is only applied for TVOD play with a positive value. The toast
                    // tells the user that play continues from that point.
                    try
                    {
                        playable.setBookmark(Integer.parseInt(bookmark));
                    }
                    catch (NumberFormatException e)
                    {
                        playable.setBookmark(0);
                    }
                }
            }
            
            DebugLog.info(TAG, " player.startPlay(playable);");
            playerView.startPlay(playable);
            if (currentProgram != null)
            {
                playerView.setProgram(currentProgram);
            }
            // Live and time-shifted play (types 1 and 2) run the programme timer from position 0
            // and listen for channel updates. TVOD play stops the timer instead.
            if (playType != 5)
            {
                if (channelReceiver == null)
                {
                    registerChannelReceiver();
                }
                timerActive = true;
                ProgramTimer.getInstance().start(schedule.getId(),
                        schedule.getProgramList(), this, 0);
                // The programme on air at the start is marked as checked, so resumePlay and
                // onNewProgramStart skip its rating check.
                if (program != null)
                {
                    checkedProgramIds.add(program.getId());
                }
            }
            else
            {
                timerActive = false;
                ProgramTimer.getInstance().stop();
            }
            // After a successful switch the subclass refreshes its views for the new schedule and
            // programme.
            if (restorePending)
            {
                updateStatusViews();
            }
        }
        else
        {
            playerView.showPlayFailed();
            if (restorePending)
            {
                // A failed switch puts the earlier channel back, so schedule keeps matching what
                // was last played.
                schedule = previousSchedule;
                previousSchedule = null;
            }

        }
        // Cleared on both paths so that a later play result is not taken as part of a switch.
        restorePending = false;
    }

    /**
     * Click Reminder button to make remind.
     */
    protected void onReminderClick(String reminderKey)
    {
        ProgramBoxing boxing = new ProgramBoxing(currentProgram);
        
        // Reminders only apply to upcoming programmes. Ended and on-air ones get the failure toast
        // and no request is sent.
        if (boxing.isEnded() || boxing.isOnAir())
        {
            ToastUtil.showToast(this, Strings.getInstance().getString(R.string.add_remind_failed));
            return;
        }
        loadingView.setVisibility(View.VISIBLE);
        boolean isAddReminder = !reminderButton.isSelected();
        // The reminder is keyed by the programme ID. onManageSuccess flips the button when the
        // server accepts.
        MEMReminderContent memContent = new MEMReminderContent();
        memContent.setType("1");
        memContent.setContentId(currentProgram.getId());
        memContent.setReminderContentType("PROGRAM");
        String operType = isAddReminder ? "ADD" : "DELETE";
        reminderController.manageReminder(operType, memContent, reminderKey);
    }

    /**
     * Click favour button to make it favour.
     */
    protected void onFavourClick()
    {
        String operType;
        loadingView.setVisibility(View.VISIBLE);
        // Favourites are kept per channel, using the schedule ID with type "CHANNEL".
        // onManagementSuccess flips the button and the player's action state.
        operType = favourButton.isSelected() ? "DELETE" : "ADD";
        String mediaId = schedule.getId();
        favoriteController.manageFavorite(operType, mediaId, "CHANNEL", 1);
    }

    /**
     * Click lock button, just admin profile can do this.
     */
    protected void onLockClick()
    {
        // Only the super profile may change locks. Other profiles see a message matching the
        // button's current state, and no PIN is asked.
        if (!session.getProfile().isSuper())
        {
            DialogUtil.showMessageDialog(
                    this,
                    Strings.getInstance().getString(R.string.note),
                    lockButton.isSelected() ? Strings.getInstance().getString(
                            R.string.message_forbid_unlock)
                            : Strings.getInstance().getString(
                                    R.string.message_forbid_lock));
            return;
        }
        // The PIN dialog reports back through onPinResult, which checks the password.
        // onCheckPasswordResult then sends the lock change.
        PINDialog.Type type = lockButton.isSelected() ? PINDialog.Type.TIPS_UNLOCK : PINDialog.Type.TIPS_LOCK;
        pinDialog = new PINDialog(this, type, this);
        pinDialog.show();
    }

    protected void managePvr(String operType, final String managePvrKey)
    {
        loadingView.setVisibility(View.VISIBLE);
        // onDataEnd runs before the request. onAddPvrError calls onDataStart again if the add
        // fails.
        onDataEnd();
        npvrController.addPvr(managePvrKey, currentProgram.getId(), "2", operType, currentProgram, false);
    }

    protected void manageSeriesRecording(String operType, final String managePvrKey)
    {
        loadingView.setVisibility(View.VISIBLE);
        onDataEnd();
        // Like managePvr, except the request is addressed by the programme's series ID. A failure
        // comes back through onPeriodMgmtError.
        npvrController.periodPvrMgmt(managePvrKey, currentProgram.getSeriesId(), operType);
    }

    protected void bindProgramInfo(TextViewExt nameView, TextViewExt timeView, TextViewExt contentView, TextViewExt ratingView)
    {
        // Binding counts as the end of the detail load, so the loading view is hidden first.
        loadingView.setVisibility(View.GONE);
        String name;
        String content;
        // With no programme, name and content show the unknown text and the time view is left
        // unchanged.
        if (currentProgram == null)
        {
            name = Strings.getInstance().getString(R.string.tips_unknown);
            content = Strings.getInstance().getString(R.string.tips_unknown);
        }
        else
        {
            name = currentProgram.getName();
            // Only ID "-1" with an empty name or introduction gets the unknown text. A programme
            // with another ID shows whatever it has, even when it is empty.
            if ("-1".equals(currentProgram.getId()) && TextUtils.isEmpty(name))
            {
                name = Strings.getInstance().getString(R.string.tips_unknown);
            }

            timeView.setText(ProgramTimeUtil.formatTimeSlot(currentProgram.getStartTime(), currentProgram.getEndTime()));
            content = currentProgram.getIntroduce();
            if ("-1".equals(currentProgram.getId()) && TextUtils.isEmpty(content))
            {
                content = Strings.getInstance().getString(R.string.tips_unknown);
            }
            int ratingId = currentProgram.getRatingId();
            ratingList = SessionService.getInstance().getSession().getCustomConfig().getRatingList();
            // The rating list comes from the session's custom config, and the loop keeps the last
            // rating whose ID matches. When none matches, an earlier ratingName stays, and this
            // method only ever makes the rating view visible.
            if (null != ratingList)
            {
                for (Rating rating : ratingList)
                {
                    if (rating.getId() == ratingId)
                    {
                        ratingName = rating.getName();
                    }
                }
            }
        }
        nameView.setText(name);
        contentView.setText(content);
        if (ratingName != null)
        {
            ratingView.setText(ratingName);
            ratingView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * update recordButton status
     */
    protected void updateRecordButton()
    {
        // NPVR status 1 selects the button with the single-recording image and 2 with the
        // series-recording image. Any other value, 0 included, shows it unselected. Pads and
        // phones use different drawables.
        if (currentProgram == null)
        {
            DebugLog.error(TAG, "program is null");
        }
        else if (1 == currentProgram.getNpvrStatus())
        {
            recordButton.setSelected(true);
            if (DeviceInfo.isPad())
            {
                recordButton.setImageDrawable(Drawables.getInstance().getDrawable(getResources(),
                        R.drawable.btn_recording_checked));
            }
            else
            {
                recordButton.setImageDrawable(Drawables.getInstance().getDrawable(getResources(),
                        R.drawable.ic_record_active));
            }
        }
        else if (2 == currentProgram.getNpvrStatus())
        {
            recordButton.setSelected(true);
            if (DeviceInfo.isPad())
            {
                recordButton.setImageDrawable(Drawables.getInstance().getDrawable(getResources(),
                        R.drawable.btn_seriesrecording_checked));
            }
            else
            {
                recordButton.setImageDrawable(Drawables.getInstance().getDrawable(getResources(),
                        R.drawable.ic_seriesrecord_active));
            }
        }
        else
        {
            recordButton.setSelected(false);
            if (DeviceInfo.isPad())
            {
                recordButton.setImageDrawable(Drawables.getInstance().getDrawable(getResources(),
                        R.drawable.btn_recording_normal));
            }
            else
            {
                recordButton.setImageDrawable(Drawables.getInstance().getDrawable(getResources(),
                        R.drawable.ic_record_unrecord));
            }
        }
    }

    /**
     * 
     * @return playType.<br>
     *         Return <br>
     *         1:PLAY_TYPE_CHANNEL<br>
     *         2:PLAY_TYPE_CUTV<br>
     *         5:PLAY_TYPE_TVOD<br>
     *         1:default
     * 
     */
    protected int getPlayType()
    {

        // The default is live channel play. Examples: an ended programme with TVOD status 1 gives
        // 5. An ended one with any other status stays 1, even on a time-shift channel. A live,
        // upcoming or unknown programme on a channel with PLTV length 30 gives 2. The inherited
        // playTypeCode is set to "1" or "2" alongside and is left as it was for type 1.
        int playType = 1;
        // program has ended, played in VOD mode
        if (currentProgram != null)
        {
            ProgramBoxing boxing = new ProgramBoxing(currentProgram);
            if (boxing.isEnded())
            {
                if (currentProgram.getTVODStatus() == 1)
                {
                    playType = 5;
                    playTypeCode = "1";
                }
            }
            else
            {
                if (schedule.getPLTVLength() > 0)
                {
                    playType = 2;
                    playTypeCode = "2";
                }
            }
        }
        else
        {
            if (schedule.getPLTVLength() > 0)
            {
                playType = 2;
                playTypeCode = "2";
            }
        }

        return playType;
    }

    @Override
    public void onRightChecked(String errorCode, String playURL, String bookmark)
    {
        DebugLog.info(TAG, "onRightChecked: " + errorCode);
        // The loading view is hidden for every result. A failed record check therefore ends here
        // with nothing else done.
        loadingView.setVisibility(View.GONE);
        switch (actionType)
        {
        case 0:
            if ("0".equals(errorCode))
            {
                // A passed record check hands control to the subclass through onDataStart.
                onDataStart();
            }
            break;
        case 1:
            handlePlayResult(errorCode, playURL, bookmark);
            break;
        default:
            break;
        }
    }

    @Override
    public void onManageSuccess()
    {
        // Toggles rather than sets, so it relies on the request having matched the button state
        // read in onReminderClick.
        reminderButton.setSelected(!reminderButton.isSelected());
        loadingView.setVisibility(View.GONE);
    }

    @Override
    public void onManageFailed(ErrorMessage errorMsg, ReminderManagementResponse data)
    {
        // The toast is skipped for codes that ErrorCodeUtil marks as ignored for the response's
        // MEM type. A null response passes a null type. The other error callbacks follow the same
        // pattern.
        if (!ErrorCodeUtil.isIgnoredErrorCode(data == null ? null : data.getMemType(), errorMsg.getCode()))
        {
            ToastUtil.showToast(this, errorMsg.getMessage());
        }
        loadingView.setVisibility(View.GONE);
    }

    @Override
    public void onReminders(int totalCount, List<Reminder> reminders)
    {
        // Do nothing
    }

    @Override
    public void onQueryException(int errorCode)
    {
        loadingView.setVisibility(View.GONE);
    }

    @Override
    public void onQueryRecordingSuccess(QueryRecordingResponse data)
    {
        // Do nothing
    }

    @Override
    public void onQuerySubRecordingSuccess(QuerySubRecordingResponse data)
    {
        // Do nothing
    }

    @Override
    public void onRecordingsChanged(String isSeries, String isRecordAddition, String programId)
    {
        // Do nothing
    }

    @Override
    public void onDeleteSeriesError(ErrorMessage errorMsg, DeleteSeriesRecordingResponse response)
    {
        // Do nothing
    }

    @Override
    public void onRecordingsDeleted(String record, String pvrId)
    {
        // A deleted recording resets the button to the phone's unrecorded drawable on every device
        // type.
        recordButton.setImageDrawable(Drawables.getInstance().getDrawable(
                getResources(),
                R.drawable.ic_record_unrecord));
        recordButton.setSelected(false);
        loadingView.setVisibility(View.GONE);
    }

    @Override
    public void onDeletePvrError(ErrorMessage errorMsg, DeletePVRResponse data)
    {
        if (!ErrorCodeUtil.isIgnoredErrorCode(data == null ? null : data.getMemType(), errorMsg.getCode()))
        {
            ToastUtil.showToast(this, errorMsg.getMessage());
        }
        loadingView.setVisibility(View.GONE);
    }

    @Override
    public void onAddPvrSuccess(AddPVRResponse data)
    {
        if (DeviceInfo.isPad())
        {
            recordButton.setImageDrawable(Drawables.getInstance().getDrawable(
                    getResources(),
                    R.drawable.btn_recording_checked));
        }
        else
        {
            recordButton.setImageDrawable(Drawables.getInstance().getDrawable(
                    getResources(),
                    R.drawable.ic_record_active));
        }
        recordButton.setSelected(true);
        loadingView.setVisibility(View.GONE);
    }

    @Override
    public void onAddPvrError(ErrorMessage errorMsg, AddPVRResponse data)
    {

        if (!ErrorCodeUtil.isIgnoredErrorCode(data == null ? null : data.getMemType(), errorMsg.getCode()))
        {
            ToastUtil.showToast(this, errorMsg.getMessage());
        }
        // onDataStart runs again after a failed add, balancing the onDataEnd in managePvr.
        onDataStart();
        loadingView.setVisibility(View.GONE);
    }

    @Override
    public void onPeriodMgmtSuccess(String isSeries, String isRecordAddition)
    {
        // The program detail is fetched again after a series change, so that
        // onProgramDetailLoaded can refresh the views and broadcast the series task for a
        // program on air.
        programController.getProgramDetail(currentProgram.getId(), null, null);
        if (DeviceInfo.isPad())
        {
            recordButton.setImageDrawable(Drawables.getInstance().getDrawable(
                    getResources(),
                    R.drawable.btn_seriesrecording_checked));
        }
        else
        {
            recordButton.setImageDrawable(Drawables.getInstance().getDrawable(
                    getResources(),
                    R.drawable.ic_seriesrecord_active));
        }
        // The loading view stays visible here. onProgramDetailLoaded or onProgramError hides it
        // when the detail request answers.
        recordButton.setSelected(true);


    }

    @Override
    public void onPeriodMgmtError(ErrorMessage errorMsg, PeriodPVRMgmtResponse response)
    {
        if (!ErrorCodeUtil.isIgnoredErrorCode(response == null ? null : response.getMemType(), errorMsg.getCode()))
        {
            ToastUtil.showToast(this, errorMsg.getMessage());
        }
        // As with a failed add, onDataStart runs again to balance the onDataEnd in
        // manageSeriesRecording.
        onDataStart();
        loadingView.setVisibility(View.GONE);
    }

    @Override
    public void onUpdatePvrSuccess(UpdatePVRResponse data)
    {
        if (DeviceInfo.isPad())
        {
            recordButton.setImageDrawable(Drawables.getInstance().getDrawable(
                    getResources(),
                    R.drawable.btn_recording_normal));
        }
        else
        {
            recordButton.setImageDrawable(Drawables.getInstance().getDrawable(
                    getResources(),
                    R.drawable.ic_record_unrecord));
        }
        // A successful update is taken as the recording being stopped, matching the stop
        // confirmation in onRecordClick, so the button returns to unrecorded.
        recordButton.setSelected(false);
        loadingView.setVisibility(View.GONE);
    }

    @Override
    public void onUpdatePvrError(ErrorMessage errorMsg, UpdatePVRResponse response)
    {
        if (!ErrorCodeUtil.isIgnoredErrorCode(response == null ? null : response.getMemType(), errorMsg.getCode()))
        {
            ToastUtil.showToast(this, errorMsg.getMessage());
        }
        loadingView.setVisibility(View.GONE);
    }

    @Override
    public void onProgramsLoaded(int totalCount, List<Program> programs)
    {
        // The loaded list replaces the schedule's programmes, which handlePlayResult, resumePlay
        // and the programme timer read.
        schedule.setProgramList(programs);
    }

    @Override
    public void onProgramDetailLoaded(Program data, Channel channel)
    {
        // A null detail leaves both the loading view and the current programme unchanged.
        if (data != null)
        {
            currentProgram = data;

            loadingView.setVisibility(View.GONE);

            updateStatusViews();
            ProgramBoxing boxing = new ProgramBoxing(data);
            if (boxing.isOnAir())
            {
                // The broadcast carries the PVR task ID and the programme ID. Only receivers
                // holding the app permission get it.
                Intent intent = new Intent("com.huawei.ott.npvr.management.add.series");
                intent.putExtra("reminder.management.series.subid", data.getPVRTaskId());
                intent.putExtra("reminder.management.series.program", data.getId());
                OTTApplication.getInstance().sendBroadcast(intent, "com.huawei.ott.permission.BROCAST_PERMISSION");
            }
        }
    }

    @Override
    public void onProgramError(int errorCode)
    {
        loadingView.setVisibility(View.GONE);
    }

    @Override
    public void onManagementSuccess()
    {
        // The content description follows the new state. The player gets action 0 with 1 for
        // selected or 0 for unselected here, while onLockSuccess passes action 1.
        favourButton.setSelected(!favourButton.isSelected());
        favourButton.setContentDescription(favourButton.isSelected() ? "favorite" : "unfavorite");
        int operType = favourButton.isSelected() ? 1 : 0;
        playerView.updateActionState(0, operType);
        loadingView.setVisibility(View.GONE);
    }

    @Override
    public void onManagementError(ErrorMessage errorMsg, FavoriteManagementResponse data)
    {
        if (!ErrorCodeUtil.isIgnoredErrorCode(data == null ? null : data.getMemType(), errorMsg.getCode()))
        {
            ToastUtil.showToast(this, errorMsg.getMessage());
        }
        loadingView.setVisibility(View.GONE);
    }

    @Override
    public void onException(int errorCode)
    {
        DebugLog.warn(TAG, "onFavoriteManagementException, errorCode=" + errorCode);
        loadingView.setVisibility(View.GONE);
    }

    @Override
    public void onFavoritesLoaded(List<Favorite> data)
    {
        // Do nothing
    }

    @Override
    public void onQueryError(String errorCode, int memType)
    {
        // Do nothing
    }

    @Override
    public void finish()
    {
        DebugLog.info(TAG, "finish()");
        // A pending right check on the shared controller is cancelled before the activity closes.
        if (rightController != null)
        {
            rightController.cancel();
        }
        super.finish();
    }

    @Override
    public void onPinResult(String pin, PINDialog.Type pinType)
    {
        // The loading view stays visible until onCheckPasswordResult hides it.
        loadingView.setVisibility(View.VISIBLE);
        // "3" is the password type sent for this check. The loading view stays visible until
        // onCheckPasswordResult hides it.
        checkPasswordController.checkPassword(pin, "3");

    }

    @Override
    public void onDismissed()
    {
        // Do nothing
    }

    public void onCheckPasswordException(String pinCode, int errorCode)
    {
        // Do nothing
    }

    /**
     * Handles the PIN check for two flows. actionType 2 is the parental PIN that resumes play, and
     * any other value is the lock and unlock PIN. On success with actionType 2, the program ID
     * joins the cleared set before play resumes (the resume checks the rating again), and
     * actionType is set to -1, so later right-check callbacks are ignored.
     */
    @Override
    public void onCheckPasswordResult(CheckPasswordResponse data)
    {
        DebugLog.debug(TAG, "onCheckPasswordResult(), flag: " + actionType);
        if (data != null && "0".equals(data.getErrorCode()))
        {
            if (actionType == 2)
            {
                DebugLog.debug(TAG, "Call resumePlay()");
                ProgramTimer.getInstance().start(schedule.getId(),
                        schedule.getProgramList(), this, playTime);
                checkedProgramIds.add(pendingProgramId);
                playerView.resumePlay();
                actionType = -1;
                loadingView.setVisibility(View.GONE);
            }
            else
            {
                // The button state picks the operation: selected means DELETE. The lock applies to
                // the channel and is sent with the admin profile ID.
                String operType = lockButton.isSelected() ? "DELETE" : "ADD";
                lockController.lockManagement(operType,
                                              schedule.getId(),
                                              "CHANNEL",
                                              SessionService.getInstance().getAdminProfileId(),
                                              0);
            }
        }
        else
        {
            // A null response only hides the loading view. With a response, the error is looked up
            // by code and MEM type, shown unless ignored, and the PIN is asked again.
            if (data != null)
            {
                String errorCode = data.getErrorCode();
                TaskRegistry registry = new TaskRegistry();
                registry.queryErrorCode(errorCode, data.getMemType());
                ErrorMessage errorMsg = ErrorCode.findError("VSP",
                        data.getMemType(), errorCode);
                if (!ErrorCodeUtil.isIgnoredErrorCode(data.getMemType(), errorMsg.getCode()))
                {
                    ToastUtil.showToast(this, errorMsg.getMessage());
                }
                if (actionType == 2)
                {
                    pinDialog.show();
                }
                else
                {
                    // In the lock flow, onLockClick builds a new PIN dialog rather than showing
                    // the old one again.
                    onLockClick();
                }
            }
            loadingView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onLockSuccess()
    {
        // The button is toggled, and the player gets action 1 with 1 for locked or 0 for unlocked.
        lockButton.setSelected(!lockButton.isSelected());
        int operType = lockButton.isSelected() ? 1 : 0;
        playerView.updateActionState(1, operType);
        loadingView.setVisibility(View.GONE);
    }

    @Override
    public void onLockError(ErrorMessage errorMsg, LockManagementResponse data)
    {
        if (!ErrorCodeUtil.isIgnoredErrorCode(data == null ? null : data.getMemType(), errorMsg.getCode()))
        {
            ToastUtil.showToast(this, errorMsg.getMessage());
        }
        loadingView.setVisibility(View.GONE);
    }

    @Override
    public void onLockException(int errorCode)
    {
        DebugLog.warn(TAG, "onLockManagementException, errorCode=" + errorCode);
        loadingView.setVisibility(View.GONE);
    }

    @Override
    public void onQueryScheduleSuccess(int totalCount, List<Schedule> schedules, int pageIndex, String startTime,
            String endTime)
    {
        // Do nothing
    }

    @Override
    public void onQueryScheduleException(int errorCode, int pageIndex, String startTime, String endTime)
    {
        // Do nothing
    }

    @Override
    public void onGetScheduleSuccess(Schedule data)
    {
        // A fetched schedule replaces the current one, and play starts at once through the usual
        // right check.
        schedule = data;
        updateStatusViews();
        onPlayClick();
    }

    @Override
    public void onScheduleException(int errorCode)
    {
        // Do nothing
    }

    public void onRightException(int errorCode)
    {
        loadingView.setVisibility(View.GONE);
    }

    @Override
    public void onScheduleSwitch(Schedule newSchedule)
    {
        // keep the old schedule so it can be restored if the play check fails
        restorePending = true;
        // The loading view is not shown for a switch. handlePlayResult either keeps the new
        // schedule or restores this one.
        previousSchedule = schedule;
        schedule = newSchedule;
        actionType = 1;
        rightController.checkChannel(this, this, newSchedule.getId(), newSchedule.getMediaId());
    }

    @Override
    public void onPlayRequest()
    {
        if (session.isGuest())
        {
            // Guests are sent to log in, because onPlayClick would only show them the upcoming
            // tip.
            switchLoginPage();
        }
        else
        {
            onPlayClick();
        }
    }

    @Override
    public void onPlayerStateChanged(boolean state)
    {
        // Do nothing
    }

    @Override
    protected void onPause()
    {
        DebugLog.debug(TAG, "onPause()");
        super.onPause();
    }

    @Override
    protected void onStop()
    {
        DebugLog.debug(TAG, "onStop(), class is: " + getClass().getName());
        super.onStop();
        // Only the two TV programme activities stop the shared timer on stop. The receiver stays
        // registered unless the activity is finishing, so it still gets updates while in the
        // background.
        if (this instanceof TVProgramActivity || this instanceof PadTVProgramActivity)
        {
            ProgramTimer.getInstance().stop();
            if (isFinishing() && channelReceiver != null)
            {
                unregisterChannelReceiver();
            }
        }
    }

    @Override
    public void onError()
    {
        DebugLog.debug(TAG, "onError()");
        // After a player error the timer stops, so no new programme triggers a rating check until
        // play restarts.
        timerActive = false;
        ProgramTimer.getInstance().stop();
    }

    @Override
    public boolean resumePlay(long startTime)
    {
        DebugLog.debug(TAG, "resumePlay(), startTime: " + startTime);
        boolean flag = false;
        // Returns true when play may go on without a PIN: no programme covers the time, the
        // programme is already cleared, or its rating is within the profile's. For example,
        // startTime 0 looks up the programme at the current NTP time. The timer is restarted from
        // playTime after every outcome.
        playTime = startTime;
        Program program = ProgramTimeUtil.findProgramAt(
                playTime == 0 ? NtpTimeService.getCurrentTime() : playTime,
                schedule.getProgramList());
        if (program == null)
        {
            DebugLog.debug(TAG, "can not find new program, time is: "
                    + startTime);
            dismissPin();
            flag = true;
        }
        else if (isProgramChecked(program.getId()))
        {
            DebugLog.debug(TAG, "Program has already pass parental password check, programId: " + program.getId());
            dismissPin();
            flag = true;
        }
        else
        {
            flag = checkRating(program);
        }
        ProgramTimer.getInstance().start(schedule.getId(),
                schedule.getProgramList(), this, playTime);
        return flag;
    }

    @Override
    public void pause()
    {
        DebugLog.debug(TAG, "pause()");
        ProgramTimer.getInstance().stop();
    }

    @Override
    public void onNewProgramStart(String epgId, Program program)
    {
        DebugLog.debug(TAG,
                "New program start, check rating first. program name: "
                        + program.getName());
        DebugLog.debug(TAG, "Now the playTimeMillis is: " + playTime);
        // Live play (playTime 0) keeps 0. Time-shifted play moves playTime to the new programme's
        // start, parsed from its start time string. A non-numeric start leaves the old value.
        if (playTime != 0)
        {
            try
            {
                playTime = Long.parseLong(program.getStartTime());
            }
            catch (NumberFormatException e)
            {
                DebugLog.error(TAG, "parseLong exception");
            }
        }

        if (isProgramChecked(program.getId()))
        {
            DebugLog.debug(TAG, "Program has already pass parental password check, programId: " + program.getId());
        }
        else
        {
            checkRating(program);
        }
    }

    private boolean isProgramChecked(String programId)
    {
        return (checkedProgramIds.contains(programId));
    }

    private boolean checkRating(Program program)
    {
        boolean flag = false;

        try
        {
            int ratingId = program.getRatingId();
            int profileId = 0;
            // The profile's rating ID counts only when it holds only digits. Empty or other values
            // give 0, so any programme rated above 0 needs the PIN. Example: profile "12" with a
            // programme rated 18 gives 12 < 18 and asks for the PIN, while a programme rated 12
            // plays.
            if (!TextUtils.isEmpty(session.getProfile().getRatingId()) && TextUtils.isDigitsOnly(session.getProfile().getRatingId()))
            {
                profileId = Integer.parseInt(session.getProfile().getRatingId());
            }
            // check rating here
            if (profileId < ratingId)
            {
                DebugLog.debug(TAG, "need to check password, stop playing.");
                // The timer is stopped only for time-shifted play (playTime > 0). The PIN dialog
                // is posted to the main thread, and the method returns false.
                if (playTime > 0)
                {
                    ProgramTimer.getInstance().stop();
                }
                new Handler(Looper.getMainLooper())
                        .post(new ParentControlPinRunnable(this, program));

            }
            else
            {
                DebugLog.debug(TAG, "no need to check password.");
                // When no PIN is needed, both the lock PIN dialog field and the parental PIN
                // dialog are closed.
                if (pinDialog != null)
                {
                    pinDialog.dismiss();
                }
                dismissPin();
                flag = true;
            }
        }
        catch (NumberFormatException e)
        {
            DebugLog.error(TAG, e);
            loadingView.setVisibility(View.GONE);
        }
        return flag;
    }

    private void dismissPin()
    {
        // Posted to the main looper so that the dismissal runs on the UI thread whichever thread
        // calls it.
        new Handler(Looper.getMainLooper()).post(new PinDismissRunnable(this));
    }

    private void registerChannelReceiver()
    {
        DebugLog.info(TAG,
                "registerChannelUpdateReceiver|ChannelUpdateReceiver|Action=com.huawei.ott.heartbit.channel.update");

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.huawei.ott.heartbit.channel.update");
        // An existing receiver is reused. Only broadcasts from senders holding the app permission
        // reach it.
        if (channelReceiver == null)
        {
            channelReceiver = new ChannelUpdateReceiver(this);
        }
        registerReceiver(channelReceiver,
                intentFilter,
                "com.huawei.ott.permission.BROCAST_PERMISSION",
                null);
    }

    private void unregisterChannelReceiver()
    {
        DebugLog.info(TAG, "unregisterReceiver|channelUpdateReceiver");
        // Set to null so that handlePlayResult and setTimerActive register a fresh receiver next
        // time.
        unregisterReceiver(channelReceiver);
        channelReceiver = null;
    }

    /**
     * Asks for the programs in the date window around the current NTP time, converted from local
     * time to UTC. The result replaces the schedule's program list in onProgramsLoaded.
     */
    protected void queryPrograms()
    {
        // formatProgramReqDate gives the local "start" and "end" of the window, and each is
        // converted to UTC before the request.
        Map<String, String> map = DateCalendarUtils.formatProgramReqDate(NtpTimeService.getCurrentTime());
        String startTime = map.get("start");
        String endTime = map.get("end");

        programController.queryProgram(
                                schedule.getId(),
                               DateCalendarUtils.converLocalToUTCDate(startTime),
                               DateCalendarUtils.converLocalToUTCDate(endTime),
                               -1,
                               0);

    }
    
    public void setTimerActive(boolean active)
    {
        this.timerActive = active;
        // Turning the timer on registers the receiver if none is registered. Turning it off leaves
        // the receiver in place, and onStop removes it when the activity finishes.
        if (timerActive && channelReceiver == null)
        {
            registerChannelReceiver();
        }
    }
}
