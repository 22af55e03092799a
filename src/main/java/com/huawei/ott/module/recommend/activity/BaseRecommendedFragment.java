/*
 * Abstract base fragment for a recommendation home screen. It inflates a banner above a
 * pull-to-refresh scroll view, wires scroll, touch and search-bar listeners, and issues
 * recommend-tree and category queries through two controllers. onVodListLoaded fills the banner
 * and starts auto-scroll. Each later point selection, or a bitmap load for the selected position,
 * rebuilds a blurred backdrop and a dominant colour, then tints a gradient mask and passes the
 * colour to applyDominantColor unless gradientLocked is set. Lifecycle callbacks pause or resume
 * auto-scroll and start a pull refresh when needRefreshData is set.
 */
package com.huawei.ott.module.recommend.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.glo.videozone.R;
import com.huawei.ott.composite.recommendbanner.BitmapCallback;
import com.huawei.ott.composite.recommendbanner.RecommendAdsBanner;
import com.huawei.ott.composite.recommendbanner.PointSelectListener;
import com.huawei.ott.gadget.extview.ButtonExt;
import com.huawei.ott.gadget.extview.RelativeLayoutExt;
import com.huawei.ott.gadget.extview.TextViewExt;
import com.huawei.ott.gadget.pulltorefreshex.MyScrollViewOne;
import com.huawei.ott.gadget.pulltorefreshex.PullToRefreshBase;
import com.huawei.ott.gadget.pulltorefreshex.PullToRefreshScrollView;
import com.huawei.ott.gadget.pulltorefreshex.PullToRefreshListener;
import com.huawei.ott.module.base.BaseFragment;
import com.huawei.ott.module.recommend.controller.RecommendTreeCallback;
import com.huawei.ott.module.recommend.controller.RecommendTreeController;
import com.huawei.ott.module.recommend.controller.RecommendedCallback;
import com.huawei.ott.module.recommend.controller.RecommendedController;
import com.huawei.ott.module.recommend.util.BitmapBlur;
import com.huawei.ott.module.recommend.util.PaletteColorExtractor;
import com.huawei.ott.module.recommend.util.ImageUrlUtil;
import com.huawei.ott.module.vod.activity.PadVODDetailActivity;
import com.huawei.ott.module.vod.activity.VODDetailActivity;
import com.huawei.ott.sdk.ottutil.android.DebugLog;
import com.huawei.ott.sdk.ottutil.android.DeviceInfo;
import com.huawei.ott.vpe.customnode.NewCategory;
import com.huawei.ott.vpe.http.SessionService;
import com.huawei.ott.vpe.vpenode.BannerVOD;
import com.huawei.ott.vpe.vpenode.CategoryDetail;
import com.huawei.ott.vpe.vpenode.VOD;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the click, bitmap, banner-point, pull-refresh and both controller callback interfaces
 * so it can pass itself as the listener to the banner, the refresh view and the controllers.
 */
