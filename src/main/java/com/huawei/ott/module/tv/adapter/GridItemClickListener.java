/*
 * Forwards taps on grid cells to the adapter's schedule click listener, passing the adapter's
 * current schedule and the tapped program.
 */
package com.huawei.ott.module.tv.adapter;

import android.view.View;
import android.widget.AdapterView;

import com.huawei.ott.sdk.ottutil.android.DealSecondClickUtil;
import com.huawei.ott.vpe.vpenode.Program;

class GridItemClickListener implements AdapterView.OnItemClickListener {
    
    final PadGridModeProgramAdapter adapter;
    
    GridItemClickListener(PadGridModeProgramAdapter adapter) {
        this.adapter = adapter;
    }
    
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        // Taps counted as a fast double click are dropped, and nothing happens when no listener is
        // set.
        if (!DealSecondClickUtil.isFastDoubleClick()) {
            if (null != this.adapter.clickListener) {
                // The item at the tapped position can be the null slot that scrollToNowProgram
                // inserts at index 0, in which case null is passed as the program.
                this.adapter.clickListener
                        .onScheduleClick(this.adapter.schedule,
                                (Program) this.adapter.getItem(position));
            }
        }
    }
}
