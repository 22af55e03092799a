/*
 * Runs the phone video-on-demand home screen: a pull-to-refresh scroll view holding a poster
 * banner, an operation list, popular and newest lists and a genre strip for one current category.
 * Every reload goes through a pull refresh, started in onViewCreated, switchCategory, onResume or
 * onHiddenChanged, which reaches queryData. Results come back to onRecommendLoaded or
 * onRecommendFailed, and a missing category is filled in through onLoaded. The cached result lists
 * and needRefresh tie these paths together: they decide whether the empty view shows and whether a
 * resume or show triggers a new load. Title bar buttons open the category popup or search, and
 * banner, list and genre clicks open detail or list screens.
 */
package com.huawei.ott.module.vod.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.glo.videozone.R;
import com.huawei.ott.OTTApplication;
import com.huawei.ott.composite.horizontalGenreScrollView.GenreClickListener;
import com.huawei.ott.composite.horizontalGenreScrollView.HorizontalGenreScrollView;
import com.huawei.ott.composite.titlebar.TitleBar;
import com.huawei.ott.composite.titlebar.TitleBarCallback;
import com.huawei.ott.composite.vodbanner.BitmapCallback;
import com.huawei.ott.composite.vodbanner.PosterListener;
import com.huawei.ott.composite.vodbanner.VodAdsBanner;
import com.huawei.ott.composite.vodlistview.view.CategoryClickListener;
import com.huawei.ott.composite.vodlistview.view.OperationVodListView;
import com.huawei.ott.composite.vodlistview.view.PopularVodListView;
import com.huawei.ott.gadget.extview.ImageViewExt;
import com.huawei.ott.gadget.extview.LinearLayoutExt;
import com.huawei.ott.gadget.extview.RelativeLayoutExt;
import com.huawei.ott.gadget.extview.utils.Drawables;
import com.huawei.ott.gadget.extview.utils.Strings;
import com.huawei.ott.gadget.pulltorefreshex.PullToRefreshBase;
import com.huawei.ott.gadget.pulltorefreshex.PullToRefreshListener;
import com.huawei.ott.gadget.pulltorefreshex.PullToRefreshScrollView;
import com.huawei.ott.module.base.BaseFragment;
import com.huawei.ott.module.base.BaseMainActivity;
import com.huawei.ott.module.catalog.service.VodService;
import com.huawei.ott.module.recommend.util.ImageUrlUtil;
import com.huawei.ott.module.search.activity.SearchActivity;
import com.huawei.ott.module.search.activity.SearchView;
import com.huawei.ott.module.util.StatusBarUtil;
import com.huawei.ott.module.vod.controller.LoadCallback;
import com.huawei.ott.module.vod.browse.RecommendController;
import com.huawei.ott.module.vod.browse.RecommendListener;
import com.huawei.ott.module.vod.util.ClickGuard;
import com.huawei.ott.sdk.ottutil.android.DealSecondClickUtil;
import com.huawei.ott.sdk.ottutil.android.DebugLog;
import com.huawei.ott.sdk.ottutil.android.DeviceInfo;
import com.huawei.ott.vpe.customnode.NewCategory;
import com.huawei.ott.vpe.json.JsonParse;
import com.huawei.ott.vpe.vpenode.Category;
import com.huawei.ott.vpe.vpenode.CategoryDetail;
import com.huawei.ott.vpe.vpenode.VOD;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import roboguice.inject.InjectView;

