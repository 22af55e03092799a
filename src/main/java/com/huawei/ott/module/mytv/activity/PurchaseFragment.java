/*
 * Shows a paged list of purchased content, as a pull-to-refresh list on phones and a two-column
 * pull-to-refresh grid on pads, loading pages through PurchaseController and taking results
 * through the PurchaseCallback methods. Pull-down resets the offset to zero and reloads. Pull-up
 * asks for the next page from the current offset, and the loaded callback appends or replaces the
 * kept items, then stops further loading once the offset reaches the reported total. refreshView
 * holds whichever widget setup built, so the callbacks depend on setup having run first. On pads,
 * setup waits for onHidden, which also starts the first refresh while autoLoad is set.
 */
package com.huawei.ott.module.mytv.activity;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import com.glo.videozone.R;
import com.huawei.ott.gadget.pulltorefreshex.GridViewWithHeaderAndFooter;
import com.huawei.ott.gadget.pulltorefreshex.PullToRefreshBase;
import com.huawei.ott.gadget.pulltorefreshex.PullToRefreshGridView;
import com.huawei.ott.gadget.pulltorefreshex.PullToRefreshListView;
import com.huawei.ott.gadget.pulltorefreshex.PullToRefreshListener;
import com.huawei.ott.module.base.BaseFragment;
import com.huawei.ott.module.mytv.adapter.PurchaseHistoryAdapter;
import com.huawei.ott.module.mytv.controller.PurchaseCallback;
import com.huawei.ott.module.mytv.controller.PurchaseController;
import com.huawei.ott.sdk.ottutil.android.DebugLog;
import com.huawei.ott.sdk.ottutil.android.DensityUtil;
import com.huawei.ott.sdk.ottutil.android.DeviceInfo;
import com.huawei.ott.vpe.vpenode.PurchasedContent;
import com.huawei.ott.vpe.vpenode.PurchasedHistory;

import java.util.List;

/**
 * Purchase fragment.
 */
public class PurchaseFragment extends BaseFragment implements AbsListView.OnScrollListener, PullToRefreshListener, PurchaseCallback {
    private final static String TAG = "PurchaseFragment";

    private PullToRefreshListView listView;
    private PullToRefreshGridView gridView;
    private PullToRefreshBase refreshView;
    private PurchaseHistoryAdapter adapter;
    private PurchaseController presenter;

    /**
     * Number of items asked for in each query, sent to the controller as a string.
     */
    private int pageSize = 10;
    /**
     * Index of the first item to request. After each non-empty load it equals the number of items
     * kept, e.g. 10 after a first page of 10.
     */
    private int pageOffset = 0;
    /**
     * When true, the next phone setup or onHidden triggers a load, and the flag is cleared once
     * used. setRefreshing sets it again.
     */
    private boolean autoLoad = true;
    private View rootView;
    /**
     * Lets onCreateView return the same root view on later calls instead of inflating a new one.
     */
    private boolean viewInflated = false;
    private boolean gridInitialized = false;
    /**
     * Set by onHidden and cleared by onVisible, so onViewCreated builds pad views only when the
     * page is already shown.
     */
    private boolean padVisible = false;
    /**
     * Items loaded so far. A first page replaces the list and later pages are appended to it.
     */
    List<PurchasedContent> purchasedContents;

