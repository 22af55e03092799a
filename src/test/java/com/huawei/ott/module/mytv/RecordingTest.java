/*
 * Checks the hub's recordings tab under Robolectric, with recordings created through the same
 * helper and service calls the app makes. A recording running now is listed as scheduled; stopping
 * it with a confirmed dialog moves it to the recorded list. A recording ended through updatePVR
 * plays in the full player, which receives its channel and a JSON playable, and shows the
 * recording's length as its end time.
 */
package com.huawei.ott.module.mytv;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

import com.glo.videozone.R;
import com.huawei.ott.Launcher;
import com.huawei.ott.composite.player.bean.Playable;
import com.huawei.ott.module.base.BaseMainActivity;
import com.huawei.ott.module.mytv.activity.MyTVGoFragment;
import com.huawei.ott.module.play.Players;
import com.huawei.ott.module.player.activity.FullPlayActivity;
import com.huawei.ott.vpe.http.MEMService;
import com.huawei.ott.vpe.json.JsonParse;
import com.huawei.ott.vpe.request.UpdatePVRRequest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RecordingTest {

    @Rule
    public final MyTvScreens.Server server = new MyTvScreens.Server();

    @Test
    public void aRunningRecordingIsScheduledThenStoppedIntoTheRecordedList() throws Exception {
        BaseMainActivity main = MyTvScreens.aliceMain();
        // record the news channel from now on
        MyTvScreens.record("ch_news_m1", System.currentTimeMillis() - 60000, System.currentTimeMillis() + 3600000);

        MyTVGoFragment mytv = MyTvScreens.openMyTv(main);
        // Tab 3 of the hub holds the recordings, and its recorded and scheduled sub-tabs share one
        // list.
        View view = MyTvScreens.openTab(mytv, 3);
        AbsListView list = MyTvScreens.pullList(view, R.id.mytv_recording_list);
        final View scheduled = view.findViewById(R.id.Scheduled_text);
        // the recorded tab's first load ends before the other tab takes a tap
        Launcher.waitFor(() -> false, 1500);
        assertTrue(scheduled.isClickable());
        // The recording began a minute ago and runs for another hour, so it appears under the
        // scheduled sub-tab.
        Launcher.click(scheduled);
        MyTvScreens.waitForRows(list, 1);
        assertTrue(Launcher.shownTexts(list).toString(), Launcher.shownTexts(list).contains("News 24"));

        // Stopping asks for confirmation, and once confirmed the recording leaves the scheduled
        // list.
        Launcher.click(MyTvScreens.row(list, 0).findViewById(R.id.record_stop_btn));
        Launcher.confirmDialog();
        MyTvScreens.waitForRows(list, 0);
        // This fixed 1500 ms pause lets the scheduled list's reload end before the sub-tab
        // changes.
        Launcher.waitFor(() -> false, 1500);
        Launcher.click(view.findViewById(R.id.recorded_text));
        MyTvScreens.waitForRows(list, 1);
        assertTrue(Launcher.shownTexts(list).contains("News 24"));
    }

    @Test
    public void aFinishedRecordingPlaysInTheFullPlayer() throws Exception {
        BaseMainActivity main = MyTvScreens.aliceMain();
        // ten minutes of the news channel, stopped now
        String pvrId = MyTvScreens.record("ch_news_m1", System.currentTimeMillis() - 600000,
                System.currentTimeMillis() + 3600000);
        // The task is ended now, ten minutes after it started. That gives 600000 ms, which the
        // player must show as 00:10:00.
        assertTrue(MEMService.getInstance().updatePVR(new UpdatePVRRequest(pvrId,
                String.valueOf(System.currentTimeMillis()))).isSuccess());

        MyTVGoFragment mytv = MyTvScreens.openMyTv(main);
        AbsListView list = MyTvScreens.pullList(MyTvScreens.openTab(mytv, 3), R.id.mytv_recording_list);
        MyTvScreens.waitForRows(list, 1);
        // Tapping a recorded row starts the full player with the channel id and a JSON-encoded
        // playable.
        MyTvScreens.tapRow(list, 0);
        Intent play = Launcher.nextStarted(main);
        assertEquals(FullPlayActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("ch_news", play.getStringExtra("channelId"));
        Playable playable = JsonParse.toObject(Playable.class, play.getStringExtra("playable"));
        assertEquals(4, playable.getPlayType());
        // The decoded playable carries the very task that was recorded.
        assertEquals(pvrId, playable.getPVRTask().getPVRId());

        // The player is built from the tapped row's Intent. The surface must be ready and the
        // played time read before the end time label is checked.
        Activity player = Robolectric.buildActivity(FullPlayActivity.class, play).setup().visible().get();
        Players.surfaceReady(player);
        Players.playedTime(player);
        assertEquals("00:10:00", ((TextView) player.findViewById(R.id.textview_end_time)).getText().toString());
    }
}
