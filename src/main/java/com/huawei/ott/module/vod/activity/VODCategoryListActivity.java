/*
 * Shows one video category as a pull-to-refresh page of its sub-categories and VODs, with an
 * optional advertisement above them. onCreate reads the category from a JSON intent extra, builds
 * the scroll content, list and adapter, then starts a pull refresh; the refresh callback asks the
 * CategoryController for details. Results come back through onCategoriesLoaded or onCategoryError.
 * Clicks reported by the adapter open another instance of this activity, a VOD list activity, or a
 * phone or pad VOD detail activity, each receiving its target id through intent extras.
 */
package com.huawei.ott.module.vod.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.glo.videozone.R;
import com.huawei.ott.composite.titlebar.TitleBar;
import com.huawei.ott.composite.titlebar.TitleBarCallback;
import com.huawei.ott.gadget.listview.NoScrollListView;
import com.huawei.ott.gadget.pulltorefreshex.PullToRefreshBase;
import com.huawei.ott.gadget.pulltorefreshex.PullToRefreshListener;
import com.huawei.ott.gadget.pulltorefreshex.PullToRefreshScrollView;
import com.huawei.ott.module.base.BaseActivity;
import com.huawei.ott.module.vod.adapter.VodMainAdapter;
import com.huawei.ott.module.vod.callback.CategoryListener;
import com.huawei.ott.module.vod.controller.CategoryController;
import com.huawei.ott.module.vod.controller.CategoryView;
import com.huawei.ott.module.vod.util.AdvUtil;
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

public class VODCategoryListActivity extends BaseActivity implements TitleBarCallback, PullToRefreshListener, CategoryListener, CategoryView {
    /**
     * Issues the detail request and is told to cancel everything when the user leaves, so late
     * responses are not processed after back.
     */
    private CategoryController categoryController;
    
    /**
     * Category shown by this page; its id drives both the ad request and the detail request, and
     * its name becomes the title.
     */
    private NewCategory category;
    
    private NoScrollListView listView;
    
    protected String advPlatformDomain;
    
    private VodMainAdapter adapter;
    
    /** Loaded details that contain sub-categories or VODs. **/
    private List<CategoryDetail> categoryDetails = new ArrayList<CategoryDetail>();
    
    /**
     * Counts onResume calls: the first one directly follows onCreate, which has just loaded the
     * ad, so only later resumes (count 2 and up) restart it after onPause paused it.
     */
    private int resumeCount = 0;
    
    @InjectView(R.id.titlebar)
    private TitleBar titleBar;
    
    @InjectView(R.id.vod_main_scrollview)
    private PullToRefreshScrollView pullToRefreshScrollView;

    protected LinearLayout contentLayout;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	DebugLog.info("VODCategoryListActivity", "onCreate()");
    	super.onCreate(savedInstanceState);
    	setContentView(R.layout.fragment_vodmain);
        DebugLog.info("VODCategoryListActivity", "onCreate");
        String name = getIntent().getStringExtra("VODCategoryListActivity");
        // The extra holds the JSON written by toJsonString in the navigation callbacks below,
        // under the key equal to this class's simple name.
        category = com.huawei.ott.vpe.json.JsonParse.toObject(NewCategory.class, name);
        categoryController = new CategoryController(this, this);
        
        adapter = new VodMainAdapter(this, this);
       
        // The list and ad view live inside the inflated content, so the content must be added to
        // the scroll view before they can be looked up.
        contentLayout = (LinearLayout)createContentView(pullToRefreshScrollView);
        listView = (NoScrollListView)contentLayout.findViewById(R.id.listview_vod_main);
        listView.setAdapter(adapter);
        advertisementView = (AdvertisementView)contentLayout.findViewById(R.id.padvod_adv_view);
        
        setupTitleBar();
        titleBar.setCallback(this);
        
        // Registered before doPullRefreshing below so that the initial refresh is delivered to
        // onPullDownToRefresh.
        setRefreshListener();
        
        listView.setFocusable(false);
        
        // The domain decides, through AdvUtil.isAdvEnabled, whether the ad view is shown at all.
        advPlatformDomain = SessionService.getInstance().getSession().getCustomConfig().getAdvPlatformDomain();
        
