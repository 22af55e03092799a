/*
 * Wraps a pull-to-refresh grid of VOD items in a frame layout and keeps the item list, the grid
 * adapter and an optional advertisement header in step. The two-argument constructor reads
 * spacing, column count and the header flag from XML attributes. It then calls initViews, which
 * builds the grid, points the refresh and click listeners at this object and attaches a
 * VodAdapter. updateVodList edits vodList and hands that same list to the adapter, so the adapter
 * reads this object's list directly. Pulls and item taps go to the MovieListCallback given to
 * setCallback, and setStatus ends or starts the refresh animation.
 */
package com.huawei.ott.composite.movielist;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;

import com.glo.videozone.R;
import com.huawei.ott.gadget.pulltorefreshex.GridViewWithHeaderAndFooter;
import com.huawei.ott.gadget.pulltorefreshex.PullToRefreshBase;
import com.huawei.ott.gadget.pulltorefreshex.PullToRefreshGridView;
import com.huawei.ott.gadget.pulltorefreshex.PullToRefreshListener;
import com.huawei.ott.module.vod.view.AdvertisementView;
import com.huawei.ott.sdk.ottutil.android.DebugLog;
import com.huawei.ott.sdk.ottutil.android.DensityUtil;
import com.huawei.ott.sdk.ottutil.android.DeviceInfo;
import com.huawei.ott.vpe.vpenode.VOD;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of VOD items with pull-to-refresh support.
 */
public class MovieList extends FrameLayout implements AdapterView.OnItemClickListener, PullToRefreshListener {
  private Context context;

  private PullToRefreshGridView pullRefreshView;

  private GridView gridView;
  
  private int horizontalSpacing;
  
  private int verticalSpacing;

  private int numColumns;
  
  private List<VOD> vodList = new ArrayList<VOD>();

  private VodAdapter vodAdapter;

  private MovieListCallback callback;

  private boolean loadEnabled = false;
  
  private boolean hasHeader = false;
  
  private View headerView;

  private AdvertisementView advertisementView = null;
  
  public MovieList(Context context) {
    super(context);
  }

  public MovieList(Context context, AttributeSet attrs) {
    super(context, attrs);
    this.context = context;
    
    /**
     * MovieList TypedArray
     */
    TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MovieList);
    // Multiplying density by zero makes this 0.5 on any screen, and the int cast truncates it to
    // 0, so missing spacing attributes mean no gap.
    int defaultSpacing = (int) (context.getResources().getDisplayMetrics().density * 0 + 0.5f);
    horizontalSpacing = typedArray.getDimensionPixelSize(R.styleable.MovieList_horizontalSpacing, defaultSpacing);
    verticalSpacing = typedArray.getDimensionPixelSize(R.styleable.MovieList_verticalSpacing, defaultSpacing);
    // numColumns defaults to 0 and hasHeader to false when the attribute is absent; both must be
    // read before initViews, which uses them.
    numColumns = typedArray.getInt(R.styleable.MovieList_numColumns, 0);
    hasHeader = typedArray.getBoolean(R.styleable.MovieList_hasHeader, false);
    // Recycling returns the TypedArray, so no attribute may be read from it after this line.
    typedArray.recycle();
    
