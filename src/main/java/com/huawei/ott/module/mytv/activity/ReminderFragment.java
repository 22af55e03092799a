/*
 * Shows the user's reminders in pages, as a pull-to-refresh list on phones and a grid on pads,
 * fetched through a ReminderController made in onViewCreated whose replies arrive through the
 * ReminderCallback methods. Paging rests on pageIndex, pageCount and totalCount. A reload resets
 * them and asks for offset zero, each reply advances pageIndex and recomputes pageCount, and
 * pull-up asks from the number of reminders held until pageIndex reaches pageCount. The reminders
 * and selectedReminders lists are shared with ReminderAdapter, and a successful management reply
 * removes the selected ones. Phones refresh on every onResume, while pads build their grid in
 * onHidden and refresh while updateFlag is set.
 */
package com.huawei.ott.module.mytv.activity;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.ToggleButton;

import com.glo.videozone.R;
import com.huawei.ott.gadget.dialog.DialogUtil;
import com.huawei.ott.gadget.dialog.LoadingDialog;
import com.huawei.ott.gadget.toast.ToastUtil;
import com.huawei.ott.gadget.extview.TextViewExt;
import com.huawei.ott.gadget.extview.utils.Strings;
import com.huawei.ott.gadget.pulltorefreshex.GridViewWithHeaderAndFooter;
import com.huawei.ott.gadget.pulltorefreshex.PullToRefreshBase;
import com.huawei.ott.gadget.pulltorefreshex.PullToRefreshGridView;
import com.huawei.ott.gadget.pulltorefreshex.PullToRefreshListView;
import com.huawei.ott.gadget.pulltorefreshex.PullToRefreshListener;
import com.huawei.ott.module.errorcode.ErrorCodeUtil;
import com.huawei.ott.module.base.BaseFragment;
import com.huawei.ott.module.management.ReminderCallback;
import com.huawei.ott.module.management.ReminderController;
import com.huawei.ott.module.management.ReminderManager;
import com.huawei.ott.module.mytv.adapter.ReminderAdapter;
import com.huawei.ott.sdk.errorcode.ErrorMessage;
import com.huawei.ott.sdk.ottutil.android.DebugLog;
import com.huawei.ott.sdk.ottutil.android.DensityUtil;
import com.huawei.ott.sdk.ottutil.android.DeviceInfo;
import com.huawei.ott.vpe.response.ReminderManagementResponse;
import com.huawei.ott.vpe.vpenode.Reminder;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Reminder fragment.
 */
