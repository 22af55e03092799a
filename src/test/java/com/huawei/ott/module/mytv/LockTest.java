/*
 * Robolectric tests of the locked-channel page of My TV (tab index 5), on a phone and on a pad.
 * MyTvScreens.lock sets a profile's locks on the stub server as comma-separated channel ids before
 * the tab is opened, so the pulled list starts with them. Unlocking asks for a PIN in a dialog.
 * The tests cover a wrong PIN, the right one, a server stopped during the check, and a profile
 * that gets a message instead of a PIN field. After each change the list is waited on again,
 * because the server answers in the background.
 */
package com.huawei.ott.module.mytv;

import android.app.Activity;
import android.app.Dialog;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.glo.videozone.R;
import com.huawei.ott.Launcher;
import com.huawei.ott.gadget.dialog.LoadingDialog;
import com.huawei.ott.module.base.BaseMainActivity;
import com.huawei.ott.module.base.MainScreens;
import com.huawei.ott.module.mytv.activity.MyTVGoFragment;
import com.huawei.ott.module.mytv.gadget.PadMyTVDataTabBar;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LockTest {

    @Rule
    public final MyTvScreens.Server server = new MyTvScreens.Server();

    @Test
    public void theLockedChannelsShowAndOneIsUnlockedWithThePin() throws Exception {
        BaseMainActivity main = MyTvScreens.aliceMain();
        // the channel detail's lock, as the admin profile
        MyTvScreens.lock("alice-admin", "ch_news,ch_kids");

        MyTVGoFragment mytv = MyTvScreens.openMyTv(main);
        ListView list = (ListView) MyTvScreens.pullList(MyTvScreens.openTab(mytv, 5),
                R.id.pulltorefreshlistview_lock_channel_list);
        MyTvScreens.waitForRows(list, 2);
        // The shown texts double as the failure message, so a failed run prints what the list
        // held.
        assertTrue(Launcher.shownTexts(list).toString(), Launcher.shownTexts(list).toString().contains("News 24"));

        // Tapping the lock icon of the first row opens the PIN dialog.
        Launcher.click(MyTvScreens.row(list, 0).findViewById(R.id.imageview_locked));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edit_text)).setText("9999");
        Launcher.click(dialog.findViewById(R.id.ok_button));
        // The wrong PIN "9999" raises a toast, which nextToast takes. The latest dialog is then
        // fetched again before the right PIN is typed, rather than reusing the first reference.
        Launcher.nextToast();
        dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edit_text)).setText("1234");
        Launcher.click(dialog.findViewById(R.id.ok_button));
        // The right PIN removes the unlocked row, leaving one channel.
        MyTvScreens.waitForRows(list, 1);
        assertTrue(Launcher.shownTexts(list).toString().contains("Kids Club"));

        // kept by the server: the tab's reload shows the one left
        mytv.reloadTab(5);
        Launcher.idle(1000);
        MyTvScreens.waitForRows(list, 1);
    }

    @Test
    public void aPinCheckThatCantReachTheServerEndsItsLoading() throws Exception {
        BaseMainActivity main = MyTvScreens.aliceMain();
        MyTvScreens.lock("alice-admin", "ch_news");
        ListView list = (ListView) MyTvScreens.pullList(MyTvScreens.openTab(MyTvScreens.openMyTv(main), 5),
                R.id.pulltorefreshlistview_lock_channel_list);
        MyTvScreens.waitForRows(list, 1);
        // The server stops only after the list has loaded, so only the PIN check fails to reach
        // it.
        server.stub.stop();
        Launcher.click(MyTvScreens.row(list, 0).findViewById(R.id.imageview_locked));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edit_text)).setText("1234");
        Launcher.click(dialog.findViewById(R.id.ok_button));
        // Right after OK the latest dialog must be the loading dialog. It must close within 10 s
        // and the row must stay.
        assertTrue(ShadowDialog.getLatestDialog() instanceof LoadingDialog);
        assertTrue(Launcher.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing(), 10000));
        assertEquals(1, MyTvScreens.rows(list));
    }

    /** The pad's lock page of the My TV tab: its grid, once it shows the given number of channels. */
    private static AbsListView padLocks(BaseMainActivity main, int channels) throws Exception {
        MyTVGoFragment mytv = MyTvScreens.openMyTv(main);
        // the pager keeps its pages side by side: the lock page holds the grid
        MyTvScreens.openTab(mytv, 5);
        // Lookup starts from the fragment's root view, not the tab's.
        AbsListView grid = MyTvScreens.pullList(mytv.getView(), R.id.pulltorefreshGridview_lock_channel_list);
        MyTvScreens.waitForRows(grid, channels);
        return grid;
    }

    @Test
    @Config(qualifiers = "sw600dp")
    public void onAPadOnlyTheSuperProfileUnlocks() throws Exception {
        BaseMainActivity main = MyTvScreens.aliceMain();
        MyTvScreens.lock("alice-admin", "ch_news,ch_kids");
        // The admin profile gets two locked channels and the second profile one, so each grid's
        // expected count differs.
        MyTvScreens.lock("alice-kid", "ch_kids");
        // the admin profile gives its PIN, picks a channel and unlocks it
        AbsListView grid = padLocks(main, 2);
        PadMyTVDataTabBar bar = (PadMyTVDataTabBar) main.findViewById(R.id.padMyTVLockTabBar);
        // Bar button 2 asks for the PIN. After the right PIN the bar must enter edit mode within
        // 10 s.
        Launcher.click(bar.getButton(2));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edit_text)).setText("1234");
        Launcher.click(dialog.findViewById(R.id.ok_button));
        assertTrue(Launcher.waitFor(bar::isEditModeShown, 10000));
        // The first cell's unlock box is selected, bar button 5 applies it, and the grid shrinks
        // to one channel.
        Launcher.click(MyTvScreens.row(grid, 0).findViewById(R.id.unlock_select));
        Launcher.click(bar.getButton(5));
        MyTvScreens.waitForRows(grid, 1);
        assertEquals("Kids Club", ((TextView) MyTvScreens.row(grid, 0).findViewById(R.id.textview_channel_name))
                .getText().toString());

        // the kid's profile is refused: a message, no PIN
        BaseMainActivity tom = MyTvScreens.switchProfile(main, 1, "0000");
        padLocks(tom, 1);
        bar = (PadMyTVDataTabBar) tom.findViewById(R.id.padMyTVLockTabBar);
        Launcher.click(bar.getButton(2));
        dialog = ShadowDialog.getLatestDialog();
        // The second profile's dialog carries the refusal text and no PIN field, and the bar stays
        // out of edit mode.
        assertTrue(Launcher.shownTexts(dialog.getWindow().getDecorView())
                .contains("Only the administrator profile can unlock channels."));
        assertTrue(dialog.findViewById(R.id.edit_text) == null);
        assertTrue(!bar.isEditModeShown());
    }
}
