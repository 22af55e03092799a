package com.huawei.ott.module.mytv.adapter;

import com.huawei.ott.gadget.extview.ImageViewExt;
import com.huawei.ott.gadget.extview.RelativeLayoutExt;
import com.huawei.ott.gadget.extview.TextViewExt;

/**
 * Holder of Profile.
 *
 */
class ProfileHolder {

	final ProfileAdapter adapter;

	/**
	 * account avatar image.
	 */
	ImageViewExt avatarImage;

	/**
	 * account loginIcon image.
	 */
	ImageViewExt loginIcon;

	/**
	 * account crowon image.
	 */
	ImageViewExt crownIcon;

	/**
	 * account name text view.
	 */
	TextViewExt nameText;

	/**
	 * account level text view.
	 */
	TextViewExt levelText;

	/**
	 * item layout.
	 */
	RelativeLayoutExt itemLayout;

	/**
	 * Keeps a reference to the owning adapter; views are filled in by ProfileAdapter.getView.
	 */
	ProfileHolder(ProfileAdapter profileAdapter) {
		adapter = profileAdapter;
	}
}
