/*
 * Forwards every click on a still page to the adapter's callback, reading it at click time and
 * ignoring which view was clicked.
 */
package com.huawei.ott.module.vod.adapter;

import android.view.View;

class StillClickListener implements View.OnClickListener {
    final StillPagerAdapter adapter;

    StillClickListener(StillPagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        adapter.callback.onStillClick();
    }

}
