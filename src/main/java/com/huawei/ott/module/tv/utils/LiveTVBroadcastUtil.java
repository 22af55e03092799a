/*
 * Applies lock, favorite, reminder and recording (NPVR) broadcasts to a caller's list of channel
 * Schedule objects, or to a plain program list, and reports whether anything may have changed.
 * Each public handler stores the list in schedules, reads the Intent extras into the instance
 * fields, then dispatches on action, compared case-insensitively against "add", "delete" and
 * "clear". The private helpers read those fields, so they only work after the matching read step.
 * Every call overwrites the shared fields, so calls on one instance must not interleave, and
 * getChannelIds reflects only the last broadcast.
 */
package com.huawei.ott.module.tv.utils;

import android.content.Intent;
import android.text.TextUtils;

import com.huawei.ott.sdk.ottutil.android.DebugLog;
import com.huawei.ott.vpe.json.JsonParse;
import com.huawei.ott.vpe.vpenode.Program;
import com.huawei.ott.vpe.vpenode.Recording;
import com.huawei.ott.vpe.vpenode.Schedule;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity页面上接收到广播后,通过此功能类来进行数据刷新
 *
 */
public class LiveTVBroadcastUtil {

    /**
     * Action extra of the last broadcast read; any value other than "add", "delete" or "clear"
     * leaves everything unchanged and the handler returns false.
     */
    private String action;
    /**
     * 频道ID
     */
    private String contentId;
    /**
     * Only set by favorite broadcasts; favorite changes apply only when
     * ProgramTimeUtil.isChannelType accepts it.
     */
    private String contentType;
    /**
     * For lock and favorite, a one-element list holding the raw contentId. For reminders, the
     * broadcast's list, paired by index with reminderProgramIds. For NPVR, it starts empty and
     * collects each channel whose schedule was found, duplicates included.
     */
    private ArrayList<String> channelIds;
    /**
     * The caller's list itself; all status changes are made on its elements in place.
     */
    private List<Schedule> schedules;
    /**
     * 节目ID
     */
    private ArrayList<String> reminderProgramIds;
    private ArrayList<Recording> recordings;
    /**
     * True when the last NPVR action was "add"; it decides whether matched programs get a
     * recording status or are reset to 0.
     */
    private boolean npvrAdd;

    /**
     * 处理锁定的广播
     */
    public boolean handleLockIntent(Intent intent, List<Schedule> scheduleList) {
        boolean isChanged = false;
        this.schedules = scheduleList;
        if (schedules == null) {
            DebugLog.debug("LiveTVBroadCastUtil", "mScheduleList == null");
            return isChanged;
        }
        // 解析数据
        readLockExtras(intent);

        if (action.equalsIgnoreCase("add")) {
            // Adding sets lock status 1 and deleting sets 0 on the matching channels.
            isChanged = setChannelLock(1);
        } else if (action.equalsIgnoreCase("delete")) {
            isChanged = setChannelLock(0);
        } else if (action.equalsIgnoreCase("clear")) {
            isChanged = clearLocks();
        }

        return isChanged;
    }

    private void readLockExtras(Intent intent) {
        action = intent.getStringExtra("lock.management.action");
        contentId = intent.getStringExtra("lock.management.content.id");
        DebugLog.debug("LiveTVBroadCastUtil", "onLockChange---->action=" + action + "contentId==" + contentId);
        // A fresh list per broadcast keeps getChannelIds limited to this one; the unsplit
        // contentId is stored, so "10,12" stays one entry.
        channelIds = new ArrayList<String>();
        channelIds.add(contentId);
    }

    /**
     * 锁定频道状态切换的接口(上游吧所有锁定的频道的ID传到了终端，终端需要遍历频道列表，把对应的上游传上来的频道的锁定状态更新。)
     */
    private boolean setChannelLock(int b) {
        boolean isChanged = false;
        DebugLog.debug("LiveTVBroadCastUtil", "changeChannelLockState---->channelId=" + contentId + "state==" + b);

        // 频道ID以","分隔
        String[] array = contentId.split(",");
        for (String channelId : array) {
            DebugLog.debug("LiveTVBroadCastUtil", "changeChannelLockState---->channelId=" + channelId + "state==" + b);

            for (Schedule schedule : schedules) {
                if (schedule.getId().equals(channelId)) {
                    schedule.setLockStatus(b);
                    isChanged = true;
                }
            }
        }

        return isChanged;
    }


