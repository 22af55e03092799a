/*
 * Checks the in-app upgrade prompt against a stub server that is started before each test and
 * stopped after it. Each test first sets the version the stub offers. The shared helper then logs
 * in as a guest, picks the upgrade service out of the services the main screen started, and runs
 * it in Robolectric. It waits up to ten seconds for either a showing dialog or the service
 * stopping itself. An equal version must leave no dialog, a newer one a cancelable prompt whose
 * positive button downloads the package and opens the installer, and a forced one a prompt that
 * cannot be cancelled.
 */
package com.huawei.ott.module.service;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;

import com.glo.videozone.R;
import com.huawei.ott.Launcher;
import com.huawei.ott.module.base.MainScreens;
import com.huawei.ott.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UpgradeTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Launcher.startServer();
    }

    @After
    public void tearDown() throws Exception {
        Launcher.stopServer(server);
    }

    /**
     * Starts the main screen of a guest login, and runs the upgrade check it starts as the system
     * does: a service that stops itself is destroyed.
     *
     * @return the dialog the check shows, or null
     */
    private static Dialog startMainAndCheckUpgrade() throws Exception {
        Intent main = MainScreens.loginAsGuest();
        MainScreens.provideServices();
        // The activity class is read from the login intent's component, so whichever main screen
        // the guest login chose is launched; setup and visible take it through create, start and
        // resume and attach it to a window.
        Robolectric.buildActivity(Class.forName(main.getComponent().getClassName()).asSubclass(Activity.class), main)
                .setup().visible();
        // Queued start-up work has to run before the started services are read below.
        Launcher.idle(0);
        Application app = RuntimeEnvironment.getApplication();
        // getNextStartedService pops started services in order, and the loop skips the others. If
        // the upgrade service was never started, the queue runs out, upgrade becomes null and the
        // test fails with an exception.
        Intent upgrade = shadowOf(app).getNextStartedService();
        while (!UpgradeService.class.getName().equals(upgrade.getComponent().getClassName())) {
            upgrade = shadowOf(app).getNextStartedService();
        }
        // Robolectric does not run a service on its own, so it is built from the started intent
        // and given onStartCommand with flags 0 and start id 1, as the system would.
        ServiceController<UpgradeService> service = Robolectric.buildService(UpgradeService.class, upgrade).create()
                .startCommand(0, 1);
        // The parent folder of upgradeApkPath is created so a download has somewhere to be
        // written.
        new File(UpgradeService.upgradeApkPath).getParentFile().mkdirs();
        // The check ends in one of two ways: a showing dialog when there is something to offer, or
        // the service calling stopSelf. The wait gives up after 10000 ms.
        Launcher.waitFor(() -> (ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing())
                || shadowOf(service.get()).isStoppedBySelf(), 10000);
        // Robolectric records stopSelf but does not destroy the service, so the test destroys it
        // to match the system.
        if (shadowOf(service.get()).isStoppedBySelf()) {
            service.destroy();
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Only a showing dialog counts, because getLatestDialog can also return one that has
        // already been dismissed.
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    private static String text(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    @Test
    public void anEqualVersionShowsNothing() throws Exception {
        assertNull(startMainAndCheckUpgrade());
    }

    @Test
    public void aNewerVersionShowsTheDialogThatDownloadsItsFile() throws Exception {
        // The stub offers version 2 without forcing it, which the test name treats as newer than
        // the installed app.
        server.getOutsideServers().setUpgrade(2, false);
        Dialog dialog = startMainAndCheckUpgrade();
        assertTrue(Launcher.shownTexts(dialog.getWindow().getDecorView()).contains(text(R.string.new_version)));
        assertTrue(shadowOf(dialog).isCancelable());

        // the download goes to the SD card
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        Launcher.click(dialog.findViewById(R.id.positiveButton));
        Application app = RuntimeEnvironment.getApplication();
        // Clicking the positive button downloads the file and then starts an activity, so the wait
        // ends at the first started activity or after ten seconds.
        assertTrue(Launcher.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null, 10000));
        Intent install = shadowOf(app).getNextStartedActivity();
        // This is the MIME type of an Android package, which makes the intent open the package
        // installer.
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The installed file must hold exactly the bytes the stub serves, which proves it is the
        // downloaded file and not a leftover.
        assertEquals("package of the next version",
                new String(Files.readAllBytes(new File(install.getData().getPath()).toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void aForcedUpgradeCannotBeCancelled() throws Exception {
        // The same version is offered, but with the forced flag set.
        server.getOutsideServers().setUpgrade(2, true);
        Dialog dialog = startMainAndCheckUpgrade();
        assertTrue(Launcher.shownTexts(dialog.getWindow().getDecorView()).contains(text(R.string.upgrade_force_hint)));
        // A forced upgrade dialog must not be dismissable with back or an outside touch.
        assertFalse(shadowOf(dialog).isCancelable());
    }
}
