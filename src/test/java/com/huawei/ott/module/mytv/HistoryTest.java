/*
 * Robolectric tests of the watch-history tab of My TV (tab index 0), with the stub server given by
 * the MyTvScreens.Server rule. Each test logs in through MyTvScreens, opens the tab, pulls its
 * list and waits for the expected row count. One test checks order, progress, opening a row and
 * deleting. The other adds a bookmark straight through VPEService while the list is already shown,
 * pulls to refresh and expects the new entry at the top.
 */
package com.huawei.ott.module.mytv;

import android.view.View;
import android.widget.AbsListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.glo.videozone.R;
import com.huawei.ott.module.base.BaseMainActivity;
import com.huawei.ott.gadget.pulltorefreshex.PullToRefreshBase;
import com.huawei.ott.module.mytv.activity.MyTVGoFragment;
import com.huawei.ott.vpe.http.VPEService;
import com.huawei.ott.vpe.memnode.MEMUserBookmark;
import com.huawei.ott.vpe.request.AddBookmarkRequest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class HistoryTest {

    @Rule
    public final MyTvScreens.Server server = new MyTvScreens.Server();

    /**
     * Reads the history-name text of the row at a list position through MyTvScreens.row.
     */
    private static String name(AbsListView list, int position) {
        return ((TextView) MyTvScreens.row(list, position).findViewById(R.id.mytv_text_history_name)).getText().toString();
    }

    @Test
    public void theWatchedVodsShowWithProgressOpenAndAreDeleted() throws Exception {
        BaseMainActivity main = MyTvScreens.aliceMain();
        MyTVGoFragment mytv = MyTvScreens.openMyTv(main);
        View tab = MyTvScreens.openTab(mytv, 0);
        AbsListView list = MyTvScreens.pullList(tab, R.id.mytv_refresh_abslistview);
        MyTvScreens.waitForRows(list, 2);
        // latest first: Storm Chaser (1200 s of 5400) yesterday, then the series two days ago
        assertEquals("Storm Chaser", name(list, 0));
        assertEquals("Harbour Town", name(list, 1));
        // 1200 of 5400 seconds is 22.2 percent, and the bar holds the whole number 22.
        assertEquals(22, ((ProgressBar) MyTvScreens.row(list, 0).findViewById(R.id.mytv_progressbar)).getProgress());

        // openedVod taps the row and returns the content id of the detail it opened.
        assertEquals("s_harbour", MyTvScreens.openedVod(main, list, 1));
        MyTvScreens.deleteFirstThenClear(mytv, 0, tab, list, R.id.mytv_text_history_name, "Harbour Town");
    }

    @Test
    public void aPullAfterADetailWasOpenedWithoutPlayingShowsTheWholeNewHistory() throws Exception {
        BaseMainActivity main = MyTvScreens.aliceMain();
        View tab = MyTvScreens.openTab(MyTvScreens.openMyTv(main), 0);
        AbsListView list = MyTvScreens.pullList(tab, R.id.mytv_refresh_abslistview);
        MyTvScreens.waitForRows(list, 2);
        assertEquals("s_harbour", MyTvScreens.openedVod(main, list, 1));
        // back without playing; Border Line is watched on another device
        AddBookmarkRequest add = new AddBookmarkRequest();
        // The bookmark is added on the server only. The shown list does not know of it until the
        // pull below.
        add.setBookmarkList(Arrays.asList(new MEMUserBookmark("0", "v_border", "60")));
        VPEService.getInstance().addBookmark(add);
        ((PullToRefreshBase<?>) tab.findViewById(R.id.mytv_refresh_abslistview)).doPullRefreshing(true, 0);
        MyTvScreens.waitForRows(list, 3);
        assertEquals("Border Line", name(list, 0));
    }
}
