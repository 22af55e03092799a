/*
 * Builds the phone home recommendation screen: on view creation it binds the banner, three
 * featured category lists, two pick lists, a topic list, a topic poster wall and an ad view, then
 * starts a pull refresh. A pull refresh cancels running queries and issues the topic and tree
 * queries; onTreeLoaded fills the banner and lists and decides whether the empty view shows, while
 * onCategoriesLoaded fills the topic views. The refreshPending flag from the base class blocks
 * overlapping refreshes and is cleared by both onTreeLoaded and onError. vodOffset and
 * categoryName carry paging state from a tree load to later per-category loads, which onSelect
 * starts and onVODListLoaded finishes.
 */
package com.huawei.ott.module.recommend.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.glo.videozone.R;
import com.huawei.ott.composite.horizontalScrollPosterWall.view.HorizontalScrollPosterWall;
import com.huawei.ott.composite.horizontalScrollPosterWall.view.PosterWallClickListener;
import com.huawei.ott.composite.vodlistview.view.CategoryClickListener;
import com.huawei.ott.composite.vodlistview.view.FeaturedMoviesListView;
import com.huawei.ott.composite.vodlistview.view.FeaturedSeriesListView;
import com.huawei.ott.composite.vodlistview.view.FeaturedVodListView;
import com.huawei.ott.composite.vodlistview.view.IdSelectListener;
import com.huawei.ott.composite.vodlistview.view.PickForYouVodListView;
import com.huawei.ott.composite.vodlistview.view.TopicMoviesListView;
import com.huawei.ott.gadget.extview.LinearLayoutExt;
import com.huawei.ott.gadget.extview.utils.Colors;
import com.huawei.ott.gadget.extview.utils.Strings;
import com.huawei.ott.gadget.pulltorefreshex.PullToRefreshBase;
import com.huawei.ott.gadget.pulltorefreshex.PullToRefreshListener;
import com.huawei.ott.module.recommend.adapter.CategoryAdapter;
import com.huawei.ott.module.vod.util.AdvUtil;
import com.huawei.ott.module.vod.view.AdvertisementView;
import com.huawei.ott.sdk.ottutil.android.DealSecondClickUtil;
import com.huawei.ott.sdk.ottutil.android.DebugLog;
import com.huawei.ott.vpe.customnode.NewCategory;
import com.huawei.ott.vpe.http.SessionService;
import com.huawei.ott.vpe.json.JsonParse;
import com.huawei.ott.vpe.vpenode.CategoryDetail;
import com.huawei.ott.vpe.vpenode.VOD;

import java.util.ArrayList;
import java.util.List;

public class PhoneRecommendedFragment extends BaseRecommendedFragment implements PosterWallClickListener, IdSelectListener, CategoryClickListener, PullToRefreshListener
{

    private FeaturedVodListView featuredVodList;
    
    private FeaturedMoviesListView featuredMoviesList;
    
    private FeaturedSeriesListView featuredSeriesList;
    
    private PickForYouVodListView youMayLikeList;
    
    private PickForYouVodListView everyoneLikeList;
    
    private TopicMoviesListView topicMoviesList;
    
    private HorizontalScrollPosterWall posterWall;
    
    private CategoryAdapter adapter;
    
    /**
     * Backs the CategoryAdapter created in onViewCreated; the adapter receives this list instance,
     * and the code in this class never adds to it.
     */
    private List<CategoryDetail> categoryDetails = new ArrayList<CategoryDetail>();
    
    /**
     * Start index for the next per-category page request in onSelect; it grows by 3 per tree load
     * or page load and returns to 0 once it passes the end of the list.
     */
    private int vodOffset = 0;
    
    /**
     * Name of the second tree category, saved by onTreeLoaded so that onVODListLoaded can label
     * the page it builds; it stays null until a tree load brings a non-null second category.
     */
    private String categoryName = null;
    
