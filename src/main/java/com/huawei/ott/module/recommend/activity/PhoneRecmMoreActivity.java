/*
 * Shows every VOD of one recommended category on a phone, in a pull-to-refresh movie grid with an
 * optional advertisement banner. The category arrives as JSON in the intent extra
 * "RecmMoreActivity", together with a tab position that becomes the request type. A refresh resets
 * the offset to 0 and queries the first page. Load-more continues from the running offset, and
 * onVODListLoaded advances that offset and recomputes hasMore from the server total. isLoadingMore
 * keeps refresh and load-more from overlapping.
 */
package com.huawei.ott.module.recommend.activity;

import android.os.Bundle;
import android.util.DisplayMetrics;

import com.glo.videozone.R;
import com.huawei.ott.composite.movielist.MovieList;
import com.huawei.ott.composite.movielist.MovieListCallback;
import com.huawei.ott.composite.titlebar.TitleBar;
import com.huawei.ott.composite.titlebar.TitleBarCallback;
import com.huawei.ott.module.base.BaseActivity;
import com.huawei.ott.module.recommend.controller.RecommendedCallback;
import com.huawei.ott.module.recommend.controller.RecommendedController;
import com.huawei.ott.module.vod.helper.VodDetailLauncher;
import com.huawei.ott.sdk.ottutil.android.DebugLog;
import com.huawei.ott.vpe.customnode.NewCategory;
import com.huawei.ott.vpe.http.SessionService;
import com.huawei.ott.vpe.json.JsonParse;
import com.huawei.ott.vpe.vpenode.BannerVOD;
import com.huawei.ott.vpe.vpenode.CategoryDetail;
import com.huawei.ott.vpe.vpenode.VOD;

import java.util.List;

import roboguice.inject.InjectView;

public class PhoneRecmMoreActivity extends BaseActivity implements MovieListCallback, TitleBarCallback, RecommendedCallback {
    @InjectView(R.id.titlebar)
    private TitleBar titleBar;

    @InjectView(R.id.vod_gridview)
    private MovieList movieList;

    protected String advPlatformDomain;

    /**
     * Number of VODs asked for in each request.
     */
    private int pageSize = 12;
    /**
     * Number of VODs received so far; it is the start of the next page.
     */
    private int offset = 0;
    private int type = 0;
    private String categoryId = "";
    private String categoryName = "";

    /**
     * Id of the latest request, kept so cancelRequest can stop it.
     */
    private int requestId;
    private boolean isLoadingMore = false;
    private boolean hasMore;
    private NewCategory category;
    private RecommendedController vodLoader;

    /**
     * True after a refresh and false after a load-more; it is passed to the movie list when a page
     * arrives.
     */
    private boolean isRefreshing;

