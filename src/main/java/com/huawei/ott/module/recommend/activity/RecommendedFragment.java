/*
 * Provides a shared base for the recommendation screens. It inflates a layout with a title bar,
 * builds a pull-to-refresh scroll view in code, inflates the recommendation content inside it, and
 * reads the recommend count from the session config. Subclasses call the query helpers, which keep
 * the ids of the latest home-recommend and category-load requests so they can be cancelled, and
 * fill the poster banner through loadDataOnPoster. Visibility changes drive the banner auto
 * scroll, a delayed refresh on a Handler, and a pull refresh when setRefreshing has flagged new
 * data.
 */
package com.huawei.ott.module.recommend.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.glo.videozone.R;
import com.huawei.ott.advertisement.model.AdvItem;
import com.huawei.ott.composite.titlebar.TitleBar;
import com.huawei.ott.gadget.banner.AdsBanner;
import com.huawei.ott.gadget.extview.ImageViewExt;
import com.huawei.ott.gadget.extview.utils.Drawables;
import com.huawei.ott.gadget.pulltorefreshex.MyScrollViewOne;
import com.huawei.ott.gadget.pulltorefreshex.PullToRefreshBase;
import com.huawei.ott.gadget.pulltorefreshex.PullToRefreshListener;
import com.huawei.ott.gadget.pulltorefreshex.PullToRefreshScrollView;
import com.huawei.ott.module.base.BaseFragment;
import com.huawei.ott.module.recommend.controller.RecommendedCallback;
import com.huawei.ott.module.recommend.controller.RecommendedController;
import com.huawei.ott.module.vod.activity.PadVODDetailActivity;
import com.huawei.ott.module.vod.activity.VODDetailActivity;
import com.huawei.ott.module.vod.controller.AdvController;
import com.huawei.ott.module.vod.controller.AdvView;
import com.huawei.ott.module.vod.browse.AdvReportController;
import com.huawei.ott.sdk.ottutil.android.DebugLog;
import com.huawei.ott.sdk.ottutil.android.DeviceInfo;
import com.huawei.ott.vpe.customnode.NewCategory;
import com.huawei.ott.vpe.http.Session;
import com.huawei.ott.vpe.http.SessionService;
import com.huawei.ott.vpe.vpenode.BannerVOD;
import com.huawei.ott.vpe.vpenode.CategoryDetail;
import com.huawei.ott.vpe.vpenode.VOD;

import java.util.ArrayList;
import java.util.List;

