/*
 * Abstract base for the paged live TV schedule list. onViewCreated sets the default all-channels
 * category, registers a broadcast receiver, creates the ScheduleController and builds the category
 * popup. Pages are requested through queryAllChannels, and results arrive in
 * onQueryScheduleSuccess or onQueryScheduleException. Both callbacks drop responses whose date,
 * type or category no longer match the current request. On a match the success path replaces or
 * appends to the shared schedules list, updates the paging counters and hands off to the abstract
 * UI hooks. Channel-change broadcasts pass through channelHelper and end in notifyRefresh.
 */
package com.huawei.ott.module.tv.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.glo.videozone.R;
import com.huawei.ott.gadget.extview.utils.Strings;
import com.huawei.ott.gadget.pulltorefreshex.PullToRefreshBase;
import com.huawei.ott.module.base.BaseFragment;
import com.huawei.ott.module.search.activity.SearchActivity;
import com.huawei.ott.module.tv.bean.ChannelCategoryType;
import com.huawei.ott.module.tv.schedule.ScheduleController;
import com.huawei.ott.module.tv.schedule.ScheduleListener;
import com.huawei.ott.module.tv.utils.LiveTVBroadcastUtil;
import com.huawei.ott.sdk.ottutil.android.DebugLog;
import com.huawei.ott.sdk.ottutil.android.DeviceInfo;
import com.huawei.ott.vpe.memnode.MEMPicture;
import com.huawei.ott.vpe.vpenode.Category;
import com.huawei.ott.vpe.vpenode.Schedule;

import java.util.ArrayList;
import java.util.List;

/**
 * Live TV List Fragment for all 
 */
@edu.umd.cs.findbugs.annotations.SuppressWarnings(justification = "Evade the bug of findbugs before 2.0.2", value = "SF_SWITCH_NO_DEFAULT")
public abstract class BaseLiveTVFragment extends BaseFragment implements ScheduleListener{

    private static final String TAG = "BaseListTVFragment";

    protected LiveTvReceiver channelReceiver;
    protected ScheduleController scheduleController;

    /**
     * Selects which category filter is sent with each query; a category id is sent only for
     * CATEGORY_ID.
     */
    protected ChannelCategoryType categoryType = ChannelCategoryType.ALL;

    /**
     * Rows requested per page; createControllers sets it back to 10.
     */
    protected int pageSize = 10;

    protected String searchText = "";
    /**
     * Number of pages loaded so far. It is also the page index of the next request, and while it
     * is 0 the next matching success replaces the list instead of appending.
     */
    protected int pageOffset = 0;
    protected int totalCount = 0;
    /**
     * Owned by this fragment and mutated in place by fetchScheduleDataSuccess and the
     * channelHelper handlers; subclasses hand this same list to their adapter.
     */
    protected List<Schedule> schedules;
    /**
     * Set by setRefreshing and cleared by each matching query success; subclasses read it to
     * decide whether a full reload is due.
     */
    protected boolean needRefreshData = false;
    protected boolean updateFlag = false;
    /**
     * Sent with every query and compared against the date echoed in each callback; subclasses set
     * it before querying.
     */
    protected String date;
    /**
     * Total pages for the current filter, derived in fetchScheduleDataSuccess.
     */
    protected int pageCount;

    /**
     * Serializes onQueryScheduleSuccess so the stale check, list update and counter update run as
     * one step.
     */
    private final Object lock = new Object();
    private LiveTVBroadcastUtil channelHelper;
    protected CategoryPopupWindow popupWindow;
    protected int loadOffset;
    /**
     * Subclasses set this before a load-more request; updateRefreshView clears it.
     */
    protected volatile boolean isLoading;
    protected Category category;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        DebugLog.info(TAG, "onViewCreated()");
        // channelHelper and schedules are created before registerReceiver3, because a broadcast
        // can arrive as soon as the receiver is registered and handleBroadcast uses both.
        channelHelper = new LiveTVBroadcastUtil();
        /* init category */
        category = new Category();
        // Id and name both take the all-channels label, but the id is only sent when categoryType
        // is CATEGORY_ID, so with ALL it never reaches a query.
        category.setId(Strings.getInstance().getString(R.string.all_channnels));
        category.setName(Strings.getInstance().getString(R.string.all_channnels));
        categoryType = ChannelCategoryType.ALL;
        schedules = new ArrayList<Schedule>();

