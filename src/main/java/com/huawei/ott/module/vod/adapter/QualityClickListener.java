/*
 * Each instance is tied to one row position of a QualityListAdapter and writes directly to that
 * adapter's checkedStates and selectedPosition.
 */
package com.huawei.ott.module.vod.adapter;

import android.view.View;

/**
 * Checks the clicked quality item and unchecks all others.
 */
class QualityClickListener implements View.OnClickListener {
    final int position;
    final QualityListAdapter adapter;
    QualityClickListener(QualityListAdapter adapter, int position){
        this.adapter = adapter;
        this.position = position;
    }
    @Override
    public void onClick(View v) {
        // Clicking a row that is already checked changes nothing. Otherwise every entry is cleared
        // before the clicked one is set, so exactly one stays true, and the list rebinds.
        if (!adapter.checkedStates.get(position)) {// check
            for (Integer i : adapter.checkedStates.keySet()) {
                adapter.checkedStates.put(i,
                        false);
            }
            adapter.checkedStates.put(position,
                    true);
            adapter.selectedPosition = position;
            adapter.notifyDataSetChanged();
        }
    }
}
