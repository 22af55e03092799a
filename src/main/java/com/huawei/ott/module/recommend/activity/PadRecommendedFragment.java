/*
 * Drives the tablet recommended home screen: a banner, a tab bar of categories and a grid of the
 * selected category's VODs, with a history popup and advertisement reporting. A pull-down refresh
 * starts the base class queries, and onBannerLoaded then fills the banner, keeps only categories
 * that have VODs, and builds the per-category loaded counts and "has more" flags. Tab clicks swap
 * the grid adapter, and pull-ups request the next page starting at that category's loaded count.
 * onVODListLoaded appends the page and updates the count and flag. The fields categories,
 * categoryCounts and hasMoreMap all use the same tab position as their index.
 */
package com.huawei.ott.module.recommend.activity;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.glo.videozone.R;
import com.huawei.ott.OTTApplication;
import com.huawei.ott.advertisement.model.AdvItem;
import com.huawei.ott.advertisement.model.AdvertisementInfo;
import com.huawei.ott.gadget.toast.ToastUtil;
import com.huawei.ott.gadget.extview.TextViewExt;
import com.huawei.ott.gadget.extview.utils.Drawables;
import com.huawei.ott.gadget.extview.utils.Strings;
import com.huawei.ott.gadget.gridview.NoScrollGridView;
import com.huawei.ott.gadget.pulltorefreshex.PullToRefreshBase;
import com.huawei.ott.gadget.pulltorefreshex.PullToRefreshListener;
import com.huawei.ott.gadget.pulltorefreshex.ScrollPositionListener;
import com.huawei.ott.gadget.tabbar.HorizontalScrollTabBar;
import com.huawei.ott.gadget.tabbar.OnTabClickListener;
import com.huawei.ott.module.mytv.controller.HistoryCallback;
import com.huawei.ott.module.mytv.controller.HistoryController;
import com.huawei.ott.module.recommend.adapter.RecommendHistoryAdapter;
import com.huawei.ott.module.search.activity.SearchView;
import com.huawei.ott.module.service.NtpTimeService;
import com.huawei.ott.module.vod.adapter.VodListAdapter;
import com.huawei.ott.module.vod.controller.AdvView;
import com.huawei.ott.sdk.errorcode.ErrorMessage;
import com.huawei.ott.sdk.ottutil.android.DealSecondClickUtil;
import com.huawei.ott.sdk.ottutil.android.DebugLog;
import com.huawei.ott.sdk.ottutil.android.DensityUtil;
import com.huawei.ott.sdk.ottutil.java.DateCalendarUtils;
import com.huawei.ott.vpe.http.SessionService;
import com.huawei.ott.vpe.response.DeleteBookmarkResponse;
import com.huawei.ott.vpe.vpenode.BannerVOD;
import com.huawei.ott.vpe.vpenode.CategoryDetail;
import com.huawei.ott.vpe.vpenode.History;
import com.huawei.ott.vpe.vpenode.VOD;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PadRecommendedFragment extends RecommendedFragment implements ScrollPositionListener, PullToRefreshListener, OnTabClickListener, HistoryCallback, AdvView {
    private static final String TAG = "PadRecommendedFragment";

    /**
     * Upper bound for the request type sent with a load-more: tab positions 0 and 1 pass through,
     * and every later tab is sent as 2.
     */
    private static final int TYPE_LARGE = 2;

    /**
     * Offset that vodOffset is reset to on each pull-down refresh.
     */
    private static final int VOD_OFFSET = 12;

    private static final float HISTORY_PADDING_LEFT = 8.0F;

    private static final float HISTORY_WIDTH = 310.0F;

    private static final float HISTORY_HEIGHT = 479.0F;

    private static final float HIDE_DISTANCE = 230F;

    private static final float PADDING_TOP = 6F;

    protected RelativeLayout rootLayout;

    protected RelativeLayout middleContainer;

    private HorizontalScrollTabBar categoryTabBar;

    private NoScrollGridView gridView;

    /**
     * Scroll distance at which onScroll moves the tab bar from the middle container to the top
     * container.
     */
    int scrollThreshold;

    /**
     * Only categories with a non-empty VOD list, in server order, so a tab position indexes
     * straight into this list.
     */
    List<CategoryDetail> categories = new ArrayList<CategoryDetail>();

    /**
     * Tab position of the category shown in the grid; reset to 0 by a pull-down refresh.
     */
    int selectedCategory = 0;

    private int type;

    RelativeLayout searchLayout;

    RecommendHistoryAdapter historyAdapter;

    List<History> historyList = new ArrayList<History>();

    HistoryController myTvHelper;

    PopupWindow popupWindow;
    SearchView searchView;

    private VodListAdapter vodAdapter;

    /**
     * The list the grid adapter shows; load-more pages are appended to it, so it must belong to
     * the selected category.
     */
    private List<VOD> vodList = new ArrayList<VOD>();

    private int vodOffset = VOD_OFFSET;

    /**
     * Tab position mapped to whether the server has more VODs for that category; when an entry
     * exists, a tab click uses it to set pull-load.
     */
    private HashMap<Integer, Boolean> hasMoreMap = new HashMap<Integer, Boolean>();

    /**
     * Set while a load-more request is in flight so pull-ups do not start a second one; cleared by
     * every result and by errors.
     */
    private boolean isLoading = false;
    /**
     * Raw map from tab position to the number of VODs loaded so far; null until the first banner
     * load with categories.
     */
    private HashMap categoryCounts;

    /**
     * Set to true when history loads and when history loading fails.
     */
    boolean historyChanged = true;

    View.OnClickListener clickListener = new BackClickListener(this);

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        DebugLog.info(TAG, "onViewCreated()");
        super.onViewCreated(view, savedInstanceState);
        // Pull-load starts enabled; populateCategories and onTabClick later switch it per
        // category.
        scrollView.setPullLoadEnabled(true);
        DebugLog.debug(TAG, "onViewCreated");
        gridView = (NoScrollGridView)contentView.findViewById(R.id.grid_view);
        categoryTabBar = (HorizontalScrollTabBar)contentView.findViewById(R.id.category_name);
        categoryTabBar.getRootHorizontal().setGravity(7);
        categoryTabBar.getRootHorizontal().setPadding(DensityUtil.dip2px(getActivity(),HISTORY_PADDING_LEFT),0,0,0);

        searchLayout = (RelativeLayout)view.findViewById(R.id.searchview_linearLayout);
        searchView = (SearchView)view.findViewById(R.id.recommend_search_edit);
        middleContainer = (RelativeLayout)contentView.findViewById(R.id.middle_container);
        rootLayout = (RelativeLayout)contentView.findViewById(R.id.rlayout);
        // The layout listener is registered on the root layout and is handed this fragment.
        rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(new BottomLayoutListener(this));
        CategoryItemClickListener itemClickListener = new CategoryItemClickListener(this);
        gridView.setOnItemClickListener(itemClickListener);

        searchLayout.setOnClickListener(this);
        myTvHelper = new HistoryController(getActivity(), this);

        innerScrollView.setOnScrollListener(this);

        SearchClickListener2 searchClickListener = new SearchClickListener2(this);
        titleBar.getRightText().setOnClickListener(searchClickListener);
        historyButton.setOnClickListener(clickListener);
        posterBanner.setVisibility(View.INVISIBLE);
        // The service is created and the refresh listener is registered before the first refresh
        // starts, so the forced pull below reaches onPullDownToRefresh.
        createRecommendService();
        initRefreshListener();
        // Starts the first load as if the user had pulled down.
        scrollView.doPullRefreshing(true , 0L);
    }


    private void initRefreshListener(){
        scrollView.setOnRefreshListener(this);
    }

    @Override
    public void onBannerLoaded(List<BannerVOD> bannerVODs, List<CategoryDetail> categories) {
        DebugLog.info(TAG, "[showRecommendedHome]");
        // Ends the pull-down animation and clears shouldRefresh so that a later pull-down can
        // start new queries.
        scrollView.onPullDownRefreshComplete();
        shouldRefresh = false;
        if ((bannerList != null) && (bannerVODs != null)) {
            bannerList.clear();
            bannerList.addAll(bannerVODs);
        }
        loadDataOnPoster();
        populateCategories(categories);
        // Reads the filtered field, not the parameter, so the grid only gets an adapter when at
        // least one category has VODs.
        if(!this.categories.isEmpty()){
            gridView.setAdapter(createVodAdapter(0));
        }
        // The empty view is shown only when both banners and categories are null or empty; either
        // one alone is enough to show content.
        boolean isEmpty = (bannerVODs == null || bannerVODs.isEmpty()) && (categories == null || categories.isEmpty());
        scrollView.showEmptyView(isEmpty, false);
        needRefreshData = false;
    }

    @Override
    public void onError(int requestId) {
        scrollView.onPullDownRefreshComplete();
        scrollView.onPullUpRefreshComplete();
        isLoading = false;
        shouldRefresh = false;
        boolean isEmpty = true;
        // A visible history button counts as content, so the empty view appears only when it is
        // hidden and no category is loaded.
        if (historyButton.getVisibility() == View.VISIBLE) {
            isEmpty = false;
        } else {
            isEmpty = categories.isEmpty();
        }
        scrollView.showEmptyView(isEmpty, true);
    }


    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // Loads more only when an active network is available.
        if (readRecommendCount()) {
            if (!isLoading) {
                DebugLog.info(TAG,"onPullUpToRefresh");
                // For example, tab 1 sends type 1 and tab 5 sends type 2.
                type = selectedCategory <=TYPE_LARGE ? selectedCategory : TYPE_LARGE;
                // Nothing is requested until the counts exist, which happens only after categories
                // have been loaded.
                if(categoryCounts!=null&& categoryCounts.get(selectedCategory)!=null) {
                    cancelAllTask();
                    isLoading = true;
                    // The next page starts after what is already loaded; a category showing 12
                    // VODs asks from offset 12.
                    vodOffset = (Integer) categoryCounts.get(selectedCategory);
                    startLoadTask(vodOffset, type, categories.get(selectedCategory).getId());
                }
            }
        } else {
            if (!readRecommendCount()) {
                // Without a network the pull-up is ended at once, the loading flag is cleared and
                // a disconnect toast is shown.
                scrollView.updatePadding();
                scrollView.onPullUpRefreshComplete();
                isLoading = false;
                ToastUtil.showToast(
                    getActivity(),
                    Strings.getInstance().getString(R.string.message_network_disconnect));
            }
        }

    }



    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        DebugLog.debug(TAG, "onPullDownToRefresh(),mIsPullToRefresh:" + shouldRefresh);
        // The offset is reset on every pull-down, but queries start only when no refresh is
        // already running; onBannerLoaded and onError clear shouldRefresh.
        vodOffset = VOD_OFFSET;
        if (!shouldRefresh) {
            shouldRefresh = true;
            isLoading = false;
            cancelAllTask();
            startQueryTasks();
            // Matches onBannerLoaded, which puts category 0's adapter in the grid.
            selectedCategory = 0;
        }
    }

    private void populateCategories(List<CategoryDetail> categoryList) {
        List<String> titles = new ArrayList<String>();
        // Cleared first, so a reply with no categories leaves no stale tabs behind.
        categories.clear();
        if (categoryList == null || categoryList.isEmpty()) {
            return;
        }
        for (int i = 0; i < categoryList.size(); i++) {
            CategoryDetail category = categoryList.get(i);
            // Null categories and categories with no VODs are dropped, which keeps tab positions
            // equal to indices in categories.
            if (category != null) {
                List<VOD> vodList = category.getVODList();
                if (vodList != null && !vodList.isEmpty()) {
                    categories.add(category);
                    titles.add(category.getName());
                }
            }
        }

        if (!titles.isEmpty()) {
            categoryTabBar.setData(titles);
            categoryTabBar.setOnItemClickListener(this);
            categoryTabBar.setSelection(0);
        }
        // Rebuilds categoryCounts and hasMoreMap from the filtered categories; the check below
        // depends on that.
        startPosterAutoScroll();
        // If the first category has fewer VODs than recommendCount, the server has nothing more to
        // send; for example, 8 against 12 turns pull-load off.
        if (!categoryCounts.isEmpty() && (Integer) categoryCounts.get(0) < recommendCount) {
            scrollView.setPullLoadEnabled(false);
        } else {
            scrollView.setPullLoadEnabled(true);
        }


    }

    @Override
    public void onTabClick(View v, int position, long id) {
        // Any pending load is cancelled before the tab changes, so a page for the old category
        // does not land in the new grid.
        cancelAllTask();
        // A position with no category is ignored; this also keeps categoryCounts lookups inside
        // its filled range.
        if (position >= categories.size()) {
            return;
        }
        if (DealSecondClickUtil.isFastDoubleClick()) {
            return;
        }
        if (selectedCategory != position) {
            // The adapter is replaced only for a different tab; createVodAdapter also points
            // vodList at the new category's list.
            gridView.setAdapter(createVodAdapter(position));
            selectCategory(position);
            if ((Integer)categoryCounts.get(position)<recommendCount) {
                scrollView.setPullLoadEnabled(false);
            } else {
                scrollView.setPullLoadEnabled(true);
            }
        }

        // Categories with 6 or fewer loaded VODs put the tab bar back in the middle container.
        if ((Integer)categoryCounts.get(position)<=6) {
            if(categoryTabBar.getParent()!=middleContainer) {
                upContainer.removeView(categoryTabBar);
                middleContainer.addView(categoryTabBar);
            }
        }

        selectedCategory = position;
        scrollView.updatePadding();
        // A flag recorded by a previous load overrides the count-based setting above.
        if (hasMoreMap.get(position) != null) {
            scrollView.setPullLoadEnabled(hasMoreMap.get(position).booleanValue());
        }

    }

    private void selectCategory(int position) {
        selectedCategory = position;
        // Picks up the category's loaded count, so the next pull-up continues where that category
        // left off.
        if(categoryCounts.get(selectedCategory) != null) {
            vodOffset = (Integer)categoryCounts.get(selectedCategory);
        }
        categoryTabBar.setSelection(position);
    }

    @Override
    protected void onContentClick(View v) {
        int id = v.getId();
        switch (id) {
        // Tapping the search overlay resets the search field and hides the overlay.
        case R.id.searchview_linearLayout:
            searchView.reset();
            searchLayout.setVisibility(View.GONE);
            break;
        default:
            break;
        }
    }

    public void showHistoryPopup(View anchor) {
        LayoutInflater layoutInflater = LayoutInflater.from(getActivity());
        View contentView = layoutInflater.inflate(R.layout.recommended_history, null);
        ListView listView = (ListView)contentView.findViewById(R.id.history_listview);
        RelativeLayout noData = (RelativeLayout)contentView.findViewById(R.id.root_nodata);
        TextViewExt noDataTips = (TextViewExt)contentView.findViewById(R.id.nodata_textview);
        SessionService instance = SessionService.getInstance();
        // Three cases: a signed-in user with history gets the list, a signed-in user without
        // history gets the no-data view, and a guest gets the no-data view with a guest tip.
        if (!historyList.isEmpty() && !instance.getSession().isGuest()) {
            RecommendHistoryAdapter adapter = new RecommendHistoryAdapter(getActivity(), historyList);
            // The adapter is given the historyList field, which onHistoryLoaded refills before
            // calling this method.
            historyAdapter = adapter;
            listView.setAdapter(historyAdapter);
            listView.setDivider(Drawables.getInstance().getDrawableColor(getResources(), R.color.C57));
            listView.setDividerHeight((int)DensityUtil.dip2px(OTTApplication.getInstance(), 0.5f));
            listView.setOnItemClickListener(new HistoryItemClickListener(this));
            noData.setVisibility(View.GONE);
        } else if (historyList.isEmpty() && !instance.getSession().isGuest()) {
          listView.setVisibility(View.GONE);
          noData.setVisibility(View.VISIBLE);
        } else if (instance.getSession().isGuest()) {
            listView.setVisibility(View.GONE);
            noData.setVisibility(View.VISIBLE);
            noDataTips.setText(Strings.getInstance().getString(R.string.tips_guest_view_history));
        }
        // The popup is 310 by 479 dp and focusable; it opens 230 dp to the left of the anchor and
        // 6 dp below it.
        popupWindow = new PopupWindow(contentView,(int) DensityUtil.dip2px(getActivity(),HISTORY_WIDTH),
            (int) DensityUtil.dip2px(getActivity(),HISTORY_HEIGHT), true);
        popupWindow.setTouchable(true);
        popupWindow.setTouchInterceptor(new PopupTouchListener(this));
        popupWindow.setBackgroundDrawable(Drawables.getInstance().getDrawable(getResources(), R.drawable.bg_dropdownbox));
        popupWindow.showAsDropDown(anchor, (int) -DensityUtil.dip2px(getActivity(),HIDE_DISTANCE), (int) DensityUtil.dip2px(getActivity(),PADDING_TOP));
    }

    @Override
    public void onHistoryLoaded(List<History> historyList) {
        // Copies into the field, not replacing it, so the list object stays the same one a
        // previous popup adapter was given.
        this.historyList.clear();
        this.historyList.addAll(historyList);
        showHistoryPopup(historyButton);
        historyChanged = true;
    }

    public VodListAdapter createVodAdapter(int position) {
        // Sets the vodList and vodAdapter fields that onVODListLoaded appends through, so this
        // must run for the selected category before its pages arrive.
        vodList = categories.get(position).getVODList();
        vodAdapter = new VodListAdapter(getActivity());
        vodAdapter.clear();
        vodAdapter.setVods(vodList);
        return vodAdapter;
    }

    @Override
    public void onVODListLoaded(List<VOD> vodList, int total, String categoryID) {
        // Any other pending task is cancelled as soon as a page arrives.
        cancelAllTask();
        // A page is appended only when it belongs to the selected category; a page for another tab
        // only updates the flags.
        if ((vodList != null) && (categoryID.equals(categories.get(selectedCategory).getId()))) {
            DebugLog.info(TAG, "[showRecommendedMore] list.size()=" + vodList.size());
            DebugLog.info(TAG, "[showRecommendedMore] total=" + total);
            if (this.vodList != null) {
                this.vodList.addAll(vodList);
                // The offset grows by the page size and is stored as the category's count. For
                // example, 12 loaded plus a page of 12 gives 24.
                vodOffset += vodList.size();
                categoryCounts.put(selectedCategory,vodOffset);
                vodAdapter.setVods(this.vodList);
                vodAdapter.notifyDataSetChanged();
                // With a total of 30, a size of 24 leaves pull-load on, and the next page of 6
                // reaches 30 and turns it off for this category.
                if (this.vodList.size() >= total) {
                    scrollView.setPullLoadEnabled(false);
                    hasMoreMap.put(selectedCategory,false);
                } else {
                    scrollView.setPullLoadEnabled(true);
                    hasMoreMap.put(selectedCategory,true);
                }
            }
            // Cleared on both paths so that the next pull-up can start.
            isLoading = false;
            scrollView.onPullUpRefreshComplete();
        } else {
            if (this.vodList != null) {
                if (this.vodList.size() >= total) {
                    scrollView.setPullLoadEnabled(false);
                    hasMoreMap.put(selectedCategory,false);
                } else {
                    scrollView.setPullLoadEnabled(true);
                    hasMoreMap.put(selectedCategory,true);
                }
            }
            isLoading = false;
            scrollView.onPullUpRefreshComplete();
        }
    }


    @Override
    public void onScroll(int move) {
        // Pin the tab bar to the top container once scrolled past the threshold
        if (move >= scrollThreshold) {
            // The parent check moves the view only when the threshold is crossed, never removing
            // or adding it twice.
            if(categoryTabBar.getParent()!=upContainer) {
                middleContainer.removeView(categoryTabBar);
                upContainer.addView(categoryTabBar);
            }
        } else {
            if(categoryTabBar.getParent()!=middleContainer) {
                upContainer.removeView(categoryTabBar);
                middleContainer.addView(categoryTabBar);
            }
        }
    }

    public void startPosterAutoScroll() {
        int size = categories.size();
        // A new map is made on every call, so counts from an earlier load are dropped. hasMoreMap
        // is overwritten only for positions 0 to size-1.
        categoryCounts = new HashMap();
        for (int i = 0; i < size; i++) {
            categoryCounts.put(i, categories.get(i).getVODList().size());
            // A category that starts with fewer than recommendCount VODs is marked as having no
            // more.
            if (categories.get(i).getVODList().size()<recommendCount) {
                hasMoreMap.put(i,false);
            } else {
                hasMoreMap.put(i,true);
            }

        }


    }

    /**
     * Returns whether the active network is available, and false when there is no active network.
     */
    public boolean readRecommendCount() {
        ConnectivityManager connectivity = (ConnectivityManager)getActivity().getSystemService(
            Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectivity.getActiveNetworkInfo();
        if (info != null) {
            return info.isAvailable();
        }
        return false;
    }

    @Override
    public void onHistoryError(String reason, int requestId) {
        historyChanged = true;
    }

    @Override
    public void onBookmarkDeleted() {

    }

    @Override
    public void onBookmarkDeleteFailed(ErrorMessage errorMessage, DeleteBookmarkResponse deleteBookmarkResposne) {

    }

    @Override
    public void onBookmarkError(String reason, int requestId) {

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Hiding the fragment also closes the search overlay and resets its field.
        if (hidden) {
            searchView.reset();
            searchLayout.setVisibility(View.GONE);
        }
        super.onHiddenChanged(hidden);
    }

    @Override
    public void showAdv(List<AdvItem> list, long checkInterval) {
        // The stored ad items are replaced with the new list, which becomes empty when the list is
        // null or empty.
        if(dataList.size() > 0){
            dataList.clear();
        }

        if (list != null && list.size() > 0) {
            // Only a non-empty list is reported, because requestAdvertisement reads its first
            // item.
            dataList.addAll(list);
            requestAdvertisement();
        }
        DebugLog.info(TAG, "[getAdvSuccess] advertisementItemList.size() = "
            + dataList.size() + "|checkInterval = " + checkInterval);
        refreshInterval = checkInterval;
        loadDataOnPoster();
        // pendingRefresh makes sure only one refresh is scheduled, whether ads loaded or failed.
        if (!pendingRefresh) {
            scheduleRefresh();
            pendingRefresh = true;
        }
    }

    @Override
    public void getAdvFail() {
        if (!pendingRefresh) {
            scheduleRefresh();
            pendingRefresh = true;
        }
    }

    @Override
    public void setGetAdvTag() {

    }

    // Reports the first advertisement as displayed at the current UTC time
    private void requestAdvertisement() {
        // A one-element array carrying the first ad's content key, display time and click flag is
        // sent to the report call.
        AdvertisementInfo advert = new AdvertisementInfo();
        AdvertisementInfo[] advertArray = new AdvertisementInfo[1];
        advert.setAdvContentKey(dataList.get(0).getAdvContentKey());
        // Takes the NTP time, formats it as yyyyMMddHHmmss and converts it to UTC.
        String utcTimeNow = DateCalendarUtils.converLocalToUTCDate(
            DateCalendarUtils.formatDate(
                NtpTimeService.getCurrentTime(),"yyyyMMddHHmmss"));

        // The 14-digit stamp is rewritten as year-month-day, then T, then hour:minute:second, then
        // Z. A shorter or null value leaves the display time unset.
        if (utcTimeNow != null && utcTimeNow.length() >= 14) {
            StringBuilder builder = new StringBuilder();
            utcTimeNow = builder.append(utcTimeNow.substring(0, 4)).append("-").append(utcTimeNow.substring(4, 6)).append("-")
                    .append(utcTimeNow.substring(6, 8)).append("T").append(utcTimeNow.substring(8, 10)).append(":")
                    .append(utcTimeNow.substring(10, 12)).append(":").append(utcTimeNow.substring(12, 14)).append("Z").toString();
            advert.setDisplayTime(utcTimeNow);
        }
        // Reported as a display, not a click.
        advert.setIsClick(0L);
        DebugLog.info(TAG, "utcTimeNow=" + advert.getDisplayTime());
        advertArray[0] = advert;
        vodDataService.reportAdvertisement(subscribeId, profileId, advertArray);
    }

    @Override
    public void onPause() {
        super.onPause();
        // On pause, the soft keyboard is hidden from the search view's window if the input method
        // is active.
        InputMethodManager manager = (InputMethodManager)getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);

        if (manager != null && manager.isActive()) {
            manager.hideSoftInputFromWindow(searchView.getWindowToken(), 0);
        }

    }
}
