/*
 * Item click listener for the pick-for-you grid that opens the detail screen of the tapped VOD.
 * The adapter position indexes the list given at construction, so that list must hold VOD objects
 * in the same order the grid shows them. The detail activity is chosen by device type, and it
 * receives the VOD id as its extra.
 */
package com.huawei.ott.composite.vodlistview.view;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.huawei.ott.module.vod.activity.PadVODDetailActivity;
import com.huawei.ott.module.vod.activity.VODDetailActivity;
import com.huawei.ott.module.vod.util.ClickGuard;
import com.huawei.ott.sdk.ottutil.android.DeviceInfo;
import com.huawei.ott.vpe.customnode.NewCategory;
import com.huawei.ott.vpe.vpenode.VOD;

import java.util.List;

class PickForYouItemClickListener implements AdapterView.OnItemClickListener {
    final PickForYouVodListView view;
    final List<?> list;

    PickForYouItemClickListener(PickForYouVodListView view, List<?> list) {
        this.view = view;
        this.list = list;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {

        // The whole click is skipped while ClickGuard.isClickBlocked returns true.
        if(!ClickGuard.isClickBlocked()) {
            NewCategory category = new NewCategory();
            VOD vod = (VOD) list.get(position);
            category.setId(vod.getId());
            category.setName(vod.getName());
            if (!TextUtils.isEmpty(vod.getPicture())) {
                category.setPosterURL(vod.getPicture());
            }
            Class activity = DeviceInfo.isPad() ? PadVODDetailActivity.class : VODDetailActivity.class;
            Intent intent = new Intent(view.context, activity);
            intent.putExtra("VODDetailActivity", category.getId());
            view.context.startActivity(intent);
        }
    }

}
