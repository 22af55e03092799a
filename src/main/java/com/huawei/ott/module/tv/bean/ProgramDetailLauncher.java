/*
 * Opens the program detail screen when a schedule entry is clicked: it turns the schedule and
 * program into JSON strings, adds them as intent extras and starts the activity held by the owning
 * ReminderManager.
 */
package com.huawei.ott.module.tv.bean;

import android.content.Intent;

import com.huawei.ott.module.tv.activity.PadTVProgramActivity;
import com.huawei.ott.vpe.json.JsonParse;
import com.huawei.ott.vpe.vpenode.Program;
import com.huawei.ott.vpe.vpenode.Schedule;

class ProgramDetailLauncher implements ScheduleClickListener {
    final ReminderManager manager;

    ProgramDetailLauncher(ReminderManager manager) {
        this.manager = manager;
    }

    @Override
    public void onScheduleClick(Schedule schedule, Program program) {
        // Returns quietly without a program or a host activity; the schedule is not checked here
        // and is serialized as given.
        if (program == null|| manager.activity == null)
            return;
        Intent intent = new Intent(manager.activity, PadTVProgramActivity.class);
        
        intent.putExtra("schedule", JsonParse.toJsonString(schedule));
        intent.putExtra("program", JsonParse.toJsonString(program));
        manager.activity.startActivity(intent);
        
    }
}
