/*
 * Checks the My TV hub fragment itself. For a logged-in profile it covers the header, avatar,
 * sub-tabs and history list, their order on screen, and a reload started by a heartbeat broadcast.
 * For a guest the header becomes a login entry. Positions come from Launcher.at, whose element 1
 * is compared as the vertical coordinate.
 */
package com.huawei.ott.module.mytv;

import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.glo.videozone.R;
import com.huawei.ott.Launcher;
import com.huawei.ott.gadget.pulltorefreshex.PullToRefreshBase;
import com.huawei.ott.module.base.BaseMainActivity;
import com.huawei.ott.module.login.activity.LoginActivity;
import com.huawei.ott.module.login.bean.LoginType;
import com.huawei.ott.module.mytv.activity.MyTVGoFragment;
import com.huawei.ott.vpe.http.MEMService;
import com.huawei.ott.vpe.request.DeleteBookmarkRequest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyTvHubTest {

    @Rule
    public final MyTvScreens.Server server = new MyTvScreens.Server();

    @Test
    public void theHubShowsTheProfileAndItsTabsAndAHeartbeatReloadsTheHistory() throws Exception {
        BaseMainActivity main = MyTvScreens.aliceMain();
        MyTVGoFragment mytv = MyTvScreens.openMyTv(main);
        View view = mytv.getView();
        assertEquals("Alice", ((TextView) view.findViewById(R.id.mytv_text_profile_name)).getText().toString());
        // The avatar is checked by the drawable resource it was made from, avatar1 for this
        // profile.
        assertEquals(R.drawable.avatar1, shadowOf(((ImageView) view.findViewById(R.id.mytv_img_head)).getDrawable())
                .getCreatedFromResId());
        List<String> tabs = Launcher.shownTexts(view.findViewById(R.id.my_tv_hor_scrollview));
        // History is the first text the tab bar shows and Purchased the seventh.
        assertEquals("History", tabs.get(0));
        assertEquals("Purchased", tabs.get(6));

        AbsListView list = (AbsListView) ((PullToRefreshBase<?>) view.findViewById(R.id.mytv_refresh_abslistview))
                .getRefreshableView();
        // The list is read from the hub's own view without openTab, and holds the two history
        // rows.
        MyTvScreens.waitForRows(list, 2);
        // the profile header, with the settings button, and the sub-tabs are drawn above the list
        View tabBar = view.findViewById(R.id.my_tv_hor_scrollview);
        assertTrue(Launcher.at(view.findViewById(R.id.mytv_img_head))[1] < Launcher.at(tabBar)[1]);
        // The tab bar's bottom edge must not pass the list's top: for example, a bar at y 300 and
        // 100 high needs the list at 400 or lower.
        assertTrue(Launcher.at(tabBar)[1] + tabBar.getHeight() <= Launcher.at(list)[1]);
        // A width above zero shows that the settings button was laid out, not just inflated.
        assertTrue(view.findViewById(R.id.mytv_btn_setting).getWidth() > 0);
        // another device of alice's drops a bookmark; the heartbeat reports it
        DeleteBookmarkRequest request = new DeleteBookmarkRequest();
        request.setType("0");
        request.setId("v_storm");
        // Deletes v_storm's bookmark on the server directly, so the app's list still holds two
        // rows until the broadcast below makes it reload.
        assertTrue(MEMService.getInstance().deleteBookmark(request).isSuccess());
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.huawei.ott.heartbit.bookmark.update"),
                "com.huawei.ott.permission.BROCAST_PERMISSION");
        MyTvScreens.waitForRows(list, 1);
    }

    @Test
    public void aGuestSeesTheGuestLoginWhoseButtonOpensLogin() throws Exception {
        BaseMainActivity main = MyTvScreens.guestMain();
        MyTVGoFragment mytv = MyTvScreens.openMyTv(main);
        View view = mytv.getView();
        // For a guest the sub-tab bar is not shown at all.
        assertFalse(view.findViewById(R.id.my_tv_hor_scrollview).isShown());
        assertEquals("Log in", ((TextView) view.findViewById(R.id.mytv_text_profile_name)).getText().toString());
        Launcher.click(view.findViewById(R.id.mytv_login_btn));
        Intent login = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // NOTAUTO_LOGIN makes the started login screen open on the account form instead of the
        // guide.
        assertEquals(LoginType.NOTAUTO_LOGIN.getValue(), login.getStringExtra("LOGIN_TYPE"));
    }
}
