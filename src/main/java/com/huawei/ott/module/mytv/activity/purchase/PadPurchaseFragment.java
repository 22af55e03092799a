/*
 * Pad version of the purchase screen, built from a two-column grid with pull-to-refresh, a tab bar
 * that switches between single and package purchases, and a popup list for picking the month.
 * onCreateView builds the grid, period data and tab bar in that order, because the tab bar shows
 * the label chosen in initData. Tab and period changes both go through onPurchaseTypeSelected,
 * which swaps in fresh adapters and refreshes. The first load waits for onHidden, and the helper
 * listener classes read and write this fragment's package-private fields.
 */
package com.huawei.ott.module.mytv.activity.purchase;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.glo.videozone.R;
import com.huawei.ott.composite.filter.PurchaseTypeListener;
import com.huawei.ott.gadget.extview.utils.Drawables;
import com.huawei.ott.gadget.extview.utils.Strings;
import com.huawei.ott.gadget.pulltorefreshex.GridViewWithHeaderAndFooter;
import com.huawei.ott.gadget.pulltorefreshex.PullToRefreshGridView;
import com.huawei.ott.module.mytv.adapter.PeriodAdapter;
import com.huawei.ott.module.mytv.adapter.PurchaseHistoryAdapter;
import com.huawei.ott.module.mytv.adapter.PurchasePackageAdapter;
import com.huawei.ott.module.mytv.controller.PurchaseCallback;
import com.huawei.ott.module.mytv.controller.PurchaseController;
import com.huawei.ott.module.mytv.gadget.PadMyTVDataTabBar;
import com.huawei.ott.module.mytv.gadget.PeriodSelectListener;
import com.huawei.ott.module.mytv.gadget.TabBarListener;
import com.huawei.ott.sdk.ottutil.android.DebugLog;
import com.huawei.ott.sdk.ottutil.android.DensityUtil;
import com.huawei.ott.vpe.vpenode.PurchasedContent;
import com.huawei.ott.vpe.vpenode.PurchasedHistory;

import java.util.List;

