/*
 * Applies the screen scale picked in the settings list. It marks the row, maps it to a scale type
 * and passes that to the play control. It then closes the settings layout and restarts the control
 * timer.
 */
package com.huawei.ott.composite.player.view;

import android.view.View;
import android.widget.AdapterView;

import com.huawei.ott.sdk.ottutil.android.DebugLog;

class ScreenScaleItemClickListener implements AdapterView.OnItemClickListener {
    final PlayView playView;

    ScreenScaleItemClickListener(PlayView playView) {
        this.playView = playView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, final int position, final long id) {
        DebugLog.info("PlayView", "screenScaleListView[onItemClick] position = " + position);
        playView.scaleAdapter.setSelectedPosition(position);
        playView.scaleAdapter.notifyDataSetChanged();

        // Row 0 maps to scaleType 1 and every other row to 0; for example row 2 gives 0.
        if (position == 0) {
            ((PlayView) playView).scaleType = 1;
        } else {
            ((PlayView) playView).scaleType = 0;
        }
        // The chosen type is also kept on the view in scaleType, not only sent to the play
        // control.
        playView.playControl.setScreenMode(((PlayView) playView).scaleType);
        playView.viewProxy.getSettingLayout().setVisibility(View.GONE);
        playView.resetControlTimer();
    }
}