    private AdvertisementView advertisement;
    
    protected LinearLayoutExt bottomLayout;
    
    protected String advPlatformDomain;
    
    /**
     * Counts onResume calls for the fragment's lifetime and is never reset, so only the very first
     * resume skips resuming the ad.
     */
    private int resumeCount = 0;
    
    /**
     * True while the topic poster wall query is in flight.
     */
    private boolean topicQueryRunning = false;
    
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        DebugLog.info("PhoneRecommendedFragment", "onViewCreated()");
        super.onViewCreated(view, savedInstanceState);
        // Relies on recommendContentView, refreshScrollView and adsBanner already being set once
        // super.onViewCreated returns.
        adapter = new CategoryAdapter(getActivity(), categoryDetails);
        adsBanner.setPosterBannerView(View.INVISIBLE);
        
        featuredVodList = (FeaturedVodListView) recommendContentView.findViewById(R.id.listview_vod_featured);
        featuredMoviesList = (FeaturedMoviesListView) recommendContentView.findViewById(R.id.listview_movies_featured);
        featuredSeriesList = (FeaturedSeriesListView) recommendContentView.findViewById(R.id.series_movies_featured);
        
        youMayLikeList = (PickForYouVodListView) recommendContentView.findViewById(R.id.youmaylike_movies);
        
        everyoneLikeList = (PickForYouVodListView) recommendContentView.findViewById(R.id.everyoneislike_movies);
        
        topicMoviesList = (TopicMoviesListView) recommendContentView.findViewById(R.id.listview_topicmovies);
        
        posterWall = (HorizontalScrollPosterWall) recommendContentView.findViewById(R.id.scroll_posterview);
        
