package com.huawei.ott.module.mytv.adapter;

/**
 * Listener notified when a lock channel's check state changes.
 * 
 *
 */
public interface LockChannelListener {
	
	/**
	 * Triggered when a channel checked box is updated.
	 * 
	 * @param position
	 *            The position of channels.
	 * @param isChecked
	 *            The checked status of the channel.
	 */
	public void onChannelChecked(int position, boolean isChecked);
}
