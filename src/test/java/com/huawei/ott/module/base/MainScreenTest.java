/*
 * Tests the main screen's bottom tabs and the intents it reacts to, on phone and pad layouts.
 * start builds a main activity with a guest session and its bound services already in place, so no
 * login is needed. checkTabs clicks through all four tabs, checking which fragment is current and
 * that every other added fragment is hidden. The phone tab test goes through a real subscriber
 * login against the server; the pad and extras tests rely on start alone.
 */
package com.huawei.ott.module.base;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.huawei.ott.Launcher;
import com.huawei.ott.module.login.bean.LoginType;
import com.huawei.ott.module.mytv.activity.MyTVGoFragment;
import com.huawei.ott.module.recommend.activity.PadRecommendedFragment;
import com.huawei.ott.module.recommend.activity.PhoneRecommendedFragment;
import com.huawei.ott.module.tv.activity.LiveTVFragment;
import com.huawei.ott.module.tv.activity.PadLiveTvFragment;
import com.huawei.ott.module.tv.activity.PadTVProgramActivity;
import com.huawei.ott.module.vod.activity.PhoneVodMainFragment;
import com.huawei.ott.module.vod.activity.VODMainFragment;
import com.huawei.ott.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    /**
     * guestSession and provideServices must run before the activity is built, because creating it
     * reads the session and binds the services. Started services are run only after the idle, once
     * the activity has requested them.
     */
    private static <T extends BaseMainActivity> ActivityController<T> start(Class<T> type, Intent intent) {
        MainScreens.guestSession();
        MainScreens.provideServices();
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup().visible();
        Launcher.idle(0);
        MainScreens.runStartedServices();
        return controller;
    }

    /**
     * expected lists the fragments for tab positions 1, 2, 3 and 0, in that order. The screen
     * opens on position 0, so expected[3] is checked first. The click position is (i + 1) % 4: i =
     * 0 clicks position 1, and i = 3 wraps to 0, ending back on the first tab.
     */
    private static void checkTabs(BaseMainActivity activity, Class<?>... expected) {
        assertTrue(expected[3].isInstance(activity.currentFragment));
        for (int i = 0; i < 4; i++) {
            int position = (i + 1) % 4;
            activity.bottomGridView.performItemClick(activity.bottomGridView.getChildAt(position), position, position);
            Launcher.idle(200);
            assertTrue(expected[i].isInstance(activity.currentFragment));
            // An added fragment must be hidden exactly when it is not the current one.
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                assertEquals(f != activity.currentFragment, f.isHidden());
            }
        }
    }

    @Test
    public void eachPhoneTabShowsItsFragmentAndHidesTheOthersAndBackAsksToQuit() throws Exception {
        // a subscriber's My TV holds the history and favourites lists, which a guest's does not
        StubServer server = Launcher.startServer();
        try {
            BaseMainActivity activity = (BaseMainActivity) MainScreens.startMain(MainScreens.loginAsSubscriber()).get();
            checkTabs(activity, LiveTVFragment.class, PhoneVodMainFragment.class, MyTVGoFragment.class,
                    PhoneRecommendedFragment.class);

            // The first back press opens a dialog and the second dismisses it, so back never quits
            // at once.
            activity.onBackPressed();
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            activity.onBackPressed();
            assertFalse(dialog.isShowing());
        } finally {
            Launcher.stopServer(server);
        }
    }

    @Test
    @Config(qualifiers = "sw600dp")
    public void eachPadTabShowsItsFragment() throws Exception {
        // The sw600dp qualifier gives a pad configuration, so the pad variants of the live and VOD
        // fragments are expected.
        BaseMainActivity activity = start(PadMainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PadMainActivity.class)).get();
        checkTabs(activity, PadLiveTvFragment.class, VODMainFragment.class, MyTVGoFragment.class,
                PadRecommendedFragment.class);
    }

    @Test
    public void extrasOpenTheTabsTheyName() throws Exception {
        ActivityController<PhoneMainActivity> controller = start(PhoneMainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PhoneMainActivity.class)
                        .putExtra("key", "switchDownLoadPage"));
        BaseMainActivity activity = controller.get();
        // The switchDownLoadPage key opens the activity on the My TV tab.
        assertTrue(activity.currentFragment instanceof MyTVGoFragment);

        // newIntent goes to the running activity. switchLiveTVPage moves to the live tab and, with
        // a program extra, also starts the program screen carrying that value.
        controller.newIntent(new Intent().putExtra("key", "switchLiveTVPage").putExtra("program", "p1"));
        Launcher.idle(200);
        assertTrue(activity.currentFragment instanceof LiveTVFragment);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(PadTVProgramActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("p1", started.getStringExtra("program"));

        // A non-auto login type leads back to My TV.
        controller.newIntent(new Intent().putExtra("LOGIN_TYPE", LoginType.NOTAUTO_LOGIN.getValue()));
        Launcher.idle(200);
        assertTrue(activity.currentFragment instanceof MyTVGoFragment);

        // An intent with no extras falls back to the recommended tab.
        controller.newIntent(new Intent());
        Launcher.idle(200);
        assertTrue(activity.currentFragment instanceof PhoneRecommendedFragment);
    }
}
