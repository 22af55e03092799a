/*
 * Click listener for a popular section's title. It builds a NewCategory from the detail's id and
 * name and sends it as JSON under "VODListActivity", together with the stored position as
 * "VOD_SORT". It then starts VODListActivity from the owning view's context.
 */
package com.huawei.ott.composite.vodlistview.view;

import android.content.Intent;
import android.view.View;

import com.huawei.ott.module.vod.activity.VODListActivity;
import com.huawei.ott.vpe.customnode.NewCategory;
import com.huawei.ott.vpe.json.JsonParse;
import com.huawei.ott.vpe.vpenode.CategoryDetail;

class PopularClickListener implements View.OnClickListener {
    final PopularVodListView view;
    final CategoryDetail detail;
    final int position;

    PopularClickListener(PopularVodListView view, CategoryDetail detail, int position) {
        this.view = view;
        this.detail = detail;
        this.position = position;
    }

    @Override
    public void onClick(View v) {

        NewCategory category = new NewCategory();
        category.setId(detail.getId());
        category.setName(detail.getName());
        Intent intent = new Intent(view.context, VODListActivity.class);
        // The position here is whatever PopularVodListView.setData received as type, not its sort
        // argument.
        intent.putExtra("VOD_SORT", position);
        intent.putExtra(
                "VODListActivity",
                JsonParse.toJsonString(category));
        view.context.startActivity(intent);
    }

}
