/*
 * Abstract list adapter that turns a schedule's programs into rows, each with a name, a start time
 * and a cluster of status icons, and that runs a refresh once a minute. getView inflates or
 * recycles a row and caches its views in a ProgramViewHolder. It then calls bindView, which fills
 * the text and calls bindStatus. bindStatus picks one of three icon and colour treatments from the
 * program's status code, and subclasses may extend it. The selected start time is static, so every
 * instance shares one selection. The refresh loop posts MSG_REFRESH through RefreshHandler, which
 * calls back into handleRefreshMessage, where subclasses rebuild the list and post again.
 */
package com.huawei.ott.module.tv.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.glo.videozone.R;
import com.huawei.ott.gadget.extview.ImageViewExt;
import com.huawei.ott.gadget.extview.RelativeLayoutExt;
import com.huawei.ott.gadget.extview.TextViewExt;
import com.huawei.ott.gadget.extview.utils.Colors;
import com.huawei.ott.gadget.extview.utils.ProgressbarUtil;
import com.huawei.ott.gadget.extview.utils.Strings;
import com.huawei.ott.module.tv.boxing.ProgramBoxing;
import com.huawei.ott.module.tv.utils.ProgramTimeUtil;
import com.huawei.ott.sdk.ottutil.android.DebugLog;
import com.huawei.ott.sdk.ottutil.android.DensityUtil;
import com.huawei.ott.sdk.ottutil.android.DeviceInfo;
import com.huawei.ott.vpe.vpenode.Program;
import com.huawei.ott.vpe.vpenode.Schedule;

import java.util.List;

/**
 * Program base adapter implementation class.
 * 
 */
