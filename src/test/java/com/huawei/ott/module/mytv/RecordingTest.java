package com.huawei.ott.module.mytv;

import android.view.View;
import android.widget.AbsListView;

import com.glo.videozone.R;
import com.huawei.ott.Launcher;
import com.huawei.ott.gadget.pulltorefreshex.PullToRefreshBase;
import com.huawei.ott.module.base.BaseMainActivity;
import com.huawei.ott.module.mytv.activity.MyTVGoFragment;
import com.huawei.ott.stubserver.StubServer;
import com.huawei.ott.vpe.http.MEMService;
import com.huawei.ott.vpe.request.AddPVRRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class RecordingTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Launcher.startServer();
    }

    @After
    public void tearDown() throws Exception {
        Launcher.stopServer(server);
    }

    @Test
    public void aRunningRecordingIsScheduledThenStoppedIntoTheRecordedList() throws Exception {
        BaseMainActivity main = MyTvScreens.aliceMain();
        // record the news channel from now on, as the channel detail does
        AddPVRRequest add = new AddPVRRequest();
        add.setMediaId("ch_news_m1");
        add.setProgramId("-1");
        add.setType("0");
        add.setBegStringime(String.valueOf(System.currentTimeMillis() - 60000));
        add.setEndTime(String.valueOf(System.currentTimeMillis() + 3600000));
        assertTrue(MEMService.getInstance().addPVR(add).isSuccess());

        MyTVGoFragment mytv = MyTvScreens.openMyTv(main);
        mytv.onTabClick(null, 3, 3);
        Launcher.idle(200);
        View view = mytv.getView();
        AbsListView list = (AbsListView) ((PullToRefreshBase<?>) view.findViewById(R.id.mytv_recording_list))
                .getRefreshableView();
        final View scheduled = view.findViewById(R.id.Scheduled_text);
        // the recorded tab's first load ends before the other tab takes a tap
        Launcher.waitFor(() -> false, 1500);
        assertTrue(scheduled.isClickable());
        Launcher.click(scheduled);
        MyTvScreens.waitForRows(list, 1);
        assertTrue(Launcher.shownTexts(list).toString(), Launcher.shownTexts(list).contains("News 24"));

        Launcher.click(MyTvScreens.row(list, 0).findViewById(R.id.record_stop_btn));
        Launcher.confirmDialog();
        MyTvScreens.waitForRows(list, 0);
        Launcher.waitFor(() -> false, 1500);
        Launcher.click(view.findViewById(R.id.recorded_text));
        MyTvScreens.waitForRows(list, 1);
        assertTrue(Launcher.shownTexts(list).contains("News 24"));
    }
}
