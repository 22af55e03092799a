/*
 * Shows a reminder dialog for one or more programs passed as a JSON string list extra, using a
 * single-item or multi-item layout chosen by the count and by whether the device is a tablet.
 * Picking a row enables the switch button. Pressing it fetches the selected reminder's channel
 * schedule, and onGetScheduleSuccess opens the program page. Each exit path shown runs
 * closeDialog, which unregisters the receiver, finishes the activity and clears ReminderNotifier's
 * showing flag and stored reminders.
 */
package com.huawei.ott.module.tv.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.glo.videozone.R;
import com.huawei.ott.gadget.toast.ToastUtil;
import com.huawei.ott.gadget.extview.ButtonExt;
import com.huawei.ott.gadget.extview.RelativeLayoutExt;
import com.huawei.ott.gadget.extview.TextViewExt;
import com.huawei.ott.gadget.extview.utils.Colors;
import com.huawei.ott.gadget.extview.utils.Drawables;
import com.huawei.ott.gadget.extview.utils.Strings;
import com.huawei.ott.module.base.BaseActivity;
import com.huawei.ott.module.base.PadMainActivity;
import com.huawei.ott.module.tv.adapter.ReminderAdapter;
import com.huawei.ott.module.tv.bean.ReminderInfo;
import com.huawei.ott.module.tv.reminder.ReminderNotifier;
import com.huawei.ott.module.tv.schedule.ScheduleController;
import com.huawei.ott.module.tv.schedule.ScheduleListener;
import com.huawei.ott.sdk.ottutil.android.DealSecondClickUtil;
import com.huawei.ott.sdk.ottutil.android.DebugLog;
import com.huawei.ott.sdk.ottutil.android.DeviceInfo;
import com.huawei.ott.vpe.json.JsonParse;
import com.huawei.ott.vpe.vpenode.Program;
import com.huawei.ott.vpe.vpenode.Schedule;

import java.util.ArrayList;
import java.util.List;

import roboguice.inject.InjectView;

