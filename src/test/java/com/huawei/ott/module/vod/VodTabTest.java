/*
 * Robolectric tests for the VOD tab of the main screen on phone and pad, and for the sub-category
 * screen, each against a fresh stub server. vodTab logs in as a guest and taps the third bottom
 * tab. The tests then poll the window's shown texts, use the category popup, and check the intents
 * that taps start, decoding the category JSON each one carries. tapItem finds an adapter item by
 * its text and clicks it through its AdapterView. The last test fakes a pull-down to refresh and
 * follows the header's state from refreshing back to reset.
 */
package com.huawei.ott.module.vod;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.GridView;

import com.glo.videozone.R;
import com.huawei.ott.Launcher;
import com.huawei.ott.module.base.MainScreens;
import com.huawei.ott.composite.titlebar.TitleBar;
import com.huawei.ott.gadget.pulltorefreshex.ILoadingLayout;
import com.huawei.ott.gadget.pulltorefreshex.PullToRefreshBase;
import com.huawei.ott.module.vod.activity.VODCategoryListActivity;
import com.huawei.ott.module.vod.activity.VODDetailActivity;
import com.huawei.ott.module.vod.activity.VODListActivity;
import com.huawei.ott.stubserver.StubServer;
import com.huawei.ott.vpe.customnode.NewCategory;
import com.huawei.ott.vpe.json.JsonParse;
import com.huawei.ott.vpe.vpenode.Category;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VodTabTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Launcher.startServer();
    }

    @After
    public void tearDown() throws Exception {
        Launcher.stopServer(server);
    }

    /** Opens the VOD tab of the main screen. */
    static Activity vodTab() throws Exception {
        Activity main = MainScreens.guestLogin().get();
        // Lets 600 ms pass before the bottom tab grid is used.
        Launcher.idle(600);
        GridView tabs = (GridView) main.findViewById(R.id.gridview_main_bottom);
        // Position 2 is the third tab; performItemClick runs the grid's item listener as a tap
        // would.
        tabs.performItemClick(tabs.getChildAt(2), 2, 2);
        // Lets the tab switch settle before the screen is handed back.
        Launcher.idle(200);
        return main;
    }

    @Test
    public void phoneTabPicksACategoryShowsItsRowsAndAGenreOpensTheList() throws Exception {
        final Activity main = vodTab();
        final View root = main.getWindow().getDecorView();
        // the first top category: banner, operation rows, popular and newest rows, genre strip
        assertTrue(Launcher.waitFor(() -> Launcher.shownTexts(root).containsAll(Arrays.asList("MOVIES", "STORM CHASER",
                "DRAMA", "MOST POPULAR", "NEWEST", "Action")), 10000));

        TitleBar titleBar = (TitleBar) main.findViewById(R.id.vod_main).findViewById(R.id.titlebar);
        // Tapping the title's centre text opens the category popup.
        Launcher.click(titleBar.getCenterText());
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView categories = (ListView) popup.getContentView().findViewById(R.id.listview_tv_category);
        // Position 1 must be the series category before it is picked.
        assertEquals("vc_series", ((Category) categories.getItemAtPosition(1)).getId());
        // The adapter builds a row view for position 1 to pass as the clicked view.
        categories.performItemClick(categories.getAdapter().getView(1, null, categories), 1, 1);
        // The switch is done when the series rows show and the movies banner text is gone.
        assertTrue(Launcher.waitFor(() -> Launcher.shownTexts(root).containsAll(Arrays.asList("SERIES", "Harbour Town",
                "MOST POPULAR")) && !Launcher.shownTexts(root).contains("STORM CHASER"), 10000));

        RecyclerView genres = (RecyclerView) main.findViewById(R.id.genere_recyclerview_horizontal);
        // Taps the poster of the first genre in the strip.
        Launcher.click(genres.getChildAt(0).findViewById(R.id.genere_recyclerview_poster));
        Intent list = Launcher.nextStarted(main);
        assertEquals(VODListActivity.class.getName(), list.getComponent().getClassName());
        // The genre goes as a plain extra and the current category as JSON, decoded here.
        assertEquals("Action", list.getStringExtra("VOD_GENERE"));
        assertEquals("vc_series", JsonParse.toObject(NewCategory.class, list.getStringExtra("VODListActivity")).getId());
    }

    @Test
    @Config(qualifiers = "sw600dp")
    public void padTabShowsCategoryRowsAndASubCategoryOpensItsScreen() throws Exception {
        final Activity main = vodTab();
        final View root = main.getWindow().getDecorView();
        // each category's row: a grid of its sub-categories, or of its VODs
        assertTrue(Launcher.waitFor(() -> Launcher.shownTexts(root).containsAll(Arrays.asList("Movies", "Action", "Drama",
                "Series", "Harbour Town", "Kids", "Animation")), 10000));
        // The tap goes through tapItem, so it must reach an AdapterView row showing "Action".
        tapItem(root, "Action");
        Intent list = Launcher.nextStarted(main);
        assertEquals(VODListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals("vc_action", JsonParse.toObject(NewCategory.class, list.getStringExtra("VODListActivity")).getId());
        // a sub-category with sub-categories of its own
        tapItem(root, "Animation");
        Intent categories = Launcher.nextStarted(main);
        // A sub-category that has sub-categories of its own opens the category list screen rather
        // than the VOD list.
        assertEquals(VODCategoryListActivity.class.getName(), categories.getComponent().getClassName());
        assertEquals("vc_animation", JsonParse.toObject(NewCategory.class,
                categories.getStringExtra("VODCategoryListActivity")).getId());
    }

    @Test
    public void subCategoriesShowWithTheirVodsAndRefresh() throws Exception {
        MainScreens.guestLogin();
        NewCategory animation = new NewCategory();
        animation.setId("vc_animation");
        animation.setName("Animation");
        // The category goes as JSON under the "VODCategoryListActivity" extra.
        final Activity screen = Launcher.start(new Intent(RuntimeEnvironment.getApplication(),
                VODCategoryListActivity.class).putExtra("VODCategoryListActivity", JsonParse.toJsonString(animation)));
        final View root = screen.getWindow().getDecorView();
        assertTrue(Launcher.waitFor(() -> Launcher.shownTexts(root).containsAll(Arrays.asList("Animation", "Classics",
                "Paper Boats")), 10000));
        final PullToRefreshBase<?> refresh = (PullToRefreshBase<?>) screen.findViewById(R.id.vod_main_scrollview);
        // Fakes a pull down: DOWN at y 100, moves every 20 px from 120 to 700, then UP at 700 800
        // ms after DOWN.
        long time = SystemClock.uptimeMillis();
        refresh.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 100, 100, 0));
        for (int y = 120; y <= 700; y += 20) {
            refresh.dispatchTouchEvent(MotionEvent.obtain(time, time + y, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        refresh.dispatchTouchEvent(MotionEvent.obtain(time, time + 800, MotionEvent.ACTION_UP, 100, 700, 0));
        // Lets queued work run once, so the header state can be read straight after the release.
        Launcher.idle(0);
        assertEquals(ILoadingLayout.State.REFRESHING, refresh.getHeaderLoadingLayout().getState());
        // The refresh is over when the header is back at RESET and the VOD shows again.
        assertTrue(Launcher.waitFor(() -> refresh.getHeaderLoadingLayout().getState() == ILoadingLayout.State.RESET
                && Launcher.shownTexts(root).contains("Paper Boats"), 10000));
        tapItem(root, "Paper Boats");
        Intent detail = Launcher.nextStarted(screen);
        assertEquals(VODDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail gets the VOD id bare, not as JSON.
        assertEquals("v_boats", detail.getStringExtra("VODDetailActivity"));
    }

    /** Taps the item of a grid or list that shows the text. */
    static void tapItem(View root, String text) {
        ArrayList<View> found = new ArrayList<View>();
        // Finds every view whose shown text matches, across the whole tree under root.
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View view : found) {
            View item = view;
            // Climbs from the matching view to the child directly under an AdapterView, or stops
            // at the top when no AdapterView holds it.
            while (item.getParent() instanceof View && !(item.getParent() instanceof AdapterView)) {
                item = (View) item.getParent();
            }
            // Skips hidden matches and those outside any AdapterView, then tries the next match.
            if (item.isShown() && item.getParent() instanceof AdapterView) {
                AdapterView<?> grid = (AdapterView<?>) item.getParent();
                // The item's adapter position is passed both as the position and as the id.
                int position = grid.getPositionForView(item);
                // Lets 600 ms pass before the click.
                Launcher.idle(600);
                grid.performItemClick(item, position, position);
                return;
            }
        }
        // Reached only when no shown match sits in any AdapterView.
        throw new AssertionError("no item shows " + text);
    }
}
