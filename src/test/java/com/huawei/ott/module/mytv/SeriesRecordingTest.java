package com.huawei.ott.module.mytv;

import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;

import com.glo.videozone.R;
import com.huawei.ott.Launcher;
import com.huawei.ott.gadget.pulltorefreshex.PullToRefreshBase;
import com.huawei.ott.module.base.BaseMainActivity;
import com.huawei.ott.module.mytv.activity.MyTVGoFragment;
import com.huawei.ott.module.mytv.activity.SubPVRActivity;
import com.huawei.ott.stubserver.StubServer;
import com.huawei.ott.vpe.http.MEMService;
import com.huawei.ott.vpe.http.VPEService;
import com.huawei.ott.vpe.memnode.MEMPeriodPVRTask;
import com.huawei.ott.vpe.request.AddPVRRequest;
import com.huawei.ott.vpe.request.PeriodPVRMgmtRequest;
import com.huawei.ott.vpe.request.QueryRecordingRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SeriesRecordingTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Launcher.startServer();
    }

    @After
    public void tearDown() throws Exception {
        Launcher.stopServer(server);
    }

    /** Scrolls the list to the row showing the name (the rows are taller than half the list). */
    private static int rowOf(AbsListView list, String name) {
        for (int i = 0; i < MyTvScreens.rows(list); i++) {
            list.setSelection(i);
            Launcher.idle(600);
            View row = MyTvScreens.row(list, i);
            if (row != null && Launcher.shownTexts(row).contains(name)) {
                return i;
            }
        }
        throw new AssertionError(name + " not in " + Launcher.shownTexts(list));
    }

    @Test
    public void aSeriesOpensItsRecordingsAndRecordingsAreDeletedInEditMode() throws Exception {
        BaseMainActivity main = MyTvScreens.aliceMain();
        // a single recording in an hour on the news channel, and the kids' cartoon series
        AddPVRRequest add = new AddPVRRequest();
        add.setMediaId("ch_news_m1");
        add.setProgramId("-1");
        add.setType("0");
        add.setBegStringime(String.valueOf(System.currentTimeMillis() + 3600000));
        add.setEndTime(String.valueOf(System.currentTimeMillis() + 7200000));
        assertTrue(MEMService.getInstance().addPVR(add).isSuccess());
        PeriodPVRMgmtRequest series = new PeriodPVRMgmtRequest();
        series.setAction("ADD");
        MEMPeriodPVRTask task = new MEMPeriodPVRTask();
        task.setMediaId("ch_kids_m1");
        task.setType(2);
        task.setSeriesId("ch_kids_Cartoon_Time");
        series.setPeriodPVRTask(task);
        assertTrue(MEMService.getInstance().managePeriodPVR(series).isSuccess());

        MyTVGoFragment mytv = MyTvScreens.openMyTv(main);
        mytv.onTabClick(null, 3, 3);
        Launcher.idle(200);
        View view = mytv.getView();
        AbsListView list = (AbsListView) ((PullToRefreshBase<?>) view.findViewById(R.id.mytv_recording_list))
                .getRefreshableView();
        // the history tab's delete bar stays behind, hidden: take the recordings tab's own
        View tab = null;
        for (android.support.v4.app.Fragment fragment : mytv.getChildFragmentManager().getFragments()) {
            tab = fragment.isVisible() ? fragment.getView() : tab;
        }
        Launcher.waitFor(() -> false, 1500);
        Launcher.click(view.findViewById(R.id.Scheduled_text));
        MyTvScreens.waitForRows(list, 2);

        MyTvScreens.tapRow(list, rowOf(list, "Cartoon Time"));
        Intent sub = shadowOf(main).getNextStartedActivity();
        assertEquals(SubPVRActivity.class.getName(), sub.getComponent().getClassName());
        assertEquals("Cartoon Time", sub.getStringExtra("showPVRName"));

        Launcher.click(view.findViewById(R.id.mytv_text_edit));
        MyTvScreens.tapRow(list, rowOf(list, "News 24"));
        Launcher.click(tab.findViewById(R.id.mytv_layout_delete));
        MyTvScreens.waitForRows(list, 1);
        assertTrue(Launcher.shownTexts(list).contains("Cartoon Time"));

        // still in edit mode: the series goes the same way
        MyTvScreens.tapRow(list, 0);
        Launcher.click(tab.findViewById(R.id.mytv_layout_delete));
        MyTvScreens.waitForRows(list, 0);
        // the server forgot both
        assertEquals(0, VPEService.getInstance().queryRecording(new QueryRecordingRequest()).getTotal());
    }
}
