/*
 * Tablet screen for downloads, showing downloading and downloaded tasks in two-column
 * pull-to-refresh grids, switched by a PadMyTVDataTabBar. Building the grids is deferred:
 * onCreateView only inflates the layout and prepares the tab bar. setupViews does the rest once
 * the view exists and the page has been marked selected. Tab-bar button indexes drive edit mode,
 * select-all and delete. Selection lives in the selectedIds set that both adapters are given, and
 * adapter count callbacks arrive through onPositionChanged, which keeps the delete count current.
 */
package com.huawei.ott.module.mytv.activity.download;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ProgressBar;

import com.glo.videozone.R;
import com.huawei.ott.gadget.extview.TextViewExt;
import com.huawei.ott.gadget.extview.utils.Strings;
import com.huawei.ott.gadget.pulltorefreshex.PullToRefreshBase;
import com.huawei.ott.gadget.pulltorefreshex.PullToRefreshGridView;
import com.huawei.ott.module.download.model.DownloadEventListener;
import com.huawei.ott.module.download.model.DownloadTask;
import com.huawei.ott.module.mytv.adapter.DownloadAdapter;
import com.huawei.ott.module.mytv.adapter.DownloadAdapter.SelectedType;
import com.huawei.ott.module.mytv.adapter.DownloadedAdapter;
import com.huawei.ott.module.mytv.adapter.DownloadingAdapter;
import com.huawei.ott.module.mytv.adapter.OnPositionChangeListener;
import com.huawei.ott.module.mytv.gadget.PadMyTVDataTabBar;
import com.huawei.ott.module.mytv.gadget.TabBarListener;
import com.huawei.ott.sdk.ottutil.android.DebugLog;

import java.util.List;

/**
 * Pad Download Fragment
 *
 */
@edu.umd.cs.findbugs.annotations.SuppressWarnings(
    justification = "Evade the bug of findbugs before 2.0.2",
    value = { "SF_SWITCH_NO_DEFAULT", "SF_SWITCH_FALLTHROUGH", "DB_DUPLICATE_SWITCH_CLAUSES" })
