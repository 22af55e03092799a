/*
 * Builds the tablet live TV screen: a title bar with logo, channel-category selector, search and a
 * layout toggle; a row of date tabs; a pull-to-refresh list of channel rows; and a ProgramLayout
 * side panel for the selected channel's programs. The reminderManager's enabled flag chooses the
 * mode: enabled shows the list at full width with the panel hidden, disabled narrows the list and
 * shows the panel. Its reminder limit holds the selected date index, and its reminders map holds
 * the program found on air for each channel id. Changing the category or date clears schedules and
 * starts a new pull refresh. When the query succeeds, onQueryAllChannelSuccessUI appends rows and
 * calls updateNowPlayingBills, which finds each channel's on-air program and posts a delayed
 * message for the nearest program boundary. onViewCreated must run its setup in order:
 * reminderManager first, then dates, then the list and panel.
 */
package com.huawei.ott.module.tv.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.glo.videozone.R;
import com.huawei.ott.composite.titlebar.TitleBar;
import com.huawei.ott.composite.titlebar.TitleBarCallback;
import com.huawei.ott.gadget.extview.ImageViewExt;
import com.huawei.ott.gadget.extview.utils.Drawables;
import com.huawei.ott.gadget.extview.utils.Strings;
import com.huawei.ott.gadget.pulltorefreshex.PullToRefreshListener;
import com.huawei.ott.gadget.pulltorefreshex.PullToRefreshScrollView;
import com.huawei.ott.gadget.tabbar.HorizontalScrollTabBar;
import com.huawei.ott.gadget.tabbar.OnTabClickListener;
import com.huawei.ott.module.base.BaseActivity;
import com.huawei.ott.module.search.activity.SearchView;
import com.huawei.ott.module.service.NtpTimeService;
import com.huawei.ott.module.tv.adapter.PadScheduleAdapter;
import com.huawei.ott.module.tv.bean.ChannelCategoryType;
import com.huawei.ott.module.tv.bean.ReminderItem;
import com.huawei.ott.module.tv.bean.ReminderManager;
import com.huawei.ott.module.tv.utils.ProgramLayout;
import com.huawei.ott.module.tv.utils.ProgramTimeUtil;
import com.huawei.ott.module.tv.utils.StateListener;
import com.huawei.ott.sdk.ottutil.android.DealSecondClickUtil;
import com.huawei.ott.sdk.ottutil.android.DebugLog;
import com.huawei.ott.sdk.ottutil.android.ViewUtils;
import com.huawei.ott.sdk.ottutil.java.DateCalendarUtils;
import com.huawei.ott.vpe.vpenode.Category;
import com.huawei.ott.vpe.vpenode.Program;
import com.huawei.ott.vpe.vpenode.Schedule;

import java.util.ArrayList;
import java.util.List;

import roboguice.inject.InjectView;

/**
 * Acts as the title bar callback (onButtonClick), the date tab listener (onTabClick) and the panel
 * state listener (onStateChanged).
 */
public class PadLiveTvFragment extends BaseLiveTVFragment implements TitleBarCallback, OnTabClickListener, StateListener
{

	private static final String TAG = "PadLiveTvFragment";

	@InjectView(R.id.progressbar_schedule)
	private View progressBar;

	@InjectView(R.id.layout_date)
	private HorizontalScrollTabBar dateTabBar;

	@InjectView(R.id.layout_livetv_titlebar)
	private TitleBar titleBar;

	@InjectView(R.id.listview_channel_list_pad)
	private PullToRefreshScrollView channelListView;

	@InjectView(R.id.layout_program)
	ProgramLayout programLayout;

	ReminderManager reminderManager;

	/**
	 * Day timestamps from ProgramTimeUtil.getDateRange. Tab positions index straight into this
	 * list, and index 7 is treated as the current day.
	 */
	private List<Long> dateTimestamps;

	PadScheduleAdapter channelAdapter;

	/**
	 * Vertical layout inside the scroll view that receives one row view per schedule;
	 * getScrollPageIndex measures its first child.
	 */
	private android.widget.LinearLayout channelContainer;

	private ScrollView channelScrollView;

