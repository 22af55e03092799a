/*
 * Drives the settings screens end to end under Robolectric against a StubServer that is started
 * before each test and stopped after it, so any config a test sets lasts for that test only.
 * Static helpers log in, open SettingsActivity, read its row names, tap rows and the switch, and
 * return the intent a tap starts. Each test chains them: log in, open settings, act on a row, then
 * check the started activity, the saved session, toasts, dialogs or the server's error reports.
 * Rows are addressed by position, and the positions depend on the login: a guest has no
 * improvement-plan row, so the guest's row 4 is the prompt switch.
 */
package com.huawei.ott.module.setting;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.glo.videozone.R;
import com.huawei.ott.Launcher;
import com.huawei.ott.gadget.slipbutton.SlipButton;
import com.huawei.ott.module.base.MainScreens;
import com.huawei.ott.module.login.LoginFlowTest;
import com.huawei.ott.module.setting.activity.AboutActivity;
import com.huawei.ott.module.setting.activity.DeviceNameActivity;
import com.huawei.ott.module.setting.activity.FeedBackActivity;
import com.huawei.ott.module.setting.activity.ImprovementActivity;
import com.huawei.ott.module.setting.activity.LanguageActivity;
import com.huawei.ott.module.setting.activity.SettingsActivity;
import com.huawei.ott.module.util.PromptUtil;
import com.huawei.ott.stubserver.StubServer;
import com.huawei.ott.vpe.http.SessionService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * Assigned in setUp before each test body and handed back in tearDown, so every test starts
     * from a fresh stub server.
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

    /** Logs alice in with her admin profile's PIN. */
    static void logInAlice() throws Exception {
        // Chains the login flow: LoginFlowTest.logIn returns an activity, nextStarted gives the
        // intent that activity launched, and Launcher.start brings up the next screen, which holds
        // the PIN field and the login button.
        Activity select = Launcher.start(Launcher.nextStarted(LoginFlowTest.logIn("alice", "alice123", false)));
        ((EditText) select.findViewById(R.id.login_pwd_edt)).setText("1234");
        Launcher.click(select.findViewById(R.id.login_login_btn));
        // Takes the intent that the PIN login starts and drops it; the helper only needs the login
        // to have gone through.
        Launcher.nextStarted(select);
    }

    /** Opens the settings with the intent My TV's gear sends. */
    static Activity openSettings() throws Exception {
        // Needs a login first, because the rows and their contents depend on the session, as the
        // guest and logged-in tests show.
        return Launcher.start(new Intent(RuntimeEnvironment.getApplication(), SettingsActivity.class));
    }

    /**
     * Builds each row's view from the adapter with a null convertView instead of reading the
     * list's children, so rows that are not laid out still count; the result holds the item_name
     * texts in adapter order.
     */
    private static List<String> rowNames(Activity settings) {
        ListView list = settings.findViewById(R.id.items_listView);
        List<String> names = new ArrayList<String>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            names.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.item_name)).getText()
                    .toString());
        }
        return names;
    }

    /** A tap on a switch: it toggles on the touch's up. */
    static void tapSwitch(SlipButton slip) {
        Launcher.idle(600);
        long now = android.os.SystemClock.uptimeMillis();
        // The down and the up share one down time and the point (1,1) inside the switch, and the
        // up comes 50 ms later, so the switch sees one short tap and no drag.
        slip.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, 1, 1, 0));
        slip.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, 1, 1, 0));
        // Gives the work posted by the toggle a chance to run before the caller checks the saved
        // setting.
        Launcher.idle(0);
    }

    private static Intent tapRow(Activity settings, int position) throws Exception {
        ListView list = settings.findViewById(R.id.items_listView);
        // getChildAt only holds rows that are laid out, so the position must be a visible row; the
        // id passed equals the position.
        list.performItemClick(list.getChildAt(position), position, position);
        Launcher.idle(0);
        // Null when the tap starts nothing, as the guest's device-name row shows.
        return shadowOf(settings).getNextStartedActivity();
    }

    /**
     * Reads strings from resources, so the assertions follow the current locale and not fixed
     * English words.
     */
    private static String text(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    @Test
    public void theMenuListsTheSettingsAndEachRowOpensItsScreen() throws Exception {
        // The config is set before logging in, so it is already in place when the session and the
        // settings screen are built.
        server.setConfig("report_enable", "1");
        logInAlice();
        Activity settings = openSettings();
        assertEquals(java.util.Arrays.asList(text(R.string.device_name), text(R.string.menu_setting_language),
                text(R.string.about), text(R.string.join_improvement_plan), text(R.string.feedback),
                text(R.string.menu_setting_prompt)), rowNames(settings));
        ListView list = settings.findViewById(R.id.items_listView);
        // the title bar's back button is drawn above the list
        assertTrue(Launcher.at(settings.findViewById(R.id.button_back))[1] < Launcher.at(list)[1]);
        // Row 1 is the language row, and its content column shows the current language's name.
        assertEquals("English", ((TextView) list.getChildAt(1).findViewById(R.id.item_content)).getText().toString());
        // Only the first four rows are tapped; this array must keep the row order asserted above,
        // because tapRow goes by position.
        Class<?>[] screens = {DeviceNameActivity.class, LanguageActivity.class, AboutActivity.class,
                ImprovementActivity.class};
        for (int i = 0; i < screens.length; i++) {
            assertEquals(screens[i].getName(), tapRow(settings, i).getComponent().getClassName());
        }
    }

    @Test
    public void aGuestSeesNoImprovementPlanAndCannotRenameTheDevice() throws Exception {
        MainScreens.loginAsGuest();
        Activity settings = openSettings();
        // Five rows: the six of the logged-in list without the improvement plan.
        assertEquals(5, rowNames(settings).size());
        assertFalse(rowNames(settings).contains(text(R.string.join_improvement_plan)));
        assertNull(tapRow(settings, 0));
    }

    /** The player's right check of a free, unlocked content on mobile data; returns what it played. */
    private static String[] checkRightOnMobileData(Activity activity) {
        android.net.ConnectivityManager manager = (android.net.ConnectivityManager) activity
                .getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        // Makes the active network a connected mobile one, so the right check takes its
        // mobile-data branch.
        shadowOf(manager).setActiveNetworkInfo(org.robolectric.shadows.ShadowNetworkInfo.newInstance(
                android.net.NetworkInfo.DetailedState.CONNECTED, android.net.ConnectivityManager.TYPE_MOBILE, 0,
                true, android.net.NetworkInfo.State.CONNECTED));
        com.huawei.ott.module.rightinfo.PlayRightInfo state = new com.huawei.ott.module.rightinfo.PlayRightInfo();
        state.setSourceType("1");
        state.setGeoBlocked("0");
        state.setControlled("0");
        state.setSubscribed("0");
        state.setPlayUrl("http://127.0.0.1/media/v1.mp4");
        // A one-element array, because the lambda can only capture effectively final locals; it
        // stays null when the play callback is never called, and that is how a shown prompt is
        // detected.
        final String[] played = new String[1];
        new com.huawei.ott.module.right.RightProcessor(activity, (code, url, bookmark) -> played[0] = url, state)
                .checkRight();
        Launcher.idle(0);
        return played;
    }

    @Test
    public void theMobileDataPromptSwitchIsSavedAndThePlayerAsksOnMobileData() throws Exception {
        MainScreens.loginAsGuest();
        // Starts from off, so the first tap turns the prompt on and the second turns it off.
        PromptUtil.getInstance().setMobileDataPrompt(false);
        Activity settings = openSettings();
        ListView list = settings.findViewById(R.id.items_listView);
        // For a guest, child 4 is the fifth and last row, the prompt row.
        SlipButton slip = list.getChildAt(4).findViewById(R.id.slip_prompt);
        // the switch shows at the row's end, beside the row's name
        android.view.View name = list.getChildAt(4).findViewById(R.id.item_name);
        assertTrue(slip.isShown() && slip.getWidth() > 0 && slip.getHeight() > 0);
        // Index 0 of at() is compared with widths and index 1 with heights: the switch's left edge
        // is at or past the name's right edge, and its top is above the name's bottom.
        assertTrue(Launcher.at(slip)[0] >= Launcher.at(name)[0] + name.getWidth());
        assertTrue(Launcher.at(slip)[1] < Launcher.at(name)[1] + name.getHeight());
        tapSwitch(slip);
        assertTrue(PromptUtil.getInstance().isMobileDataPrompt());
        // A null URL means nothing was played; the mobile-data dialog checked below is up instead.
        assertNull(checkRightOnMobileData(settings)[0]);
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(Launcher.shownTexts(dialog.getWindow().getDecorView()).contains(text(R.string.message_play_3g)));

        tapSwitch(slip);
        assertFalse(PromptUtil.getInstance().isMobileDataPrompt());
        // With the prompt off, the same check plays at once and hands over the URL.
        assertEquals("http://127.0.0.1/media/v1.mp4", checkRightOnMobileData(settings)[0]);
    }

    @Test
    public void aNameOfLettersDigitsAtAndUnderscoreIsSavedOnTheServer() throws Exception {
        logInAlice();
        // For a logged-in user, row 0 opens the rename screen, and the intent carries the current
        // name as the deviceName extra.
        Intent rename = tapRow(openSettings(), 0);
        assertEquals(SessionService.getInstance().getSession().getDeviceName(), rename.getStringExtra("deviceName"));
        Activity screen = Launcher.start(rename);
        ((EditText) screen.findViewById(R.id.text_deviceName)).setText("Tab_01@home");
        Launcher.click(screen.findViewById(R.id.button_back));
        // The save goes through the server, so the screen finishes only after the reply; waitFor
        // is given up to 10000 ms.
        assertTrue(Launcher.waitFor(screen::isFinishing, 10000));
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals("Tab_01@home", SessionService.getInstance().getSession().getDeviceName());

        // the back key saves as the back button does, and hands the name back
        screen = Launcher.start(tapRow(openSettings(), 0));
        ((EditText) screen.findViewById(R.id.text_deviceName)).setText("Tab_02");
        // Calls onBackPressed directly instead of sending a key event.
        screen.onBackPressed();
        assertTrue(Launcher.waitFor(screen::isFinishing, 10000));
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals("Tab_02", shadowOf(screen).getResultIntent().getStringExtra("deviceName"));

        // the server keeps it: the next login hands it out
        logInAlice();
        assertEquals("Tab_02", SessionService.getInstance().getSession().getDeviceName());
    }

    @Test
    public void aNameWithAnotherCharacterIsRefusedWithItsMessage() throws Exception {
        logInAlice();
        String before = SessionService.getInstance().getSession().getDeviceName();
        Activity screen = Launcher.start(tapRow(openSettings(), 0));
        ((EditText) screen.findViewById(R.id.text_deviceName)).setText("my tv!");
        Launcher.click(screen.findViewById(R.id.button_back));
        assertEquals(text(R.string.device_name_input), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // The screen closes even when the name is refused, and the session keeps its earlier name.
        assertTrue(screen.isFinishing());
        assertEquals(before, SessionService.getInstance().getSession().getDeviceName());
    }

    @Test
    public void aboutShowsCopyrightAndVersionAndFeedbackMailsTheConfiguredAddress() throws Exception {
        // Set before the guest login, so the feedback screen can read the address from the config.
        server.setConfig("suggestion_email_dest", "ideas@videozone.test");
        MainScreens.loginAsGuest();
        Activity about = Launcher.start(new Intent(RuntimeEnvironment.getApplication(), AboutActivity.class));
        assertTrue(Launcher.at(about.findViewById(R.id.button_back))[1]
                < Launcher.at(about.findViewById(R.id.text_copyright))[1]);
        assertTrue(((TextView) about.findViewById(R.id.text_copyright)).getText().toString()
                .startsWith(text(R.string.copyright)));
        assertEquals("1.0.2", ((TextView) about.findViewById(R.id.text_version)).getText().toString());

        Activity feedback = Launcher.start(new Intent(RuntimeEnvironment.getApplication(), FeedBackActivity.class));
        ((EditText) feedback.findViewById(R.id.text_feedback)).setText("More films, please");
        Launcher.click(feedback.findViewById(R.id.text_send));
        // The send tap starts a chooser that wraps the mail intent; EXTRA_INTENT holds the inner
        // intent, whose data is a mailto URI built from the configured address and whose text is
        // the typed feedback.
        Intent chooser = shadowOf(feedback).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("mailto:ideas@videozone.test", mail.getDataString());
        assertEquals("More films, please", mail.getStringExtra(Intent.EXTRA_TEXT));
    }

    /** Picks a language on the language screen and presses OK. */
    private static Activity chooseLanguage(int position) throws Exception {
        // Row 1 is the language row for both guests and logged-in users, so this helper serves
        // both tests.
        Activity screen = Launcher.start(tapRow(openSettings(), 1));
        ListView languages = screen.findViewById(R.id.rating_list);
        assertTrue(Launcher.at(screen.findViewById(R.id.profile_level_top))[1] < Launcher.at(languages)[1]);
        // Clicks a freshly built adapter view, with position and id both equal to position; the
        // next test expects position 1 to give the language "fr".
        languages.performItemClick(languages.getAdapter().getView(position, null, languages), position, position);
        // right_text is the screen's OK button.
        Launcher.click(screen.findViewById(R.id.right_text));
        return screen;
    }

    @Test
    public void aChosenLanguageIsSavedOnTheProfileAndTheMainScreenRestartsInIt() throws Exception {
        logInAlice();
        Activity screen = chooseLanguage(1);
        // A saved language restarts the main screen: the next started intent is for
        // PhoneMainActivity, and the language screen finishes.
        Intent main = Launcher.nextStarted(screen);
        assertEquals(com.huawei.ott.module.base.PhoneMainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(screen.isFinishing());
        assertEquals("fr", com.huawei.ott.vpe.cache.SettingLanguageUtil.getLanguage());
        Activity restarted = MainScreens.startMain(main).get();
        assertEquals("fr", restarted.getResources().getConfiguration().getLocales().get(0).getLanguage());
        // and the screens read French
        assertEquals(java.util.Arrays.asList("À la une", "TV en direct", "VOD", "Ma TV"),
                Launcher.shownTexts(restarted.getWindow().getDecorView()));
        assertEquals("Langue", rowNames(openSettings()).get(1));
        // reopened on French, OK without a pick keeps it
        Activity again = Launcher.start(tapRow(openSettings(), 1));
        Launcher.click(again.findViewById(R.id.right_text));
        // waitFor returns false when the language never leaves "fr" within 2000 ms, so assertFalse
        // means the language was kept.
        assertFalse(Launcher.waitFor(() -> !"fr".equals(com.huawei.ott.vpe.cache.SettingLanguageUtil.getLanguage()), 2000));
    }

    @Test
    public void aServerErrorIsShownAsItsLocalisedMessageAndReported() throws Exception {
        // the platform keeps no language for the guest profile
        MainScreens.loginAsGuest();
        Activity screen = chooseLanguage(1);
        // The message is in English because the failed save leaves the language at "en".
        assertEquals("An error occurred. Please try again later.", Launcher.nextToast());
        assertFalse(screen.isFinishing());
        assertEquals("en", com.huawei.ott.vpe.cache.SettingLanguageUtil.getLanguage());
        // and reported back to the platform
        assertTrue(Launcher.waitFor(() -> server.getErrorReports().contains("ModifyProfile 83886081"), 5000));
    }
}
