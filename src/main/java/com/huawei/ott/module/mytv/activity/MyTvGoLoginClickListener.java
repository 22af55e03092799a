/*
 * Avatar click handler for MyTVGoFragment. For a session that is not a guest it creates and shows
 * ProfileDialog, and for a guest session the click is only logged.
 */
package com.huawei.ott.module.mytv.activity;

import android.view.View;

import com.huawei.ott.sdk.ottutil.android.DebugLog;

class MyTvGoLoginClickListener implements View.OnClickListener {

	/**
	 * Owner {@link MyTVGoFragment}
	 */
	final MyTVGoFragment fragment;

	MyTvGoLoginClickListener(final MyTVGoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		DebugLog.info("MyTvGoFragment", "onClick(),v.id =" + v.toString());
		// 只有非游客用户才会显示用户头像，点击用户头像会弹出一个对话框供用户选择操作
		if (!fragment.sessionService.getSession().isGuest()) {
			ProfileDialog dlg = ProfileDialog.create(fragment.getActivity());
			dlg.show();
		}
	}
}
