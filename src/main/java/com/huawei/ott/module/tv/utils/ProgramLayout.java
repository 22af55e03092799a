/*
 * Hosts a ViewPager of day pages that each list a channel's programs, and swaps in a "no program"
 * view when there is no schedule. setup (or setDates) must supply the activity and the date list
 * before showSchedule runs, because showSchedule builds a ProgramPagerAdapter from the activity's
 * fragment manager, the schedule, the channel id and those dates. Page swipes update
 * currentDatePosition and report the new index to the StateListener. setCurrentItem moves the
 * pager from code without firing that callback. clear tears down the adapter's fragments and the
 * pager's views.
 */
package com.huawei.ott.module.tv.utils;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.glo.videozone.R;
import com.huawei.ott.gadget.extview.RelativeLayoutExt;
import com.huawei.ott.module.base.BaseActivity;
import com.huawei.ott.module.tv.adapter.ProgramPagerAdapter;
import com.huawei.ott.vpe.vpenode.Schedule;

import java.util.List;

/**
 * @ClassName: ProgramLayout
 * @Function  program list layout
 *
 */
public class ProgramLayout extends RelativeLayout implements ViewPager.OnPageChangeListener {
    /**
     * Replaced on every showSchedule call with a non-null schedule; clear uses it to destroy the
     * fragments of the most recent adapter.
     */
    ProgramPagerAdapter pagerAdapter;
    
    private LayoutInflater inflater;
    private ViewPager viewPager;
    private StateListener callback;
    
    /**
     * Index into dates; it outlives each adapter, so a new showSchedule opens on the same day that
     * was last shown or set.
     */
    private int currentDatePosition = 0;//current showing day position
    private List<Long> dates;
    private RelativeLayoutExt noProgramLayout;
    private BaseActivity activity;
    
    public ProgramLayout(Context context, AttributeSet attrs){
        super(context, attrs);
        initViews(context);
    }
    
    private void initViews(Context context) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.program_list, this);
        viewPager = (ViewPager)findViewById(R.id.vp_detail);
        noProgramLayout = (RelativeLayoutExt)findViewById(R.id.layout_noprogram);
    }

    /**
     * Must run before showSchedule, which dereferences activity to get the fragment manager.
     */
    public void setup(BaseActivity activity, List<Long> dates) {
        this.dates = dates;
        this.activity = activity;
    }

    /**
     * Fragments are destroyed first so that no adapter-owned fragment stays attached once the
     * pager's child views are removed.
     */
    public void clear(){
        if(pagerAdapter != null) {
            pagerAdapter.destroyFragments();
        }
        viewPager.removeAllViewsInLayout();
    }
    
    public void showSchedule(Schedule schedule, String channelId){
        if (schedule != null) {
            viewPager.setVisibility(View.VISIBLE);
            noProgramLayout.setVisibility(View.GONE);
            // A fresh adapter is built on each call rather than updating the old one, so
            // pagerAdapter always matches the last schedule shown.
            pagerAdapter = new ProgramPagerAdapter(activity.getSupportFragmentManager(), schedule, channelId, dates);
            viewPager.setAdapter(pagerAdapter);
            viewPager.addOnPageChangeListener(this);
            // Restores the remembered day. Because currentDatePosition already equals this index,
            // onPageSelected sees no change and does not call the listener.
            viewPager.setCurrentItem(currentDatePosition);
            // ViewPager keeps this many pages on each side of the current one alive, so day pages
            // near the selection are not rebuilt while swiping.
            viewPager.setOffscreenPageLimit(14);
        } else {
            viewPager.setVisibility(View.GONE);
            noProgramLayout.setVisibility(View.VISIBLE);
            // Only the pager's views are removed here; pagerAdapter and its fragments are left as
            // they were.
            viewPager.removeAllViewsInLayout();
        }
    }
    
    public void setDates(List<Long> dates2) {
        this.dates = dates2;
    }
    
    public void setCallback(StateListener callback) {
        this.callback = callback;
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
        
    }

    /**
     * callback is used without a null check, so setCallback must be called before the user can
     * swipe. The listener fires only when the index really changes.
     */
    @Override
    public void onPageSelected(int position) {
        if(currentDatePosition != position){
            currentDatePosition = position;
            callback.onStateChanged(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        
    }
    
    /**
     * currentDatePosition is stored before the pager moves, so the resulting onPageSelected finds
     * no change and the listener is not notified of moves made from code.
     */
    public void setCurrentItem(int position){
        currentDatePosition = position;
        viewPager.setCurrentItem(currentDatePosition);
    }
    
    /**
     * Only stores the index without moving the pager; it takes effect at the next showSchedule.
     */
    public void setmCurrentDatePosition(int position) {
        this.currentDatePosition = position;
    }
    
    public int getmCurrentDatePosition() {
        return currentDatePosition;
    }
    
}
