/*
 * Drives the app under Robolectric for the screen tests: a test calls startServer first, which
 * clears statics left by earlier tests and points the saved server setting at a fresh local
 * server, then launches the launcher activity and steps through screens. Time moves only when idle
 * runs the paused main looper, so each wait here loops idle with a short real sleep that lets
 * background threads post back. stopServer must end each test, letting pending requests finish
 * before the services and the server stop.
 */
package com.huawei.ott;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.huawei.ott.module.tv.reminder.GcmRegistration;
import com.huawei.ott.stubserver.StubServer;
import com.huawei.ott.sdk.ottutil.android.DealSecondClickUtil;
import com.huawei.ott.vpe.cache.SharedPreferenceUtil;
import com.huawei.ott.vpe.config.AppConfig;
import com.huawei.ott.vpe.http.SessionService;
import com.huawei.ott.vpe.config.ConfigUtil;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as the system does: Robolectric has created the manifest's Application; this
 * resolves the manifest's launcher activity and starts it with the launcher intent.
 */
public final class Launcher {

    private Launcher() {
    }

    /**
     * Robolectric makes a new Application for each test but keeps the classes' statics, so the
     * preference, session and setting holders, the push registration and the click guard would still hold the
     * previous test's: drop them, and end the services an earlier test bound, whose timers would still send.
     */
    public static void freshState() throws Exception {
        // cancelTimer goes through the current instance, so it must run before the instance field
        // is cleared below, after which that instance is no longer reachable here.
        com.huawei.ott.module.base.MainScreens.stopServices();
        GcmRegistration.getInstance().cancelTimer();
        // Each private field is reached by reflection and set to null or zero so the next use
        // starts without the previous test's value; a renamed field makes getDeclaredField throw
        // NoSuchFieldException and fails the test at once.
        java.lang.reflect.Field gcm = GcmRegistration.class.getDeclaredField("instance");
        gcm.setAccessible(true);
        gcm.set(null, null);
        java.lang.reflect.Field prefs = SharedPreferenceUtil.class.getDeclaredField("mSharedPreferenceUtil");
        prefs.setAccessible(true);
        prefs.set(null, null);
        // session is an instance field, so it is cleared on the object getInstance returns rather
        // than statically.
        java.lang.reflect.Field session = SessionService.class.getDeclaredField("session");
        session.setAccessible(true);
        session.set(SessionService.getInstance(), null);
        java.lang.reflect.Field config = ConfigUtil.class.getDeclaredField("config");
        config.setAccessible(true);
        config.set(null, null);
        java.lang.reflect.Field click = DealSecondClickUtil.class.getDeclaredField("lastClickTime");
        click.setAccessible(true);
        click.set(null, 0L);
    }

    /**
     * Lets the requests the screens still have under way finish against the server, then stops
     * the main screen's services and the server, so that none of them ends in the next test.
     */
    public static void stopServer(StubServer server) throws Exception {
        // Real time, not looper time, bounds this one-second drain: each pass runs 50 ms of looper
        // time and then sleeps 20 ms so worker threads can answer and post back, so at most 50
        // passes fit.
        long end = System.currentTimeMillis() + 1000;
        while (System.currentTimeMillis() < end) {
            idle(50);
            Thread.sleep(20);
        }
        // The services stop only after the drain, so replies under way are not cut off, and before
        // the server, so they send nothing to a closed port.
        com.huawei.ott.module.base.MainScreens.stopServices();
        server.stop();
    }

    /** Starts the stand-in server and points the app's server setting at it, as ConfigActiviy does. */
    public static StubServer startServer() throws Exception {
        // freshState runs first, so the setting below is written into a config read for the new
        // Application rather than one kept from the previous test.
        freshState();
        StubServer server = new StubServer();
        // The URL is taken from the server after start(0) rather than built from a fixed port.
        server.start(0);
        Context context = RuntimeEnvironment.getApplication();
        AppConfig config = ConfigUtil.getConfig(context);
        // Only the login address changes; saveToFile writes the config back so screens that read
        // it from file reach this server too.
        config.setEdsURL(server.getBaseURL() + "/EPG/JSON/Login");
        ConfigUtil.saveToFile(context, config);
        return server;
    }

