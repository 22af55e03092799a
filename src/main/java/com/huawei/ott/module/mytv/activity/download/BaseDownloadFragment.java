/*
 * Loads the current profile's download tasks, splits them into unfinished and finished lists, and
 * shows each list in its own tab. isDownloadingTab sends every tab-dependent call to one pair of
 * refresh view and adapter. Subclasses create the adapters in setupAdapters, which
 * initDownloadTabs calls with the two lists before filling them; subclasses also handle tab
 * switching, selection and edit mode. A pull-down, or a show while pendingRefresh is set, reloads
 * the lists, and each active unfinished task queues a message on refreshHandler. The header shows
 * used storage as a progress bar, with total and free space in gigabytes.
 */
package com.huawei.ott.module.mytv.activity.download;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.ProgressBar;

import com.glo.videozone.R;
import com.huawei.ott.composite.player.bean.PlayObject;
import com.huawei.ott.composite.player.bean.Playable;
import com.huawei.ott.gadget.extview.TextViewExt;
import com.huawei.ott.gadget.extview.utils.Strings;
import com.huawei.ott.gadget.pulltorefreshex.PullToRefreshBase;
import com.huawei.ott.gadget.pulltorefreshex.PullToRefreshListener;
import com.huawei.ott.module.base.BaseFragment;
import com.huawei.ott.module.download.model.DownloadService;
import com.huawei.ott.module.download.model.DownloadTask;
import com.huawei.ott.module.mytv.adapter.DownloadAdapter;
import com.huawei.ott.module.mytv.adapter.DownloadAdapter.SelectedType;
import com.huawei.ott.module.mytv.gadget.PadMyTVDataTabBar;
import com.huawei.ott.module.player.activity.FullPlayActivity;
import com.huawei.ott.sdk.ottutil.android.DebugLog;
import com.huawei.ott.sdk.ottutil.android.MemorySpaceUtil;
import com.huawei.ott.vpe.http.SessionService;
import com.huawei.ott.vpe.json.JsonParse;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Download screen with two tabs: downloadingAdapter holds unfinished tasks and downloadedAdapter finished
 * ones; subclasses supply the adapters and the tab switching.
 */
@edu.umd.cs.findbugs.annotations.SuppressWarnings(justification = "Evade the bug of findbugs before 2.0.2", value = {
    "SF_SWITCH_NO_DEFAULT", "SF_SWITCH_FALLTHROUGH", "DB_DUPLICATE_SWITCH_CLAUSES" })
