/*
 * Fills a list of watch-history rows, one per History entry, each showing its name, a progress bar
 * and a line on how far it was watched. getView inflates a row and builds its HistoryViewHolder
 * once, colouring the bar at that point. On every call it then writes the entry's name and
 * progress. An entry at progress 100 or more shows a "watched completed" text; otherwise the
 * stored time is scaled by 1000 and formatted into the "watched" text.
 */
package com.huawei.ott.module.recommend.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ProgressBar;

import com.glo.videozone.R;
import com.huawei.ott.gadget.extview.RelativeLayoutExt;
import com.huawei.ott.gadget.extview.TextViewExt;
import com.huawei.ott.gadget.extview.utils.ProgressbarUtil;
import com.huawei.ott.gadget.extview.utils.Strings;
import com.huawei.ott.sdk.ottutil.android.DebugLog;
import com.huawei.ott.sdk.ottutil.java.DateCalendarUtils;
import com.huawei.ott.vpe.vpenode.History;

import java.util.List;

public class RecommendHistoryAdapter extends BaseAdapter
{
    
    private LayoutInflater inflater;
    
    private Context context;
    
    /** 我看过的列表 */
    private List<History> histories;
    
    private int selected;
    
    public RecommendHistoryAdapter(Context context, List<History> histories)
    {
        super();
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.histories = histories;
    }
    
    public void setSelected(int selected)
    {
        this.selected = selected;
    }
    
    @Override
    public int getCount()
    {
        // A null list yields an empty adapter, so getItem and getView are not reached for it.
        return histories == null ? 0 : histories.size();
    }
    
    @Override
    public Object getItem(int position)
    {
        return histories.get(position);
    }
    
    @Override
    public long getItemId(int position)
    {
        
        return position;
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        HistoryViewHolder holder = null;
        if (convertView == null)
        {
            convertView = inflater.inflate(R.layout.item_recommended_history, parent, false);
            holder = new HistoryViewHolder(this);
            holder.rootLayout = (RelativeLayoutExt) convertView.findViewById(R.id.rootlayout);
            holder.nameView = (TextViewExt) convertView.findViewById(R.id.vedio_name);
            holder.progressBar = (ProgressBar) convertView.findViewById(R.id.time_remind);
            holder.watchView = (TextViewExt) convertView.findViewById(R.id.watch_view);
            holder.remindedTimeView = (TextViewExt) convertView.findViewById(R.id.reminded_time);
            
            // Bar colours are applied once, at inflation, and recycled rows keep them.
            ProgressbarUtil.getInstance().setProgressAndBackgroundColor(context.getResources(), holder.progressBar, R.color.C52,
                    R.color.C55);
            convertView.setTag(holder);
        }
        else
        {
            holder = (HistoryViewHolder) convertView.getTag();
        }
        // Name and progress are rewritten on every call so that a recycled row shows its current
        // entry.
        holder.nameView.setText(histories.get(position).getName());
        holder.progressBar.setProgress(histories.get(position).getProgress());
        int time = 0;
        
        // Only a non-empty, all-digit time is parsed; anything else counts as 0
        if (!TextUtils.isEmpty(histories.get(position).getTime()) && TextUtils.isDigitsOnly(histories.get(position).getTime()))
        {
            try
            {
                time = Integer.parseInt(histories.get(position).getTime());
            }
            catch (NumberFormatException e)
            {
                // isDigitsOnly admits strings too long for an int, such as "99999999999", which
                // end up here and count as 0.
                time = 0;
                DebugLog.error("PadHistoryListAdapter", "parseInt exception");
            }
        }
        // For example, a progress of 100 shows the completed text and 99 shows the watched time.
        if (histories.get(position).getProgress() >= 100)
        {
            holder.watchView.setText(Strings.getInstance().getString(R.string.tips_history_watched_completed));
        }
        else
        {
            holder.watchView.setText(Strings.getInstance().getString(R.string.tips_history_watched,
                    DateCalendarUtils.parseSec(time * 1000)));
        }
        
        return convertView;
    }
    
}
