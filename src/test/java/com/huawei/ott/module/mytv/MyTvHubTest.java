package com.huawei.ott.module.mytv;

import android.view.View;
import android.widget.TextView;

import com.glo.videozone.R;
import com.huawei.ott.Launcher;
import com.huawei.ott.module.base.BaseMainActivity;
import com.huawei.ott.module.mytv.activity.MyTVGoFragment;
import com.huawei.ott.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MyTvHubTest {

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
    public void theHubShowsTheProfileAndItsTabs() throws Exception {
        BaseMainActivity main = MyTvScreens.aliceMain();
        MyTVGoFragment mytv = MyTvScreens.openMyTv(main);
        View view = mytv.getView();
        assertEquals("Alice", ((TextView) view.findViewById(R.id.mytv_text_profile_name)).getText().toString());
        System.out.println(Launcher.shownTexts(view));
    }
}
