/*
 * Shared steps of the My TV tests. They reach the main screen as the alice account or a guest,
 * open the hub and its sub-tabs, read and tap list rows, and write locks, recordings and series to
 * the server through MEMService. Most steps end with Launcher.idle so that posted work runs before
 * the next step. The waits poll with a 10000 ms limit because list contents arrive from the
 * server. The row helpers count data rows only, so headers and wrapped adapters never shift the
 * positions the tests pass in.
 */
package com.huawei.ott.module.mytv;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.glo.videozone.R;
import com.huawei.ott.Launcher;
import com.huawei.ott.module.base.BaseMainActivity;
import com.huawei.ott.module.base.MainScreens;
import com.huawei.ott.module.login.LoginFlowTest;
import com.huawei.ott.module.mytv.activity.MyTVGoFragment;

/**
 * Reaches the My TV tab from the app's start: alice logs in and picks her admin profile with its
 * PIN, or a guest logs in; then the main screen's My TV tab is tapped.
 */
public final class MyTvScreens {

    /** the position of the My TV tab in the main screen's bottom bar */
    static final int MYTV_TAB = 3;

    private MyTvScreens() {
    }

    /** alice logs in and picks her admin profile; returns the main screen. */
    static BaseMainActivity aliceMain() throws Exception {
        // Same login as LoginFlowTest.logIn, with auto-login off so nothing is saved between
        // tests.
        Activity select = Launcher.start(Launcher.nextStarted(LoginFlowTest.logIn("alice", "alice123", false)));
        ((EditText) select.findViewById(R.id.login_pwd_edt)).setText("1234");
        Launcher.click(select.findViewById(R.id.login_login_btn));
        // The intent the profile screen started goes to MainScreens.startMain, whose result is
        // read with get().
        return MainScreens.<BaseMainActivity>startMain(Launcher.nextStarted(select)).get();
    }

    static BaseMainActivity guestMain() throws Exception {
        return MainScreens.<BaseMainActivity>guestLogin().get();
    }

