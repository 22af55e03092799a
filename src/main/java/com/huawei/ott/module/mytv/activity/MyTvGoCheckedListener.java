/*
 * Edit-switch listener for MyTVGoFragment. Switching on hides the host's bottom bar and switching
 * off shows it again, then the selected tab's edit mode follows the switch. The host activity must
 * be a BaseMainActivity for the cast to work.
 */
package com.huawei.ott.module.mytv.activity;

import android.view.View;
import android.widget.CompoundButton;

import com.huawei.ott.module.base.BaseMainActivity;

class MyTvGoCheckedListener implements CompoundButton.OnCheckedChangeListener {

	/**
	 * Owner {@link MyTVGoFragment}
	 */
	final MyTVGoFragment fragment;

	MyTvGoCheckedListener(final MyTVGoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

		// 若编辑开关处于打开状态，则隐藏底部的按钮
		if (isChecked) {
			((BaseMainActivity) fragment.getActivity())
					.setBottomVisibility(View.GONE);
		} else {
			((BaseMainActivity) fragment.getActivity())
					.setBottomVisibility(View.VISIBLE);
		}
		fragment.setEditMode(fragment.selectedIndex, isChecked);
	}
}
