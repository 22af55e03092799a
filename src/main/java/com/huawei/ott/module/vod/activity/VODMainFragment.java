/*
 * Video-on-demand home screen. A pull-to-refresh scroll view holds a non-scrolling category list,
 * an optional tablet advert and a search entry. Data is only requested from onPullDownToRefresh
 * through CategoryController, which reports back through onCategoriesLoaded or onCategoryError.
 * Taps in the adapter call the onCategory* methods, which open category, list or detail activities
 * with ids in intent extras. needRefreshData, set by setRefreshing and cleared after a load, makes
 * onResume and onHiddenChanged start a refresh again once the fragment is visible.
 */
package com.huawei.ott.module.vod.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.glo.videozone.R;
import com.huawei.ott.composite.titlebar.TitleBar;
import com.huawei.ott.composite.titlebar.TitleBarCallback;
import com.huawei.ott.gadget.extview.utils.Strings;
import com.huawei.ott.gadget.listview.NoScrollListView;
import com.huawei.ott.gadget.pulltorefreshex.PullToRefreshBase;
import com.huawei.ott.gadget.pulltorefreshex.PullToRefreshListener;
import com.huawei.ott.gadget.pulltorefreshex.PullToRefreshScrollView;
import com.huawei.ott.module.base.BaseFragment;
import com.huawei.ott.module.search.activity.SearchActivity;
import com.huawei.ott.module.search.activity.SearchView;
import com.huawei.ott.module.vod.adapter.VodMainAdapter;
import com.huawei.ott.module.vod.callback.CategoryListener;
import com.huawei.ott.module.vod.controller.CategoryController;
import com.huawei.ott.module.vod.controller.CategoryView;
import com.huawei.ott.module.vod.util.ClickGuard;
import com.huawei.ott.module.vod.util.VODCategoryUtils;
import com.huawei.ott.module.vod.view.AdvertisementView;
import com.huawei.ott.sdk.ottutil.android.DebugLog;
import com.huawei.ott.sdk.ottutil.android.DeviceInfo;
import com.huawei.ott.vpe.customnode.NewCategory;
import com.huawei.ott.vpe.http.SessionService;
import com.huawei.ott.vpe.json.JsonParse;
import com.huawei.ott.vpe.vpenode.Category;
import com.huawei.ott.vpe.vpenode.CategoryDetail;
import com.huawei.ott.vpe.vpenode.VOD;

import java.util.ArrayList;
import java.util.List;

import roboguice.inject.InjectView;

public class VODMainFragment extends BaseFragment implements TitleBarCallback, PullToRefreshListener, CategoryListener, CategoryView {
    /**
     * Detail rows that have at least one subcategory or VOD; filled in onCategoriesLoaded and
     * handed to the adapter.
     */
    private List<CategoryDetail> categoryDetails = new ArrayList<CategoryDetail>();
    @InjectView(R.id.titlebar)
    private TitleBar titleBar;
    @InjectView(R.id.vod_main_scrollview)
    private PullToRefreshScrollView refreshScrollView;
    /**
     * Inflated child of the scroll view; the list and advert views are looked up inside it.
     */
    protected LinearLayout contentLayout;

    private CategoryController vodCategoryQuery;

    private VodMainAdapter vodCategoryAdapter;

    /**
     * While true, resuming or becoming visible starts a new pull refresh.
     */
    private boolean needRefreshData = false;

    private NoScrollListView listView;

    /**
     * Counts onResume calls so the advert is resumed only on returns, not on the first display.
     */
    private int resumeCount = 0;

    RelativeLayout searchLayout; //搜索布局
    SearchView searchView; //搜索框
    private AdvertisementView advertisementView;
    /**
     * Advert domain from the session config; null or "-1" turns the tablet advert off.
     */
    protected String advPlatformDomain;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        DebugLog.info("VODMainFragment", "onCreateView()");