	private ImageViewExt menuButton;

	RelativeLayout searchLayout;

	SearchView searchView;

	private Runnable refreshRunnable = new PadRefreshPageRunnable(this);

	private PullToRefreshListener refreshListener = new PadPullRefreshListener(this);

	private View.OnClickListener itemClickListener = new PadDateClickListener(this);

	/**
	 * Handles message 257 (rows changed, arg1 is the position) and 258 (the range no longer starts
	 * from today), and also runs refreshRunnable. onDestroyView empties it.
	 */
	private Handler uiHandler = new PadRefreshHandler(this);

	/**
	 * Receives message 0 when the nearest program start or end is reached, as computed in
	 * scheduleNextRefresh.
	 */
	private Handler programRefreshHandler = new PadResetProgramHandler(this);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		return inflater.inflate(R.layout.fragment_livetv_pad, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
		DebugLog.info(TAG, "onViewCreated");
		super.onViewCreated(view, savedInstanceState);
		// Must be created before getCurrentCategoryId, which writes the reminder limit into it.
		reminderManager = new ReminderManager(getActivity());
		initPopupWindow();
		initSearchView(view);
		// Fills dateTimestamps, which registerReceiver3 then passes to programLayout.setup, so
		// this call must come first.
		getCurrentCategoryId();
		registerReceiver3();
	}

	private void initPopupWindow()
	{
		// 设置左边Logo
		titleBar.setButton(0, R.drawable.bg_logo, null, false);
		titleBar.setButtonSize(0, (int) getResources().getDimension(R.dimen.titlebar_logo_width),
		        (int) getResources().getDimension(R.dimen.titlebar_logo_height));

		// 中间按钮，选择频道分类
		titleBar.setButton(1, null, Strings.getInstance().getString(R.string.all_channnels), true);
		// -2 is WRAP_CONTENT, so the centre button sizes itself to the category name.
		titleBar.setButtonSize(1, -2, -2);

		ImageViewExt img = new ImageViewExt(getActivity());
		img.setImageDrawable(Drawables.getInstance().getDrawable(getResources(), R.drawable.ic_xiala));
		img.setOnClickListener(new PadLiveTvFirstClickListener(this));
		RelativeLayout.LayoutParams params =
		        new RelativeLayout.LayoutParams((int) getResources().getDimension(R.dimen.live_tv_title_more_img_height),
		                (int) getResources().getDimension(R.dimen.live_tv_title_more_img_width));
		params.leftMargin = (int) getResources().getDimension(R.dimen.live_tv_title_more_img_margin_left);
		// The drop-down arrow sits to the right of the centre text and is bottom-aligned with it;
		// clicking it goes to PadLiveTvFirstClickListener.
		params.addRule(RelativeLayout.RIGHT_OF, titleBar.getCenterText().getId());
		params.addRule(RelativeLayout.ALIGN_BOTTOM, titleBar.getCenterText().getId());
		params.bottomMargin = (int) getResources().getDimension(R.dimen.live_tv_title_more_img_margin_bottom);
		img.setLayoutParams(params);
		img.setScaleType(ImageView.ScaleType.FIT_XY);
		titleBar.addViewAt(1, img);

		// 右边按钮，频道表 搜索
		titleBar.setButton(2, R.drawable.bt_search_normal, null, true);
		titleBar.setButtonSize(2, (int) getResources().getDimension(R.dimen.live_tv_title_right_drawable_width),
		        (int) getResources().getDimension(R.dimen.live_tv_title_right_drawable_height));

		// Its icon switches between bg_menu_01 and bg_menu_02 in toggleChannelLayout to show the
		// current mode.
		menuButton = new ImageViewExt(getActivity());
		RelativeLayout.LayoutParams menuBtnLayoutParams =
		        new RelativeLayout.LayoutParams((int) getResources().getDimension(R.dimen.live_tv_title_right_drawable_width),
		                (int) getResources().getDimension(R.dimen.live_tv_title_right_drawable_height));
		menuBtnLayoutParams.rightMargin =
		        (int) getResources().getDimension(R.dimen.live_tv_title_right_drawable_margin_right);
		menuBtnLayoutParams.addRule(RelativeLayout.LEFT_OF, titleBar.getRightText().getId());
		menuButton.setLayoutParams(menuBtnLayoutParams);
		menuButton.setImageDrawable(Drawables.getInstance().getDrawable(getResources(), R.drawable.bg_menu_01));
		menuButton.setOnClickListener(new PadLiveTvSecondClickListener(this));
		// 右边增加一个按钮
		titleBar.addViewAt(2, menuButton);

		// 按钮栏的点击回调
		titleBar.setCallback(this);
	}