public class ReminderFragment extends BaseFragment implements AbsListView.OnScrollListener,
        PullToRefreshListener, ReminderCallback {
    private static final String TAG = "ReminderFragment";

    private PullToRefreshListView listView;
    private PullToRefreshGridView gridView;
    private ListView phoneListView;
    private TextViewExt topTipView;

    /**
     * Created once per fragment instance, so onDestroy cancels through the same manager that
     * issued the queries.
     */
    ReminderManager reminderManager;

    private ToggleButton editToggle;

    private View rootView;
    /**
     * Shared with the adapter. It is cleared and refilled in place on a reload rather than
     * replaced.
     */
    private List<Reminder> reminders = new ArrayList<Reminder>();
    /**
     * Reminders chosen for management, also handed to the adapter; emptied after a successful
     * management call.
     */
    private List<Reminder> selectedReminders = new ArrayList<Reminder>();
    private ReminderDeleter itemListener = new ReminderDeleter(this);
    private ReminderAdapter adapter = null;

    private int pageSize = 10;
    /**
     * Total reported by the latest reply; pageCount is the number of pages it needs, and pageIndex
     * counts replies handled since the last reset.
     */
    private int totalCount = 0;
    private int pageCount = 0;
    private int pageIndex = 0;
    private int padColumns = 2;
    /**
     * When true, the next onHidden or onHiddenChanged(false) starts a refresh and clears it.
     */
    private boolean updateFlag = true;
    private boolean viewInflated = false;
    private boolean padViewInitialized = false;
    private boolean padVisible = false;

    Comparator<Reminder> reminderComparator = new ReminderBeginTimeComparator(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        DebugLog.info(TAG, "onCreateView()");
        if (!viewInflated) {
            rootView = inflater.inflate(R.layout.mytv_reminder, container, false);
            viewInflated = true;
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        DebugLog.info(TAG, "onViewCreated()");
        super.onViewCreated(view, savedInstanceState);
        if (!DeviceInfo.isPad() || padVisible) {
            initViews(view);
        }

        if (reminderManager == null) {
            reminderManager = new ReminderController(getActivity(), this);
        }
    }

    /**
     * On phones each call builds a new adapter on the list. On both devices the parent's edit
     * toggle is hidden, which requires the parent to be a MyTVGoFragment because of the cast.
     */
    private void initViews(View view) {
        if (DeviceInfo.isPad()) {
            // Pad views are built once; onHidden calls initViews on every selection.
            if (!padViewInitialized) {
                initPadView(view);
            }
        } else {
            listView = (PullToRefreshListView) view.findViewById(R.id.mytv_reminder_list);
            listView.setPullLoadEnabled(true);
            listView.setIsMainLayout(true);
            phoneListView = (ListView) listView.getRefreshableView();
            adapter = new ReminderAdapter(getActivity(), selectedReminders, reminders, itemListener);
            phoneListView.setAdapter(adapter);
            listView.setOnRefreshListener(this);
            phoneListView.setOnScrollListener(this);
            topTipView = (TextViewExt) view.findViewById(R.id.reminder_top);
        }
        editToggle = ((MyTVGoFragment) getParentFragment()).getEditToggle();
        editToggle.setVisibility(View.GONE);
    }

    /**
     * Sets up the grid with padColumns columns, 12dp spacing, the shared lists and a transparent
     * selector, then marks pad views as built.
     */
    private void initPadView(View view) {
        DebugLog.info(TAG, "init PAD view");
        gridView = (PullToRefreshGridView) view.findViewById(R.id.mytv_reminder_list);
        ((GridViewWithHeaderAndFooter) gridView.getRefreshableView())
                .setNumColumns(padColumns);
        ((GridViewWithHeaderAndFooter) gridView.getRefreshableView())
                .setHorizontalSpacing(DensityUtil.dip2px(getActivity(), 12));
        ((GridViewWithHeaderAndFooter) gridView.getRefreshableView())
                .setVerticalSpacing(DensityUtil.dip2px(
                        getActivity(), 12));
        adapter = new ReminderAdapter(getActivity(), selectedReminders, reminders, itemListener);
        ((GridViewWithHeaderAndFooter) gridView.getRefreshableView())
                .setAdapter(adapter);
        // Colour 0 is transparent, so grid items show no selection highlight.
        ColorDrawable drawable = new ColorDrawable(0);
        ((GridViewWithHeaderAndFooter) gridView.getRefreshableView())
                .setSelector(drawable);
        ((GridViewWithHeaderAndFooter) gridView.getRefreshableView())
                .setCacheColorHint(0);
        gridView.setPullLoadEnabled(true);
        gridView.setOnRefreshListener(this);
        padViewInitialized = true;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        DebugLog.info(TAG, "onPullDownToRefresh");
        reloadData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // Offset is the number of reminders already shown, e.g. 20 loaded items request from item 20.
        if (pageIndex < pageCount) {
            reminderManager.queryReminders(pageSize, reminders.size());
            DebugLog.debug(TAG, "loadMoreData------>");
        } else {
            // Once every page is loaded, pull-up is disabled instead of sending another query.
            setLoadMoreEnabled(false);
        }

    }

    /**
     * Refreshes the phone list every time the fragment resumes.
     * {@inheritDoc}.
     */
    @Override
    public void onResume() {
        DebugLog.info(TAG, "onResume()");
        super.onResume();
        // The pad grid is built only in onHidden, so only the phone list refreshes here.
        if (!DeviceInfo.isPad()) {
            listView.doPullRefreshing(true, 0);
        }
    }

    @Override
    public void onHidden() {
        DebugLog.info(TAG, "onPadPageSelected");
        initViews(rootView);
        padVisible = true;
        if (updateFlag) {
            gridView.doPullRefreshing(true, 0);
            updateFlag = false;
        }
    }

    @Override
    public void onDestroy() {
        DebugLog.info(TAG, "onDestroy()");
        super.onDestroy();
        reminderManager.cancelAll();
    }

    @Override
    public void onManageSuccess() {
        DebugLog.info(TAG, "onReminderManagementSuccess()");
        LoadingDialog.dismissLoading();
        reminders.removeAll(selectedReminders);
        selectedReminders.clear();
        adapter.notifyDataSetChanged();
        if (DeviceInfo.isPad()) {
            gridView.showEmptyView(adapter.isEmpty(), false);
        } else {
            listView.showEmptyView(adapter.isEmpty(), false);
        }
    }

    @Override
    public void onManageFailed(ErrorMessage error, ReminderManagementResponse reminderManagementResponse) {
        DebugLog.info(TAG, "onReminderManagementFailed()");
        LoadingDialog.dismissLoading();
        DialogUtil.showErrorMessage(getActivity(), error);
        // The error dialog always appears. The toast appears only when ErrorCodeUtil does not
        // ignore the code for the response's member type, and a null response passes null as that
        // type.
        if (!ErrorCodeUtil.isIgnoredErrorCode(reminderManagementResponse == null ? null : reminderManagementResponse.getMemType(), error.getCode())) {
            ToastUtil.showToast(getActivity(), "management Reminder Failed");
        }
    }

    @Override
    public void onQueryException(int errorCode) {
        DebugLog.info(TAG, "onException()");
        LoadingDialog.dismissLoading();
        refreshListState(isNoDataCode(errorCode));
        if (pageIndex >= pageCount) {
            setLoadMoreEnabled(false);
        }
    }

    @Override
    public void onReminders(int totalCount,
            List<Reminder> reminders) {
        DebugLog.info(TAG, "onQueryReminderSuccess(), total = " + totalCount);
        // After a reset pageCount is 0, so the first reply replaces the list and later replies
        // append.
        handleReminderPage(totalCount, (pageCount != 0), reminders);
    }

    private void handleReminderPage(int count, boolean append,
            List<Reminder> reminders) {
        DebugLog.debug(TAG, "fetchScheduleDataSucess count="
                + count);
        if (!append) {
            this.reminders.clear();
        }
        if (null != reminders) {
            DebugLog.debug(TAG, "fetchScheduleDataSucess size="
                    + reminders.size());
            this.reminders.addAll(reminders);
        }
        totalCount = count;
        // With a total of 25 and a page size of 10, ceil(2.5) gives 3 pages, and the third reply's
        // pageIndex 3 disables load more. A total of 0 gives 0 pages, so the first reply disables
        // it.
        pageCount = (int) Math.ceil((double) totalCount / pageSize);
        pageIndex++;

        refreshListState(false);
        adapter.setReminders(this.reminders);
        adapter.notifyDataSetChanged();
        if (pageIndex >= pageCount) {
            setLoadMoreEnabled(false);
            if (DeviceInfo.isPad()) {
                // On pads the grid's refresh view height is reset once the last page is in.
                gridView.setRefreshViewHeight();
            }
        }
    }

    private void reloadData() {
        resetPaging();
        // resetPaging leaves pageIndex at 0, so this always asks from offset zero.
        reminderManager.queryReminders(pageSize, pageIndex * pageSize);
    }

    private void resetPaging() {
        DebugLog.debug(TAG, "reset-->");
        totalCount = 0;
        pageCount = 0;
        pageIndex = 0;
        resetUI();
    }

    /**
     * Re-enables pull-up and completes any pull-down or pull-up refresh state on whichever widget
     * the device uses.
     */
    private void resetUI() {
        DebugLog.debug(TAG, "resetUI-->");
        if (DeviceInfo.isPad()) {
            gridView.setPullLoadEnabled(true);
            gridView.onPullDownRefreshComplete();
            gridView.onPullUpRefreshComplete();
        } else {
            listView.setPullLoadEnabled(true);
            listView.onPullDownRefreshComplete();
            listView.onPullUpRefreshComplete();
        }
    }

    @Override
    public void setRefreshing(boolean isRefreshing) {
        DebugLog.info(TAG, "setUpdateFlag, flag = " + isRefreshing);
        this.updateFlag = isRefreshing;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        DebugLog.info(TAG, "onHiddenChanged, hidden = " + hidden);
        // Refreshes only when shown and flagged, then clears the flag so showing the page again
        // does not reload.
        if (updateFlag && !hidden) {
            if (DeviceInfo.isPad()) {
                gridView.doPullRefreshing(true, 0);
            } else {
                listView.doPullRefreshing(true, 0);
            }
            updateFlag = false;
        }
        // The top tip view only exists in the phone layout
        if (!hidden && topTipView != null) {
            topTipView.setText(Strings.getInstance().getString(R.string.remind_program_stasrt));
        }
    }

    @Override
    public void onScroll(AbsListView arg0, int arg1, int arg2, int arg3) {
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        switch (scrollState) {
        case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:// Listview当前状态为不滚动状态.
        case AbsListView.OnScrollListener.SCROLL_STATE_FLING: // Listview当前状态为滚动状态.
            // Both devices reset their widget's refresh view height when scrolling goes idle or
            // flings.
            if (DeviceInfo.isPad()) {
                gridView.setRefreshViewHeight();
            } else {
                listView.setRefreshViewHeight();
            }
            break;
        case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL: // Listview当前为拖拽进行中.
            break;
        default:
            break;
        }

    }

    /**
     * Checks whether the error code is the no-data code (-2).
     *
     * @param errorCode
     *            error code of the failed query.
     *
     * @return true if the error code is -2.
     */
    private boolean isNoDataCode(int errorCode) {
        return -2 == errorCode;
    }

    /**
     * Switches pull-up loading on the widget for the current device type.
     */
    private void setLoadMoreEnabled(boolean enabled) {
        if (DeviceInfo.isPad()) {
            gridView.setPullLoadEnabled(enabled);
        } else {
            listView.setPullLoadEnabled(enabled);
        }
    }

    /**
     * Completes both refresh states. Then it shows the empty view when the adapter is empty,
     * passing noData to select the no-data form.
     */
    private void refreshListState(boolean noData) {
        if (DeviceInfo.isPad()) {
            gridView.onPullUpRefreshComplete();
            gridView.onPullDownRefreshComplete();
            gridView.showEmptyView(adapter.isEmpty(), noData);
        } else {
            listView.onPullDownRefreshComplete();
            listView.onPullUpRefreshComplete();
            listView.showEmptyView(adapter.isEmpty(), noData);
        }
    }
}