        registerReceiver3();
        createControllers();
        initPopupWindow();
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onResume() {
        DebugLog.info(TAG, "onResume()");
        super.onResume();
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        super.setRefreshing(refreshing);
        // updateFlag and needRefreshData both follow the refreshing state.
        this.updateFlag = refreshing;
        this.needRefreshData = updateFlag;
        DebugLog.debug(TAG, "setUpdateFlag-->needRefreshData:" + needRefreshData);
    }

    @Override
    public void onDestroyView() {
        DebugLog.info(TAG, "-->onDestroyView");

        // Pending queries are cancelled before the receiver is unregistered and the base view is
        // torn down.
        cancelTasks();
        unregisterReceiver3();

        super.onDestroyView();
    }

    /**
     * create controllers.
     */
    protected void createControllers() {
        DebugLog.debug(TAG, "makeControllers-->"); // $NON-NLS-1$
        pageSize = 10;
        scheduleController = new ScheduleController(getActivity(), this);
    }

    /**
     * cancelTasks..
     */
    protected void cancelTasks() {
        DebugLog.debug(TAG, "cancelTasks-->"); // $NON-NLS-1$
        // Requires createControllers to have run; before onViewCreated, scheduleController is
        // null.
        scheduleController.cancelAll();
    }

    /**
     * clear all info.. and refresh list..
     */
    protected void refreshAllChannels() {
        DebugLog.debug(TAG, "queryAndRefreshAllChannel-->date" + date);
        // Cancel, zero the offset, then ask for page 0, so the next matching success has
        // pageOffset 0 and replaces the list instead of appending.
        cancelTasks();
        reset();
        queryAllChannels(0);
    }

    /**
     * clear control and page offset, reset ui.
     */
    private void reset() {
        DebugLog.debug(TAG, "reset-->");
        pageOffset = 0;
        // Lets the subclass drop pending UI work before the reload starts.
        resetUI();
    }

    public abstract void resetUI();

    private void initPopupWindow() {
        DebugLog.debug(TAG, "initPopuptWindow");
        CategoryChangeListener listener = new CategoryChangeListener(this);
        // The popup is given a CategoryChangeListener built on this fragment.
        popupWindow = new CategoryPopupWindow(getActivity(), listener);

    }

    /**
     * query all channels
     * 
     * @param offset page index to query
     */
    protected int queryAllChannels(int offset) {
        DebugLog.debug(TAG, "getAllChannels-->date" + date + "offset:" + offset); // $NON-NLS-1$
        int categoryTypeValue = categoryType.getTypeValue();
        String categoryId = getCurrentCategoryId();
        DebugLog.debug(TAG, "getAllChannels-->categoryId" + categoryId); // $NON-NLS-1$
        // offset is a page index and the start row is pageSize * offset; for example, offset 2
        // with pageSize 10 asks for rows from 20 on.
        return scheduleController.querySchedule(pageSize, pageSize * offset, categoryTypeValue, categoryId, date,
                MEMPicture.PictureSize.M.getSeparator());
    }

    /**
     * Used both to build requests and to match responses, so both sides see null unless a specific
     * category is selected.
     */
    private String getCurrentCategoryId() {
        String categoryId = null; // categoryId may be null.  
        if (categoryType == ChannelCategoryType.CATEGORY_ID && category != null) {
            categoryId = category.getId();
        }
        return categoryId;
    }

    /**
     * fetch data from controller
     * 
     * @param count
     * @param isAdd
     * @param channels
     */
    private void fetchScheduleDataSuccess(int count, boolean isAdd, List<Schedule> channels) {
        DebugLog.debug(TAG, "fetchScheduleDataSuccess count=" + count); // $NON-NLS-1$
        // A non-append result clears the list first, so a reload never keeps rows from the old
        // filter.
        if (!isAdd) {
            schedules.clear();
        }

        if (channels != null) {
            DebugLog.debug(TAG, "fetchScheduleDataSuccess size=" + channels.size()); // $NON-NLS-1$
            schedules.addAll(channels);
        }

        totalCount = count;
        // The cast to double avoids integer division: totalCount 25 with pageSize 10 gives
        // ceil(2.5) = 3 pages, while 25 / 10 in ints would give 2; a total of 0 gives 0 pages.
        pageCount = (int) Math.ceil((double) totalCount / pageSize);
        // Incremented once per accepted page, so after the first page pageOffset is 1 and the next
        // load-more requests page 1.
        pageOffset++;
        onQueryAllChannelSuccessUI(count, isAdd, channels);
    }