	private void initSearchView(View view)
	{
		DebugLog.debug(TAG, "initSearchView");
		searchLayout = (RelativeLayout) view.findViewById(R.id.searchview_linearLayout);
		searchView = (SearchView) view.findViewById(R.id.recommend_search_edit);
		searchView.setIsFristShowProgram(true);
		// Clicks on the search overlay background are routed to PadLiveTvHideClickListener.
		searchLayout.setOnClickListener(new PadLiveTvHideClickListener(this));
	}

	/**
	 * Rebuilds dateTimestamps and the tab labels, selects tab 7 and also stores 7 as the reminder
	 * limit. It then formats that day as an eight-digit year-month-day string into date. reset
	 * calls this too, so a reset always returns to index 7.
	 */
	private void getCurrentCategoryId()
	{
		DebugLog.debug(TAG, "initDates");
		dateTimestamps = ProgramTimeUtil.getDateRange();
		List<String> weekday = ProgramTimeUtil.getDayLabels(dateTimestamps);
		dateTabBar.setImageViewleftAndRightVisible(View.VISIBLE);
		dateTabBar.setData(weekday);
		dateTabBar.setOnItemClickListener(this);
		dateTabBar.setSelection(7);

		reminderManager.setReminderLimit(7);

		date = DateCalendarUtils.getFormatString("yyyyMMdd", dateTimestamps.get(7));
	}

	private void registerReceiver3()
	{
		// Starts the first load with no delay and turns off pull-up loading; further pages are not
		// fetched by pulling up.
		channelListView.doPullRefreshing(true, 0L);
		channelListView.setIsMainLayout(true);
		channelListView.setOnRefreshListener(refreshListener);
		channelListView.setPullLoadEnabled(false);
		channelScrollView = (ScrollView) channelListView.getRefreshableView();

		programLayout.setup((BaseActivity) getActivity(), dateTimestamps);
		programLayout.setCallback(this);

		// Two fresh layouts: channelContainer holds the rows, and the wrapper becomes the scroll
		// view's single child, as a ScrollView allows only one direct child.
		channelContainer = unregisterReceiver3();
		LinearLayout wrapperLayout = unregisterReceiver3();
		wrapperLayout.addView(channelContainer);
		channelScrollView.addView(wrapperLayout);
		// The adapter field survives view recreation, so the old adapter's playbill refresh is
		// stopped before a new adapter is bound to the new container.
		if (channelAdapter != null)
		{
			channelAdapter.stopRefreshPlayBill();
		}
		channelAdapter = new PadScheduleAdapter(getActivity(), reminderManager, channelContainer, itemClickListener, channelScrollView);
	}
	
	/**
	 * Returns a new vertical layout, full width and wrapping its height, on every call.
	 */
	private LinearLayout unregisterReceiver3(){
		LinearLayout ll = new LinearLayout(getActivity());
		ll.setOrientation(LinearLayout.VERTICAL);
		ll.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
		return ll;
	}
	
	@Override
	public void onCategoryChanged(Category category, ChannelCategoryType type)
	{
		titleBar.setButton(1, null, category.getName(), true);
		updateRefreshView(channelListView, false);
		// Empties the loaded schedules and redraws the rows, so stale rows do not stay on screen
		// while the new category loads.
		if (schedules != null)
		{
			schedules.clear();
			channelAdapter.refreshVisibleRows();
			channelAdapter.refreshPrograms();
		}
		// In panel mode the panel goes back to its current date position and is shown with no
		// schedule until a row is selected again.
		if (!reminderManager.isEnabled())
		{
			reminderManager.setReminderLimit(programLayout.getmCurrentDatePosition());
			programLayout.showSchedule(null, date);
		}
		// Clears any running refresh first so doPullRefreshing begins a new load instead of being
		// ignored.
		channelListView.onPullDownRefreshComplete();
		channelListView.doPullRefreshing(true, 0L);
	}

