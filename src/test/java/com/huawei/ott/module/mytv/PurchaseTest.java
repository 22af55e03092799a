/*
 * Checks the hub's purchase history tab under Robolectric, with purchases marked paid on the stub
 * server before login. The first test reads this month's singles, opens one into its detail
 * screen, switches to packages, and picks last month from the period popup to get an empty list.
 * The second test buys one more package than fits on a page and scrolls the list to its end to
 * load the second page. Fixed pauses keep one load from overlapping the next tap.
 */
package com.huawei.ott.module.mytv;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.glo.videozone.R;
import com.huawei.ott.Launcher;
import com.huawei.ott.module.base.BaseMainActivity;
import com.huawei.ott.module.mytv.activity.MyTVGoFragment;
import com.huawei.ott.module.vod.activity.VODDetailActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PurchaseTest {

    @Rule
    public final MyTvScreens.Server server = new MyTvScreens.Server();

    @Test
    public void thisMonthsSinglesAndPackagesShowAndASingleOpens() throws Exception {
        // Marking these two paid before login gives this month's list one single and one package.
        server.stub.markPaid("alice", "p_premiere");
        server.stub.markPaid("alice", "p_sport");
        BaseMainActivity main = MyTvScreens.aliceMain();
        MyTVGoFragment mytv = MyTvScreens.openMyTv(main);
        // Tab 6 of the hub is the purchase history.
        View view = MyTvScreens.openTab(mytv, 6);
        final ListView list = (ListView) MyTvScreens.pullList(view, R.id.pulltorefreshlistview_purchase_list);
        MyTvScreens.waitForRows(list, 1);
        List<String> texts = Launcher.shownTexts(MyTvScreens.row(list, 0));
        assertEquals("Midnight Premiere", texts.get(0));

        // Tapping the single opens its detail screen, with the content id passed under the extra
        // named after that activity.
        MyTvScreens.clickItem(list, 0);
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(VODDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("v_premiere", detail.getStringExtra("VODDetailActivity"));

        // This switches the same list to packages and reloads it, so rows are polled until the
        // package's name shows.
        Launcher.click(view.findViewById(R.id.package_text));
        assertTrue(Launcher.waitFor(() -> MyTvScreens.rows(list) == 1
                && Launcher.shownTexts(list).contains("Sport Pack"), 10000));

        // last month: nothing bought
        Launcher.click(view.findViewById(R.id.filter_layout));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The second entry of the period popup is last month, when nothing was bought, so the list
        // must become empty.
        Launcher.click(((android.view.ViewGroup) popup.getContentView().findViewById(R.id.purchase_period_layout)).getChildAt(1));
        MyTvScreens.waitForRows(list, 0);
    }

    @Test
    public void packagesPastAPageOfTwentyLoadTheNextPageOnPullUp() throws Exception {
        server.stub.markPaid("alice", "p_sport");
        // Packages p_pack01 through p_pack20 plus the sport pack make 21, one more than a page of
        // twenty.
        for (int i = 1; i <= 20; i++) {
            server.stub.markPaid("alice", String.format("p_pack%02d", i));
        }
        BaseMainActivity main = MyTvScreens.aliceMain();
        View view = MyTvScreens.openTab(MyTvScreens.openMyTv(main), 6);
        final ListView list = (ListView) MyTvScreens.pullList(view, R.id.pulltorefreshlistview_purchase_list);
        // the singles' first load ends before the packages are asked for
        Launcher.waitFor(() -> false, 1500);
        Launcher.click(view.findViewById(R.id.package_text));
        assertTrue(Launcher.waitFor(() -> MyTvScreens.rows(list) == 20, 10000));

        // the user scrolls to the end of the list
        Launcher.idle(1500);
        // The list is scrolled by at most 40 half-height steps, stopping once the last row is
        // visible. Reaching the end is what asks for the next page.
        for (int i = 0; i < 40 && list.getLastVisiblePosition() < list.getCount() - 1; i++) {
            list.scrollListBy(list.getHeight() / 2);
            Launcher.idle(50);
        }
        assertTrue(Launcher.waitFor(() -> MyTvScreens.rows(list) == 21, 10000));
        java.util.Set<String> names = new java.util.HashSet<String>();
        for (int i = 0; i < 21; i++) {
            names.add(((com.huawei.ott.vpe.vpenode.PurchasedHistory) list.getItemAtPosition(i)).getName());
        }
        // Twenty-one distinct names show that the second page added only the missing package and
        // repeated none of the first twenty.
        assertEquals(21, names.size());
        assertTrue(names.contains("Sport Pack"));
    }
}
