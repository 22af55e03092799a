/*
 * One Robolectric test walks the app through real touch dispatch with Launcher's helpers. Every
 * screen reached goes to check, which walks its view tree and reports shown views with zero size
 * or lying outside the window when no scrolling container holds them; every press goes through
 * tap, which fails unless the touched view becomes pressed. Each step waits for the intent the
 * current activity started and starts it; the server is stopped in finally so a failure still
 * cleans up.
 */
package com.huawei.ott;

import android.app.Activity;
import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.glo.videozone.R;
import com.huawei.ott.module.base.MainScreens;
import com.huawei.ott.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertTrue;

/**
 * Walks a phone of 360 by 740 dp from the launcher by touches, as a user does: the guide's start
 * (a guest), each tab, My TV's login, the login form, the profile's PIN, each tab again, a VOD, a
 * channel, the settings and the exit dialog. Each touch lands at the middle of its control and
 * must press it; on each screen a shown text, image or control must have a size and lie on the
 * screen, or in a container that scrolls.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class PhoneScreensTest {

    @Test
    public void eachScreenFromTheStartShowsItsControlsAndTakesTheirTouches() throws Exception {
        StubServer server = Launcher.startServer();
        try {
            // A full second of looper time lets replies posted back run before the guide's views
            // are measured.
            Activity guide = Launcher.launch(Launcher.launcherIntent());
            Launcher.idle(1000);
            check(guide);
            tap(guide.findViewById(R.id.start_button));
            Activity guest = main(guide);
            tabs(guest);
            tap(guest.findViewById(R.id.mytv_login_btn));
            // Each new screen is built from the intent the previous one started, taken from that
            // activity's queue.
            Activity login = Launcher.start(Launcher.nextStarted(guest));
            ((EditText) login.findViewById(R.id.login_name_edt)).setText("alice");
            ((EditText) login.findViewById(R.id.login_pwd_edt)).setText("alice123");
            check(login);
            tap(login.findViewById(R.id.login_login_btn));
            Activity select = Launcher.start(Launcher.nextStarted(login));
            ((EditText) select.findViewById(R.id.login_pwd_edt)).setText("1234");
            check(select);
            tap(select.findViewById(R.id.login_login_btn));
            Activity main = main(select);
            tabs(main);
            tap(main.findViewById(R.id.mytv_btn_setting));
            // The settings screen is only checked, never left; main stays the activity driven
            // afterwards.
            check(Launcher.start(Launcher.nextStarted(main)));
            tapTab(main, 1);
            tap(firstItem(main.findViewById(R.id.listview_schedule)));
            check(Launcher.start(Launcher.nextStarted(main)));
            tapTab(main, 0);
            tap(main.findViewById(R.id.linerlayout_search_input));
            check(Launcher.start(Launcher.nextStarted(main)));
            tap(firstItem(main.findViewById(R.id.mediumposter_list_gridview)));
            check(Launcher.start(Launcher.nextStarted(main)));
            // Back on main raises the exit dialog; the latest dialog is taken at once and checked
            // after 500 ms against its own window's decor view.
            main.onBackPressed();
            Dialog exit = ShadowDialog.getLatestDialog();
            Launcher.idle(500);
            check("the exit dialog", exit.getWindow().getDecorView());
        } finally {
            Launcher.stopServer(server);
        }
    }

    private static Activity main(Activity from) throws Exception {
        // get() returns the started main activity; the wait of up to 10 s ends once more than four
        // texts show, and a timeout is not an error here, since check then reports what is wrong.
        final Activity main = MainScreens.startMain(Launcher.nextStarted(from)).get();
        Launcher.waitFor(() -> Launcher.shownTexts(main.getWindow().getDecorView()).size() > 4, 10000);
        check(main);
        return main;
    }

    private static void tabs(Activity main) throws Exception {
        // The tabs are taken as the bottom bar's first four children, indexes 0 to 3, each checked
        // after its content loads.
        for (int i = 0; i < 4; i++) {
            tapTab(main, i);
            check(main);
        }
    }

    private static void tapTab(final Activity main, int tab) throws Exception {
        // The tab is chosen by child position in the bottom grid, so reordering the tabs changes
        // what each index taps; the wait below allows up to 3 s for more than eight texts.
        tap(((ViewGroup) main.findViewById(R.id.gridview_main_bottom)).getChildAt(tab));
        // the tab's content comes from the server
        Launcher.waitFor(() -> Launcher.shownTexts(main.getWindow().getDecorView()).size() > 8, 3000);
    }

    /** The first item of the list in the view (a pull-to-refresh view holds its list). */
    private static View firstItem(View view) {
        // Searches depth first; inside a list it returns the list's first child, the first item
        // laid out, which is not adapter item 0 once the list is scrolled; null when no list is
        // found.
        if (view instanceof AbsListView) {
            return ((AbsListView) view).getChildAt(0);
        }
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            View child = ((ViewGroup) view).getChildAt(i);
            if (child instanceof ViewGroup && firstItem(child) != null) {
                return firstItem(child);
            }
        }
        return null;
    }

    /** A finger's touch at the middle of the view: it must press the view, then lifts. */
    private static void tap(View view) {
        // 600 ms of looper time first clears the click guard, as Launcher.click does.
        Launcher.idle(600);
        int[] at = Launcher.at(view);
        // The middle in screen pixels, e.g. a view at 40,100 of 200x60 is touched at 140,130; this
        // matches the root's coordinates only while its window starts at the screen's top left.
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        View root = view.getRootView();
        // The down goes to the root, so normal dispatch picks the target by position, and a view
        // covered by another or out of place is not pressed.
        root.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // 200 ms lets a press delayed by a scrolling parent take effect before isPressed is read.
        Launcher.idle(200);
        List<String> pressed = new ArrayList<String>();
        // The pressed views are gathered only to name in the failure message what the touch did
        // reach.
        pressed(root, pressed);
        assertTrue("the touch at " + x + "," + y + " does not reach " + describe(view) + " but " + pressed,
                view.isPressed());
        // The up keeps the same down time and point, 200 ms later, so it ends the same gesture as
        // a tap.
        root.dispatchTouchEvent(MotionEvent.obtain(down, down + 200, MotionEvent.ACTION_UP, x, y, 0));
        // 300 ms more lets the click the view posts on release run.
        Launcher.idle(300);
    }

    private static void pressed(View view, List<String> pressed) {
        if (view.isPressed()) {
            pressed.add(describe(view));
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            pressed(((ViewGroup) view).getChildAt(i), pressed);
        }
    }

    private static void check(Activity activity) {
        // Half a second of looper time lets layout and posted updates finish before measuring.
        Launcher.idle(500);
        check(activity.getClass().getSimpleName(), activity.getWindow().getDecorView());
    }

    private static void check(String screen, View root) {
        List<String> faults = new ArrayList<String>();
        // Bounds are the root's own size, so a dialog is checked against its window, not the full
        // screen.
        collect(root, false, root.getWidth(), root.getHeight(), faults);
        assertTrue(screen + ": " + faults, faults.isEmpty());
    }

    private static void collect(View view, boolean scrolls, int width, int height, List<String> faults) {
        // Invisible and gone views are skipped with their subtrees, so a visible view inside an
        // invisible parent is never reached.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // A view counts as shown if it has text, a drawable, or is a clickable leaf; an empty
        // list, a clickable leaf with no items, is not counted.
        boolean leaf = !(view instanceof ViewGroup) || ((ViewGroup) view).getChildCount() == 0;
        boolean shows = view instanceof TextView && ((TextView) view).getText().length() > 0
                || view instanceof ImageView && ((ImageView) view).getDrawable() != null
                || leaf && view.isClickable() && !(view instanceof AbsListView);
        int[] at = Launcher.at(view);
        // Zero size is reported even inside scrolling containers, off-screen only outside them;
        // e.g. on a 1080 px wide root a view at x 1000 of width 120 ends at 1120 and is reported.
        if (shows && (view.getWidth() == 0 || view.getHeight() == 0)) {
            faults.add("0 px: " + describe(view));
        } else if (shows && !scrolls && (at[0] < 0 || at[1] < 0 || at[0] + view.getWidth() > width
                || at[1] + view.getHeight() > height)) {
            faults.add("off the screen: " + describe(view));
        }
        if (view instanceof ViewGroup) {
            String type = view.getClass().getName();
            // Scrolling is recognised by type or a class-name fragment, and once true it passes to
            // every descendant, so nothing below a list or pager is bounds-checked.
            boolean scrolling = scrolls || view instanceof AbsListView || view instanceof ScrollView
                    || type.contains("Scroll") || type.contains("ViewPager") || type.contains("Gallery")
                    || type.contains("RecyclerView");
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), scrolling, width, height, faults);
            }
        }
    }

    private static String describe(View view) {
        int[] at = Launcher.at(view);
        // Only ids in the app's resource package, top byte 0x7f, are looked up by name; View.NO_ID
        // is -1, whose top byte is 0xff, so it gives an empty id instead of a failing lookup.
        String id = view.getId() >>> 24 == 0x7f ? view.getResources().getResourceEntryName(view.getId()) : "";
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        return view.getClass().getSimpleName() + " " + id + text + " at " + at[0] + "," + at[1] + " of "
                + view.getWidth() + "x" + view.getHeight();
    }
}
