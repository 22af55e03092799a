/*
 * Click listener for a featured-VOD section's "more" control. It builds a NewCategory from the
 * stored detail's id and name, puts its JSON form under "RecmMoreActivity" and position 2 in an
 * intent, and starts PhoneRecmMoreActivity through the VOD list view's context.
 */
package com.huawei.ott.composite.vodlistview.view;

import android.content.Intent;
import android.view.View;

import com.huawei.ott.module.recommend.activity.PhoneRecmMoreActivity;
import com.huawei.ott.sdk.ottutil.android.DealSecondClickUtil;
import com.huawei.ott.vpe.customnode.NewCategory;
import com.huawei.ott.vpe.json.JsonParse;
import com.huawei.ott.vpe.vpenode.CategoryDetail;

class FeaturedVodMoreListener implements View.OnClickListener {
    final FeaturedVodListView view;
    final CategoryDetail detail;

    FeaturedVodMoreListener(FeaturedVodListView view,
            CategoryDetail detail) {
        this.view = view;
        this.detail = detail;
    }

    @Override
    public void onClick(View v) {

        // Clicks flagged by isFastDoubleClick are ignored. When the detail is null the method
        // returns, and no activity is opened.
        if (!DealSecondClickUtil.isFastDoubleClick()){
            if (detail == null) {
                return;
            }

            NewCategory category = new NewCategory();
            category.setId(detail.getId());
            category.setName(detail.getName());
            Intent intent = new Intent(view.context, PhoneRecmMoreActivity.class);
            intent.putExtra("RecmMoreActivity", JsonParse.toJsonString(category));
            intent.putExtra("position", 2);
            view.context.startActivity(intent);
        }
    }
}
