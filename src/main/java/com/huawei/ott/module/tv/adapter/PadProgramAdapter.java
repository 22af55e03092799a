/*
 * Tablet version of the program list. It adds a progress bar to status-0 rows. Once a minute it
 * removes ended programs and scrolls to the row just above the one on air. Tapping a row's icons
 * opens the program detail activity, sending the schedule and the tapped program as JSON strings.
 */
package com.huawei.ott.module.tv.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import com.huawei.ott.module.tv.activity.PadTVProgramActivity;
import com.huawei.ott.module.tv.boxing.ProgramBoxing;
import com.huawei.ott.sdk.ottutil.android.DealSecondClickUtil;
import com.huawei.ott.sdk.ottutil.android.DebugLog;
import com.huawei.ott.vpe.json.JsonParse;
import com.huawei.ott.vpe.vpenode.Program;
import com.huawei.ott.vpe.vpenode.Schedule;

import java.util.ArrayList;
import java.util.List;

public class PadProgramAdapter extends BaseProgramAdapter {
    
    private static final String TAG = "PadProgramAdapter";
    
    public PadProgramAdapter(Activity context, Schedule schedule,
            ListView listView) {
        super(context, schedule, listView);
        // The base constructor has already scheduled a refresh; this call clears it and schedules
        // a new one, so only one stays pending.
        startAutoRefresh();
    }
    
    @Override
    protected void handleRefreshMessage(Message msg) {
        DebugLog.info(TAG, "[refreshHandler][handleMessage]-->msg.what = "
                + msg.what);
        switch (msg.what) {
            case MSG_REFRESH:
                // A null or empty list stops the loop instead of posting again; it stays stopped
                // until startAutoRefresh is called.
                if (programs != null && !programs.isEmpty()) {

                    DebugLog.info(TAG, "playbill is refreshing...");

                    List<Program> expiredPorograms = new ArrayList<Program>();

                    int selection = 0;
                    for (int i = 0; i < programs.size(); i++) {
                        Program program = programs.get(i);
                        ProgramBoxing programBoxing = new ProgramBoxing(
                                program);
                        // Ended programs are removed unless their TVOD status is 1, which keeps
                        // them in the list.
                        if (program.getTVODStatus() != 1) {
                            if (programBoxing.isEnded()) {
                                expiredPorograms.add(program);
                            }
                        }
                        // Scanning stops at the first on-air program, so ended programs after it
                        // are not checked. The selection is that program's index after removal
                        // minus one, with a floor of 0. Example: with A ended, B kept by TVOD
                        // status 1 and C on air, i = 2 and one removal give selection 0, which
                        // after removal is B.
                        if (programBoxing.isOnAir()) {
                            if (i - expiredPorograms.size() >= 1) {
                                selection = i - expiredPorograms.size() - 1;
                                }
                            break;
                            }
                        }
                    
                    // Removes from the same list object that was passed to setPrograms.
                    programs.removeAll(expiredPorograms);
                    PadProgramAdapter.this.notifyDataSetChanged();

                    DebugLog.debug(TAG, "programlist set selection: "
                            + selection);

                    listView.setSelection(selection);
                    
                    // Posted again only on this branch, so the loop keeps running only while the
                    // list has entries.
                    refreshHandler.sendEmptyMessageDelayed(MSG_REFRESH,
                            60000L);
                    
                } else {
                    stopAutoRefresh();
                }
                break;

            default:
                break;
        }
    }

    @Override
    protected int bindStatus(ProgramViewHolder holder,
            ProgramBoxing programBoxing, Program program) {
        int status = super.bindStatus(holder, programBoxing, program);

        if (status == 0) {

            holder.progressBar.setVisibility(View.VISIBLE);
            // Minutes are recomputed before they are read, so each bind shows current progress;
            // the bar's maximum is the duration and its progress is the elapsed minutes.
            programBoxing.updateMinutes();

            holder.progressBar.setMax(programBoxing.getDurationMinutes());
            holder.progressBar.setProgress(programBoxing.getElapsedMinutes());
            
        } else {
            // Hidden for every other status, so a recycled row does not keep a bar from a previous
            // bind.
            holder.progressBar.setVisibility(View.GONE);
        }
        return status;
    }
    
    /*
     * (non-Javadoc)
     * 
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public void onClick(View v) {
        DebugLog.info(TAG, "[onClick] --> v.getId()  =  " + v.toString());
        
        if (DealSecondClickUtil.isFastDoubleClick()) {
            return;
        }
               
        int position = 0;
        // The tag set in bindView is the row position. A missing tag becomes "null" under
        // String.valueOf and fails the digits check. A digit string too large for int throws and
        // is caught. Both cases fall back to position 0.
        if (!TextUtils.isEmpty(String.valueOf(v.getTag()))
                && TextUtils.isDigitsOnly(String.valueOf(v.getTag()))) {
            try {
                position = Integer.parseInt(String.valueOf(v.getTag()));
            } catch (NumberFormatException e) {
                DebugLog.error(TAG, "parseInt exception");
            }
        }
        
        Program program = getProgram(position);
        
        if (null != program && null != context) {
            Intent intent = new Intent(context, PadTVProgramActivity.class);
            // Both objects travel as JSON text under the keys "schedule" and "program", which the
            // receiving activity must parse back.
            intent.putExtra("schedule", JsonParse.toJsonString(this.schedule));
            intent.putExtra("program", JsonParse.toJsonString(program));
            context.startActivity(intent);
        }

    }
}