    /** Taps the My TV tab of the main screen and returns its fragment. */
    static MyTVGoFragment openMyTv(BaseMainActivity main) {
        android.widget.GridView bottom = (android.widget.GridView) main.findViewById(R.id.gridview_main_bottom);
        // The bottom grid's child at MYTV_TAB is passed as the clicked view, with MYTV_TAB also as
        // position and id.
        bottom.performItemClick(bottom.getChildAt(MYTV_TAB), MYTV_TAB, MYTV_TAB);
        // Gives the fragment transaction 200 ms to run before the fragment list is searched.
        Launcher.idle(200);
        for (android.support.v4.app.Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MyTVGoFragment) {
                return (MyTVGoFragment) fragment;
            }
        }
        // Reached when no MyTVGoFragment is attached after the tap.
        throw new AssertionError("no My TV tab");
    }

    /** Taps a row of a list as a finger does: down and up at its middle. */
    static void tapRow(android.widget.AbsListView list, int position) {
        // Lets earlier layout and scrolling finish, so the row's bounds are current.
        Launcher.idle(600);
        android.view.View row = row(list, position);
        // getLeft and getTop are relative to the list, the frame its own touch events use. A row
        // at left 0, top 150, 720 wide and 200 high is tapped at 360, 250.
        int[] at = {row.getLeft() + row.getWidth() / 2, row.getTop() + row.getHeight() / 2};
        long now = android.os.SystemClock.uptimeMillis();
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, at[0], at[1], 0));
        // The up event comes 50 ms after the down event at the same point, so the list sees a
        // short tap with no movement.
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, at[0], at[1], 0));
        // Runs the click the list posts after the up event.
        Launcher.idle(0);
    }

    /** Waits until the list shows the given number of rows. */
    static void waitForRows(final android.widget.AbsListView list, final int rows) throws Exception {
        // Both checks are needed. The adapter count can already match while the rows are not yet
        // laid out as children, and the child count alone also includes headers.
        if (!Launcher.waitFor(() -> rows(list) == rows && list.getChildCount() >= rows, 10000)) {
            throw new AssertionError("the list shows " + rows(list) + " rows, not " + rows);
        }
    }

    /** @return the number of data rows, headers and footers left out */
    static int rows(android.widget.AbsListView list) {
        android.widget.Adapter adapter = list.getAdapter();
        // A header or footer wrapper counts its extra views, so the count comes from the adapter
        // it wraps: one header and two data rows give 3 outside and 2 inside.
        if (adapter instanceof android.widget.WrapperListAdapter) {
            adapter = ((android.widget.WrapperListAdapter) adapter).getWrappedAdapter();
        }
        // An unset adapter counts as 0 rows.
        return adapter == null ? 0 : adapter.getCount();
    }

    /** @return the shown view of a data row */
    static android.view.View row(android.widget.AbsListView list, int position) {
        // Only ListView has headers; other AbsListViews, such as a GridView, use the position as
        // it is.
        int headers = list instanceof android.widget.ListView ? ((android.widget.ListView) list).getHeaderViewsCount() : 0;
        // Converts a data position to a child index: position 1 with one header while the first
        // visible position is 0 gives child 2. A row off screen gives null.
        return list.getChildAt(position + headers - list.getFirstVisiblePosition());
    }


    /** A step on a screen that another screen started for a result. */
    interface Step {
        void on(Activity screen) throws Exception;
    }

    /**
     * Taps the view, starts the screen it opens for a result, does the step there and hands the
     * screen's result back, as the system does.
     */
    static Activity forResult(Activity parent, final android.view.View trigger, Step step) throws Exception {
        // The click becomes the trigger step of forResultOf.
        return forResultOf(parent, p -> Launcher.click(trigger), step);
    }

    static Activity forResultOf(Activity parent, Step trigger, Step step) throws Exception {
        // The trigger must start a screen for a result; otherwise started is null and the next
        // line throws.
        trigger.on(parent);
        org.robolectric.shadows.ShadowActivity.IntentForResult started = org.robolectric.Shadows.shadowOf(parent)
                .getNextStartedActivityForResult();
        Activity screen = Launcher.start(started.intent);
        step.on(screen);
        Launcher.idle(0);
        // Hands the screen's result code and intent to the parent, as the system does once the
        // screen has finished. Without this the parent's onActivityResult never runs.
        org.robolectric.Shadows.shadowOf(parent).receiveResult(started.intent,
                org.robolectric.Shadows.shadowOf(screen).getResultCode(),
                org.robolectric.Shadows.shadowOf(screen).getResultIntent());
        // Lets the parent act on the result before the opened screen is returned.
        Launcher.idle(0);
        return screen;
    }

    /** Taps a title bar's button: 0 left, 2 right. */
    static void titleButton(Activity screen, int titleBarId, int button) {
        com.huawei.ott.composite.titlebar.TitleBar bar = (com.huawei.ott.composite.titlebar.TitleBar) screen.findViewById(titleBarId);
        // Any value other than 0 taps the right text, so 2 is only a convention.
        Launcher.click(button == 0 ? bar.getLeftText() : bar.getRightText());
    }

    /** Taps an item of a list as the list's click does. */
    static void clickItem(final android.widget.AdapterView<?> list, final int position) throws Exception {
        // The adapter must hold more than position items before the click; a missing or short
        // adapter fails after 10000 ms.
        if (!Launcher.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > position, 10000)) {
            throw new AssertionError("the list has no item " + position);
        }
        Launcher.idle(600);
        // The position is also used as the child index, which matches the data only while the list
        // shows its first item at the top and has no headers.
        list.performItemClick(list.getChildAt(position), position, position);
        Launcher.idle(0);
    }

    /** alice's profile management screen, from the hub's header and the profile dialog. */
    static Activity profileManagement(BaseMainActivity main) throws Exception {
        MyTVGoFragment mytv = openMyTv(main);
        // Tapping the header opens the profile dialog, which is read back as the latest dialog.
        Launcher.click(mytv.getView().findViewById(R.id.mytv_head_layout));
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        Launcher.click(dialog.findViewById(R.id.mytv_layout_profile_management));
        // The management entry starts the next screen from the main activity; that screen is
        // started here and returned.
        return Launcher.start(Launcher.nextStarted(main));
    }

    /** Taps a sub-tab of the hub; returns the view of the tab shown (tabs left behind stay, hidden). */
    static android.view.View openTab(MyTVGoFragment mytv, int tab) {
        // Calls the fragment's tab handler directly with no view, passing the index as both
        // position and id.
        mytv.onTabClick(null, tab, tab);
        Launcher.idle(200);
        android.view.View shown = mytv.getView();
        for (android.support.v4.app.Fragment fragment : mytv.getChildFragmentManager().getFragments()) {
            // The last visible child fragment wins; if none is visible, the hub's own root view is
            // returned.
            shown = fragment.isVisible() ? fragment.getView() : shown;
        }
        return shown;
    }

    /** @return the list inside the pull-to-refresh view of the given id */
    static android.widget.AbsListView pullList(android.view.View view, int id) {
        // The id must belong to a pull-to-refresh view, or the cast throws.
        return (android.widget.AbsListView) ((com.huawei.ott.gadget.pulltorefreshex.PullToRefreshBase<?>) view
                .findViewById(id)).getRefreshableView();
    }

    /** Records the channel of the media from begin to end (device clock, ms), as the channel detail does. */
    static String record(String mediaId, long begin, long end) {
        com.huawei.ott.vpe.request.AddPVRRequest add = new com.huawei.ott.vpe.request.AddPVRRequest();
        add.setMediaId(mediaId);
        add.setProgramId("-1");
        add.setType("0");
        // Begin and end are sent as decimal strings of device-clock milliseconds.
        add.setBegStringime(String.valueOf(begin));
        add.setEndTime(String.valueOf(end));
        com.huawei.ott.vpe.response.AddPVRResponse answer = com.huawei.ott.vpe.http.MEMService.getInstance().addPVR(add);
        // A failed add fails the test here, before any screen reads the recordings.
        org.junit.Assert.assertTrue(answer.isSuccess());
        return answer.getPVRId();
    }

    /** Locks channels (comma-separated ids) for the profile, as the channel detail does. */
    static void lock(String profileId, String channelIds) {
        com.huawei.ott.vpe.request.LockManagementRequest lock = new com.huawei.ott.vpe.request.LockManagementRequest();
        lock.setAction("ADD");
        lock.setContentId(channelIds);
        lock.setContentType("CHANNEL");
        lock.setProfileId(profileId);
        lock.setAdminLockType("0");
        // The whole comma-separated list goes in one request, and any failure fails the test at
        // once.
        org.junit.Assert.assertTrue(com.huawei.ott.vpe.http.MEMService.getInstance().lockManagement(lock).isSuccess());
    }

    /** Records the kids' channel's Cartoon Time series, as the channel detail does. */
    static void recordCartoonSeries() {
        com.huawei.ott.vpe.request.PeriodPVRMgmtRequest series = new com.huawei.ott.vpe.request.PeriodPVRMgmtRequest();
        series.setAction("ADD");
        com.huawei.ott.vpe.memnode.MEMPeriodPVRTask task = new com.huawei.ott.vpe.memnode.MEMPeriodPVRTask();
        task.setMediaId("ch_kids_m1");
        task.setType(2);
        task.setSeriesId("ch_kids_Cartoon_Time");
        // The series is described by the task object, with media ch_kids_m1 and series
        // ch_kids_Cartoon_Time, not by fields of the request itself.
        series.setPeriodPVRTask(task);
        org.junit.Assert.assertTrue(com.huawei.ott.vpe.http.MEMService.getInstance().managePeriodPVR(series).isSuccess());
    }

    /** Opens the recordings tab's scheduled list once the recorded list's first load is over. */
    static android.widget.AbsListView scheduledRecordings(android.view.View tab) throws Exception {
        // The condition never holds, so this always waits the full 1500 ms before the tab is
        // switched.
        Launcher.waitFor(() -> false, 1500);
        Launcher.click(tab.findViewById(R.id.Scheduled_text));
        return pullList(tab, R.id.mytv_recording_list);
    }

    /** Scrolls the list to the row showing the name (the rows are taller than half the list). */
    static int rowOf(android.widget.AbsListView list, String name) {
        for (int i = 0; i < rows(list); i++) {
            // Selecting each row scrolls it into view, since only rows on screen exist as
            // children; the 600 ms idle lets that layout happen.
            list.setSelection(i);
            Launcher.idle(600);
            android.view.View row = row(list, i);
            if (row != null && Launcher.shownTexts(row).contains(name)) {
                // The first row whose shown texts contain the name wins.
                return i;
            }
        }
        // The message lists what the list shows at the end of the scroll.
        throw new AssertionError(name + " not in " + Launcher.shownTexts(list));
    }

    /**
     * Switches the profile from the hub's profile dialog: the profile screen's next button pressed
     * the given times, then the PIN; returns the main screen that follows.
     */
    static BaseMainActivity switchProfile(BaseMainActivity main, int next, String pin) throws Exception {
        Launcher.click(openMyTv(main).getView().findViewById(R.id.mytv_head_layout));
        // The pad's dialog gives its switch entry a different id from the phone's, so the id is
        // chosen by DeviceInfo.isPad.
        Launcher.click(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(
                com.huawei.ott.sdk.ottutil.android.DeviceInfo.isPad() ? R.id.mytv_btn_profile_switch : R.id.mytv_layout_profile_switch));
        Activity select = Launcher.start(Launcher.nextStarted(main));
        for (int i = 0; i < next; i++) {
            // Each press moves the selection screen to the next profile; next of 0 keeps the
            // first.
            Launcher.click(select.findViewById(R.id.next_image));
        }
        ((EditText) select.findViewById(R.id.login_pwd_edt)).setText(pin);
        Launcher.click(select.findViewById(R.id.login_login_btn));
        return MainScreens.<BaseMainActivity>startMain(Launcher.nextStarted(select)).get();
    }

    /** The stand-in server of each test: started before it, stopped after it. */
    static final class Server extends org.junit.rules.ExternalResource {
        /**
         * Set in before and used in after. Each test gets its own, because JUnit builds a new test
         * instance, and so a new rule, for every test method.
         */
        com.huawei.ott.stubserver.StubServer stub;

        @Override
        protected void before() throws Throwable {
            stub = Launcher.startServer();
        }

        @Override
        protected void after() {
            try {
                Launcher.stopServer(stub);
            } catch (Exception e) {
                // after may not throw checked exceptions, so a failed stop is rethrown unchecked
                // and still fails the test.
                throw new IllegalStateException(e);
            }
        }
    }

    /** Taps the row and returns the id of the VOD whose detail screen it opens. */
    static String openedVod(Activity main, android.widget.AbsListView list, int position) {
        tapRow(list, position);
        // The detail screen is started from the main activity, so it is read from main's shadow
        // and not from the list.
        Intent detail = org.robolectric.Shadows.shadowOf(main).getNextStartedActivity();
        org.junit.Assert.assertEquals(com.huawei.ott.module.vod.activity.VODDetailActivity.class.getName(),
                detail.getComponent().getClassName());
        // The extra named VODDetailActivity carries the content id.
        return detail.getStringExtra("VODDetailActivity");
    }

    /**
     * In the tab's edit mode, deletes the first row, leaving the one named (in the row's view
     * nameId), then clears all; the server forgot them: the tab's reload shows none.
     */
    static void deleteFirstThenClear(MyTVGoFragment mytv, int tabIndex, android.view.View tab,
            android.widget.AbsListView list, int nameId, String left) throws Exception {
        // The edit button is in the hub's header, while the delete and clear controls are in the
        // tab's own view.
        Launcher.click(mytv.getView().findViewById(R.id.mytv_text_edit));
        // In edit mode, tapping row 0 selects it instead of opening it.
        tapRow(list, 0);
        Launcher.click(tab.findViewById(R.id.mytv_layout_delete));
        waitForRows(list, 1);
        org.junit.Assert.assertEquals(left, ((android.widget.TextView) row(list, 0).findViewById(nameId)).getText().toString());
        Launcher.click(tab.findViewById(R.id.mytv_text_clear));
        Launcher.click(tab.findViewById(R.id.mytv_layout_delete));
        // Waits for the list to empty before asking the server again.
        waitForRows(list, 0);
        mytv.reloadTab(tabIndex);
        // The reload gets 1000 ms to reply. The final wait then shows that the deletions reached
        // the server and were not only removed from the list.
        Launcher.idle(1000);
        waitForRows(list, 0);
    }
}
