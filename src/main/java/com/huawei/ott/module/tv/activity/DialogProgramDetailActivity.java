/*
 * Dialog-styled activity showing one program's details, with record and reminder buttons. The
 * program arrives as a JSON intent extra, and channelId and mediaId come from the same intent and
 * go to the base record calls. onCreate runs the setup steps in a fixed order. All clicks go
 * through onClick, which drops fast double clicks and sends guests to the login page unless they
 * are closing the dialog. The record menu dialog shown in onDataStart reports back through
 * onSingleRecord and onSeriesRecord.
 */
package com.huawei.ott.module.tv.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.glo.videozone.R;
import com.huawei.ott.gadget.extview.ImageViewExt;
import com.huawei.ott.gadget.extview.TextViewExt;
import com.huawei.ott.gadget.extview.utils.Drawables;
import com.huawei.ott.module.tv.boxing.ProgramBoxing;
import com.huawei.ott.sdk.ottutil.android.DealSecondClickUtil;
import com.huawei.ott.sdk.ottutil.android.DebugLog;
import com.huawei.ott.vpe.json.JsonParse;
import com.huawei.ott.vpe.vpenode.Program;

import roboguice.inject.InjectView;

public class DialogProgramDetailActivity extends BaseDetailActivity implements View.OnClickListener, RecordMenuListener {

    private static final String TAG = "DialogProgramDetailActivity";

    /**
     * Views are injected by roboguice from the content view set in onCreate.
     */
    @InjectView(R.id.img_close)
    private RelativeLayout imgClose;

    @InjectView(R.id.program_name)
    private TextViewExt programNameView;

    @InjectView(R.id.program_time)
    private TextViewExt programTimeView;

    @InjectView(R.id.program_desc)
    private TextViewExt programDescView;

    @InjectView(R.id.blankImage)
    private ImageViewExt blankImageView;

    @InjectView(R.id.vod_rating_value)
    private TextViewExt ratingView;

    /**
     * Taken from intent extras and passed unchanged to the record and reminder actions; null when
     * the extra is absent.
     */
    private String channelId;
    private String mediaId;

    private RecordMenuDialog reminderDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        DebugLog.info(TAG, "onCreate()");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dialog_program_detail);

        // Order matters here. Intent data sets currentProgram, initViews finds the buttons, and
        // updateStatusViews and setListeners both need those buttons to exist.
        initData();
        initViews();
        onStart2();
        updateStatusViews();
        setListeners();
    }

    @Override
    protected void updateStatusViews() {
        // Text fields are bound before the status check, so they are filled even when the buttons
        // are not.
        super.bindProgramInfo(programNameView, programTimeView, programDescView, ratingView);
        if (currentProgram == null) {
            DebugLog.error(TAG, "program is null");
        } else {
            // A status of -1 shows the disabled record icon instead of calling updateRecordButton.
            // Only status 1 shows the reminder button, selected when the program's remind status
            // is 1.
            int status = new ProgramBoxing(currentProgram).getStatus();

            /* -----------Setting TOP DIALOG UI-----------*/
            if (-1 != status) {
                updateRecordButton();
            } else {
                recordButton.setImageDrawable(Drawables.getInstance().getDrawable(getResources(), R.drawable.ic_record_disable));
            }
            if (1 == status) {
                reminderButton.setVisibility(View.VISIBLE);
                reminderButton.setSelected(1 == currentProgram.getRemindStatus());
            } else {
                reminderButton.setVisibility(View.GONE);
            }
        }

    }

    @Override
    protected void onDataStart() {
        // This activity is passed as the RecordMenuListener, so the dialog's choices return to
        // onSingleRecord or onSeriesRecord.
        reminderDialog = new RecordMenuDialog(this, this, currentProgram);
        reminderDialog.show();
    }

    @Override
    protected void onDataEnd() {
        // reminderDialog is set only in onDataStart, so it is still null if onDataEnd runs first.
        if (reminderDialog != null) {
            reminderDialog.dismiss();
        }

    }

    @Override
    public void finish() {
        super.finish();

    }

    @Override
    public void refreshData() {
        super.refreshData();
        DebugLog.debug(TAG, "refreshData-->"); //$NON-NLS-1$
        // The loading view is shown, then the detail is requested by program id; this requires
        // currentProgram to be non-null.
        loadingView.setVisibility(View.VISIBLE);
        programController.getProgramDetail(currentProgram.getId(), null, null);

    }

    @Override
    public void onClick(View v) {
        DebugLog.info(TAG, "onClick,v.id = " + v.toString());
        if (DealSecondClickUtil.isFastDoubleClick()) {
            DebugLog.info(TAG, "isFastDoubleClick, return.");
            return;
        }
        // Guests may only close the dialog; any other click, the loading view included, opens the
        // login page.
        if (session.isGuest() && v.getId() != R.id.img_close && v.getId() != R.id.blankImage) {
            switchLoginPage();
            return;
        }

        switch (v.getId()) {
            // Tapping the blank area behaves like the close button.
            case R.id.blankImage:
            case R.id.img_close:
                finish();
                break;
            case R.id.img_bottom_record:
                onRecordClick(channelId, mediaId);
                break;
            case R.id.img_bottom_reminder:
                onReminderClick(channelId);
                break;
            default:
                break;
        }
    }

    @Override
    protected void initData() {
        String programJson = getIntent().getStringExtra("program");
        // If the extra is missing or bad, program may end up unusable. updateStatusViews logs an
        // error instead of drawing status-based buttons.
        currentProgram = JsonParse.toObject(Program.class, programJson);
        channelId = getIntent().getStringExtra("channelId");
        mediaId = getIntent().getStringExtra("mediaId");
    }

    @Override
    protected void initViews() {
        recordButton = (ImageViewExt) findViewById(R.id.img_bottom_record);
        reminderButton = (ImageViewExt) findViewById(R.id.img_bottom_reminder);
        // The reminder button switches between the inactive and active clock images through its
        // selected state.
        Drawables.getInstance().setSelectorDrawable(reminderButton, getResources(), R.drawable.ic_clock_unclock, R.drawable.ic_clock_active, false);
        loadingView = (ViewGroup) findViewById(R.id.progressbar);
    }

    @Override
    protected void setListeners() {

        reminderButton.setOnClickListener(this);
        recordButton.setOnClickListener(this);
        imgClose.setOnClickListener(this);
        blankImageView.setOnClickListener(this);
        // The loading view matches no case in onClick, so for a signed-in user its click is
        // consumed and does nothing.
        loadingView.setOnClickListener(this);

    }

    @Override
    public void onSingleRecord() {
        // Single and series recording both use the channel and media ids from the launching
        // intent.
        super.managePvr(channelId, mediaId);        
    }

    @Override
    public void onSeriesRecord() {
        super.manageSeriesRecording(channelId, mediaId);      
    }

}