        return inflater.inflate(R.layout.fragment_vodmain, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        DebugLog.info("VODMainFragment", "onViewCreated()");
        super.onViewCreated(view, savedInstanceState);

        setupTitleBar();

        setupRefreshListener();
        titleBar.setCallback(this);
        vodCategoryAdapter = new VodMainAdapter(getActivity(),this);

        // The content must be inflated into the scroll view before the list and advert can be
        // found inside it.
        contentLayout = (LinearLayout) getRefreshContentView(refreshScrollView);
        listView= (NoScrollListView) contentLayout.findViewById(R.id.listview_vod_main);
        listView.setAdapter(vodCategoryAdapter);
        vodCategoryQuery = new CategoryController(getActivity(), this);

        advertisementView=(AdvertisementView)contentLayout.findViewById(R.id.padvod_adv_view);
        advPlatformDomain = SessionService.getInstance().getSession().getCustomConfig().getAdvPlatformDomain();
        if (DeviceInfo.isPad()){
            showAdvertisement();
        }
        // Starts the first load with no delay; the request itself is made only in
        // onPullDownToRefresh, so the listener set above must already be registered.
        refreshScrollView.doPullRefreshing(true, 0L);

        searchLayout = (RelativeLayout) view.findViewById(R.id.searchview_linearLayout);
        searchView = (SearchView) view.findViewById(R.id.recommend_search_edit);
        searchLayout.setOnClickListener(new VodMainClickListener(this));

    }

