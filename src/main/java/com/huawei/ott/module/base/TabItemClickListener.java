/*
 * Click handler for the tab bar that shows the tab at the clicked position in the activity's tab
 * list and then highlights that position in the adapter, so both must list the tabs in the same
 * order.
 */
package com.huawei.ott.module.base;

import android.view.View;
import android.widget.AdapterView;

import com.huawei.ott.sdk.ottutil.android.DebugLog;

class TabItemClickListener implements AdapterView.OnItemClickListener
{
    final BaseMainActivity activity;

    TabItemClickListener(BaseMainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        DebugLog.info("BaseMainActivity", "onItemClick, view.getId=" + view.toString() + ", position=" + position);
        activity.showTab(activity.tabs.get(position));
        activity.tabAdapter.selectPosition(position);
    }
}
