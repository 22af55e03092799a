/*
 * Checks the right to play a VOD on its detail screen, which runs RightController as soon as it
 * opens. The tests drive the dialogs that follow: the list of products with its purchase PIN and
 * refusal notice, cancelling that list, and the parental PIN for content rated above the profile's
 * level. Each test starts its own StubServer in setUp and stops it in tearDown. Dialogs are found
 * through ShadowDialog, and playing is judged by whether the player's time-played label ever fills
 * in.
 */
package com.huawei.ott.module.play;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.glo.videozone.R;
import com.huawei.ott.Launcher;
import com.huawei.ott.module.vod.activity.VODDetailActivity;
import com.huawei.ott.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The play-right check (RightController) of the VOD detail screen against the stand-in server: subscription with its
 * product dialog and purchase PIN, and parental control with the profile's PIN.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayRightTest {
    /**
     * The server is rebuilt for every test, so a product marked paid in one test does not carry
     * over to the next.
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

    /**
     * The dialog is recognised by one view that it contains. After waiting at most 10 s, whichever
     * dialog is latest is returned, and the caller's findViewById relies on the wait having
     * succeeded.
     */
    private static Dialog shownDialog(final int viewId) throws Exception {
        Launcher.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(viewId) != null, 10000);
        return ShadowDialog.getLatestDialog();
    }

    /** Opens the detail screen of a VOD, which checks the right to play it at once. */
    private static Activity detail(Activity from, String vodId) throws Exception {
        // The extra key "VODDetailActivity" is what carries the VOD id into the screen.
        return Launcher.start(new Intent(from, VODDetailActivity.class).putExtra("VODDetailActivity", vodId));
    }

    /** @return true once the detail's player shows the time played */
    private static boolean plays(Activity detail) throws Exception {
        // The surface must be made available first, because the player never prepares, and so
        // never shows a time, without it.
        Players.surfaceReady(detail);
        final TextView begin = (TextView) detail.findViewById(R.id.textview_begin_time);
        // The wait is only 3 s, which is enough for content that is allowed to play; content that
        // is refused simply returns false once the time is up.
        return Launcher.waitFor(() -> begin.getText().length() > 0, 3000);
    }

    @Test
    public void contentNotSubscribedListsItsProductsAndTheUnpaidPurchaseIsRefused() throws Exception {
        // Profile 0 is logged in with PIN 1234, and the same PIN is used for the purchase below.
        Activity detail = detail(Players.logIn(0, "1234"), "v_premiere");
        Dialog products = shownDialog(R.id.listview_subscribe_packagelist);
        List<String> texts = Launcher.shownTexts(products.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("Premiere Film"));
        // The price is matched inside the joined text, because "2.99" may appear as part of a
        // longer label rather than as a whole text.
        assertTrue(texts.toString(), texts.toString().contains("2.99"));
        Launcher.click(products.findViewById(R.id.textview_subscribe_ok));
        // the purchase PIN, then billing refuses
        Players.enterPin("1234");
        // The refusal notice is the dialog that has a positiveButton, which tells it apart from
        // the products dialog and the PIN dialog.
        Dialog notice = shownDialog(R.id.positiveButton);
        assertTrue(Launcher.shownTexts(notice.getWindow().getDecorView()).contains(
                "The payment was refused, so the product was not bought."));
        // The notice must be dismissed before checking playback, so the refusal runs through to
        // its end.
        Launcher.confirmDialog();
        assertFalse(plays(detail));
    }

    @Test
    public void cancellingTheProductsPlaysNothingAndABoughtProductPlays() throws Exception {
        Activity main = Players.logIn(0, "1234");
        Activity detail = detail(main, "v_premiere");
        // The products dialog is recognised by its cancel view, and that same view is then
        // clicked.
        Launcher.click(shownDialog(R.id.textview_subscribe_cancel).findViewById(R.id.textview_subscribe_cancel));
        assertFalse(plays(detail));
        // Once the server records the product as paid, a new detail screen passes the check that
        // the previous screen failed.
        server.markPaid("alice", "p_premiere");
        assertTrue(plays(detail(main, "v_premiere")));
    }

    @Test
    public void controlledContentAsksForThePinAndOnlyTheRightOnePlays() throws Exception {
        // the film is rated 12, above the kid profile's level
        Activity detail = detail(Players.logIn(1, "0000"), "v_storm");
        // A wrong PIN does not close the check; the same PIN dialog comes back for the second
        // attempt.
        Players.enterPin("9999");
        assertEquals("The PIN is incorrect.", Launcher.nextToast());
        // Profile 1 logged in with 0000, so its own login PIN is the parental PIN that is
        // accepted.
        Players.enterPin("0000");
        assertTrue(plays(detail));
    }
}
