/*
 * Robolectric tests for the advertisement strip on the VOD list screen, run against a stub server
 * and a local ad platform. Both are started in setUp and stopped in tearDown around every test.
 * Each test puts ads on the platform, opens the "New Releases" list as a guest through openList,
 * and watches the first child of the ad view. Whether ads appear depends on the server's
 * AdvPlatformDomain config. When it points at the platform, the slot's ads take turns and a tap
 * starts an intent carrying the ad's content key; otherwise nothing shows.
 */
package com.huawei.ott.module.vod;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.glo.videozone.R;
import com.huawei.ott.Launcher;
import com.huawei.ott.advplatform.AdvPlatform;
import com.huawei.ott.module.base.MainScreens;
import com.huawei.ott.module.vod.activity.VODListActivity;
import com.huawei.ott.stubserver.StubServer;
import com.huawei.ott.vpe.customnode.NewCategory;
import com.huawei.ott.vpe.json.JsonParse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AdvertisementViewTest {

    /**
     * Replaced in every setUp and handed back to Launcher.stopServer in tearDown.
     */
    private StubServer server;

    /**
     * JUnit makes a new test instance per test, so each test gets its own platform, started and
     * stopped around it.
     */
    private final AdvPlatform platform = new AdvPlatform(600);

    @Before
    public void setUp() throws Exception {
        server = Launcher.startServer();
        platform.start();
    }

    @After
    public void tearDown() throws Exception {
        Launcher.stopServer(server);
        platform.stop();
    }

    private static Activity openList() throws Exception {
        // The guest login must come before the list is started.
        MainScreens.guestLogin();
        NewCategory category = new NewCategory();
        category.setId("vc_new");
        category.setName("New Releases");
        // The category goes as JSON under the "VODListActivity" extra; the started activity is
        // returned for lookups.
        return Launcher.start(new Intent(RuntimeEnvironment.getApplication(), VODListActivity.class)
                .putExtra("VODListActivity", JsonParse.toJsonString(category)));
    }

    /** The link the ad on show opens when tapped. */
    private static String tappedAd(Activity list, View image) throws Exception {
        Launcher.click(image);
        // Reads the extra from the next intent the list started, so each call must follow exactly
        // one tap.
        return Launcher.nextStarted(list).getStringExtra("advContentKey");
    }

    @Test
    public void withAdsOnTheListShowsTheSlotsAdsInTurn() throws Exception {
        // the phone list's slot; each ad shows for 5 s
        String image = platform.getBaseURL() + "/adv.png";
        platform.putAdv("00200104", "adv-1", image, "http://127.0.0.1:9/one", 5);
        platform.putAdv("00200104", "adv-2", image, "http://127.0.0.1:9/two", 5);
        // Without this the server keeps the seed's value and no ad is fetched, as the second test
        // checks.
        server.setConfig("AdvPlatformDomain", platform.getBaseURL());
        Activity list = openList();
        final View advImage = ((ViewGroup) list.findViewById(R.id.grid_adv_view)).getChildAt(0);
        // Allows up to 10 s for the image to load and show; the ad put first is the one shown
        // first.
        assertTrue(Launcher.waitFor(() -> advImage.isShown(), 10000));
        assertEquals("adv-1", tappedAd(list, advImage));
        // Lets one show time pass, so the slot moves on to the second ad.
        Launcher.idle(5000);
        assertEquals("adv-2", tappedAd(list, advImage));
    }

    @Test
    public void withAdsOffTheAdIsHidden() throws Exception {
        // The ad exists on the platform, but the server is never told the platform's address.
        platform.putAdv("00200104", "adv-1", platform.getBaseURL() + "/adv.png", "http://127.0.0.1:9/one", 5);
        Activity list = openList();
        final View advImage = ((ViewGroup) list.findViewById(R.id.grid_adv_view)).getChildAt(0);
        // the seed's AdvPlatformDomain is "-1": no ad comes, however long the list is up
        assertFalse(Launcher.waitFor(() -> advImage.isShown(), 3000));
    }
}
