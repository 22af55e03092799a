/*
 * Drives the Live TV tab of the phone main screen. The tests log in, switch to the tab, wait for
 * the channel list, check its rows and the category popup, and check the intent that a row opens.
 * aliceMain, openLiveTv, channels and drawn are reused by the other TV tests and are meant to be
 * called in that order: a main activity first, then the tab, then the poll for the list. Channel
 * rows come from the stub server asynchronously, so every read that follows an action waits up to
 * 10 s for the rows rather than reading them at once.
 */
package com.huawei.ott.module.tv;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.glo.videozone.R;
import com.huawei.ott.Launcher;
import com.huawei.ott.composite.titlebar.TitleBar;
import com.huawei.ott.gadget.pulltorefreshex.PullToRefreshListView;
import com.huawei.ott.module.base.BaseMainActivity;
import com.huawei.ott.module.base.MainScreens;
import com.huawei.ott.module.login.LoginFlowTest;
import com.huawei.ott.module.tv.activity.TVProgramActivity;
import com.huawei.ott.module.tv.boxing.ProgramBoxing;
import com.huawei.ott.stubserver.StubServer;
import com.huawei.ott.vpe.vpenode.Program;
import com.huawei.ott.vpe.vpenode.Schedule;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LiveTvListTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Launcher.startServer();
    }

    @After
    public void tearDown() throws Exception {
        Launcher.stopServer(server);
    }

    /** Logs in as alice with her admin profile's PIN and returns the main screen. */
    static BaseMainActivity aliceMain() throws Exception {
        // The screen that follows login is the profile picker. Its first profile is the one that
        // the PIN typed below unlocks; WatchLiveTest moves to the next profile before typing.
        Activity select = Launcher.start(Launcher.nextStarted(LoginFlowTest.logIn("alice", "alice123", false)));
        ((EditText) select.findViewById(R.id.login_pwd_edt)).setText("1234");
        Launcher.click(select.findViewById(R.id.login_login_btn));
        // The picker starts the main screen, and get() yields that started activity as
        // BaseMainActivity.
        return (BaseMainActivity) MainScreens.startMain(Launcher.nextStarted(select)).get();
    }

    /** Opens the Live TV tab of the main screen. */
    static void openLiveTv(BaseMainActivity activity) throws Exception {
        // bottomGridView is private, so reflection reaches it. If the field is renamed in
        // BaseMainActivity, this throws NoSuchFieldException.
        java.lang.reflect.Field field = BaseMainActivity.class.getDeclaredField("bottomGridView");
        field.setAccessible(true);
        android.widget.GridView tabs = (android.widget.GridView) field.get(activity);
        // Position and id 1 select the second tab, which is the Live TV one.
        tabs.performItemClick(tabs.getChildAt(1), 1, 1);
        // Lets the tab's views come up before callers look them up by id.
        Launcher.idle(200);
    }

    /** The channel list of the Live TV tab, scrolled to its top once the rows have come. */
    static ListView channels(final Activity activity, final String firstRow) throws Exception {
        // The pull-to-refresh wrapper holds the real ListView, whose adapter serves the schedules.
        final ListView list = (ListView) ((PullToRefreshListView) activity.findViewById(R.id.listview_schedule))
                .getRefreshableView();
        // Waits until there is more than one row and row 0 names firstRow. Row 0 is built from the
        // adapter with getView, so layout does not matter. Matching the name means that, after a
        // category is picked, rows shown before the switch cannot satisfy the wait.
        assertTrue(Launcher.waitFor(() -> list.getCount() > 1
                && list.getAdapter().getView(0, null, list).findViewById(R.id.textview_schedule_name) != null
                && firstRow.equals(((android.widget.TextView) list.getAdapter().getView(0, null, list)
                        .findViewById(R.id.textview_schedule_name)).getText().toString()), 10000));
        // Scrolls back to the top and idles, so that callers' getChildAt(0) is the first
        // schedule's row.
        list.setSelection(0);
        Launcher.idle(100);
        return list;
    }

    /** A mark that shows and draws: laid out with a size, its art too. */
    static boolean drawn(View mark) {
        // Callers pass only ImageView marks; any other view fails this cast.
        android.graphics.drawable.Drawable art = ((android.widget.ImageView) mark).getDrawable();
        // isShown alone passes for a view with zero size or no image. The size checks prove the
        // view was laid out, and the drawable's intrinsic size proves its art resolved.
        return mark.isShown() && mark.getWidth() > 0 && mark.getHeight() > 0
                && art != null && art.getIntrinsicWidth() > 0 && art.getIntrinsicHeight() > 0;
    }

    @Test
    public void theChannelListShowsChannelsWithTheirProgrammesAndAChannelOpensItsDetail() throws Exception {
        // A guest has no profile, so no favourites; the favourite mark checked below stays hidden.
        BaseMainActivity activity = (BaseMainActivity) MainScreens.guestLogin().get();
        openLiveTv(activity);
        ListView list = channels(activity, "001 News 24");
        List<String> texts = Launcher.shownTexts(list);
        assertTrue(texts.containsAll(Arrays.asList("001 News 24", "002 Sport One")));
        // each row: the channel, its current programme, the next one and its time
        View row = list.getChildAt(0);
        String current = ((android.widget.TextView) row.findViewById(R.id.textview_current_program_name)).getText().toString();
        // The actual text is passed as the failure message; the list holds the first channel's
        // programmes, any of which may be on air at run time.
        assertTrue(current, Arrays.asList("Morning News", "World Report", "Business Hour", "News Update").contains(current));
        // the next one and its time, unless the day's last programme is on
        List<Program> day = ((Schedule) list.getAdapter().getItem(0)).getProgramList();
        // Walks the day until the on-air programme. This relies on one being on air; otherwise
        // day.get runs past the end and throws.
        int onAir = 0;
        while (!new ProgramBoxing(day.get(onAir)).isOnAir()) {
            onAir++;
        }
        // The next-time field matches "HH:MM - HH:MM" only when a programme follows. For example,
        // with 4 programmes and index 3 on air, 4 < 4 is false, so the field must not match.
        assertEquals(onAir + 1 < day.size(), ((android.widget.TextView) row.findViewById(R.id.textview_next_program_time))
                .getText().toString().matches("\\d\\d:\\d\\d - \\d\\d:\\d\\d"));
        assertTrue(drawn(row.findViewById(R.id.imageview_hd)));
        assertFalse(row.findViewById(R.id.imageview_favorited).isShown());

        list.performItemClick(row, 0, 0);
        // Takes the intent that the row click recorded on the main activity.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(TVProgramActivity.class.getName(), intent.getComponent().getClassName());
        // The Schedule extra is JSON text; the quoted id confirms that the first channel's
        // schedule was handed over.
        assertTrue(intent.getStringExtra("Schedule").contains("\"ch_news\""));
    }

    @Test
    public void theCategoryPopupFiltersTheChannels() throws Exception {
        // Logged in as alice, because favourites and purchases belong to a profile.
        BaseMainActivity activity = aliceMain();
        openLiveTv(activity);
        ListView list = channels(activity, "001 News 24");
        // alice's favourite channel carries the mark
        assertTrue(drawn(list.getChildAt(0).findViewById(R.id.imageview_favorited)));

        TitleBar titleBar = (TitleBar) activity.findViewById(R.id.layout_livetv_titlebar);
        ListView categories = openCategories(titleBar);
        assertEquals(Arrays.asList("All channels", "Favorites", "Purchased", "News", "Sport", "Family"),
                Launcher.shownTexts(categories));

        // Position 1 is Favorites in the order asserted above.
        categories.performItemClick(categories.getChildAt(1), 1, 1);
        list = channels(activity, "001 News 24");
        // Footer views are counted by the list's adapter, so they are subtracted; one schedule
        // remains.
        assertEquals(1, list.getAdapter().getCount() - list.getFooterViewsCount());
        assertEquals("Favorites", titleBar.getCenterText().getText().toString());

        categories = openCategories(titleBar);
        // Position 4 is Sport, whose only channel becomes row 0.
        categories.performItemClick(categories.getChildAt(4), 4, 4);
        list = channels(activity, "002 Sport One");
        assertEquals(1, list.getAdapter().getCount() - list.getFooterViewsCount());

        // the channels that need no product, or whose product alice bought
        categories = openCategories(titleBar);
        // Position 2 is Purchased; its first row is still News 24.
        categories.performItemClick(categories.getChildAt(2), 2, 2);
        list = channels(activity, "001 News 24");
        assertFalse(Launcher.shownTexts(list).contains("002 Sport One"));
    }

    private static ListView openCategories(TitleBar titleBar) throws Exception {
        // Tapping the title's centre text opens the category popup.
        Launcher.click(titleBar.getCenterText());
        assertTrue(Launcher.waitFor(() -> {
            // Looked up through the application shadow, because the title bar creates the popup,
            // not the test. The value is null until a popup has been shown.
            PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return popup != null && popup.isShowing();
        }, 10000));
        // The category list lives in the popup's content view, not in the activity.
        return (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.listview_tv_category);
    }
}
