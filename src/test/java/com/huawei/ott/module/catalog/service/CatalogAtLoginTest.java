/*
 * Checks that a guest login loads the category tree, the genres and the channel-code settings from
 * the server. An AdvPlatform is started, and its base URL is set as the server's AdvPlatformDomain
 * before login, which turns ads on. The test then polls the application singleton until the loaded
 * data appears.
 */
package com.huawei.ott.module.catalog.service;

import com.huawei.ott.Launcher;
import com.huawei.ott.OTTApplication;
import com.huawei.ott.module.base.MainScreens;
import com.huawei.ott.advplatform.AdvPlatform;
import com.huawei.ott.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CatalogAtLoginTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Launcher.startServer();
    }

    @After
    public void tearDown() throws Exception {
        Launcher.stopServer(server);
    }

    @Test
    public void loginLoadsTheCategoryTreeAndFiltersAndTheChannelCodes() throws Exception {
        AdvPlatform ads = new AdvPlatform(60);
        ads.start();
        server.setConfig("AdvPlatformDomain", ads.getBaseURL());
        MainScreens.loginAsGuest();
        final OTTApplication app = OTTApplication.getInstance();
        // The lists are filled after loginAsGuest returns, so they are polled with a 10000 limit
        // rather than read at once.
        assertTrue(Launcher.waitFor(() -> app.getCategories() != null && app.getGenres() != null, 10000));
        // the top categories of the server's tree, and its genres
        assertEquals(6, app.getCategories().size());
        assertEquals("Movies", app.getCategories().get(0).getName());
        assertEquals("Action", app.getGenres().get(0).getName());

        // ads are on: the channel id -> code map is kept
        assertTrue(Launcher.waitFor(() -> !ChannelService.getInstance().channelMap.isEmpty(), 10000));
        assertEquals("EXT_NEWS", app.getSettings().get("ch_news"));
        // The settings hold exactly four entries, ch_news among them.
        assertEquals(4, app.getSettings().size());
        ads.stop();
    }
}
