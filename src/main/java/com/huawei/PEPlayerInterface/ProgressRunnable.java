/*
 * Each run sends an empty message to the player's handler and reposts itself 1000 ms later, giving
 * a one-second tick until removeCallbacks stops it.
 */
package com.huawei.PEPlayerInterface;

import android.os.Message;

class ProgressRunnable implements Runnable {

	final NativePlayer player;
	
	ProgressRunnable(NativePlayer ep){
		player=ep;
    }
	
	@Override
	public void run() {
	    Message msg = new Message();
	    player.handler.sendMessage(msg);
	    player.handler.postDelayed(player.progressTask, 1000L);
	}
}
