package com.huawei.ott.composite.player.control;

import com.huawei.playerinterface.DmpPlayer;

public interface PlayerCallback{
	void onPrepared(DmpPlayer mp);

	/**
	 * 缓冲进度，展示给用户看的。 <br/>
	 * 1、主要是loading框的出现和关闭。<br/>
	 * 2、正常开始缓冲进度为0，loading框消失的时候就可以开始暂停、快进等功能。
	 * 
	 * @param mp
	 *            play 器
	 * @param percent
	 *            当前缓冲进度
	 */
	void onBufferingUpdate(DmpPlayer mp, int percent);

	/**
	 * DmpPlayControl ignores this return value and always reports the error as unhandled.
	 */
	boolean onError(DmpPlayer mp, int what, int extra, Object obj);

	void onCompletion(DmpPlayer mp);

	void onSeekComplete(DmpPlayer mp);
}
