/*
 * Checks the hub's reminders tab under Robolectric against the stub server. Reminders for
 * tomorrow's programmes are added through the reminder service before the tab is opened; the list
 * is then read row by row. The tests check the order, a cancel that holds after a reload, and
 * paging: after a cancel, the next page must continue from the first reminder not yet shown. The
 * pull-up handler of the tab's ReminderFragment is called directly to load that page.
 */
package com.huawei.ott.module.mytv;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.glo.videozone.R;
import com.huawei.ott.Launcher;
import com.huawei.ott.gadget.pulltorefreshex.PullToRefreshBase;
import com.huawei.ott.module.base.BaseMainActivity;
import com.huawei.ott.module.mytv.activity.MyTVGoFragment;
import com.huawei.ott.module.mytv.activity.ReminderFragment;
import com.huawei.ott.vpe.http.MEMService;
import com.huawei.ott.vpe.memnode.MEMReminderContent;
import com.huawei.ott.vpe.request.ReminderManagementRequest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ReminderTest {

    @Rule
    public final MyTvScreens.Server server = new MyTvScreens.Server();

    /** Sets a reminder for a programme, as the programme detail does. */
    private static void remind(String programmeId) {
        // A single programme reminder is built and sent with an ADD request. The test fails at
        // once if the service does not report success.
        MEMReminderContent content = new MEMReminderContent();
        content.setType("1");
        content.setContentId(programmeId);
        content.setReminderContentType("PROGRAM");
        assertTrue(MEMService.getInstance().manageReminder(
                new ReminderManagementRequest("ADD", Collections.singletonList(content))).isSuccess());
    }

    /**
     * Reads the programme name shown in a laid-out row of the list.
     */
    private static String name(ListView list, int position) {
        return ((TextView) MyTvScreens.row(list, position).findViewById(R.id.reminder_program_name)).getText().toString();
    }

    @Test
    public void theRemindersShowByTimeAndOneIsCancelled() throws Exception {
        BaseMainActivity main = MyTvScreens.aliceMain();
        // Programme ids join the channel, tomorrow's date in yyyyMMdd and an index. Locale.US
        // fixes the digit format whatever the default locale is.
        String tomorrow = new SimpleDateFormat("yyyyMMdd", Locale.US).format(System.currentTimeMillis() + 24L * 3600 * 1000);
        remind("ch_kids_" + tomorrow + "_2");
        remind("ch_news_" + tomorrow + "_0");

        MyTVGoFragment mytv = MyTvScreens.openMyTv(main);
        // Switches straight to tab 2, the reminders, without a view to tap.
        mytv.onTabClick(null, 2, 2);
        Launcher.idle(200);
        View view = mytv.getView();
        ListView list = (ListView) ((PullToRefreshBase<?>) view.findViewById(R.id.mytv_reminder_list)).getRefreshableView();
        MyTvScreens.waitForRows(list, 2);
        // The news reminder was added second but is listed first, so the list follows the
        // programme schedule, not the order of adding.
        assertEquals("Morning News", name(list, 0));
        assertEquals("Story Hour", name(list, 1));

        Launcher.click(MyTvScreens.row(list, 0).findViewById(R.id.reminder_cancel_button));
        MyTvScreens.waitForRows(list, 1);
        assertEquals("Story Hour", name(list, 0));
        // A reload from the server still gives one row, so the cancel reached the server and did
        // not just change the list.
        mytv.reloadTab(2);
        Launcher.idle(1000);
        MyTvScreens.waitForRows(list, 1);
    }

    @Test
    public void theNextPageAfterACancelStartsAtTheFirstReminderNotShown() throws Exception {
        BaseMainActivity main = MyTvScreens.aliceMain();
        String tomorrow = new SimpleDateFormat("yyyyMMdd", Locale.US).format(System.currentTimeMillis() + 24L * 3600 * 1000);
        // Twelve reminders are two more than the first page of ten.
        for (int i = 0; i < 12; i++) {
            remind("ch_news_" + tomorrow + "_" + i);
        }
        MyTVGoFragment mytv = MyTvScreens.openMyTv(main);
        mytv.onTabClick(null, 2, 2);
        Launcher.idle(200);
        PullToRefreshBase<?> refresh = (PullToRefreshBase<?>) mytv.getView().findViewById(R.id.mytv_reminder_list);
        final ListView list = (ListView) refresh.getRefreshableView();
        assertTrue(Launcher.waitFor(() -> MyTvScreens.rows(list) == 10 && list.getChildCount() > 0, 10000));
        // Scrolling to the top and letting layout run makes sure row 0 is laid out before its
        // cancel button is tapped.
        list.setSelection(0);
        Launcher.idle(0);
        Launcher.click(MyTvScreens.row(list, 0).findViewById(R.id.reminder_cancel_button));
        assertTrue(Launcher.waitFor(() -> MyTvScreens.rows(list) == 9, 10000));
        // pulled up, the list asks for the two reminders left on the server
        for (Fragment tab : mytv.getChildFragmentManager().getFragments()) {
            // The fragment's pull-up handler is called directly, in place of a gesture.
            if (tab instanceof ReminderFragment) {
                ((ReminderFragment) tab).onPullUpToRefresh(refresh);
            }
        }
        // After the cancel the server holds 11 reminders and the list shows 9, so the next page
        // must start at 9 and return the last 2, giving 11 rows. Starting at 10, the first page's
        // size, would skip one and stop at 10.
        assertTrue(Launcher.waitFor(() -> MyTvScreens.rows(list) == 11, 10000));
    }
}
