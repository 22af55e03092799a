/*
 * Tests the white-label resource package. The stub server advertises a newer resource version, the
 * customized service started by the guest login fetches, checks and unzips the package, and a
 * relaunched app shows its strings and colours in the settings list. The package settings and the
 * Strings and Colors look-ups live in statics that outlive Robolectric's per-test application. For
 * that reason newProcess clears their instances by reflection, and tearDown also resets the
 * resource package name so the next test starts with the APK's own resources. runCustomizedService
 * must run after a login that started the service.
 */
package com.huawei.ott.module.service;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.widget.ListView;
import android.widget.TextView;

import com.glo.videozone.R;
import com.huawei.ott.Launcher;
import com.huawei.ott.gadget.extview.utils.Colors;
import com.huawei.ott.gadget.extview.utils.Strings;
import com.huawei.ott.module.base.MainScreens;
import com.huawei.ott.module.setting.activity.SettingsActivity;
import com.huawei.ott.sdk.resourcecustomized.utils.ResourceUtils;
import com.huawei.ott.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WhiteLabelTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Launcher.startServer();
    }

    @After
    public void tearDown() throws Exception {
        Launcher.stopServer(server);
        // the next test's process starts with the APK's resources
        ResourceUtils.setNeedUseResourcePkg("");
        newProcess();
    }

    /** A new process: the white-label look-ups start empty. */
    private static void newProcess() throws Exception {
        // Clearing each class's static instance field drops what it held from earlier loads. A
        // class without that field makes getDeclaredField throw, and the test fails.
        for (Class<?> type : new Class<?>[] {Strings.class, Colors.class}) {
            java.lang.reflect.Field instance = type.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
    }

    /** Runs the resource check the login started, until the service stops itself. */
    private static void runCustomizedService() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Services come off the queue in start order, and the loop skips them until it reaches the
        // customized service. If that service was never started, started becomes null and the loop
        // throws.
        Intent started = shadowOf(app).getNextStartedService();
        while (!CustomizedService.class.getName().equals(started.getComponent().getClassName())) {
            started = shadowOf(app).getNextStartedService();
        }
        // Only create is called, with no startCommand, and the test then waits for the service to
        // stop itself.
        ServiceController<CustomizedService> service = Robolectric.buildService(CustomizedService.class, started)
                .create();
        // Twenty seconds covers the download, the check and the unzip. If the service never calls
        // stopSelf, waitFor returns false and the assertion fails.
        assertTrue(Launcher.waitFor(() -> shadowOf(service.get()).isStoppedBySelf(), 20000));
        // Destroying the service after it stops itself matches the system's lifecycle.
        service.destroy();
    }

    @Test
    public void aNewerPackageIsDownloadedCheckedUnzippedAndItsStringsAndColoursShown() throws Exception {
        // The stub advertises version "1.1", which must end up as the stored package version.
        server.getOutsideServers().setResourceVersion("1.1");
        MainScreens.loginAsGuest();
        // the paths the app's first start made (the statics outlive Robolectric's app)
        new File(com.huawei.ott.sdk.ottutil.android.PathManager.getResourceCustomizedPath()).mkdirs();
        // This must come after the login above, because the helper reads the services that login
        // started.
        runCustomizedService();
        // The version is compared as a float within 0.001, because 1.1f is not exact.
        assertEquals(1.1f, ResourceUtils.getResourcePkgVersion(), 0.001f);
        // An English strings file under the resource path shows that the package was unzipped into
        // place.
        assertTrue(new File(ResourceUtils.getResourcePath(), "string/strings_en.json").isFile());

        // the next start loads the package
        newProcess();
        // This flag makes the next launch read the unpacked package instead of the APK's
        // resources.
        ResourceUtils.setNeedLoadResource();
        Launcher.launch(Launcher.launcherIntent());
        Activity settings = Launcher.start(new Intent(RuntimeEnvironment.getApplication(), SettingsActivity.class));
        ListView list = settings.findViewById(R.id.items_listView);
        // For a guest, row 3 is the feedback row, and its name now comes from the package.
        assertEquals("Tell us what you think",
                ((TextView) list.getAdapter().getView(3, null, list).findViewById(R.id.item_name)).getText().toString());
        // The list divider takes the package's opaque colour, with alpha FF.
        assertEquals(0xFF3366CC, ((ColorDrawable) list.getDivider()).getColor());
        // Row 2 still reads the APK's about text, so a string the package leaves out falls back to
        // the app's own resource.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.about),
                ((TextView) list.getAdapter().getView(2, null, list).findViewById(R.id.item_name)).getText().toString());
    }
}
