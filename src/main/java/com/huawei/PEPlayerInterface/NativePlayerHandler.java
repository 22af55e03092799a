/*
 * Handler that, on each message from ProgressRunnable, sends the listener a fixed event code as
 * long as the player still holds a MediaPlayer.
 */
package com.huawei.PEPlayerInterface;

import android.os.Handler;
import android.os.Message;

class NativePlayerHandler extends Handler {
	
	final NativePlayer player;
	
	NativePlayerHandler(NativePlayer ep){
	    super();
	    
	    player=ep;
	}
	
	@Override
	public void handleMessage(Message msg) {
		if (player.mediaPlayer != null){
			// periodic progress event
			player.eventListener.onPEPlayerEvent(443864209);
		}
	}
}
