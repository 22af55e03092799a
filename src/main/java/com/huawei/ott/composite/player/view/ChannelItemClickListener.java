/*
 * Switches the TV player to the channel schedule tapped in the drawer list. It marks the schedule
 * current, shows the buffering spinner and asks the view callback to switch. It then reports a
 * play record naming the old and new channel numbers.
 */
package com.huawei.ott.composite.player.view;

import android.view.View;
import android.widget.AdapterView;

import com.huawei.ott.vpe.vpenode.Schedule;

class ChannelItemClickListener implements AdapterView.OnItemClickListener {
    final PlayViewTV playView;

    ChannelItemClickListener(PlayViewTV playView) {
        this.playView = playView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        final Schedule mSchedule = playView.scheduleAdapter.getSchedule(position);
        // the channel that plays, or the drawer's before anything has played
        final Schedule current = playView.playable == null ? playView.scheduleAdapter.getCurrentSchedule()
                : playView.playable.getSchedule();
        // A switch happens only when nothing has played yet or the tapped number differs from the
        // current one. Tapping the playing channel again does nothing.
        if (mSchedule != null
                && (playView.playable == null || current.getNumber() != mSchedule.getNumber())) {
            playView.scheduleAdapter.setCurrentSchedule(mSchedule);
            playView.scheduleAdapter.notifyDataSetChanged();
            playView.viewProxy.getBufferProgressBar().setVisibility(View.VISIBLE);
            playView.viewCallBack.onScheduleSwitch(mSchedule);
            // Example: current channel 5, tapped channel 7 gives reportPlayRecord(3, "5",
            // playType, "7").
            playView.viewCallBack.reportPlayRecord(3, String.valueOf(current.getNumber()), playView.playType,
                    String.valueOf(mSchedule.getNumber()));
        }
    }

}
