/*
 * Click listener for the header of a pick-for-you section. It packs the stored id and name into a
 * NewCategory and hands it, with the stored position, to a CategoryClickListener instead of
 * starting an activity itself.
 */
package com.huawei.ott.composite.vodlistview.view;

import android.view.View;

import com.huawei.ott.sdk.ottutil.android.DealSecondClickUtil;
import com.huawei.ott.vpe.customnode.NewCategory;

import java.util.List;

class PickForYouClickListener implements View.OnClickListener {
    final PickForYouVodListView view;
    final List<?> list;
    final String id;
    final String name;
    final CategoryClickListener callback;
    final int position;

    PickForYouClickListener(PickForYouVodListView view, List<?> list, String id, String name, CategoryClickListener listener, int position) {
        this.view = view;
        this.list = list;
        this.id = id;
        this.name = name;
        this.callback = listener;
        this.position = position;
    }

    @Override
    public void onClick(View v) {

        if (!DealSecondClickUtil.isFastDoubleClick()) {
            // The list is read only for this null check; a null list drops the click.
            if (list == null) {
                return;
            }
            NewCategory category = new NewCategory();
            category.setId(id);
            category.setName(name);

            callback.onCategoryClick(category, position);
        }
    }

}
