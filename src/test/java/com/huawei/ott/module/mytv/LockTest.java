package com.huawei.ott.module.mytv;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.glo.videozone.R;
import com.huawei.ott.Launcher;
import com.huawei.ott.gadget.pulltorefreshex.PullToRefreshBase;
import com.huawei.ott.module.base.BaseMainActivity;
import com.huawei.ott.module.mytv.activity.MyTVGoFragment;
import com.huawei.ott.stubserver.StubServer;
import com.huawei.ott.vpe.http.MEMService;
import com.huawei.ott.vpe.request.LockManagementRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LockTest {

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
    public void theLockedChannelsShowAndOneIsUnlockedWithThePin() throws Exception {
        BaseMainActivity main = MyTvScreens.aliceMain();
        // the channel detail's lock, as the admin profile
        LockManagementRequest lock = new LockManagementRequest();
        lock.setAction("ADD");
        lock.setContentId("ch_news,ch_kids");
        lock.setContentType("CHANNEL");
        lock.setProfileId("alice-admin");
        lock.setAdminLockType("0");
        assertTrue(MEMService.getInstance().lockManagement(lock).isSuccess());

        MyTVGoFragment mytv = MyTvScreens.openMyTv(main);
        mytv.onTabClick(null, 5, 5);
        Launcher.idle(200);
        View view = mytv.getView();
        ListView list = (ListView) ((PullToRefreshBase<?>) view.findViewById(R.id.pulltorefreshlistview_lock_channel_list))
                .getRefreshableView();
        MyTvScreens.waitForRows(list, 2);
        assertTrue(Launcher.shownTexts(list).toString(), Launcher.shownTexts(list).toString().contains("News 24"));

        Launcher.click(MyTvScreens.row(list, 0).findViewById(R.id.imageview_locked));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edit_text)).setText("9999");
        Launcher.click(dialog.findViewById(R.id.ok_button));
        Launcher.nextToast();
        dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edit_text)).setText("1234");
        Launcher.click(dialog.findViewById(R.id.ok_button));
        MyTvScreens.waitForRows(list, 1);
        assertTrue(Launcher.shownTexts(list).toString().contains("Kids Club"));

        // kept by the server: the tab's reload shows the one left
        mytv.reloadTab(5);
        Launcher.idle(1000);
        MyTvScreens.waitForRows(list, 1);
    }
}
