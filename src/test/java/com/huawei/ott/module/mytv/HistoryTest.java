package com.huawei.ott.module.mytv;

import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.glo.videozone.R;
import com.huawei.ott.Launcher;
import com.huawei.ott.gadget.pulltorefreshex.PullToRefreshBase;
import com.huawei.ott.module.base.BaseMainActivity;
import com.huawei.ott.module.mytv.activity.MyTVGoFragment;
import com.huawei.ott.module.vod.activity.VODDetailActivity;
import com.huawei.ott.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HistoryTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Launcher.startServer();
    }

    @After
    public void tearDown() throws Exception {
        Launcher.stopServer(server);
    }

    private static String name(AbsListView list, int position) {
        return ((TextView) MyTvScreens.row(list, position).findViewById(R.id.mytv_text_history_name)).getText().toString();
    }

    @Test
    public void theWatchedVodsShowWithProgressOpenAndAreDeleted() throws Exception {
        BaseMainActivity main = MyTvScreens.aliceMain();
        MyTVGoFragment mytv = MyTvScreens.openMyTv(main);
        View view = mytv.getView();
        AbsListView list = (AbsListView) ((PullToRefreshBase<?>) view.findViewById(R.id.mytv_refresh_abslistview))
                .getRefreshableView();
        MyTvScreens.waitForRows(list, 2);
        // latest first: Storm Chaser (1200 s of 5400) yesterday, then the series two days ago
        assertEquals("Storm Chaser", name(list, 0));
        assertEquals("Harbour Town", name(list, 1));
        assertEquals(22, ((ProgressBar) MyTvScreens.row(list, 0).findViewById(R.id.mytv_progressbar)).getProgress());

        MyTvScreens.tapRow(list, 1);
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(VODDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("s_harbour", detail.getStringExtra("VODDetailActivity"));

        Launcher.click(view.findViewById(R.id.mytv_text_edit));
        MyTvScreens.tapRow(list, 0);
        Launcher.click(view.findViewById(R.id.mytv_layout_delete));
        MyTvScreens.waitForRows(list, 1);
        assertEquals("Harbour Town", name(list, 0));

        Launcher.click(view.findViewById(R.id.mytv_text_clear));
        Launcher.click(view.findViewById(R.id.mytv_layout_delete));
        MyTvScreens.waitForRows(list, 0);
        // the server forgot them: a new load shows none
        mytv.reloadTab(0);
        Launcher.idle(1000);
        MyTvScreens.waitForRows(list, 0);
    }
}
