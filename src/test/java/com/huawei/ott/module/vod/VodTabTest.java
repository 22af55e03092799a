package com.huawei.ott.module.vod;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.GridView;

import com.glo.videozone.R;
import com.huawei.ott.Launcher;
import com.huawei.ott.module.base.MainScreens;
import com.huawei.ott.composite.titlebar.TitleBar;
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
        Launcher.idle(600);
        GridView tabs = (GridView) main.findViewById(R.id.gridview_main_bottom);
        tabs.performItemClick(tabs.getChildAt(2), 2, 2);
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
        Launcher.click(titleBar.getCenterText());
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView categories = (ListView) popup.getContentView().findViewById(R.id.listview_tv_category);
        assertEquals("vc_series", ((Category) categories.getItemAtPosition(1)).getId());
        categories.performItemClick(categories.getAdapter().getView(1, null, categories), 1, 1);
        assertTrue(Launcher.waitFor(() -> Launcher.shownTexts(root).containsAll(Arrays.asList("SERIES", "Harbour Town",
                "MOST POPULAR")) && !Launcher.shownTexts(root).contains("STORM CHASER"), 10000));

        RecyclerView genres = (RecyclerView) main.findViewById(R.id.genere_recyclerview_horizontal);
        Launcher.click(genres.getChildAt(0).findViewById(R.id.genere_recyclerview_poster));
        Intent list = Launcher.nextStarted(main);
        assertEquals(VODListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals("Action", list.getStringExtra("VOD_GENERE"));
        assertEquals("vc_series", JsonParse.toObject(NewCategory.class, list.getStringExtra("VODListActivity")).getId());
    }
}
