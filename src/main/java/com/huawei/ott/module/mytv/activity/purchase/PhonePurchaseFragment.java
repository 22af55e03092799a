/*
 * Phone version of the purchase screen, built from a pull-to-refresh list and a PurchaseFilter
 * view that supplies the type and period. onCreateView wires the list, hands the twelve period
 * keys and labels to the filter, selects the newest period and starts the first refresh at once.
 * The filter reports choices through onPurchaseTypeSelected, which swaps in fresh adapters and
 * refreshes again.
 */
package com.huawei.ott.module.mytv.activity.purchase;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.glo.videozone.R;
import com.huawei.ott.composite.filter.PurchaseFilter;
import com.huawei.ott.composite.filter.PurchaseTypeListener;
import com.huawei.ott.gadget.pulltorefreshex.PullToRefreshListView;
import com.huawei.ott.module.mytv.adapter.PurchaseHistoryAdapter;
import com.huawei.ott.module.mytv.adapter.PurchasePackageAdapter;
import com.huawei.ott.module.mytv.controller.PurchaseCallback;
import com.huawei.ott.module.mytv.controller.PurchaseController;
import com.huawei.ott.sdk.ottutil.android.DebugLog;
import com.huawei.ott.vpe.vpenode.PurchasedContent;
import com.huawei.ott.vpe.vpenode.PurchasedHistory;

import java.util.List;

@edu.umd.cs.findbugs.annotations.SuppressWarnings(justification = "Evade the bug of findbugs before 2.0.2", value = "SF_SWITCH_NO_DEFAULT")
public class PhonePurchaseFragment extends BasePurchaseFragment
		implements View.OnClickListener, PurchaseTypeListener,
		PurchaseCallback {

	private final String TAG = "PhonePurchaseFragment";
	private PullToRefreshListView listRefreshView;
	private PurchaseFilter purchaseFilter;

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable	Bundle savedInstanceState) {
		DebugLog.info(TAG,"onCreateView");
		View rootView = inflater.inflate(R.layout.fragment_mytv_purchase,	container, false);
		purchaseFilter = (PurchaseFilter) rootView.findViewById(R.id.purchase_filter_view);
		// refreshView is the base-class field the paging callbacks use; listRefreshView is the
		// same view typed as a list.
		refreshView = (PullToRefreshListView) rootView.findViewById(R.id.pulltorefreshlistview_purchase_list);
		refreshView.setScrollLoadEnabled(true);
		refreshView.setOnRefreshListener(this);
		listRefreshView = (PullToRefreshListView) refreshView;
		((ListView) listRefreshView.getRefreshableView()).setSelector(android.R.color.transparent);
		((ListView) listRefreshView.getRefreshableView()).setVerticalScrollBarEnabled(false);
		listRefreshView.setRefreshViewHeight();
		((ListView) listRefreshView.getRefreshableView()).setOnItemClickListener(this);

		initPeriodList();
		purchaseFilter.setCallBack(this);
		// Keys and labels go in as parallel lists, newest month first.
		purchaseFilter.setData(periodKeys, periodLabels, this.getActivity());

		// Index 0 is the current month, so the first load shows it.
		selectedPeriod = periodKeys.get(0);

		packageAdapter = new PurchasePackageAdapter(this.getActivity());
		singleAdapter = new PurchaseHistoryAdapter(this.getActivity());
		// The controller is created before the refresh starts, because the base refresh handlers
		// send requests and cancels through it.
		taskManager = new PurchaseController(getActivity(), this);
		refreshView.doPullRefreshing(true, 0);
		return rootView;
	}

	@Override
	public void onPurchasedHistoryLoaded(int totalCount,
			List<PurchasedHistory> historyList, String period, int purchaseType) {
		super.onPurchasedHistoryLoaded(totalCount, historyList, period,
				purchaseType);
		DebugLog.debug(TAG, "Get response of PurchasedHistory successfully.");
		// Chooses the adapter from the type in the response after the base class has merged the
		// page into this.historyList.
		if (purchaseType == SINGLE_TYPE) {
			DebugLog.debug(TAG, "Set adapter of SinglePurchasedHistory .");
			singleAdapter.setItems(this.historyList);
			((ListView) listRefreshView.getRefreshableView()).setAdapter(singleAdapter);
		} else {
			DebugLog.debug(TAG, "Set adapter of PackagePurchasedHistory .");
			packageAdapter.setItems(this.historyList);
			((ListView) listRefreshView.getRefreshableView()).setAdapter(packageAdapter);
		}
	}

	/**
	 * 暂时用不到
	 */
	@Override
	public void onPurchasedContentLoaded(int totalCount,
            List<PurchasedContent> historyList) {
		
	}
	
	@Override
	public void onClick(View v) {
		// Only updates the type and mode; no reload starts here, so the list changes on the next
		// refresh or filter choice.
		switch (v.getId()) {
		case R.id.single_text:
			singleMode = true;
			purchaseType = SINGLE_TYPE;
			break;
		case R.id.package_text:
			singleMode = false;
			purchaseType = PACKAGE_TYPE;
			break;
		default:
			DebugLog.debug("TAG", "Click other view.");
		}
	}

	@Override
	public void onPurchaseTypeSelected(int type, String period) {
		DebugLog.info(TAG, "cnChange");
		super.onPurchaseTypeSelected(type, period);

		// Tests the field the base call has just updated, unless type was 0.
		if (this.purchaseType == SINGLE_TYPE) {
			singleMode = true;
			((ListView) listRefreshView.getRefreshableView())
					.setAdapter(singleAdapter);
		} else {
			singleMode = false;
			((ListView) listRefreshView.getRefreshableView())
					.setAdapter(packageAdapter);
		}
		// Marks the list as having no more data, then starts refreshing it for the new type and
		// period.
		listRefreshView.setHasMoreData(false);
		listRefreshView.doPullRefreshing(true, 0);
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// Closes the filter whenever the fragment is hidden or shown again.
		this.purchaseFilter.dismissFilter();
	}
}
