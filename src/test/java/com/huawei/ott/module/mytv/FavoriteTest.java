package com.huawei.ott.module.mytv;

import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

import com.glo.videozone.R;
import com.huawei.ott.Launcher;
import com.huawei.ott.gadget.pulltorefreshex.PullToRefreshBase;
import com.huawei.ott.module.base.BaseMainActivity;
import com.huawei.ott.module.mytv.activity.MyTVGoFragment;
import com.huawei.ott.module.vod.activity.VODDetailActivity;
import com.huawei.ott.stubserver.StubServer;
import com.huawei.ott.vpe.http.MEMService;
import com.huawei.ott.vpe.request.FavoriteManagementRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FavoriteTest {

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
        return ((TextView) MyTvScreens.row(list, position).findViewById(R.id.mytv_text_favorite_name)).getText().toString();
    }

    @Test
    public void theFavouriteVodsShowOpenAndAreDeleted() throws Exception {
        BaseMainActivity main = MyTvScreens.aliceMain();
        FavoriteManagementRequest add = new FavoriteManagementRequest();
        add.setAction("ADD");
        add.setContentId("v_garden,v_storm");
        add.setFavoriteContentType("VOD");
        assertTrue(MEMService.getInstance().manageFavorite(add).isSuccess());

        MyTVGoFragment mytv = MyTvScreens.openMyTv(main);
        mytv.onTabClick(null, 1, 1);
        Launcher.idle(200);
        View view = mytv.getView();
        // the history tab's list stays behind, hidden: take the favourites tab's own
        View tab = null;
        for (android.support.v4.app.Fragment fragment : mytv.getChildFragmentManager().getFragments()) {
            tab = fragment.isVisible() ? fragment.getView() : tab;
        }
        AbsListView list = (AbsListView) ((PullToRefreshBase<?>) tab.findViewById(R.id.mytv_refresh_abslistview))
                .getRefreshableView();
        MyTvScreens.waitForRows(list, 2);
        // last added first
        assertEquals("Storm Chaser", name(list, 0));
        assertEquals("The Secret Garden", name(list, 1));

        MyTvScreens.tapRow(list, 1);
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(VODDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("v_garden", detail.getStringExtra("VODDetailActivity"));

        Launcher.click(view.findViewById(R.id.mytv_text_edit));
        MyTvScreens.tapRow(list, 0);
        Launcher.click(tab.findViewById(R.id.mytv_layout_delete));
        MyTvScreens.waitForRows(list, 1);
        assertEquals("The Secret Garden", name(list, 0));

        Launcher.click(tab.findViewById(R.id.mytv_text_clear));
        Launcher.click(tab.findViewById(R.id.mytv_layout_delete));
        MyTvScreens.waitForRows(list, 0);
        // the server forgot them: a new load shows none
        mytv.reloadTab(1);
        Launcher.idle(1000);
        MyTvScreens.waitForRows(list, 0);
    }
}
