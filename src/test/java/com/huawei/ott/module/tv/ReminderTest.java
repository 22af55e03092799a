/*
 * Covers reminders set on a programme detail, and the screens that pushed platform messages open.
 * A push is simulated by broadcasting the C2DM receive intent with the app's package as its
 * category, carrying mode, title and content extras. The test then waits for the app to start an
 * activity, takes that intent from the application shadow and starts it. The modes used here lead
 * to the reminder screen ("5"), a message with a link ("1") and a plain text message ("6"). All
 * tests run as alice, against the stub server started around each test.
 */
package com.huawei.ott.module.tv;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;

import com.glo.videozone.R;
import com.huawei.ott.Launcher;
import com.huawei.ott.module.tv.activity.ReminderActivity;
import com.huawei.ott.module.tv.activity.TVProgramActivity;
import com.huawei.ott.module.tv.activity.TvmsActivity;
import com.huawei.ott.module.tv.activity.TvmsTextMessageActivity;
import com.huawei.ott.stubserver.StubServer;
import com.huawei.ott.vpe.vpenode.Program;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ReminderTest {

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
    public void aReminderIsSetForAComingProgrammeAndCancelled() throws Exception {
        Activity detail = ChannelDetailTest.openFirstChannel(LiveTvListTest.aliceMain());
        // tomorrow's first programme is to come at any hour
        ((ViewPager) detail.findViewById(R.id.vp_detail)).setCurrentItem(8);
        ListView programmes = ChannelDetailTest.programmes(detail);
        Activity dialog = ChannelDetailTest.openProgramme(detail, programmes, 0);
        final View reminder = dialog.findViewById(R.id.img_bottom_reminder);
        // The button must be shown before it is tapped.
        assertTrue(reminder.isShown());
        assertFalse(reminder.isSelected());
        Launcher.click(reminder);
        // Each toggle waits for the server's answer before the next tap.
        assertTrue(Launcher.waitFor(() -> reminder.isSelected(), 10000));
        Launcher.click(reminder);
        assertTrue(Launcher.waitFor(() -> !reminder.isSelected(), 10000));
    }

    @Test
    public void aReminderThatFallsDueOpensItsChannel() throws Exception {
        Activity main = LiveTvListTest.aliceMain();
        // the push the platform sends when the reminder falls due, as the device delivers it
        Intent push = new Intent("com.google.android.c2dm.intent.RECEIVE")
                .addCategory(RuntimeEnvironment.getApplication().getPackageName())
                .putExtra("mode", "5").putExtra("title", "Program Reminder")
                .putExtra("content", "{\"channelID\":\"ch_kids\",\"programmeID\":\"" + kidsProgramme() + "\"}");
        RuntimeEnvironment.getApplication().sendBroadcast(push);
        // peek leaves the intent queued; getNextStartedActivity below takes it.
        assertTrue(Launcher.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null, 10000));
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Activity reminder = Launcher.start(intent);
        assertTrue(reminder instanceof ReminderActivity);
        assertTrue(Launcher.shownTexts(reminder.getWindow().getDecorView()).containsAll(
                java.util.Arrays.asList("Your program is about to start", "Cartoon Time", "Kids Club")));
        ListView list = (ListView) reminder.findViewById(R.id.listview_reminder1);
        // The first reminder row is selected before Switch is tapped.
        list.performItemClick(list.getChildAt(0), 0, 0);
        Launcher.click(reminder.findViewById(R.id.button_switch));
        // Takes the intent started from the reminder screen.
        Intent channel = Launcher.nextStarted(reminder);
        assertEquals(TVProgramActivity.class.getName(), channel.getComponent().getClassName());
        // The schedule handed over is the kids channel's, the one the push named.
        assertTrue(channel.getStringExtra("Schedule").contains("\"ch_kids\""));
    }

    /** Delivers a push of the platform as the device does, and starts the screen it opens. */
    private static Activity push(String mode, String title, String content) throws Exception {
        // Built like the push in aReminderThatFallsDueOpensItsChannel, with the three extras
        // passed in.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.google.android.c2dm.intent.RECEIVE")
                .addCategory(RuntimeEnvironment.getApplication().getPackageName())
                .putExtra("mode", mode).putExtra("title", title).putExtra("content", content));
        assertTrue(Launcher.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null, 10000));
        // Starts the intent the receiver asked for; callers check its type.
        return Launcher.start(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void operatorMessagesThatArriveAreShown() throws Exception {
        // Only the login matters here; the returned main screen is not used.
        LiveTvListTest.aliceMain();
        // a message with a link: its title, and Switch opens the link
        Activity message = push("1", "Maintenance", "http://127.0.0.1/notice.html");
        assertTrue(message instanceof TvmsActivity);
        assertTrue(Launcher.shownTexts(message.getWindow().getDecorView()).containsAll(java.util.Arrays.asList(
                "Maintenance", message.getString(R.string.tvms_start_notice))));
        Launcher.click(message.findViewById(R.id.button_switch));
        // Switch starts an activity whose data is exactly the pushed link.
        assertEquals("http://127.0.0.1/notice.html", shadowOf(message).getNextStartedActivity().getDataString());

        Activity text = push("6", "Welcome", "New channels are on air.");
        assertTrue(text instanceof TvmsTextMessageActivity);
        assertTrue(Launcher.shownTexts(text.getWindow().getDecorView()).containsAll(
                java.util.Arrays.asList("Welcome", "New channels are on air.")));
    }

    /** The id of today's programme on the kids channel that starts next. */
    private static String kidsProgramme() {
        // The id is "ch_kids_", today's date as yyyyMMdd in the default time zone, then "_30".
        // Locale.US keeps the digits ASCII whatever the device locale.
        return "ch_kids_" + new java.text.SimpleDateFormat("yyyyMMdd", java.util.Locale.US).format(new java.util.Date()) + "_30";
    }
}