public class PhoneVodMainFragment extends BaseFragment implements GenreClickListener, TitleBarCallback, PosterListener,
    BitmapCallback, CategoryClickListener, PullToRefreshListener, RecommendListener, LoadCallback
{
    @InjectView(R.id.titlebar)
    private TitleBar titleBar;
    
    @InjectView(R.id.vod_main_scrollview)
    private PullToRefreshScrollView refreshScrollView;
    
    @InjectView(R.id.progressbar_vod)
    private View progressBar;
    
    protected VodAdsBanner vodBanner;
    
    protected LinearLayoutExt contentLayout;
    
    protected VodCategoryPopupWindow categoryPopup;
    
    private PopularVodListView hotMoviesList;
    
    private PopularVodListView newestMoviesList;
    
    private OperationVodListView operationList;
    
    private HorizontalGenreScrollView genreScrollView;
    
    private VodService categoryManager;
    
    private RecommendController vodLoader;
    
    /**
     * Set through setRefreshing and cleared whenever a query ends (loaded, failed or no category).
     * onResume and onHiddenChanged reload only while it is true.
     */
    private boolean needRefresh = false;
    
    /**
     * Category whose recommendations are shown. It is taken from the first application category in
     * initTitleBar or replaced by switchCategory. While it is null, queryData asks for the
     * category tree instead of recommendations.
     */
    private Category currentCategory = null;
    
    /**
     * Copies of the last loaded results. hasNoData and onRecommendFailed read them to decide
     * whether anything is on screen, and switchCategory empties them.
     */
    private List<CategoryDetail> categoryDetails = null;
    
    private List<VOD> hotVods = null;
    
    private List<VOD> newestVods = null;
    
    private boolean isFirstItem = true;
    
    private final String TAG = "PhoneVodMainFragment";
    
    @InjectView(R.id.vod_main)
    private RelativeLayout vodMainLayout;
    
    /**
     * Position of the banner poster last reported as selected; onBitmapReady compares a finished
     * bitmap's position with it.
     */
    private int selectedBanner = 0;
    
    private ImageViewExt moreButton;
    
    RelativeLayoutExt searchLayout;
    
    SearchView searchView;
    
    @InjectView(R.id.vod_statusbar)
    private RelativeLayoutExt statusBar;
    
    private BitmapDrawable bannerBackground = null;
    
    /**
     * Copy of the VODs shown in the banner, so onPosterClick can map a poster position back to its
     * VOD.
     */
    private List<VOD> bannerVods = new ArrayList<VOD>();
    
    /**
     * initial view
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        DebugLog.info(TAG, "onCreateView()");
        return inflater.inflate(R.layout.fragment_phonevod, container, false);
    }
    
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        DebugLog.info(TAG, "onViewCreated()");
        
        super.onViewCreated(view, savedInstanceState);
        
        // Created first because the pull refresh started below reaches queryData, which uses it.
        vodLoader = new RecommendController(getActivity(), this);
        
        // Runs before the refresh so that currentCategory is already set when queryData checks it.
        initTitleBar();
        
        setRefreshListener();
        
        titleBar.setCallback(this);
        
        StatusBarUtil.setStatusBarView(getActivity(), statusBar);
        
        contentLayout = (LinearLayoutExt)getRefreshContentView(refreshScrollView);
        
        vodBanner = (VodAdsBanner)contentLayout.findViewById(R.id.vodbanner_poster);
        
        hotMoviesList = (PopularVodListView)contentLayout.findViewById(R.id.listview_hotmovies);
        
        newestMoviesList = (PopularVodListView)contentLayout.findViewById(R.id.listview_newestmovies);
        
        operationList = (OperationVodListView)contentLayout.findViewById(R.id.listview_operation);
        
        genreScrollView = (HorizontalGenreScrollView)contentLayout.findViewById(R.id.genere_horizontalscrollview);
        
        // Assigned before doPullRefreshing, since the refresh listener calls queryData, which uses
        // it.
        categoryManager = VodService.getInstance();
        
        // Starts a refresh at once; through the listener set in setRefreshListener this ends in
        // onPullDownToRefresh and queryData.
        refreshScrollView.doPullRefreshing(true, 0L);
        
        searchLayout = (RelativeLayoutExt)view.findViewById(R.id.searchview_linearLayout);
        
        searchView = (SearchView)view.findViewById(R.id.recommend_search_edit);
        
        searchLayout.setOnClickListener(new PhoneVodHideListener(this));
        
        initPopupWindow();
        
        // These lists are created after doPullRefreshing is started; onRecommendFailed and hasNoData
        // accept null for the case where a result arrives first.
        categoryDetails = new ArrayList<CategoryDetail>();
        
        hotVods = new ArrayList<VOD>();
        
        newestVods = new ArrayList<VOD>();
    }
    
    /**
     * Puts the content layout into the ScrollView wrapped by the pull-to-refresh view, at full
     * size with the vertical scroll bar hidden. It returns the inflated layout so the caller can
     * look up the banner and list sections inside it.
     */
    protected View getRefreshContentView(PullToRefreshScrollView pullRefreshScroll)
    {
        DebugLog.debug(TAG, "getPullToRefreshContentView()");
        
        ScrollView scrollView = (ScrollView)pullRefreshScroll.getRefreshableView();
        
        scrollView.setVerticalScrollBarEnabled(false);
        
        FrameLayout.LayoutParams layoutParams =
            new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        
        scrollView.setLayoutParams(layoutParams);
        
        View phoneVodLayout = getActivity().getLayoutInflater().inflate(R.layout.phonevod_content_layout, null);
        
        scrollView.addView(phoneVodLayout);
        
        return phoneVodLayout;
        
    }
    
    private void initTitleBar()
    {
        // Without categories, currentCategory stays as it was and the center button keeps its
        // text. onLoaded calls this method again once the category tree request completes.
        List<Category> categories = OTTApplication.getInstance().getCategories();
        
        if (categories != null)
        {
            currentCategory = categories.get(0);
            
            if (currentCategory.getName() != null)
            {
                // Button 1 is the center title. The name is upper-cased with Locale.US so the
                // result does not depend on the device language.
                titleBar.setButton(1,
                    null,
                    currentCategory.getName().toUpperCase(Locale.US),
                    true);
            }
        }
        
        // Button 0 (left) is hidden and button 2 below is the search icon, matching the cases in
        // onButtonClick.
        titleBar.setButton(0, null, null, false);
        
        /* set the size of center button */
        titleBar.setButtonSize(1, RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        
        moreButton = new ImageViewExt(getActivity());
        moreButton.setImageDrawable(Drawables.getInstance().getDrawable(getResources(), R.drawable.ic_xiala));
        moreButton.setOnClickListener(new PhoneVodRefreshListener(this));
        RelativeLayout.LayoutParams moreImageParams =
            new RelativeLayout.LayoutParams((int)getResources().getDimension(R.dimen.live_tv_title_more_img_height),
                (int)getResources().getDimension(R.dimen.live_tv_title_more_img_width));
        moreImageParams.leftMargin =
            (int)getResources().getDimension(R.dimen.live_tv_title_more_img_margin_left);
        // The arrow image sits to the right of the center title and is bottom-aligned with it, so
        // it follows the title as its text changes width.
        moreImageParams.addRule(RelativeLayout.RIGHT_OF, titleBar.getCenterText().getId());
        moreImageParams.addRule(RelativeLayout.ALIGN_BOTTOM, titleBar.getCenterText().getId());
        moreImageParams.bottomMargin =
            (int)getResources().getDimension(R.dimen.live_tv_title_more_img_margin_bottom);
        moreButton.setLayoutParams(moreImageParams);
        moreButton.setScaleType(ImageView.ScaleType.FIT_XY);
        titleBar.addViewAt(1, moreButton);
        
        titleBar.setButton(2, R.drawable.bt_search_normal, null, true);
        /* set the size of search button */
        titleBar.setButtonSize(2,
            (int)getResources().getDimension(R.dimen.left_drawable_width_24dp),
            (int)getResources().getDimension(R.dimen.left_drawable_height_24dp));
        titleBar.setCallback(this);
    }
    
    private void initPopupWindow()
    {
        DebugLog.debug(TAG, "initPopuptWindow");
        
        categoryPopup = new VodCategoryPopupWindow(getActivity(), new PhoneVodCategoryListener(this));
    }
    
    /**
     * Resets the screen for a new category before reloading. It ends any running pull, stops the
     * banner, clears the background and hides every section. It also empties the cached results,
     * so hasNoData and onRecommendFailed judge only the new category's data.
     */
    public void switchCategory(Category category)
    {
        refreshScrollView.onPullDownRefreshComplete();
        
        vodBanner.stopAutoPlay();
        
        vodMainLayout.setBackgroundDrawable(null);
        
        hideContent();
        
        if (categoryDetails != null)
        {
            categoryDetails.clear();
        }
        
        if (hotVods != null)
        {
            hotVods.clear();
        }
        
        if (newestVods != null)
        {
            newestVods.clear();
        }
        
        currentCategory = category;
        titleBar.setButton(1, null, category.getName(), true);
        refreshScrollView.doPullRefreshing(true, 0L);
    }
    
    /**
     * GONE collapses the sections so they take no space until onRecommendLoaded shows the ones
     * that received data.
     */
    private void hideContent()
    {
        vodBanner.setVisibility(View.GONE);
        operationList.setVisibility(View.GONE);
        hotMoviesList.setVisibility(View.GONE);
        newestMoviesList.setVisibility(View.GONE);
        genreScrollView.setVisibility(View.GONE);
    }
    
    /**
     * Loads the page for currentCategory. With no category it asks for the category tree, passing
     * this fragment as the callback so onLoaded can repeat the query. Meanwhile it ends the pull
     * and shows the empty view. Genres are requested only when the application holds none yet.
     */
    private void queryData()
    {
        DebugLog.info(TAG, "begin to queryData");
        
        if (currentCategory == null)
        {
            categoryManager.requestCategoryTree(this);
        }
        
        if (OTTApplication.getInstance().getGenres() == null)
        {
            categoryManager.requestVodFilter();
        }
        
        if (currentCategory != null)
        {
            // The numeric and string arguments are passed unchanged and match the call in
            // onLoaded; keep both in step.
            vodLoader.queryRecommend(currentCategory.getId(),
                3,
                3,
                currentCategory.getId(),
                8,
                6,
                1,
                "L");
        }
        else
        {
            refreshScrollView.onPullDownRefreshComplete();
            refreshScrollView.showEmptyView(true, true);
            needRefresh = false;
        }
        
    }
    
    private void setRefreshListener()
    {
        refreshScrollView.setOnRefreshListener(this);
    }
    
    /**
     * TitleBar click
     */
    @Override
    public void onButtonClick(int id)
    {
        DebugLog.info(TAG, "Click on TitleBar, position = " + id);
        // Position 1 is the center title, which toggles the category popup, and position 2 is the
        // search icon. Position 0 is hidden by initTitleBar.
        switch (id)
        {
        case 1:
            togglePopup();
            break;
        case 2:
            openSearch();
            break;
        default:
            break;
        }
    }
    
    protected void openSearch()
    {
        startActivity(new Intent(getActivity(), SearchActivity.class));
        getActivity().overridePendingTransition(R.anim.search_activity_open_anim,
            R.anim.search_activity_close_anim);
    }
    
    @Override
    public void onHiddenChanged(boolean hidden)
    {
        DebugLog.info(TAG, "onHiddenChanged(), hidden = " + hidden);
        super.onHiddenChanged(hidden);
        // Banner auto-play runs only while the fragment is visible. Hiding also resets the search
        // field and hides its layout.
        if (hidden)
        {
            vodBanner.stopAutoPlay();
            searchView.reset();
            searchLayout.setVisibility(View.GONE);
        }
        else
        {
            vodBanner.startAutoPlay();
        }
        // A refresh flagged while hidden is carried out on the next show, with the title re-set to
        // the upper-cased category name.
        if (!hidden && needRefresh)
        {
            if (currentCategory != null && currentCategory.getName() != null)
            {
                titleBar.setButton(1,
                    null,
                    currentCategory.getName().toUpperCase(Locale.US),
                    false);
            }
            refreshScrollView.doPullRefreshing(true, 0L);
        }
    }
    
    /**
     * Records the flag so the next onResume or onHiddenChanged(false) reloads; any finished query
     * clears it again.
     */
    @Override
    public void setRefreshing(boolean updateFlag)
    {
        super.setRefreshing(updateFlag);
        needRefresh = updateFlag;
        DebugLog.debug(TAG, "setUpdateFlag-->needRefreshData" + this.needRefresh);
    }
    
    @Override
    public void onResume()
    {
        super.onResume();
        DebugLog.debug(TAG, "onResume" + needRefresh + "isHidden:" + isHidden());
        if (!isHidden() && needRefresh)
        {
            refreshScrollView.doPullRefreshing(true, 0L);
        }
    }
    
    @Override
    public void onRecommendFailed()
    {
        // networkError is true only when no results from an earlier load are held. For example,
        // with popular VODs still cached from the last load, a failed refresh leaves them visible
        // and passes false to showEmptyView.
        boolean networkError = false;
        
        if ((categoryDetails == null || categoryDetails.isEmpty()) && (hotVods == null || hotVods.isEmpty())
            && (newestVods == null || newestVods.isEmpty()))
        {
            DebugLog.debug(TAG, "onQueryVODRecommendException");
            networkError = true;
        }
        
        if (networkError)
        {
            // INVISIBLE hides the sections but keeps their space, unlike the GONE used in
            // hideContent.
            vodBanner.setVisibility(View.INVISIBLE);
            operationList.setVisibility(View.INVISIBLE);
            hotMoviesList.setVisibility(View.INVISIBLE);
            newestMoviesList.setVisibility(View.INVISIBLE);
            genreScrollView.setVisibility(View.INVISIBLE);
        }
        
        refreshScrollView.onPullDownRefreshComplete();
        
        refreshScrollView.showEmptyView(networkError, true);
        
        needRefresh = false;
    }
    
    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView)
    {
        DebugLog.info(TAG, "begin to pulldown refresh data");
        
        queryData();
    }
    
    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView)
    {
    }
    
    final void togglePopup() // show pop-up
    {
        if (categoryPopup.isShowing())
        {
            categoryPopup.dismiss();
        }
        else
        {
            // The popup fills the scroll view's height less the host's bottom bar height, with 10
            // pixels added back. For example, a 1000-pixel scroll view and a 110-pixel bottom bar
            // give 1000 - (110 - 10) = 900. The cast requires the host activity to be a
            // BaseMainActivity.
            int bottomHeight =
                ((BaseMainActivity)getActivity()).getBottomHeight() - 10;
            int popHeight = this.refreshScrollView.getHeight() - bottomHeight;
            categoryPopup.setPopupHeight(popHeight);
            categoryPopup.show(titleBar, progressBar);
        }
    }
    
    /**
     * Fills each section from one recommend result, then shows or hides the empty view, ends the
     * pull and clears needRefresh.
     */
    @Override
    public void onRecommendLoaded(List<CategoryDetail> categoryDetailsList,
        List<VOD> popularWeekVODs, List<VOD> newestVODs)
    {
        
        // The first category detail feeds the banner and every later one goes to the operation
        // list. For example, four details give a banner from index 0 and an operation list of
        // three.
        if (categoryDetailsList != null && categoryDetailsList.size() > 0)
        {
            CategoryDetail categoryDetail = categoryDetailsList.get(0);
            List<VOD> bannerVods = categoryDetail.getVODList();
            showBanner(bannerVods, this);
            
            if (categoryDetailsList.size() > 1)
            {
                List<CategoryDetail> operationVODList = new ArrayList<CategoryDetail>();
                for (int i = 1; i < categoryDetailsList.size(); i++)
                {
                    operationVODList.add(categoryDetailsList.get(i));
                }
                
                operationList.setVisibility(View.VISIBLE);
                operationList.setData(operationVODList, this);
            }
            
            if (this.categoryDetails != null)
            {
                this.categoryDetails.clear();
            }
            this.categoryDetails = new ArrayList<CategoryDetail>();
            this.categoryDetails.addAll(categoryDetailsList);
        }
        
        // The popular and newest lists are each wrapped in a CategoryDetail carrying the current
        // category's id and name. They are also copied into hotVods or newestVods for hasNoData
        // and onRecommendFailed. A null list leaves that section as it was.
        if (popularWeekVODs != null)
        {
            hotMoviesList.setVisibility(View.VISIBLE);
            CategoryDetail temp = new CategoryDetail();
            temp.setId(currentCategory.getId());
            temp.setVODList(popularWeekVODs);
            temp.setName(currentCategory.getName());
            hotMoviesList.setData(temp,
                Strings.getInstance().getString(R.string.most_popular),
                1,
                2,
                2);
            
            if (this.hotVods != null)
            {
                this.hotVods.clear();
            }
            this.hotVods = new ArrayList<VOD>();
            this.hotVods.addAll(popularWeekVODs);
        }
        
        if (newestVODs != null)
        {
            newestMoviesList.setVisibility(View.VISIBLE);
            CategoryDetail temp = new CategoryDetail();
            temp.setId(currentCategory.getId());
            temp.setVODList(newestVODs);
            temp.setName(currentCategory.getName());
            newestMoviesList.setData(temp,
                Strings.getInstance().getString(R.string.newest),
                1,
                2,
                0);
            if (this.newestVods != null)
            {
                this.newestVods.clear();
            }
            this.newestVods = new ArrayList<VOD>();
            this.newestVods.addAll(newestVODs);
        }
        
        // The genre strip gets a CategoryDetail with only an id and a name; onGenreClick later
        // turns this into the list screen's category.
        CategoryDetail categoryDetail = new CategoryDetail();
        categoryDetail.setId(currentCategory.getId());
        categoryDetail.setName(currentCategory.getName());
        
        updateGenreVisibility();
        
        genreScrollView.setData(OTTApplication.getInstance().getGenres(), categoryDetail, this);
        
        // The empty view shows only when hasNoData finds no banner, popular or newest content.
        refreshScrollView.showEmptyView(hasNoData(), false);
        
        refreshScrollView.onPullDownRefreshComplete();
        
        needRefresh = false;
    }
    
    /**
     * True only when all three sources are empty. A first category detail whose VOD list is null
     * counts as no banner data, even if the list of details is not empty.
     */
    private boolean hasNoData()
    {
        return (categoryDetails == null || categoryDetails.size() == 0 || categoryDetails.get(0).getVODList() == null)
            && (hotVods == null || hotVods.size() == 0) && (newestVods == null || newestVods.size() == 0);
    }
    
    private void updateGenreVisibility()
    {
        // Genres may still be missing here because queryData only requests them. The strip stays
        // hidden until the application holds a non-empty list.
        if (OTTApplication.getInstance().getGenres() == null
            || OTTApplication.getInstance().getGenres().isEmpty())
        {
            genreScrollView.setVisibility(View.GONE);
        }
        else
        {
            genreScrollView.setVisibility(View.VISIBLE);
        }
    }
    
    /**
     * Shows the banner for the given VODs and keeps a copy in bannerVods for click lookup. A null
     * list leaves the banner as it was.
     */
    protected void showBanner(List<VOD> bannerVodList, BitmapCallback bitmapCallback)
    {
        if (bannerVodList == null)
        {
            return;
        }
        
        // Only a list of exactly six is cut, by removing its last entry from the list passed in:
        // six items become five, while seven or more stay as they are.
        if (bannerVodList != null && bannerVodList.size() == 6)
        {
            bannerVodList.remove(5);
        }
        
        if (bannerVods != null)
        {
            bannerVods.clear();
        }
        bannerVods = new ArrayList<VOD>();
        
        bannerVods.addAll(bannerVodList);
        
        vodBanner.setVisibility(View.VISIBLE);
        
        setBannerData(bannerVodList, bitmapCallback);
        vodBanner.setPosterSize(bannerVodList.size(), this);
        vodBanner.notifyDataChanged();
    }
    
    @Override
    public void onPosterClick(int position)
    {
        // Quick repeated taps are dropped by ClickGuard before any lookup.
        if (ClickGuard.isFastClick())
        {
            return;
        }
        
        if (bannerVods != null && bannerVods.get(position) != null)
        {
            openVodDetail(bannerVods, position);
        }
    }
    
    /**
     * Records the selected position; the first report after creation only clears isFirstItem.
     */
    @Override
    public void onPosterSelected(int position)
    {
        DebugLog.debug(TAG, "onItemSelected :" + position);
        this.selectedBanner = position;
        if (isFirstItem)
        {
            isFirstItem = false;
        }
        else if (isAdded())
        {
            
        }
    }
    
    /**
     * Opens the tablet or phone detail screen depending on DeviceInfo.isPad, passing only the VOD
     * id under the "VODDetailActivity" key.
     */
    private void openVodDetail(List<VOD> vodList, int selectedPosition)
    {
        DebugLog.debug(TAG, "toVODDetailActivity()");
        
        VOD vod = vodList.get(selectedPosition);
        NewCategory oriCategory = new NewCategory(vod.getId(), vod.getName());
        Intent intent;
        Class<?> clazz;
        if (DeviceInfo.isPad())
        {
            clazz = PadVODDetailActivity.class;
        }
        else
        {
            clazz = VODDetailActivity.class;
        }
        
        intent = new Intent(getActivity(), clazz);
        intent.putExtra("VODDetailActivity", oriCategory.getId());
        startActivity(intent);
    }
    
    /**
     * Builds four index-keyed arrays (poster URL, name, genres and visit count) for the banner. A
     * null VOD leaves a gap at its index, so later entries keep their positions.
     */
    private void setBannerData(List<VOD> bannerVodList, BitmapCallback bitmapCallback)
    {
        DebugLog.debug(TAG, "setData2Banner()");
        
        SparseArray<String> posterUrls = new SparseArray<String>();
        SparseArray<String> names = new SparseArray<String>();
        SparseArray<String> genres = new SparseArray<String>();
        SparseArray<String> vistedTimes = new SparseArray<String>();
        
        for (int i = 0; i < bannerVodList.size(); i++)
        {
            VOD vod = bannerVodList.get(i);
            if (vod != null)
            {
                String posterUrl = null;
                // Only the ad picture is used; without one, the poster URL for that index stays
                // null.
                if (vod.getMorePictures() != null && !TextUtils.isEmpty(vod.getMorePictures().getAd()))
                {
                    posterUrl = ImageUrlUtil.selectSegment(vod.getMorePictures().getAd(), "M");
                }
                genres.put(i, vod.getGenres());
                vistedTimes.put(i, vod.getVisittimes());
                names.put(i, vod.getName());
                posterUrls.put(i, posterUrl);
                
                DebugLog.debug(TAG, "vod.getGenres() :" + vod.getGenres());
                DebugLog.debug(TAG, "vod.getVisittimes() :" + vod.getVisittimes());
            }
        }
        String categoryName = null;
        if (currentCategory != null)
        {
            categoryName = currentCategory.getName();
        }
        
        vodBanner.setData(posterUrls, names, genres, vistedTimes, bitmapCallback, categoryName);
        
        // Auto-play starts after each data set, which is why switchCategory and onHiddenChanged
        // stop it.
        vodBanner.startAutoPlay();
    }
    
    @Override
    public void onCategoryClick(NewCategory oriCategory, int position)
    {
        // The category is passed as JSON under the "VODListActivity" key, the same key
        // onGenreClick uses.
        Intent intent = new Intent(getActivity(), VODListActivity.class);
        intent.putExtra("VODListActivity", JsonParse.toJsonString(oriCategory));
        getActivity().startActivity(intent);
    }
    
    @Override
    public void onBitmapReady(Bitmap bitmap, int position)
    {
        if (position == selectedBanner && isAdded())
        {
        }
    }
    
    @Override
    public void onGenreClick(String data, CategoryDetail categoryDetail, int position)
    {
        // Taps that isFastDoubleClick reports as a double click are ignored, so a quick second tap
        // does not open another list screen.
        if (!DealSecondClickUtil.isFastDoubleClick())
        {
            if (categoryDetail == null)
            {
                return;
            }
            NewCategory oriCategory = new NewCategory();
            oriCategory.setId(categoryDetail.getId());
            oriCategory.setName(categoryDetail.getName());
            
            Intent intent = new Intent(getActivity(), VODListActivity.class);
            // Adds the chosen genre under "VOD_GENERE" alongside the category, so the list screen
            // receives both.
            intent.putExtra("VOD_GENERE", data);
            intent.putExtra("VODListActivity", JsonParse.toJsonString(oriCategory));
            getActivity().startActivity(intent);
        }
    }
    
    /**
     * Callback for the category tree request made in queryData. It re-reads the application's
     * categories through initTitleBar, then runs the same recommend query as queryData. If there
     * is still no category, it ends the pull and shows the empty view.
     */
    @Override
    public void onLoaded()
    {
        
        initTitleBar();
        
        if (currentCategory != null)
        {
            vodLoader.queryRecommend(currentCategory.getId(),
                3,
                3,
                currentCategory.getId(),
                8,
                6,
                1,
                "L");
        }
        else
        {
            refreshScrollView.onPullDownRefreshComplete();
            refreshScrollView.showEmptyView(true, true);
            
            needRefresh = false;
        }
        
    }
    
}
