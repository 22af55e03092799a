/*
 * Covers the tablet home screen against the StubServer. A guest sees a banner, category tabs and a
 * grid that loads one page at a time through pull-to-refresh. The history popup shows a login tip
 * to a guest and the server's viewing history to a logged-in profile. Touch drags are built from
 * raw MotionEvents by pull. Each test starts its own server in setUp and stops it in tearDown.
 */
package com.huawei.ott.module.recommend;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.glo.videozone.R;
import com.huawei.ott.Launcher;
import com.huawei.ott.module.login.LoginFlowTest;
import com.huawei.ott.gadget.pulltorefreshex.PullToRefreshBase;
import com.huawei.ott.gadget.tabbar.HorizontalScrollTabBar;
import com.huawei.ott.module.base.MainScreens;
import com.huawei.ott.stubserver.StubServer;
import com.huawei.ott.vpe.http.SessionService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "sw600dp")
public class PadHomeTest {

    /**
     * The server is started for each test, so config values such as recommend_count apply to one
     * test only.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Launcher.startServer();
    }

    @After
    public void tearDown() throws Exception {
        Launcher.stopServer(server);
    }

    /**
     * pull builds a drag as one DOWN, then a MOVE every 10 px, with event time advancing 1 ms per
     * pixel, then an UP 800 ms after the DOWN. For example, 500 to 10 gives moves at 490 down to
     * 20, and the UP at 10.
     */
    static void pull(View view, int fromY, int toY) {
        long time = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        int step = toY > fromY ? 10 : -10;
        for (int y = fromY + step; (toY - y) * step > 0; y += step) {
            view.dispatchTouchEvent(MotionEvent.obtain(time, time + Math.abs(y - fromY), MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 800, MotionEvent.ACTION_UP, 100, toY, 0));
    }

    @Test
    public void bannerCategoryTabsOverAGridAndPullUpLoadsTheNextPage() throws Exception {
        // a platform configured with pages of 2
        server.setConfig("recommend_count", "2");
        Intent main = MainScreens.loginAsGuest();
        final Activity activity = MainScreens.startMain(main).get();
        final View root = activity.getWindow().getDecorView();
        final GridView grid = (GridView) activity.findViewById(R.id.grid_view);
        // The test waits until the grid's adapter holds data, because the first category loads
        // asynchronously after the main screen starts.
        assertTrue(Launcher.waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() > 0, 10000));
        List<String> texts = Launcher.shownTexts(root);
        // the banner VOD, the category tabs, the first category's page of VODs
        assertTrue(texts.containsAll(Arrays.asList("Storm Chaser", "New Releases", "Top Rated")));
        // A page holds 2 items, as set by recommend_count.
        assertEquals(2, grid.getAdapter().getCount());

        LinearLayout tabRow = ((HorizontalScrollTabBar) activity.findViewById(R.id.category_name)).getRootHorizontal();
        // The test idles a second so the tab row is filled and laid out before a tab is looked up
        // by its text.
        Launcher.idle(1000);
        tabRow.getChildAt(indexOf(tabRow, "Top Rated")).performClick();
        Launcher.idle(0);
        assertEquals(2, grid.getAdapter().getCount());
        assertTrue(Launcher.shownTexts(grid).contains("The Secret Garden"));

        // The pull gesture has to go to the enclosing PullToRefreshBase, not to the grid.
        PullToRefreshBase<?> refresh = findRefresh(grid);
        // the user scrolls the page up to its end
        for (int i = 0; i < 3; i++) {
            pull(refresh, refresh.getHeight() - 10, 10);
            Launcher.idle(100);
        }
        // The second page adds one item, giving 3 in total for this category.
        assertTrue(Launcher.waitFor(() -> grid.getAdapter().getCount() == 3, 10000));
        Launcher.idle(0);
        assertTrue(Launcher.shownTexts(grid).contains("Harbour Town"));
    }

    /**
     * This returns -1 when no tab shows the text.
     */
    private static int indexOf(LinearLayout row, String text) {
        for (int i = 0; i < row.getChildCount(); i++) {
            if (text.equals(((TextView) row.getChildAt(i)).getText().toString())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * The helper walks up the parents until it meets the pull-to-refresh container around the
     * view.
     */
    private static PullToRefreshBase<?> findRefresh(View view) {
        while (!(view instanceof PullToRefreshBase)) {
            view = (View) view.getParent();
        }
        return (PullToRefreshBase<?>) view;
    }

    @Test
    public void aGuestsHistoryPopupShowsTheTip() throws Exception {
        Activity activity = MainScreens.guestLogin().get();
        assertTrue(SessionService.getInstance().getSession().isGuest());
        activity.findViewById(R.id.recommend_history).performClick();
        // Robolectric tracks the latest PopupWindow, which is how the test finds the popup that
        // the click just opened.
        PopupWindow popup = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        assertTrue(Launcher.shownTexts(popup.getContentView()).contains("Log in to view your history."));
    }

    @Test
    public void aProfilesHistoryPopupListsItsHistory() throws Exception {
        // These are the login steps of Players.logIn with profile 0 and PIN 1234.
        Activity select = Launcher.start(Launcher.nextStarted(LoginFlowTest.logIn("alice", "alice123", false)));
        ((EditText) select.findViewById(R.id.login_pwd_edt)).setText("1234");
        Launcher.click(select.findViewById(R.id.login_login_btn));
        final Activity activity = MainScreens.startMain(Launcher.nextStarted(select)).get();
        Launcher.click(activity.findViewById(R.id.recommend_history));
        // the profile's history comes from the server, then shows in the popup
        assertTrue(Launcher.waitFor(() -> {
            PopupWindow popup = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return popup != null && popup.isShowing() && Launcher.shownTexts(popup.getContentView()).containsAll(
                    Arrays.asList("Storm Chaser", "Harbour Town"));
        }, 10000));
    }
}
