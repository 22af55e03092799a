/*
 * Handles swipe and tap events for the phone fragment's downloading list. Opening a row first asks
 * the list to close rows already open. In edit mode a tap adds or removes the task id in the
 * shared selectedIds set. Outside edit mode a tap only resets the selection mode and logs; it
 * opens nothing.
 */
package com.huawei.ott.module.mytv.activity.download;

import com.huawei.ott.gadget.slidelistview.DefaultSwipeListViewListener;
import com.huawei.ott.module.download.model.DownloadTask;
import com.huawei.ott.module.mytv.adapter.DownloadAdapter.SelectedType;
import com.huawei.ott.sdk.ottutil.android.DebugLog;

class DownloadingSlideListener extends DefaultSwipeListViewListener
{

    final PhoneDownloadFragment phoneFragment;

    DownloadingSlideListener(PhoneDownloadFragment phoneFragment)
    {
        this.phoneFragment = phoneFragment;
    }

    @Override
    public void onStartOpen(int position, int action, boolean right)
    {
        DebugLog.debug(
                "PhoneDownloadFragment",
                String.format("onStartOpen %d - action %d", position, action));
        phoneFragment.downloadingList.closeOpenedItems();
    }

    @Override
    public void onClickFrontView(int position)
    {
        DebugLog.debug("PhoneDownloadFragment", "onClickFrontView, position="
                + position);
        // NORMAL replaces any ALL or NONE mode, so the set, not a bulk mode, decides which rows
        // show as selected.
        phoneFragment.downloadingAdapter.setSelectedType(SelectedType.NORMAL);
        DownloadTask task = (DownloadTask) phoneFragment.downloadingAdapter.getItem(position);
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
            // The adapter holds this same set, so a redraw shows the new selection.
            phoneFragment.downloadingAdapter.notifyDataSetChanged();
        }
        DebugLog.info("PhoneDownloadFragment", "delete" + "size:"
                + phoneFragment.selectedIds.size());
    }
}
