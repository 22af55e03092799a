/*
 * The program list of one channel shown in TVProgramActivity. Timed messages trim the list and
 * keep the selection on the on-air program, and clicks start playback after a right check. Message
 * 1 drops ended programs unless the channel is TVOD, finds the on-air program and sends itself
 * again for when that program ends. Message 2 releases the adapter and reloads the activity's
 * dates at the next day boundary of the NTP clock. An ended TVOD program goes through checkTvod
 * and PlayBookmarkCallback, an on-air one through checkChannel and PlayAuthCallback, and both
 * callbacks end in startPlay2.
 */
package com.huawei.ott.module.tv.adapter;

import android.app.Activity;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import com.huawei.ott.composite.player.bean.Playable;
import com.huawei.ott.module.base.BaseActivity;
import com.huawei.ott.module.right.RightCallback;
import com.huawei.ott.module.right.RightController;
import com.huawei.ott.module.service.NtpTimeService;
import com.huawei.ott.module.tv.activity.TVProgramActivity;
import com.huawei.ott.module.tv.boxing.ProgramBoxing;
import com.huawei.ott.sdk.ottutil.android.DealSecondClickUtil;
import com.huawei.ott.sdk.ottutil.android.DebugLog;
import com.huawei.ott.vpe.http.Session;
import com.huawei.ott.vpe.http.SessionService;
import com.huawei.ott.vpe.vpenode.Program;
import com.huawei.ott.vpe.vpenode.Schedule;

import java.util.ArrayList;
import java.util.List;

public class ProgramAdapter extends BaseProgramAdapter {

    private RightController playUrlFetcher = RightController.getInstance();
    /**
     * Fetched once when the adapter is built, then isGuest is read from it on every click.
     */
    private Session session = SessionService.getInstance().getSession();

    public ProgramAdapter(Activity context, Schedule schedule, ListView listView) {
        super(context, schedule, listView);
    }


    @Override
    protected void handleRefreshMessage(Message msg) {
        DebugLog.info("ProgramAdapter", "[refreshHandler][handleMessage]-->msg.what = " + msg.what);
        if (msg.what == 1) {
            DebugLog.info("ProgramAdapter", "program list autoRefresh is running!");
            // An empty list stops auto refresh instead of rescheduling it.
            if (programs == null || programs.isEmpty()) {
                stopAutoRefresh();
                return;
            }
            DebugLog.info("ProgramAdapter", "playbill is refreshing...");
            int selectIndex = 0;
            long endTime = 0;
            List<Program> endPrograms = new ArrayList<Program>();
            for (int i = 0; i < programs.size(); i++) {
                Program item = programs.get(i);
                ProgramBoxing boxing = new ProgramBoxing(item);

                // Non-TVOD channels collect ended programs and remove them after the loop; TVOD
                // channels keep them in the list.
                if (schedule.getIsTVOD() != 1
                    && boxing.isEnded()) {
                    endPrograms.add(item);
                }

                // The loop stops at the first on-air program, so programs after it are neither
                // checked nor removed.
                if (boxing.isOnAir()) {
                    if (initialSelection) {
                        ((TVProgramActivity) context).getPlayerView().setProgram(item);
                        selectedStartTime = item.getStartTime();

                        // The on-air program's index once the ended ones ahead of it are gone,
                        // backed off by 2 so it sits two rows below the top: i=7 with 3 ended
                        // gives 4, then 2; results under 2 become 0.
                        selectIndex = i - endPrograms.size();
                        if (selectIndex < 2) {
                            selectIndex = 0;
                        } else {
                            selectIndex -= 2;
                        }
                    }
                    // Only when the on-air program is last in the list, message 2 is sent at the
                    // next multiple of 86,400,000 ms plus 2 s: a time 3,600,000 ms past a multiple
                    // gives a delay of 82,802,000 ms.
                    if (i == programs.size() - 1) {
                        long delay = (86400000L - NtpTimeService.getCurrentTime() % 86400000L) + 2000;
                        refreshHandler.sendEmptyMessageDelayed(2, delay);
                    }
                    // A non-numeric end time leaves endTime at 0, which falls back to the 60 s
                    // retry.
                    try {
                        endTime = Long.parseLong(item.getEndTime());
                    } catch (NumberFormatException ex) {
                        DebugLog.error("ProgramAdapter", "Program end time is not number");
                    }
                    break;
                }
            }
            programs.removeAll(endPrograms);
            notifyDataSetChanged();
            if (initialSelection) {
                DebugLog.debug("ProgramAdapter", "programlist set selection: " + selectIndex);
                listView.setSelection(selectIndex);
            }
            long delayTime;
            // The next run comes 2 s after the on-air program ends, so an end 10 s away gives
            // 12,000 ms; when no on-air program was found, it retries in 60 s.
            if (endTime > 0) {
                delayTime = endTime - NtpTimeService.getCurrentTime() + 2000;
            } else {
                delayTime = 60000;
            }
            DebugLog.info("ProgramAdapter", "refreshHandler will run after " + delayTime + " millis");
            refreshHandler.sendEmptyMessageDelayed(1, delayTime);
        }
        // This is checked separately from message 1, not as an else branch.
        if (msg.what == 2) {
            DebugLog.info("ProgramAdapter", "Date autoRefresh is running!");
            this.release();
            ((TVProgramActivity) context).reloadDate();
        }
    }

