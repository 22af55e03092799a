/*
 * Drives the phone home page end to end against a stub server: a guest login opens the main
 * screen, and the test waits for the banner and recommendation rows. It then pulls the featured
 * list down and follows the header through REFRESHING back to RESET. Last, it taps the first
 * poster and checks the detail intent that would have been started. `pullDown` builds the drag
 * gesture, and `findRefresh` climbs from the featured list to the view that owns the pull.
 */
package com.huawei.ott.module.recommend;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;

import com.glo.videozone.R;
import com.huawei.ott.Launcher;
import com.huawei.ott.gadget.pulltorefreshex.ILoadingLayout;
import com.huawei.ott.gadget.pulltorefreshex.PullToRefreshBase;
import com.huawei.ott.module.base.MainScreens;
import com.huawei.ott.module.vod.activity.VODDetailActivity;
import com.huawei.ott.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PhoneHomeTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // Each test gets its own stub server, so no state from one test reaches the next.
        server = Launcher.startServer();
    }

    @After
    public void tearDown() throws Exception {
        Launcher.stopServer(server);
    }

    /** Drags the view down by 600 px, as a finger pulling the page. */
    static void pullDown(View view) {
        // All events share this down time, and their event times grow with y. Thirty moves (120 to
        // 700 by 20) span 800 ms, ending 600 px below the down point at 100.
        long time = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 100, 100, 0));
        for (int y = 120; y <= 700; y += 20) {
            view.dispatchTouchEvent(MotionEvent.obtain(time, time + y, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 800, MotionEvent.ACTION_UP, 100, 700, 0));
    }

    @Test
    public void homeShowsTheBannerAndRowsPullRefreshesAndAVodOpensItsDetail() throws Exception {
        final Activity activity = MainScreens.guestLogin().get();
        final View root = activity.getWindow().getDecorView();
        // Home data arrives asynchronously, so this polls for up to 10 s until the last row title
        // is on screen.
        assertTrue(Launcher.waitFor(() -> Launcher.shownTexts(root).contains("EVERYONE IS WATCHING"), 10000));
        List<String> texts = Launcher.shownTexts(root);
        // the banner VODs of the home category, then the recommendation categories with their VODs
        assertTrue(texts.containsAll(java.util.Arrays.asList("STORM CHASER", "MIDNIGHT PREMIERE", "HARBOUR TOWN",
                "NEW RELEASES", "TOP RATED", "YOU MAY LIKE")));
        // The mixed-case title is a poster under a row; the upper-case one is its banner copy. So
        // the poster must come after the row title.
        assertTrue(texts.indexOf("Midnight Premiere") > texts.indexOf("NEW RELEASES"));

        final PullToRefreshBase<?> refresh = findRefresh(activity.findViewById(R.id.listview_vod_featured));
        pullDown(refresh);
        // Running the pending tasks lets the release of the gesture start the refresh before its
        // state is read.
        Launcher.idle(0);
        assertEquals(ILoadingLayout.State.REFRESHING, refresh.getHeaderLoadingLayout().getState());
        // RESET means the reload has finished; the rows must still be there afterwards.
        assertTrue(Launcher.waitFor(() -> refresh.getHeaderLoadingLayout().getState() == ILoadingLayout.State.RESET, 10000));
        assertTrue(Launcher.shownTexts(root).contains("NEW RELEASES"));

        Launcher.idle(1000);
        GridView grid = (GridView) activity.findViewById(R.id.listview_vod_featured)
                .findViewById(R.id.mediumposter_list_gridview);
        // The first child of the first row's poster grid is the first VOD. The intent carries both
        // its id and its row's category id.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(VODDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("v_storm", intent.getStringExtra("VODDetailActivity"));
        assertEquals("vc_new", intent.getStringExtra("VODCategoryId"));
    }

    /**
     * Walks up the parents until a PullToRefreshBase is reached. The given view must sit inside
     * one.
     */
    private static PullToRefreshBase<?> findRefresh(View view) {
        while (!(view instanceof PullToRefreshBase)) {
            view = (View) view.getParent();
        }
        return (PullToRefreshBase<?>) view;
    }
}