        loadAdvertisement();
        pullToRefreshScrollView.doPullRefreshing(true, 0L);
    }
    
    @Override
    protected void onResume() {
    	super.onResume();
    	resumeCount++;
    	if(resumeCount >= 2)
    	{
    		advertisementView.resumeAdv();
    	}
    }
    
    @Override
    protected void onPause() {
    	super.onPause();
    	advertisementView.pauseAdv();
    }
    
    /**
     * When ads are off the ad view is left in its layout-defined state; when on, it is made
     * visible and sized with the pad dimensions. categoryId stays null if the intent extra did not
     * yield a category.
     */
    private void loadAdvertisement() 
    {
        if (AdvUtil.isAdvEnabled(advPlatformDomain)) 
        {
            String categoryId = null;
            if (null != category) 
            {
                categoryId = category.getId();
            }
            advertisementView.setFocusable(true);
            advertisementView.setVisibility(View.VISIBLE);
            advertisementView.loadAdvertisement("00200103", categoryId);
            advertisementView.setPageAdvertisementLayout(LayoutParams.MATCH_PARENT, (int)getResources().getDimension(R.dimen.category_adv_height_pad), (int)getResources().getDimension(R.dimen.category_adv_margin_top_pad), (int)getResources().getDimension(R.dimen.category_adv_margin_bottom_pad));
        }
    }
    
    private void setupTitleBar() 
    {
        // Position 0 is set up as an icon-sized button and position 1 carries the category name;
        // onButtonClick treats any position as back.
        titleBar.setButton(0, null, null, true);
        titleBar.setButtonSize(0,(int) getResources().getDimension(R.dimen.left_drawable_width_24dp),
	            (int) getResources().getDimension(R.dimen.left_drawable_height_24dp));
        titleBar.setButton(1, null, category.getName(), false);
        titleBar.setButtonSize(1, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }
    
    /**
     * Returns the content layout that the caller stores as contentLayout; the inner ScrollView
     * loses its scroll bar and is stretched to fill its FrameLayout parent. The content is
     * inflated without a parent and then added as the ScrollView's only child.
     */
    protected View createContentView(PullToRefreshScrollView pullToRefreshScrollView) {
        DebugLog.debug("VODCategoryListActivity", "getPullToRefreshContentView()");
        
        ScrollView scrollView = (ScrollView) pullToRefreshScrollView.getRefreshableView();
        scrollView.setVerticalScrollBarEnabled(false);
        scrollView.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        
        
        LayoutInflater inflater = getLayoutInflater();
        View contentView = (View)inflater.inflate(R.layout.vodmain_content_layout, null);
        scrollView.addView(contentView);
        return contentView;
    }
    
    @Override
    public void onButtonClick(int position) {
    	DebugLog.info("VODCategoryListActivity", "onClick,position = " + position);
    	onBackPressed();
    }
    
    private void loadCategoryList() {
    	// Requests the category's details; the answer arrives asynchronously through
    	// onCategoriesLoaded or onCategoryError.
    	categoryController.requestCategoryDetail(category.getId(), "S", "6");
    }
    
    private void setRefreshListener()
    {
    	pullToRefreshScrollView.setOnRefreshListener(this);
    }
    
    @Override
    public void onBackPressed() {
    	DebugLog.info("VODCategoryListActivity", "onBackPressed");
    	super.onBackPressed();
    	// Pending requests are cancelled so no callback later touches this finishing activity's
    	// views.
    	categoryController.cancelAll();
    	finish();
    }
    
	/**
	 * Rebuilds the adapter from scratch: a detail is kept only when it is non-null and has at
	 * least one sub-category or one VOD. For example, details [A with 2 sub-categories, B with
	 * empty lists, null] keep only A. Whatever the result, the refresh indicator is stopped and
	 * the empty view follows adapter.isEmpty().
	 */
	@Override
	public void onCategoriesLoaded(List<CategoryDetail> categoryDetailList) {
        DebugLog.debug("VODCategoryListActivity", "showCategoryDetail" + "categoryDetailList=>" + categoryDetailList);
        adapter.clearDetails();
        if (!categoryDetailList.isEmpty()) {
            for (CategoryDetail detail : categoryDetailList) {
                if (detail != null && (detail.getCategoryList() != null && detail.getCategoryList().size() > 0
						|| detail.getVODList() != null && detail.getVODList().size() > 0)) {
                    categoryDetails.add(detail);
                }
            }
            adapter.setDetails(categoryDetails);
        }
        pullToRefreshScrollView.onPullDownRefreshComplete();
        pullToRefreshScrollView.showEmptyView(adapter.isEmpty(), false);
	}
    
	/**
	 * On failure the ad is hidden but keeps its space (INVISIBLE), and the empty view is shown
	 * with the second flag true, unlike the success path.
	 */
	@Override
    public void onCategoryError(String msg, int errorCode) {
		DebugLog.debug("VODCategoryListActivity", "onQueryVODListException" + "msg=>" + msg);
		advertisementView.setVisibility(View.INVISIBLE);
		pullToRefreshScrollView.onPullDownRefreshComplete();
        pullToRefreshScrollView.showEmptyView(adapter.isEmpty(), true);
    }
	
    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        loadCategoryList();
    }
    
    /**
     * Loading only happens on pull-down; pull-up does nothing.
     */
    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
    }

	/**
	 * Opens a new page of this same activity for the detail's own category, passing only its id
	 * and name.
	 */
	@Override
	public void onCategorySelected(CategoryDetail categoryDetail) {
		
		NewCategory categoryItem = new NewCategory();
		categoryItem.setId(categoryDetail.getId());
		categoryItem.setName(categoryDetail.getName());
		
		Intent intent = new Intent(this,
				VODCategoryListActivity.class);
		intent.putExtra("VODCategoryListActivity",
				com.huawei.ott.vpe.json.JsonParse.toJsonString(categoryItem));
		startActivity(intent);
		DebugLog.info("VODCategoryListActivity", "startActivity to VODCategoryListActivity");
	}

	@Override
	public void onCategorySelectedAt(CategoryDetail categoryDetail, int position) {
		 // position indexes the list returned by VODCategoryUtils.getCategoryList, not the raw
		 // category list.
		 Category categoryItem = VODCategoryUtils.getCategoryList(categoryDetail.getCategoryList()).get(position);
         // A value of 1 means the item has sub-categories, so another category page opens; any
         // other value opens the VOD list for that category. The two targets read different extra
         // keys.
         if (categoryItem.getHasChildren() == 1) {
        	 NewCategory item = new NewCategory();
        	 item.setId(categoryItem.getId());
        	 item.setName(categoryItem.getName());
        	 
             Intent intent = new Intent(this,
                     VODCategoryListActivity.class);
             intent.putExtra("VODCategoryListActivity",
                     com.huawei.ott.vpe.json.JsonParse.toJsonString(item));
             startActivity(intent);
             DebugLog.info("VODCategoryListActivity", "startActivity to VODCategoryListActivity");
         } else {
        	 NewCategory item = new NewCategory();
        	 item.setId(categoryItem.getId());
        	 item.setName(categoryItem.getName());
        	 
             Intent intent = new Intent(this,
                     VODListActivity.class);
             intent.putExtra("VODListActivity",
                     com.huawei.ott.vpe.json.JsonParse.toJsonString(item));
             startActivity(intent);
             DebugLog.info("VODCategoryListActivity", "startActivity to VODListActivity");
         }
	}

	/**
	 * Opens the VOD list for the detail's own category, using the same extra format as the leaf
	 * branch above.
	 */
	@Override
	public void onCategoryDeselected(CategoryDetail categoryDetail) {
		NewCategory categoryItem = new NewCategory();
		categoryItem.setId(categoryDetail.getId());
		categoryItem.setName(categoryDetail.getName());
		
        Intent intent = new Intent(this,
                VODListActivity.class);
        intent.putExtra("VODListActivity",
                com.huawei.ott.vpe.json.JsonParse.toJsonString(categoryItem));
        startActivity(intent);
        DebugLog.info("VODCategoryListActivity", "startActivity to VODListActivity");
	}

	private AdvertisementView advertisementView;
	
	/**
	 * Ignored when ClickGuard reports a fast double click, so one tap opens one detail page.
	 * position indexes the detail's VOD list directly; pads get PadVODDetailActivity, phones
	 * VODDetailActivity. Only the VOD id and the parent category id are sent as extras.
	 */
	@Override
	public void onCategoryDeselectedAt(CategoryDetail categoryDetail, int position) {
		if(!ClickGuard.isFastDoubleClick())
		{
			VOD vod = categoryDetail.getVODList().get(position);
			NewCategory item = new NewCategory();
			item.setId(vod.getId());
			item.setName(vod.getName());
			
			if(!TextUtils.isEmpty(vod.getPicture())){
				item.setPosterURL(vod.getPicture());
			}
            Class<?> c;
            if (DeviceInfo.isPad()){
              c = PadVODDetailActivity.class ;
            }else{
              c = VODDetailActivity.class ;
            }
            Intent intent = new Intent(this, c);
            intent.putExtra("VODDetailActivity", item.getId());
            intent.putExtra("VODCategoryId", categoryDetail.getId());
            startActivity(intent);
            DebugLog.info("VODCategoryListActivity", "startActivity to VODDetailActivity");
		}
	}
}