    /**
     * Called when a schedule query succeeds.
     */
    @Override
    public void onQueryScheduleSuccess(int count, List<Schedule> schedules, int type, String categoryId, String date) {
        synchronized (lock) {
            DebugLog.debug(TAG, "onQueryScheduleSuccess --> type" + type + "categoryId:" + categoryId + "date:" + date);
            // TextUtils.equals treats two nulls as equal, so an ALL request with a null category
            // id matches its own response.
            if (!TextUtils.equals(this.date, date) || type != categoryType.getTypeValue()
                    || !TextUtils.equals(categoryId, getCurrentCategoryId())) {
                // if the date or type or category id is not same as current request, we should return directly
                return;
            }

            DebugLog.debug(TAG, "onQueryScheduleSuccess --> pageCount" + pageCount); // $NON-NLS-1$
            needRefreshData = false; // clear the flag
            // Here schedules is the parameter holding the received page, not the field. A non-zero
            // pageOffset means earlier pages are loaded, so the page is appended.
            if (pageOffset != 0) {
                fetchScheduleDataSuccess(count, true, schedules);
            } else {
                fetchScheduleDataSuccess(count, false, schedules);
            }
        }
    }

    public abstract void onQueryAllChannelSuccessUI(int count, boolean isAdd, List<Schedule> channels);

    @Override
    public void onScheduleException(int errorType) {
        // Only logged; no UI hook is called for this error.
        DebugLog.debug(TAG, "onScheduleException --> errorId" + errorType); // $NON-NLS-1$
    }

    /**
     * @param errorId
     * @param type
     * @param categoryId
     * @param date 
     */
    @Override
    public void onQueryScheduleException(int errorId, int type, String categoryId, String date) {
        DebugLog.debug(TAG, "onQueryScheduleException --> type" + type + "categoryId:" + categoryId + "date:" + date);
        // Same stale-response filter as the success path, but this callback does not take the
        // lock.
        if (!TextUtils.equals(this.date, date) || type != categoryType.getTypeValue()
                || !TextUtils.equals(categoryId, getCurrentCategoryId())) {
            // if the date or type or category id is not same as current request, we should return directly
            return;
        }
        DebugLog.debug(TAG, "onQueryScheduleException --> errorId" + errorId); // $NON-NLS-1$
        onExceptionUI(errorId);
    }

    /**
     * on query schedule exception, i.e. one of jobs failed.
     * Those who ineresed in onQueryScheduleException() should implement this.
     * @param errorId
     */
    public abstract void onExceptionUI(int errorId);

    public abstract void onCategoryChanged(Category category, ChannelCategoryType categoryType);

