package com.huawei.ott.module.play;

import android.app.Activity;
import android.app.Dialog;

import com.glo.videozone.R;
import com.huawei.ott.Launcher;
import com.huawei.ott.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The play-right check (RightController) against the stand-in server: subscription with its
 * product dialog and purchase PIN, and parental control with the profile's PIN.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayRightTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Launcher.startServer();
    }

    @After
    public void tearDown() throws Exception {
        Launcher.stopServer(server);
    }

    private static Dialog shownDialog(final int viewId) throws Exception {
        Launcher.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(viewId) != null, 10000);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void contentNotSubscribedListsItsProductsAndTheUnpaidPurchaseIsRefused() throws Exception {
        Activity main = Players.logIn(0, "1234");
        Players.Right right = Players.checkVod(main, "v_premiere", "v_premiere_hd");
        Dialog products = shownDialog(R.id.listview_subscribe_packagelist);
        List<String> texts = Launcher.shownTexts(products.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("Premiere Film"));
        assertTrue(texts.toString(), texts.toString().contains("2.99"));
        Launcher.click(products.findViewById(R.id.textview_subscribe_ok));
        // the purchase PIN, then billing refuses
        Players.enterPin("1234");
        Dialog notice = shownDialog(R.id.positiveButton);
        assertTrue(Launcher.shownTexts(notice.getWindow().getDecorView()).contains(
                "The payment was refused, so the product was not bought."));
        Launcher.confirmDialog();
        assertArrayEquals(new String[] {"1", null, null}, right.await());
    }

    @Test
    public void cancellingTheProductsPlaysNothingAndABoughtProductPlays() throws Exception {
        Activity main = Players.logIn(0, "1234");
        Players.Right right = Players.checkVod(main, "v_premiere", "v_premiere_hd");
        Launcher.click(shownDialog(R.id.textview_subscribe_cancel).findViewById(R.id.textview_subscribe_cancel));
        assertArrayEquals(new String[] {"1", null, null}, right.await());
        server.markPaid("alice", "p_premiere");
        String[] bought = Players.checkVod(main, "v_premiere", "v_premiere_hd").await();
        assertEquals("0", bought[0]);
        assertEquals(server.getBaseURL() + "/EPG/media/vod_v_premiere_hd.json", bought[1]);
    }

    @Test
    public void controlledContentAsksForThePinAndOnlyTheRightOnePlays() throws Exception {
        Activity main = Players.logIn(1, "0000");
        Players.Right right = Players.checkVod(main, "v_storm", "v_storm_hd");
        Players.enterPin("9999");
        assertEquals("The PIN is incorrect.", Launcher.nextToast());
        Players.enterPin("0000");
        String[] result = right.await();
        assertEquals("0", result[0]);
        assertEquals(server.getBaseURL() + "/EPG/media/vod_v_storm_hd.json", result[1]);
    }
}