public abstract class BaseProgramAdapter extends BaseAdapter implements
        View.OnClickListener {
    
    private static final String TAG = "BaseProgramAdapter";
    /**
     * The message code the refresh loop posts and that subclasses match in handleRefreshMessage.
     */
    protected static final int MSG_REFRESH = 1;
    
    /**
     * The program list.
     */
    protected List<Program> programs;
    
    protected Context context;

    private LayoutInflater inflater;

    /**
     * Shared by all instances; setSelectedStartTime clears it, and applyPlayingState sets it again
     * when a row matches the selected start time.
     */
    static boolean initialSelection = true;
    
    /**
     * Built in a field initializer, which runs before the constructor body, so the
     * startAutoRefresh call in the constructor already has a handler.
     */
    protected Handler refreshHandler = new RefreshHandler(this);
    
    /**
     * Called on the handler's thread for each delivered message; implementations decide whether to
     * post MSG_REFRESH again to keep the loop going.
     */
    protected abstract void handleRefreshMessage(Message msg);

    protected Schedule schedule;

    protected ListView listView;
    
    /**
     * @param context activity context
     * @param schedule schedule information
     * @param listView program ListView
     */
    public BaseProgramAdapter(Activity context, Schedule schedule,
            ListView listView) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.schedule = schedule;
        this.listView = listView;

        // Schedules the first refresh one minute out; delivery is asynchronous, so a subclass
        // constructor has finished before handleRefreshMessage runs.
        startAutoRefresh();
    }
    
    /**
     * Start time of the highlighted row, shared across instances; each row compares its own start
     * time against it by string equality.
     */
    static String selectedStartTime;
    /**
     * setData
     * 
     * @param programs programs
     */
    public void setPrograms(List<Program> programs) {
        // A null or empty list leaves the previous list in place, but the view is still told to
        // refresh. The list is kept by reference, so later removals in a subclass act on the
        // caller's list object.
        if (programs != null && !programs.isEmpty()) {
            this.programs = programs;
        }
        this.notifyDataSetChanged();
    }
    
    @Override
    public int getCount() {
        return programs != null ? programs.size() : 0;
    }
    
    /**
     * getProgram
     * 
     * @return Program
     */
    public Program getProgram(int position) {
        return programs != null ? programs.get(position) : null;
    }
    
    @Override
    public long getItemId(int position) {
        // The row position doubles as the id, so ids change whenever rows are removed or shifted.
        return position;
    }

    @Override
    public Object getItem(int position) {
        return getProgram(position);
    }


    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DebugLog.debug(TAG, "getView()");

        ProgramViewHolder holder;
        View programView = convertView;
        // Only a new row is inflated and has its views looked up; a recycled row reuses the holder
        // stored in its tag.
        if (convertView == null) {
            holder = new ProgramViewHolder(this);

            int layoutId = R.layout.tv_program_item;
            // Tablet devices get a separate layout; both layouts must contain every id looked up
            // below.
            if (DeviceInfo.isPad()) {
                layoutId = R.layout.tv_program_item_pad;
            }

            programView = inflater.inflate(layoutId, parent, false);
            holder.nameView = (TextViewExt) programView.findViewById(
                    R.id.program_name);
            holder.timeView = (TextViewExt) programView.findViewById(
                    R.id.program_time);
            holder.progressBar = (ProgressBar) programView.findViewById(
                    R.id.progressbar_program);
            ProgressbarUtil.getInstance().setProgressAndBackgroundColor(
                    context.getResources(), holder.progressBar,
                    R.color.C52, R.color.C55);
            holder.statusIcons = programView.findViewById(
                    R.id.program_status_icons);
            holder.playView = (TextViewExt) programView.findViewById(
                    R.id.text_play);
            holder.timeshiftView = (TextViewExt) programView.findViewById(
                    R.id.text_timeshift);
            holder.recordIcon = (ImageViewExt) programView.findViewById(
                    R.id.img_record);
            holder.reminderIcon = (ImageViewExt) programView.findViewById(
                    R.id.img_reminder);
            holder.rowLayout = (RelativeLayoutExt) programView.findViewById(R.id.tv_program_row);
            // The timeshift and play backgrounds must be GradientDrawable shapes, or the cast
            // throws; both get a 0.5625 dp stroke converted to pixels for the screen density.
            GradientDrawable bgTimeView = (GradientDrawable) holder.timeshiftView.getBackground();
            bgTimeView.setStroke(DensityUtil.dip2px(context, 0.5625f), Colors.getInstance()
                    .getColor(context.getResources(), R.color.C52));
            GradientDrawable bgPlay = (GradientDrawable) holder.playView.getBackground();
            bgPlay.setStroke(DensityUtil.dip2px(context, 0.5625f), Colors.getInstance()
                    .getColor(context.getResources(), R.color.C52));
            programView.setTag(holder);
        } else {
            holder = (ProgramViewHolder) programView.getTag();
        }
        
        // Binding runs for new and recycled rows alike, so every view whose state depends on the
        // program must be set during binding, not only on inflation.
        bindView(position, holder);

        return programView;
    }
    
    private void bindView(int position, ProgramViewHolder holder) {
        Program program = programs.get(position);
        if (program != null) {
            String programName = program.getName();
            // A program whose id is "-1" and whose name is empty shows the localised unknown tip
            // string instead of a blank name.
            if ("-1".equals(program.getId()) && TextUtils.isEmpty(programName)) {
                programName = Strings.getInstance().getString(
                    R.string.tips_unknown);
            }
            holder.nameView.setText(programName);
            ProgramBoxing programBoxing = new ProgramBoxing(program);
            holder.timeView.setText(ProgramTimeUtil.formatTimeWithPattern(program.getStartTime(),"HH:mm"));
            // The position tag lets the click listener, which is this adapter, find the program
            // that the icons belong to.
            holder.statusIcons.setTag(position);
            holder.statusIcons.setOnClickListener(this);
            
            bindStatus(holder, programBoxing, program);
        }
    }
    
    /**
     * Returns the status code so overrides can add their own treatment after calling super; codes
     * other than 0, -1 and 1 leave the icons and colours untouched.
     */
    protected int bindStatus(ProgramViewHolder holder, ProgramBoxing programBoxing, Program program) {
        int status = programBoxing.getStatus();
        switch (status) {
            case 0:
                applyPlayingState(holder, program);
                break;
            case -1:
                applyTvodState(holder, program);
                break;
            case 1:
                applyRecordState(holder, program);
                break;
            default:
                break;
        }
        return status;
    }
    
    /**
     * Each flag has three states: null hides the view, while true or false shows it with that
     * selected state. With all four null, the icon area stops taking clicks.
     */
    private void setViewStates(ProgramViewHolder holder, Boolean ts, Boolean play, Boolean recordView, Boolean rm) {
        setIconVisible(holder.timeshiftView, ts);
        setIconVisible(holder.playView, play);
        setIconVisible(holder.recordIcon, recordView);
        setIconVisible(holder.reminderIcon, rm);
        if (null == ts && null == play && null == recordView && null == rm) {
            holder.statusIcons.setClickable(false);
        } else {
            holder.statusIcons.setClickable(true);
        }
    }
    
    private void setIconVisible(View view, Boolean needShow) {
        if (null == needShow) {
            view.setVisibility(View.GONE);
        } else {
            view.setSelected(needShow);
            view.setVisibility(View.VISIBLE);
        }
    }
    
    private void setTextColors(ProgramViewHolder holder, int colorId) {
        holder.nameView.setTextColor(Colors.getInstance().getColor(
                context.getResources(), colorId));
        holder.timeView.setTextColor(Colors.getInstance().getColor(
                context.getResources(), colorId));
    }
    
    /**
     * The first status-0 row bound while no start time is selected claims the selection. Example:
     * the selection is empty and a row starts at S, so the selection becomes S and its play icon
     * shows selected; a later status-0 row starting at T shows the play icon unselected.
     */
    private void applyPlayingState(ProgramViewHolder holder, Program program) {
        boolean play = false;
        if (TextUtils.isEmpty(selectedStartTime)) {
            selectedStartTime = program.getStartTime();
            play = true;
        } else if (selectedStartTime.equals(program.getStartTime())) {
            play = true;
            initialSelection = true;
        }
        
        setViewStates(holder, null, play, null, null);
        
        // Colour C3 goes only to the row whose start time equals the selection; every other
        // status-0 row uses C2.
        if (!TextUtils.isEmpty(selectedStartTime) && selectedStartTime.equals(program.getStartTime())) {
            setTextColors(holder, R.color.C3);
        } else {
            setTextColors(holder, R.color.C2);
        }
    }
    
    /**
     * Only the timeshift button can appear here. It shows when the schedule's TVOD flag is 1 and
     * is selected when this row holds the selected start time; TextUtils.equals tolerates a null
     * selection.
     */
    private void applyTvodState(ProgramViewHolder holder, Program program) {
        Boolean play = null;
        
        if (schedule.getIsTVOD()==1) {
            play = TextUtils.equals(selectedStartTime, program.getStartTime());
        }
        setViewStates(holder, play, null, null, null);
        if (!TextUtils.isEmpty(selectedStartTime) && selectedStartTime.equals(program.getStartTime())) {
            setTextColors(holder, R.color.C3);
        } else {
            setTextColors(holder, R.color.C8);
        }
    }
    
    private void applyRecordState(ProgramViewHolder holder, Program program) {
        Boolean reminderView = null;
        Boolean recordView = null;

        // The reminder icon shows only for remind status 1, and the record icon shows for any
        // non-zero recording status; both appear selected, while play and timeshift stay hidden.
        if (1 == program.getRemindStatus()) {
            reminderView = true;
        }
        
        if (0 != program.getNpvrStatus()) {
            recordView = true;
        }
        
        setViewStates(holder, null, null, recordView, reminderView);
        if (!TextUtils.isEmpty(selectedStartTime) && selectedStartTime.equals(program.getStartTime())) {
            setTextColors(holder, R.color.C3);
        } else {
            setTextColors(holder, R.color.C2);
        }
    }

    /**
     * getProgramList
     * 
     * @return List<Program>
     */
    public List<Program> getPrograms() {
        return programs;
    }
    
    /**
     * setSelectedStartTime
     * 
     * @param startTime startTime
     */
    public static void setSelectedStartTime(String startTime) {
        // A null or empty value lets the next status-0 row that is bound claim the selection.
        selectedStartTime = startTime;
        
        initialSelection = false;
    }
    
    /**
     * 
     * getSelectedStartTime
     * @return String
     */
    public static String getSelectedStartTime() {
        return selectedStartTime;
    }

    protected void startAutoRefresh() {
        DebugLog.info(TAG, "startAutoRefreshLooperDelayed!");
        // Clearing first keeps at most one refresh pending, even when this method is called twice.
        refreshHandler.removeCallbacksAndMessages(null);
        // 60000 ms is one minute.
        refreshHandler.sendEmptyMessageDelayed(MSG_REFRESH,
                60000L);
    }

    protected void stopAutoRefresh() {
        DebugLog.info(TAG, "stopAutoRefreshLooper!");
        // The null check lets this run after release has dropped the handler.
        if (null != refreshHandler) {
            refreshHandler.removeCallbacksAndMessages(null);
        }
    }
    
    public void release() {
        stopAutoRefresh();
        // After this, startAutoRefresh must not be called, because it uses the handler without a
        // null check.
        refreshHandler = null;
    }
}
