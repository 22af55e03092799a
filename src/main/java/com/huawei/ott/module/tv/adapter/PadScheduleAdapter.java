/*
 * Builds and refreshes the channel rows of a program guide inside a plain ViewGroup wrapped by a
 * ScrollView, not an AdapterView. getView inflates a row for one schedule and fills a
 * ChannelViewHolder kept as the row's tag. Each row that has programs gets its own
 * PadGridModeProgramAdapter, which is also collected in programAdapters. The child at index i of
 * container is expected to belong to schedules index i, and selection and every refresh method
 * rely on that match. The play-bill pass posts PlayBillRefreshRunnable through handler, which
 * walks programAdapters one strip per run; notifyPlayBill restarts the pass and
 * stopRefreshPlayBill halts it.
 */
package com.huawei.ott.module.tv.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import com.huawei.ott.gadget.extview.ImageViewExt;
import com.huawei.ott.gadget.extview.TextViewExt;
import com.huawei.ott.gadget.extview.utils.Colors;
import com.huawei.ott.gadget.extview.utils.Drawables;
import com.huawei.ott.gadget.extview.utils.Strings;
import com.huawei.ott.gadget.listview.HorizontalListView;
import com.huawei.ott.module.tv.bean.ReminderManager;
import com.huawei.ott.module.tv.utils.ProgramTimeUtil;
import com.huawei.ott.sdk.ottutil.android.DebugLog;
import com.huawei.ott.sdk.ottutil.android.DensityUtil;
import com.huawei.ott.sdk.ottutil.android.ViewHandler;
import com.huawei.ott.vpe.vpenode.Schedule;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class PadScheduleAdapter
{
    /**
     * Set by setSchedules; null is treated as an empty list by getCount, isEmpty2 and the refresh
     * methods.
     */
    private List<Schedule> schedules;
    
    /**
     * Holds one row view per schedule, in schedule order.
     */
    private ViewGroup container;
    
    /**
     * Every strip adapter created by bindPrograms, in creation order; the play-bill runnable walks
     * this list by index.
     */
    List<PadGridModeProgramAdapter> programAdapters;
    
    private View.OnClickListener itemClickListener;
    
    private Context context;
    
    private LayoutInflater inflater;
    
    /**
     * Screen width in pixels; the channel column width is subtracted from it to size each program
     * strip.
     */
    private int screenWidth;
    
    private ReminderManager dataProvider;
    
    private ScrollView scrollView;
    
    boolean refreshScheduled = false;
    
    /**
     * Set by notifyPlayBill: 1 makes the runnable redraw every strip, while any other value
     * redraws only strips marked pending.
     */
    int playBillType;
    
    /**
     * Index into programAdapters of the strip the runnable handles next; notifyPlayBill resets it
     * to 0.
     */
    int playBillPos = 0;
    
    /**
     * Checked at the start of every run, so clearing it ends the pass at the next run.
     */
    boolean playBillEnabled = false;
    
    /**
     * Highlighted row index; it is not checked against the list size when set.
     */
    private int selectedPos = 0;
    
    /**
     * Strip that last started a touch scroll, recorded by PadScrollStateListener.
     */
    PadGridModeProgramAdapter lastAdapter = null;
    
    /**
     * ARGB values resolved from colour resources in the constructor and passed straight to
     * setBackgroundColor.
     */
    private int selectedColor = 0;
    
    private int defaultColor = 0;
    
    ViewHandler handler = new PadRefreshHandler(this);
    
    private Runnable playBillRunnable = new PlayBillRefreshRunnable(this);

    public PadScheduleAdapter(Context context, ReminderManager dataProvider, ViewGroup container,
        View.OnClickListener itemClickListener, ScrollView scrollView)
    {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.screenWidth = DensityUtil.getScreenWidth(context);
        this.dataProvider = dataProvider;
        this.container = container;
        this.scrollView = scrollView;
        this.itemClickListener = itemClickListener;
        this.programAdapters = new ArrayList<PadGridModeProgramAdapter>();
        // The colours are resolved once here rather than on every selection change.
        this.selectedColor = Colors.getInstance().getColor(context.getResources(),
            com.glo.videozone.R.color.C57);
        this.defaultColor = Colors.getInstance().getColor(context.getResources(),
            com.glo.videozone.R.color.C53);
    }
    
    /**
     * The old row is reset first, so only the newly selected row keeps the selected colour; a
     * position with no child view just records the index.
     */
    public void selectPosition(int pos)
    {
        resetSelectedBg();
        this.selectedPos = pos;
        setRowBackground(container.getChildAt(this.selectedPos), this.selectedColor);
    }
    
    /**
     * 刷新所有行，先刷新可见行
     */
    public void refreshVisibleRows()
    {
        // With no data, all rows are removed instead of refreshed.
        if (this.schedules == null || schedules.isEmpty())
        {
            container.removeAllViews();
            return;
        }
        
        // The first visible row is estimated from the scroll offset, assuming every row has the
        // first row's height: scrollY 450 with rowHeight 100 gives row 4.
        int scrollY = scrollView.getScrollY();
        int firstVisibleRow = 0;
        if(container.getChildAt(0) != null)
        {
            int rowHeight = container.getChildAt(0).getHeight();
            // The height is 0 before layout, and in that case the refresh starts at row 0.
            if (rowHeight > 0)
            {
                firstVisibleRow = scrollY / rowHeight;
                
            }
        }
        // Eleven rows starting at the first visible row count as visible, clamped to the last
        // index: first 4 with 8 schedules gives rows 4 to 7.
        int lastVisibleRow = firstVisibleRow + 10;//最后一行可见行索引
        if (lastVisibleRow > getCount() - 1)
        {
            lastVisibleRow = getCount() - 1;
        }
        refreshRows2(firstVisibleRow, lastVisibleRow);//可见行
        
        // Rows above and below are refreshed only after the visible ones.
        if (firstVisibleRow > 0)
        {
            refreshRows2(0, firstVisibleRow - 1);//可见行上面的
        }
        
        if (lastVisibleRow < getCount() - 1)
        {
            refreshRows2(lastVisibleRow + 1, getCount() - 1);//可见行下面的
        }
    }
    
    /**
     * 根据ID局部刷新
     */
    public void refreshByIds(List<String> ids)
    {
        // ids.contains is called once per schedule, so ids must not be null; each matching row is
        // refreshed on its own.
        if (this.schedules == null || schedules.isEmpty())
        {
            container.removeAllViews();
            return;
        }
        for(int i = 0; i < schedules.size();i++)
        {
            if(ids.contains(schedules.get(i).getId()))
            {
                refreshRows2(i,i);
            }
        }
    }
    
    /**
     * 刷新一组子项
     */
    private void refreshRows2(int start, int end)
    {
        DebugLog.debug("PadScheduleAdapter", "refreshRows(), start=" + start + ",end="
            + end + ",total=" + getCount());
        // Only spans lying wholly outside the list are rejected here, so callers must keep end at
        // or below getCount() - 1.
        if (end < 0 || start > getCount() - 1)
        {
            return;
        }
        View convertView;
        Schedule schedule;
        for (int index = start; index <= end; index++)
        {
            // Rows and schedules are paired by index, and indexes with no child view yet are
            // skipped.
            convertView = container.getChildAt(index);
            schedule = schedules.get(index);
            if (convertView == null || schedule == null)
            {
                continue;
            }
            // Relies on the tag that getView sets, and getView sets it only when the row had a
            // schedule.
            ChannelViewHolder holder = (ChannelViewHolder) convertView.getTag();
            // Only the favourite and lock icons are updated here; the name, number, picture and
            // program data are not rebound.
            holder.favoriteIcon.setVisibility(
                schedule.getFavoriteStatus() == 1 ? View.VISIBLE : View.GONE);
            holder.lockIcon.setVisibility(schedule.getLockStatus() == 1 ? View.VISIBLE : View.GONE);
            // The row's own strip adapter is used; a row with an empty program list has none.
            PadGridModeProgramAdapter adapter = (PadGridModeProgramAdapter) holder.programList
                .getAdapter();
            if (adapter != null)
            {
                adapter.notifyDataSetChanged();
            }
        }
    }
    
    public int getSelectedPosition()
    {
        return selectedPos;
    }
    
    public Schedule getSelectedSchedule()
    {
        // A stale position past the end of a shorter list set by setSchedules gives null.
        return this.schedules == null || schedules.isEmpty() || this.selectedPos >= schedules.size()
            ? null : schedules.get(this.selectedPos);
    }
    
    public void setSchedules(List<Schedule> schedules)
    {
        this.schedules = schedules;
    }
    
    public int getCount()
    {
        return this.schedules != null ? this.schedules.size() : 0;
    }
    
    /**
     * When schedules is not null, position must be in range, because List.get throws otherwise.
     */
    public Schedule getSchedule(int position)
    {
        return this.schedules != null ? this.schedules.get(position) : null;
    }
    
    /**
     * Called before the selection moves, so the old row gets its default colour back.
     */
    public void resetSelectedBg()
    {
        View oldRow = container.getChildAt(this.selectedPos);
        if (oldRow != null)
        {
            DebugLog.debug("PadScheduleAdapter", "resetScheduleSelectedBg-->");
            setRowBackground(oldRow, this.defaultColor);
        }
    }
    
    /**
     * Rows with no holder tag, such as a row built without a schedule, fall back to finding
     * layout_channel directly.
     */
    private void setRowBackground(View row, int colorIndex)
    {
        if(row != null)
        {
            ChannelViewHolder holder = (ChannelViewHolder) row.getTag();
            if(holder != null)
            {
                holder.layoutChannel.setBackgroundColor(colorIndex);
            }
            else{
                View layout = row.findViewById(com.glo.videozone.R.id.layout_channel);
                if(layout != null)
                {
                    layout.setBackgroundColor(colorIndex);
                }
            }
        }
        
    }
    
    /**
     * Always inflates a new row with no view reuse; the argument is the schedule index, and the
     * refresh methods later find the row at that same index in container.
     */
    public View getView(int selectedPosition)
    {
        DebugLog.debug("PadScheduleAdapter", "getView:" + selectedPosition);
        ChannelViewHolder holder = new ChannelViewHolder(this);
        // With a null parent, the layout params of the XML root are not applied.
        View convertView = inflater.inflate(com.glo.videozone.R.layout.item_grid_schedule_pad, null);
        holder.layoutChannel = convertView
            .findViewById(com.glo.videozone.R.id.layout_channel);
        holder.poster = (ImageViewExt) convertView
            .findViewById(com.glo.videozone.R.id.imageview_poster);
        holder.stationName = (TextViewExt) convertView
            .findViewById(com.glo.videozone.R.id.textview_station_name);
        holder.scheduleNum = (TextViewExt) convertView
            .findViewById(com.glo.videozone.R.id.textview_schedule_num);
        holder.favoriteIcon = (ImageViewExt) convertView
            .findViewById(com.glo.videozone.R.id.imageview_favorited);
        holder.lockIcon = (ImageViewExt) convertView
            .findViewById(com.glo.videozone.R.id.imageview_locked);
        holder.programList = (HorizontalListView) convertView
            .findViewById(com.glo.videozone.R.id.horizontalListView_program);
        
        holder.hdIcon = (ImageViewExt) convertView
            .findViewById(com.glo.videozone.R.id.imageview_hd);
        
        holder.radioIcon = (ImageViewExt) convertView
            .findViewById(com.glo.videozone.R.id.imageview_radio);
        // Strip width is the screen width minus the channel column dimension: 1280 px minus 300 px
        // leaves 980 px.
        holder.programList.setListViewWidth(screenWidth
            - (int) context.getResources().getDimension(
                com.glo.videozone.R.dimen.live_channel_list_width));
        holder.programList.setBackgroundColor(
            context.getResources().getColor(com.glo.videozone.R.color.C50));
        
        Schedule schedule = getSchedule(selectedPosition);
        // With no schedule at this index, the row comes back unbound, with no tag and no click
        // listener.
        if (schedule != null)
        {
            bindChannel(holder, schedule);
            bindPrograms(holder, schedule);
            // Lets itemClickListener read the row index from the view's tag.
            holder.position = selectedPosition;
            convertView.setTag(holder);
            convertView.setOnClickListener(itemClickListener);
            DebugLog.debug("PadScheduleAdapter", " end getView:" + selectedPosition);
        }
        
        return convertView;
    }
    
    private void bindChannel(ChannelViewHolder holder, Schedule schedule)
    {
        // An empty name shows the no_data string.
        if (TextUtils.isEmpty(schedule.getName()))
        {
            holder.stationName.setText(Strings.getInstance()
                .getString(com.glo.videozone.R.string.no_data));
        }
        else
        {
            holder.stationName.setText(schedule.getName());
        }
        
        // The channel number is zero-padded to three digits.
        holder.scheduleNum.setText(ProgramTimeUtil.pad3(schedule.getNumber()));
        holder.favoriteIcon.setVisibility(
            schedule.getFavoriteStatus() == 1 ? View.VISIBLE : View.GONE);
        holder.lockIcon.setVisibility(schedule.getLockStatus() == 1 ? View.VISIBLE : View.GONE);
        // A value of 1 shows the HD icon or the radio icon; any other value hides it.
        holder.hdIcon.setVisibility(schedule.getDefinition() == 1 ? View.VISIBLE : View.GONE);
        holder.radioIcon.setVisibility(schedule.getIsAudio() == 1 ? View.VISIBLE : View.GONE);
        String pictureUrl = schedule.getPicture();
        // An empty URL shows the default channel drawable; otherwise the image loader fetches the
        // picture and caches it in memory.
        if (TextUtils.isEmpty(pictureUrl))
        {
            holder.poster.setImageDrawable(Drawables.getInstance().getDrawable(
                context.getResources(), com.glo.videozone.R.drawable.common_bg_defaultchannel));
        }
        else
        {
            ImageLoader.getInstance().displayImage(pictureUrl, holder.poster,
                new DisplayImageOptions.Builder().cacheInMemory(true).build());
        }
    }
    
    private void bindPrograms(ChannelViewHolder holder, Schedule schedule)
    {
        // A channel without programs hides the strip and gets no adapter.
        if (schedule.getProgramList() == null || schedule.getProgramList().isEmpty())
        {
            holder.programList.setVisibility(View.GONE);
            return;
        }
        PadGridModeProgramAdapter adapter = (PadGridModeProgramAdapter) holder.programList
            .getAdapter();
        // A strip without an adapter gets a new one, which is registered in programAdapters for
        // the play-bill pass and given the shared scroll listener.
        if (adapter == null)
        {
            DebugLog.info("PadScheduleAdapter", "creat new PadGridModeProgramAdapter");
            adapter = new PadGridModeProgramAdapter(context, holder.programList,
                dataProvider.getReminders(), dataProvider.getListener());
            holder.programList.setAdapter(adapter);
            programAdapters.add(adapter);
            holder.programList.setOnScrollStateChangedListener(new PadScrollStateListener(this));
        }
        
        // Data is reset only when the strip holds no schedule or holds a different channel id, so
        // rebinding the same channel keeps its current program data.
        if (adapter.getSchedule() == null
            || !TextUtils.equals(adapter.getSchedule().getId(), schedule.getId()))
        {
            adapter.setData(schedule, dataProvider.getReminderLimit());
        }
        holder.programList.setVisibility(View.VISIBLE);
    }
    
    /**
     * Clears program data in every adapter that bindPrograms has created.
     */
    public void refreshPrograms()
    {
        for (int i = 0; i < programAdapters.size(); i++)
        {
            programAdapters.get(i).clearProgramData();
        }
    }
    
    /**
     * Schedule data of each strip adapter is cleared before the rows are removed; the
     * programAdapters list itself is left as it is.
     */
    public void releaseAll()
    {
        for (int i = 0; i < programAdapters.size(); i++)
        {
            programAdapters.get(i).clearScheduleData();
        }
        container.removeAllViews();
    }
    
    /**
     * Uses the same test as the early return in the refresh methods.
     */
    public boolean isEmpty2()
    {
        return schedules == null || schedules.isEmpty();
    }
    
    public void notifyPlayBill(int notifyType)
    {
        DebugLog.info("PadScheduleAdapter", "notifyPlayBill-->" + notifyType);
        playBillType = notifyType;
        playBillEnabled = true;
        // The pass restarts at the first strip, and any queued run and pending completion message
        // are dropped so two passes never interleave; the first run is posted at once.
        playBillPos = 0;
        handler.removeCallbacks(playBillRunnable);
        handler.removeMessages(0);
        handler.post(playBillRunnable);
    }
    
    /**
     * Removes queued runs and clears the flag the runnable checks; a pending message 0 is left in
     * place.
     */
    public void stopRefreshPlayBill()
    {
        DebugLog.debug("PadScheduleAdapter", "stopRefreshPlayBill");
        handler.removeCallbacks(playBillRunnable);
        playBillEnabled = false;
    }
    
    /**
     * 将节目单需要刷新的标志置为true
     */
    public boolean refreshProgramAdapter(String schedId)
    {
        boolean res = false;
        PadGridModeProgramAdapter adapter;
        for (int i = 0; i < programAdapters.size(); i++)
        {
            adapter = programAdapters.get(i);
            Schedule schedule = adapter.getSchedule();
            // Only the first adapter whose schedule id matches is marked, and false means no strip
            // shows that channel; the play-bill runnable reads this mark when playBillType is not
            // 1.
            if (schedule != null && schedule.getId().equals(schedId))
            {
                DebugLog.debug("PadScheduleAdapter", "setProgramAdapterNeedRefresh:" + schedId);
                adapter.setPendingRefresh(true);
                res = true;
                break;
            }
        }
        return res;
    }
    
    /**
     * 重置最后一行位置
     */
    public void resetLastRowPosition2()
    {
        DebugLog.debug("PadScheduleAdapter", "resetLastRowPosition()");
        if (lastAdapter != null)
        {
            lastAdapter.scrollToNowProgram();
        }
    }
}
