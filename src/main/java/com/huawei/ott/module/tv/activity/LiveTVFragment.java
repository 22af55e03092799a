/*
 * Phone version of the live TV schedule list. When the view is created it stamps today's date from
 * network time, builds the title bar, binds a ScheduleAdapter to the shared schedules list and
 * starts a pull refresh. Pulling down reloads from page 0, and pulling up requests the next page
 * unless a load is already running. After each accepted page, refreshRunnable is posted one second
 * later on scheduleHandler. resetUI, hiding and onDestroy remove that runnable and message 257,
 * and showing the fragment again either reloads or restarts both timers.
 */
package com.huawei.ott.module.tv.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.glo.videozone.R;
import com.huawei.ott.composite.titlebar.TitleBar;
import com.huawei.ott.composite.titlebar.TitleBarCallback;
import com.huawei.ott.gadget.extview.ImageViewExt;
import com.huawei.ott.gadget.extview.RelativeLayoutExt;
import com.huawei.ott.gadget.extview.utils.Drawables;
import com.huawei.ott.gadget.extview.utils.Strings;
import com.huawei.ott.gadget.pulltorefreshex.PullToRefreshBase;
import com.huawei.ott.gadget.pulltorefreshex.PullToRefreshListView;
import com.huawei.ott.gadget.pulltorefreshex.PullToRefreshListener;
import com.huawei.ott.module.base.BaseMainActivity;
import com.huawei.ott.module.service.NtpTimeService;
import com.huawei.ott.module.tv.adapter.ScheduleAdapter;
import com.huawei.ott.module.tv.bean.ChannelCategoryType;
import com.huawei.ott.module.util.StatusBarUtil;
import com.huawei.ott.sdk.ottutil.android.DealSecondClickUtil;
import com.huawei.ott.sdk.ottutil.android.DebugLog;
import com.huawei.ott.sdk.ottutil.android.ViewHandler;
import com.huawei.ott.sdk.ottutil.java.DateCalendarUtils;
import com.huawei.ott.vpe.json.JsonParse;
import com.huawei.ott.vpe.vpenode.Category;
import com.huawei.ott.vpe.vpenode.Schedule;

import java.util.List;

import roboguice.inject.InjectView;

/**
 * Live TV List Fragment for phone
 * 
 * @see CategoryPopupWindow
 */