@SuppressLint("NewApi")
public class ReminderActivity extends BaseActivity
        implements View.OnClickListener, AdapterView.OnItemClickListener, ScheduleListener {
    private final static String TAG = "ReminderActivity";
    
    @InjectView(R.id.button_switch)
    private ButtonExt switchButton;
    
    @InjectView(R.id.button_cancel)
    private Button cancelButton;
    
    @InjectView(R.id.textview_reminder_title)
    TextViewExt titleView;
    
    @InjectView(R.id.textview_reminder_title_message)
    TextViewExt messageView;
    
    @InjectView(R.id.layout_reminder_dialog)
    private RelativeLayoutExt singleLayout;
    
    @InjectView(R.id.layout_reminder_dialog)
    private RelativeLayoutExt multiLayout;
    
    private Context context;
    
    ReminderAdapter adapter = null;
    
    ListView listView;
    
    private ReminderInfo selectedReminder = null;
    
    private ReminderReceiver reminderReceiver = null;
    
    /**
     * Set to the most recently created dialog in onCreate.
     */
    private static ReminderActivity instance = null;
    
    /**
     * True only when exactly one reminder was passed in.
     */
    boolean isSingle = false;
    
    /**
     * requestWindowFeature has to run before setContentView, which happens inside
     * initReminderDialog. setListener must follow initReminderDialog because listView is assigned
     * there.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        DebugLog.info(TAG, "onCreate");
        super.onCreate(savedInstanceState);
        
        context = this;
        instance = this;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_BEHIND);
        setFinishOnTouchOutside(false);
        initReminderDialog();
        setListener();
        registerReminderReceiver();
    }
    
    /**
     * Besides the default back handling, closeDialog resets the notifier state so a later reminder
     * can be shown.
     */
    @Override
    public void onBackPressed() {
        DebugLog.info(TAG, "onBackPressed");
        super.onBackPressed();
        closeDialog();
    }
    
    /**
     * The selection is kept in the adapter, and the switch button only becomes usable once a row
     * is picked.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        DebugLog.info(TAG, "onItemClick");
        
        ReminderAdapter adapter = ((ReminderAdapter) listView.getAdapter());
        adapter.setSelectedPosition(position);
        
        switchButton.setEnabled(true);
        switchButton.setTextColor(Colors.getInstance().getColor(getResources(), R.color.C2));
    }
    
    @Override
    public void onClick(View v) {
        DebugLog.info(TAG, "onClick,v.id = " + v.toString());
        
        if (DealSecondClickUtil.isFastDoubleClick()) {
            return;
        }
        
        final int viewId = v.getId();
        DebugLog.info(TAG, "onClick, viewId=" + viewId);
        // The switch button opens the selected program; any other click, such as cancel, closes
        // the dialog.
        switch (viewId) {
            case R.id.button_switch:
                int position = adapter.getSelectedPosition();
                selectedReminder = (ReminderInfo) adapter.getItem(position);
                requestSchedule();
                break;
            default:
                closeDialog();
                break;
        }
    }
    
    /**
     * Nulling the receiver field on unregister makes repeated calls harmless, for example when
     * onBackPressed and a click both close the dialog.
     */
    private void closeDialog() {
        unregisterReminderReceiver();
        finish();
        ReminderNotifier.getInstance().setReminderShowing(false);
        ReminderNotifier.getInstance().removeReminderInfos();
    }
    
    /**
     * A new controller is built for each request, and nothing is sent when no reminder is
     * selected.
     */
    private void requestSchedule() {
        DebugLog.debug(TAG, "getSchedule");
        ScheduleController scheduleController = new ScheduleController(context, this);
        if (null != selectedReminder) {
            scheduleController.getSchedule(selectedReminder.getChannelId(), null);
        }
    }
    
    /**
     * A null schedule leaves the dialog open with nothing changed.
     */
    @Override
    public void onGetScheduleSuccess(Schedule schedule) {
        DebugLog.info(TAG, "onGetScheduleSuccess");
        if (null != schedule) {
            selectedReminder.setSchedule(schedule);
            startProgramActivity();
        }
    }
    
    @Override
    public void onQueryScheduleSuccess(int resultCode, List<Schedule> schedules, int total,
            String date, String DEFAULT_EPG_VERSION) {
        DebugLog.info(TAG, "onQueryScheduleSuccess");
    }
    
    @Override
    public void onQueryScheduleException(final int resultCode, final int errorId,
            final String message, final String date) {
    }
    
    /**
     * Any schedule failure closes the dialog without navigating.
     */
    @Override
    public void onScheduleException(final int errorId) {
        DebugLog.error(TAG, "onScheduleException, errorId=" + errorId);
        closeDialog();
    }
    
    /**
     * On a tablet the reminder's program is looked up in the schedule. For example, with programs
     * [A, B] and reminder B, A sets the flag to false, then B sets it to true, opens
     * PadMainActivity and breaks. An empty list leaves it null, so as with no match the "expired"
     * toast is shown. On a phone the schedule alone is passed under "Schedule". The dialog closes
     * in every case.
     */
    private void startProgramActivity() {
        DebugLog.debug(TAG, "startProgramActivity");
        
        if (DeviceInfo.isPad()) {
            Schedule schedule = selectedReminder.getSchedule();
            if (null != schedule) {
                Boolean isProgramExisted = null;
                List<Program> programList = schedule.getProgramList();
                for (Program p : programList) {
                    if (selectedReminder.getProgramId().equals(p.getId())) {
                        isProgramExisted = true;
                        Intent intent = new Intent(context, PadMainActivity.class);
                        
                        intent.putExtra("schedule", JsonParse.toJsonString(schedule));
                        intent.putExtra("program", JsonParse.toJsonString(p));
                        intent.putExtra("key", "switchLiveTVPage");
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        context.startActivity(intent);
                        DebugLog.debug(TAG, "Goto PadMainActivity");
                        break;
                    }
                    isProgramExisted = false;
                    
                }
                
                if (!Boolean.TRUE.equals(isProgramExisted)) {
                    ToastUtil.showToast(context, "The program is expired.");
                }
            }
            
        } else {
            Intent intent = new Intent(context, TVProgramActivity.class);
            intent.putExtra("Schedule", JsonParse.toJsonString(selectedReminder.getSchedule()));
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent);
            DebugLog.debug(TAG, "Goto TVProgramActivity");
        }
        
        closeDialog();
    }
    
    private void initReminderDialog() {
        DebugLog.debug(TAG, "initReminderDialog");
        
        // Each list entry is one JSON-encoded ReminderInfo.
        ArrayList<String> temp = getIntent().getStringArrayListExtra("ReminderInfo");
        List<ReminderInfo> reminderInfos = JsonParse.toObjectList(temp, ReminderInfo.class);
        
        if (null != reminderInfos && !reminderInfos.isEmpty()) {
            adapter = new ReminderAdapter(context);
            adapter.setItems(reminderInfos);
            
            if (reminderInfos.size() == 1) {
                isSingle = true;
                
                if (DeviceInfo.isPad()) {
                    setContentView(R.layout.activity_reminder_one_pad);
                    
                } else {
                    setContentView(R.layout.activity_reminder_one);
                }
                
                singleLayout.setBackgroundDrawable(
                        Drawables.getInstance().createGradientDrawable(context, 2.0F, R.color.C50));
                listView = (ListView) findViewById(R.id.listview_reminder1);
            } else {
                isSingle = false;
                if (DeviceInfo.isPad()) {
                    setContentView(R.layout.activity_reminder_multi_pad);
                    
                } else {
                    setContentView(R.layout.activity_reminder_multi);
                }
                listView = (ListView) findViewById(R.id.listview_reminder);
                multiLayout.setBackgroundDrawable(
                        Drawables.getInstance().createGradientDrawable(context, 2.0F, R.color.C50));
            }
            
            listView.setAdapter(adapter);
        }
        // The title and message are set whichever layout was chosen.
        titleView.setText(Strings.getInstance().getString(R.string.reminder));
        messageView.setText(Strings.getInstance().getString(R.string.reminder_start_notice));
    }
    
    final void setListener() {
        DebugLog.debug(TAG, "setListener");
        this.listView.setOnItemClickListener(this);
        this.switchButton.setOnClickListener(this);
        this.cancelButton.setOnClickListener(this);
    }
    
    /**
     * Listens for dialog refresh broadcasts, accepting only senders that hold the given
     * permission.
     */
    private void registerReminderReceiver() {
        DebugLog.info(TAG, "registerReceiver: reminderDialogReceiver");
        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.huawei.ott.reminder.dialog.refresh");
        this.reminderReceiver = new ReminderReceiver(this);
        this.registerReceiver(reminderReceiver, intentFilter, "com.huawei.ott.permission.BROCAST_PERMISSION",
                null);
    }
    
    /**
     * unregisterReceiver throws IllegalArgumentException for a receiver that is not registered;
     * that is caught and logged, and the field is cleared only after a successful unregister.
     */
    private void unregisterReminderReceiver() {
        DebugLog.info(TAG, "unRegisterReceiver: reminderDialogReceiver");
        if (null != reminderReceiver) {
            try {
                this.unregisterReceiver(reminderReceiver);
                reminderReceiver = null;
            } catch (IllegalArgumentException e) {
                DebugLog.error(TAG, "IllegalArgumentException");
            }
        }
    }
}