	/**
	 * Switches mode. Leaving list mode narrows the list, shows the panel at the stored date index
	 * and disables the flag. Entering list mode widens the list to MATCH_PARENT, clears and hides
	 * the panel, and enables the flag.
	 */
	final void toggleChannelLayout()
	{
		if (reminderManager.isEnabled())
		{
			setChannelListWidth((int) getActivity().getResources().getDimension(R.dimen.live_channel_list_width));
			programLayout.setVisibility(View.VISIBLE);
			programLayout.setmCurrentDatePosition(reminderManager.getReminderLimit());
			reminderManager.setEnabled(false);
			menuButton.setImageDrawable(Drawables.getInstance().getDrawable(getResources(), R.drawable.bg_menu_02));
		}
		else
		{
			setChannelListWidth(android.view.ViewGroup.LayoutParams.MATCH_PARENT);
			programLayout.clear();
			programLayout.setVisibility(View.GONE);
			reminderManager.setEnabled(true);
			menuButton.setImageDrawable(Drawables.getInstance().getDrawable(getResources(), R.drawable.bg_menu_01));
		}
		// Both branches run refreshRunnable on uiHandler 100 ms later.
		uiHandler.postDelayed(refreshRunnable, 100);
	}

	/**
	 * Sends a message with the given what code, with arg1 set to the start position. Its only
	 * caller passes 257 with a delay of 0.
	 */
	private void sendUpdateMessage(int message, int startPage, long millsSeconds)
	{
		Message updateMessage = uiHandler.obtainMessage();
		updateMessage.what = message;

		updateMessage.arg1 = startPage;

		uiHandler.sendMessageDelayed(updateMessage, millsSeconds);
	}

	/**
	 * Selects the row in the adapter, then shows that channel's schedule in the panel. When date
	 * is null (reset sets it so in panel mode), the date comes from the reminder limit; for
	 * example, a limit of 5 formats dateTimestamps.get(5).
	 */
	public void loadProgramsForPosition(int position)
	{
		channelAdapter.selectPosition(position);

		String thisdate = date;
		if (thisdate == null)
		{
			int timestampIndex = reminderManager.getReminderLimit();
			thisdate = DateCalendarUtils.getFormatString("yyyyMMdd", dateTimestamps.get(timestampIndex));
		}
		programLayout.showSchedule(channelAdapter.getSelectedSchedule(), thisdate);

	}

	/**
	 * Writes the width back through setLayoutParams so the list is laid out again at the new
	 * width.
	 */
	private void setChannelListWidth(int width)
	{
		android.view.ViewGroup.LayoutParams layoutParams = channelListView.getLayoutParams();
		layoutParams.width = width;
		channelListView.setLayoutParams(layoutParams);

	}

	/**
	 * Stores the tab index, formats its day into date, then clears the schedules and the on-air
	 * reminders of the previous day and forces a new load.
	 */
	final void selectDate(int position)
	{
		reminderManager.setReminderLimit(position);
		date = DateCalendarUtils.getFormatString("yyyyMMdd", dateTimestamps.get(position));

		updateRefreshView(channelListView, false);
		if (schedules != null)
		{
			schedules.clear();
			channelAdapter.refreshVisibleRows();
			channelAdapter.refreshPrograms();
		}
		reminderManager.getReminders().clear();
		// Any running refresh is completed first so that the new doPullRefreshing call starts a
		// load.
		channelListView.onPullDownRefreshComplete();
		channelListView.doPullRefreshing(true, 0L);
	}

	@Override
	public void onDestroyView()
	{
		ViewUtils.setGone(progressBar, true);
		programRefreshHandler.removeCallbacksAndMessages(null);
		uiHandler.removeCallbacksAndMessages(null);
		super.onDestroyView();
	}

