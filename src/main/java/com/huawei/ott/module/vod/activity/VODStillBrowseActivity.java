/*
 * Full-screen pager for browsing stills, whose strings arrive in the "VODStills" list extra, with
 * the start position in "VODStillIndex". The title bar shows a back button and a "current/total"
 * counter that onPageSelected keeps in step with the pager. Tapping a still toggles the bar, and
 * any title bar button closes the screen.
 */
package com.huawei.ott.module.vod.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.glo.videozone.R;
import com.huawei.ott.composite.titlebar.TitleBar;
import com.huawei.ott.composite.titlebar.TitleBarCallback;
import com.huawei.ott.gadget.extview.utils.Colors;
import com.huawei.ott.module.base.BaseActivity;
import com.huawei.ott.module.vod.adapter.StillClickCallback;
import com.huawei.ott.module.vod.adapter.StillPagerAdapter;
import com.huawei.ott.sdk.ottutil.android.DebugLog;

import java.util.List;

import roboguice.inject.InjectView;

public class VODStillBrowseActivity extends BaseActivity implements OnPageChangeListener, TitleBarCallback,StillClickCallback{

	@InjectView(R.id.vod_still_title_bar)
	private TitleBar titleBar;
	
	@InjectView(R.id.vod_stills_viewpager)
	private ViewPager viewPager;
	
	private List<String> stills;
	
	/**
	 * Zero-based page index, shown one-based in the title.
	 */
	private int currentIndex;
	
	private String titleText;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		DebugLog.info("VODStillBrowseActivity", "onCreate");
		super.onCreate(savedInstanceState);

		// Must come before setContentView below, or Android rejects the request with an exception.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.activity_still_viewpage);

		stills = getIntent().getStringArrayListExtra("VODStills");
		currentIndex = getIntent().getIntExtra("VODStillIndex", 0);
		
		titleBar.setCallback(this);
		titleBar.setButton(0, null, null, true);
		titleBar.setButtonSize(0, (int)getResources().getDimension(R.dimen.left_drawable_width_24dp), (int)getResources().getDimension(R.dimen.left_drawable_height_24dp));
		titleBar.setTitleBarBG(android.R.color.transparent);
		
		// Without the extra no counter is shown; start index 2 of 5 stills gives "3/5".
		if(stills != null){
			titleText = new StringBuffer().append(currentIndex + 1).append("/")
					.append(stills.size()).toString();
			DebugLog.info("VODStillBrowseActivity", "titleText = " + titleText);
			titleBar.setButton(1, null, titleText, false);
			titleBar.setButtonSize(1, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		}
		
		viewPager.setAdapter(new StillPagerAdapter(this,stills,this));
		viewPager.setBackgroundColor(Colors.getInstance().getColor(getResources(), R.color.C51));
		viewPager.addOnPageChangeListener(this);
		// Set after the listener is added, so moving to a non-zero start page can also fire
		// onPageSelected, which rebuilds the same counter.
		viewPager.setCurrentItem(currentIndex);
		
	}
	@Override
	public void onButtonClick(int buttonID) {
		DebugLog.info("VODStillBrowseActivity" ,"onClick,position = " + buttonID);
		
		// Every title bar button acts as back: default back handling runs, then finish.
		super.onBackPressed();
		finish();
	}
	@Override
	public void onPageScrollStateChanged(int arg0) {
		DebugLog.info("VODStillBrowseActivity" ,"onPageScrollStateChanged, arg0 = " + arg0);
		
	}
	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
		DebugLog.info("VODStillBrowseActivity" ,"onPageScrolled, " + "position = " + arg0 +", positionOffset = " + arg1 + ", positionOffsetPixels" + arg2);
	}
	@Override
	public void onPageSelected(int position) {
		DebugLog.info("VODStillBrowseActivity" ,"onPageSelected, " + "position = " + position);
		
		this.currentIndex = position;
		
		// Position 0 of 4 stills gives "1/4".
		titleText = new StringBuffer().append(currentIndex + 1).append("/").append(stills.size()).toString();
		
		DebugLog.info("VODStillBrowseActivity", "titleText = " + titleText);
		
		titleBar.setButton(1, null, titleText, false);
		titleBar.setButtonSize(1, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		
	}
	@Override
	public void onStillClick() {
		// A visible bar is hidden; any other state, including INVISIBLE, becomes VISIBLE.
		if(titleBar.getVisibility() == View.VISIBLE){
			titleBar.setVisibility(View.GONE);
		} else {
			titleBar.setVisibility(View.VISIBLE);
		}
	}
}
