/*
 * Shows search result programs as rows with a poster, name, channel number and name, and time
 * slot. setPrograms installs a list, and clearPrograms empties the stored one in place. getView
 * inflates or reuses a row cached in a ProgramHolder and fills it from the SearchProgram at that
 * position. It loads the poster through the shared ImageLoader. On pads each newly inflated row
 * also gets a drawn border.
 */
package com.huawei.ott.module.search.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.glo.videozone.R;
import com.huawei.ott.gadget.extview.ImageViewExt;
import com.huawei.ott.gadget.extview.RelativeLayoutExt;
import com.huawei.ott.gadget.extview.TextViewExt;
import com.huawei.ott.gadget.extview.utils.Drawables;
import com.huawei.ott.module.tv.utils.ProgramTimeUtil;
import com.huawei.ott.sdk.ottutil.android.DebugLog;
import com.huawei.ott.sdk.ottutil.android.DeviceInfo;
import com.huawei.ott.vpe.vpenode.SearchProgram;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class ProgramListAdapter extends BaseAdapter
{
    
    private String logTag = "ProgramListAdapter";
    
    private List<SearchProgram> programs;
    
    private Context context;
    
    private LayoutInflater inflater;
    
    public ProgramListAdapter(Context context)
    {
        this.context = context;
        // Starts empty so getCount works before setPrograms; a null list passed later counts as
        // zero rows.
        programs = new ArrayList<SearchProgram>();
        inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
    
    public void setPrograms(List<SearchProgram> programs)
    {
        // Stores the caller's list reference, so clearPrograms later empties that same list.
        this.programs = programs;
        notifyDataSetChanged();
    }
    
    public void clearPrograms()
    {
        if (null != programs)
        {
            // Skipped when the list is null, since getCount already reports zero.
            programs.clear();
            notifyDataSetChanged();
        }
    }
    
    @Override
    public int getCount()
    {
        return null == programs || programs.size() <= 0 ? 0 : programs.size();
    }
    
    @Override
    public Object getItem(int position)
    {
        // Returns the position itself, not the SearchProgram: getItem(2) yields 2.
        return position;
    }
    
    @Override
    public long getItemId(int position)
    {
        return position;
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        ProgramHolder holder = null;
        if (convertView == null)
        {
            holder = new ProgramHolder(this);
            
            convertView = inflater.inflate(R.layout.item_program, null);
            holder.icon = (ImageViewExt)convertView.findViewById(R.id.program_icon);
            holder.nameView = (TextViewExt)convertView.findViewById(R.id.program_name);
            holder.numView = (TextViewExt)convertView.findViewById(R.id.program_num);
            holder.timeView = (TextViewExt)convertView.findViewById(R.id.program_time);
            // The border lookup and drawable are applied once per inflated view, and only on pads.
            if (DeviceInfo.isPad())
            {
            	holder.borderLayout = (RelativeLayoutExt)convertView.findViewById(R.id.program_border_layout);
            	holder.borderLayout.setBackgroundDrawable(Drawables.getInstance().createGradientDrawable(context, 4.0f, R.color.C57, 1.0f));
            }
            
            convertView.setTag(holder);
        }
        else
        {
            holder = (ProgramHolder)convertView.getTag();
        }
        
        SearchProgram program = programs.get(position);
        // Reset to the placeholder before binding so a recycled row does not show the previous
        // program's poster while the new one loads.
        holder.icon.setImageDrawable(Drawables.getInstance().getDrawable(context.getResources(), R.drawable.common_bg_bigposter));
        if (null != program)
        {
            
            if (!TextUtils.isEmpty(program.getName()))
            {
                holder.nameView.setText(program.getName());
            }
            else
            {
                // Cleared explicitly so a recycled row never keeps an older name.
                holder.nameView.setText("");
            }
            
            // Stays 0 unless the channel number is all digits and fits an int: "12" gives 12,
            // while "1a", or "99999999999", which exceeds Integer.MAX_VALUE and is caught below,
            // leaves 0.
            int channelNumber = 0;
            if (!TextUtils.isEmpty(program.getChannelNumber())
                && TextUtils.isDigitsOnly(program.getChannelNumber()))
            {
                try
                {
                    channelNumber = Integer.parseInt(program.getChannelNumber());
                }
                catch (NumberFormatException e)
                {
                    DebugLog.error(logTag, "parseInt exception");
                }
            }
            
            // Shown as the pad3 result, a space, then the channel name.
            holder.numView.setText(ProgramTimeUtil.pad3(channelNumber) + " "
                + program.getChannelName());
            
            if (!TextUtils.isEmpty(program.getPicture()))
            {
                
                // Display options are built on each bind and enable in-memory caching.
                ImageLoader.getInstance().displayImage(program.getPicture(),
                    holder.icon,
                    new DisplayImageOptions.Builder().cacheInMemory(true).build());
                
            }
            else
            {
                // Without a picture URL the fallback is set as the background, while the
                // placeholder set above stays as the image.
                holder.icon.setBackgroundResource(R.drawable.img_login_01);
            }
            
            // Any " - " separator in the formatted slot is tightened to "-", e.g. "A - B" becomes
            // "A-B".
            holder.timeView.setText(ProgramTimeUtil.formatTimeSlot(program.getStartTime(),
                program.getEndTime()).replace(" - ", "-"));
        }
        
        return convertView;
    }
}
