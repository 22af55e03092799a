/*
 * Click handler that resets the fragment's search view and hides its search layout, reading the
 * fragment's package fields directly.
 */
package com.huawei.ott.module.vod.activity;

import android.view.View;

class VodMainClickListener implements View.OnClickListener{

	final VODMainFragment fragment;

	VodMainClickListener(VODMainFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.searchView.reset();
		fragment.searchLayout.setVisibility(View.GONE);
	}
}
