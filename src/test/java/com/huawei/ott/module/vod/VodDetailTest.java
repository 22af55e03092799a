/*
 * Robolectric tests for the VOD detail screens on phone and pad, each run against a fresh stub
 * server. aliceMain logs a user in through the login and profile screens. openDetail starts a
 * detail activity with a VOD id and blocks until the given texts appear, and showsOnScreen scrolls
 * a view into sight before checking that it shows. The tests cover the plot, cast and related
 * VODs, a series' episodes, rating by a user and by a guest, and favourites checked against the
 * server's own list. They also cover sharing to Facebook and Twitter.
 */
package com.huawei.ott.module.vod;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.glo.videozone.R;
import com.huawei.ott.Launcher;
import com.huawei.ott.module.base.MainScreens;
import com.huawei.ott.module.login.LoginFlowTest;
import com.huawei.ott.module.login.activity.LoginActivity;
import com.huawei.ott.module.vod.activity.PadVODDetailActivity;
import com.huawei.ott.module.vod.activity.VODDetailActivity;
import com.huawei.ott.stubserver.StubServer;
import com.huawei.ott.vpe.http.VPEService;
import com.huawei.ott.vpe.request.QueryFavoriteRequest;
import com.huawei.ott.vpe.vpenode.Favorite;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VodDetailTest {

    /**
     * Reassigned partway through the rating test, so tearDown always stops the server that is
     * running last.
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

    /** Logs in as alice with her admin profile and starts the main screen. */
    public static Activity aliceMain() throws Exception {
        // logIn leaves the login screen, whose next started intent is the profile select screen;
        // that screen is started so the profile password can be entered.
        Activity select = Launcher.start(Launcher.nextStarted(LoginFlowTest.logIn("alice", "alice123", false)));
        ((EditText) select.findViewById(R.id.login_pwd_edt)).setText("1234");
        // The tap starts the main screen's intent, which MainScreens.startMain launches; get()
        // hands back its activity.
        Launcher.click(select.findViewById(R.id.login_login_btn));
        return MainScreens.startMain(Launcher.nextStarted(select)).get();
    }

    /** Opens the detail of a VOD, as a list does, and waits until its texts show. */
    public static Activity openDetail(Activity from, Class<?> screen, String vodId, final String... texts) throws Exception {
        // The id goes bare, not as JSON, under the "VODDetailActivity" extra, even when the pad
        // screen is started.
        final Activity detail = Launcher.start(new Intent(from, screen).putExtra("VODDetailActivity", vodId));
        // Polls the whole window's shown texts for up to 10 s; all given texts must be present in
        // any order, so an empty texts list passes at once.
        assertTrue(Launcher.waitFor(() -> Launcher.shownTexts(detail.getWindow().getDecorView())
                .containsAll(Arrays.asList(texts)), 10000));
        return detail;
    }

    /** Whether some of the view shows on the screen, once the page holding it is scrolled to it. */
    static boolean showsOnScreen(View view) {
        // Asks the view's parents to bring its full bounds into sight immediately (the true flag)
        // rather than animated.
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        // Lets queued work run, so the scroll takes effect before the view is measured.
        Launcher.idle(0);
        // True when any part of the view falls inside the visible window.
        return view.getGlobalVisibleRect(new Rect());
    }

    @Test
    public void theDetailShowsPlotCastScoreAndRelatedVodsAndARelatedVodOpensItsDetail() throws Exception {
        final Activity detail = openDetail(aliceMain(), VODDetailActivity.class, "v_storm",
                "A pilot flies into the storm of the century.", "M. Stone", "J. Reed", "2015", "Action", "English",
                "8.2", "Border Line");
        // on a phone the pages under the player show the plot, cast and score, and the tab the related VODs
        final View pages = detail.findViewById(R.id.vod_detail_view_pager);
        // Each of the three values must come into sight within the pager.
        for (int id : new int[] {R.id.vod_synopsis_value, R.id.vod_actor_value, R.id.vod_score_value}) {
            assertTrue(showsOnScreen(pages.findViewById(id)));
        }
        Launcher.click(detail.findViewById(R.id.vod_detail_menu_recommendations_title));
        final AdapterView<?> related = (AdapterView<?>) pages.findViewById(R.id.vod_recom_gridview);
        // the pager scrolls to the tab's page as the screen is drawn
        assertTrue(Launcher.waitFor(() -> {
            // Steps the pager's scroller by hand, so each poll moves it nearer the tab's page
            // until the first related item shows.
            pages.computeScroll();
            return showsOnScreen(related.getChildAt(0));
        }, 5000));
        // After the first related VOD is tapped, its texts are looked for in the same activity's
        // window.
        related.performItemClick(related.getChildAt(0), 0, 0);
        assertTrue(Launcher.waitFor(() -> Launcher.shownTexts(detail.getWindow().getDecorView())
                .containsAll(Arrays.asList("A customs officer uncovers a smuggling ring.", "R. Cole", "6.9")), 10000));
    }

    @Test
    @Config(qualifiers = "sw600dp")
    public void aSeriesShowsItsEpisodesAndTheBookmarkedOneOnAPad() throws Exception {
        // alice's bookmark of the series is in its second episode
        Activity detail = openDetail(aliceMain(), PadVODDetailActivity.class, "s_harbour",
                "Life and secrets of a small harbour town.", "E. Bright", "8.0", "Harbour Town 02", "The Secret Garden");
        // The episode numbers 1 to 3 must show within the episode view itself, not just anywhere
        // on the screen.
        assertTrue(Launcher.shownTexts(detail.findViewById(R.id.episode_view)).containsAll(Arrays.asList("1", "2", "3")));
    }

    @Test
    public void aRatingShowsTheNewAverageAndAGuestIsSentToLogin() throws Exception {
        final Activity detail = openDetail(aliceMain(), VODDetailActivity.class, "v_storm", "8.2");
        // Tapping the score title opens the rating popup.
        Launcher.click(detail.findViewById(R.id.vod_score_title));
        // Robolectric's record of the last popup shown, here the rating popup.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // one half star: the score 1, with the 9 earlier scores of 8.2 an average of 7.5
        Launcher.click(popup.getContentView().findViewById(R.id.vod_rate_send));
        assertTrue(Launcher.waitFor(() -> Launcher.shownTexts(detail.getWindow().getDecorView()).contains("7.5"), 10000));

        // Restarting gives the guest part a fresh server, on which the score is again 8.2, as
        // openDetail checks.
        Launcher.stopServer(server);
        server = Launcher.startServer();
        Activity guest = openDetail(MainScreens.guestLogin().get(), VODDetailActivity.class, "v_storm", "8.2");
        Launcher.click(guest.findViewById(R.id.vod_score_title));
        // A guest tapping the score is sent to LoginActivity instead of rating.
        assertEquals(LoginActivity.class.getName(), Launcher.nextStarted(guest).getComponent().getClassName());
    }

    @Test
    public void aFavouriteIsAddedAndTakenOffAndTheServersListFollows() throws Exception {
        Activity detail = openDetail(aliceMain(), VODDetailActivity.class, "v_storm", "8.2");
        final View fav = detail.findViewById(R.id.vod_detail_bottom_fav);
        Launcher.click(fav);
        // The content description turns to "favorite" once the add call is done; waitFor covers
        // the wait for the server.
        assertTrue(Launcher.waitFor(() -> "favorite".equals(fav.getContentDescription()), 10000));
        // The server itself is then asked, so the check does not rest on the screen alone.
        assertEquals(Arrays.asList("v_storm"), favourites());
        Launcher.click(fav);
        // A second tap takes the VOD off, and the server's list must end up empty.
        assertTrue(Launcher.waitFor(() -> "unfavorite".equals(fav.getContentDescription()), 10000));
        assertEquals(Arrays.asList(), favourites());
    }

    /** The ids of the profile's favourite VODs, as the server lists them. */
    private static List<String> favourites() {
        List<String> ids = new ArrayList<String>();
        // Calls VPEService directly with a default request and keeps only the ids, in the order
        // the server lists them.
        for (Favorite favorite : VPEService.getInstance().queryFavorite(new QueryFavoriteRequest()).getList()) {
            ids.add(favorite.getId());
        }
        return ids;
    }

    @Test
    public void aVodIsSharedToFacebookAndTwitterWithItsLink() throws Exception {
        // Sets the link the shares post; both targets must carry it.
        server.setConfig("ShareURL", "http://127.0.0.1:9/share");
        // the system grants the manifest's install-time permission; there are no Google Play services
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.INTERNET);
        // Binding to that service action fails, so the share flow runs without it.
        shadowOf(RuntimeEnvironment.getApplication()).declareActionUnbindable("com.google.android.gms.ads.identifier.service.START");
        Activity detail = openDetail(aliceMain(), VODDetailActivity.class, "v_storm", "8.2");
        Launcher.click(detail.findViewById(R.id.vod_detail_bottom_share));
        // The share popup just opened holds both targets.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        Launcher.click(popup.getContentView().findViewById(R.id.img_facebook));
        Intent facebook = Launcher.nextStarted(detail);
        // The Facebook share's feed fields sit in the params bundle inside the METHOD_ARGS extra
        // of the started intent.
        Bundle feed = facebook.getBundleExtra("com.facebook.platform.protocol.METHOD_ARGS").getBundle("params");
        assertEquals("http://127.0.0.1:9/share", feed.getString("link"));
        assertEquals("Storm Chaser", feed.getString("name"));
        // The popup is opened again for the second target, and the latest popup is fetched anew.
        Launcher.click(detail.findViewById(R.id.vod_detail_bottom_share));
        popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        Launcher.click(popup.getContentView().findViewById(R.id.img_twitter));
        Intent twitter = Launcher.nextStarted(detail);
        // The Twitter share is a URI whose query carries the link and a text holding the title as
        // a hashtag.
        assertEquals("http://127.0.0.1:9/share", twitter.getData().getQueryParameter("url"));
        assertTrue(twitter.getData().getQueryParameter("text").contains("#Storm Chaser"));
    }
}
