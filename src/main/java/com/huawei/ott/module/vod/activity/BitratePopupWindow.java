/*
 * Builds a focusable dropdown window that lists the bitrates for a VOD download. The constructor
 * inflates the layout and measures it, then sizes the window from the title row and wires up the
 * list. A row tap goes to BitrateItemClickListener, which reads the package-visible bitrates,
 * bitrateAdapter and callback fields declared here.
 */
package com.huawei.ott.module.vod.activity;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.glo.videozone.R;
import com.huawei.ott.module.vod.adapter.BitrateListAdapter;
import com.huawei.ott.module.vod.controller.DownloadView;
import com.huawei.ott.sdk.ottutil.android.DebugLog;
import com.huawei.ott.sdk.ottutil.android.DensityUtil;

import java.util.List;

/**
 * pad设备VOD下载清晰度下拉框
 */
public class BitratePopupWindow extends PopupWindow
{
    private LinearLayout titleLayout;
    private ListView listView;
    
    private Context context;
    
    /**
     * This is the list object the caller passed in, and list rows map onto it by index.
     */
    List<Integer> bitrates = null;
    
    BitrateListAdapter bitrateAdapter;
    
    /**
     * Passed to the adapter as the starting selection; nothing in this class changes it from 0.
     */
    private int selectedIndex = 0;

    DownloadView callback;
    
    /**
     * 构造方法
     * @param context 上下文
     * @param titles 清晰度列表
     * @param callback 回调
     */
    public BitratePopupWindow(Context context, List<Integer> titles, DownloadView callback)
    {
        this.context = context;
        this.bitrates = titles;
        this.callback = callback;
        View content = LayoutInflater.from(context).inflate(R.layout.popup_vod_bitrate, null);
        // measure(0, 0) uses unspecified size specs, so the title row has a measured width before
        // the window is shown; setupWindow reads that width.
        content.measure(0, 0);
        this.setContentView(content);
        this.titleLayout = (LinearLayout) content.findViewById(R.id.popupwindow_download_title);
        this.listView = (ListView) content.findViewById(R.id.listview_vod_bitrate);
        setupWindow();
        initList();
    }
    
    private void setupWindow()
    {
        DebugLog.info("PadBitratePopupWindow", ": " + titleLayout.getMeasuredWidth());
        // Width is the title row's measured width plus 6 pixels, e.g. 200 becomes 206; height is a
        // fixed 190 dp converted to pixels.
        this.setWidth(titleLayout.getMeasuredWidth() + 6);
        this.setHeight(DensityUtil.dip2px(context, 190));
        // A background drawable is set so that, together with setOutsideTouchable, a touch outside
        // the window dismisses it.
        this.setBackgroundDrawable(new BitmapDrawable());
        this.setTouchable(true);
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        
    }
    
    private void initList()
    {
        bitrateAdapter = new BitrateListAdapter(context, bitrates, selectedIndex);
        listView.setAdapter(bitrateAdapter);
        listView.setOnItemClickListener(new BitrateItemClickListener(this));
        
    }
    
    

}
