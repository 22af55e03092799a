/*
 * Keeps MyTVGoFragment's tab bar, selectedIndex and current fragment in step when the pager
 * changes page. Only page selection is handled.
 */
package com.huawei.ott.module.mytv.activity;

import android.support.v4.view.ViewPager;

class MyTvGoPageChangeListener implements ViewPager.OnPageChangeListener {

	/**
	 * Owner {@link MyTVGoFragment}
	 */
	final MyTVGoFragment fragment;

	MyTvGoPageChangeListener(final MyTVGoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		// 左右滑动切换 fragment 时，若前一个 fragment 是编辑模式，
		// 则将前一个界面设为非编辑模式
		fragment.refreshFragmentAt(fragment.selectedIndex);
		fragment.tabBar.setSelection(position);
		fragment.selectedIndex = position;
		fragment.setCurrentFragment(fragment.selectedIndex);
	}

}
