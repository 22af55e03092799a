/*
 * Runs the My TV recordings tab against the test server: a single recording and a recorded series
 * are set up through MyTvScreens, the tab is opened, and rows are tapped, selected and deleted.
 * The first test goes from the recordings list into a series screen and then uses edit mode to
 * delete both rows. The second test opens the series screen and deletes one episode by its row
 * button. Each test checks the result twice, once in the list rows and once by querying VPEService
 * directly, so a deletion must reach the server and not only the adapter.
 */
package com.huawei.ott.module.mytv;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;

import com.glo.videozone.R;
import com.huawei.ott.Launcher;
import com.huawei.ott.module.base.BaseMainActivity;
import com.huawei.ott.module.mytv.activity.MyTVGoFragment;
import com.huawei.ott.module.mytv.activity.SubPVRActivity;
import com.huawei.ott.vpe.http.VPEService;
import com.huawei.ott.vpe.request.QueryRecordingRequest;
import com.huawei.ott.vpe.request.QuerySubRecordingRequest;
import com.huawei.ott.vpe.vpenode.Recording;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SeriesRecordingTest {

    /**
     * The JUnit rule wraps every test method, so each test starts with its own MyTvScreens.Server
     * and its own recordings.
     */
    @Rule
    public final MyTvScreens.Server server = new MyTvScreens.Server();

    @Test
    public void aSeriesOpensItsRecordingsAndRecordingsAreDeletedInEditMode() throws Exception {
        // Each test needs a logged-in main screen before any recording is made, because the
        // MyTvScreens helpers take it as their starting point.
        BaseMainActivity main = MyTvScreens.aliceMain();
        // a single recording in an hour on the news channel, and the kids' cartoon series
        MyTvScreens.record("ch_news_m1", System.currentTimeMillis() + 3600000, System.currentTimeMillis() + 7200000);
        // Together with the news recording above, this gives the list exactly the two rows waited
        // for below.
        MyTvScreens.recordCartoonSeries();

        MyTVGoFragment mytv = MyTvScreens.openMyTv(main);
        View view = mytv.getView();
        // the history tab's delete bar stays behind, hidden: take the recordings tab's own
        View tab = MyTvScreens.openTab(mytv, 3);
        // Rows are read from the list inside the recordings tab; this is the same list that the
        // delete button of that tab acts on.
        AbsListView list = MyTvScreens.scheduledRecordings(tab);
        // The rows load asynchronously, so the test waits for both of them before it looks a row
        // up by its title.
        MyTvScreens.waitForRows(list, 2);

        // Outside edit mode, a tap on a series row opens its episodes. Robolectric only records
        // the started intent, so the main screen stays current and the list remains usable
        // afterwards.
        MyTvScreens.tapRow(list, MyTvScreens.rowOf(list, "Cartoon Time"));
        Intent sub = shadowOf(main).getNextStartedActivity();
        assertEquals(SubPVRActivity.class.getName(), sub.getComponent().getClassName());
        // The series name travels to the series screen in the "showPVRName" extra.
        assertEquals("Cartoon Time", sub.getStringExtra("showPVRName"));

        // The edit toggle belongs to the fragment's own view, not to the tab, which is why it is
        // looked up through view and not tab.
        Launcher.click(view.findViewById(R.id.mytv_text_edit));
        // In edit mode the same tap selects the row for deletion instead of opening anything.
        MyTvScreens.tapRow(list, MyTvScreens.rowOf(list, "News 24"));
        Launcher.click(tab.findViewById(R.id.mytv_layout_delete));
        MyTvScreens.waitForRows(list, 1);
        // Only the selected row is removed, so the series row survives the first delete.
        assertTrue(Launcher.shownTexts(list).contains("Cartoon Time"));

        // still in edit mode: the series goes the same way
        MyTvScreens.tapRow(list, 0);
        Launcher.click(tab.findViewById(R.id.mytv_layout_delete));
        MyTvScreens.waitForRows(list, 0);
        // the server forgot both
        assertEquals(0, VPEService.getInstance().queryRecording(new QueryRecordingRequest()).getTotal());
    }

    @Test
    public void aSubRecordingIsDeletedInTheSeriesScreen() throws Exception {
        // This test sets up only the series, so the recordings list has exactly one row.
        BaseMainActivity main = MyTvScreens.aliceMain();
        MyTvScreens.recordCartoonSeries();
        AbsListView list = MyTvScreens.scheduledRecordings(MyTvScreens.openTab(MyTvScreens.openMyTv(main), 3));
        MyTvScreens.waitForRows(list, 1);
        MyTvScreens.tapRow(list, 0);
        // The intent recorded by the tap is started as a real activity here, so its views and its
        // intent extras can be used.
        Activity sub = Launcher.start(Launcher.nextStarted(main));
        final AbsListView subs = MyTvScreens.pullList(sub.findViewById(android.R.id.content), R.id.subpvr_listview);
        // At least two episodes must have loaded, so that deleting one still leaves a list to
        // compare.
        assertTrue(Launcher.waitFor(() -> MyTvScreens.rows(subs) > 1, 10000));
        // to the first row, as the user scrolls
        subs.setSelection(0);
        // The test lets 600 ms of scheduled work run, so the scroll settles before the rows are
        // counted.
        Launcher.idle(600);
        final int count = MyTvScreens.rows(subs);
        // The pull list wraps its data in a HeaderViewListAdapter. Asking the wrapped adapter for
        // item 0 gives the first recording itself, not a header view.
        Recording first = (Recording) ((android.widget.HeaderViewListAdapter) subs.getAdapter()).getWrappedAdapter().getItem(0);

        // the row's delete (shown by a swipe)
        Launcher.click(MyTvScreens.row(subs, 0).findViewById(R.id.mytv_text_item_delete));
        // The deletion is confirmed in the UI first: the list shrinks by exactly one row.
        assertTrue(Launcher.waitFor(() -> MyTvScreens.rows(subs) == count - 1, 10000));
        QuerySubRecordingRequest query = new QuerySubRecordingRequest();
        // The series id is read back from the "periodPVRID" extra of the series screen, so the
        // server query targets the same series that the screen shows.
        query.setPeriodPVRId(sub.getIntent().getStringExtra("periodPVRID"));
        List<Recording> left = VPEService.getInstance().querySubRecording(query).getList();
        assertEquals(count - 1, left.size());
        // Both the count and the ids are checked, so removing the wrong episode would fail the
        // test even with the right count.
        for (Recording recording : left) {
            assertFalse(first.getId().equals(recording.getId()));
        }
    }
}