    private void showAdvertisement(){
        // With no usable domain nothing is loaded; otherwise the fixed slot id is loaded and sized
        // from the pad dimension resources.
        if(advPlatformDomain==null||advPlatformDomain.equals("-1")){
            return;
        }else{
            advertisementView.setFocusable(true);
            advertisementView.loadAdvertisement("00200103", null);//广告位标识id
            advertisementView.setPageAdvertisementLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                    (int)getResources().getDimension(R.dimen.category_adv_height_pad),
                    (int)getResources().getDimension(R.dimen.category_adv_margin_top_pad),
                    (int)getResources().getDimension(R.dimen.category_adv_margin_bottom_pad)
            );
        }

    }



    /**
     * Takes the ScrollView inside the pull-to-refresh wrapper, hides its scroll bar, stretches it
     * to fill, and adds the inflated content as its child, returning that child.
     */
    protected View getRefreshContentView(PullToRefreshScrollView pullToRefreshView) {
        DebugLog.debug("VODMainFragment" , "getPullToRefreshContentView()");

        ScrollView contentScrollView = (ScrollView)pullToRefreshView.getRefreshableView();
        contentScrollView.setVerticalScrollBarEnabled(false);
        FrameLayout.LayoutParams scrollParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        contentScrollView.setLayoutParams(scrollParams);

        LayoutInflater inflater = getActivity().getLayoutInflater();
        // Inflated with a null parent, so the XML root's layout params are dropped and the
        // ScrollView applies its defaults in addView.
        View contentView = inflater.inflate(R.layout.vodmain_content_layout, null);

        contentScrollView.addView(contentView);

        return contentView;
    }

    /**
     * Slot 0 shows a logo on tablets and nothing on phones, slot 2 shows the search icon on both,
     * and slot 1 shows the VOD title text.
     */
    private void setupTitleBar(){
        if(DeviceInfo.isPad()){
            titleBar.setButton(0, R.drawable.bg_logo, null, false);
            titleBar.setButtonSize(0, (int)getResources().getDimension(R.dimen.pad_left_drawable_width_114dp), (int)getResources().getDimension(R.dimen.pad_drawable_height_30dp));
            titleBar.setButton(2, R.drawable.bt_search_normal, null, true);
            titleBar.setButtonSize(2, (int)getResources().getDimension(R.dimen.left_drawable_width_24dp), (int)getResources().getDimension(R.dimen.left_drawable_height_24dp));
        } else {
            titleBar.setButton(0, null, null, false);
            titleBar.setButtonSize(0, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            titleBar.setButton(2, R.drawable.bt_search_normal, null, true);
            titleBar.setButtonSize(2, (int)getResources().getDimension(R.dimen.left_drawable_width_24dp), (int)getResources().getDimension(R.dimen.left_drawable_height_24dp));
        }

        titleBar.setButton(1, null, Strings.getInstance().getString(R.string.vod), false);
        titleBar.setButtonSize(1, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Passes a null first argument and the fixed "S" and "6" values; the outcome comes back
     * through the CategoryView callbacks.
     */
    private void queryData(){
        DebugLog.info("VODMainFragment", "begin to queryData");
        vodCategoryQuery.requestCategoryDetail(null, "S", "6");
    }

    private void setupRefreshListener(){
        refreshScrollView.setOnRefreshListener(this);
    }

    /**
     * The button id is ignored, so every click is handled as search: tablets show the inline
     * search view, and phones open SearchActivity with custom transition animations.
     */
    @Override
    public void onButtonClick(int buttonID) {
        DebugLog.info("VODMainFragment", "onClick,position = " + buttonID);

        //search button clicked
        if(DeviceInfo.isPad()){
            searchLayout.setVisibility(View.VISIBLE);
            searchView.show();
        } else {
            Intent intent = new Intent(getActivity(), SearchActivity.class);
            startActivity(intent);
            getActivity().overridePendingTransition(R.anim.search_activity_open_anim,R.anim.search_activity_close_anim);
        }
        DebugLog.info("VODMainFragment", "startActivity to SearchActivity");
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        DebugLog.info("VODMainFragment", "onHiddenChanged(), hidden = " + hidden);
        super.onHiddenChanged(hidden);

        // Resets and collapses the inline search, so it is closed when the fragment is shown
        // again.
        if(hidden) {
            searchView.reset();
            searchLayout.setVisibility(View.GONE);
        }
        // Restores the title, reattaches the adapter and restarts the pull refresh when a refresh
        // is pending.
        if (!hidden && needRefreshData) {
            titleBar.setButton(1, null, Strings.getInstance().getString(R.string.vod), false);
            listView.setAdapter(vodCategoryAdapter);
            refreshScrollView.doPullRefreshing(true, 0L);
        }
    }

    /**
     * Only records the request; the refresh runs in onResume or onHiddenChanged once the fragment
     * is visible.
     */
    @Override
    public void setRefreshing(boolean isRefreshing) {
        super.setRefreshing(isRefreshing);

        needRefreshData = isRefreshing;
        DebugLog.debug("VODMainFragment", "setUpdateFlag-->needRefreshData" + needRefreshData);
    }

    @Override
    public void onResume() {
        super.onResume();
        DebugLog.debug("VODMainFragment", "onResume" + needRefreshData+"isHidden:"+isHidden());

        if (!isHidden() && needRefreshData) {
            refreshScrollView.doPullRefreshing(true, 0L);
        }
        //refresh adv when coming back from another page.
        ++resumeCount;
        // The first resume makes the count 1 and skips; coming back from another screen makes it 2
        // or more and resumes the advert.
        if (resumeCount>=2){
            advertisementView.resumeAdv();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hides any soft keyboard opened by the inline search field, using that field's window
        // token.
        advertisementView.pauseAdv();

        InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(android.content.Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null && inputMethodManager.isActive()) {
            inputMethodManager.hideSoftInputFromWindow(searchView.getWindowToken(), 0);
        }
    }

    @Override
    public void onCategoriesLoaded(List<CategoryDetail> categoryDetailList) {
        DebugLog.debug("VODMainFragment", "showCategoryDetailcategoryDetailList=>" + categoryDetailList);

        // The adapter is cleared first, so an empty result leaves it empty.
        vodCategoryAdapter.clearDetails();
        if(!categoryDetailList.isEmpty()){
            for (CategoryDetail categoryDetail : categoryDetailList) {
                // Keeps only non-null details with a non-empty subcategory or VOD list; of three
                // details where one has no categories and no VODs, two are kept.
                if (categoryDetail != null
                    && (((categoryDetail.getCategoryList() != null && categoryDetail.getCategoryList().size() > 0) || (categoryDetail.getVODList() != null && categoryDetail.getVODList().size() > 0)))) {
                    categoryDetails.add(categoryDetail);
                }
            }
            vodCategoryAdapter.setDetails(categoryDetails);
        }

        refreshScrollView.onPullDownRefreshComplete();
        // Shows the empty view only when the adapter has no rows; this passes false here and true
        // in onCategoryError.
        refreshScrollView.showEmptyView(vodCategoryAdapter.isEmpty(), false);
        // Clearing the flag stops onResume and onHiddenChanged from refreshing again.
        needRefreshData = false;

        DebugLog.debug("VODMainFragment", "showCategoryDetail complete");

    }

    @Override
    public void onCategoryError(String message,int code) {
        DebugLog.debug("VODMainFragment", "onQueryVODListExceptionmsg=>" + message);
        // Hides the advert but keeps any rows already shown; the empty view appears only if the
        // adapter is empty.
        advertisementView.setVisibility(View.INVISIBLE);
        refreshScrollView.onPullDownRefreshComplete();
        refreshScrollView.showEmptyView(vodCategoryAdapter.isEmpty(), true);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase v) {
        DebugLog.info("VODMainFragment", "begin to pulldown refresh data");
        queryData();
    }

    /**
     * Pull-up does nothing; only pull-down loads data.
     */
    @Override
    public void onPullUpToRefresh(PullToRefreshBase v) {
    }

    /**
     * Opens VODCategoryListActivity for the whole row, passing its id and name as a JSON extra.
     */
    @Override
    public void onCategorySelected(CategoryDetail detail){
        NewCategory vodCategory = new NewCategory();
        vodCategory.setId(detail.getId());
        vodCategory.setName(detail.getName());

        Intent intent = new Intent(getActivity(), VODCategoryListActivity.class);
        intent.putExtra("VODCategoryListActivity", JsonParse.toJsonString(vodCategory));
        startActivity(intent);

        DebugLog.info("VODMainFragment", "startActivity to VODCategoryListActivity");
    }

    @Override
    public void onCategorySelectedAt(CategoryDetail detail, int position){
        DebugLog.info("VODMainFragment","onClickCategoryListGridView");
        // position must be a valid index into this converted list, or get throws.
        List<Category> categories = VODCategoryUtils.getCategoryList(detail.getCategoryList());
        Category category = (Category) categories.get(position);
        // Categories whose hasChildren is 1 open another category level; any other value opens the
        // VOD list. Each extra key matches the target activity's name.
        if(category.getHasChildren() == 1){
            NewCategory vodCategory = new NewCategory();
            vodCategory.setId(category.getId());
            vodCategory.setName(category.getName());

            Intent intent = new Intent(getActivity(), VODCategoryListActivity.class);
            intent.putExtra("VODCategoryListActivity", JsonParse.toJsonString(vodCategory));
            startActivity(intent);

            DebugLog.info("VODMainFragment", "startActivity to VODCategoryListActivity");
        } else {
            NewCategory vodCategory = new NewCategory();
            vodCategory.setId(category.getId());
            vodCategory.setName(category.getName());

            Intent intent = new Intent(getActivity(), VODListActivity.class);
            intent.putExtra("VODListActivity", JsonParse.toJsonString(vodCategory));
            startActivity(intent);

            DebugLog.info("VODMainFragment", "startActivity to VODListActivity");
        }
    }

    /**
     * Opens VODListActivity for the row itself, sending its id and name as JSON.
     */
    @Override
    public void onCategoryDeselected(CategoryDetail detail){
        NewCategory vodCategory = new NewCategory();
        vodCategory.setId(detail.getId());
        vodCategory.setName(detail.getName());

        Intent intent = new Intent(getActivity(), VODListActivity.class);
        intent.putExtra("VODListActivity", JsonParse.toJsonString(vodCategory));
        startActivity(intent);

        DebugLog.info("VODMainFragment", "startActivity to VODListActivity");
    }

    @Override
    public void onCategoryDeselectedAt(CategoryDetail detail, int position) {
        // Ignored when ClickGuard reports a fast click, so a double tap does not open two detail
        // screens.
        if (ClickGuard.isFastClick()) return;
        NewCategory vodInfo = new NewCategory();
        VOD vod = (VOD) detail.getVODList().get(position);
        vodInfo.setId(vod.getId());
        vodInfo.setName(vod.getName());
        if (!TextUtils.isEmpty(vod.getPicture())) {
            vodInfo.setPosterURL(vod.getPicture());
        }

        // Tablets get PadVODDetailActivity and phones VODDetailActivity; only the VOD id goes in
        // the extra.
        Class vodDetailClass = DeviceInfo.isPad() ? PadVODDetailActivity.class : VODDetailActivity.class;
        Intent intent = new Intent(getActivity(), vodDetailClass);
        intent.putExtra("VODDetailActivity", vodInfo.getId());
        startActivity(intent);
    }
}