    /**
     * Builds the MAIN and LAUNCHER intent limited to the app's own package, resolves which
     * activity answers it and sets that as the explicit component, so launch can load the class by
     * name; with no launcher activity in the manifest, resolveActivity gives null and reading
     * activityInfo throws.
     */
    public static Intent launcherIntent() {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(context.getPackageName());
        ResolveInfo info = context.getPackageManager().resolveActivity(intent, 0);
        intent.setClassName(context, info.activityInfo.name);
        return intent;
    }

    /**
     * Loads the component's class, where asSubclass throws ClassCastException for a non-Activity,
     * then runs create through resume and makes it visible; idle(0) runs what setup posted before
     * the activity is returned. The intent must name a component, as launcherIntent and started
     * intents do.
     */
    public static Activity launch(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup().visible();
        idle(0);
        return controller.get();
    }

    /** A tap, later than the click guard's half second after the last one. */
    public static void click(View view) {
        // 600 ms of looper time passes first, more than the guard's half second, so performClick
        // is not dropped as a double tap.
        idle(600);
        view.performClick();
    }

    /** Waits until the activity has started another one, and returns that intent. */
    public static Intent nextStarted(final Activity activity) throws Exception {
        // peek only looks, so the loop can poll; the intent is taken off the queue after the wait,
        // and after a 10 s timeout getNextStartedActivity returns null.
        waitFor(new java.util.concurrent.Callable<Boolean>() {
            public Boolean call() {
                return shadowOf(activity).peekNextStartedActivity() != null;
            }
        }, 10000);
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Starts the activity an intent names, as the system would. */
    public static Activity start(Intent intent) throws Exception {
        return launch(intent);
    }

    /** Waits for the next toast and returns its text. */
    public static String nextToast() throws Exception {
        // The count is taken before waiting, so a toast shown earlier in the test isn't mistaken
        // for the new one; on timeout the text of the latest older toast is returned.
        final int count = org.robolectric.shadows.ShadowToast.shownToastCount();
        waitFor(new java.util.concurrent.Callable<Boolean>() {
            public Boolean call() {
                return org.robolectric.shadows.ShadowToast.shownToastCount() > count;
            }
        }, 10000);
        return org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
    }

    /** Waits for a shown dialog with an OK button, and clicks it. */
    public static void confirmDialog() throws Exception {
        waitFor(new java.util.concurrent.Callable<Boolean>() {
            public Boolean call() {
                android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
                return dialog != null && dialog.isShowing() && dialog.findViewById(com.glo.videozone.R.id.positiveButton) != null;
            }
        }, 10000);
        // The dialog is fetched again after the wait, since it may have appeared only then.
        click(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(com.glo.videozone.R.id.positiveButton));
        idle(0);
    }

    /** Runs the main looper for the given time, then until it is idle. */
    public static void idle(long millis) {
        // idleFor advances the paused looper's clock and runs what falls due; idle then runs tasks
        // posted meanwhile without moving time, so idle(0) runs only what is due now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (background tasks post back to it). */
    public static boolean waitFor(java.util.concurrent.Callable<Boolean> condition, long timeoutMillis) throws Exception {
        // The deadline is wall-clock, and each pass sleeps 20 ms, so a 10000 ms wait makes at most
        // 500 passes and moves the looper's clock by up to 5 s.
        long end = System.currentTimeMillis() + timeoutMillis;
        while (System.currentTimeMillis() < end) {
            idle(10);
            if (condition.call()) {
                return true;
            }
            Thread.sleep(20);
        }
        // One last check after the deadline; its result is returned, not thrown, so a caller that
        // ignores it just carries on after a timeout.
        return condition.call();
    }

    /** Where the view's top left corner is on the screen: x, y. */
    public static int[] at(View view) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        return at;
    }

    /** The texts of the shown text views, in layout order. */
    public static List<String> shownTexts(View view) {
        List<String> texts = new ArrayList<String>();
        collect(view, texts);
        return texts;
    }

    /**
     * A view that isn't shown cuts off its whole subtree; empty texts are skipped, and children
     * are visited depth first in child index order.
     */
    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}