	final void toggleMenu()
	{
		// The category popup is anchored to the centre title text.
		if (popupWindow.isShowing())
		{
			popupWindow.dismiss();
		}
		else
		{
			popupWindow.show(titleBar.getCenterText(), progressBar);
		}
	}

	/**
	 * 点击日期标签
	 */
	@Override
	public void onTabClick(View v, int position, long locId)
	{
		// Fast double taps are ignored. In list mode a different tab reloads the whole list for
		// that day; in panel mode it only moves the panel to that day and leaves the list
		// unchanged.
		if (!DealSecondClickUtil.isFastDoubleClick())
		{
			if (reminderManager.isEnabled())
			{
				/* 选择的日期与前一次不一样才执行操作 */
				if (reminderManager.getReminderLimit() != position)
				{
					dateTabBar.setSelection(position);
					selectDate(position);
				}
			}
			else
			{
				if (programLayout.getmCurrentDatePosition() != position)
				{
					dateTabBar.setSelection(position);
					programLayout.setCurrentItem(position);
				}
			}

		}
	}

	/**
	 * 更新列表
	 */
	public void reset()
	{
		// Rebuilds the dates, which also resets the index to 7, and hands them to the panel. List
		// mode reloads day 7. Panel mode shows the selected channel for the new date and then sets
		// date to null, so later row selections derive the date from the reminder limit.
		DebugLog.debug(TAG, "refreshDate-->");
		getCurrentCategoryId();
		programLayout.setDates(dateTimestamps);
		if (reminderManager.isEnabled())
		{
			selectDate(reminderManager.getReminderLimit());
		}
		else
		{

			programLayout.showSchedule(channelAdapter.getSelectedSchedule(), date);
			date = null;
		}

	}

	@Override
	public void onExceptionUI(int errorCode)
	{
		DebugLog.debug(TAG, "onExceptionUI, errorId=" + errorCode);
		// The empty view depends on whether the adapter has rows, and the refresh view gets
		// whether pages remain (pageOffset < pageCount).
		channelListView.showEmptyView(channelAdapter.isEmpty2(), true);
		updateRefreshView(channelListView, pageOffset < pageCount);

		if (!reminderManager.isEnabled())
		{
			if (channelAdapter.isEmpty2())
			{
				// In panel mode with no rows, selecting position 0 makes the panel reflect the
				// empty result.
				loadProgramsForPosition(0);
			}
		}
	}

	@Override
	public void resetUI()
	{
		// Drops every channel's on-air entry.
		reminderManager.getReminders().clear();
	}

	@Override
	public void onQueryAllChannelSuccessUI(int count, boolean isRefresh, List<Schedule> newList2)
	{
		DebugLog.debug(TAG, "onQueryAllChannelSucessUI count=" + count + ", isAdd:" + isRefresh);
		// isRefresh false means a full reload, so all existing adapter rows are released first.
		// isRefresh true keeps them and only adds rows.
		updateRefreshView(channelListView, pageOffset < pageCount);

		channelAdapter.resetLastRowPosition2();
		if (!isRefresh)
		{
			channelAdapter.releaseAll();
		}
		channelAdapter.setSchedules(schedules);

		channelListView.showEmptyView(channelAdapter.isEmpty2(), false);

		if (!reminderManager.isEnabled() && !isRefresh)
		{
			// After a full reload in panel mode, the panel selects the row at the current scroll
			// position.
			loadProgramsForPosition(getScrollPageIndex());
		}

		updateNowPlayingBills(0);

		// 添加布局
		if (newList2 != null)
		{
			// Assumes newList2 has already been appended to the end of schedules; for example,
			// with 30 schedules and 10 new ones, views for indices 20 to 29 are appended.
			int startIndex = schedules.size() - newList2.size();
			for (int i = startIndex; i < schedules.size(); i++)
			{
				View view = channelAdapter.getView(i);
				channelContainer.addView(view);
			}
		}
	}

