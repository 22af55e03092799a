package com.huawei.ott.module.mytv;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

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
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PurchaseTest {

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
    public void thisMonthsSinglesAndPackagesShowAndASingleOpens() throws Exception {
        server.markPaid("alice", "p_premiere");
        server.markPaid("alice", "p_sport");
        BaseMainActivity main = MyTvScreens.aliceMain();
        MyTVGoFragment mytv = MyTvScreens.openMyTv(main);
        mytv.onTabClick(null, 6, 6);
        Launcher.idle(200);
        View view = mytv.getView();
        final ListView list = (ListView) ((PullToRefreshBase<?>) view.findViewById(R.id.pulltorefreshlistview_purchase_list))
                .getRefreshableView();
        MyTvScreens.waitForRows(list, 1);
        List<String> texts = Launcher.shownTexts(MyTvScreens.row(list, 0));
        assertEquals("Midnight Premiere", texts.get(0));

        MyTvScreens.clickItem(list, 0);
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(VODDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("v_premiere", detail.getStringExtra("VODDetailActivity"));

        Launcher.click(view.findViewById(R.id.package_text));
        assertTrue(Launcher.waitFor(() -> MyTvScreens.rows(list) == 1
                && Launcher.shownTexts(list).contains("Sport Pack"), 10000));

        // last month: nothing bought
        Launcher.click(view.findViewById(R.id.filter_layout));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        Launcher.click(((android.view.ViewGroup) popup.getContentView().findViewById(R.id.purchase_period_layout)).getChildAt(1));
        MyTvScreens.waitForRows(list, 0);
    }
}