    initViews();
  }

  public void setCallback(MovieListCallback callback) {
    this.callback = callback;
  }

  private void initViews() {
    pullRefreshView = new PullToRefreshGridView(context);
    FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    pullRefreshView.setLayoutParams(lp);
    // Columns and spacing are applied to the grid inside the pull-to-refresh wrapper, not to the
    // wrapper itself.
    gridView = (GridView) pullRefreshView.getRefreshableView();
    gridView.setNumColumns(numColumns);
    gridView.setHorizontalSpacing(horizontalSpacing);
    gridView.setVerticalSpacing(verticalSpacing);
    
    // A color of 0 is fully transparent, so neither the selector nor the cache hint draws a
    // highlight or tint over items.
    ColorDrawable cd = new ColorDrawable(0);
    gridView.setSelector(cd);
    gridView.setCacheColorHint(0);
    gridView.setVerticalScrollBarEnabled(false);

    // Both listeners point back to this object, which forwards pulls and taps to the callback.
    pullRefreshView.setOnRefreshListener(this);
    gridView.setOnItemClickListener(this);
    vodAdapter = new VodAdapter(context);
    
    // Only with hasHeader set is the header inflated and advertisementView assigned; otherwise it
    // stays null and both advertisement methods do nothing.
    if (hasHeader) {
      /**
       * inflate gridview header
       */
      headerView = LayoutInflater.from(context).inflate(R.layout.layout_header, null);
      advertisementView = (AdvertisementView)headerView.findViewById(R.id.grid_adv_view);
      // The advertisement view gets the same adapter object that the grid receives below.
      advertisementView.setAdapterForRefresh(vodAdapter);
      ((GridViewWithHeaderAndFooter) pullRefreshView.getRefreshableView()).addHeaderView(headerView);
    }
    
    // The header is added before the adapter is set; the wrapper then becomes a child that fills
    // this layout.
    this.setAdapter(vodAdapter);
    this.addView(pullRefreshView);
  }

  /**
   * Shows and loads the advertisement, then sets equal left and right margins from the width left
   * over after the grid's padding, gaps and fixed item widths.
   */
  public void setAdvertisementView(String path, String advertisementId, int width) {
    if(advertisementView != null) {
      advertisementView.setVisibility(View.VISIBLE);
      advertisementView.loadAdvertisement(path, advertisementId);
      
      int marginValue = 0;
      if (DeviceInfo.isPad()) {
        advertisementView.setPageAdvertisementLayout(LayoutParams.MATCH_PARENT, (int) getResources().getDimension(R.dimen.category_adv_height_pad),
            (int) getResources().getDimension(R.dimen.category_adv_margin_top_pad),
            (int) getResources().getDimension(R.dimen.category_adv_margin_bottom_pad));
        
        // The pad case uses six 191 dip items and five gaps. With 1 px per dip, spacing 0 and
        // width 1280, the result is 1280 - 28 - 0 - 1146 = 106, and 106 / 12 truncates to 8 px per
        // side.
        int allPaddingOfGridView = DensityUtil.dip2px(context, 14f) * 2;
        int padding = horizontalSpacing * 5;
        int vodWidth = DensityUtil.dip2px(context, 191f) * 6;
        
        marginValue = (width - allPaddingOfGridView - padding - vodWidth) / 12;
      } else {
        advertisementView.setPageAdvertisementLayout(LayoutParams.MATCH_PARENT, (int) getResources().getDimension(R.dimen.category_adv_height_phone),
            (int) getResources().getDimension(R.dimen.category_adv_margin_top_phone),
            (int) getResources().getDimension(R.dimen.category_adv_margin_bottom_phone));
        
        // The phone case uses three 100 dip items and two gaps. With 1 px per dip, spacing 10 and
        // width 360, the result is 360 - 28 - 20 - 300 = 12, and 12 / 6 = 2. A width below the
        // fixed parts gives a negative margin.
        int allPaddingOfGridView = DensityUtil.dip2px(context, 14f) * 2;
        int padding = horizontalSpacing * 2;
        int vodWidth = DensityUtil.dip2px(context, 100f) * 3;
        
        marginValue = (width - allPaddingOfGridView - padding - vodWidth) / 6;
      }
      
      advertisementView.setMarginLeftAndRight(marginValue, marginValue);
    }
  }
  
  /**
   * INVISIBLE keeps the header's space in the layout, unlike GONE.
   */
  public void hideAdvertisement() {
    if(advertisementView != null) {
      advertisementView.setVisibility(View.INVISIBLE);
    }
  }
  
  public PullToRefreshGridView getPullToRefreshGridView() {
    return pullRefreshView;
  }
  
  public boolean isLoadEnabled() {
    return loadEnabled;
  }

  public void setLoadEnable(boolean enable) {
    this.loadEnabled = enable;
  }

  /**
   * callback is used without a null check, so setCallback must run before the user can pull or tap
   * an item.
   */
  @Override
  public void onPullDownToRefresh(PullToRefreshBase refreshView) {
    callback.onRefresh2();
  }

  @Override
  public void onPullUpToRefresh(PullToRefreshBase refreshView) {
    callback.onLoadMore();
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    // Looks up the tapped item in vodList and passes only its id to the callback.
    VOD selectedVod = vodList.get(position);
    this.callback.onVodSelected(selectedVod.getId());
    DebugLog.info("MovieList", "startActivity to VODDetailActivity");
  }

  /**
   * With loadEnabled true the new items replace the list; with it false they are appended. For
   * example, 10 held items plus 5 passed in give 15. Null or empty input adds nothing, so with
   * loadEnabled true the list is left empty.
   */
  public void updateVodList(List<VOD> vods) {
    if (isLoadEnabled()) {
      vodList.clear();
    }

    DebugLog.info("MovieList", "vodList.size():" + vodList.size());
    if (vods != null && vods.size() > 0) {
      vodList.addAll(vods);
    }

    // setVods is what notifies the grid, so edits to vodList without this call are not announced.
    vodAdapter.setVods(vodList);

    if (vodList.isEmpty()) {
      pullRefreshView.showEmptyView(true, false);
    } else {
      // The adapter holds vodList itself, so its count-based isEmpty also reports false here.
      pullRefreshView.showEmptyView(vodAdapter.isEmpty(), false);
    }
  }

  /**
   * Returns the live list, not a copy, so changes made by callers reach the adapter's data.
   */
  public List<VOD> getVODList() {
    return vodList;
  }
  
  public void setAdapter(BaseAdapter adapter) {
    gridView.setAdapter(adapter);
  }

  /**
   * Status 0 ends both the pull-down and pull-up refresh states, 1 starts a pull-down refresh, and
   * any other value is ignored.
   */
  public void setStatus(int status) {
    switch (status) {
    case 0:
      pullRefreshView.onPullDownRefreshComplete();
      pullRefreshView.onPullUpRefreshComplete();
      break;
    case 1:
      pullRefreshView.doPullRefreshing(true, 0L);
      break;
    default:
      break;
    }
  }

  public void setPullLoadEnabled(boolean isPullLoadEnabled) {
    pullRefreshView.setPullLoadEnabled(isPullLoadEnabled);
  }

  public void setPullRefreshEnabled(boolean isPullRefreshEnabled) {
    pullRefreshView.setPullRefreshEnabled(isPullRefreshEnabled);
  }

}
