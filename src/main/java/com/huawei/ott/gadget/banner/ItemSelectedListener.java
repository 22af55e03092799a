/*
 * On each gallery selection, moves the active dot and notifies the page listener with the position
 * reduced modulo the poster count; nothing happens before a nonzero posterSize is set, which also
 * avoids dividing by zero.
 */
package com.huawei.ott.gadget.banner;

import android.view.View;
import android.widget.AdapterView;

class ItemSelectedListener implements AdapterView.OnItemSelectedListener {

    final AdsBanner banner;

    ItemSelectedListener(AdsBanner b) {
        banner = b;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
        if (0 != banner.posterSize) {
            banner.getPointAdapter().select(pos % banner.posterSize);
            if (null != banner.pageListener) {
                banner.pageListener.onPageSelected(pos % banner.posterSize);
            }
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
