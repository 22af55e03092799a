/*
 * Supplies one TVProgramFragment per start time to a view pager, caching each fragment by page
 * index in a fixed array of 15 slots. Each getItem call re-initialises the cached fragment with
 * its page index, the channel id, the schedule and that page's start time.
 */
package com.huawei.ott.module.tv.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.huawei.ott.module.tv.activity.TVProgramFragment;
import com.huawei.ott.sdk.ottutil.android.DebugLog;
import com.huawei.ott.vpe.vpenode.Schedule;

import java.util.List;

public class ProgramPagerAdapter extends FragmentStatePagerAdapter {
	private TVProgramFragment[] fragments;
	
	private Schedule schedule;
	
	private String channelId;
	
	private List<Long> startTimes;

	public ProgramPagerAdapter(FragmentManager fm, Schedule schedule,
			String channelId, List<Long> startTimes) {
		super(fm);
		fragments = new TVProgramFragment[15];
		this.schedule = schedule;
		this.channelId = channelId;
		this.startTimes = startTimes;
	}
	
	@Override
	public Fragment getItem(int position) {
		DebugLog.debug("TVProgramAdapter", "getItem :" + position);
		TVProgramFragment fragment = fragments[position];
		if (null == fragment) {
			fragment = new TVProgramFragment();
			fragments[position] = fragment;
		}
		
		// Runs on every request, so a reused fragment always receives the current page's start
		// time.
		fragment.init(position, channelId, schedule, startTimes.get(position));

		return fragment;
	}

	@Override
	public int getCount() {
		// One page per start time, so page n maps to startTimes.get(n) in getItem.
		return startTimes.size();
	}
	
	public void destroyFragments() {
		// Calls onDestroy directly on each fragment created so far; empty slots are skipped.
		for(TVProgramFragment fragment : fragments) {
			if (null != fragment) {
				fragment.onDestroy();
			}
		}
	}

}