    private String advPositionId = "00200104";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        DebugLog.info("PhoneRecmMoreActivity", "onCreate");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recommented_more);
        // The intent is parsed first because the title bar and the advertisement view need the
        // category name and id.
        parseIntent2();
        setupViews();
        advPlatformDomain = SessionService.getInstance().getSession().getCustomConfig().getAdvPlatformDomain();
        setupAdvertisement();
        // Starts the first load as if the user had pulled down.
        movieList.getPullToRefreshGridView().doPullRefreshing(true, 0L);
    }

    private void setupAdvertisement() {
        // The advertisement view is added only when an ad platform domain is configured and it is
        // not "-1"; it is sized to the screen width in pixels.
        if (advPlatformDomain != null && !advPlatformDomain.equals("-1")) {
            DisplayMetrics metrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(metrics);
            int screenWidth = metrics.widthPixels;
            movieList.setAdvertisementView(advPositionId, categoryId, screenWidth);
        }
    }

    private void parseIntent2() {

        String json = this.getIntent().getStringExtra("RecmMoreActivity");
        int position = this.getIntent().getIntExtra("position", 0);
        // If the JSON yields no category, the id and name stay empty strings.
        category = JsonParse.toObject(NewCategory.class, json);
        if (category != null) {
            categoryId = category.getId();
            categoryName = category.getName();
        }
        // Positions 0 and 1 are used as the type, and any higher position becomes 2; for example,
        // position 4 gives type 2.
        type = position < 2 ? position : 2;
        DebugLog.debug("PhoneRecmMoreActivity", "parseIntent() categoryID=" + categoryId + ",title=" + categoryName + ",type=" + type + ",pos=" + position);
    }

    private void setupViews() {
        titleBar.setCallback(this);
        titleBar.setButton(0, null, null, true);
        titleBar.setButtonSize(0, (int) getResources().getDimension(R.dimen.left_drawable_width_24dp),
                (int) getResources().getDimension(R.dimen.left_drawable_height_24dp));
        titleBar.setButton(1, null, categoryName, false);
        titleBar.setButtonSize(1, -2, -2);
        movieList.setCallback(this);
        // hasMore starts false, so load-more stays off until the first reply reports a larger
        // total.
        movieList.setPullLoadEnabled(hasMore);
    }


    private void requestVodList() {
        // The controller is created on first use and reused for later pages.
        if (vodLoader == null) {
            vodLoader = new RecommendedController(this, this);
        }
        requestId = vodLoader.queryVODFromCategory(pageSize, offset, type, categoryId, "M");
        DebugLog.debug("PhoneRecmMoreActivity", "queryVODFromCategory count=" + pageSize + ",offset=" + offset + ",type=" + type + ",categoryID=" + categoryId + ",pictureSize=M");
    }

    @Override
    public void onButtonClick(int position) {
        DebugLog.info("PhoneRecmMoreActivity", "onClick(),[left=0, center=1,right=2]position =" + position);
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        DebugLog.info("PhoneRecmMoreActivity", "onBackPressed");
        super.onBackPressed();
        // The pending request is cancelled so no reply is handled after the screen closes.
        cancelRequest();
        finish();
    }

    @Override
    public void onRefresh2() {
        DebugLog.info("PhoneRecmMoreActivity", "onRefresh()  IN ");
        // A refresh is ignored while a load-more is in flight; otherwise the old request is
        // dropped and the list restarts from offset 0.
        if (!isLoadingMore) {
            cancelRequest();
            offset = 0;
            requestVodList();
            isRefreshing = true;
        }
        DebugLog.info("PhoneRecmMoreActivity", "onRefresh()   OUT");
    }

    @Override
    public void onLoadMore() {
        DebugLog.info("PhoneRecmMoreActivity", "onPull()  IN hasMore=" + hasMore);
        // Runs only when the last reply reported more VODs and no load-more is pending; it
        // requests from the current offset.
        if (hasMore && !isLoadingMore) {
            cancelRequest();
            requestVodList();
            isRefreshing = false;
            isLoadingMore = true;
        }
    }

    @Override
    public void onVodSelected(String vodId) {
        VodDetailLauncher.launch(this, vodId);
    }

    private void cancelRequest() {
        if (vodLoader != null) {
            vodLoader.cancelTask(requestId);
        }
    }

    @Override
    public void onBannerLoaded(List<BannerVOD> bannerVODs, List<CategoryDetail> categories) {

    }

    @Override
    public void onVODListLoaded(List<VOD> vodList, int total, String categoryID) {
        DebugLog.info("PhoneRecmMoreActivity", "showRecommendedMore IN");
        movieList.setStatus(0);
        DebugLog.info("PhoneRecmMoreActivity", "showRecommendedMore total" + total);
        appendVodList(vodList, total);
        DebugLog.info("PhoneRecmMoreActivity", "showRecommendedMore OUT");
    }

    @Override
    public void onError(int requestId) {
        DebugLog.info("PhoneRecmMoreActivity", "onException ()");
        movieList.setStatus(0);
        // The empty view appears only when the grid has no VODs. The loading flag is cleared so a
        // later load-more can run.
        boolean isEmpty = movieList.getVODList() == null || movieList.getVODList().isEmpty();
        movieList.hideAdvertisement();
        movieList.getPullToRefreshGridView().showEmptyView(isEmpty, true);
        isLoadingMore = false;
    }

    private void appendVodList(List<VOD> vodList, int total) {
        // A null or empty page leaves the offset unchanged.
        if (vodList != null && vodList.size() > 0) {
            offset += vodList.size();
        }
        // For example, with a total of 30: pages of 12 bring the offset to 12 and then 24, keeping
        // hasMore true, and a page of 6 reaches 30 and ends it.
        hasMore = offset < total;
        DebugLog.debug("PhoneRecmMoreActivity", "loadVODList hasMore=" + hasMore + ",offset=" + offset);
        isLoadingMore = false;
        movieList.setPullLoadEnabled(hasMore);
        movieList.setLoadEnable(isRefreshing);
        movieList.updateVodList(vodList);
    }
}
