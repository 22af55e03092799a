package com.huawei.ott.module.vod.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;

import com.glo.videozone.R;
import com.huawei.ott.composite.filter.MovieFilter;
import com.huawei.ott.composite.filter.OrderListener;
import com.huawei.ott.composite.titlebar.TitleBar;
import com.huawei.ott.composite.titlebar.TitleBarCallback;
import com.huawei.ott.gadget.extview.utils.Strings;
import com.huawei.ott.gadget.pulltorefreshex.GridViewWithHeaderAndFooter;
import com.huawei.ott.gadget.pulltorefreshex.PullToRefreshBase;
import com.huawei.ott.gadget.pulltorefreshex.PullToRefreshGridView;
import com.huawei.ott.gadget.pulltorefreshex.PullToRefreshListener;
import com.huawei.ott.module.base.BaseActivity;
import com.huawei.ott.module.vod.adapter.MemVodFilterAdapter;
import com.huawei.ott.module.vod.browse.VODBrowseController;
import com.huawei.ott.module.vod.browse.VODBrowseListener;
import com.huawei.ott.module.vod.util.ClickGuard;
import com.huawei.ott.module.vod.view.AdvertisementView;
import com.huawei.ott.sdk.ottutil.android.DebugLog;
import com.huawei.ott.sdk.ottutil.android.DensityUtil;
import com.huawei.ott.sdk.ottutil.android.DeviceInfo;
import com.huawei.ott.vpe.customnode.NewCategory;
import com.huawei.ott.vpe.http.SessionService;
import com.huawei.ott.vpe.json.JsonParse;
import com.huawei.ott.vpe.memnode.MEMExcluderParameter;
import com.huawei.ott.vpe.memnode.MEMFilterParameter;
import com.huawei.ott.vpe.memnode.MEMVOD;
import com.huawei.ott.vpe.request.VODListRequest;
import com.huawei.ott.vpe.response.GetVODFilterResponse;
import com.huawei.ott.vpe.vpenode.Area;
import com.huawei.ott.vpe.vpenode.Genre;

import java.util.ArrayList;
import java.util.List;

import roboguice.inject.InjectView;

/**
 * VODListActivity
 * 
 * <p>
 * DESCRIPTION:to display a list of VOD titles whose categories are specified by the outside category
 * node<br>
 * The list is paged, this Activity can load more titles from the VPE
 * <p>
 * 
 */
