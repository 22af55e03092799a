/*
 * Forwards gallery clicks to the banner's page listener, turning the gallery position into a page
 * index: with 5 posters, position 503 gives 503 % 5 = 3.
 */
package com.huawei.ott.gadget.banner;

import android.view.View;
import android.widget.AdapterView;

class ItemClickListener implements AdapterView.OnItemClickListener {
    final AdsBanner banner;

    ItemClickListener(AdsBanner b) {
        banner = b;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
        if (null != banner.pageListener && 0 != banner.posterSize) {
            banner.pageListener.onPageClicked(pos % banner.posterSize);
        }
    }
}
