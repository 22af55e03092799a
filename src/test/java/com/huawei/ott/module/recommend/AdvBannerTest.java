/*
 * Checks the ad banner of the tablet home screen against a local AdvPlatform. An ad is registered,
 * a guest session is pointed at the platform, and the home screen is built. The test then checks
 * that showing the ad is reported with isClick 0, that clicking the banner page starts
 * AdvWebActivity with the ad's link, and that opening that page reports a click with the ad's
 * content key.
 */
package com.huawei.ott.module.recommend;

import android.content.Intent;
import android.view.View;

import com.glo.videozone.R;
import com.huawei.ott.Launcher;
import com.huawei.ott.advplatform.AdvPlatform;
import com.huawei.ott.gadget.banner.AdsBanner;
import com.huawei.ott.module.base.MainScreens;
import com.huawei.ott.module.base.PadMainActivity;
import com.huawei.ott.module.vod.activity.AdvWebActivity;
import com.huawei.ott.vpe.http.SessionService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The sw600dp qualifier selects the tablet resources, which is where the PadMainActivity layout
 * with the poster banner comes from.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "sw600dp")
public class AdvBannerTest {

    /**
     * The platform is created with each test instance and stopped after each test.
     */
    private final AdvPlatform platform = new AdvPlatform(600);

    @After
    public void stop() {
        platform.stop();
    }

    @Test
    public void theAdPageOfTheHomeBannerOpensItsLinkAndTheClickIsReported() throws Exception {
        platform.start();
        platform.putAdv("00200403", "adv-1", platform.getBaseURL() + "/adv-1.png", "http://127.0.0.1:9/offer", 5);
        // The domain has to be set on the session before the main screen is built, so that the
        // banner asks this platform for its ads.
        MainScreens.guestSession();
        SessionService.getInstance().getSession().getCustomConfig().setAdvPlatformDomain(platform.getBaseURL());
        MainScreens.provideServices();
        final PadMainActivity activity = Robolectric.buildActivity(PadMainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PadMainActivity.class)).setup().visible().get();
        final AdsBanner banner = (AdsBanner) activity.findViewById(R.id.adsbanner_poster);
        // the ad is shown as the banner's first page, and its display is reported (isClick 0)
        assertTrue(Launcher.waitFor(() -> platform.getReports().size() == 1 && banner.getVisibility() == View.VISIBLE, 10000));
        assertEquals(0, platform.getReports().get(0).path("isClick").asInt());

        // The click goes to the gallery's selected page, which is the ad's page at position 0.
        banner.getmGalleryView().performItemClick(banner.getmGalleryView().getSelectedView(), 0, 0);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(AdvWebActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("http://127.0.0.1:9/offer", intent.getStringExtra("href"));

        // The click is reported by building the web activity, not by the banner click itself,
        // which is why it is the second report.
        Robolectric.buildActivity(AdvWebActivity.class, intent).setup();
        assertTrue(Launcher.waitFor(() -> platform.getReports().size() == 2, 10000));
        assertEquals("adv-1", platform.getReports().get(1).path("advContentKey").asText());
        assertEquals(1, platform.getReports().get(1).path("isClick").asInt());
    }
}
