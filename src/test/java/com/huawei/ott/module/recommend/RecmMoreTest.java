/*
 * Checks the "more" page behind a home row: clicking the first row's title must start
 * PhoneRecmMoreActivity. That activity is then built by hand from the captured intent. Its list
 * shows the first page of 12 VODs, and one pull-up loads the last page, after which no further
 * pull is allowed.
 */
package com.huawei.ott.module.recommend;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.glo.videozone.R;
import com.huawei.ott.Launcher;
import com.huawei.ott.composite.movielist.MovieList;
import com.huawei.ott.module.base.MainScreens;
import com.huawei.ott.module.recommend.activity.PhoneRecmMoreActivity;
import com.huawei.ott.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RecmMoreTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // A fresh stub server per test keeps paid and paged data from leaking between tests.
        server = Launcher.startServer();
    }

    @After
    public void tearDown() throws Exception {
        Launcher.stopServer(server);
    }

    @Test
    public void aRowsTitleOpensItsCategoryInPagesOf12() throws Exception {
        final Activity home = MainScreens.guestLogin().get();
        assertTrue(Launcher.waitFor(() -> Launcher.shownTexts(home.getWindow().getDecorView()).contains("NEW RELEASES"), 10000));
        // An extra second of idle time lets the rows finish laying out before the title view is
        // clicked.
        Launcher.idle(1000);
        home.findViewById(R.id.listview_vod_featured).findViewById(R.id.featurevod_title_layout).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(PhoneRecmMoreActivity.class.getName(), intent.getComponent().getClassName());

        // Robolectric only records the started intent, so the activity is built, set up and shown
        // here from that intent.
        final Activity more = Robolectric.buildActivity(PhoneRecmMoreActivity.class, intent).setup().visible().get();
        final MovieList list = (MovieList) more.findViewById(R.id.vod_gridview);
        // The list is null or empty until the first page arrives.
        assertTrue(Launcher.waitFor(() -> list.getVODList() != null && !list.getVODList().isEmpty(), 10000));
        assertTrue(Launcher.shownTexts(more.getWindow().getDecorView()).contains("New Releases"));
        assertEquals(12, list.getVODList().size());
        // pulling up at the end loads the next page, the last one
        list.onPullUpToRefresh(list.getPullToRefreshGridView());
        // The category holds 13 VODs: 12 on the first page plus 1 on the second.
        assertTrue(Launcher.waitFor(() -> list.getVODList().size() == 13, 10000));
        // Once the last page is in, pulling up is switched off.
        assertFalse(list.getPullToRefreshGridView().canPullUp());
    }
}