	/**
	 * Estimates the top visible row as scrollY divided by the first row's height, rounded up,
	 * which assumes all rows have the same height. For example, a scrollY of 250 with 100 px rows
	 * gives ceil(2.5) = 3. Returns 0 when there are no rows or the first row is not yet measured.
	 */
	final int getScrollPageIndex()
	{
		int scrollY = channelScrollView.getScrollY();
		int index = 0;

		if (channelContainer.getChildAt(0) != null)
		{
			int height = channelContainer.getChildAt(0).getHeight();
			if (height > 0)
			{
				index = (int) Math.ceil((double) scrollY / height);
			}
		}

		return index;
	}

	@Override
	public void notifyRefresh(boolean isProgramChange, List<String> notifylist)
	{
		DebugLog.debug(TAG, "isProgramChange:" + isProgramChange);
		// Redraws only the rows for the given ids; isProgramChange is only logged.
		channelAdapter.refreshByIds(notifylist);
	}

	@Override
	public void onHiddenChanged(boolean hidden)
	{
		super.onHiddenChanged(hidden);
		// When hidden, the search is reset and closed and any pending 257 row update is cancelled.
		// When shown again, updateFlag restores the title and date tabs, and needRefreshData
		// forces a reload.
		if (hidden)
		{
			searchView.reset();
			searchLayout.setVisibility(View.GONE);
			uiHandler.removeMessages(257);
		}
		else
		{
			if (updateFlag)
			{
				resetDateState();
				updateFlag = false;
			}

			if (needRefreshData)
			{
				
				channelListView.doPullRefreshing(true, 0L);
			}
		}
	}

	/**
	 * Relabels the existing dateTimestamps without recomputing them, resets the category title,
	 * reloads the popup and reselects the stored date index.
	 */
	private void resetDateState()
	{
		popupWindow.resetLoaded();

		titleBar.setButton(1, null, Strings.getInstance().getString(R.string.all_channnels), true);

		List<String> weekday = ProgramTimeUtil.getDayLabels(dateTimestamps);
		dateTabBar.setData(weekday);
		dateTabBar.setSelection(reminderManager.getReminderLimit());
	}

	/**
	 * If index 7 is no longer today, a single 258 message is queued, replacing any pending one.
	 * Otherwise the on-air entries are updated only while day 7 is selected and schedules exist.
	 * The next boundary refresh is scheduled whenever schedules are present.
	 */
	final void updateNowPlayingBills(int position)
	{
		DebugLog.info(TAG, "mNowUpdatePlayBill--->" + reminderManager.getReminderLimit());

		if (ProgramTimeUtil.isNotToday(dateTimestamps.get(7)))
		{
			DebugLog.info(TAG, "mNowUpdatePlayBill---> the second day");
			uiHandler.removeMessages(258);
			uiHandler.sendEmptyMessage(258);
		}
		else
		{
			boolean isChanged = false;
			if (reminderManager.getReminderLimit() == 7 && schedules != null && !schedules.isEmpty())
			{
				// Iterates over a copy of schedules rather than the shared list itself.
				List<Schedule> scheduleList = new ArrayList<>(schedules);
				for (Schedule schedule : scheduleList)
				{
					ReminderItem reminderItem = reminderManager.getReminders().get(schedule.getId());

					List<Program> programs = schedule.getProgramList();
					if (programs != null && !programs.isEmpty())
					{
						ProgramTimeUtil.removeExpiredPrograms(programs);
						// Expired programs are dropped first. The on-air entry is recomputed only
						// when a channel has none or its program is no longer on air, and the |=
						// records whether any adapter row changed.
						if (reminderItem == null || !reminderItem.isOnAir())
						{
							reminderManager.getReminders().remove(schedule.getId());
							findCurrentProgram(schedule.getId(), programs);
							DebugLog.debug(TAG, "schedule.getId():" + programs.size());
							isChanged |= channelAdapter.refreshProgramAdapter(schedule.getId());
						}

					}
				}

				DebugLog.debug(TAG, "isChanged:" + isChanged);
				if (isChanged)
				{
					uiHandler.removeMessages(257);
					// A single 257 message carrying the position replaces any pending one.
					sendUpdateMessage(257, position, 0);
				}
			}
			if ((schedules != null) && (schedules.size() > 0))
			{
				scheduleNextRefresh();
			}
		}
	}

