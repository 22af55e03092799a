/*
 * Applies the bitrate picked in the bitrate list. It updates the label, the adapter's selection
 * and the play control, then hides the bitrate layout and restarts the control timer.
 */
package com.huawei.ott.composite.player.view;

import android.view.View;
import android.widget.AdapterView;

import com.glo.videozone.R;
import com.huawei.ott.composite.player.util.PlayerUtils;
import com.huawei.ott.gadget.extview.utils.Strings;
import com.huawei.ott.sdk.ottutil.android.DebugLog;

class BitrateItemClickListener implements AdapterView.OnItemClickListener {
    final PlayView playView;

    BitrateItemClickListener(PlayView playView) {
        this.playView = playView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
        DebugLog.info("PlayView", "bitrateListView[onItemClick] position = " + position);
        // Row 0 is labelled with the localized "auto" string; every other row shows its
        // bitrateList value as formatted by PlayerUtils.
        if (position == 0) {
            playView.viewProxy.getBitrateText().setText(Strings.getInstance().getString(R.string.code_rate_auto));
        } else {
            playView.viewProxy.getBitrateText().setText(PlayerUtils
                    .formatBitrate(playView.bitrateList.get(position)));
        }
        // Unlike the label, the selection and the play control receive the raw bitrateList value
        // for every row, row 0 included, and the adapter is told the value rather than the
        // position.
        playView.bitrateAdapter.setSelected(playView.bitrateList.get(position));
        playView.bitrateAdapter.notifyDataSetChanged();
        playView.playControl.setBitrate(playView.bitrateList.get(position));
        playView.viewProxy.getBitrateLayout().setVisibility(View.GONE);
        playView.resetControlTimer();
    }
}