    /**
     * invoked when hide status changes.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        DebugLog.info(TAG, "hidden:" + hidden + ", needRefreshData:" + needRefreshData); // $NON-NLS-1$
        super.onHiddenChanged(hidden);
        // The popup is dismissed when the fragment is hidden, so it does not stay over another
        // screen.
        if (hidden && popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    private void registerReceiver3() {
        DebugLog.info(TAG,
                "registerReceiver|liveTVReceiver|Action=com.huawei.ott.heartbit.channel.update && Action=com.huawei.ott.favorite.management && Action=com.huawei.ott.lock.management && Action==com.huawei.ott.reminder.management"); // $NON-NLS-1$

        // Only the four management actions are mapped in handleBroadcast; the other actions
        // registered here reach its default branch and cause no refresh.
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.huawei.ott.heartbit.channel.update");
        filter.addAction("com.huawei.ott.heartbit.favorite.update");
        filter.addAction("com.huawei.ott.heartbit.lock.update");
        filter.addAction("com.huawei.ott.favorite.management");
        filter.addAction("com.huawei.ott.lock.management");
        filter.addAction("com.huawei.ott.reminder.management");
        filter.addAction("com.huawei.ott.npvr.management");
        channelReceiver = new LiveTvReceiver(this);
        // Only senders holding the given permission can deliver to this receiver.
        getActivity().registerReceiver(channelReceiver, filter, "com.huawei.ott.permission.BROCAST_PERMISSION", null);
    }

    private void unregisterReceiver3() {
        DebugLog.info(TAG, "unregisterReceiver|liveTVReceiver"); // $NON-NLS-1$
        // Guards the case where registration never ran.
        if (channelReceiver != null) {
            getActivity().unregisterReceiver(channelReceiver);
        }
    }

    void handleBroadcast(String action, Intent intent) {
        // Set only for reminder and recording changes on a pad.
        boolean mustRefresh = false;

        int actionType = -1;
        // Maps the action to an internal code: 0 favorite, 1 lock, 2 reminder, 3 recording, and -1
        // for anything else. A null action throws NullPointerException in a String switch.
        switch (action) {
            case "com.huawei.ott.lock.management":
                actionType = 1;
                break;
            case "com.huawei.ott.favorite.management":
                actionType = 0;
                break;
            case "com.huawei.ott.reminder.management":
                actionType = 2;
                break;
            case "com.huawei.ott.npvr.management":
                actionType = 3;
                break;
            default:
                break;
        }

        boolean needRefreshUI;
        // Each handler receives the shared schedules list and returns whether the UI needs
        // refreshing.
        switch (actionType) {
            case 0: // 0: favorite
                needRefreshUI = channelHelper.handleFavoriteIntent(intent, schedules);
                break;
            case 1: // 1: lock
                needRefreshUI = channelHelper.handleLockIntent(intent, schedules);
                break;
            case 2: // 2: reminder
                // Reminder changes are only applied on a pad; on a phone they are ignored.
                if (DeviceInfo.isPad()) {
                    needRefreshUI = channelHelper.handleReminderIntent(intent, schedules);
                    mustRefresh = true;
                    break;
                }
                needRefreshUI = false;
                break;
            case 3: // 3: record
                if (DeviceInfo.isPad()) {
                    needRefreshUI = channelHelper.handleNpvrIntent(intent, schedules);
                    mustRefresh = true;
                    break;
                }
                needRefreshUI = false;
                break;
            default:
                DebugLog.debug("BaseListTVFragment", "Enter default case, case=" + action);
                needRefreshUI = false;
                break;

        }

        // Check if need refresh UI
        if (needRefreshUI) {
            // notifyRefresh is called only when the helper reports at least one changed channel
            // id.
            List<String> channelIds = channelHelper.getChannelIds();
            if (channelIds != null && channelIds.size() > 0) {
                DebugLog.debug(TAG, "Changed channel size: " + channelIds.size());
                notifyRefresh(mustRefresh, channelIds);
            }
        }

        
    }

    /**
     * notifyRefresh UI.
     * @param mustRefresh 
     * @param channelIds 
     */
    public abstract void notifyRefresh(boolean mustRefresh, List<String> channelIds);

    protected void goToSearchActivity() {
        DebugLog.debug(TAG, "goToSearchActivity-->");
        Intent intent = new Intent(this.getActivity(), SearchActivity.class);
        // Tells the search screen to search programs.
        intent.putExtra("TYPE", "program");
        getActivity().startActivity(intent);
        // The transition must be set right after startActivity to apply to that launch.
        getActivity().overridePendingTransition(R.anim.search_activity_open_anim, R.anim.search_activity_close_anim);
        DebugLog.info(TAG, "startActivity to SearchActivity");
    }

    /**
     * Ends the loading state of the list and sets whether more pages can be loaded.
     * 
     * @param pullToRefreshBase
     * @param hasMore
     */
    protected void updateRefreshView(PullToRefreshBase pullToRefreshBase, boolean hasMore) {
        // Cleared before the null check, so a later load-more can still start when no view is
        // passed.
        isLoading = false;
        if (pullToRefreshBase != null) {
            // hasMore decides whether pull-up loading stays enabled; both pull directions are then
            // marked complete.
            pullToRefreshBase.setPullLoadEnabled(hasMore);
            pullToRefreshBase.onPullDownRefreshComplete();
            pullToRefreshBase.onPullUpRefreshComplete();
        }
    }

    @Override
    public void onGetScheduleSuccess(Schedule schedule) {

    }
}