        advertisement = (AdvertisementView) recommendContentView.findViewById(R.id.home_adv_view);
        initQueryTasks();
        setRefreshListener();
        // The ad domain is read before the first refresh starts, because onTreeLoaded checks it to
        // decide whether to load the ad.
        advPlatformDomain = SessionService.getInstance().getSession().getCustomConfig().getAdvPlatformDomain();
        // Starts the first load with no delay, after the query tasks and the refresh listener are
        // in place.
        refreshScrollView.doPullRefreshing(true, 0L);
        bottomLayout = (LinearLayoutExt) view.findViewById(R.id.layout_main_bottom);
    
    }
    
    @Override
    public void onResume()
    {
        super.onResume();
        
        resumeCount++;
        // not on the first resume
        if (resumeCount >= 2)
        {
            advertisement.resumeAdv();
        }
        
    }
    
    @Override
    public void onPause()
    {
        super.onPause();
        advertisement.pauseAdv();
    }
    
    private void setRefreshListener()
    {
        refreshScrollView.setOnRefreshListener(this);
    }
    
    @Override
    public void onError(int errorCode)
    {
        
        boolean emptyView = false;
        
        // Ends the refresh spinner and clears refreshPending so the next pull-down can start a new
        // query.
        refreshScrollView.onPullDownRefreshComplete();
        refreshPending = false;
        
        // The page counts as empty only if the banner and all five lists are not visible; the
        // topic list and the poster wall are not checked, so an error while only topics are shown
        // still gives the empty view.
        if (adsBanner.getPosterBannerView() != View.VISIBLE
            && (featuredVodList.getVisibility() != View.VISIBLE && featuredMoviesList.getVisibility() != View.VISIBLE
                && featuredSeriesList.getVisibility() != View.VISIBLE && everyoneLikeList.getVisibility() != View.VISIBLE
                && youMayLikeList.getVisibility() != View.VISIBLE))
        {
            emptyView = true;
        }
        
        DebugLog.debug("PhoneRecommendedFragment", "onException " + emptyView);
        
        if (emptyView) // all view not display.
        {
            adsBanner.setPosterBannerView(View.INVISIBLE);
        }
        
        // The empty view follows the check above, so an error that arrives after content has
        // loaded keeps that content on screen.
        refreshScrollView.showEmptyView(emptyView, true);
        
    }
    
    @Override
    public void onTreeLoaded(List<VOD> bannerVODList, List<CategoryDetail> categoryListD,
        List<VOD> pickForYouVODList, List<VOD> everyoneIsWatchingVODList, String adsCategoryId)
    {
        refreshScrollView.onPullDownRefreshComplete();
        refreshPending = false;
        
        boolean emptyView = false;
        
        // Empty only when all four inputs are null or empty; a single non-empty list, such as
        // pick-for-you alone, is enough to show content.
        if ((bannerVODList == null || bannerVODList.isEmpty()) && (categoryListD == null || categoryListD.isEmpty())
            && (pickForYouVODList == null || pickForYouVODList.isEmpty())
            && (everyoneIsWatchingVODList == null || everyoneIsWatchingVODList.isEmpty()))
        {
            emptyView = true;
        }
        if (!emptyView)
        {
            showSearchInput();
            if (AdvUtil.isAdvEnabled(advPlatformDomain))
            {
                advertisement.loadAdvertisement("00200404", null);
                
                // Ad layout sizes come from resources, which need an attached activity, hence the
                // getActivity check before reading them.
                if (getActivity() != null)
                {
                    advertisement.setPageAdvertisementLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                        (int) getResources().getDimension(R.dimen.home_adv_height_phone),
                        (int) getResources().getDimension(R.dimen.home_adv_margin_top_phone),
                        (int) getResources().getDimension(R.dimen.home_adv_margin_bottom_phone));
                }
            }
            else
            {
                advertisement.setVisibility(View.GONE);
            }
            setGradientLocked(false);
        }
        else
        {
            DebugLog.debug("PhoneRecommendedFragment", "all data  is null");
            adsBanner.setPosterBannerView(View.INVISIBLE);
            setGradientLocked(true);
            if (getActivity() != null)
            {
                applyDominantColor(Colors.getInstance().getColor(getResources(), R.color.C53));
            }
            hideSearchInput();
        }
        refreshScrollView.showEmptyView(emptyView, true);
        
        // Banner VODs are passed on even when the list is null; the null case is only logged
        // below.
        onVodListLoaded(bannerVODList);
        
        if (bannerVODList == null)
        {
            DebugLog.debug("PhoneRecommendedFragment", "bannerVODList is null");
        }
        
        if (categoryListD != null)
        {
            DebugLog.debug("PhoneRecommendedFragment", "categoryListD.size()" + categoryListD.size());
            
            // Categories map by position: index 0 to the featured VOD list, 1 to featured movies,
            // 2 to featured series. Entries beyond the third are ignored, and lists without a
            // matching entry keep their previous visibility.
            if (categoryListD.size() == 1)
            {
                showFeaturedVod(categoryListD.get(0));
            }
            
            else if (categoryListD.size() == 2)
            {
                showFeaturedVod(categoryListD.get(0));
                showFeaturedMovies(categoryListD.get(1));
            }
            else if (categoryListD.size() > 2)
            {
                showFeaturedVod(categoryListD.get(0));
                showFeaturedMovies(categoryListD.get(1));
                showFeaturedSeries(categoryListD.get(2));
            }
            
            // Example: with vodOffset 0 and a second category holding 2 VODs, the offset becomes
            // 3, which exceeds 2, so it resets to 0; with 10 VODs it stays at 3 for the next
            // onSelect. The offset grows even when fewer than two categories arrive.
            vodOffset = vodOffset + 3;
            if (categoryListD.size() > 1 && categoryListD.get(1) != null)
            {
                if (categoryListD.get(1).getVODList() != null
                    && vodOffset > categoryListD.get(1).getVODList().size())
                {
                    vodOffset = 0;
                }
                categoryName = categoryListD.get(1).getName();
            }
            
        }
        else
        {
            DebugLog.debug("PhoneRecommendedFragment", "categoryList is null");
            // A null category list hides all three featured lists, whereas an empty list changes
            // none of them.
            featuredMoviesList.setVisibility(View.GONE);
            featuredVodList.setVisibility(View.GONE);
            featuredSeriesList.setVisibility(View.GONE);
        }
        
        showYouMayLike(pickForYouVODList);
        showEveryoneLike(everyoneIsWatchingVODList);
        
        setSearchText(adsCategoryId);
        cancelQueryTasks();
    }
    
    /**
     * The three featured helpers share one pattern: the list is hidden and left unfilled when the
     * category has no VODs, and it is made visible and given data only for a non-empty list.
     */
    private void showFeaturedVod(CategoryDetail categoryFeatured)
    {
        if (categoryFeatured.getVODList() != null && categoryFeatured.getVODList().size() != 0)
        {
            featuredVodList.setVisibility(View.VISIBLE);
        }
        else
        {
            featuredVodList.setVisibility(View.GONE);
            return;
        }
        featuredVodList.setData(categoryFeatured, 0, 2);
    }
    
    private void showFeaturedMovies(CategoryDetail categoryFeaturedMovie)
    {
        if (categoryFeaturedMovie.getVODList() != null && categoryFeaturedMovie.getVODList().size() != 0)
        {
            featuredMoviesList.setVisibility(View.VISIBLE);
        }
        else
        {
            featuredMoviesList.setVisibility(View.GONE);
            return;
        }
        
        featuredMoviesList.setData(categoryFeaturedMovie, 1, 2, this);
    }
    
    private void showFeaturedSeries(CategoryDetail categoryFeaturedSeries)
    {
        
        if (categoryFeaturedSeries.getVODList() != null && categoryFeaturedSeries.getVODList().size() != 0)
        {
            featuredSeriesList.setVisibility(View.VISIBLE);
        }
        else
        {
            featuredSeriesList.setVisibility(View.GONE);
            return;
        }
        featuredSeriesList.setData(categoryFeaturedSeries, 3);
    }
    
    /**
     * The two pick lists share one view class and differ only in their title and the last setData
     * argument (0 here, 1 for everyone-is-watching); this fragment is passed in as their listener.
     */
    private void showYouMayLike(List<VOD> vodList)
    {
        if (vodList == null || vodList.isEmpty())
        {
            youMayLikeList.setVisibility(View.GONE);
            return;
        }
        youMayLikeList.setVisibility(View.VISIBLE);
        youMayLikeList.setData(vodList,
            null,
            Strings.getInstance().getString(R.string.menu_recommend_youmaylike),
            this,
            6,
            0);
    }
    
    private void showEveryoneLike(List<VOD> vodList)
    {
        if (vodList == null || vodList.isEmpty())
        {
            everyoneLikeList.setVisibility(View.GONE);
            return;
        }
        everyoneLikeList.setVisibility(View.VISIBLE);
        everyoneLikeList.setData(vodList,
            null,
            Strings.getInstance().getString(R.string.menu_recommend_everyoneiswatching),
            this,
            6,
            1);
    }
    
    /**
     * it will be called when load topic poster wall data .
     */
    @Override
    public void onCategoriesLoaded(List<CategoryDetail> categories)
    {
        if (categories != null)
        {
            posterWall.setVisibility(View.VISIBLE);
            topicMoviesList.setVisibility(View.VISIBLE);
            
            // The poster wall gets only the categories from index 2 onward, and only when there
            // are more than two; with 5 categories it shows indices 2 to 4. It is made visible
            // even when it gets no data, while the topic list always receives the full list.
            List<CategoryDetail> topicCategoryList = new ArrayList<CategoryDetail>();
            if (categories.size() > 2)
            {
                for (int i = 2; i < categories.size(); i++)
                {
                    topicCategoryList.add(categories.get(i));
                }
                posterWall.setData("Special Topics", topicCategoryList, this);
            }
            
            topicMoviesList.setData(categories, 2, 4);
            
        }
        // Cleared whether or not data arrived, so a null result still ends the topic query state.
        topicQueryRunning = false;
    }
    
    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView)
    {
        DebugLog.debug("PhoneRecommendedFragment", "onPullDownToRefresh(),mIsPullToRefresh:" + refreshPending);
        // Pulls are ignored while a refresh is pending; onTreeLoaded or onError clears the flag.
        if (!refreshPending)
        {
            refreshPending = true;
            // Paging restarts from the beginning on each refresh.
            vodOffset = 0;
            cancelQueryTasks();
            // The topic query goes first so that the single query id kept by the base is the
            // tree query's, which onTreeLoaded cancels when it is done.
            topicQueryRunning = true;
            queryVodSpecialTopic();
            queryPhoneRecommend();
        }
    }
    
    @Override
    protected void onRecommendClick(View v)
    {
        switch (v.getId())
        {
        }
        
    }
    
    @Override
    public void onSelect(String categoryId)
    {
        // Requests the next page of the given category at the current vodOffset; the result comes
        // back through onVODListLoaded.
        queryByCategory(vodOffset, categoryId);
    }
    
    @Override
    public void onVODListLoaded(List<VOD> vodList, int totalVodCount, String categoryId)
    {
        if (vodList != null)
        {
            // The page is wrapped in a new CategoryDetail that carries the name saved from the
            // last tree load. It then replaces the featured movies list contents, using the same
            // arguments as showFeaturedMovies.
            CategoryDetail categoryDetail = new CategoryDetail();
            categoryDetail.setId(categoryId);
            categoryDetail.setName(categoryName);
            categoryDetail.setVODList(vodList);
            featuredMoviesList.setData(categoryDetail, 1, 2, this);
            
            // Advance by 3 and wrap to 0 once the offset reaches totalVodCount.
            vodOffset = vodOffset + 3;
            // Example: an offset of 9 with totalVodCount 12 becomes 12 and wraps to 0; with a
            // total of 20 it stays at 12.
            if (vodOffset >= totalVodCount)
            {
                vodOffset = 0;
            }
        }
    }
    
    @Override
    public void onCategoryClick(NewCategory category, int position)
    {
        // Opens the more-content screen, passing the category serialised to JSON and the clicked
        // position as extras.
        Intent intent = new Intent(getActivity(), PhoneRecmMoreActivity.class);
        
        intent.putExtra("RecmMoreActivity", JsonParse.toJsonString(category));
        
        intent.putExtra("position", position);
        
        getActivity().startActivity(intent);
    }
    
    @Override
    public void onHiddenChanged(boolean hidden)
    {
        // Ad playback follows the fragment's visibility, and is set before the base class handles
        // the change.
        if (hidden)
        {
            advertisement.pauseAdv();
        }
        else
        {
            advertisement.resumeAdv();
        }
        
        super.onHiddenChanged(hidden);
    }
    
    @Override
    public void onPosterClick(CategoryDetail category, int position)
    {
        // Rapid repeat taps are dropped so that only one screen opens.
        if (DealSecondClickUtil.isFastDoubleClick())
        {
            return;
        }
        
        if (category != null)
        {
            // Only the id and name are copied into the NewCategory sent to the more-content
            // screen, and the position is fixed at 2 for poster wall clicks.
            NewCategory categoryDetails = new NewCategory();
            categoryDetails.setId(category.getId());
            categoryDetails.setName(category.getName());
            Intent intent = new Intent(getActivity(), PhoneRecmMoreActivity.class);
            
            intent.putExtra("RecmMoreActivity", JsonParse.toJsonString(categoryDetails));
            
            intent.putExtra("position", 2);
            
            getActivity().startActivity(intent);
        }
    }
    
}
