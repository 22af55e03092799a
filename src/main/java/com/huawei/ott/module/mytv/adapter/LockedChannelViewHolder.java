/*
 * Finds the views of one locked-channel row and stores itself as that row's tag, so
 * LockedChannelAdapter can read it back on every bind.
 */
package com.huawei.ott.module.mytv.adapter;

import android.view.View;

import com.glo.videozone.R;
import com.huawei.ott.gadget.extview.ImageViewExt;
import com.huawei.ott.gadget.extview.TextViewExt;

/**
 * ViewHolder of Lock channel adapter
 */
class LockedChannelViewHolder {
	
	final LockedChannelAdapter adapter;
	ImageViewExt channelIcon;
	TextViewExt channelName;
	ImageViewExt lockedIcon;

	ImageViewExt hdPoster;
	

	/**
	 * Must run once per inflated row before the adapter calls getTag. setTag replaces any tag the
	 * view already has.
	 */
	public LockedChannelViewHolder(LockedChannelAdapter adapter, View convertView) {
		this.adapter = adapter;
        this.channelIcon = (ImageViewExt) convertView.findViewById(R.id.imageview_channel_icon);
        this.channelName = (TextViewExt) convertView.findViewById(R.id.textview_channel_name);
        this.lockedIcon = (ImageViewExt) convertView.findViewById(R.id.imageview_locked);
        this.hdPoster = (ImageViewExt) convertView.findViewById(R.id.mytv_img_lockchanne_hd_poster);
		convertView.setTag(this);
	}

}
