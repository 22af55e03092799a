/*
 * Binds TV channel schedules to list rows showing a poster, the channel number and name, status
 * icons, the current program, and the next program with its time range. getView fills the fixed
 * parts of a recycled row and clears the three program texts, then bindPrograms finds the current
 * program in the schedule's program list and fills in it and the one after it. bindPrograms also
 * records that pair per schedule id in programCache, which getStartTime later reads to give the
 * next program's start time for a position. Rows alternate between two background colours by
 * position parity.
 */
package com.huawei.ott.module.tv.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.glo.videozone.R;
import com.huawei.ott.gadget.extview.ImageViewExt;
import com.huawei.ott.gadget.extview.RelativeLayoutExt;
import com.huawei.ott.gadget.extview.TextViewExt;
import com.huawei.ott.gadget.extview.utils.Colors;
import com.huawei.ott.gadget.extview.utils.Drawables;
import com.huawei.ott.gadget.extview.utils.Strings;
import com.huawei.ott.module.tv.bean.ProgramPair;
import com.huawei.ott.module.tv.utils.ProgramTimeUtil;
import com.huawei.ott.sdk.ottutil.android.DebugLog;
import com.huawei.ott.vpe.vpenode.Program;
import com.huawei.ott.vpe.vpenode.Schedule;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ScheduleAdapter extends BaseAdapter {
    private List<Schedule> schedules;
    private LayoutInflater inflater;
    /**
     * Filled only as rows are bound, so it holds entries just for schedules whose rows have been
     * drawn at least once.
     */
    private HashMap<String, ProgramPair> programCache = new HashMap<String, ProgramPair>();
    /**
     * Read once from the string resources and shown wherever a channel or program name is empty.
     */
    private String unknownLabel;

    @Override
    public Object getItem(int position) {
    	return getSchedule(position);
    }
    
    public ScheduleAdapter(Activity parentActivity) {
        inflater = LayoutInflater.from(parentActivity);
        // Starts empty, so getCount returns 0 before setSchedules is called.
        schedules = new ArrayList<Schedule>();
        unknownLabel = Strings.getInstance().getString(R.string.tips_unknown);
    }

    public void setSchedules(List<Schedule> schedules) {
        // Does not notify the list; a null list is treated as empty by getCount and getSchedule.
        this.schedules = schedules;
    }

    @Override
    public int getCount() {
        return schedules != null ? schedules.size() : 0;
    }

    public Schedule getSchedule(int position) {
        // Unlike List.get, a position at or past the end returns null instead of throwing.
        return schedules != null && position < schedules.size() ? schedules.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
    	ScheduleViewHolder holder;
        if (null == convertView) {
            holder = new ScheduleViewHolder();
            convertView = inflater.inflate(R.layout.item_tv_schedule, parent, false);
            holder.container = (RelativeLayoutExt)convertView.findViewById(R.id.layout_tv_item);
            holder.poster = (ImageViewExt) convertView.findViewById(R.id.imageview_poster);
            holder.nameText = (TextViewExt) convertView.findViewById(R.id.textview_schedule_name);
            holder.currentProgramText = (TextViewExt)convertView.findViewById(R.id.textview_current_program_name);
            holder.nextProgramText = (TextViewExt)convertView.findViewById(R.id.textview_next_program_name);
            holder.nextTimeText = (TextViewExt)convertView.findViewById(R.id.textview_next_program_time);
            holder.favoriteIcon = (ImageViewExt)convertView.findViewById(R.id.imageview_favorited);
            holder.lockIcon = (ImageViewExt)convertView.findViewById(R.id.imageview_locked);
            holder.radioIcon = (ImageViewExt) convertView.findViewById(R.id.imageview_radio);
            holder.hdIcon=(ImageViewExt) convertView.findViewById(R.id.imageview_hd);
            convertView.setTag(holder);
        } else {
        	holder = (ScheduleViewHolder)convertView.getTag();
        }

        //Add background colour for odd and even rows
        if( (position % 2) == 0 ){
        	// Even positions use C50 and odd ones C53; for example rows 0 and 2 share one colour
        	// and row 1 gets the other.
        	holder.container.setBackgroundColor(Colors.getInstance().getColor(convertView.getResources(), R.color.C50));
        } else {
            holder.container.setBackgroundColor(Colors.getInstance().getColor(convertView.getResources(), R.color.C53));
        }

        Schedule schedule = getSchedule(position);
        if (null == schedule) {
        	DebugLog.debug("TVScheduleAdapter","schedule is null");
        	convertView = null;
        } else {
            final String picture = schedule.getPicture();
            if (TextUtils.isEmpty(picture)) {
                holder.poster.setImageDrawable(Drawables.getInstance().getDrawable(convertView.getResources(), R.drawable.common_bg_defaultchannel));
            } else {
            	// Loads the poster by URL through Universal Image Loader, keeping the decoded
            	// image in its memory cache for later rebinds.
            	ImageLoader.getInstance().displayImage(picture, holder.poster, new DisplayImageOptions.Builder().cacheInMemory(true).build());
            }
            
            if (TextUtils.isEmpty(schedule.getName())) {
                holder.nameText.setText(unknownLabel);
            } else {
                // The number is padded by ProgramTimeUtil.pad3 and placed before the name; a
                // schedule without a name shows only the unknown label, without its number.
                holder.nameText.setText(ProgramTimeUtil.pad3(schedule.getNumber()) + " " + schedule.getName());
            }
            
            //favorite
            if ( schedule.getFavoriteStatus() == 1) {
            	// Each status flag here and below shows its icon only for the value 1; any other
            	// value sets GONE, so the row closes up that space.
            	holder.favoriteIcon.setVisibility(View.VISIBLE);
            }else {
            	holder.favoriteIcon.setVisibility(View.GONE);
            }
            
            //locked
            if (schedule.getLockStatus() == 1) {
            	holder.lockIcon.setVisibility(View.VISIBLE);
            } else {
            	holder.lockIcon.setVisibility(View.GONE);
            }
            
            //HD
            if(schedule.getDefinition() == 1) {
            	holder.hdIcon.setVisibility(View.VISIBLE);
            }else {
            	holder.hdIcon.setVisibility(View.GONE);
            }
            
            //Radio
            if(schedule.getIsAudio() == 1) {
            	holder.radioIcon.setVisibility(View.VISIBLE);
            }else {
            	holder.radioIcon.setVisibility(View.GONE);
            }
            
            //Current Program
            holder.currentProgramText.setText("");
        	//Next Program
            holder.nextProgramText.setText("");
        	//Next Program Time
            holder.nextTimeText.setText("");
            //get Programs
            bindPrograms(holder, schedule);
        }
        return convertView;
    }

    /**
     * Fills the current and next program texts for one row and stores the pair in programCache. It
     * returns without touching the row or the cache when the program list is null or empty, which
     * is why getView blanks the three texts beforehand: a recycled row would otherwise keep
     * another channel's programs.
     */
    private void bindPrograms(ScheduleViewHolder holder, final Schedule schedule) {
        List<Program> programList = schedule.getProgramList();
        if (programList == null || programList.isEmpty()) {
            return;
        }

        DebugLog.debug("TVScheduleAdapter", "scheduleId:" + schedule.getNumber() + "programList size:" + programList.size());

        // The index comes from ProgramTimeUtil and is used directly with programList.get.
        final int pos = ProgramTimeUtil.findCurrentProgramIndex(programList);
        DebugLog.debug("TVScheduleAdapter", "scheduleId:" + schedule.getId() + "pos:" + pos);

        //Current Program
		Program program = programList.get(pos);
		// Created fresh on each bind; it stays without a current or next program when those list
		// entries are null.
		ProgramPair programPair = new ProgramPair();
		if (null != program) {
			String programName = program.getName();
			if (!TextUtils.isEmpty(programName)) {
				holder.currentProgramText.setText(programName);
			} else {
				holder.currentProgramText.setText(unknownLabel);
			}
			
			programPair.setProgram(program);
		}
		
		//Next Program
        if(programList.size() > pos + 1) {
    		// Reached only when pos is not the last index; for a list of 3 and pos 2, the check 3
    		// > 3 fails and the next-program fields stay blank.
    		program = programList.get(pos+1);
    		if( null != program ) {
    			String programName = program.getName();
    			if (!TextUtils.isEmpty(programName)) {
    				holder.nextProgramText.setText(programName);
    			} else {
    				holder.nextProgramText.setText(unknownLabel);
    			}
    			
    			//Next Program Time
    			String nextTime = ProgramTimeUtil.getProgramTimeRange(program);
    			// An empty time range leaves the text blank, as getView set it.
    			if (!TextUtils.isEmpty(nextTime)) {
    				holder.nextTimeText.setText(nextTime);
    			} else {
    				holder.nextTimeText.setText("");
    			}
    			
    			programPair.setNextProgram(program);
    		}
    		
        }
        
        // Keyed by schedule id, replacing any earlier pair for the same schedule.
        programCache.put(schedule.getId(), programPair);
    }

    /**
     * Returns the start time stored on the next program, or null when the position has no
     * schedule, that schedule's row has not been bound yet, or it had no next program.
     */
    public String getStartTime(int pos) {
        Schedule schedule = getSchedule(pos);
        if (schedule == null) {
            return null;
        }

        ProgramPair pair = programCache.get(schedule.getId()) != null?programCache.get(schedule.getId()) :null;
        if (pair == null) {
            return null;
        }

        Program program = pair.getNextProgram();
        return program != null ? program.getStartTime() : null;
    }

}
