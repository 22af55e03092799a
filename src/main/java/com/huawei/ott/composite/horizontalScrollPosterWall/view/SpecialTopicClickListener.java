/*
 * Opens VODCategoryListActivity when the wall's title is tapped. It builds a NewCategory from the
 * session's configured special-topic category id and a fixed name, then serialises it with
 * JsonParse. The JSON string goes into an intent extra keyed by the activity's class name, and the
 * activity is started from the wall's context.
 */
package com.huawei.ott.composite.horizontalScrollPosterWall.view;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.huawei.ott.module.vod.activity.VODCategoryListActivity;
import com.huawei.ott.vpe.customnode.NewCategory;
import com.huawei.ott.vpe.json.JsonParse;

class SpecialTopicClickListener implements OnClickListener {

    final HorizontalScrollPosterWall wall;

    SpecialTopicClickListener(HorizontalScrollPosterWall wall) {
        this.wall = wall;
    }

    @Override
    public void onClick(View v) {
        NewCategory category = new NewCategory();
        category.setId(wall.sessionService.getSession().getCustomConfig()
                .getVodSpecialTopicCategoryID());
        category.setName("Special Topics");

        final Intent intent = new Intent(wall.context,
                VODCategoryListActivity.class);
        intent.putExtra("VODCategoryListActivity", JsonParse.toJsonString(category));
        wall.context.startActivity(intent);
    }

}
