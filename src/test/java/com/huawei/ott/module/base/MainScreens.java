/*
 * Test helpers that bring a main screen up as the system would. They log in through the real login
 * screens, register a binder for each bound service so bindService succeeds, build the activity,
 * and then run any services it started. SERVICES gathers the controllers that every
 * provideServices call creates; stopServices destroys them and empties the list, so the two are
 * meant to be paired across tests. guestSession fills the session directly, for tests that build
 * the main screen without any login.
 */
package com.huawei.ott.module.base;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.preference.PreferenceManager;

import com.huawei.ott.Launcher;
import com.huawei.ott.module.dlna.DlnaService;
import com.huawei.ott.module.service.HeartBitService;
import com.huawei.ott.module.service.NtpTimeService;
import com.huawei.ott.module.service.UpgradeService;
import com.huawei.ott.vpe.cache.SharedPreferenceUtil;
import com.huawei.ott.vpe.http.Session;
import com.huawei.ott.vpe.http.SessionService;
import com.huawei.ott.vpe.vpenode.CustomConfig;
import com.huawei.ott.vpe.vpenode.Profile;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

import static org.robolectric.Shadows.shadowOf;

/**
 * Plays the system's part for the main screen: creates the services it binds and hands their
 * binders to bindService, and runs the services it starts.
 */
public final class MainScreens {

    /** The services provideServices created; stopServices destroys them. */
    private static final java.util.List<ServiceController<? extends Service>> SERVICES =
            new java.util.ArrayList<ServiceController<? extends Service>>();

    private MainScreens() {
    }

    /** Creates the bound services, as the system does on the first bindService. */
    public static void provideServices() {
        Application app = RuntimeEnvironment.getApplication();
        for (Class<? extends Service> type : new Class[] {HeartBitService.class, NtpTimeService.class,
                DlnaService.class}) {
            Intent intent = new Intent(app, type);
            // Each service is only created, never bound through its controller. Its onBind result
            // is registered against the intent, so the activity's later bindService with an equal
            // intent gets that binder and this component name.
            ServiceController<? extends Service> controller = Robolectric.buildService(type, intent).create();
            SERVICES.add(controller);
            Service service = controller.get();
            shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent,
                    new ComponentName(app, type), service.onBind(intent));
        }
    }

    /**
     * Destroys the services provideServices created, as the system does when the app ends, so that
     * their timers (the heartbeat's first beat comes 15 s after it starts) send nothing in the next test.
     */
    public static void stopServices() {
        for (ServiceController<? extends Service> service : SERVICES) {
            try {
                service.destroy();
            } catch (IllegalArgumentException receiverGoneWithAnEarlierTest) {
                // a service of an earlier test's application: its timer is cancelled before this
            }
        }
        // A destroy that throws does not stop the loop, so every controller is tried and the list
        // is always cleared.
        SERVICES.clear();
    }

    /** Runs the services started so far (the upgrade check). */
    public static void runStartedServices() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent;
        // Drains the queue of started-service intents. Each intent is consumed whether it is run
        // or not; only UpgradeService is created, and it gets one start command with flags 0 and
        // start id 1.
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            if (UpgradeService.class.getName().equals(intent.getComponent().getClassName())) {
                Robolectric.buildService(UpgradeService.class, intent).create().startCommand(0, 1);
            }
        }
        // Lets the work the started services queued run before returning.
        Launcher.idle(0);
    }

    /**
     * Logs in as a guest through the login screen (a second start, so auto-login runs) and starts
     * the main screen the login opens, with the services it binds.
     */
    public static <T extends Activity> ActivityController<T> guestLogin() throws Exception {
        return startMain(loginAsGuest());
    }

    /**
     * Logs in as a guest through the login screen.
     *
     * @return the intent of the main screen the login opens
     */
    public static Intent loginAsGuest() throws Exception {
        // Saving the current version code and marking the first start done makes this launch act
        // as a second start.
        SharedPreferenceUtil.getInstance().saveVersionCode();
        SharedPreferenceUtil.getInstance().saveIsFirstStartup(false);
        final Activity login = Launcher.launch(Launcher.launcherIntent());
        // peek leaves the intent queued for the get below. If no screen starts within the 15000
        // limit, the login counts as failed.
        if (!Launcher.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null, 15000)) {
            throw new AssertionError("the login opened no screen");
        }
        return shadowOf(login).getNextStartedActivity();
    }

    /**
     * Logs in as the subscriber alice with her admin profile (PIN 1234) through the login screens.
     *
     * @return the intent of the main screen the login opens
     */
    public static Intent loginAsSubscriber() throws Exception {
        // The login opens the profile selection. Its password field takes the profile PIN, and its
        // login button opens the main screen.
        Activity login = com.huawei.ott.module.login.LoginFlowTest.logIn("alice", "alice123", false);
        Activity select = Launcher.start(Launcher.nextStarted(login));
        ((android.widget.EditText) select.findViewById(com.glo.videozone.R.id.login_pwd_edt)).setText("1234");
        Launcher.click(select.findViewById(com.glo.videozone.R.id.login_login_btn));
        return Launcher.nextStarted(select);
    }

    /** Starts the main screen of the intent, with the services it binds and starts. */
    public static <T extends Activity> ActivityController<T> startMain(Intent main) throws Exception {
        // Services are provided before the activity is built, because the activity binds them as
        // it starts.
        provideServices();
        @SuppressWarnings("unchecked")
        Class<T> type = (Class<T>) Class.forName(main.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(type, main).setup().visible();
        // Idling first lets the activity make its startService calls, which runStartedServices
        // then collects.
        Launcher.idle(0);
        runStartedServices();
        return controller;
    }

    /**
     * What a guest login leaves when the server gives no customize config: the guest profile and
     * an empty config.
     */
    public static void guestSession() {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("dataCleared", false).commit();
        Session session = SessionService.getInstance().getSession();
        Profile profile = new Profile();
        profile.setId("0");
        session.setProfileId("0");
        // The profile list holds exactly one profile, and its id of 0 matches the session's
        // profile id.
        session.setProfileList(java.util.Collections.singletonList(profile));
        session.setProfile(profile);
        session.setIsGuest(true);
        session.setCustomConfig(new CustomConfig());
    }
}
