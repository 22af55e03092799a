/*
 * Robolectric tests that take the video detail screens through a download, with a stub server
 * started before each test and stopped after it. The static helpers chain: aliceMain logs a
 * subscriber in and returns the main screen, detail opens the phone detail from it and waits for
 * the play-right check, and download taps the button, confirms the quality dialog and returns the
 * toast. tasksOf and finished then poll the download engine, filtered by the session's current
 * profile id. Every task the engine holds is deleted before and after each test, so counts such as
 * "exactly one task" start from zero. The pad test and the guest test start their own screens but
 * check tasks the same way.
 */
package com.huawei.ott.module.download;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.glo.videozone.R;
import com.huawei.download.DownloadParameter;
import com.huawei.ott.Launcher;
import com.huawei.ott.module.base.MainScreens;
import com.huawei.ott.module.download.model.DownloadService;
import com.huawei.ott.module.download.model.DownloadTask;
import com.huawei.ott.module.login.LoginFlowTest;
import com.huawei.ott.module.login.activity.LoginActivity;
import com.huawei.ott.module.vod.activity.PadVODDetailActivity;
import com.huawei.ott.module.vod.activity.VODDetailActivity;
import com.huawei.ott.vpe.http.SessionService;
import com.huawei.ott.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DownloadTest {

    /**
     * Handle returned by Launcher.startServer in setUp and handed back to Launcher.stopServer in
     * tearDown.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Launcher.startServer();
        // Clearing before the test as well as after covers tasks left by other test classes, since
        // DownloadService is always reached through its single getInstance() accessor.
        clearDownloads();
    }

    @After
    public void tearDown() throws Exception {
        clearDownloads();
        Launcher.stopServer(server);
    }

    /** The engine keeps its tasks for the whole run: each test starts without any. */
    static void clearDownloads() {
        // Two null arguments ask for every task, unfiltered. The engine answers null when it has
        // none (the guest test relies on this), so the loop below walks an empty list in that
        // case.
        List<DownloadTask> tasks = DownloadService.getInstance().getDownloadTasks2(null, null);
        List<String> ids = new ArrayList<String>();
        for (DownloadTask task : tasks == null ? new ArrayList<DownloadTask>() : tasks) {
            ids.add(task.getTaskId());
        }
        // Called even with an empty id list, so an engine with no tasks goes through the same
        // path.
        DownloadService.getInstance().deleteDownloadTasks(ids);
    }

    /** alice logs in with her admin profile; returns the main screen. */
    static Activity aliceMain() throws Exception {
        // logIn with false yields the login screen, and the screen it starts next is launched as
        // the profile screen. There the PIN "1234" goes into the password field before the login
        // button is tapped.
        Activity select = Launcher.start(Launcher.nextStarted(LoginFlowTest.logIn("alice", "alice123", false)));
        ((EditText) select.findViewById(R.id.login_pwd_edt)).setText("1234");
        Launcher.click(select.findViewById(R.id.login_login_btn));
        return MainScreens.startMain(Launcher.nextStarted(select)).get();
    }

    /** Opens the phone detail of a VOD, as a list does, and waits until its play right is checked. */
    static VODDetailActivity detail(Activity from, String vodId) throws Exception {
        // The content id travels under the extra key "VODDetailActivity", which the pad test also
        // uses for PadVODDetailActivity.
        final Activity detail = Launcher.start(new Intent(from, VODDetailActivity.class).putExtra("VODDetailActivity", vodId));
        // the loading view shows until the check's answer, which lets the download button act
        Launcher.waitFor(() -> detail.findViewById(R.id.vod_detail_bottom_download).isEnabled()
                && !detail.findViewById(R.id.loading_forground).isShown(), 10000);
        Launcher.idle(1000);
        return (VODDetailActivity) detail;
    }

    /** @return the current profile's tasks of the content, as the downloads tab asks for them */
    static List<DownloadTask> tasksOf(String contentId) {
        // Returned when the engine answers null, so callers can call size() and get(0) without a
        // null check.
        List<DownloadTask> found = new ArrayList<DownloadTask>();
        java.util.Map<String, String> filter = new java.util.HashMap<String, String>();
        // Filtering by the session's profile id leaves out tasks another profile made for the same
        // content.
        filter.put("profileId", SessionService.getInstance().getSession().getProfileId());
        filter.put("contentId", contentId);
        List<DownloadTask> tasks = DownloadService.getInstance().getDownloadTasks2(null, filter);
        return tasks == null ? found : tasks;
    }

    /** Downloads the VOD of the detail screen with the quality dialog's choice; returns the toast. */
    static String download(VODDetailActivity detail) throws Exception {
        Launcher.click(detail.findViewById(R.id.vod_detail_bottom_download));
        // The wait needs a showing dialog that contains the OK view, so a loading dialog shown in
        // between does not count. It fails after 10 s.
        assertTrue(Launcher.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.textview_subscribe_ok) != null, 10000));
        Dialog quality = ShadowDialog.getLatestDialog();
        String toast = "";
        // The toast count is taken before OK is tapped, so only a toast raised by that tap is
        // returned. Without it an older toast's text would come back. When no new toast shows, the
        // result is "".
        int shown = org.robolectric.shadows.ShadowToast.shownToastCount();
        Launcher.click(quality.findViewById(R.id.textview_subscribe_ok));
        if (org.robolectric.shadows.ShadowToast.shownToastCount() > shown) {
            toast = org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
        }
        return toast;
    }

    static boolean finished(String contentId) {
        List<DownloadTask> tasks = tasksOf(contentId);
        // True only when exactly one task matches and its status string is "3". A duplicate task
        // for the same content makes it false, which is why each test starts with the engine
        // empty.
        return tasks.size() == 1 && "3".equals(tasks.get(0).getTaskStatus());
    }

    @Test
    public void aSubscriberDownloadsAVodFromItsDetailAndTheEngineFetchesItsFile() throws Exception {
        VODDetailActivity detail = detail(aliceMain(), "v_short01");
        assertEquals(detail.getString(R.string.message_add_download_ok), download(detail));
        // the quality dialog offered the stream's 1.5 Mbit/s
        ListView qualities = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.listview_subscribe_packagelist);
        assertEquals("1.5Mbps", ((TextView) qualities.getAdapter().getView(0, null, qualities)
                .findViewById(R.id.download_bitrate_item)).getText().toString());
        // The engine fetches the file in the background; the test polls for up to 20 s until
        // finished holds.
        assertTrue(Launcher.waitFor(() -> finished("v_short01"), 20000));
        DownloadTask task = tasksOf("v_short01").get(0);
        assertEquals("Quiet Harbour", task.getContentName());
        // The bitrate is read back through a new DownloadManager by task id. "1500" matches the
        // 1.5Mbps row that was offered.
        assertEquals("1500", new com.huawei.download.DownloadManager(detail).getOption(DownloadParameter.EOP_DOWNLOAD_BITRATE, task.getTaskId()));
        assertEquals("100", task.getOption(DownloadParameter.EOP_DOWNLOAD_PROGRESS));
        assertEquals("1200", task.getOption(DownloadParameter.EOP_DOWNLOAD_FINISHED_PLAY_TIME));
        // Equal source and finished sizes mean the whole file was fetched.
        assertEquals(task.getOption(DownloadParameter.EOP_DOWNLOAD_SOURCE_SIZE),
                task.getOption(DownloadParameter.EOP_DOWNLOAD_FINISHED_SIZE));
        assertTrue(task.getPlayUrl().startsWith("file://"));
        assertTrue(new java.io.File(task.getPlayUrl().substring("file://".length())).length() >= 1200 * 50);

        // the same VOD again: its task exists
        Launcher.click(detail.findViewById(R.id.vod_detail_bottom_download));
        // A second tap on the same VOD is answered with a toast, read at once, and the task count
        // stays 1.
        assertEquals(detail.getString(R.string.message_video_task_exits), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertEquals(1, tasksOf("v_short01").size());
    }

    @Test
    public void aSubscriberDownloadsEpisodesOfASeriesAndAnEpisodeThatCantBeDownloadedGivesItsMessage() throws Exception {
        VODDetailActivity detail = detail(aliceMain(), "s_harbour");
        // For a series the download button opens the episode grid in the screen instead of the
        // quality dialog.
        Launcher.click(detail.findViewById(R.id.vod_detail_bottom_download));
        final AdapterView<?> episodes = (AdapterView<?>) detail.findViewById(R.id.vod_gridview_download_phone);
        // The grid must be shown and hold all three episodes within 10 s.
        assertTrue(Launcher.waitFor(() -> detail.findViewById(R.id.vod_download_layout).isShown()
                && episodes.getAdapter().getCount() == 3, 10000));
        // the selection opens once the series' detail is loaded again
        Launcher.waitFor(() -> false, 2000);
        // performItemClick(null, position, id) taps the third episode, which is refused with a
        // toast. Then the first two are tapped, and the confirm label counts them: "(2)".
        episodes.performItemClick(null, 2, 2);
        assertEquals(detail.getString(R.string.no_permission_download), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        episodes.performItemClick(null, 0, 0);
        episodes.performItemClick(null, 1, 1);
        assertEquals(detail.getString(R.string.menu_mytv_download) + "(2)",
                ((android.widget.TextView) detail.findViewById(R.id.vod_download_confirm)).getText().toString());
        Launcher.click(detail.findViewById(R.id.vod_download_confirm));
        // Both chosen episodes must become tasks within 10 s, and the refused third must have
        // none.
        assertTrue(Launcher.waitFor(() -> tasksOf("s_harbour_e1").size() == 1 && tasksOf("s_harbour_e2").size() == 1, 10000));
        assertEquals(detail.getString(R.string.message_add_download_ok), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertEquals(0, tasksOf("s_harbour_e3").size());
        // The names are compared as sets because the test does not fix the order in which the two
        // tasks were made.
        assertEquals(new HashSet<String>(Arrays.asList("Harbour Town-1", "Harbour Town-2")), new HashSet<String>(
                Arrays.asList(tasksOf("s_harbour_e1").get(0).getContentName(), tasksOf("s_harbour_e2").get(0).getContentName())));
    }

    /** Taps the pad detail's download until its quality dialog shows (the tap acts once the play right is checked). */
    static Dialog padQualityDialog(final Activity detail) throws Exception {
        // Each round either finds the quality dialog or taps download again and idles 500 ms, for
        // up to 15 s in all. A tap made before the play right is checked does nothing, so it is
        // repeated.
        assertTrue(Launcher.waitFor(() -> {
            Dialog shown = ShadowDialog.getLatestDialog();
            if (shown != null && shown.isShowing() && shown.findViewById(R.id.textview_subscribe_ok) != null) {
                return true;
            }
            Launcher.click(detail.findViewById(R.id.vod_detail_bottom_download));
            Launcher.idle(500);
            return false;
        }, 15000));
        return ShadowDialog.getLatestDialog();
    }

    @Test
    @Config(qualifiers = "sw600dp-w960dp-h600dp-land")
    public void onAPadCancelInTheQualityDialogDownloadsNothingAndOkDownloadsIt() throws Exception {
        // The sw600dp landscape qualifiers select the pad resources, and PadVODDetailActivity is
        // started directly with the same extra.
        Activity detail = Launcher.start(new Intent(aliceMain(), PadVODDetailActivity.class).putExtra("VODDetailActivity", "v_short01"));
        Dialog quality = padQualityDialog(detail);
        // Cancel must close the dialog and leave the engine with no task for the content.
        Launcher.click(quality.findViewById(R.id.textview_subscribe_cancel));
        Launcher.idle(2000);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(0, tasksOf("v_short01").size());

        // A new dialog is fetched for the second try because the cancelled one is closed.
        Launcher.click(padQualityDialog(detail).findViewById(R.id.textview_subscribe_ok));
        assertEquals(detail.getString(R.string.message_add_download_ok), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        Launcher.idle(2000);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(Launcher.waitFor(() -> finished("v_short01"), 20000));
        assertEquals("1500", new com.huawei.download.DownloadManager(detail).getOption(DownloadParameter.EOP_DOWNLOAD_BITRATE,
                tasksOf("v_short01").get(0).getTaskId()));
    }

    @Test
    public void aGuestIsSentToLoginInsteadOfDownloading() throws Exception {
        Activity main = MainScreens.guestLogin().get();
        final Activity detail = Launcher.start(new Intent(main, VODDetailActivity.class).putExtra("VODDetailActivity", "v_short01"));
        // A guest only waits for the button to be enabled, not for the loading view as detail
        // does.
        assertTrue(Launcher.waitFor(() -> detail.findViewById(R.id.vod_detail_bottom_download).isEnabled(), 10000));
        Launcher.click(detail.findViewById(R.id.vod_detail_bottom_download));
        // The tap starts LoginActivity instead of offering a quality dialog.
        assertEquals(LoginActivity.class.getName(), Launcher.nextStarted(detail).getComponent().getClassName());
        Launcher.idle(1000);
        // null from the unfiltered query means no task was created at all.
        assertTrue(DownloadService.getInstance().getDownloadTasks2(null, null) == null);
    }
}
