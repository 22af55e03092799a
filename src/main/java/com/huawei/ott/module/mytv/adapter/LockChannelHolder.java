package com.huawei.ott.module.mytv.adapter;

import android.view.View;

import com.glo.videozone.R;
import com.huawei.ott.gadget.extview.ImageViewExt;
import com.huawei.ott.gadget.extview.TextViewExt;

/**
 * The holder is used to store references to the display object of this view,
 * each data associated with the object. When data need to update, no need to
 * call findViewById () but directly from the Holder to retrieve data. Improve
 * runtime performance.
 * 
 * 
 */
class LockChannelHolder {

	final LockChannelAdapter adapter;

	/**
	 * channel icon image.
	 */
	ImageViewExt channelIcon;

	ImageViewExt lockedIcon;

	/**
	 * channel name view.
	 */
	TextViewExt channelName;

	/**
	 * channel number view.
	 */
	TextViewExt channelNumber;

	/**
	 * hd icon image.
	 */
	ImageViewExt hdIcon;

	/**
	 * select type in edit mode.
	 */
	ImageViewExt choiceIcon;

	/**
	 * Registers itself as the view's tag, which getView relies on when recycling.
	 */
	public LockChannelHolder(LockChannelAdapter locChannelAdapter, View v) {
		this.adapter = locChannelAdapter;

		channelIcon = (ImageViewExt) v.findViewById(R.id.imageview_channel_icon);
		channelName = (TextViewExt) v.findViewById(R.id.textview_channel_name);
		channelNumber = (TextViewExt) v.findViewById(R.id.textview_channel_num);
		// lockedIcon is looked up here, but the adapter never reads it.
		lockedIcon = (ImageViewExt) v.findViewById(R.id.imageview_locked);
		hdIcon = (ImageViewExt) v.findViewById(R.id.mytv_img_lockchanne_hd_poster);
		choiceIcon = (ImageViewExt) v.findViewById(R.id.unlock_select);

		v.setTag(this);
	}

}
