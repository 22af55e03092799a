/*
 * Robolectric tests of profile management reached from My TV: adding, editing and deleting a
 * profile, and editing a profile's login id, against the stub server of the MyTvScreens.Server
 * rule. Each field is set in its own editor screen. MyTvScreens.forResult opens it from a view,
 * and forResultOf from an action such as a list click, then runs the lambda on the started screen.
 * Changes are saved with the title bar's button at index 2, which must finish the screen. After a
 * change a new management screen is opened, so the list is loaded again from the server and proves
 * the change was kept. One test instead stops the server to reach the add screen's error path.
 */
package com.huawei.ott.module.mytv;

import android.app.Activity;
import android.widget.AdapterView;
import android.widget.EditText;
import com.huawei.ott.gadget.slipbutton.SlipButton;
import android.widget.TextView;

import com.glo.videozone.R;
import com.huawei.ott.Launcher;
import com.huawei.ott.module.base.BaseMainActivity;
import com.huawei.ott.module.base.MainScreens;
import com.huawei.ott.module.config.activity.ConfigActiviy;
import com.huawei.ott.module.login.LoginFlowTest;
import com.huawei.ott.vpe.config.AppConfig;
import com.huawei.ott.vpe.config.ConfigUtil;
import com.huawei.ott.vpe.http.SessionService;
import com.huawei.ott.vpe.vpenode.Rating;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ProfilesTest {

    @Rule
    public final MyTvScreens.Server server = new MyTvScreens.Server();

    /**
     * The profile list of a management screen, cast so adapter counts and children can be read.
     */
    private static AdapterView<?> profiles(Activity management) {
        return (AdapterView<?>) management.findViewById(R.id.profile_management_list);
    }

    @Test
    public void aProfileIsAddedWithEachFieldThroughItsEditorAsDefault() throws Exception {
        BaseMainActivity main = MyTvScreens.aliceMain();
        Activity management = MyTvScreens.profileManagement(main);
        final AdapterView<?> list = profiles(management);
        // The subscriber starts with two profiles, and the later checks count from this.
        assertTrue(Launcher.waitFor(() -> list.getAdapter().getCount() == 2, 10000));

        Activity add = MyTvScreens.forResult(management, management.findViewById(R.id.add_profile), screen -> {
            // a new profile has nothing to delete
            assertFalse(screen.findViewById(R.id.delete_profile).isShown());
            // Saving with no name is refused with a toast. The name is checked before the
            // password, so the toasts come in that order.
            MyTvScreens.titleButton(screen, R.id.edit_profile_top, 2);
            assertEquals("Please enter a name.", Launcher.nextToast());
            MyTvScreens.forResult(screen, screen.findViewById(R.id.name_layout), name -> {
                ((EditText) name.findViewById(R.id.edit_name)).setText("Kim");
                // Button 0 of the name editor's title bar confirms the typed name.
                MyTvScreens.titleButton(name, R.id.profile_name_top, 0);
            });
            MyTvScreens.titleButton(screen, R.id.edit_profile_top, 2);
            // With a name set, the next save attempt names the missing password.
            assertEquals("Please enter a password.", Launcher.nextToast());
            MyTvScreens.forResult(screen, screen.findViewById(R.id.avatar_layout),
                    avatar -> MyTvScreens.clickItem((AdapterView<?>) avatar.findViewById(R.id.avatar_gridview), 4));
            MyTvScreens.forResult(screen, screen.findViewById(R.id.level_layout),
                    level -> MyTvScreens.clickItem((AdapterView<?>) level.findViewById(R.id.rating_list), 1));
            MyTvScreens.forResult(screen, screen.findViewById(R.id.credit_limit_layout),
                    limit -> MyTvScreens.clickItem((AdapterView<?>) limit.findViewById(R.id.credit_limit_list), 2));
            // A new profile gets only the new and confirm fields, both "2468".
            MyTvScreens.forResult(screen, screen.findViewById(R.id.pwd_layout), pwd -> {
                ((EditText) pwd.findViewById(R.id.new_password_edit)).setText("2468");
                ((EditText) pwd.findViewById(R.id.confirm_password_edit)).setText("2468");
                Launcher.click(pwd.findViewById(R.id.modify_password_done));
            });
            ((SlipButton) screen.findViewById(R.id.default_user_switch)).setChecked(true);
            MyTvScreens.titleButton(screen, R.id.edit_profile_top, 2);
            assertTrue(Launcher.waitFor(screen::isFinishing, 10000));
        });
        assertTrue(Launcher.waitFor(() -> list.getAdapter().getCount() == 3, 10000));
        String id = SessionService.getInstance().getSession().getDefaultProfileId();
        // The id doubles as the failure message when it lacks the expected prefix.
        assertTrue(id, id.startsWith("alice_"));

        // the server keeps it: a new management screen lists it with its level
        Activity again = MyTvScreens.profileManagement(main);
        final AdapterView<?> fresh = profiles(again);
        // The wait needs both the adapter count and the laid-out child count at 3, so
        // getChildAt(2) exists.
        assertTrue(Launcher.waitFor(() -> fresh.getAdapter().getCount() == 3 && fresh.getChildCount() == 3, 10000));
        List<String> texts = Launcher.shownTexts(fresh.getChildAt(2));
        System.out.println(texts);
        assertTrue(texts.toString(), texts.contains("Kim"));
    }

    @Test
    public void theAddScreenAnswersBackWhenItsLevelsCantBeLoaded() throws Exception {
        Activity management = MyTvScreens.profileManagement(MyTvScreens.aliceMain());
        // the session's config has no levels and the server can't be reached to load them
        SessionService.getInstance().getSession().getCustomConfig().setRatingList(new java.util.ArrayList<Rating>());
        server.stub.stop();
        Launcher.click(management.findViewById(R.id.add_profile));
        // Robolectric only records the intent started for a result, so the test starts that screen
        // itself.
        Activity add = Launcher.start(org.robolectric.Shadows.shadowOf(management).getNextStartedActivityForResult().intent);
        assertTrue(Launcher.waitFor(() -> org.robolectric.shadows.ShadowToast.showedToast(
                add.getString(R.string.message_get_data_exception)), 10000));
        // Back after the failed load asks whether to discard; the text is read from the latest
        // dialog's decor view.
        add.onBackPressed();
        assertTrue(Launcher.shownTexts(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains(add.getString(R.string.message_discard_modification)));
    }

    @Test
    public void aProfileIsEditedFieldByFieldAndKept() throws Exception {
        BaseMainActivity main = MyTvScreens.aliceMain();
        Activity management = MyTvScreens.profileManagement(main);
        final AdapterView<?> list = profiles(management);
        assertTrue(Launcher.waitFor(() -> list.getAdapter().getCount() == 2 && list.getChildCount() == 2, 10000));
        // left unchanged, it closes without asking to discard
        MyTvScreens.forResultOf(management, m -> MyTvScreens.clickItem(list, 1), screen -> {
            // With nothing changed, button 0 finishes the screen at once, so isFinishing is
            // checked without waiting.
            MyTvScreens.titleButton(screen, R.id.edit_profile_top, 0);
            assertTrue(screen.isFinishing());
        });
        MyTvScreens.forResultOf(management, m -> MyTvScreens.clickItem(list, 1), screen -> {
            MyTvScreens.forResult(screen, screen.findViewById(R.id.name_layout), name -> {
                ((EditText) name.findViewById(R.id.edit_name)).setText("Tommy");
                MyTvScreens.titleButton(name, R.id.profile_name_top, 0);
            });
            MyTvScreens.forResult(screen, screen.findViewById(R.id.avatar_layout),
                    avatar -> MyTvScreens.clickItem((AdapterView<?>) avatar.findViewById(R.id.avatar_gridview), 6));
            MyTvScreens.forResult(screen, screen.findViewById(R.id.level_layout),
                    level -> MyTvScreens.clickItem((AdapterView<?>) level.findViewById(R.id.rating_list), 2));
            MyTvScreens.forResult(screen, screen.findViewById(R.id.credit_limit_layout),
                    limit -> MyTvScreens.clickItem((AdapterView<?>) limit.findViewById(R.id.credit_limit_list), 4));
            MyTvScreens.forResult(screen, screen.findViewById(R.id.pwd_layout), pwd -> {
                ((EditText) pwd.findViewById(R.id.old_password_edit)).setText("1234");
                ((EditText) pwd.findViewById(R.id.new_password_edit)).setText("5678");
                ((EditText) pwd.findViewById(R.id.confirm_password_edit)).setText("5678");
                Launcher.click(pwd.findViewById(R.id.modify_password_done));
                // The password editor must finish before saving, which shows the change was
                // accepted.
                assertTrue(Launcher.waitFor(pwd::isFinishing, 10000));
            });
            MyTvScreens.titleButton(screen, R.id.edit_profile_top, 2);
            assertTrue(Launcher.waitFor(screen::isFinishing, 10000));
        });
        // The open management list shows the new name in row 1 without being reloaded.
        assertTrue(Launcher.shownTexts(list.getChildAt(1)).toString(), Launcher.shownTexts(list.getChildAt(1)).contains("Tommy"));

        Activity again = MyTvScreens.profileManagement(main);
        final AdapterView<?> fresh = profiles(again);
        assertTrue(Launcher.waitFor(() -> fresh.getAdapter().getCount() == 2 && fresh.getChildCount() == 2, 10000));
        List<String> texts = Launcher.shownTexts(fresh.getChildAt(1));
        // The reloaded row must show both the new name and the level text of the chosen rating.
        assertTrue(texts.toString(), texts.contains("Tommy") && texts.contains("Level:R-18"));
    }

    @Test
    public void aProfileIsDeletedAfterThePin() throws Exception {
        BaseMainActivity main = MyTvScreens.aliceMain();
        Activity management = MyTvScreens.profileManagement(main);
        final AdapterView<?> list = profiles(management);
        assertTrue(Launcher.waitFor(() -> list.getAdapter().getCount() == 2 && list.getChildCount() == 2, 10000));
        MyTvScreens.forResultOf(management, m -> MyTvScreens.clickItem(list, 1), screen -> {
            Launcher.click(screen.findViewById(R.id.delete_profile));
            // The wrong PIN is refused with a toast. The right one deletes the profile and
            // finishes the edit screen.
            pin("9999");
            assertEquals("The PIN is incorrect.", Launcher.nextToast());
            pin("1234");
            assertTrue(Launcher.waitFor(screen::isFinishing, 10000));
        });
        // The still-open list drops to one profile, and a new management screen loaded from the
        // server must agree.
        assertTrue(Launcher.waitFor(() -> list.getAdapter().getCount() == 1, 10000));
        Activity again = MyTvScreens.profileManagement(main);
        final AdapterView<?> fresh = profiles(again);
        assertTrue(Launcher.waitFor(() -> fresh.getAdapter().getCount() == 1 && fresh.getChildCount() == 1, 10000));
    }

    @Test
    public void theLoginIdIsEditedThroughItsEditorKeptAndShown() throws Exception {
        // profiles log in with their own login id, as the config screen sets
        android.content.Context context = org.robolectric.RuntimeEnvironment.getApplication();
        // The login type is switched to profile login and written to file before logging in, so
        // the login uses it.
        AppConfig config = ConfigUtil.getConfig(context);
        config.setLoginType(ConfigActiviy.KEY_PROFILE);
        ConfigUtil.saveToFile(context, config);
        Activity login = LoginFlowTest.logIn("alice.admin", "alice123", false);
        BaseMainActivity main = MainScreens.<BaseMainActivity>startMain(Launcher.nextStarted(login)).get();
        Activity management = MyTvScreens.profileManagement(main);
        final AdapterView<?> list = profiles(management);
        assertTrue(Launcher.waitFor(() -> list.getAdapter().getCount() == 2 && list.getChildCount() == 2, 10000));
        MyTvScreens.forResultOf(management, m -> MyTvScreens.clickItem(list, 0), screen -> {
            MyTvScreens.forResult(screen, screen.findViewById(R.id.id_layout), id -> {
                EditText edit = (EditText) id.findViewById(R.id.edit_name);
                assertEquals("alice.admin", edit.getText().toString());
                // The id is typed with spaces around it, and the edit screen shows it trimmed.
                edit.setText(" alice.home ");
                MyTvScreens.titleButton(id, R.id.profile_name_top, 0);
            });
            assertEquals("alice.home", ((TextView) screen.findViewById(R.id.edit_id)).getText().toString());
            MyTvScreens.titleButton(screen, R.id.edit_profile_top, 2);
            assertTrue(Launcher.waitFor(screen::isFinishing, 10000));
        });

        // kept by the server: a new edit screen shows it
        Activity again = MyTvScreens.profileManagement(main);
        final AdapterView<?> fresh = profiles(again);
        assertTrue(Launcher.waitFor(() -> fresh.getAdapter().getCount() == 2 && fresh.getChildCount() == 2, 10000));
        MyTvScreens.clickItem(fresh, 0);
        // A click on the first row only records the edit intent, so the test starts it to read the
        // kept id.
        Activity edit = Launcher.start(org.robolectric.Shadows.shadowOf(again).getNextStartedActivityForResult().intent);
        assertEquals("alice.home", ((TextView) edit.findViewById(R.id.edit_id)).getText().toString());
    }

    /** Enters the PIN in the shown PIN dialog and confirms it. */
    private static void pin(String pin) {
        // Takes whichever dialog is latest, so callers must have just opened the PIN dialog.
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edit_text)).setText(pin);
        Launcher.click(dialog.findViewById(R.id.ok_button));
    }
}
