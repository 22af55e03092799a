/*
 * Closes the advertisement web page when its back button is clicked, resuming the player the same
 * way the back key does in FullPlayActivity.onKeyDown.
 */
package com.huawei.ott.module.player.activity;

import android.view.View;

class AdvCloseListener implements View.OnClickListener {

    final FullPlayActivity activity;

    AdvCloseListener(FullPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // If an advertisement is still playing, playback is toggled back on; otherwise the
        // advertisement timers stopped when the page opened are started again.
        if (activity.playerView.getIsAdvPlaying()) {
            activity.playerView.togglePlayPause();
        } else {
            activity.playerView.restartAdvTimers();
        }
        activity.webAdvLayout.setVisibility(View.GONE);
    }

}
