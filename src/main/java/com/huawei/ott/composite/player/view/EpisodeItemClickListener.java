/*
 * Handles taps in the VOD player's episode drawer, recording a newly chosen episode on the view.
 */
package com.huawei.ott.composite.player.view;

import android.view.View;
import android.widget.AdapterView;

import com.huawei.ott.vpe.vpenode.Episode;

class EpisodeItemClickListener implements AdapterView.OnItemClickListener {
    final PlayViewVOD playView;

    EpisodeItemClickListener(PlayViewVOD playView) {
        this.playView = playView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Choosing the selected episode again does nothing. A new choice only records it and sets
        // episodePending.
        if (playView.episodeAdapter.getSelected() != position) {
            // Shows the drawer block layout and closes the drawer panel before the choice is
            // stored.
            playView.viewProxy.getDrawerBlockLayout().setVisibility(View.VISIBLE);
            playView.viewProxy.getDrawerPanel().setOpen(false, true);
            playView.currentEpisode = (Episode) playView.episodeAdapter.getItem(position);
            playView.episodeAdapter.setSelected(position);
            playView.episodeAdapter.notifyDataSetChanged();
            // Nothing here starts playback; only currentEpisode and the episodePending flag carry
            // the choice onward.
            playView.episodePending = true;
        }
    }
}
