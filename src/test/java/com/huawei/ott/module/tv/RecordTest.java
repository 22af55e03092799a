package com.huawei.ott.module.tv;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.ListView;

import com.glo.videozone.R;
import com.huawei.ott.Launcher;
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
public class RecordTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Launcher.startServer();
    }

    @After
    public void tearDown() throws Exception {
        Launcher.stopServer(server);
    }

    /** Taps record and picks single or series from the menu it opens. */
    private static void record(Activity dialog, int choice) throws Exception {
        final Dialog before = ShadowDialog.getLatestDialog();
        Launcher.click(dialog.findViewById(R.id.img_bottom_record));
        assertTrue(Launcher.waitFor(() -> ShadowDialog.getLatestDialog() != before
                && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(choice) != null, 10000));
        Launcher.click(ShadowDialog.getLatestDialog().findViewById(choice));
    }

    @Test
    public void aComingProgrammeIsRecordedAndCancelled() throws Exception {
        Activity detail = ChannelDetailTest.openFirstChannel(LiveTvListTest.aliceMain());
        ListView programmes = ChannelDetailTest.programmes(detail);
        int current = programmes.getFirstVisiblePosition() + 2;

        Activity dialog = ChannelDetailTest.openProgramme(detail, programmes, current + 1);
        final View button = dialog.findViewById(R.id.img_bottom_record);
        assertFalse(button.isSelected());
        record(dialog, R.id.text_single_record);
        assertTrue(Launcher.waitFor(() -> button.isSelected(), 10000));
        Launcher.click(button);
        Launcher.confirmDialog();
        assertTrue(Launcher.waitFor(() -> !button.isSelected(), 10000));
        dialog.finish();
    }
}
