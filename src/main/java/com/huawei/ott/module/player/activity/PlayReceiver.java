/*
 * Turns the two recording broadcasts into add or update PVR events for the player view. The first
 * action carries a JSON list of recordings, and only its first entry is used; the second builds a
 * recording from a program id and a sub id. Both cast the view to PlayViewTV, so the receiver must
 * be given one.
 */
package com.huawei.ott.module.player.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.huawei.ott.composite.player.bean.PlayerConstant.PVRMgmt;
import com.huawei.ott.composite.player.view.PlayView;
import com.huawei.ott.composite.player.view.PlayViewTV;
import com.huawei.ott.sdk.ottutil.android.DebugLog;
import com.huawei.ott.vpe.json.JsonParse;
import com.huawei.ott.vpe.vpenode.Recording;

import java.util.ArrayList;

@edu.umd.cs.findbugs.annotations.SuppressWarnings(justification = "Evade the bug of findbugs before 2.0.2", value = "SF_SWITCH_NO_DEFAULT")
public class PlayReceiver extends BroadcastReceiver {
    private PlayView playView;

    public PlayReceiver(PlayView playView) {
        this.playView = playView;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        DebugLog.info("PlayReceiver", "intent action =  " + intent.getAction());
        String action = intent.getAction();
        // There is no default case, so any other action is ignored; the filter registers only
        // these two.
        switch (action) {
        case "com.huawei.ott.npvr.management":
            String pvrAction = intent.getStringExtra("npvr.management.action");
            DebugLog.debug("PlayReceiver", "pvrAction=" + pvrAction);
            ArrayList<Recording> recordings = (ArrayList<Recording>) JsonParse.toObjectList(
                    intent.getStringArrayListExtra("reminder.management.recording.list"), Recording.class);
            // An empty or unparsable list produces no event.
            if (recordings != null && recordings.size() != 0) {
                // Only "ADD" maps to add; any other value, including null, is treated as an
                // update.
                if ("ADD".equals(pvrAction)) {
                    ((PlayViewTV) playView).onPvrManagement(PVRMgmt.add, recordings.get(0));
                } else {
                    ((PlayViewTV) playView).onPvrManagement(PVRMgmt.update, recordings.get(0));
                }
            }
            break;
        case "com.huawei.ott.npvr.management.add.series":
            String programId = intent.getStringExtra("reminder.management.series.program");
            String pvrId = intent.getStringExtra("reminder.management.series.subid");

            // A series addition is always reported as add, with the sub id as the recording id.
            DebugLog.info("PlayReceiver", "programId=" + programId + "pvrId=" + pvrId);
            Recording recording = new Recording();
            recording.setId(pvrId);
            recording.setProgramId(programId);
            ((PlayViewTV) playView).onPvrManagement(PVRMgmt.add, recording);
        }
    }
}
