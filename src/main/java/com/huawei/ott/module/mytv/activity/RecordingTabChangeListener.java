/*
 * Connects the tablet tab bar to the recordings fragment. Switching tabs picks the recorded or
 * scheduled list, leaves edit mode, empties the list and reloads it. Bar buttons 2 and 3 enter and
 * leave edit mode, and 4 and 5 delegate to the fragment's edit and delete click handlers.
 */
package com.huawei.ott.module.mytv.activity;

import com.huawei.ott.module.mytv.gadget.TabBarListener;
import com.huawei.ott.sdk.ottutil.android.DebugLog;

class RecordingTabChangeListener implements TabBarListener {
    final RecordingsFragment fragment;

    RecordingTabChangeListener(final RecordingsFragment outerClass) {
        fragment = outerClass;
    }

    @Override
    public void onTabChange(int fromTab) {

        // Index 0 maps to RECORDED, and every other index maps to SCHEDULED.
        fragment.currentTab = (fromTab == 0) ? "RECORDED" : "SCHEDULED";
        DebugLog.debug(RecordingsFragment.TAG, "Recording sub tab changed. Current tab:" + fragment.currentTab);

        // Clicking button 3 runs the same exit-edit path as a tap. The list is cleared before the
        // pull refresh reloads it for the new tab.
        fragment.padTabBar.getButton(3).performClick();
        fragment.padTabBar.setEditButtonEnable(false);
        fragment.recordings.clear();
        fragment.gridRefreshView.doPullRefreshing(true, 0);
    }

    @Override
    public void onTabBarButtonClick(int btnPosition) {
        switch (btnPosition) {
        case 2:
            fragment.selectedRecordings.clear();
            fragment.adapter.setEditMode(true);
            // The button 5 label shows the selection count, which restarts at 0 because the
            // selection was just cleared.
            fragment.padTabBar.setButtonText(5, "0");
            break;
        case 3:
            fragment.resetSelectAllText();
            fragment.adapter.setEditMode(false);
            break;
        case 4:
            new EditClickListener(fragment).onClick(null);
            break;
        case 5:
            new DeleteClickListener(fragment).onClick(null);
            break;
        default:
            DebugLog.error(RecordingsFragment.TAG, "Unknown view clicked.");
            break;
        }
    }
}