public class PadDownloadFragment extends BaseDownloadFragment implements
        AdapterView.OnItemClickListener, OnPositionChangeListener, TabBarListener
{
    // Kept so that setupViews, which runs later from onHidden, can find the grids in the inflated
    // layout.
    private View rootView;

    private GridView downloadingGrid;

    private GridView downloadedGrid;

    private PadMyTVDataTabBar tabBar;

    // setupViews proceeds only when viewCreated and pageSelected are both true and initialized is
    // still false, so grids and listeners are built once per created view.
    private boolean viewCreated = false;

    private boolean pageSelected = false;

    private boolean initialized = false;

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState)
    {
        DebugLog.info("PadDownloadFragment", "onCreateView(), hashCode: " + this.hashCode());

        // Inflate layout
        rootView = inflater.inflate(
                R.layout.pad_fragment_mytv_download,
                container,
                false);
        viewCreated = true;
        // A freshly inflated view has no configured grids yet, so the one-time setup must run
        // again for it.
        initialized = false;

        initTabBar();

        return rootView;
    }

    /**
     * Initialize views once the view is created and the page is selected
     */
    private void setupViews(View rootView)
    {
        // If either precondition is missing, nothing is built here; the next call from onHidden
        // tries again.
        if (!viewCreated || !pageSelected)
        {
            return;
        }

        if (initialized)
        {
            return;
        }

        // Setup PullToRefreshGridView
        downloadingRefresh = (PullToRefreshGridView) rootView
                .findViewById(R.id.downloading_pullGridView);
        downloadedRefresh = (PullToRefreshGridView) rootView
                .findViewById(R.id.downloaded_pullGridView);
        downloadingRefresh.setOnRefreshListener(this);
        downloadedRefresh.setOnRefreshListener(this);
        downloadingRefresh.setRefreshViewHeight();
        downloadedRefresh.setRefreshViewHeight();

        // Setup GridView, include downloading and downloaded
        downloadingGrid = (GridView) downloadingRefresh.getRefreshableView();
        downloadingGrid.setNumColumns(2);
        downloadingGrid.setVerticalScrollBarEnabled(false);
        downloadingGrid.setOnItemClickListener(this);

        downloadedGrid = (GridView) downloadedRefresh.getRefreshableView();
        downloadedGrid.setNumColumns(2);
        downloadedGrid.setVerticalScrollBarEnabled(false);
        downloadedGrid.setOnItemClickListener(this);

        // Transparent selector
        ColorDrawable dr = new ColorDrawable(Color.TRANSPARENT);
        // One transparent drawable serves as the selector for both grids, so taps draw no
        // highlight; a cache color hint of 0 is also transparent.
        downloadingGrid.setSelector(dr);
        downloadingGrid.setCacheColorHint(0);

        downloadedGrid.setSelector(dr);
        downloadedGrid.setCacheColorHint(0);

        // Uses tabBar, which initTabBar has already set up during onCreateView.
        updateDeleteCount();

        infoText = (TextViewExt) tabBar.findViewById(R.id.middle_info_text);
        infoProgressBar = (ProgressBar) tabBar
                .findViewById(R.id.middle_info_progressBar);

        initDownloadTabs();

        // Refresh list and space usage
        refreshList();
        // infoText and infoProgressBar are assigned above, before the tabs and the space usage are
        // set up.
        refreshSpaceUsage();

        // Set only at the end, so an exception in the steps above leaves the setup to be retried
        // on the next call.
        initialized = true;
    }

    private void initTabBar()
    {
        tabBar = (PadMyTVDataTabBar) rootView
                .findViewById(R.id.padMyTVDataTabBar);
        tabBar.setInitData(true, true, this);
        // Buttons 0 and 1 of the tab bar carry the two tab labels.
        tabBar.setButtonText(0, Strings.getInstance().getString(
                R.string.menu_mytv_downloading));
        tabBar.setButtonText(1, Strings.getInstance().getString(
                R.string.menu_mytv_downloaded));
    }

    @Override
    protected void switchTab(boolean isDownloading)
    {
        // Stored first because updateEditButton below reads it to pick the current tab's adapter.
        this.isDownloadingTab = isDownloading;

        if (isDownloading)
        {
            downloadingRefresh.setVisibility(View.VISIBLE);
            downloadedRefresh.setVisibility(View.GONE);
        }
        else
        {
            downloadingRefresh.setVisibility(View.GONE);
            downloadedRefresh.setVisibility(View.VISIBLE);
        }

        updateEditButton();

        // Every tab switch leaves edit mode.
        onEditStateChanged2(false);
    }

    @Override
    protected void resetSelection(boolean isDownloading)
    {
        // Returns the given tab's adapter to NORMAL mode, then resets the label of button 4
        // (select all) so the next press selects everything again.
        if (isDownloading)
        {
            downloadingAdapter.setSelectedType(SelectedType.NORMAL);
        }
        else
        {
            downloadedAdapter.setSelectedType(SelectedType.NORMAL);
        }

        // select all button
        tabBar.setButtonText(
                4,
                Strings.getInstance().getString(R.string.btn_select_all));
    }

    @Override
    public void onTabChange(int tabIndex)
    {
        // Index 0 means downloading; 1 and any other index fall through to the downloaded tab.
        switch (tabIndex)
        {
        case 0:
            isDownloadingTab = true;
            break;
        case 1:
        default:
            isDownloadingTab = false;
            break;
        }
        switchTab(isDownloadingTab);
    }

    @Override
    public void onTabBarButtonClick(int buttonIndex)
    {
        // 0: downloading tab, 1: downloaded tab, 2: edit, 3: done, 4: select all, 5: delete
        switch (buttonIndex)
        {
        case 0:
            switchTab(true);
            break;
        case 1:
            switchTab(false);
            break;
        case 2:
            super.onEditStateChanged2(true);
            break;
        case 3:
            super.onEditStateChanged2(false);
            break;
        case 4:
            toggleSelectAll();
            break;
        case 5:
            // Delete: setSelectAll is given whether everything is selected, the count on button 5
            // is refreshed, and if the current tab's list is now empty, clicking button 3 (done)
            // leaves edit mode.
            setSelectAll(isAllSelected());
            updateDeleteCount();
            if ((isDownloadingTab && downloadingAdapter.isEmpty()) || (!isDownloadingTab && downloadedAdapter.isEmpty()))
            {
                tabBar.getButton(3)
                        .performClick();
            }
            break;
        default:
            break;
        }
    }

    private void toggleSelectAll()
    {
        DebugLog.info("PadDownloadFragment", "handleClearAllBtn");
        // The button's label holds the state. If it reads "select all", the press selects ALL and
        // relabels the button to unselect; any other label selects NONE and relabels it back.
        if (tabBar
                .getButton(4)
                .getText()
                .toString()
                .equals(Strings.getInstance().getString(R.string.btn_select_all)))
        {
            tabBar.setButtonText(
                    4,
                    Strings.getInstance().getString(R.string.unselect_all));

            applySelectedType(SelectedType.ALL);
        }
        else
        {

            tabBar.setButtonText(
                    4,
                    Strings.getInstance().getString(R.string.btn_select_all));

            applySelectedType(SelectedType.NONE);
        }
    }

    @Override
    protected void setupAdapters(
            List<DownloadTask> downloadingData,
            List<DownloadTask> downloadedData)
    {
        /**
         * init downloading data
         */
        if (null == downloadingAdapter)
        {
            // Each adapter is created only once; when it already exists, later calls leave it
            // alone. Both adapters get the same selectedIds set, which keeps taps, select-all and
            // the delete count in step.
            downloadingAdapter = new DownloadingAdapter(
                    this,
                    downloadingData,
                    selectedIds,
                    downloadingGrid);

            downloadingAdapter.setCountListener(this);

            downloadingGrid.setAdapter(downloadingAdapter);

            DebugLog.info("PadDownloadFragment", "Register OTTOnDownloadEventListener.");
            // The download event listener wrapping eventHandler is registered only when the first
            // downloading adapter is created.
            taskManager.setDownloadEventListener2(new DownloadEventListener( // NOPMD
                    eventHandler));
        }

        /**
         * init downloaded data
         */
        if (null == downloadedAdapter)
        {
            downloadedAdapter = new DownloadedAdapter(
                    this,
                    downloadedData,
                    selectedIds,
                    downloadedGrid);

            downloadedAdapter.setCountListener(this);

            downloadedGrid.setAdapter(downloadedAdapter);
        }
    }

    @Override
    public void updateEditButton()
    {
        super.updateEditButton();

        if (isDownloadingTab)
        {
            // Edit is enabled only when the visible tab's list has items.
            tabBar.setEditButtonEnable(downloadingAdapter.isEmpty() ? false : true);
        }
        else
        {
            tabBar.setEditButtonEnable(downloadedAdapter.isEmpty() ? false : true);
        }
    }

    @Override
    public void onItemClick(
            AdapterView<?> parent, View view, int position, long id)
    {
        DebugLog.info("PadDownloadFragment", "onItemClick(), position=" + position);
        // In the downloading tab, a tap only toggles the task for deletion in edit mode. In the
        // downloaded tab, it toggles in edit mode and opens the task otherwise.
        if (isDownloadingTab)
        {
            downloadingAdapter.setSelectedType(SelectedType.NORMAL);
            DownloadTask task = (DownloadTask) downloadingAdapter
                    .getItem(position);
            if (tabBar.isEditModeShown())
            {
                toggleDeleteItem(task.getTaskId());
            }
        }
        else
        {
            downloadedAdapter.setSelectedType(SelectedType.NORMAL);
            DownloadTask task = (DownloadTask) downloadedAdapter.getItem(position);
            if (tabBar.isEditModeShown())
            {
                toggleDeleteItem(task.getTaskId());
            }
            else
            {
                openTask(task);
            }
        }
    }

    // Adds the id if absent and removes it if present, so two taps on one item cancel out; only
    // the current tab's adapter is redrawn.
    private void toggleDeleteItem(String taskId)
    {
        if (selectedIds.contains(taskId))
        {
            selectedIds.remove(taskId);
        }
        else
        {
            selectedIds.add(taskId);
        }
        if (isDownloadingTab)
        {
            downloadingAdapter.notifyDataSetChanged();
        }
        else
        {
            downloadedAdapter.notifyDataSetChanged();
        }
    }

    // Button 5 is delete and shows the selected count as text, e.g. "3"; refreshSelectState then
    // gets the total count last stored by onPositionChanged.
    private void updateDeleteCount()
    {
        // delete button shows the selected count
        tabBar.setButtonText(5, ""
                + getSelectedCount());
        refreshSelectState(tabBar, totalItemCount);
    }

    @Override
    public void onVisible()
    {
        DebugLog.debug("PadDownloadFragment", "onPadPageHidden");
        // Clears pageSelected, leaves edit mode by clicking button 3, and enables edit only when
        // the current tab's adapter exists and has items.
        pageSelected = false;
        tabBar.getButton(3).performClick();

        if (isDownloadingTab)
        {
            tabBar.setEditButtonEnable(isAdapterNotEmpty(downloadingAdapter));
        }
        else
        {
            tabBar.setEditButtonEnable(isAdapterNotEmpty(downloadedAdapter));
        }
    }

    // Adapters stay null until setupAdapters creates them, so null counts as empty.
    private boolean isAdapterNotEmpty(DownloadAdapter adapter)
    {
        return null != adapter && !adapter.isEmpty();
    }

    @Override
    public void onHidden()
    {
        DebugLog.debug("PadDownloadFragment", "onPadPageSelected");
        // Marks the page selected and attempts the one-time setup, then carries out any refresh
        // held back in pendingRefresh.
        pageSelected = true;
        setupViews(rootView);

        if (pendingRefresh)
        {
            this.refreshList();
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView)
    {
        // Leaves edit mode through button 3 and disables edit before handing the pull to the base
        // class.
        tabBar.getButton(3).performClick();
        tabBar.setEditButtonEnable(false);
        super.onPullDownToRefresh(refreshView);
    }

    @Override
    public void onRefresh()
    {
        tabBar.getButton(3).performClick();
    }

    @Override
    public boolean isBackIntercepted()
    {
        // Back presses are taken over while edit mode is shown.
        return tabBar.isEditModeShown();
    }

    @Override
    public void onPositionChanged(int position)
    {
        // Stores the adapter's reported count for this and later updateDeleteCount calls.
        totalItemCount = position;
        updateDeleteCount();
        // when select none reset data
        if (isDownloadingTab
                && downloadingAdapter.getSelectedType() == SelectedType.NONE || (!isDownloadingTab
                && downloadedAdapter.getSelectedType() == SelectedType.NONE))
        {
            // && binds tighter than ||, so this runs when the current tab's adapter is in NONE
            // mode, whichever tab that is, and drops every selected id.
            selectedIds.clear();
        }
        DebugLog.info("PadDownloadFragment", "change delete.size:" + selectedIds.size());
    }
}
