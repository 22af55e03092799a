/*
 * Shared paging logic for the purchased-history screens. A pull-to-refresh view asks for pages
 * through PurchaseController, and the PurchaseCallback methods merge the results into historyList.
 * A pull-down cancels pending tasks, resets itemCount to zero and requests the first page, while a
 * pull-up requests the next page at offset itemCount. Responses whose type or period no longer
 * match the current selection are dropped. Subclasses must set refreshView, taskManager, the
 * adapters and selectedPeriod before any refresh, and attach the adapter for the current type
 * after each load.
 */
package com.huawei.ott.module.mytv.activity.purchase;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.glo.videozone.R;
import com.huawei.ott.composite.filter.PurchaseTypeListener;
import com.huawei.ott.gadget.extview.utils.Strings;
import com.huawei.ott.gadget.pulltorefreshex.PullToRefreshBase;
import com.huawei.ott.gadget.pulltorefreshex.PullToRefreshListener;
import com.huawei.ott.module.base.BaseFragment;
import com.huawei.ott.module.mytv.adapter.PurchaseHistoryAdapter;
import com.huawei.ott.module.mytv.adapter.PurchasePackageAdapter;
import com.huawei.ott.module.mytv.controller.PurchaseCallback;
import com.huawei.ott.module.mytv.controller.PurchaseController;
import com.huawei.ott.module.service.NtpTimeService;
import com.huawei.ott.module.vod.activity.PadVODDetailActivity;
import com.huawei.ott.module.vod.activity.VODDetailActivity;
import com.huawei.ott.module.vod.util.ClickGuard;
import com.huawei.ott.sdk.ottutil.android.DebugLog;
import com.huawei.ott.sdk.ottutil.android.DeviceInfo;
import com.huawei.ott.sdk.ottutil.java.DateCalendarUtils;
import com.huawei.ott.vpe.customnode.NewCategory;
import com.huawei.ott.vpe.vpenode.PurchasedHistory;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public abstract class BasePurchaseFragment extends BaseFragment
		implements AdapterView.OnItemClickListener, PurchaseTypeListener,
		PullToRefreshListener, PurchaseCallback {

	/**
	 * Type codes sent to the controller and compared with the type echoed back in each callback.
	 */
	protected final int SINGLE_TYPE = 2;
	protected final int PACKAGE_TYPE = 4;

	protected int purchaseType = SINGLE_TYPE;
	protected String selectedPeriod;
	protected PurchaseController taskManager;
	/**
	 * Parallel lists filled by initPeriodList, newest month first: the yyyyMM key sent in
	 * requests, and the display label at the same index.
	 */
	protected List<String> periodKeys = new ArrayList<String>();
	protected List<String> periodLabels = new ArrayList<String>();

	protected PullToRefreshBase refreshView;
	protected PurchaseHistoryAdapter singleAdapter;
	protected PurchasePackageAdapter packageAdapter;
	protected int queryTaskId;
	protected int loadTaskId;
	protected int pageOffset;
	/**
	 * Rows loaded so far for the selected type and period; subclasses hand this same list to their
	 * adapters.
	 */
	protected List<PurchasedHistory> historyList = new ArrayList<PurchasedHistory>();
	/**
	 * When false (package view), item clicks do nothing.
	 */
	protected boolean singleMode = true;
	protected int pageSize = 20;
	/**
	 * Number of rows loaded, also sent as the request offset; zero marks the next response as a
	 * first page that replaces the list.
	 */
	protected int itemCount = 0;
	/**
	 * Cleared while a pull-up request is pending so a second pull-up cannot ask for the same page
	 * twice; both callbacks set it back to true.
	 */
	protected boolean canLoadMore = true;

	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {
		cancelAllTask2();
		resetPaging();
		// Keeping the task id lets a later cancel stop this request.
		queryTaskId = requestPurchaseList();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {
		if (!canLoadMore) {
			return;
		}

		cancelAllTask2();
		loadTaskId = requestPurchaseList();
		canLoadMore = false;
	}

	@Override
	public void onPurchasedHistoryLoaded(int totalCount,
			List<PurchasedHistory> historyList, String period, int purchaseType) {
		DebugLog.debug("BasePurchaseFragment",
				"Get response of PurchasedHistory successfully.");
		
		// Reset before the stale checks so paging is unblocked even when this response is
		// discarded.
		this.canLoadMore = true;
		// A response for a type or period the user has since left is ignored, so it cannot mix
		// into the current list.
		if (this.purchaseType != purchaseType) {
			return;
		}
		if (!(this.selectedPeriod.equals(period))) {
			return;
		}

		refreshView.setPullLoadEnabled(true);

		// A nonzero itemCount means this answers a pull-up, so the page is appended; otherwise it
		// replaces the list.
		if (itemCount > 0) {
			refreshView.onPullUpRefreshComplete();
			this.historyList.addAll(historyList);
		} else {
			refreshView.onPullDownRefreshComplete();
			this.historyList.clear();
			this.historyList.addAll(historyList);
		}
		
		// An empty result leaves itemCount and the empty view as they were.
		if(!this.historyList.isEmpty()){
			itemCount = this.historyList.size();
			refreshView.showEmptyView(false, false);
		}
		
		// Example with totalCount 45 and pageSize 20: successive loads leave itemCount at 20, 40,
		// then 45, and the third load turns pull-up off.
		if(this.itemCount >= totalCount){
			refreshView.setPullLoadEnabled(false);
		}
		
	}

	@Override
	public void onPurchaseError(String errMsg, int type) {
		
		this.canLoadMore = true;
		
		if(itemCount != 0){
			// Keeps the offset at the number of rows already loaded, since a failed load added
			// none. Because itemCount is also the request offset, the next pull-up retries that page.
			itemCount = historyList.size();
		}
		
		DebugLog.debug("BasePurchaseFragment", "onQueryVODListExceptionmsg=>" + errMsg);
		// Both completions are called because the failed request may have come from either
		// direction.
		refreshView.onPullUpRefreshComplete();
		refreshView.onPullDownRefreshComplete();
		// Whether the empty view shows is decided by the adapter of the current type.
		if (purchaseType == SINGLE_TYPE) {
			refreshView.showEmptyView(singleAdapter.isEmpty(), true);
		} else {
			refreshView.showEmptyView(packageAdapter.isEmpty(), true);
		}
	}

	protected void resetPaging() {
		pageOffset = 0;
		itemCount = 0;
	}

	protected int requestPurchaseList() {
		// The request asks for pageSize rows starting at offset itemCount; only the last argument
		// differs between pad and phone.
		if(DeviceInfo.isPad()){
			return taskManager.queryPurchasedHistory(
					String.valueOf(pageSize), String.valueOf(itemCount),
					selectedPeriod, purchaseType, "M");
		}else{
			return taskManager.queryPurchasedHistory(
					String.valueOf(pageSize), String.valueOf(itemCount),
					selectedPeriod, purchaseType, "XS");
		}
	}

	protected void cancelAllTask2() {
		DebugLog.debug("BasePurchaseFragment", "cancelAllTask()");
		cancelQueryTask2();
		cancelLoadTask2();
	}

	protected void cancelQueryTask2() {
		DebugLog.debug("BasePurchaseFragment", "cancelQueryTask()");
		// taskManager is created by the subclass in onCreateView, so it can still be null here.
		if (taskManager != null) {
			taskManager.cancelTask(queryTaskId);
		}
	}

	protected void cancelLoadTask2() {
		DebugLog.debug("BasePurchaseFragment", "cancelLoadTask()");
		if (taskManager != null) {
			taskManager.cancelTask(loadTaskId);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		// 防止连续点击频繁打开
		if (singleMode && !ClickGuard.isFastClick()) {

			PurchasedHistory history;
			if (historyList != null && historyList.size() > 0) {
				// The adapters are given this same list, so position indexes it directly.
				history = historyList.get(position);
			} else {
				return;
			}

			NewCategory category = new NewCategory();
			category.setId(history.getId());
			category.setName(history.getName());

			Class<?> cls = null;
			if (DeviceInfo.isPad()) {
				cls = PadVODDetailActivity.class;
			} else {
				cls = VODDetailActivity.class;
			}

			Intent intent = new Intent(getActivity(), cls);
			// The content id goes under the simple name of VODDetailActivity on both the pad and
			// phone paths.
			intent.putExtra(VODDetailActivity.class.getSimpleName(),
					category.getId());

			startActivity(intent);
			DebugLog.info("BasePurchaseFragment",
					"startActivity to VODDetailActivity");
		}
	}

	@Override
	public void onPurchaseTypeSelected(int type, String period) {

		cancelAllTask2();

		// A type of 0 keeps the current type, so only the period changes.
		if (type != 0) {
			purchaseType = type;
		}
		selectedPeriod = period;
		refreshView.onPullUpRefreshComplete();
		refreshView.onPullDownRefreshComplete();

		// Fresh adapters drop the rows of the old selection; the subclass overrides attach them
		// and start a new refresh.
		packageAdapter = new PurchasePackageAdapter(getActivity());
		singleAdapter = new PurchaseHistoryAdapter(getActivity());
	}

	protected void initPeriodList() {
		long currentTime = NtpTimeService.getCurrentTime();
		DebugLog.info("BasePurchaseFragment",
				"CurrentTime : " + String.valueOf(currentTime));
		Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(currentTime);
		int month = cal.get(Calendar.MONTH); // 月份是从0开始计数的
		int year = cal.get(Calendar.YEAR);

		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMM");
		SimpleDateFormat sdfForShow;

		String months = Strings.getInstance().getString(
				R.string.date_month_short_list);
		// The resource must hold at least twelve comma-separated names, since it is indexed by
		// Calendar.MONTH (0 to 11).
		String[] monthArray = months.split(",");
		String timeZoneStr = DateCalendarUtils.getTimeZone();
		// When no time zone is configured, Asia/Shanghai is used for both formatters.
		if (TextUtils.isEmpty(timeZoneStr)) {
			timeZoneStr = "Asia/Shanghai";
		}
		DebugLog.info("BasePurchaseFragment", "timeZone : " + timeZoneStr);
		sdf.setTimeZone(TimeZone.getTimeZone(timeZoneStr));

		String format;
		// Builds twelve months counting back from the current one. Example: starting in February,
		// month 1 adds February and steps to January. Month 0 then adds January, sets December and
		// decrements the year, so the third entry is December of the previous year.
		for (int i = 0; i < 12; i++) {
			// The month name is quoted so SimpleDateFormat prints it literally, followed by the
			// four-digit year.
			format = "'" + monthArray[cal.get(Calendar.MONTH)] + "' yyyy";
			sdfForShow = new SimpleDateFormat(format, Locale.US);
			sdfForShow.setTimeZone(TimeZone.getTimeZone(timeZoneStr));

			if (month > 0) {
				periodKeys.add(sdf.format(cal.getTime()));
				periodLabels.add(sdfForShow.format(cal.getTime()));
				month--;
				// avoid rolling over into the next month on shorter months
				cal.set(Calendar.DAY_OF_MONTH, 1);
				cal.set(Calendar.MONTH, month);
			} else {
				periodKeys.add(sdf.format(cal.getTime()));
				periodLabels.add(sdfForShow.format(cal.getTime()));
				month = 11;
				cal.set(Calendar.MONTH, month);
				year--;
				cal.set(Calendar.YEAR, year);
			}
		}
		DebugLog.info("BasePurchaseFragment", "periodList :" + "periodList : "
				+ periodKeys + "periodListForShow : " + periodLabels);
	}
}