public class LiveTVFragment extends BaseLiveTVFragment implements AdapterView.OnItemClickListener, TitleBarCallback,
        PullToRefreshListener {

    private static final String TAG = "LiveTVFragment";

    @InjectView(R.id.layout_livetv_titlebar)
    private TitleBar titleBar;

    @InjectView(R.id.listview_schedule)
    PullToRefreshListView listView;

    /**
     * The plain ListView inside the pull-to-refresh wrapper; the adapter and item clicks are
     * attached to it.
     */
    ListView listViewInner;

    @InjectView(R.id.progressbar_schedule)
    private View progressView;

    @InjectView(R.id.livetv_statusbar)
    private RelativeLayoutExt statusBar;

    /**
     * Backed by the base class's schedules list, so notifyDataSetChanged after any change to that
     * list shows the new rows.
     */
    ScheduleAdapter channelAdapter;

    /** ViewHandler */
    ViewHandler scheduleHandler = new LiveTvMessageHandler(this);

    private ImageViewExt moreButton;

    /**
     * Sent message 257 one second after the fragment is shown, and has it removed when hidden.
     */
    private ViewHandler reminderHandler = new LiveTvUiHandler(this);

    /**
     * Posted on scheduleHandler after each loaded page and when the fragment is shown again.
     */
    Runnable refreshRunnable = new LiveTvNextRefreshRunnable(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        DebugLog.info(TAG, "onCreateView");
        // attachToRoot is false because the fragment system attaches the returned view.
        View contentView = inflater.inflate(R.layout.fragment_livetv_phone, container, false);
        return contentView;
    }

    /**
     * clear channels before queryAndRefresh.
     */
    @Override
    public void resetUI() {
        DebugLog.debug(TAG, "resetUI");
        // Pending timed work is dropped so it cannot run while the list is being reloaded.
        scheduleHandler.removeCallbacks(refreshRunnable);
        scheduleHandler.removeMessages(257);
    }

    @Override
    public void onQueryAllChannelSuccessUI(int count, boolean isAdd, List<Schedule> channels) {
        DebugLog.debug(TAG, "onQueryAllChannelSucessUI, count=" + count + ", isAdd=" + isAdd);
        // Each accepted page reposts the runnable one second later.
        scheduleHandler.postDelayed(refreshRunnable, 1000);

        if (channelAdapter != null) {
            channelAdapter.notifyDataSetChanged();
            boolean isEmpty = channelAdapter.isEmpty();
            listView.showEmptyView(isEmpty, false);
        }

        // For example, after two of three pages 2 < 3 keeps pull-up loading on; after the third, 3
        // < 3 turns it off.
        boolean hasMore = pageOffset < pageCount;
        updateRefreshView(listView, hasMore);
    }

    @Override
    public void notifyRefresh(boolean mustRefresh, List<String> channelIds) {
        DebugLog.info(TAG, "notifyRefresh");
        // The favorites list is reloaded from the server; other categories only redraw from the
        // current schedules.
        if (categoryType == ChannelCategoryType.FAVORITES) {
            listView.doPullRefreshing(true, 0);
        } else {
            channelAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onExceptionUI(int errorId) {
        DebugLog.debug(TAG, "onExceptionUI, errorId=" + errorId); // $NON-NLS-1$

        // The second argument is true here and false on success, marking the empty view as coming
        // from an error.
        boolean empty = schedules == null || schedules.isEmpty();
        listView.showEmptyView(empty, true);
        boolean hasMore = pageOffset < pageCount;
        updateRefreshView(listView, hasMore);
    }

    /**
     * init metadata
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        DebugLog.info(TAG, "onViewCreated");

        // The base class runs first so schedules and the popup exist before reset binds the
        // adapter.
        super.onViewCreated(view, savedInstanceState);
        reset();
    }

    private void reset() {
        DebugLog.debug(TAG, "init"); // $NON-NLS-1$

        // Today's date in yyyyMMdd from network time; responses for any other date are dropped by
        // the base class.
        date = DateCalendarUtils.getFormatString("yyyyMMdd", NtpTimeService.getCurrentTime()); // $NON-NLS-1$

        // Calls this class's own title bar setup, not the base class's private popup setup.
        initPopupWindow();
        StatusBarUtil.setStatusBarView(getActivity(), statusBar);

        listView.doPullRefreshing(true, 0);
        listView.setPullLoadEnabled(true);
        listView.setIsMainLayout(true);

        listView.setOnRefreshListener(this);
        listViewInner = (ListView) listView.getRefreshableView();
        channelAdapter = new ScheduleAdapter(getActivity());

        // The adapter shares the base list instead of copying it.
        channelAdapter.setSchedules(schedules);

        listViewInner.setAdapter(channelAdapter);
        listViewInner.setOnItemClickListener(this);
        listView.setOnScrollListener(new LiveTvScrollListener(this));
    }

    private void initPopupWindow() {
        // Title bar slots: 0 cleared, 1 shows the category name and opens the popup, 2 opens
        // search; onButtonClick uses the same indexes.
        titleBar.setButton(0, null, null, false);
        titleBar.setButton(1, null, Strings.getInstance().getString(R.string.all_channnels), true);
        titleBar.setButtonSize(1, RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

        /* Make more img. beside the TitleBar center text */
        moreButton = new ImageViewExt(getActivity());
        moreButton.setImageDrawable(Drawables.getInstance().getDrawable(getResources(), R.drawable.ic_xiala));
        moreButton.setOnClickListener(new LiveTvRefreshClickListener(this));
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                (int) getResources().getDimension(R.dimen.live_tv_title_more_img_height),
                (int) getResources().getDimension(R.dimen.live_tv_title_more_img_width));
        layoutParams.leftMargin = (int) getResources().getDimension(R.dimen.live_tv_title_more_img_margin_left);
        // Puts the drop-down arrow right of the center title and bottom-aligned with it.
        layoutParams.addRule(RelativeLayout.RIGHT_OF, titleBar.getCenterText().getId());
        layoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, titleBar.getCenterText().getId());
        layoutParams.bottomMargin = (int) getResources().getDimension(R.dimen.live_tv_title_more_img_margin_bottom);
        moreButton.setLayoutParams(layoutParams);
        moreButton.setScaleType(ImageView.ScaleType.FIT_XY);

        titleBar.addViewAt(1, moreButton);

        titleBar.setButton(2, R.drawable.bt_search_normal, null, true);
        titleBar.setButtonSize(2, (int) getResources().getDimension(R.dimen.left_drawable_width_24dp),
                (int) getResources().getDimension(R.dimen.left_drawable_height_24dp));

        titleBar.setCallback(this);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // A pull-down always reloads from the first page.
        refreshAllChannels();
    }

    /**
     * @see PullToRefreshListener#onPullUpToRefresh(PullToRefreshBase)
     */
    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        DebugLog.info(TAG, "onPullUpToRefresh, offset=" + pageOffset + ", pageCount=" + pageCount); // $NON-NLS-1$

        // isLoading stops repeated pull-ups from requesting the same page twice until
        // updateRefreshView clears it. For example, with pageOffset 1, page 1 (rows 10 to 19) is
        // requested.
        if (pageOffset < pageCount && !isLoading) {
            // waterfall may repeat load
            isLoading = true;
            queryAllChannels(pageOffset);
            DebugLog.debug(TAG, "loadMoreData"); // $NON-NLS-1$
        }
    }

    @Override
    public void onCategoryChanged(Category category, ChannelCategoryType categoryType) {
        // Clears isLoading and re-enables pull-up before the list is emptied for the new category.
        updateRefreshView(listView, true);
        if (schedules != null) {
            schedules.clear();
            channelAdapter.notifyDataSetChanged();
        }
        // The title shows the newly chosen category name.
        titleBar.setButton(1, null, category.getName(), true);
        listView.setHasMoreData(false);

        // A full pull refresh then loads page 0 for the new category.
        listView.doPullRefreshing(true, 0);
    }

    /**
     * handle notify
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        DebugLog.info(TAG, "onHiddenChanged, hidden=" + hidden);

        super.onHiddenChanged(hidden);

        // While hidden, no timed refresh or message 257 runs.
        if (hidden) {
            scheduleHandler.removeCallbacks(refreshRunnable);
            scheduleHandler.removeMessages(257);
            /* clear reminder */
            reminderHandler.removeMessages(257);

        } else {
            // A pending full refresh wins; otherwise only the timers restart, and only if the
            // adapter exists.
            if (needRefreshData) {
                // must need refresh
                listView.doPullRefreshing(true, 0);

            } else if (channelAdapter != null) {
                reminderHandler.sendEmptyMessageDelayed(257, 1000);
                scheduleHandler.postDelayed(refreshRunnable, 1000);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        DebugLog.info(TAG, "onResume-->needRefreshData" + needRefreshData + "isHidden" + isHidden());
        // A resume reloads only while visible and only when a refresh is still owed.
        if (!isHidden() && needRefreshData) {
            // must need refresh
            listView.doPullRefreshing(true, 0);
        }
    }

    @Override
    public void onDestroy() {
        DebugLog.info(TAG, "onDestroy");
        super.onDestroy();
        // Stops the timed refresh so it cannot run after the fragment is gone.
        scheduleHandler.removeCallbacks(refreshRunnable);
        scheduleHandler.removeMessages(257);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        DebugLog.info(TAG, "onItemClick, position=" + position + ", view.getId=" + v.toString() + "id:" + id);// $NON-NLS-1$
        if (DealSecondClickUtil.isFastDoubleClick()) {
            return;
        }
        // A position equal to the item count is the footer row, which has no schedule.
        if (channelAdapter.getCount() == position) {
            return; // Click on footer view
        }
        Schedule schedule = channelAdapter.getSchedule(position);
        Activity activity = getActivity();
        if (activity != null) {
            Intent intent = new Intent(activity, TVProgramActivity.class);
            // The schedule is passed to the program screen as JSON under "Schedule".
            intent.putExtra("Schedule", JsonParse.toJsonString(schedule));
            activity.startActivity(intent);
            DebugLog.info(TAG, "Start program list activity");
        }
    }

    @Override
    public void onButtonClick(int index) {
        DebugLog.info(TAG, "Click on TitleBar, position = " + index); // $NON-NLS-1$
        // Index 1 is the category title and index 2 the search button, matching the slots set in
        // initPopupWindow.
        switch (index) {
            case 1:
                togglePopupWindow();
                break;
            case 2:
                goToSearchActivity();
                break;
            default:
                break;
        }
    }

    final void togglePopupWindow() {
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        } else {
            // Assumes the host is a BaseMainActivity. The popup height is the list height less the
            // bottom bar height plus a 10-pixel gap; for example, list 1000 and bottom bar 120
            // give 1000 - 110 = 890.
            int bottomHeight = ((BaseMainActivity) getActivity()).getBottomHeight();
        int POPUPWINDOW_BOTTOM_GAP = 10;
        int height = listView.getHeight() - (bottomHeight - POPUPWINDOW_BOTTOM_GAP);
        popupWindow.setPopupHeight(height);
            popupWindow.show(titleBar, progressView);
        }
    }
}