    /**
     * 清除频道列表中的锁定状态
     */
    private boolean clearLocks() {
        DebugLog.debug("LiveTVBroadCastUtil", "clearLockState-->");
        boolean isChanged = false;
        // The result is true for any non-empty list and false for an empty one; the guard only
        // latches the flag once.
        for (Schedule schedule : schedules) {
            schedule.setLockStatus(0);
            if (!isChanged) {
                isChanged = true;
            }
        }
        return isChanged;
    }

    /**
     * 处理收藏的广播
     */
    public boolean handleFavoriteIntent(Intent intent, List<Schedule> scheduleList) {
        boolean isChanged = false;
        this.schedules = scheduleList;
        if (schedules == null) {
            DebugLog.debug("LiveTVBroadCastUtil", "mScheduleList == null");
            return isChanged;
        }

        // 解析数据
        readFavoriteExtras(intent);

        // 只有频道可以收藏
        if (ProgramTimeUtil.isChannelType(contentType)) {

            if (action.equalsIgnoreCase("add")) {
                isChanged = setChannelFavorite(1);
            } else if (action.equalsIgnoreCase("delete")) {
                isChanged = setChannelFavorite(0);
            } else if (action.equalsIgnoreCase("clear")) {
                isChanged = clearFavorites();
            }
        }

        return isChanged;
    }

    private void readFavoriteExtras(Intent intent) {
        action = intent.getStringExtra("favorite.management.action");
        contentId = intent.getStringExtra("favorite.management.content.id");
        contentType = intent.getStringExtra("favorite.management.content.type");
        DebugLog.debug("LiveTVBroadCastUtil", "onFavoriteChange---->action=" + action + "contentId==" + contentId + "contentType==" + contentType);
        // Like the lock read, the ID is kept whole here, and setChannelFavorite does not split it
        // either.
        channelIds = new ArrayList<String>();
        channelIds.add(contentId);
    }

    /**
     * 收藏频道状态改变
     */
    private boolean setChannelFavorite(int b) {
        boolean isChanged = false;
        DebugLog.debug("LiveTVBroadCastUtil", "changeChannelFavState---->channelId=" + contentId + "state==" + b);

        // Stops at the first schedule with an equal ID, so a duplicate channel later in the list
        // keeps its old favorite status.
        for (Schedule schedule : schedules) {
            if (schedule.getId().equals(contentId)) {
                schedule.setFavoriteStatus(b);
                isChanged = true;
                break;
            }
        }
        return isChanged;
    }

    /**
     * 清除频道列表中的收藏状态
     */
    private boolean clearFavorites() {
        DebugLog.debug("LiveTVBroadCastUtil", "clearFavs");
        boolean isChanged = false;

        for (Schedule schedule : schedules) {
            schedule.setFavoriteStatus(0);
            if (!isChanged) {
                isChanged = true;
            }
        }
        return isChanged;
    }


    /**
     * 处理提醒的广播
     */
    public boolean handleReminderIntent(Intent intent, List<Schedule> scheduleList) {
        // The extras are read before the null check because a missing array extra comes back as
        // null and must also abort with false.
        boolean isChanged = false;
        this.schedules = scheduleList;
        // 解析数据
        readReminderExtras(intent);

        if (schedules == null || reminderProgramIds == null || channelIds == null) {
            DebugLog.debug("LiveTVBroadCastUtil", "mScheduleList == null || programIds == null");
            return isChanged;

        }

        DebugLog.debug("LiveTVBroadCastUtil", "onRemindChange---->action=" + action + "reminderList:" + reminderProgramIds.size());

        if (action.equalsIgnoreCase("add")) {
            isChanged = setProgramReminders(1);
        } else if (action.equalsIgnoreCase("delete")) {
            isChanged = setProgramReminders(0);
        } else if (action.equalsIgnoreCase("clear")) {
            isChanged = clearReminders();
        }
        return isChanged;
    }

    private void readReminderExtras(Intent intent) {
        action = intent.getStringExtra("reminder.management.action");
        channelIds = intent.getStringArrayListExtra("reminder.management.channel.ids");
        reminderProgramIds = intent.getStringArrayListExtra("reminder.management.program.ids");
    }