public abstract class RecommendedFragment extends BaseFragment implements View.OnClickListener, PullToRefreshListener,
    RecommendedCallback, AdvView
{
    public LinearLayout upContainer;
    
    public MyScrollViewOne innerScrollView;
    
    protected ImageViewExt historyButton;
    
    protected AdsBanner posterBanner;
    
    protected LinearLayout contentView;
    
    protected long refreshInterval;
    
    protected LinearLayout contentLayout;
    
    protected PullToRefreshScrollView scrollView;
    
    protected List<AdvItem> dataList = new ArrayList<AdvItem>();
    
    protected List<BannerVOD> bannerList = new ArrayList<BannerVOD>();
    
    /**
     * This field, subscribeId and profileId hold the session values from the moment the instance
     * is constructed; nothing here reads them again.
     */
    protected String advDomain = SessionService.getInstance().getSession().getCustomConfig().getAdvPlatformDomain();
    
    protected RecommendedController recommendService;
    
    protected TitleBar titleBar;
    
    protected AdvReportController vodDataService;
    
    AdvController vodTask;
    
    /**
     * Default request sizes are 6 banners and 6 recommendations per home query and 12 VODs per
     * category page; readRecommendCount may override recommendCount and loadCount.
     */
    private int bannerCount = 6;
    
    protected int recommendCount = 6;
    
    private int loadCount = 12;
    
    /**
     * Set through setRefreshing; when true, showing or resuming the fragment scrolls to the top
     * and starts a pull refresh.
     */
    protected boolean needRefreshData = false;
    
    /**
     * The only handler for the delayed refresh; scheduleRefresh and cancelRefresh clear every
     * callback posted to it, not only refreshTask.
     */
    final Handler handler = new Handler();
    
    protected boolean shouldRefresh;
    
    protected boolean pendingRefresh = false;
    
    protected String subscribeId = SessionService.getInstance().getSession().getSubscribeId();
    
    protected String profileId = SessionService.getInstance().getSession().getProfileId();
    
    /**
     * Ids of the latest home-recommend and category-load requests; each new request overwrites its
     * id, so a cancel reaches only the most recent one.
     */
    private int recommendTaskId;
    
    private int loadTaskId;
    
    private Runnable refreshTask = new AdvCheckRunnable(this);
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        DebugLog.info("RecommendedFragment", "onCreateView()");
        View view = inflater.inflate(R.layout.fragment_recommended_base, container, false);
        upContainer = (LinearLayout) view.findViewById(R.id.up_container);
        titleBar = (TitleBar) view.findViewById(R.id.recommend_titlebar);
        setupTitleBar();
        contentLayout = (LinearLayout) view.findViewById(R.id.content_layout);
        // The pull-to-refresh view is created in code, sized to fill its parent and registered
        // with this fragment before it is added to the content layout. It is kept in scrollView
        // for onViewCreated.
        PullToRefreshScrollView refreshScrollView = new PullToRefreshScrollView(getActivity());
        
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        refreshScrollView.setLayoutParams(layoutParams);
        refreshScrollView.setOnRefreshListener(this);
        scrollView = refreshScrollView;
        contentLayout.addView(scrollView);
        return view;
    }
    
    public void setupTitleBar()
    {
        // Slot 0 holds the logo, sized differently on pads, and slot 2 holds the search button;
        // the history button is then placed to the left of the title bar's right text view.
        titleBar.setButton(0,
            R.drawable.bg_logo,
            null,
            false);
        
        if (DeviceInfo.isPad())
        {
            titleBar.setButtonSize(0,
                (int) getResources().getDimension(R.dimen.titlebar_logo_width),
                (int) getResources().getDimension(R.dimen.titlebar_logo_height));
        }
        else
        {
            titleBar.setButtonSize(0,
                (int) getResources().getDimension(R.dimen.logo_width),
                (int) getResources().getDimension(R.dimen.logo_height));
        }
        
        titleBar.setButton(2,
            R.drawable.bt_search_normal,
            null,
            true);
        
        titleBar.setButtonSize(2,
            (int) getResources().getDimension(R.dimen.live_tv_title_right_drawable_width),
            (int) getResources().getDimension(R.dimen.live_tv_title_right_drawable_height));
        
        historyButton = new ImageViewExt(getActivity());
        
        android.widget.RelativeLayout.LayoutParams layoutParams = new android.widget.RelativeLayout.LayoutParams((int) getResources().getDimension(R.dimen.live_tv_title_right_drawable_width),
            (int) getResources().getDimension(R.dimen.live_tv_title_right_drawable_height));
        
        layoutParams.rightMargin = (int) getResources().getDimension(R.dimen.live_tv_title_right_drawable_margin_right);
        
        layoutParams.addRule(RelativeLayout.LEFT_OF, titleBar.getRightText().getId());
        
        historyButton.setLayoutParams(layoutParams);
        historyButton.setId(R.id.recommend_history);
        historyButton.setImageDrawable(com.huawei.ott.gadget.extview.utils.Drawables.getInstance()
            .getDrawable(getResources(), R.drawable.ico_history));
        
        titleBar.addViewAt(2, historyButton);
        
    }
    
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        DebugLog.info("RecommendedFragment", "onViewCreated()");
        super.onViewCreated(view, savedInstanceState);
        // The content view must exist before the banner lookup, because the banner lives in the
        // layout that getRefreshContentView inflates.
        contentView = (LinearLayout) getRefreshContentView(scrollView);
        posterBanner = (AdsBanner) contentView.findViewById(R.id.adsbanner_poster);
        
        readRecommendCount();
    }
    
    protected View getRefreshContentView(PullToRefreshScrollView scrollView)
    {
        DebugLog.debug("RecommendedFragment", "getPullToRefreshContentView()");
        
        innerScrollView = (MyScrollViewOne) scrollView.getRefreshableView();
        
        innerScrollView.setVerticalScrollBarEnabled(false);
        
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        innerScrollView.setLayoutParams(layoutParams);
        
        // Inflated without a root, so the root's own layout attributes are dropped and addView
        // gives the view default params.
        View fragmentView = getActivity().getLayoutInflater().inflate(R.layout.fragment_recommended, null);
        innerScrollView.addView(fragmentView);
        return fragmentView;
    }
    
    protected void createRecommendService()
    {
        recommendService = new RecommendedController(getActivity(), this);
    }
    
    protected void startQueryTasks()
    {
        // Stores the task id so that cancelQueryTask can stop this request; the ad controllers are
        // created anew on each call.
        recommendTaskId = recommendService.queryHomeRecommend(bannerCount, recommendCount, 1, "M");
        
        vodTask = new AdvController(getActivity(), this);
        vodDataService = new AdvReportController(getActivity());
        vodTask.requestAdv("00200403",
            2,
            1L,
            null,
            null,
            null,
            null,
            null,
            null);
        
    }
    
    protected void cancelQueryTask()
    {
        DebugLog.debug("RecommendedFragment", "cancelQueryTask()");
        // The null check lets a cancel run before createRecommendService has been called.
        if (recommendService != null)
        {
            recommendService.cancelTask(recommendTaskId);
        }
    }
    
    protected void startLoadTask(int offset, int resumeCount, String categoryType)
    {
        // Requests loadCount VODs starting at the given offset and keeps the id for
        // cancelLoadTask.
        loadTaskId =
            recommendService.queryVODFromCategory(loadCount, offset, resumeCount, categoryType, "M");
        DebugLog.info("RecommendedFragment", "count " + loadCount);
    }
    
    protected void cancelLoadTask()
    {
        DebugLog.debug("RecommendedFragment", "cancelLoadTask()");
        
        if (recommendService != null)
        {
            recommendService.cancelTask(loadTaskId);
        }
    }
    
    protected void cancelAllTask()
    {
        DebugLog.debug("RecommendedFragment", "cancelAllTask()");
        cancelQueryTask();
        cancelLoadTask();
    }
    
    @Override
    public void onVODListLoaded(List<VOD> vodList, int totalVodCount, String categoryId)
    {
        
    }
    
    protected void loadDataOnPoster()
    {
        // The banner is shown first; checkInput then hides it again if there is nothing to
        // display.
        posterBanner.setVisibility(View.VISIBLE);
        checkInput(bannerList, dataList);
        DebugLog.info("RecommendedFragment", "[loadDataOnPoster]posterBanner--VISIBLE)");
        setData2Banner2(bannerList);
        // One extra banner slot is added when there is at least one ad item. Example: 4 banner
        // VODs and 2 ad items give a size of 5, while 4 banner VODs and no ads give 4.
        int size = (dataList.size() >= 1) ? bannerList.size() + 1 : bannerList.size();
        posterBanner.setPosterSize(size, new BannerClickListener(this));
        
    }
    
    private void checkInput(List<BannerVOD> bannerVODList, List<AdvItem> dataList2)
    {
        DebugLog.debug("RecommendedFragment", "[checkInput]");
        // The banner is hidden only when there are neither banners nor advertisement items.
        if (bannerVODList == null || (bannerVODList.isEmpty() && (dataList2 == null || dataList2.isEmpty())))
        {
            posterBanner.setVisibility(View.INVISIBLE);
        }
    }
    
    void toVODDetail(List<BannerVOD> bannerData, int position)
    {
        DebugLog.debug("RecommendedFragment", "toVODDetailActivity()");
        // position must be a valid index into bannerData. Only the item's id is passed, under the
        // key VODDetailActivity, and the pad detail activity is used on pads.
        BannerVOD item = bannerData.get(position);
        
        NewCategory newCategory = new NewCategory(item.getId(), item.getName());
        
        Class<?> cls = VODDetailActivity.class;
        if (DeviceInfo.isPad())
        {
            cls = PadVODDetailActivity.class;
        }
        Intent intent = new Intent(getActivity(), cls);
        intent.putExtra("VODDetailActivity", newCategory.getId());
        startActivity(intent);
    }
    
    protected void setData2Banner2(List<BannerVOD> bannerData)
    {
        DebugLog.debug("RecommendedFragment", "setData2Banner()");
        SparseArray<String> urlList = new SparseArray<String>();
        SparseArray<String> desList = new SparseArray<String>();
        
        // Keys are list indices, and null entries are skipped, which leaves gaps: items [a, null,
        // b] give keys 0 and 2. The ad items in dataList are passed along with the banner data,
        // and auto scroll restarts after each update.
        for (int i = 0; i < bannerData.size(); i++)
        {
            BannerVOD LycUrl = bannerData.get(i);
            if (LycUrl != null)
            {
                String pictureAD = LycUrl.getPictureAD();
                desList.put(i, LycUrl.getName());
                urlList.put(i, pictureAD);
            }
        }
        
        posterBanner.setAdvData(urlList, desList, dataList);
        posterBanner.startAutoScroll();
    }
    
    @Override
    public void onBannerLoaded(List<BannerVOD> bannerVODList, List<CategoryDetail> categoryList)
    {
        
    }
    
    @Override
    public void onError(int errorCode)
    {
        
    }
    
    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView)
    {
        
    }
    
    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView)
    {
        
    }
    
    @Override
    public void onClick(View v)
    {
        DebugLog.info("RecommendedFragment", "onClick, v.getId() = " + v.toString());
        onContentClick(v);
    }
    
    protected abstract void onContentClick(View view);
    
    @Override
    public void onPause()
    {
        DebugLog.info("RecommendedFragment", "onPause()");
        super.onPause();
        // Banner auto scroll stops whenever the fragment pauses.
        onBookmarkDeleted();
    }
    
    @Override
    public void onResume()
    {
        DebugLog.info("RecommendedFragment", "onResume()--->needRefreshData:" + needRefreshData + "isHidden:"
            + isHidden());
        super.onResume();
        // Auto scroll restarts on every resume, but the refresh runs only when the fragment is
        // visible and needRefreshData is set.
        startPosterAutoScroll();
        if (!isHidden())
        {
            if (needRefreshData)
            {
                // refresh when fragment is displayed.
                ((MyScrollViewOne) scrollView.getRefreshableView()).smoothScrollTo(0, 0);
                scrollView.doPullRefreshing(true, 0L);
                
            }
        }
    }
    
    @Override
    public void onHiddenChanged(boolean hidden)
    {
        DebugLog.info("RecommendedFragment", "onHiddenChanged-->hidden=" + hidden);
        super.onHiddenChanged(hidden);
        // When hidden, auto scroll stops and any pending delayed refresh is dropped. When shown,
        // the delayed refresh is scheduled again, auto scroll restarts, and a flagged refresh runs
        // from the top.
        if (hidden)
        {
            // Fragment notShow
            onBookmarkDeleted();
            cancelRefresh();
        }
        else
        {
            // Fragment Show
            scheduleRefresh();
            startPosterAutoScroll();
            if (needRefreshData)
            {
                // refresh when fragment is displayed.
                ((MyScrollViewOne) scrollView.getRefreshableView()).smoothScrollTo(0, 0);
                scrollView.doPullRefreshing(true, 0L);
            }
            
        }
    }
    
    @Override
    public void setRefreshing(boolean needRefreshData)
    {
        super.setRefreshing(needRefreshData);
        // The flag is kept here after the base class has handled it, and it stays set until
        // setRefreshing is called again.
        this.needRefreshData = needRefreshData;
        DebugLog.debug("RecommendedFragment", "setUpdateFlag-->needRefreshData:" + this.needRefreshData);
    }
    
    private void onBookmarkDeleted()
    {
        // Does nothing if the banner has not been bound yet, which can happen before
        // onViewCreated.
        if (posterBanner != null)
        {
            posterBanner.stopAutoScroll();
        }
        
    }
    
    private void startPosterAutoScroll()
    {
        if (posterBanner != null)
        {
            posterBanner.startAutoScroll();
        }
        
    }
    
    /**
     * To read home page recommend count from request send result conf
     */
    private void readRecommendCount()
    {
        String recommendCountStr = null;
        Session session = SessionService.getInstance().getSession();
        
        if (session != null && session.getCustomConfig() != null)
        {
            recommendCountStr = session.getCustomConfig().getRecommendCount();
        }
        
        // If successfully set value from request send result conf
        if (null != recommendCountStr)
        {
            try
            {
                recommendCount = Integer.valueOf(recommendCountStr);
            }
            catch (NumberFormatException e)
            {
                DebugLog.error("RecommendedFragment", "Integer.valueOf exception");
            }
            loadCount = recommendCount;
        }
        else
        {
            
            // Without a config value, pads use 12 recommendations and phones keep 6, and loadCount
            // stays 12.
            if (DeviceInfo.isPad())
            {
                recommendCount = 12;
            }
            
        }
    }
    
    protected void scheduleRefresh()
    {
        // Clears any earlier posting so that only one refresh is pending. refreshInterval is in
        // seconds, so a value of 30 gives a 30000 ms delay.
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(refreshTask, refreshInterval * 1000);
    }
    
    protected void cancelRefresh()
    {
        // Drops every pending callback on the handler, including refreshTask.
        handler.removeCallbacksAndMessages(null);
    }
}
