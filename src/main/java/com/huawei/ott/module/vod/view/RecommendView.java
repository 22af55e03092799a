/*
 * Shows a detail's recommended VODs in a grid and hands the tapped VOD to a
 * RecommendClickListener. setRecommendedVod must be called before any tap, because it sets the
 * listener and builds the adapter that the grid reads from.
 */
package com.huawei.ott.module.vod.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;

import com.glo.videozone.R;
import com.huawei.ott.gadget.gridview.NoScrollGridView;
import com.huawei.ott.module.vod.adapter.VodListAdapter2;
import com.huawei.ott.sdk.ottutil.android.DebugLog;
import com.huawei.ott.sdk.ottutil.android.DeviceInfo;
import com.huawei.ott.vpe.vpenode.VOD;
import com.huawei.ott.vpe.vpenode.VODDetail;

import java.util.ArrayList;
import java.util.List;

public class RecommendView extends RelativeLayout implements AdapterView.OnItemClickListener{
    private GridView gridView;    
    private VodListAdapter2 adapter;    
    private Context context;
    
    /**
     * Starts empty so the grid can be built even when the detail has no recommendations. A later
     * detail with null data keeps the previous list.
     */
    private List<VOD> recommendedList = new ArrayList<VOD>(0);
    private RecommendClickListener listener;
    
    public RecommendView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.vod_recom_layout, this, true);
    }
    
    public void setRecommendedVod(VODDetail detail, RecommendClickListener listener){
        
        if (null != detail.getRecommendedData()) {
            this.recommendedList = detail.getRecommendedData();    
            DebugLog.info("RecommendView", "setVODData"+recommendedList.size());
        } 
        this.listener = listener;
        setupGrid();
    }
    
    private void setupGrid(){
        adapter = new VodListAdapter2(context);
        // Both branches look up the same id. On pads the cast requires that view to be a
        // NoScrollGridView.
        if (DeviceInfo.isPad()) {
            gridView = (NoScrollGridView) findViewById(R.id.vod_recom_gridview);
        } else {
            gridView = (GridView) findViewById(R.id.vod_recom_gridview);
        }
        gridView.setFocusable(false);
        gridView.setAdapter(adapter);
        // The adapter and onItemClick share this same list, so a tapped position indexes the VOD
        // shown there.
        adapter.setVodList(recommendedList);
        gridView.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        listener.onRecommendClick(recommendedList.get(position));
    }
}