public class PadPurchaseFragment extends BasePurchaseFragment
		implements View.OnClickListener, PurchaseTypeListener,
		PurchaseCallback, TabBarListener,
		PeriodSelectListener {

	private final String TAG = "PadPurchaseFragment";
	private View rootView;
	private PullToRefreshGridView gridRefreshView;
	private GridView gridView;
	private PeriodAdapter periodAdapter;

	private String selectedPeriodLabel;
	/**
	 * Package-private so PeriodItemClickListener, PeriodTouchListener and PeriodDismissListener
	 * can reach the popup, its list, the tab bar and the callback.
	 */
	ListView periodListView;
	PopupWindow periodPopup;
	PurchaseTypeListener filterCallback;
	PadMyTVDataTabBar tabBar;
	/**
	 * Row of periodKeys currently chosen; it is restored as the checked row each time the popup is
	 * rebuilt.
	 */
	int selectedPeriodIndex;

	/**
	 * True until the first refresh has been started from onHidden.
	 */
	private boolean firstLoad = true;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		DebugLog.info(TAG, "onCreateView(), hashCode: " + this.hashCode());
		rootView = inflater
				.inflate(R.layout.fragment_mytv_purchase, container, false);

		initGridView();
		initData();
		initTabBar();

		return rootView;
	}

	private void initGridView() {
		// refreshView is set here, before initData creates taskManager; requests are sent only
		// once a refresh runs.
		refreshView = (PullToRefreshGridView) rootView
				.findViewById(R.id.mytv_purchase_list);
		refreshView.setScrollLoadEnabled(true);
		refreshView.setOnRefreshListener(this);
		refreshView.setRefreshViewHeight();

		gridRefreshView = (PullToRefreshGridView) refreshView;
		((GridViewWithHeaderAndFooter) gridRefreshView.getRefreshableView())
				.setSelector(android.R.color.transparent);
		((GridViewWithHeaderAndFooter) gridRefreshView.getRefreshableView())
				.setVerticalScrollBarEnabled(false);
		((GridViewWithHeaderAndFooter) gridRefreshView.getRefreshableView())
				.setOnItemClickListener(this);

		// filterCallback points back at this fragment, so tab and period changes run this class's
		// onPurchaseTypeSelected override.
		filterCallback = this;
		
		gridView = (GridView) gridRefreshView.getRefreshableView();
		gridView.setChoiceMode(GridView.CHOICE_MODE_MULTIPLE);
		// Two columns with 12 dp spacing, converted to pixels for the screen density.
		gridView.setNumColumns(2);
		((GridViewWithHeaderAndFooter) gridRefreshView.getRefreshableView())
				.setHorizontalSpacing(DensityUtil.dip2px(getActivity(), 12));
		((GridViewWithHeaderAndFooter) gridRefreshView.getRefreshableView())
				.setVerticalSpacing(DensityUtil.dip2px(getActivity(), 12));
		ColorDrawable cd = new ColorDrawable(Color.TRANSPARENT);
		gridView.setSelector(cd);
		gridView.setCacheColorHint(0);
		gridView.setOnItemClickListener(this);
	}

	private void initData() {

		initPeriodList();
		// Index 0 is the current month, so the newest period is selected first.
		selectedPeriod = periodKeys.get(0);
		selectedPeriodLabel = periodLabels.get(0);
		selectedPeriodIndex = 0;

		periodAdapter = new PeriodAdapter(getActivity(), periodLabels);
		packageAdapter = new PurchasePackageAdapter(getActivity());
		singleAdapter = new PurchaseHistoryAdapter(getActivity());

		taskManager = new PurchaseController(getActivity(), this);
	}

	private void initTabBar() {
		tabBar = (PadMyTVDataTabBar) rootView.findViewById(R.id.padMyTVDataTabBar);
		tabBar.setInitData(true, false, this);
		tabBar.setPeriodSelectShow(true);
		tabBar.setButtonText(0, Strings.getInstance().getString(R.string.purchased_single));
		tabBar.setButtonText(1, Strings.getInstance().getString(R.string.purchased_package));
		tabBar.setSelectedPeriod(selectedPeriodLabel);
		tabBar.setPurchasePeriodListener(this);
	}

	@Override
	public void onTabChange(int tabIndex) {
		// Tab 0 means single purchases; any other index selects packages.
		if (tabIndex == 0) {
			singleMode = true;
			purchaseType = SINGLE_TYPE;
		} else {
			singleMode = false;
			purchaseType = PACKAGE_TYPE;
		}
		filterCallback.onPurchaseTypeSelected(purchaseType, selectedPeriod);
	}

	@Override
	public void onTabBarButtonClick(int index) {

	}

	@Override
	public void onHidden() {
		super.onHidden();
		// Only the first call starts a refresh; setRefreshing can re-arm it.
		if (firstLoad) {
			gridRefreshView.doPullRefreshing(true, 0);
			firstLoad = false;
		}
	}

	@Override
	public void setRefreshing(boolean refresh) {
		super.setRefreshing(refresh);
		// Passing true makes the next onHidden start a refresh again.
		this.firstLoad = refresh;
	}

	@Override
	public void onPurchasedHistoryLoaded(int totalCount,
			List<PurchasedHistory> historyList,
			String period, int purchaseType) {
		super.onPurchasedHistoryLoaded(totalCount, historyList, period,
				purchaseType);

		// Chooses the adapter from the type in the response, not the field, after the base class
		// has merged the page into this.historyList.
		if (purchaseType == SINGLE_TYPE) {
			singleAdapter.setItems(this.historyList);
			((GridViewWithHeaderAndFooter) gridRefreshView.getRefreshableView())
					.setAdapter(singleAdapter);
		} else {
			packageAdapter.setItems(this.historyList);
			((GridViewWithHeaderAndFooter) gridRefreshView.getRefreshableView())
					.setAdapter(packageAdapter);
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
	public void onPeriodSelect(View v, boolean isPeriodListShow) {
		// The popup and its list are rebuilt on each call; the local view is the popup's content,
		// while the field keeps the inner ListView for the listeners.
		View periodListView = LayoutInflater.from(getActivity()).inflate(
				R.layout.pop_list_purchase_period, null);
		this.periodListView = (ListView) periodListView
				.findViewById(R.id.period_listview);
		this.periodListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		this.periodListView.setAdapter(periodAdapter);
		this.periodListView.setDivider(null);
		this.periodListView.setVerticalScrollBarEnabled(false);
		// Re-checks the stored row so the popup shows the current period as selected.
		this.periodListView.setItemChecked(selectedPeriodIndex, true);
		this.periodListView.setOnItemClickListener(new PeriodItemClickListener(this));

		// The last argument makes the popup focusable.
		periodPopup = new PopupWindow(periodListView,
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		periodPopup.setTouchable(true);
		// Outside touches go to PeriodTouchListener, which closes the popup and flips the tab bar
		// arrow.
		periodPopup.setTouchInterceptor(new PeriodTouchListener(this, isPeriodListShow));

        periodPopup.setBackgroundDrawable(Drawables
                .getInstance()
                .getDrawable(
                        this.getResources(),
                        R.drawable.bg_mytv_period_list));
		
		periodPopup.showAsDropDown(v, 0, 0);
		// Whenever the popup closes, the tab bar arrow is reset.
		periodPopup.setOnDismissListener(new PeriodDismissListener(this));
	}

	@Override
	public void onClick(View v) {

	}

	@Override
	public void onPurchaseTypeSelected(int type, String period) {

		super.onPurchaseTypeSelected(type, period);

		// Tests the field, which the base call has just set unless type was 0.
		if (this.purchaseType == SINGLE_TYPE) {
			singleMode = true;
			((GridViewWithHeaderAndFooter) gridRefreshView.getRefreshableView())
					.setAdapter(singleAdapter);
		} else {
			singleMode = false;
			((GridViewWithHeaderAndFooter) gridRefreshView.getRefreshableView())
					.setAdapter(packageAdapter);
		}
		// Marks the grid as having no more data, then starts refreshing it for the new type and
		// period.
		gridRefreshView.setHasMoreData(false);
		gridRefreshView.doPullRefreshing(true, 0);
	}

}