public abstract class BaseDownloadFragment extends BaseFragment implements
        PullToRefreshListener {

    private static final String TAG = "BaseDownloadFragment";

    protected PullToRefreshBase downloadedRefresh;
    protected PullToRefreshBase downloadingRefresh;
    protected DownloadAdapter downloadingAdapter;
    protected DownloadAdapter downloadedAdapter;
    // Picks the target of every tab-dependent method: true means downloadingRefresh and downloadingAdapter,
    // false means downloadedRefresh and downloadedAdapter.
    protected boolean isDownloadingTab = true;
    protected TextViewExt infoText;
    protected ProgressBar infoProgressBar;
    // True at start so the first show reloads. initDownloadTabs clears it, and setRefreshing or
    // resetAdapters can set it again.
    protected boolean pendingRefresh = true;
    // Ids the user has picked. getSelectedCount uses their count unless the active adapter's
    // selection type is NONE or ALL.
    protected List<String> selectedIds = new ArrayList<String>();
    // Both handlers are bound to this fragment, and resetAdapters drops everything queued on them.
    protected Handler eventHandler = new DownloadEventHandler(this);
    protected Handler refreshHandler = new DownloadRefreshHandler(this);
    protected DownloadService taskManager = DownloadService.getInstance();
    // The count getSelectedCount reports when the active adapter's selection type is ALL; it
    // starts at 0.
    protected int totalItemCount = 0;

    // Triggers a refresh only on the active tab's pull view; the other tab's view is left alone.
    public void refreshList() {
        if (isDownloadingTab) {
            downloadingRefresh.doPullRefreshing(true, 0);
        } else {
            downloadedRefresh.doPullRefreshing(true, 0);
        }
    }

    public void refreshSpaceUsage() {
        // Both sizes are in bytes, as the division by 1024 cubed for gigabytes shows. total must
        // be non-zero, or the long division below throws ArithmeticException.
        long total = MemorySpaceUtil.getTotalExternalMemorySize();
        long free = MemorySpaceUtil.getAvailableExternalMemorySize();
        // Percentage of free storage
        int highestUsed = (int) (100 * free / total);
        // Reverse to used storage
        int used = 100 - highestUsed;
        // Example: 32 GiB total and 8 GiB free give 100 * 8 / 32 = 25 percent free, so the bar
        // shows 75. Integer division truncates, so 8.5 GiB free of 32 gives 26 free and 74 used.
        infoProgressBar.setProgress(used);
        DecimalFormat decimalFormat = new DecimalFormat("#0.0");
        // DOWN cuts extra digits instead of rounding them, so 7.96 GiB shows as 7.9, not 8.0.
        decimalFormat.setRoundingMode(RoundingMode.DOWN);
        String storageString = Strings.getInstance().getString(R.string.menu_mytv_download_storage,
                decimalFormat.format((double) total / (1024 * 1024 * 1024)),
                decimalFormat.format((double) free / (1024 * 1024 * 1024)));
        infoText.setText(storageString);
    }

    @Override
    public void onPullDownToRefresh(final PullToRefreshBase refreshView) {
        // The reload runs in this call, so the pull indicator completes only after the adapters
        // hold the new lists; the active tab's view is completed whichever view was pulled.
        initDownloadTabs();
        if (isDownloadingTab) {
            downloadingRefresh.onPullDownRefreshComplete();
        } else {
            downloadedRefresh.onPullDownRefreshComplete();
        }

    }

    @Override
    public void onPullUpToRefresh(final PullToRefreshBase refreshView) {
    }

    // Subclasses add the edit button state; the empty view follows the list now shown.
    public void updateEditButton() {
        updateEmptyView();
    }

    // A swiped-away task frees storage.
    public void onItemDeleted() {
        refreshSpaceUsage();
    }

    public void onListEmpty() {
        // An emptied list goes through updateEditButton, so subclass overrides of that method also
        // run when the list empties.
        updateEditButton();
    }

    public void updateEmptyView() {
        // Expects the active tab's adapter to be set; the second argument is always false here.
        if (isDownloadingTab) {
            downloadingRefresh.showEmptyView(downloadingAdapter.isEmpty(), false);
        } else {
            downloadedRefresh.showEmptyView(downloadedAdapter.isEmpty(), false);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        DebugLog.info(TAG, "onHiddenChanged");
        super.onHiddenChanged(hidden);
        // When shown again, the empty view is updated; a reload follows only if pendingRefresh is
        // set.
        if (!hidden) {
            updateEmptyView();
            if (pendingRefresh) {
                refreshList();
            }
        }
    }

    void refreshTaskStatus(String taskId) {
        Message task = new Message();
        // what 0 marks a status refresh, and removeMessages(0) below depends on that value.
        task.what = 0;
        Bundle data = new Bundle();
        // The task id travels to DownloadRefreshHandler under the key downloadTaskId.
        data.putString("downloadTaskId", taskId);
        task.setData(data);
        // Ensure that there is a single recurring message in process to update
        // each item
        refreshHandler.removeMessages(0);
        // When several ids are sent before the handler runs, only the last one's message remains.
        // For example, initDownloadTabs with two active tasks, run on the handler's thread, leaves
        // only the second.
        refreshHandler.sendMessage(task);
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        // Only records the flag; the reload happens on the next onHiddenChanged that shows the
        // fragment.
        this.pendingRefresh = refreshing;
    }

    // Deletes tasks through the active adapter: all of them when isAll is true, only the selected
    // ones otherwise.
    protected void setSelectAll(boolean isAll) {
        if (isAll) {
            if (isDownloadingTab) {
                downloadingAdapter.deleteAllTasks();
            } else {
                downloadedAdapter.deleteAllTasks();
            }
        } else {
            if (isDownloadingTab) {
                downloadingAdapter.deleteSelectedTasks();
            } else {
                downloadedAdapter.deleteSelectedTasks();
            }
        }
        // The ids are cleared in both cases, so the next selection starts empty.
        selectedIds.clear();
        // The empty view is refreshed only when the deletion left the active list empty; a partial
        // delete leaves it unchanged.
        if ((isDownloadingTab && downloadingAdapter.isEmpty())
                || (!isDownloadingTab && downloadedAdapter.isEmpty())) {
            // No more content. Display right statement.
            updateEmptyView();
        }
    }

    void initDownloadTabs() {
        DebugLog.debug(TAG, "refreshDownloadTaskList()");
        Map<String, String> paras = new HashMap<>();
        // Only the current session profile's tasks are fetched, so getSession must return a
        // session here.
        paras.put("profileId", SessionService.getInstance().getSession().getProfileId());

        List<DownloadTask> allTasks = taskManager.getDownloadTasks2(null, paras);
        List<DownloadTask> downloadingLis = new ArrayList<DownloadTask>();
        List<DownloadTask> doneList = new ArrayList<DownloadTask>();
        // The adapters are built around the same empty lists that the loop fills below, and those
        // same lists are passed to setItems afterwards.
        setupAdapters(downloadingLis, doneList);

        // With no tasks, the adapters receive empty lists and the empty view is updated.
        if ((allTasks != null) && (allTasks.size() > 0)) {
            for (DownloadTask task : allTasks) {
                // Status 3 goes to the finished list. Any other value, null included, goes to the
                // unfinished list.
                if ("3".equals(task.getTaskStatus())) {
                    // FINISHED
                    doneList.add(task);
                } else {
                    // Not finished
                    downloadingLis.add(task);
                    // Only status 0 tasks get a refresh message; a task with status 1, for
                    // example, is listed as unfinished without one.
                    if ("0".equals(task.getTaskStatus())) {
                        // Active, spawn update
                        refreshTaskStatus(task.getTaskId());
                    }
                }
            }
        }
        // resetSelection runs before the adapters receive the new items.
        resetSelection(isDownloadingTab);
        // Both adapters are reloaded, not just the active one, so switching tabs later shows the
        // same fresh data.
        downloadingAdapter.setItems(downloadingLis);
        downloadingAdapter.notifyDataSetChanged();
        downloadedAdapter.setItems(doneList);
        downloadedAdapter.notifyDataSetChanged();
        updateEmptyView();

        // Cleared last, so showing the fragment again after a completed load does not reload
        // again.
        pendingRefresh = false;
    }

    protected boolean isAllSelected() {
        // Expects the active adapter to be set; unlike getSelectedCount, there is no null check
        // here.
        return isDownloadingTab ? downloadingAdapter.getSelectedType() == SelectedType.ALL
                : downloadedAdapter.getSelectedType() == SelectedType.ALL;
    }

    // Called with the active tab flag before new items reach the adapters and on every edit mode
    // change.
    protected void resetSelection(boolean firstTab) {
        // Default implementation: no action
    }

    protected abstract void switchTab(boolean isDownloading);

    // Receives the two lists before they are filled. Right after the loop, initDownloadTabs calls
    // setItems on both adapters, so this method must leave downloadingAdapter and
    // downloadedAdapter non-null.
    protected abstract void setupAdapters(List<DownloadTask> downloadingList,
            List<DownloadTask> doneList);

    // Has no effect until downloadingAdapter exists; the selected ids are cleared whether edit mode
    // turns on or off, and only the active tab's adapter changes mode.
    public void onEditStateChanged2(boolean isChecked) {
        DebugLog.debug(TAG, "onEditStateChanged(), isChecked = " + isChecked);
        if (downloadingAdapter != null) {
            selectedIds.clear();
            resetSelection(isDownloadingTab);
            if (isDownloadingTab) {
                downloadingAdapter.setEditMode(isChecked);
            } else {
                downloadedAdapter.setEditMode(isChecked);
            }
        }
    }

    protected void openTask(DownloadTask mDownloadTask) {
        // Plays the task's file in FullPlayActivity; the Playable is sent as a JSON string under
        // the key playable.
        Intent mIntent = new Intent(getActivity(), FullPlayActivity.class);
        Playable mPlayable = new Playable();
        DebugLog.debug(TAG, "download file playUrl: " + mDownloadTask.getPlayUrl());
        mPlayable.setPlayURL(mDownloadTask.getPlayUrl());
        mPlayable.setPlayType(7);
        PlayObject mPlayObject = new PlayObject();
        mPlayObject.setName(mDownloadTask.getContentName());
        // The task's local url becomes the poster url, while the stream address comes from the
        // task's play url.
        mPlayObject.setPostURL(mDownloadTask.getLocalUrl());
        mPlayable.setPlayObject(mPlayObject);
        mIntent.putExtra("playable", JsonParse.toJsonString(mPlayable));
        startActivity(mIntent);
    }

    // Pending messages on both handlers are dropped, so none runs after the adapters are set to
    // null; the next show reloads because pendingRefresh is set.
    protected void resetAdapters() {
        // Afterwards, onEditStateChanged2 and getSelectedCount skip the null adapters, but the
        // other methods that use the adapters expect setupAdapters to run again first.
        this.downloadingAdapter = null;
        this.downloadedAdapter = null;
        this.pendingRefresh = true;
        refreshHandler.removeCallbacksAndMessages(null);
        eventHandler.removeCallbacksAndMessages(null);
    }

    protected void applySelectedType(SelectedType selectType) {
        if (isDownloadingTab) {
            // Only the active adapter changes. selectedIds is not touched, so the logged size is
            // the count from before the change.
            downloadingAdapter.applySelectedType(selectType);
        } else {
            downloadedAdapter.applySelectedType(selectType);
        }
        DebugLog.info(TAG, "all deletesize:" + selectedIds.size());
    }

    protected void refreshSelectState(final PadMyTVDataTabBar padTabBar, final int itemCount) {
        // Example: with 5 items, 5 selected shows unselect all and 4 shows select all. With 0
        // items the count 0 already matches, so the text reads unselect all.
        int selCount = getSelectedCount();
        // Button 4 is the select-all button of the pad tab bar
        if (selCount >= itemCount) {
            padTabBar.setButtonText(4,
                    Strings.getInstance().getString(R.string.unselect_all));
        } else {
            padTabBar.setButtonText(4,
                    Strings.getInstance().getString(R.string.btn_select_all));
        }
    }

    protected void refreshSelectState(final TextViewExt allButton, final int itemCount) {
        // Same rule as the pad version, applied to a single text view.
        int selCount = getSelectedCount();
        if (selCount >= itemCount) {
            allButton.setText(Strings.getInstance().getString(R.string.unselect_all));
        } else {
            allButton.setText(Strings.getInstance().getString(R.string.btn_select_all));
        }
    }

    protected int getSelectedCount() {
        // How much we are currently selecting
        int selCount = selectedIds.size();
        // Stays null when the active adapter is missing, and then the list size is returned
        // unchanged.
        SelectedType selectedType = null;
        if (isDownloadingTab && downloadingAdapter != null) {
            selectedType = downloadingAdapter.getSelectedType();
        } else if (!isDownloadingTab && downloadedAdapter != null) {
            selectedType = downloadedAdapter.getSelectedType();
        }
        // Example: 3 ids with NONE give 0, and 3 ids with ALL and totalItemCount 10 give 10; any
        // other type keeps 3.
        if (selectedType != null) {
            // Clobber with any type that we have selected using set all
            if (selectedType == SelectedType.NONE) {
                selCount = 0;
            } else if (selectedType == SelectedType.ALL) {
                selCount = totalItemCount;
            }
        }
        return selCount;
    }
}