    /**
     * The current program is cleared before the live check, which uses the channel's id and media
     * id rather than the program's.
     */
    private void playProgram(Program program) {
        RightCallback callback = new PlayAuthCallback(this, program);

        ((TVProgramActivity) context).getProgressBar().setVisibility(View.VISIBLE);
        ((TVProgramActivity) context).setCurrentProgram(null);

        playUrlFetcher.checkChannel(context, callback, schedule.getId(),
                schedule.getMediaId());
    }

    /**
     * Records the program as current, then checks the TVOD right for this program id.
     */
    private void playTvodProgram(Program program) {
        RightCallback callback = new PlayBookmarkCallback(this, program);

        ((TVProgramActivity) context).getProgressBar().setVisibility(View.VISIBLE);
        ((TVProgramActivity) context).setCurrentProgram(program);

        playUrlFetcher
                .checkTvod(context, callback, program.getId(), schedule.getMediaId());


    }


    /**
     * playUrl is the result string from the right check. The play type is 5 for an ended program
     * with TVOD status 1, otherwise 2 when the channel's PLTV length is above 0, and otherwise 1.
     */
    void startPlay2(String playUrl, Program program, String bookmark) {

        int playType = 1;
        // Stores the program's start time as the selected one and redraws the list before playback
        // starts.
        selectedStartTime = program.getStartTime();
        notifyDataSetChanged();

        if (program.getTVODStatus() == 1 && (new ProgramBoxing(program).isEnded())) {
            playType = 5;
        } else if (schedule.getPLTVLength() > 0) {
            playType = 2;
        }

        Playable playable = new Playable();
        playable.setPlayURL(playUrl);
        playable.setPlayType(playType);
        playable.setSchedule(schedule);
        playable.setProgram(program);
        DebugLog.info("ProgramAdapter", "[startPlay] --> bookmarkTime =  " + bookmark);
        // A bookmark is set only for type 5: an empty or non-numeric value gives 0, and an int
        // overflow is logged and leaves it unset.
        if (playType == 5) {
            try {
                playable.setBookmark(!TextUtils.isEmpty(bookmark) && TextUtils.isDigitsOnly(bookmark) ? Integer.parseInt(bookmark) : 0);
            } catch (NumberFormatException e) {
                DebugLog.error("ProgramAdapter", "parseInt exception");
            }
        }

        DebugLog.info("ProgramAdapter", "((TVProgramActivity) mContext).getPlayer().startPlay(playable)");
        ((TVProgramActivity) context).getPlayerView().startPlay(playable);
    }

    @Override
    public void onClick(final View v) {
        DebugLog.info("ProgramAdapter", "[onClick] --> v.getId()  =  " + v.toString());

        // A second click that comes too fast is ignored.
        if (!DealSecondClickUtil.isFastDoubleClick()) {

            // 判断是否游客
            if (session.isGuest()) {
                // A guest goes to the login page only when the context is a BaseActivity;
                // otherwise the click does nothing.
                if (context instanceof BaseActivity) {
                    ((BaseActivity) context).switchLoginPage();
                }
            } else {

                // The row position comes from the view's tag as a decimal string; a null tag
                // becomes "null", so null, non-numeric or overflowing tags all fall back to
                // position 0.
                int position = 0;
                if (!TextUtils.isEmpty(String.valueOf(v.getTag())) && TextUtils.isDigitsOnly(String.valueOf(v.getTag()))) {
                    try {
                        position = Integer.parseInt(String.valueOf(v.getTag()));
                    } catch (NumberFormatException e) {
                        DebugLog.error("ProgramAdapter", "parseInt exception");
                    }
                }

                Program program = getProgram(position);
                if (program == null) {
                    DebugLog.debug("ProgramAdapter", "program is null");
                    return;
                }
                ProgramBoxing pb = new ProgramBoxing(program);
                // Both tests run on their own: an ended TVOD program starts TVOD playback, an
                // on-air program starts live playback, and any other program does nothing.
                if (program.getTVODStatus() == 1
                    && pb.isEnded()) {
                    playTvodProgram(program);
                }

                if (pb.isOnAir()) {
                    playProgram(program);
                }
            }
        }
    }

}