public abstract class BaseRecommendedFragment extends
		BaseFragment implements View.OnClickListener,
		BitmapCallback,PointSelectListener,PullToRefreshListener,RecommendTreeCallback,RecommendedCallback
{
	
    public LinearLayout upContainer;
    
    protected PullToRefreshScrollView refreshScrollView;
    protected LinearLayout contentLayout;
   protected RecommendAdsBanner adsBanner;
    protected RelativeLayoutExt recommendContentView;
    
    protected RecommendedController posterQueryTask;
    protected RecommendTreeController categoryQueryTask;
    
    public MyScrollViewOne scrollView;
    protected boolean refreshPending;

    /**
     * Only the id returned by the most recent query is kept, because each query method overwrites
     * it; cancelQueryTasks sends this one id to both controllers.
     */
    private int queryId;


    private int defaultPosterCount = 6;
	protected int defaultItemCount = 6;
	private int maxItemCount = 12;
	
    
    private ButtonExt galleryButton;
    /**
     * Passed to adsBanner.setAutoScroll in onResume whenever the fragment is not hidden.
     */
    int autoScrollState = 0;
    
    protected boolean needRefreshData=false;
    
    public RelativeLayoutExt searchInputLayout;
    private TextViewExt searchInputView;
	
	 public List<VOD> vodList = null;
	 public SessionService sessionService;
	 
	 private int selectedPosition = 0; 
	 /**
	  * This starting value also serves as a sentinel: onHiddenChanged reapplies the colour only
	  * when it differs from it.
	  */
	 private int dominantColor = 0xFF252628;
	 
	 boolean selectionPending=false;
	 /**
	  * The first onPointSelected call is ignored. After that, each selection recolours the screen
	  * and restarts the scale animation.
	  */
	 private boolean skipFirstSelection = true;
	 private boolean bannerDataLoaded = false;
	 
	 //Blur BG
	 private BitmapDrawable blurBackground = null;
	 private Bitmap blurSourceBitmap = null;
	 
	 /**
	  * Raw touch coordinates that isTapGesture compares to tell a tap from a swipe.
	  */
	 float touchDownX=0;
	 float touchUpX=0;
	 float touchDownY=0;
	 float touchUpY=0;
	 /**
	  * Passed to setBannerIndex and updateBlurByScroll on every selection after the first.
	  */
	 int currentBannerIndex=0;
	 
	 
	 
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		DebugLog.info("RecommendedFragment","onCreateView()");
		View view = inflater.inflate(R.layout.fragment_phonerecommended_base, container, false);
		
		upContainer = (LinearLayout) view.findViewById(R.id.up_container);
		adsBanner = (RecommendAdsBanner) view.findViewById(R.id.recommendbanner_poster);
		contentLayout = (LinearLayout) view.findViewById(R.id.content_layout);
		
		// The refresh view is built in code and added here, before onViewCreated runs, because
		// onViewCreated hands it to setupScrollContent.
		refreshScrollView=new PullToRefreshScrollView(getActivity());
		
		refreshScrollView.setLayoutParams(new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
		refreshScrollView.setOnRefreshListener(this);
		contentLayout.addView(refreshScrollView);
		
		vodList = new ArrayList<VOD>();
		sessionService = SessionService.getInstance();
	    return view;
	}
	
	protected abstract void onRecommendClick(View v);
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		DebugLog.info("RecommendedFragment","onViewCreated()");
		super.onViewCreated(view, savedInstanceState);
		// Must run before the findViewById calls below, since the gallery button and search views
		// live in the layout that setupScrollContent inflates.
		recommendContentView=(RelativeLayoutExt) setupScrollContent(refreshScrollView);
		galleryButton = (ButtonExt) recommendContentView.findViewById(R.id.gallery_button);
		setupGalleryTouch();
		
		//SearchBar
		searchInputView = (TextViewExt) recommendContentView.findViewById(R.id.home_et_search_input);
		searchInputLayout = (RelativeLayoutExt) recommendContentView.findViewById(R.id.linerlayout_search_input);
		searchInputLayout.setBackgroundResource(R.drawable.ico_search_frame);
		// The search bar starts hidden; showSearchInput and hideSearchInput toggle it later.
		searchInputLayout.setVisibility(View.INVISIBLE);
		searchInputLayout.setOnClickListener(new SearchClickListener(this));
		
	}

	/**
	 * Maps an integer to the blur overlay's state. Values in (0, 800) show it with alpha 0.0025 ×
	 * value, so 400 gives 0.5. Zero or below hides it at alpha 0. 800 or more pins alpha at 1
	 * without changing visibility. Nothing happens if the banner has no blur view.
	 */
	public void updateBlurByScroll(int firstVisibleItem)
	{
		if (adsBanner.getBlurImageView() != null)
		{
			if (firstVisibleItem < 800 && firstVisibleItem > 0)
			{
				adsBanner.getBlurImageView().setVisibility(View.VISIBLE);
				// The blurred drawable is built once from blurSourceBitmap and reused until
				// onPointSelected or onBitmapLoaded replaces it.
				if (blurBackground == null)
				{
					blurBackground = new BitmapDrawable(getResources(),BitmapBlur.blurScaled(blurSourceBitmap, 8, 15));
				}
				adsBanner.getBlurImageView().setBackgroundDrawable(blurBackground);
				adsBanner.getBlurImageView().setAlpha(0.0025f * (float)firstVisibleItem);
			}
			else if (firstVisibleItem <= 0)
			{
				adsBanner.getBlurImageView().setAlpha(0f);
				adsBanner.getBlurImageView().setVisibility(View.INVISIBLE);
			}
			else if (firstVisibleItem >= 800)
			{
				adsBanner.getBlurImageView().setAlpha(1f);
			}
		};
	}
	
	/**
	 * Takes the refresh view's inner scroll view, inflates the recommendation content into it and
	 * attaches the scroll listener. It returns the inflated content, which onViewCreated casts to
	 * RelativeLayoutExt.
	 */
	protected View setupScrollContent(PullToRefreshScrollView scrollView) 
	{
		DebugLog.debug("RecommendedFragment", "getPullToRefreshContentView()");
		
		this.scrollView =(MyScrollViewOne) scrollView.getRefreshableView();
		this.scrollView.setVerticalScrollBarEnabled(false);
		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT,  
				FrameLayout.LayoutParams.MATCH_PARENT); 
		this.scrollView.setLayoutParams(layoutParams);
		
		// Inflated with a null parent, so the layout's root layout params are not applied; the
		// scroll view decides its size.
		final View recommendContentScrollView =getActivity().getLayoutInflater().inflate(R.layout.fragment_phone_recommended, null);
		this.scrollView.addView(recommendContentScrollView);
		this.scrollView.setOnScrollListener(new ScrollListener(this));
		
		return recommendContentScrollView;
	}
	public void setupGalleryTouch() {
		galleryButton.setOnTouchListener(new PosterTouchListener(this));
	}
	/**
	 * Counts as a tap when both axes moved under 10 px. For example, down (100,200) and up
	 * (105,208) is a tap, but up (115,200) is not.
	 */
	public boolean isTapGesture()
	{
		return Math.abs(touchUpY-touchDownY)<10&&Math.abs(touchUpX-touchDownX)<10;
	}
	
	public void showSearchInput()
    {
    	this.searchInputLayout.setVisibility(View.VISIBLE);
    }
    public void hideSearchInput()
    {
    	this.searchInputLayout.setVisibility(View.INVISIBLE);
    }
    public void setSearchText(String text)
    {
    	this.searchInputView.setText(text);
    }
	public void setBannerIndex(int index)
	{

		this.adsBanner.setBannerView(index);
	}


	/**
	 * The controller callbacks below are empty here; subclasses override the ones they need.
	 */
	@Override
	public void onTreeLoaded(List<VOD> vodList,
			List<CategoryDetail> recommendCategory, List<VOD> recommendationVod,List<VOD> category,
			String cateId) {
	}
	@Override
	public void onCategoriesLoaded(List<CategoryDetail> categoryDetails) {
		
	}
	@Override
	public void onBannerLoaded(List<BannerVOD> bannerVODs,
			List<CategoryDetail> categoryDetails) {
		
	}
	@Override
	public void onVODListLoaded(List<VOD> vodList, int queryType, String categoryId) {
		
	}
	@Override
	public void onError(int queryType) {
		
	}

	protected void initQueryTasks()
	{
		posterQueryTask=new RecommendedController(getActivity(), this);
		categoryQueryTask=new RecommendTreeController(getActivity(), this);
	}
	/**
	 * Requires initQueryTasks to have run, since categoryQueryTask is dereferenced. The query is
	 * skipped entirely when the session has no custom config.
	 */
	protected void queryPhoneRecommend()
	{
		if(sessionService.getSession().getCustomConfig()!=null)
		{
			queryId = categoryQueryTask.queryRecommendTree(sessionService.getSession().getCustomConfig().getPhoneRecommendCategoryID(), 5, sessionService.getSession().getCustomConfig().getHomeCategoryID(), 3, 3, 1, 1, "L", 1);
		}
	}
	protected void queryVodSpecialTopic()
	{
		if(sessionService.getSession().getCustomConfig()!=null)
		{
			queryId = this.categoryQueryTask.queryRecommendTree(sessionService.getSession().getCustomConfig().getVodSpecialTopicCategoryID(), 8, 4, "XL", 1);

		}
		
	}
	/**
	 * Uses posterQueryTask and overwrites queryId, so a tree query issued earlier can no longer be
	 * cancelled by id.
	 */
	protected void queryByCategory(int categoryId, String cateId)
	{
		queryId = posterQueryTask.queryVODFromCategory(3, categoryId, 2, cateId, "M");
	}
	/**
	 * The null checks allow this to be called before initQueryTasks.
	 */
	protected void cancelQueryTasks()
	{
		DebugLog.debug("RecommendedFragment", "cancelQueryTask()");
		if (this.categoryQueryTask != null)
		{
			this.categoryQueryTask.cancelTask(queryId);		
			}
		if (this.posterQueryTask != null)
		{
			this.posterQueryTask.cancelTask(queryId);    	
			}
	}
	
	
	/**
	 * A null list is ignored. Otherwise the previous list is cleared, which also empties it for
	 * anyone still holding the public field's old reference, and is replaced by a fresh copy. The
	 * banner then gets its data, its size, and a gallery refresh, in that order.
	 */
	protected void onVodListLoaded(List<VOD> vodList)
	{
		if (vodList != null)
		{
			bannerDataLoaded=true;
			adsBanner.setPosterBannerView(0);
			if (this.vodList != null)
			{
				this.vodList.clear();
			}
			this.vodList = new ArrayList<VOD>();
			this.vodList.addAll(vodList);
			
			setData2Banner(vodList, this);
			adsBanner.setPosterSize(vodList.size(), this);
			adsBanner.refreshGallery();
		}
		
	}
	@Override
	public void onPointSelected(int position)
	{
		DebugLog.info("RecommendedFragment", "onItemSelected :position " +position);
		
		// Recorded even on the skipped first call, so onBitmapLoaded can match bitmaps against the
		// current position.
		selectedPosition = position;
		if (skipFirstSelection)
		{
			skipFirstSelection = false;
		}
		else
		{
			setBannerIndex(currentBannerIndex);
			// getResources needs an attached fragment, so the blur is rebuilt only while added;
			// otherwise the previous drawable stays.
			if (isAdded())
			{
			blurBackground = new BitmapDrawable(getResources(), BitmapBlur.blurScaled(adsBanner.getCurrentBitmap(), 8, 15));
			}
			int dominant = PaletteColorExtractor.extractDominantColor(adsBanner.getCurrentBitmap());
			if (gradientLocked == false)
			{
				applyDominantColor(dominant);
			}
			if (adsBanner.getRecommendMask() != null)
			{
				adsBanner.getRecommendMask().setBackgroundDrawable(new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, generateGradientColors(PaletteColorExtractor.extractDominantColor(adsBanner.getCurrentBitmap()))));
			}
			dominantColor = dominant;
			
			if (adsBanner.getPosterGallery() != null)
			{
				// Scales the gallery from 1.0 to 1.1 about its centre over 5000 ms; fillAfter
				// keeps it enlarged until the next selection restarts the animation.
				Animation scaleUpAnimation = new ScaleAnimation(1.0f, 1.1f, 1.0f, 1.1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
				scaleUpAnimation.setDuration(5000);
				scaleUpAnimation.setFillAfter(true);
				adsBanner.getPosterGallery().startAnimation(scaleUpAnimation);
			}
			// Reapplies the overlay so the freshly built blurBackground shows at once.
			updateBlurByScroll(currentBannerIndex);
			// Updated after the overlay refresh, so later lazy rebuilds in updateBlurByScroll blur
			// the current poster.
			blurSourceBitmap = adsBanner.getCurrentBitmap();
		}
	}
	/**
	 * Hook for subclasses; the base class does nothing with the colour.
	 */
	public void applyDominantColor(int dominantColor) 
	{
		// Override me.
	}
	/**
	 * Returns eight colours that all share the input's hue, saturation and value. Their alphas
	 * rise 0, 0, 70, 140, 200, 245, 255, 255, so a TOP_BOTTOM gradient fades from transparent at
	 * the top to opaque at the bottom.
	 */
	public static int[] generateGradientColors(int dominantColor) 
    {
        float[] hsvColor = new float[3];
        Color.colorToHSV(dominantColor, hsvColor);
        hsvColor[2] = hsvColor[2] * 1f; 
        return new int[] 
        {
                Color.HSVToColor(0, hsvColor),
                Color.HSVToColor(0, hsvColor),
                Color.HSVToColor(70, hsvColor),
                Color.HSVToColor(140, hsvColor),
                Color.HSVToColor(200, hsvColor), 
                Color.HSVToColor(245, hsvColor),
                Color.HSVToColor(255, hsvColor),
                Color.HSVToColor(255, hsvColor) 
        };
    }
	/**
	 * While locked, onPointSelected, onBitmapLoaded and onHiddenChanged skip applyDominantColor,
	 * but the mask gradient is still updated.
	 */
	public void setGradientLocked(boolean locked) 
	{
		gradientLocked = locked;
	}
	private boolean gradientLocked = false;
	/**
	 * Bitmaps for positions other than the selected one are ignored. The blur here uses radius 20,
	 * while onPointSelected uses 8.
	 */
	@Override
	public void onBitmapLoaded(Bitmap bitmap, int position) 
	{ 
		if (position == selectedPosition)
		{
			if (isAdded())
			{
			blurBackground = new BitmapDrawable(getResources(), BitmapBlur.blurScaled(bitmap, 20, 15));
			}
			int dominant = PaletteColorExtractor.extractDominantColor(bitmap);
			if (gradientLocked == false)
			{
				applyDominantColor(dominant);
			}
			if (adsBanner.getRecommendMask() != null)
			{
				adsBanner.getRecommendMask().setBackgroundDrawable(new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, generateGradientColors(PaletteColorExtractor.extractDominantColor(bitmap))));
			}
			// The dominantColor field is updated only for a non-null bitmap, so a failed load
			// leaves the last good colour for onHiddenChanged.
			if (bitmap != null)
			{
				dominantColor = dominant;
			}
			// Takes the banner's current bitmap rather than the argument, matching what
			// onPointSelected stores.
			blurSourceBitmap = adsBanner.getCurrentBitmap();
		}
	}
	
	    void toVODDetailActivity(List<VOD> vodInfo, int pos)
	    {
	    	DebugLog.debug("RecommendedFragment", "toVODDetailActivity()");
	    	// Silently does nothing for a null list or a position at or past its end.
	    	if (vodInfo != null && vodInfo.size() > pos)
	    	{
	    		VOD vod = vodInfo.get(pos);
	    		NewCategory cSerie = new NewCategory(vod.getId(), vod.getName());
	    		// Pads open PadVODDetailActivity and other devices open VODDetailActivity; both
	    		// receive the VOD id under the "VODDetailActivity" extra.
	    		Class<?> detailActivityCls = DeviceInfo.isPad() ? PadVODDetailActivity.class : VODDetailActivity.class;
	    		Intent intent = new Intent(getActivity(), detailActivityCls);
	    		intent.putExtra("VODDetailActivity", cSerie.getId());
	    		startActivity(intent);
	    	}
	    }
		
	/**
	 * Builds four SparseArrays keyed by list index. A null VOD leaves a gap at its index, and a
	 * VOD without an "other" picture gets a null URL. The banner is filled and then auto-scroll
	 * starts.
	 */
	private void setData2Banner(List<VOD> vodList, BitmapCallback vbl) 
	{
		DebugLog.debug("RecommendedFragment", "setData2Banner()");
		SparseArray<String> imageUrls = new SparseArray<String>();
		SparseArray<String> title = new SparseArray<String>();
		SparseArray<String> desc = new SparseArray<String>();
		SparseArray<String> startday = new SparseArray<String>();
		
		for(int i=0; i<vodList.size(); i++){
			VOD vod = vodList.get(i);
			if(vod != null){
				String bUrl = null;
				if(vod.getMorePictures()!=null && !TextUtils.isEmpty(vod.getMorePictures().getOther())){
					bUrl = ImageUrlUtil.selectSegment(vod.getMorePictures().getOther(),null);
				}
				
				desc.put(i, vod.getGenres());
				startday.put(i, vod.getVisittimes());
				title.put(i, vod.getName());
				imageUrls.put(i, bUrl);
				DebugLog.debug("RecommendedFragment", "vod.getGenres() :"+vod.getGenres());
				DebugLog.debug("RecommendedFragment", "vod.getVisittimes() :"+vod.getVisittimes());

			}
		}
		adsBanner.setPosterData(imageUrls,title, desc, startday, vbl);
		adsBanner.startAutoScroll();
	}
	@Override
	public void onClick(View v) 
	{
		// Every click is forwarded to the subclass through onRecommendClick.
		DebugLog.info("RecommendedFragment", "onClick, v.getId() = " + v.toString());
		onRecommendClick(v);
		
	}
	@Override
	public void onPause() {
		DebugLog.info("RecommendedFragment", "onPause()");
		super.onPause();
		// Auto-scroll stops whenever the fragment pauses.
		pauseBanner();
	}
	@Override
	public void onResume() {
		DebugLog.info("RecommendedFragment", "onResume()--->needRefreshData:"+needRefreshData+"isHidden:"+isHidden());
		super.onResume();
		// Work is skipped while hidden; onHiddenChanged handles the transition to visible.
		if(!isHidden()&&adsBanner!=null)adsBanner.setAutoScroll(autoScrollState);
		if(!isHidden()&&needRefreshData==true)
		{	
			((MyScrollViewOne)refreshScrollView.getRefreshableView()).smoothScrollTo(0, 0);
			refreshScrollView.doPullRefreshing(true, 0);
		}
	}
	@Override
	public void onHiddenChanged(boolean hidden) {
		DebugLog.info("RecommendedFragment", "onHiddenChanged-->hidden="+hidden);
		super.onHiddenChanged(hidden);
		// Hiding stops auto-scroll. Showing restarts it, refreshes if requested, and reapplies a
		// colour once one has been extracted.
		if(hidden)pauseBanner();
		else
		{
			resumeBanner();
			if(needRefreshData==true)
			{	
				((MyScrollViewOne)refreshScrollView.getRefreshableView()).smoothScrollTo(0, 0);
				refreshScrollView.doPullRefreshing(true, 0);
		}
		if(dominantColor != 0xFF252628)
		{
			if (gradientLocked == false)
			{
				applyDominantColor(dominantColor);
			}
		}
	}
	}
	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {
		
	}
	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {
		
	}
	@Override
	public void setRefreshing(boolean needRefreshData)
	{
		super.setRefreshing(needRefreshData);
		// Stores the flag that onResume and onHiddenChanged read to decide whether to trigger a
		// pull refresh.
		this.needRefreshData=needRefreshData;
		DebugLog.debug("RecommendedFragment", "setRefreshing-->needRefreshData:"+this.needRefreshData);
	}
	/**
	 * The null check lets lifecycle callbacks call this before onCreateView has found the banner.
	 */
	public void pauseBanner()
	{
		if(adsBanner!=null)
		{
			adsBanner.stopAutoScroll();
		}
	}
	/**
	 * Restarts auto-scroll; called when the fragment becomes visible again.
	 */
	public void resumeBanner()
	{
		if(adsBanner!=null)
		{
			adsBanner.startAutoScroll();

		}
	}
    
}
