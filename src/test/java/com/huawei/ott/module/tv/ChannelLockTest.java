/*
 * Checks the favourite and lock toggles on a channel's detail screen, against a stub server
 * started before each test and stopped after it. Both tests reach the detail through
 * LiveTvListTest.aliceMain and ChannelDetailTest.openFirstChannel. Each test clicks a toggle and
 * polls its selected state, because the change shows only after the server answers. pinDialog and
 * enterPin are shared with WatchLiveTest. Before the click that should open a PIN prompt, the
 * caller keeps the latest dialog, so pinDialog can tell a new prompt from an old one.
 */
package com.huawei.ott.module.tv;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.glo.videozone.R;
import com.huawei.ott.Launcher;
import com.huawei.ott.gadget.dialog.PINDialog;
import com.huawei.ott.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ChannelLockTest {

    /**
     * Started in setUp and stopped in tearDown around every test.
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

    /** Waits for a shown PIN dialog other than the one given, and returns it. */
    static Dialog pinDialog(final Dialog other) throws Exception {
        // Polls for up to 10 s. The identity check against other makes the wait pass only once a
        // different PIN dialog is showing. Passing null accepts any PIN dialog that is showing.
        assertTrue(Launcher.waitFor(() -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            return dialog instanceof PINDialog && dialog != other && dialog.isShowing();
        }, 10000));
        // Reads the latest dialog again outside the lambda; the wait has just proved that it is
        // the wanted one.
        return ShadowDialog.getLatestDialog();
    }

    static void enterPin(Dialog dialog, String pin) {
        ((EditText) dialog.findViewById(R.id.edit_text)).setText(pin);
        // The OK button submits whatever text was set into the field just before.
        Launcher.click(dialog.findViewById(R.id.ok_button));
    }

    @Test
    public void aFavouriteChannelIsRemovedFromTheFavouritesAndAddedAgain() throws Exception {
        Activity detail = ChannelDetailTest.openFirstChannel(LiveTvListTest.aliceMain());
        final View favourite = detail.findViewById(R.id.live_channel_detail_favour);
        assertTrue(favourite.isSelected());
        Launcher.click(favourite);
        // Each toggle waits on its own, so the second click never lands while the first request is
        // still pending.
        assertTrue(Launcher.waitFor(() -> !favourite.isSelected(), 10000));
        Launcher.click(favourite);
        assertTrue(Launcher.waitFor(() -> favourite.isSelected(), 10000));
    }

    @Test
    public void theSuperProfileLocksAChannelWithItsPinThenItAsksForThePinBeforeItPlays() throws Exception {
        Activity detail = ChannelDetailTest.openFirstChannel(LiveTvListTest.aliceMain());
        final View lock = detail.findViewById(R.id.live_channel_detail_lock);
        assertFalse(lock.isSelected());
        // Kept before the click so pinDialog waits for the dialog this click opens, not one left
        // over from login.
        Dialog before = ShadowDialog.getLatestDialog();
        Launcher.click(lock);
        Dialog dialog = pinDialog(before);
        // The same PIN that aliceMain types to unlock the profile.
        enterPin(dialog, "1234");
        assertTrue(Launcher.waitFor(() -> lock.isSelected(), 10000));

        // the on-air programme's play button now asks for the PIN
        ListView programmes = ChannelDetailTest.programmes(detail);
        View onAir = ChannelDetailTest.row(programmes, ChannelDetailTest.onAir(programmes));
        Launcher.click(onAir.findViewById(R.id.program_status_icons));
        // Passing the lock's dialog as other makes sure the prompt found is the one the play tap
        // opened.
        Dialog ask = pinDialog(dialog);
        // Dismissed without a PIN, so nothing plays; the next pinDialog(ask) then waits for the
        // prompt the unlock tap opens.
        ask.dismiss();

        // and unlocks it with the PIN again
        Launcher.click(lock);
        enterPin(pinDialog(ask), "1234");
        assertTrue(Launcher.waitFor(() -> !lock.isSelected(), 10000));
    }
}
