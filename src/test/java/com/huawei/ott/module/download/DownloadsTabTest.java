/*
 * Checks My TV's downloads tab against tasks created directly through the engine. download() asks
 * the stub server for a file URL and creates a task with the same config keys the detail screen
 * uses; the test then opens the tab and reads its two pull-to-refresh lists. The list helpers map
 * adapter positions to laid-out child views, so waitForRows must succeed before row or name is
 * called. state and option read a single task by id. The one test walks a task through pause,
 * resume, completion and deletion, and checks the storage bar built from the shadowed file-system
 * stats.
 */
package com.huawei.ott.module.download;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

import com.glo.videozone.R;
import com.huawei.download.DownloadParameter;
import com.huawei.ott.Launcher;
import com.huawei.ott.gadget.pulltorefreshex.PullToRefreshBase;
import com.huawei.ott.module.base.BaseMainActivity;
import com.huawei.ott.module.download.model.DownloadService;
import com.huawei.ott.module.download.model.DownloadTask;
import com.huawei.ott.module.mytv.activity.MyTVGoFragment;
import com.huawei.ott.stubserver.StubServer;
import com.huawei.ott.vpe.http.MEMService;
import com.huawei.ott.vpe.http.SessionService;
import com.huawei.ott.vpe.request.GetDownloadUrlRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DownloadsTabTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Launcher.startServer();
        DownloadTest.clearDownloads();
    }

    @After
    public void tearDown() throws Exception {
        DownloadTest.clearDownloads();
        Launcher.stopServer(server);
    }

    /** Starts downloading a VOD's media file for a profile, as the detail screen does. */
    static String download(String vodId, String mediaId, String name, String profileId) {
        GetDownloadUrlRequest request = new GetDownloadUrlRequest();
        request.setContentType("VOD");
        request.setContentId(vodId);
        request.setMediaId(mediaId);
        // The server hands out a file URL per VOD and media id, and the task fetches from that
        // URL.
        String url = MEMService.getInstance().getDownloadURL(request).getDownloadURL();
        Map<String, String> config = new HashMap<String, String>();
        config.put("contentName", name);
        config.put("contentId", vodId);
        config.put("profileId", profileId);
        // Returns the engine's task id. contentId and profileId are the keys tasksOf filters on.
        return DownloadService.getInstance().createDownloadTask(url, 0, "", config);
    }

    static String state(String taskId) {
        // A task id as the first argument limits the query to that task, and get(0) throws once
        // the task has been deleted.
        return DownloadService.getInstance().getDownloadTasks2(taskId, null).get(0).getTaskStatus();
    }

    static String option(String taskId, DownloadParameter option) {
        return DownloadService.getInstance().getDownloadTasks2(taskId, null).get(0).getOption(option);
    }

    /** Opens My TV's downloads tab. */
    static Fragment downloadsTab(BaseMainActivity main) {
        MyTVGoFragment mytv = openMyTv(main);
        // Tab index 4 of My TV is clicked, then the loop confirms it by finding the visible child
        // fragment that holds the downloading list.
        mytv.onTabClick(null, 4, 4);
        Launcher.idle(500);
        for (Fragment fragment : mytv.getChildFragmentManager().getFragments()) {
            if (fragment.isVisible() && fragment.getView().findViewById(R.id.mytv_downloading_list) != null) {
                return fragment;
            }
        }
        throw new AssertionError("no downloads tab");
    }

    static MyTVGoFragment openMyTv(BaseMainActivity main) {
        android.widget.GridView bottom = (android.widget.GridView) main.findViewById(R.id.gridview_main_bottom);
        // Position 3 of the bottom grid opens My TV, whose fragment is then looked up among the
        // activity's fragments.
        bottom.performItemClick(bottom.getChildAt(3), 3, 3);
        Launcher.idle(200);
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MyTVGoFragment) {
                return (MyTVGoFragment) fragment;
            }
        }
        throw new AssertionError("no My TV tab");
    }

    static int rows(AbsListView list) {
        android.widget.Adapter adapter = list.getAdapter();
        // The header-wrapping adapter also counts header and footer views, so the wrapped adapter
        // is used to count only data rows.
        if (adapter instanceof android.widget.HeaderViewListAdapter) {
            adapter = ((android.widget.HeaderViewListAdapter) adapter).getWrappedAdapter();
        }
        return adapter == null ? 0 : adapter.getCount();
    }

    static View row(AbsListView list, int position) {
        int headers = list instanceof android.widget.ListView ? ((android.widget.ListView) list).getHeaderViewsCount() : 0;
        // getChildAt counts laid-out children only, and headers take positions in a ListView. For
        // example, position 0 with one header and first visible position 0 is child 1.
        return list.getChildAt(position + headers - list.getFirstVisiblePosition());
    }

    static void waitForRows(final AbsListView list, final int rows) throws Exception {
        // Both the adapter count and the laid-out children must reach the target, because row()
        // reads children, which lag behind the adapter until layout.
        assertTrue("rows: " + rows(list), Launcher.waitFor(() -> rows(list) == rows && list.getChildCount() >= rows, 10000));
    }

    static AbsListView list(Fragment tab, int id) {
        // The id names the pull-to-refresh wrapper; the list under test is the view it wraps.
        return (AbsListView) ((PullToRefreshBase<?>) tab.getView().findViewById(id)).getRefreshableView();
    }

    static String name(AbsListView list, int position) {
        return ((TextView) row(list, position).findViewById(R.id.download_name)).getText().toString();
    }

    @Test
    public void theTabListsTheProfilesDownloadsWhichArePausedResumedAndDeleted() throws Exception {
        BaseMainActivity main = (BaseMainActivity) DownloadTest.aliceMain();
        String profileId = SessionService.getInstance().getSession().getProfileId();
        final String shortFilm = download("v_short01", "v_short01_sd", "Quiet Harbour", profileId);
        // The same VOD for another profile must not appear in the tab, but the engine keeps it,
        // which is why two tasks remain at the end.
        download("v_short01", "v_short01_sd", "Quiet Harbour", "alice-kid");
        final String storm = download("v_storm", "v_storm_hd", "Storm Chaser", profileId);
        // Only the short film must finish here, giving the downloaded list one row while storm is
        // expected in the downloading list.
        assertTrue(Launcher.waitFor(() -> "3".equals(state(shortFilm)), 20000));

        // the device's storage: 4 GB, 1 GB of it free
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        // With the shadow's 4096-byte blocks, 1,048,576 blocks make 4 GB and 262,144 free blocks
        // make 1 GB. So 3 of 4 GB are used, giving the 75 the bar must show.
        org.robolectric.shadows.ShadowStatFs.registerStats(com.huawei.ott.sdk.ottutil.android.PathManager.getDownLoadPath(),
                1024 * 1024, 256 * 1024, 256 * 1024);
        Fragment tab = downloadsTab(main);
        AbsListView downloading = list(tab, R.id.mytv_downloading_list);
        final AbsListView downloaded = list(tab, R.id.mytv_downloaded_list);
        // Both lists are awaited before names are read, since row() needs laid-out children.
        waitForRows(downloading, 1);
        waitForRows(downloaded, 1);
        assertEquals("Storm Chaser", name(downloading, 0));
        assertEquals("Quiet Harbour", name(downloaded, 0));
        String storage = ((TextView) tab.getView().findViewById(R.id.spaceUsage_text)).getText().toString();
        assertEquals("Total 4.0 GB, free 1.0 GB", storage);
        assertEquals(75, ((android.widget.ProgressBar) tab.getView().findViewById(R.id.space_progressbar)).getProgress());

        // pause: the engine stops fetching
        Launcher.click(row(downloading, 0).findViewById(R.id.operation_area));
        // Tapping the row's operation area pauses the task, after which its status reads "1".
        assertEquals("1", state(storm));
        String size = option(storm, DownloadParameter.EOP_DOWNLOAD_FINISHED_SIZE);
        Launcher.idle(0);
        Thread.sleep(500);
        // The idle and the half-second sleep give the engine time to fetch more, so an unchanged
        // finished size proves it stopped.
        assertEquals(size, option(storm, DownloadParameter.EOP_DOWNLOAD_FINISHED_SIZE));
        assertNotEquals("100", option(storm, DownloadParameter.EOP_DOWNLOAD_PROGRESS));

        // resume: it finishes and moves to the downloaded list, with its toast
        Launcher.click(row(downloading, 0).findViewById(R.id.operation_area));
        // Tapping the same area again resumes the task, and its status reads "0".
        assertEquals("0", state(storm));
        // Allows up to 30 s for storm to finish, leave the downloading list and join the
        // downloaded one.
        assertTrue(Launcher.waitFor(() -> rows(downloaded) == 2, 30000));
        assertEquals("Storm Chaser has been downloaded.", ShadowToast.getTextOfLatestToast());
        assertEquals(0, rows(downloading));

        // delete by swiping a row open and tapping its delete
        Launcher.idle(600);
        Launcher.click(row(downloaded, 0).findViewById(R.id.mytv_text_item_delete));
        assertTrue(Launcher.waitFor(() -> rows(downloaded) == 1, 10000));
        // The one remaining row of this profile plus the other profile's hidden task make the
        // engine's total two.
        assertEquals(2, DownloadService.getInstance().getDownloadTasks2(null, null).size());
    }
}
