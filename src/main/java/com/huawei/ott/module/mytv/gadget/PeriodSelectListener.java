package com.huawei.ott.module.mytv.gadget;

import android.view.View;

/**
 * We use this purchase period listener for showing the select period layout.
 *
 */
public interface PeriodSelectListener {

    /**
     * showPeriodLayout is the new state after the toggle: true means the period list should now be
     * shown.
     */
    void onPeriodSelect(View v, boolean showPeriodLayout);

}