    /**
     * 预约列表中的节目状态改变
     */
    private boolean setProgramReminders(int b) {
        DebugLog.debug("LiveTVBroadCastUtil", "changeProgramReminderState---->channelIds=" + channelIds + "programIds:" + reminderProgramIds + "state==" + b);

        boolean isChanged = false;
        boolean anyChanged = false;
        // Pairs entries by index, for example channels [A, B] with programs [p1, p2] updates p1 in
        // A and p2 in B. reminderProgramIds needs at least as many entries as channelIds, or
        // get(i) throws.
        for (int i = 0; i < channelIds.size(); i++) {
            String channelId = channelIds.get(i);
            String reminderProgramId = reminderProgramIds.get(i);
            Schedule schedule = ProgramTimeUtil.getScheduleById(channelId, schedules);
            if (schedule != null) {
                List<Program> programList = schedule.getProgramList();
                isChanged = setProgramReminder(programList, reminderProgramId, b);
            }
            // Latches true once any pair was updated, so a later miss cannot reset the result.
            if (!anyChanged) {
                anyChanged = isChanged;
            }
        }
        return anyChanged;
    }

    /**
     * 设置某一频道下的节目的预约状态。
     */
    private boolean setProgramReminder(List<Program> programList, String reminderProgramId, int b) {
        if (programList != null) {
            DebugLog.debug("LiveTVBroadCastUtil", "changeProgramReminderState=" + reminderProgramId + "state=" + b);
            for (Program program : programList) {
                // Only the first program with that ID in the channel is updated.
                if (program.getId().equals(reminderProgramId)) {
                    program.setRemindStatus(b);
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 清除频道列表中的提醒
     */
    private boolean clearReminders() {
        DebugLog.debug("LiveTVBroadCastUtil", "clearReminder-->");
        // Unlike the lock and favorite clears, this returns true even when the list is empty.
        for (Schedule schedule : schedules) {
            List<Program> programList = schedule.getProgramList();

            if (programList != null) {
                for (Program program : programList) {
                    program.setRemindStatus(0);
                }
            }
        }
        return true;
    }

    /**
     * 更新频道列表中的节目npvr状态
     */
    public boolean handleNpvrIntent(Intent intent, List<Schedule> channelScheduleList) {
        DebugLog.debug("LiveTVBroadCastUtil", "onNPVRChange--->:");
        this.schedules = channelScheduleList;
        if (schedules == null) {
            DebugLog.debug("LiveTVBroadCastUtil", "mScheduleList == null");
            return false;
        }

        readNpvrExtras(intent);

        // Reset after the extras are read; updateNpvrByChannelId fills it while the recordings are
        // applied.
        channelIds = new ArrayList<String>();

        // 更新节目状态
        return updateRecordingStatuses();
    }

    /**
     * 解析Intent中的内容
     */
    private void readNpvrExtras(Intent intent) {
        action = intent.getStringExtra("npvr.management.action");
        // 广播中传过来的是一个 recording的集合
        recordings = (ArrayList) JsonParse.toObjectList(intent.getStringArrayListExtra("reminder.management.recording.list"), Recording.class);

        DebugLog.debug("LiveTVBroadCastUtil", "getIntentContent:action=" + action + "recordingList.size=" + recordings.size());

        // Computed once per broadcast, so every recording in it is applied in the same direction.
        npvrAdd = isAddAction();
    }

    /**
     * 更新节目列表中的npvr状态
     */
    public boolean updateProgramListNpvr(Intent intent, List<Program> programList) {
        // Works on one flat program list only; schedules and channelIds are left as they were.
        boolean isChanged = false;
        if (programList == null) {
            DebugLog.debug("LiveTVBroadCastUtil", "programList == null");
            return isChanged;
        }

        // 解析数据
        readNpvrExtras(intent);

        for (Recording recording : recordings) {

            String programId = recording.getProgramId();
            int type = recording.getType();
            DebugLog.debug("LiveTVBroadCastUtil", "onNPVRChangeForProgramList-->programId=" + programId + "type:" + type);
            // Recordings without a program ID are skipped.
            if (!TextUtils.isEmpty(programId)) {
                boolean changed = updateProgramNpvrStatus(programList, programId, type);

                if (!isChanged) {
                    isChanged = changed;
                }
            }
        }
        DebugLog.debug("LiveTVBroadCastUtil", "isChange:" + isChanged);
        return isChanged;
    }


    /**
     * 按录制列表更新节目npvr状态
     */
    private boolean updateRecordingStatuses() {
        boolean isChanged = false;
        for (Recording recording : recordings) {

            String channelId = recording.getChannelId();
            String programId = recording.getProgramId();
            int i = recording.getType();
            DebugLog.debug("LiveTVBroadCastUtil", "changeProgramNPVRStatus-->channelId =" + channelId + "programId=" + programId + "type:" + i);
            if (!TextUtils.isEmpty(programId)) {
                boolean changed;
                // With no channel ID the program is searched across every channel; otherwise only
                // in the named one.
                if (TextUtils.isEmpty(channelId)) {
                    // channelID为空时遍历所有频道
                    changed = updateNpvrByProgramId(programId, i);
                } else {
                    changed = updateNpvrByChannelId(channelId, programId, i);
                }

                // Latches true once any recording changed a program.
                if (!isChanged) {
                    isChanged = changed;
                }
            }
        }
        DebugLog.debug("LiveTVBroadCastUtil", "isChange:" + isChanged);
        return isChanged;
    }

    /**
     * 通过programId更新npvrStatus
     */
    private boolean updateNpvrByProgramId(String programId, int i) {
        DebugLog.debug("LiveTVBroadCastUtil", "changeProgramNPVRStatusByProgramId-->programId=" + programId + "type=" + i);

        for (Schedule schedule : schedules) {

            // Stops at the first channel where a program changed, so the same program in later
            // channels is not updated. Each channel tried before that is still added to
            // channelIds.
            boolean isChanged = updateNpvrByChannelId(schedule.getId(), programId, i);
            if (isChanged) {
                return true;
            }
        }
        return false;
    }

    /**
     * 通过channelId更新npvrStatus
     */
    private boolean updateNpvrByChannelId(String channelId, String programId, int i) {
        boolean isChanged = false;
        DebugLog.debug("LiveTVBroadCastUtil", "changeProgramNPVRStatusByChannelId-->channelId=" + channelId + "programId=" + programId + "type=" + i);
        Schedule schedule = ProgramTimeUtil.getScheduleById(channelId, schedules);
        if (schedule != null) {
            DebugLog.debug("LiveTVBroadCastUtil", "schedule:name" + schedule.getName());
            List<Program> programList = schedule.getProgramList();
            // 将channelID加到集合中
            channelIds.add(channelId);
            isChanged = updateProgramNpvrStatus(programList, programId, i);

        }
        return isChanged;
    }

    /**
     * 更新某一频道下节目列表的npvrStatus
     */
    private boolean updateProgramNpvrStatus(List<Program> programList, String programId, int i) {
        boolean isChanged = false;
        if (programList != null) {
            for (Program program : programList) {
                DebugLog.debug("LiveTVBroadCastUtil", "programId:" + program.getId() + "SeriesId:" + program.getSeriesId());
                // Type 2 matches the series ID and sets 2 (add) or 0; type 3 matches the program
                // ID and sets 1 (add) or 0; other types change nothing. There is no break, so all
                // episodes of series "S1" are updated.
                if (i == 2 && programId.equals(program.getSeriesId())) {
                    program.setNpvrStatus(npvrAdd ? 2 : 0);
                    isChanged = true;
                    DebugLog.debug("LiveTVBroadCastUtil", "updateProgramNpvrStatusById-->SERIES--》npvrStatus=" + program.getNpvrStatus());
                } else if (i == 3 && programId.equals(program.getId())) {
                    program.setNpvrStatus(npvrAdd ? 1 : 0);
                    isChanged = true;
                    DebugLog.debug("LiveTVBroadCastUtil", "updateProgramNpvrStatusById-->SINGLE--》npvrStatus=" + program.getNpvrStatus());
                }
            }
        }
        return isChanged;
    }

    private boolean isAddAction() {
        return action.equalsIgnoreCase("add");
    }

    /**
     * Returns the field itself, which the next handled broadcast replaces.
     */
    public List<String> getChannelIds() {
        return channelIds;
    }

}
