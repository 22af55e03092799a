/*
 * Robolectric test of the VOD list screen's paging, ordering, filtering and empty state, run
 * against a stub server, with helpers the other VOD tests can share. names reads the VOD names
 * from the adapter that the grid's header-footer adapter wraps, so checks see the loaded items
 * rather than only the drawn rows. pickFilter opens the filter popup and taps an entry by its
 * content description. pull fakes a drag as ACTION_DOWN, MOVE steps and UP. The test runs in a
 * fixed order: first page, next page, hot order, then three filters that narrow the list to
 * nothing.
 */
package com.huawei.ott.module.vod;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.PopupWindow;

import com.glo.videozone.R;
import com.huawei.ott.Launcher;
import com.huawei.ott.gadget.pulltorefreshex.GridHeaderFooterAdapter;
import com.huawei.ott.gadget.pulltorefreshex.PullToRefreshBase;
import com.huawei.ott.module.base.MainScreens;
import com.huawei.ott.module.vod.activity.VODListActivity;
import com.huawei.ott.module.vod.adapter.MemVodFilterAdapter;
import com.huawei.ott.stubserver.StubServer;
import com.huawei.ott.vpe.customnode.NewCategory;
import com.huawei.ott.vpe.json.JsonParse;
import com.huawei.ott.vpe.memnode.MEMVOD;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VodListTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Launcher.startServer();
    }

    @After
    public void tearDown() throws Exception {
        Launcher.stopServer(server);
    }

    /** The names of the VODs the list shows, in order. */
    static List<String> names(GridView grid) {
        List<String> names = new ArrayList<String>();
        // The casts expect a GridHeaderFooterAdapter around a MemVodFilterAdapter; any other
        // adapter throws ClassCastException.
        for (MEMVOD vod : ((MemVodFilterAdapter) ((GridHeaderFooterAdapter) grid.getAdapter()).getWrappedAdapter())
                .getItems()) {
            names.add(vod.getName());
        }
        return names;
    }

    /** Taps a filter of the filter popup, e.g. "genre_Action". */
    static void pickFilter(Activity list, String item) {
        Launcher.click(list.findViewById(R.id.filter_layout));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        List<View> found = new ArrayList<View>();
        // Matches content descriptions, not shown text; the cast through List<?> fits the list to
        // the ArrayList parameter.
        popup.getContentView().findViewsWithText((ArrayList<View>) (List<?>) found, item,
                View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        // Taps the first match; with no match, get(0) throws IndexOutOfBoundsException.
        Launcher.click(found.get(0));
    }

    @Test
    public void theListOrdersFiltersLoadsTheNextPageAndShowsTheEmptyView() throws Exception {
        MainScreens.guestLogin();
        NewCategory category = new NewCategory();
        category.setId("vc_new");
        category.setName("New Releases");
        final Activity list = Launcher.start(new Intent(RuntimeEnvironment.getApplication(), VODListActivity.class)
                .putExtra("VODListActivity", JsonParse.toJsonString(category)));
        final PullToRefreshBase<?> refresh = (PullToRefreshBase<?>) list.findViewById(R.id.vod_list_listview);
        // Names and paging are read from the grid inside the pull-to-refresh wrapper.
        final GridView grid = (GridView) refresh.getRefreshableView();
        // newest first, a page of 12 of the category's 13
        assertTrue(Launcher.waitFor(() -> names(grid).size() == 12, 10000));
        assertEquals("Midnight Premiere", names(grid).get(0));
        // Tries at most three upward drags, from near the bottom to near the top, stopping once
        // the 13th VOD arrives; each wait's result is not asserted, only the check that follows.
        for (int i = 0; i < 3 && names(grid).size() == 12; i++) {
            pull(refresh, refresh.getHeight() - 10, 10);
            Launcher.waitFor(() -> names(grid).size() == 13, 3000);
        }
        assertEquals("Border Line", names(grid).get(12));

        // Hot order reloads the first page of 12 with a different VOD at its head.
        Launcher.click(list.findViewById(R.id.order_hot_textview));
        assertTrue(Launcher.waitFor(() -> names(grid).size() == 12 && "Storm Chaser".equals(names(grid).get(0)), 10000));
        pickFilter(list, "genre_Action");
        // The Action genre leaves two VODs, in hot order.
        assertTrue(Launcher.waitFor(() -> names(grid).equals(Arrays.asList("Storm Chaser", "Border Line")), 10000));
        // before the years the filter lists
        pickFilter(list, "year_before");
        assertTrue(Launcher.waitFor(() -> names(grid).equals(Arrays.asList("Border Line")), 10000));
        pickFilter(list, "area_Europe");
        final View empty = list.findViewById(R.id.textview_nodata);
        // The Europe area leaves none, and the no-data view must then show.
        assertTrue(Launcher.waitFor(() -> names(grid).isEmpty() && empty.isShown(), 10000));
    }

    static void pull(View view, int fromY, int toY) {
        // Every event shares this down time; the event times grow with the distance dragged, and
        // UP comes 800 ms after DOWN.
        long time = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        // Moves go in 10-pixel steps toward toY, all at x 100.
        int step = toY > fromY ? 10 : -10;
        // The loop stops short of toY, since (toY - y) * step is positive only while y has not
        // reached it. For example, from 90 to 10 it sends moves at 80 down to 20, then UP at 10.
        // When fromY equals toY no move is sent.
        for (int y = fromY + step; (toY - y) * step > 0; y += step) {
            view.dispatchTouchEvent(MotionEvent.obtain(time, time + Math.abs(y - fromY), MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 800, MotionEvent.ACTION_UP, 100, toY, 0));
    }
}
