/*
 * Applies the audio track picked in the settings list. It marks the row selected and sends the
 * name at that position in audioNames to the play control. It then closes the settings layout and
 * restarts the control timer.
 */
package com.huawei.ott.composite.player.view;

import android.view.View;
import android.widget.AdapterView;

import com.huawei.ott.sdk.ottutil.android.DebugLog;

class AudioItemClickListener implements AdapterView.OnItemClickListener {
    final PlayView playView;

    AudioItemClickListener(PlayView playView) {
        this.playView = playView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, final int position, final long id) {
        DebugLog.info("PlayView", "audioListView[onItemClick] position = " + position);

        // The same position indexes both the adapter and audioNames, so the two must list tracks
        // in the same order.
        playView.audioAdapter.setSelected(position);
        playView.audioAdapter.notifyDataSetChanged();
        playView.audioTrack = playView.audioNames.get(position);
        playView.playControl.setAudioTrack(playView.audioTrack);
        playView.viewProxy.getSettingLayout().setVisibility(View.GONE);
        playView.resetControlTimer();
    }
}