	/**
	 * Binary search for the program containing the current NTP time. It requires programList to be
	 * sorted by start time without overlaps. For example, with programs 10–11, 11–12 and 12–13 and
	 * the time 11:30, the first probe (middle 1) matches and is stored with its index. If nothing
	 * matches, no entry is stored.
	 */
	private void findCurrentProgram(String channelId, List<Program> programList)
	{
		int start = 0;
		int end = programList.size() - 1;
		long nowTime = NtpTimeService.getCurrentTime();
		while (start <= end)
		{
			/* 二分查找当前正在播放的节目 */
			int middle = (start + end) >> 1;
			Program program = programList.get(middle);
			long nowBillStartTime = ProgramTimeUtil.parseLongSafe(program.getStartTime());
			long nowBillendTime = ProgramTimeUtil.parseLongSafe(program.getEndTime());
			/* 如果nowStartTime处于Program的启动时间和结束时间之间，则找到当前时间播放节目，添加到前一个list中更新 */
			if (!(nowBillStartTime <= nowTime && nowTime <= nowBillendTime))
			{
				if (nowTime < nowBillStartTime)
				{
					end = middle - 1;
				}
				else
				{
					start = middle + 1;
				}
			}
			else
			{
				ReminderItem reminderItem = new ReminderItem(program, middle);
				reminderItem.updateTimes(nowBillStartTime, nowBillendTime, nowTime);
				DebugLog.debug(TAG, "channelID:" + channelId + ",nowTime:" + nowTime + ",nowBillStartTime:"
				        + nowBillStartTime + ",nowBillendTime:" + nowBillendTime + ",middle:" + middle);
				reminderManager.getReminders().put(channelId, reminderItem);
				break;
			}
		}
	}

	/**
	 * For each channel the delay is the on-air end time minus now, or, without an on-air entry,
	 * the first program's start minus now. The smallest positive delay wins; for example, 300000,
	 * -5000 and 120000 give 120000 ms. A single message 0 is then queued, replacing any pending
	 * one.
	 */
	private void scheduleNextRefresh()
	{
		long nowTime = NtpTimeService.getCurrentTime();
		long refreshTime = 0;

		for (Schedule schedule : schedules)
		{
			long time = 0;
			ReminderItem reminderItem = reminderManager.getReminders().get(schedule.getId());
			if (reminderItem != null)
			{
				time = reminderItem.getEndTime() - nowTime;
			}
			else
			{
				List<Program> programs = schedule.getProgramList();
				if (programs != null && programs.size() > 0)
				{
					time = ProgramTimeUtil.parseLongSafe(programs.get(0).getStartTime()) - nowTime;
				}
			}

			// The first positive delay seeds refreshTime; later positive values replace it only
			// when smaller. If every candidate is non-positive nothing is posted.
			if (refreshTime == 0 && time > 0)
			{
				refreshTime = time;
			}
			else if (time > 0 && refreshTime > time)
			{
				refreshTime = time;
			}
		}
		if (refreshTime > 0)
		{
			DebugLog.debug(TAG, "program position will refresh in " + refreshTime + " millis.");
			programRefreshHandler.removeMessages(0);
			programRefreshHandler.sendEmptyMessageDelayed(0, refreshTime);
		}
	}

	@Override
	public void onButtonClick(int position)
	{
		DebugLog.info(TAG, "Click on TitleBar, position = " + position);
		// Position 1 opens or closes the category popup, 2 opens the search overlay, and the logo
		// at 0 does nothing.
		switch (position)
		{
			case 1:
				toggleMenu();
				break;
			case 2:
				// 点击搜索
				searchLayout.setVisibility(View.VISIBLE);
				searchView.show();
				break;
			default:
				break;
		}
	}

	@Override
	public void onStateChanged(int state)
	{
		// Keeps the date tabs in step with the panel, which reports its date position as state.
		dateTabBar.setSelection(state);
	}

	@Override
	public void onPause()
	{
		super.onPause();
		// Hides the soft keyboard using the search view's window token when the fragment pauses.
		InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm != null && imm.isActive())
		{
			imm.hideSoftInputFromWindow(searchView.getWindowToken(), 0);
		}
	}
}
