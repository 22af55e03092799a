/*
 * Fills the favourites through MEMService, outside the app's screens, then checks the My TV
 * favourites tab. It covers the order of the rows, that tapping a row opens its VOD, and that
 * edit-mode deletion is kept by the server after a reload.
 */
package com.huawei.ott.module.mytv;

import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

import com.glo.videozone.R;
import com.huawei.ott.module.base.BaseMainActivity;
import com.huawei.ott.module.mytv.activity.MyTVGoFragment;
import com.huawei.ott.vpe.http.MEMService;
import com.huawei.ott.vpe.request.FavoriteManagementRequest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class FavoriteTest {

    @Rule
    public final MyTvScreens.Server server = new MyTvScreens.Server();

    /**
     * Reads the favourite name of a data row that is on screen; a row off screen makes row return
     * null and this line throw.
     */
    private static String name(AbsListView list, int position) {
        return ((TextView) MyTvScreens.row(list, position).findViewById(R.id.mytv_text_favorite_name)).getText().toString();
    }

    @Test
    public void theFavouriteVodsShowOpenAndAreDeleted() throws Exception {
        BaseMainActivity main = MyTvScreens.aliceMain();
        FavoriteManagementRequest add = new FavoriteManagementRequest();
        add.setAction("ADD");
        // Both ids go in one comma-separated request; the list then shows v_storm, added last,
        // above v_garden.
        add.setContentId("v_garden,v_storm");
        add.setFavoriteContentType("VOD");
        assertTrue(MEMService.getInstance().manageFavorite(add).isSuccess());

        MyTVGoFragment mytv = MyTvScreens.openMyTv(main);
        // the history tab's list stays behind, hidden: take the favourites tab's own
        View tab = MyTvScreens.openTab(mytv, 1);
        AbsListView list = MyTvScreens.pullList(tab, R.id.mytv_refresh_abslistview);
        MyTvScreens.waitForRows(list, 2);
        // last added first
        assertEquals("Storm Chaser", name(list, 0));
        assertEquals("The Secret Garden", name(list, 1));

        // Row 1 is The Secret Garden, so its detail screen must open with v_garden.
        assertEquals("v_garden", MyTvScreens.openedVod(main, list, 1));
        MyTvScreens.deleteFirstThenClear(mytv, 1, tab, list, R.id.mytv_text_favorite_name, "The Secret Garden");
    }
}
