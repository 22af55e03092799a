/*
 * Adapter for a horizontal strip of one schedule's programs on tablets. The program list is
 * rebuilt from the schedule on each notifyDataSetChanged. When the grid mode is 7 and
 * nowProgramMap holds a ReminderItem for the schedule, scrollToNowProgram then adjusts the list
 * and selects a cell using that item's type value. getView styles each cell by its offset from
 * that program: before it, at it, or after it. Other grid modes style every cell as before (below
 * 7) or after (above 7). The pendingRefresh flag records whether the latest schedule still awaits
 * a load.
 */
package com.huawei.ott.module.tv.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.glo.videozone.R;
import com.huawei.ott.gadget.extview.ImageViewExt;
import com.huawei.ott.gadget.extview.TextViewExt;
import com.huawei.ott.gadget.extview.utils.Colors;
import com.huawei.ott.gadget.extview.utils.Strings;
import com.huawei.ott.gadget.listview.HorizontalListView;
import com.huawei.ott.module.tv.bean.ReminderItem;
import com.huawei.ott.module.tv.bean.ReminderManager;
import com.huawei.ott.module.tv.bean.ScheduleClickListener;
import com.huawei.ott.module.tv.utils.ProgramProgressBarLayout;
import com.huawei.ott.module.tv.utils.ProgramTimeUtil;
import com.huawei.ott.sdk.ottutil.android.DebugLog;
import com.huawei.ott.vpe.vpenode.Program;
import com.huawei.ott.vpe.vpenode.Schedule;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PadGridModeProgramAdapter extends BaseAdapter {
	private final static String TAG = "PadGridModeProgramAdapter";
    private LayoutInflater inflater;

    private Context context;

    private List<Program> programs;

    /**
     * Package-visible so GridItemClickListener can pass it to the click listener.
     */
    Schedule schedule;
    
    private ReminderItem nowProgram;

    /**
     * Keyed by schedule id; the type of the item found is used as the current program's index.
     */
    private Map<String, ReminderItem> nowProgramMap;

    ScheduleClickListener clickListener;

    private HorizontalListView gridView;
    
    private int gridMode;
    /**
     * Raised by setData and lowered once programs are loaded; callers read and reset it through
     * its accessors.
     */
    private boolean pendingRefresh = true;
    
    private AdapterView.OnItemClickListener itemClickListener = new GridItemClickListener(this);
    
    
    public PadGridModeProgramAdapter(Context ctx, HorizontalListView gridView,
            Map<String, ReminderItem> nowProgramMap, ScheduleClickListener clickListener){
    	context = ctx;
    	this.gridView = gridView;
    	this.clickListener = clickListener;
    	inflater = LayoutInflater.from(context);
         programs = new ArrayList<Program>();
         
         this.nowProgramMap = nowProgramMap;
         // Clicks go through GridItemClickListener, which reads schedule and clickListener from
         // this adapter.
         gridView.setOnItemClickListener(itemClickListener);

    }
    
	/*Sets the schedule and loads its programs if none are loaded yet*/
    public void setData(Schedule schedule, int gridMode) {
    		// A null schedule is ignored. Programs are loaded here only when the list is empty;
    		// otherwise the new schedule waits, marked by pendingRefresh, for the next
    		// notifyDataSetChanged.
    		if (null != schedule) {
                DebugLog.info(TAG, "setData" + schedule.getNumber());
                nowProgram = nowProgramMap.get(schedule.getId());
                this.schedule=schedule;
                this.gridMode = gridMode;
                pendingRefresh = true;
                if (programs.isEmpty()) {
                	reloadPrograms();
                	pendingRefresh = false;
                	if (null != nowProgram) {
                		scrollToNowProgram();
                	}
                }
            }
    }
    
    public void clearProgramData() {
        DebugLog.debug(TAG, "clearProgramData()");
        schedule = null;
        // Clearing the schedule first makes the reload in notifyDataSetChanged leave the list
        // empty, so its branch that reads the schedule is skipped.
        programs.clear();
        notifyDataSetChanged();
    }
    
    public void clearScheduleData() {
        DebugLog.debug(TAG, "clearScheduleData()");
        // The list itself stays until the next notifyDataSetChanged, whose reload then empties it.
        schedule = null;
    }
    
    private void reloadPrograms(){
    	// Always starts from an empty list, which drops any null slot added by scrollToNowProgram.
    	programs.clear();
    	if(schedule != null && null != schedule.getProgramList()){
    		programs.addAll(schedule.getProgramList());
    	}
    }
    
    @Override
    public int getCount() {
        return programs.size();
    }

    @Override
    public Object getItem(int position) {
        return programs.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
    
    @Override
    public void notifyDataSetChanged() {
    	reloadPrograms();
    	// A non-empty list here implies a non-null schedule, since reloadPrograms fills the list
    	// only from a schedule. The scroll step is skipped whenever
    	// ReminderManager.isGloballyEnabled() returns true.
    	if (!ReminderManager.isGloballyEnabled() && !programs.isEmpty()) {
            DebugLog.info(TAG, "notifyDataSetChanged" + schedule.getNumber()+"size"+programs.size());
            if (gridMode == 7) {
            	nowProgram = nowProgramMap.get(schedule.getId());
            	if (null != nowProgram) {
            		scrollToNowProgram();
            	}
            }
            
            pendingRefresh = false;
    	}
    	
        super.notifyDataSetChanged();
    }
    
    public void scrollToNowProgram() {
    	DebugLog.info(TAG, "setLiveViewSelect, scheduleNumber:" + 
    			(null == schedule ? null : schedule.getNumber()));
    	if (programs != null) {
    		if(nowProgram != null
                    && programs.size() > 0) {
    			// The item's type is the current program's index. Type 0 puts a null slot in
    			// front, so the current cell moves to index 1 while index 0 is selected. Type n
    			// selects index n - 1, the cell just before the current one. Example: type 3 with
    			// five programs selects index 2, and getView treats position 3 as the current
    			// cell.
    			int position = nowProgram.getType();
    			DebugLog.info(TAG, "nowProgramTime.getPosition()" + (position));
    			if (position == 0) {
    				// This check means repeated calls insert at most one null slot.
    				if (null != programs.get(0)) {
    					programs.add(0, null);
    				}
    				
					
					gridView.setChildCount(programs.size());
					gridView.setSelectedNum(0);
				} else {
					// A leftover null slot is removed so that positions again match the schedule's
					// list.
					if(null == programs.get(0)) {
    					programs.remove(0);
    				}
					
					gridView.setChildCount(programs.size());
					gridView.setSelectedNum(position - 1);
				}
    		} else {
    			// Without a current program, the strip counts every program and selects the first.
    			gridView.setChildCount(programs.size());
    			gridView.setSelectedNum(0);
    		}
    	}
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DebugLog.debug(TAG, "getView position:"+position);
        GridViewHolder holder;
        if (convertView == null) {
        	holder = new GridViewHolder();
			convertView = inflater.inflate(R.layout.item_grid_program_pad, parent, false);
            holder.nameView = (TextViewExt) convertView.findViewById(R.id.textview_program_name);
            holder.timeView = (TextViewExt) convertView.findViewById(R.id.textview_program_time);
            
            holder.reminderIcon = (ImageViewExt) convertView
                    .findViewById(R.id.imageview_program_remind);
            holder.recordIcon = (ImageViewExt) convertView
                    .findViewById(R.id.imageview_program_record);
            holder.progressLayout = (ProgramProgressBarLayout) convertView.findViewById(R.id.progressbarlayout_program);
            convertView.setTag(holder);
		}else{
			holder = (GridViewHolder) convertView.getTag();
		}
        // May be the null slot, which is drawn as an empty cell with all icons hidden.
        Program program = (Program) getItem(position);
        if(null == program){
			holder.nameView.setText("");
			holder.timeView.setText("");
			holder.recordIcon.setVisibility(View.GONE);
			holder.reminderIcon.setVisibility(View.GONE);
			holder.progressLayout.setVisibility(View.GONE);
		}else{
			String name = program.getName();
			if("-1".equals(program.getId()) && TextUtils.isEmpty(name)) {
			    name = Strings.getInstance().getString(R.string.tips_unknown);
            }
			holder.nameView.setText(name);
            String startTime = ProgramTimeUtil.getProgramStartTime(program.getStartTime());
            holder.timeView.setText(startTime);
            
            // Offset from the current program: position minus type, or position minus 1 when type
            // is 0, because of the null slot. A negative offset means earlier, 0 means the current
            // program, and a positive offset means later.
            if(gridMode == 7){
            	if(nowProgram != null){
            		if(nowProgram.getType() == 0){
            			setItemState(holder, position - 1, program);
            		}else{
            			setItemState(holder, position - nowProgram.getType(), program);
            		}
            	}
            }else if(gridMode < 7){
            	setItemState(holder, -1, program);
            }else if(gridMode > 7){
            	setItemState(holder, 1, program);
            }
		}
        return convertView;
    }
	
	/**
	 * Only the sign of pos matters. Earlier cells get C8 and no icons. The current cell gets C3,
	 * the progress bar and a record icon when the recording status is non-zero. Later cells get C2
	 * with record and reminder icons.
	 */
	private void setItemState(GridViewHolder holder ,int pos, Program program) {
        if (pos < 0) {
            holder.nameView.setTextColor(Colors.getInstance().getColor(
                            context.getResources(), R.color.C8));
            holder.recordIcon.setVisibility(View.GONE);
    		holder.reminderIcon.setVisibility(View.GONE);
    		holder.progressLayout.setVisibility(View.GONE);
        } else if (pos == 0) {
        	if (null != nowProgram) {
        		// The progress bar is filled from the current program's ReminderItem and is made
        		// visible only when that item exists.
        		holder.progressLayout.setNowProgramTime(nowProgram);
        		holder.progressLayout.setVisibility(View.VISIBLE);
        	}
            holder.nameView.setTextColor(Colors.getInstance().getColor(
                    context.getResources(), R.color.C3));
            holder.recordIcon.setVisibility(program.getNpvrStatus() == 0 ? View.GONE : View.VISIBLE);
            holder.reminderIcon.setVisibility(View.GONE);
        } else if (pos > 0) {
            holder.nameView.setTextColor(Colors.getInstance().getColor(
                                context.getResources(), R.color.C2));
            holder.recordIcon.setVisibility(program.getNpvrStatus() == 0 ? View.GONE : View.VISIBLE);
            holder.reminderIcon.setVisibility(program.getRemindStatus() == 1 ? View.VISIBLE : View.GONE);
            holder.progressLayout.setVisibility(View.GONE);
        }
    }

	/**
	 * Lets callers see whether setData left a schedule unloaded.
	 */
	public boolean isPendingRefresh() {
		return pendingRefresh;
	}

	public void setPendingRefresh(boolean updateFlag) {
		this.pendingRefresh = updateFlag;
	}
    
	public Schedule getSchedule(){
		return schedule;
	}
}
