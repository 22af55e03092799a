/*
 * Handles swipe and tap events for the phone fragment's downloaded list. Opening a row first asks
 * the list to close rows already open. While the edit toggle is checked, a tap adds or removes the
 * task id in the shared selectedIds set; otherwise it opens the task.
 */
package com.huawei.ott.module.mytv.activity.download;

import com.huawei.ott.gadget.slidelistview.DefaultSwipeListViewListener;
import com.huawei.ott.module.download.model.DownloadTask;
import com.huawei.ott.module.mytv.adapter.DownloadAdapter.SelectedType;
import com.huawei.ott.sdk.ottutil.android.DebugLog;

class DownloadedSlideListener extends DefaultSwipeListViewListener
{

    final PhoneDownloadFragment phoneFragment;

    DownloadedSlideListener(PhoneDownloadFragment phoneFragment)
    {
        this.phoneFragment = phoneFragment;
    }

    @Override
    public void onStartOpen(int position, int action, boolean right)
    {
        DebugLog.debug("PhoneDownloadFragment", String.format(
                "onStartOpen %d - action %d", position, action));
        phoneFragment.downloadedList.closeOpenedItems();
    }

    @Override
    public void onClickFrontView(int position)
    {
        DebugLog.debug("PhoneDownloadFragment", "onClickFrontView, position="
                + position);
        // NORMAL replaces any ALL or NONE mode, so this single tap is applied to the set rather
        // than to a bulk mode.
        phoneFragment.downloadedAdapter.setSelectedType(SelectedType.NORMAL);
        DownloadTask task = (DownloadTask) phoneFragment.downloadedAdapter.getItem(position);
        if (phoneFragment.editToggle.isChecked())
        {
            if (phoneFragment.selectedIds.contains(task.getTaskId()))
            {
                phoneFragment.selectedIds.remove(task.getTaskId());
            }
            else
            {
                phoneFragment.selectedIds.add(task.getTaskId());
            }
            // The adapter was built with this same selectedIds set, so a redraw is enough to show
            // the change.
            phoneFragment.downloadedAdapter.notifyDataSetChanged();
        }
        else
        {
            phoneFragment.openTask(task);
        }
    }
}