    /**
     * One listener instance is shared by the phone list and the pad grid.
     */
    private AdapterView.OnItemClickListener itemClickListener = new PurchaseItemClickListener(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        DebugLog.info(TAG, "onCreateView");
        if (!viewInflated) {
            rootView = inflater.inflate(R.layout.fragment_mytv_purchase, container, false);
            viewInflated = true;
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        DebugLog.info(TAG, "onViewCreated()");
        super.onViewCreated(view, savedInstanceState);
        // On a pad, views are built only once the page is visible; otherwise onHidden
        // builds them.
        if (!DeviceInfo.isPad() || padVisible) {
            setupListView();
        }
    }

    private void setupListView() {
        if (DeviceInfo.isPad()) {
            setupGridView();
        } else {
            listView = (PullToRefreshListView) rootView
                    .findViewById(R.id.pulltorefreshlistview_purchase_list);
            refreshView = listView;
            ListView actualListView = (ListView) listView.getRefreshableView();
            actualListView.setOnScrollListener(this);
            adapter = new PurchaseHistoryAdapter(getActivity());
            actualListView.setAdapter(adapter);
            actualListView.setOnItemClickListener(itemClickListener);
            listView.doPullRefreshing(true, 0);
            listView.setPullLoadEnabled(true);
            listView.setOnRefreshListener(this);
        }
        // A new controller is made on every call, including each onHidden, even though
        // the grid is set up only once.
        presenter = new PurchaseController(getActivity(), this);
        // Phones query right away; pads load through doPullRefreshing in onHidden, which
        // also clears autoLoad.
        if (!DeviceInfo.isPad() && autoLoad) {
            autoLoad = false;
            presenter.queryPurchasedContent(String.valueOf(pageSize),
                    String.valueOf(pageOffset), getQueryType());
        }
    }

    /**
     * Builds the grid only on the first call, so refreshView and adapter stay bound to that grid
     * on later calls.
     */
    private void setupGridView() {
        if (!gridInitialized) {
            gridView = (PullToRefreshGridView) rootView.findViewById(R.id.mytv_purchase_list);
            refreshView = gridView;
            ((GridViewWithHeaderAndFooter) gridView.getRefreshableView()).setNumColumns(2);
            ((GridViewWithHeaderAndFooter) gridView.getRefreshableView())
                    .setHorizontalSpacing(DensityUtil.dip2px(getActivity(), 12));
            ((GridViewWithHeaderAndFooter) gridView.getRefreshableView())
                    .setVerticalSpacing(DensityUtil.dip2px(getActivity(), 12));
            adapter = new PurchaseHistoryAdapter(getActivity());
            ((GridViewWithHeaderAndFooter) gridView.getRefreshableView()).setAdapter(adapter);
            // Colour 0 is fully transparent, so grid items show no selection highlight and no
            // cache colour.
            ColorDrawable drawable = new ColorDrawable(0);
            ((GridViewWithHeaderAndFooter) gridView.getRefreshableView()).setSelector(drawable);
            ((GridViewWithHeaderAndFooter) gridView.getRefreshableView()).setCacheColorHint(0);
            gridView.setRefreshViewHeight();
            ((GridViewWithHeaderAndFooter) gridView.getRefreshableView())
                    .setOnItemClickListener(itemClickListener);
            gridView.setPullLoadEnabled(true);
            gridView.setOnRefreshListener(this);
            gridInitialized = true;
        }
    }

    @Override
    public void setRefreshing(boolean refresh) {
        autoLoad = refresh;
    }

    @Override
    public void onPurchasedHistoryLoaded(int count,
            List<PurchasedHistory> purchasedHistories, String errMessage, int errCode) {

    }

    @Override
    public void onPurchasedContentLoaded(int count, List<PurchasedContent> purchasedContents) {
        // Pull-up is re-enabled before the total is checked, so reloading after the end allows
        // paging again.
        refreshView.setPullLoadEnabled(true);
        if (pageOffset > 0) {
            refreshView.onPullUpRefreshComplete();
            this.purchasedContents.addAll(purchasedContents);
        } else {
            refreshView.onPullDownRefreshComplete();
            this.purchasedContents = purchasedContents;
        }
        // The offset moves only when items exist. With an empty first reply and count 0, the check
        // below still disables loading because 0 >= 0.
        if (this.purchasedContents != null && !this.purchasedContents.isEmpty()) {
            pageOffset = this.purchasedContents.size();
            refreshView.showEmptyView(false, false);
        }
        if (pageOffset >= count) {
            refreshView.setPullLoadEnabled(false);
        }
    }

    @Override
    public void onPurchaseError(String errorMessage, int errorCode) {
        if (purchasedContents == null || purchasedContents.isEmpty()) {
            refreshView.showEmptyView(true, true);
        }
        refreshView.onPullUpRefreshComplete();
        refreshView.onPullDownRefreshComplete();
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // Resetting to zero before querying makes the reply take the replace branch in
        // onPurchasedContentLoaded.
        pageOffset = 0;
        DebugLog.info(TAG, "onPullDownToRefresh");
        presenter.queryPurchasedContent(String.valueOf(pageSize),
                String.valueOf(pageOffset), getQueryType());
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        DebugLog.info(TAG, "onPullUpToRefresh");
        // Uses the offset left by the last successful load; it is not advanced here.
        presenter.queryPurchasedContent(String.valueOf(pageSize),
                String.valueOf(pageOffset), getQueryType());
    }

    /**
     * Pads and phones send different query type strings.
     */
    private String getQueryType() {
        return (DeviceInfo.isPad() ? "M" : "XS");
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        switch (scrollState) {
        case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:// Listview当前状态为不滚动状态.
        case AbsListView.OnScrollListener.SCROLL_STATE_FLING: // Listview当前状态为滚动状态.
            // Only the phone list exists on phones and gets its refresh view height reset on idle
            // or fling.
            if (!DeviceInfo.isPad()) {
                listView.setRefreshViewHeight();
            }
            break;
        case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL: // Listview当前为拖拽进行中.
            break;
        default:
            break;
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
            int totalItemCount) {
    }

    @Override
    public void onHidden() {
        DebugLog.info(TAG, "onPadPageSelected");
        padVisible = true;
        setupListView();
        if(autoLoad) {
            autoLoad = false;
            refreshView.doPullRefreshing(true, 0);
        }
    }

    @Override
    public void onVisible() {
        DebugLog.debug(TAG, "onPadPageHidden");
        padVisible = false;
    }
}