public class VODListActivity extends BaseActivity implements AdapterView.OnItemClickListener, OrderListener, 
        TitleBarCallback, PullToRefreshListener, VODBrowseListener {

    /** tag */
    private static final String TAG = "VODListActivity";

    /** title bar */
    @InjectView(R.id.titlebar)
    private TitleBar titleBar;

    /** VOD grid view for displaying VOD list */
    @InjectView(R.id.vod_list_listview)
    private PullToRefreshGridView listView;

    /** MovieFilter view */
    @InjectView(R.id.movie_filter_view)
    private MovieFilter filterView;

    /** VOD browse controller */
    private VODBrowseController loader;

    /** VOD list Adapter for loading data to display */
    private MemVodFilterAdapter adapter;

    /** category whose VOD list is displayed, passed in the intent */
    private NewCategory category;
    
    /** genre list */
    private List<Genre> genres;
    
    /** area list */
    private List<Area> areas;
    
    /** year list */
    private List<String> years;
    
    /** number of loaded VODs */
    private int loadedCount = 0;

    /** order type for VOD ordering */
    private int orderType = 0;

    /**
     * Filled by addYearExcluder and cleared at the start of every call, so it holds only the years
     * excluded by the most recent request build.
     */
    List<String> excludedYears = new ArrayList<String>();;

    /** VOD list request */
    private VODListRequest request = new VODListRequest();

    /** page size */
    private int pageSize = 12;

    /** offset of next request */
    private int offset = 0;

    /** whether filter request failed */
    private boolean filterFailed = false;
    
    /** pull down request task id */
    private int queryTaskId;
    
    /** pull up request load id */
    private int loadTaskId;
    
    /** whether loading more VOD is allowed */
    private boolean canLoadMore = true;
    
    /**
     * Counts onResume calls. The first resume comes straight after onCreate, so the ad is resumed
     * only from the second resume on, after a pause has stopped it.
     */
    private int resumeCount = 0;
    
    /**
     * advertisement
     */
    private AdvertisementView advView = null;
    /**
     * domain
     */
    protected String domain;
    /**
     * header view
     */
    private View headerView;
    
    /**
     * The localized "all" menu label; a filter value equal to it means "no filter" in the
     * addXxxFilter methods and is skipped when collecting excluded years.
     */
    private String allLabel;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        DebugLog.info(TAG, "onCreate");
        
        // One page fills whole rows of the grid: 18 items make 3 rows of the 6 pad columns, and 12
        // items make 4 rows of the 3 phone columns.
        pageSize = DeviceInfo.isPad() ? 18 : 12;
        allLabel = Strings.getInstance().getString(R.string.menu_all);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vodlist);
        titleBar.setCallback(this);
        // onButtonClick treats a click at any position as back, so this button acts as the back
        // control.
        titleBar.setButton(0, null, null, true);
        ((GridViewWithHeaderAndFooter) listView.getRefreshableView()).setCacheColorHint(getResources().getColor(android.R.color.transparent));
        ((GridViewWithHeaderAndFooter) listView.getRefreshableView()).setSelector(android.R.color.transparent);
        ((GridViewWithHeaderAndFooter) listView.getRefreshableView()).setVerticalScrollBarEnabled(false);
        if (DeviceInfo.isPad()) {
            titleBar.setButtonSize(0, 
                    (int) getResources().getDimension(R.dimen.left_drawable_width_24dp), 
                    (int) getResources().getDimension(R.dimen.left_drawable_width_24dp));
            ((GridViewWithHeaderAndFooter) listView.getRefreshableView()).setNumColumns(6);
            ((GridViewWithHeaderAndFooter) listView.getRefreshableView()).setHorizontalSpacing(DensityUtil.dip2px(this, 18));
              
        } else {
            titleBar.setButtonSize(0, 
                    (int) getResources().getDimension(R.dimen.left_drawable_width_24dp), 
                    (int) getResources().getDimension(R.dimen.left_drawable_height_24dp));
            ((GridViewWithHeaderAndFooter) listView.getRefreshableView()).setNumColumns(3);
        }
        
        // The category and its initial sort order come from intent extras. If the JSON does not
        // parse, category stays null, the request gets no category id and no title is set.
        String contents = getIntent().getStringExtra("VODListActivity");
        int order = getIntent().getIntExtra("VOD_SORT", 0);
        // parse VOD list string to get category which would be used to get VOD list
        category = JsonParse.toObject(NewCategory.class, contents);
    
        // The first request asks for one page from offset 0, in the intent's order.
        if (null != category) {
            request.setCategoryId(category.getId());
            request.setOrderType(String.valueOf(order));
            request.setCount(String.valueOf(pageSize));
            request.setOffset(String.valueOf(offset));
            titleBar.setButton(1, null, category.getName(), false);
            titleBar.setButtonSize(1, -2, -2);
        }
    
        // The activity is passed as the listener, so every load result arrives through the
        // callbacks below.
        loader = new VODBrowseController(this, this);
        
        // The ad view sits inside a grid header so it scrolls with the titles. It is given the
        // adapter it refreshes against, and it is not rebuilt when onOrderSelected swaps adapters.
        headerView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.layout_header, null);
        advView = (AdvertisementView) headerView.findViewById(R.id.grid_adv_view);
        advView.setContext(this);
        ((GridViewWithHeaderAndFooter) listView.getRefreshableView()).addHeaderView(headerView);
        adapter = new MemVodFilterAdapter(this);
        ((GridViewWithHeaderAndFooter) listView.getRefreshableView()).setAdapter(adapter);
        advView.setAdapterForRefresh(adapter);
                
        // setupListView gives the filter view empty lists until onFilterLoaded supplies real
        // values.
        setupListView();
        orderType = order;
        
        // An optional genre extra replaces the request built above with a filtered one. Area and
        // year are null here, so addYearFilter returns before touching years (still null at this
        // point) and areaIdOf is not called.
        String genre = getIntent().getStringExtra("VOD_GENERE");
    	           
        if(null != genre){
            request = buildRequest(orderType, genre, null, null);
            filterView.setSelectedGenre(genre);
        }
        filterView.setSelectedImageView(orderType);
    
        // updateAdv loads nothing when this domain is null or "-1".
        domain = SessionService.getInstance().getSession().getCustomConfig().getAdvPlatformDomain();
        updateAdv();
    
        // Filter values and the first list page load independently. startQuery is called only from
        // onPullDownToRefresh, which this programmatic pull-down reaches through the listener set
        // in setupListView.
        loadFilter();
        listView.doPullRefreshing(true, 0);
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        resumeCount += 1;
        // Guarded because advView is looked up from the inflated header and may be null.
        if (resumeCount >= 2 && null != advView) {
            advView.resumeAdv();
        }
    }
    
    @Override
    protected void onPause() {
        super.onPause();
        if (null != advView) {
            advView.pauseAdv();
        }
    }
    
    /**
     * Loads the page ad for the category, using a different ad code and layout dimensions for pad
     * and phone.
     */
    private void updateAdv() {
        if (null == domain || domain.equals("-1")) {
            return;
        }
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        // On pad the ad spans the width. On phone the side margin splits the space left by three
        // 100dp columns into six parts: at 1080px width and density 3, (1080 − 900) / 6 = 30px on
        // each side.
        int marginLeft;
        String contentId = null;
        if (null != category) {
        contentId = category.getId();
        } 
        if (DeviceInfo.isPad()) {
            advView.loadAdvertisement("00200103", contentId);
            advView.setPageAdvertisementLayout(-1, 
                    (int) getResources().getDimension(R.dimen.category_adv_height_pad), 
                    (int) getResources().getDimension(R.dimen.category_adv_margin_top_pad), 
                    (int) getResources().getDimension(R.dimen.category_adv_margin_bottom_pad));
            marginLeft = 0;
        } else {
            advView.loadAdvertisement("00200104", contentId);
            advView.setPageAdvertisementLayout(-1, 
                    (int) getResources().getDimension(R.dimen.category_adv_height_phone), 
                    (int) getResources().getDimension(R.dimen.category_adv_margin_top_phone), 
                    (int) getResources().getDimension(R.dimen.category_adv_margin_bottom_phone));
            marginLeft = (screenWidth - DensityUtil.dip2px(this, 100) * 3) / 6;
        }
        advView.setMarginLeftAndRight(marginLeft, marginLeft);
    }
            
    /**
     * Set up ListView, add pull-up listener
     */
    private void setupListView() {
        // Pull-up loading starts enabled. onVodsLoaded turns it off once every title is loaded,
        // and resetPaging turns it back on.
        listView.setPullLoadEnabled(true);
        listView.setOnRefreshListener(this);
        ((GridViewWithHeaderAndFooter) this.listView.getRefreshableView()).setOnItemClickListener(this);
        filterView.setCallback(this);
        filterView.setData(new ArrayList<String>(), new ArrayList<String>(), new ArrayList<String>());
    }
    
    private void loadFilter() {
        loader.queryVODFilter();
    }
    
    /**
     * The task id is kept so cancelAllTasks can cancel this query. The false flag marks a
     * pull-down query, while onPullUpToRefresh passes true.
     */
    private void startQuery() {
        queryTaskId = loader.queryVodList(request, false, orderType);
    }
    
    /**
     * Any title bar button acts as back.
     */
    @Override
    public void onButtonClick(int position) {
        DebugLog.info(TAG, "onClick,position = " + position);
        onBackPressed();
    }
    
    @Override
    public void onBackPressed() {
        DebugLog.info(TAG, "onBackPressed");
        // Pending loader tasks are cancelled on the way out so no callback updates the finishing
        // activity.
        super.onBackPressed();
        loader.cancelAll();
        finish();
    }
    
    @Override
    public void onVodsLoaded(List<MEMVOD> vodList, int countTotal, int reqOrderType) {
        canLoadMore = true;
        if (orderType == reqOrderType) {
            DebugLog.info(TAG, "The vodList is: " + vodList);
            if (null != vodList) {
                loadedCount += vodList.size();
            }
            DebugLog.info(TAG, "[showVODList4PullUp]currentCount = " + loadedCount + "|countTotal = " + countTotal);
            if (loadedCount >= countTotal) {
                this.listView.setPullLoadEnabled(false);
            }
            
            DebugLog.debug(TAG, "showVODList");
        
            if (vodList != null && !vodList.isEmpty()) {
                adapter.addItems(vodList);
            }
        
            listView.onPullUpRefreshComplete();
            listView.onPullDownRefreshComplete();
        
            listView.showEmptyView(adapter.isEmpty(), false);
        }
    }
    
    @Override
    public void onMoreVodsLoaded(List<MEMVOD> safeData, int countTotal, int reqOrderType) {
        if (orderType == reqOrderType) {
            adapter.clearItems();
            adapter.notifyDataSetChanged();
            
            // An empty result ends the pull-down indicator and shows the empty view; loadedCount
            // keeps its previous value.
            if (null != safeData && countTotal != 0) {
                onVodsLoaded(safeData, countTotal, reqOrderType);
            } else {
                listView.onPullDownRefreshComplete();
                listView.showEmptyView(true, false);
            }
        }
    }
    
    @Override
    public void onVodsFailed(String msg,int s) {
        canLoadMore = true;
        if (null != advView) {
            advView.setVisibility(View.INVISIBLE);
        }
        if (offset != 0) {
            offset -= pageSize;
        }
        
        DebugLog.debug(TAG, "onQueryVODListExceptionmsg=>" + msg);
    
        listView.onPullUpRefreshComplete();
        listView.onPullDownRefreshComplete();
        listView.showEmptyView(adapter.isEmpty(), true);
    }
    
    @Override
    public void onFilterLoaded(GetVODFilterResponse response) {
        DebugLog.debug(TAG, "setVODFilterList");
        filterFailed = false;
        
        if (null != response) {
            genres = response.getGenre();
            areas = response.getArea();
            years = response.getYear();
            filterView.setData(genreNames(response.getGenre()), areaNames(response.getArea()), response.getYear());
        }
    }
    
    @Override
    public void onFilterFailed(String msg,int s) {
        // Makes the next pull-down retry loading the filter values.
        filterFailed = true;
    }
    
    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        cancelAllTasks();
    
        resetPaging();
    
        request.setOffset(String.valueOf(offset));
        if (filterFailed) {
            loadFilter();
        }
        startQuery();
    }
    
    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        DebugLog.info(TAG, "The offset is: " + offset);
        if (canLoadMore) {
            cancelAllTasks();
            offset += pageSize;
            request.setOffset(String.valueOf(offset));
            loadTaskId = loader.queryVodList(request, true, orderType);
            
            canLoadMore = false;
        }
    }
    
    @Override
    public void onOrderSelected(int item, String genre, String area, String year) {
        cancelAllTasks();
        orderType = item;
        listView.onPullUpRefreshComplete();
        listView.onPullDownRefreshComplete();
        adapter = new MemVodFilterAdapter(this);
        ((GridViewWithHeaderAndFooter) this.listView.getRefreshableView()).setAdapter(adapter);
        
        request = buildRequest(item, genre, area, year);
        
        listView.showEmptyView(false, false);
        listView.doPullRefreshing(true, 0);
        
        DebugLog.debug(TAG, "onChange=>vodListRequest=>" + request);
    }
    
    /**
     * Cancel all tasks
     */
    private void cancelAllTasks() {
        DebugLog.debug(TAG, "cancelAllTask()");
        // Cancels both the pull-down and the pull-up task, so only the next query can deliver
        // results.
        cancelQueryTask4();
        cancelLoadTask4();
    }
    
    /**
     * cancel pull down request
     */
    private void cancelQueryTask4() {
        DebugLog.debug(TAG, "cancelQueryTask()");
        if (loader != null) {
            loader.cancelTask(queryTaskId);
        }
    }
    
    /**
     * cancel pull up request
     */
    private void cancelLoadTask4() {
        DebugLog.debug(TAG, "cancelLoadTask()");
        if (loader != null) {
            loader.cancelTask(loadTaskId);
        }
    }
    
    /**
     * reset paging
     */
    private void resetPaging() {
        // Also re-enables pull-up loading that onVodsLoaded may have switched off after reaching
        // countTotal.
        loadedCount = 0;
        offset = 0;
        listView.setPullLoadEnabled(true);
    }
    
    /**
     * Build a VOD list request for the given order type and filters
     */
    private VODListRequest buildRequest(int item, String genre, String area, String year) {
        DebugLog.debug(TAG, "VODListRequest = " + request);
        // Always builds a fresh request at offset 0 with the current page size, so the caller gets
        // the first page. The category id is set only when the category parsed.
        VODListRequest result = new VODListRequest();
    
        if (category != null) {
            result.setCategoryId(category.getId());
        }
        result.setCount(String.valueOf(pageSize));
        result.setOffset(String.valueOf(0));
        result.setOrderType(String.valueOf(item));
    
        applyFilters(result, genre, area, year);
    
        return result;
    }
    
    /**
     * Apply filters and excluders to the request
     */
    private void applyFilters(VODListRequest vodListRequest, String genre, String area, String year) {
        // Filter and excluder lists are attached only when non-empty. A selection that is "all" or
        // null in every field therefore yields a request with neither list.
        List<MEMFilterParameter> filterList = new ArrayList<MEMFilterParameter>();
        List<MEMExcluderParameter> excluderList = new ArrayList<MEMExcluderParameter>();
        
        addGenreFilter(filterList, genre);
        addAreaFilter(filterList, area);
        addYearFilter(filterList, year);
        addYearExcluder(excluderList, year);
    
        if (filterList.size() > 0) {
            vodListRequest.setFilterList(filterList);
        }
    
        if (excluderList.size() > 0) {
            vodListRequest.setExcluderList(excluderList);
        }
    }
    
    /**
     * Apply filter to only display VOD belong to the selected genre
     */
    private void addGenreFilter(List<MEMFilterParameter> filterList, String genre) {
        // A null genre or the "all" label adds no genre filter.
        boolean isAll = genre == null || allLabel.equals(genre);
        if (!isAll) {
            filterList.add(new MEMFilterParameter("Genre", genre));
        }
    }
    
    /**
     * Apply filter to only display VOD belong to the selected area
     */
    private void addAreaFilter(List<MEMFilterParameter> filterList, String area) {
        boolean isAll = area == null || allLabel.equals(area);
        if (!isAll) {
            
            // The filter carries the area id from the filter response, not the displayed name.
            filterList.add(new MEMFilterParameter("Producezone", areaIdOf(area)));
        }
    }
    
    /**
     * Apply filter to only display VOD belong to the selected year
     */
    private void addYearFilter(List<MEMFilterParameter> filterList, String year) {
        // No year filter is added for a null year, the "all" label or the last entry of years. A
        // year "before" reaches addYearExcluder, which adds an excluder for it.
        boolean isRecent = year == null || allLabel.equals(year) || years.get(years.size() - 1).equals(year);
        if (!isRecent) {
            filterList.add(new MEMFilterParameter("Publishdate", year));
        }
    }
    
    /**
     * Apply excluder to not display VOD of the listed years when "before" is selected
     */
    private void addYearExcluder(List<MEMExcluderParameter> excluderList, String year) {
        // For "before", every listed year except "all" and "before" is excluded. The list's
        // toString of [2016, 2015] is "[2016, 2015]", and the substring strips the brackets,
        // giving "2016, 2015". The excluder is added only when years has been loaded.
        excludedYears.clear();
        if ("before".equals(year) && years != null) {
            for (String y : years) {
                if (!allLabel.equals(y) && !"before".equals(y)) {
                    excludedYears.add(y);
                }
            }
            String yearList = excludedYears.toString().substring(1, 
                    excludedYears.toString().length() - 1);
            excluderList.add(new MEMExcluderParameter("Publishdate", yearList));
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Opens the detail page only when ClickGuard.isFastClick reports false, so a rapid repeat
        // tap is dropped.
        if (!ClickGuard.isFastClick()) {
            NewCategory vod = new NewCategory();
            MEMVOD mvod = (MEMVOD) adapter.getItems().get(position);
            vod.setId(mvod.getId());
            vod.setName(mvod.getName());
            if (null != mvod.getPicture() && !TextUtils.isEmpty(mvod.getPicture().getIcon())) {
                vod.setPosterURL(mvod.getPicture().getIcon());
            }
            // Pad and phone use different detail activities, and both receive the VOD id plus the
            // category id when one exists.
            Class<?> cls = DeviceInfo.isPad() ? PadVODDetailActivity.class : VODDetailActivity.class;
            Intent intent = new Intent(this, cls);
            intent.putExtra("VODDetailActivity", vod.getId());
            if (null != category) {
                intent.putExtra("VODCategoryId", category.getId());
            }
            startActivity(intent);

            DebugLog.info(TAG, "startActivity to VODDetailActivity");
        }
    }
    
    /**
     * Name lists for the filter view, in response order. A null list gives an empty one.
     */
    private List<String> genreNames(List<Genre> genres) {
        List<String> genreNames = new ArrayList<String>();
        if (genres != null) {
            for (Genre g : genres) {
                genreNames.add(g.getName());
            }
        }
        return genreNames;
    }
    
    private List<String> areaNames(List<Area> areas) {
        List<String> areaNames = new ArrayList<String>();
        if (areas != null) {
            for (Area a : areas) {
                areaNames.add(a.getName());
            }
        }
        return areaNames;
    }
    
    /**
     * Maps a displayed area name to its id from the filter response. If no area has that name, the
     * name itself is returned and sent as the filter value.
     */
    private String areaIdOf(String areaName) {
        String id = areaName;
        for (Area a : areas) {
            if (areaName.equals(a.getName())) {
                id = a.getId();
                break;
            }
        }
        return id;
    }

}
