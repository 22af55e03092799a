/*
 * Applies the subtitle track picked in the settings list. It marks the row selected and sends the
 * name at that position in subtitleNames to the play control. It then closes the settings layout
 * and restarts the control timer.
 */
package com.huawei.ott.composite.player.view;

import android.view.View;
import android.widget.AdapterView;

import com.huawei.ott.sdk.ottutil.android.DebugLog;

class SubtitleItemClickListener implements AdapterView.OnItemClickListener {
    final PlayView playView;

    SubtitleItemClickListener(PlayView playView) {
        this.playView = playView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, final int position, final long id) {
        DebugLog.info("PlayView", "subtitleListView[onItemClick] position = " + position);

        playView.subtitleAdapter.setSelectedPosition(position);
        playView.subtitleAdapter.notifyDataSetChanged();
        // The same position indexes both the adapter and subtitleNames, so the two must list
        // tracks in the same order.
        playView.subtitleTrack = playView.subtitleNames.get(position);
        playView.playControl.setSubtitleTrack(playView.subtitleTrack);
        playView.viewProxy.getSettingLayout().setVisibility(View.GONE);
        playView.resetControlTimer();
    }
}
