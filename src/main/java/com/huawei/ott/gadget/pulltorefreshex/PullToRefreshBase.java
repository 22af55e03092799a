/*
 * Turns a content view supplied by a subclass into a pull-to-refresh control. It is a vertical
 * layout holding a header loading view, then a frame with the content view and an empty-data view,
 * then a footer loading view, except when the content is a ListView. Negative padding keeps the
 * header and footer outside the visible area until a drag scrolls the whole layout.
 * onInterceptTouchEvent decides whether a vertical drag belongs to this layout, and onTouchEvent
 * passes damped moves to pullHeader or pullFooter, which set the header or footer state. A release
 * in RELEASE_TO_REFRESH starts a refresh, and callers end it with onPullDownRefreshComplete or
 * onPullUpRefreshComplete, which reset the state and animate the layout back to rest.
 */
package com.huawei.ott.gadget.pulltorefreshex;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.widget.Adapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;

import com.glo.videozone.R;
import com.huawei.ott.gadget.extview.ImageViewExt;
import com.huawei.ott.gadget.extview.TextViewExt;
import com.huawei.ott.gadget.extview.utils.Drawables;
import com.huawei.ott.gadget.extview.utils.Strings;
import com.huawei.ott.gadget.slidelistview.SwipeListView;
import com.huawei.ott.sdk.ottutil.android.DebugLog;
import com.huawei.ott.sdk.ottutil.android.DeviceInfo;

/**
 * T is the content type. Subclasses create it and report through isReadyForPullDown and
 * isReadyForPullUp whether it sits at its top or bottom edge, which decides whether a drag moves
 * the header or footer instead of the content.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout
{
    private String tag = "PullToRefreshBase";
    
    T refreshableView;
    /**
     * Y of the last touch point, used as the base for the next move delta. It is reset on each
     * handled move, so deltas are incremental rather than measured from the start of the gesture.
     */
    private float initialY = -1.0F;
    
    /**
     * X of the down event. Unlike initialY it is not updated on move, so the horizontal check
     * always compares against where the finger first landed.
     */
    private float initialX = -1.0F;
    
    private boolean pullRefreshEnabled = true;

    private boolean pullLoadEnabled = false;

    private boolean scrollLoadEnabled = false;

    private boolean interceptTouchEnabled = true;

    private int touchSlop;

    /**
     * Threshold for switching the header to RELEASE_TO_REFRESH. It comes from the loading layout's
     * content size, clamped to zero or more.
     */
    private int headerHeight;

    private int footerHeight;
    
    LoadingLayout headerLayout;

    LoadingLayout footerLayout;

    protected View emptyView; // 无数据页面
    
    private ImageViewExt emptyImage; 
    
    private TextViewExt emptyText;
    
    private FrameLayout contentContainer;

    PullToRefreshListener<T> refreshListener;

    /**
     * True once the current gesture has been claimed by this layout. It is cleared on down, up and
     * cancel.
     */
    private boolean intercepted = false;


    protected abstract T createRefreshableView(Context paramContext, AttributeSet paramAttributeSet);

    protected abstract boolean isReadyForPullDown();


    protected abstract boolean isReadyForPullUp();
    
    private SmoothScrollRunnable scrollRunnable;
    
    private boolean mainLayout = false;
    
    private ILoadingLayout.State headerState = ILoadingLayout.State.NONE;

    private ILoadingLayout.State footerState = ILoadingLayout.State.NONE;
    
    /**
     * When set, onTouchEvent reports every up or cancel as consumed, even if no refresh started.
     */
    private boolean handledUpEvent = false;
    
    /**
     * Read from the PullList viewType attribute. It picks the empty-view layout and its top
     * margin.
     */
    private String viewType;

    public PullToRefreshBase(Context context)
    {
        super(context);
        init(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init(context, attrs);
    }
    
	public PullToRefreshBase(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
        init(context, attrs);
	}

    private void init(Context context, AttributeSet attrs)
    {
        setOrientation(LinearLayout.VERTICAL);

        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

        headerLayout = createHeaderLayout(context, attrs);
        // The header is created before the content view, but the two are attached in a different
        // order: initContentView adds the container first, then addLoadingLayouts inserts the
        // header at index 0.
        refreshableView = createRefreshableView(context, attrs);
        if(null == refreshableView)
        {
            DebugLog.error(tag,"Refreshable view can not be null.");
        }
        // A ListView gets no footer, which is why canPullUp ignores footerLayout for it. Any
        // footer that is created starts invisible.
        if(!(refreshableView instanceof ListView)){
            footerLayout = createFooterLayout(context, attrs);
            footerLayout.setVisibility(View.INVISIBLE);
        }

        TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.PullList);
        // viewType has to be read before initContentView, because getEmptyLayoutResId and the
        // empty-view margins both depend on it.
        viewType = arr.getString(R.styleable.PullList_viewType);
        initContentView(context, refreshableView);
        // Add Loading Views
        addLoadingLayouts(context);
        addLayoutListener();
    }
    
    private void addLayoutListener()
    {
        getViewTreeObserver().addOnGlobalLayoutListener(new LayoutListener(this));
    }
    
    @Override
    public boolean dispatchPopulateAccessibilityEvent(
            AccessibilityEvent event) {
        return super.dispatchPopulateAccessibilityEvent(event);
    }

    /**
     * Hides the header and footer by giving this layout negative top and bottom padding equal to
     * their measured heights, so only scrolling the layout reveals them. If the footer has not
     * been measured yet (height 0), its content size is used instead. For example, a footer with
     * content size 60 and measured height 0 gives a bottom padding of -60.
     */
    private void updatePadding()
    {
        // On the main layout, the footer is told it is on the first page before its size is read.
        if(isMainLayout() && footerLayout != null)
        {
            footerLayout.setIsFirstPage(true);
        }
        int hd = 0;
        int ft = 0;
        if (headerLayout != null)
        {
            hd = headerLayout.getContentSize();
        }
        if (footerLayout != null)
        {
            ft = footerLayout.getContentSize();
        }
        if (ft < 0)
        {
            ft = 0;
        }
        if (hd < 0)
        {
            hd = 0;
        }

        headerHeight = hd;
        footerHeight = ft;

        int ptop = 0;
        int pbottom = 0;
        if (headerLayout != null)
        {
            ptop = headerLayout.getMeasuredHeight();
        }
        if (footerLayout != null)
        {
            pbottom = footerLayout.getMeasuredHeight();
        }
        if(0 == pbottom)
        {
            pbottom = footerHeight;
        } 
        setPadding(getPaddingLeft(), -ptop, getPaddingRight(), -pbottom);
    }
    /** 
     *设置refreshableView的底部边距，如果是ListView，同时设置transcript模式
     */ 

    public void setRefreshViewHeight() {
    	DebugLog.debug(tag, "setRefreshViewHeight-->");
    	int dismissMargin = getResources().getDimensionPixelOffset(R.dimen.profile_management_0dp);
    	FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
    	// With the content at its bottom edge, a bottom margin is reserved: tv_channel_57dp on
    	// pads, tv_channel_54dp otherwise. In any other position the profile_management_0dp margin
    	// is used. New FrameLayout params replace whatever the content view had.
    	layoutParams.bottomMargin = isReadyForPullUp() ? (DeviceInfo.isPad() ? getResources().getDimensionPixelOffset(R.dimen.tv_channel_57dp) 
    												: getResources().getDimensionPixelOffset(R.dimen.tv_channel_54dp))
    												: dismissMargin;
    										
        refreshableView.setLayoutParams(layoutParams);
        
    	
    	// ListView 底部时设置
    	if(isReadyForPullUp()
    		&& refreshableView instanceof ListView )
    	{
    		DebugLog.debug(tag, "setRefreshViewHeight-->isReadyForPullUp");
    		ListView result = (ListView) getRefreshableView();
    		
    		// When the list holds more items than fit, transcript mode plus stack-from-bottom keep
    		// it pinned to its last item as data arrives. Otherwise both are turned off, so a
    		// short list lays out from the top.
    		if(isPastPage(result))
    		{
    			DebugLog.debug(tag, "setRefreshViewHeight-->isPastAPage");
    			result.setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
            	result.setStackFromBottom(true);
    		}
    		//把transcript恢复缺省(正常)状态
    		else
    		{
    			result.setTranscriptMode(ListView.TRANSCRIPT_MODE_DISABLED);
            	result.setStackFromBottom(false);
    		}
    		
    	}
        if(isReadyForPullUp()
           && refreshableView instanceof ScrollView )
        {
            // A ScrollView here must be a MyScrollViewOne, or this cast throws ClassCastException.
            // It jumps to the bottom only while getLastY is zero or less.
            MyScrollViewOne result = (MyScrollViewOne) getRefreshableView();
            if(result.getLastY() <= 0)
            {
                result.fullScroll(View.FOCUS_DOWN);
            }
            
        }
    }

    /**
     * Compares the visible span with the item count. With 20 items and positions 0 to 7 visible, 7
     * < 19 gives true. With 5 items and 0 to 4 visible, 4 < 4 gives false. A null or empty adapter
     * gives false.
     */
    private  boolean isPastPage(ListView result) 
    {
		 Adapter adapter = result.getAdapter();
		 //适配器中有元素
		 if (adapter != null && !adapter.isEmpty()) {
			 //如果当前可见元素最后一个元素的索引小于适配器中元素的总数减一，说明有超过一页
			 if((result.getLastVisiblePosition() - result.getFirstVisiblePosition())  < (adapter.getCount() - 1))
			 {
				 return true;
			 }
			 
		 }
		 return false;
	}

    @Override
    protected final void onSizeChanged(int w, int h, int oldw, int oldh)
    {
        super.onSizeChanged(w, h, oldw, oldh);
        // 刷新padding高度
        updatePadding();
        // 刷新refreshView高度
        setContainerHeight(w, h);
        // Padding is recomputed first because the header and footer heights feed the refresh
        // thresholds. The container then takes the full new height, replacing its 10 px
        // placeholder. RefreshRunnable is posted rather than run, so it executes after this layout
        // pass.
        post(new RefreshRunnable(this));
    }

    @Override
    public void setOrientation(int orientation)
    {
        try
        {
            if (LinearLayout.VERTICAL != orientation)
            {
                throw new IllegalArgumentException("This class only supports VERTICAL orientation.");
            }
        }
        catch (IllegalArgumentException e)
        {
            DebugLog.error(tag,e);
        }
        super.setOrientation(orientation);

    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event)
    {
        int action = event.getActionMasked();

        boolean bfinal = false;

        // Nothing is intercepted while interception is disabled, as it is after a refresh
        // completes, or when neither pull direction is allowed.
        if (isInterceptTouchEnabled()/* handle */)
        {
            if ((canPullUp() || canPullDown()/* drag down */))
            {

                switch (action)
                {
                    case MotionEvent.ACTION_UP:
                    {
                        // Up and cancel end the gesture, so the claim is dropped and the event
                        // itself is not intercepted.
                        intercepted = false;
                        break;
                    }
                    case MotionEvent.ACTION_CANCEL:
                    {
                        intercepted = false;
                        break;
                    }
                    case MotionEvent.ACTION_DOWN:
                    default:
                    {
                        // Once a gesture is claimed, later moves are taken without re-checking. A
                        // down event always goes through interceptTouch, so the start point and
                        // flag are reset for each gesture.
                        if (action != MotionEvent.ACTION_DOWN && intercepted)
                        {
                            bfinal = true;
                        }
                        else
                        {
                            intercepted = interceptTouch(action, event);
                            bfinal = intercepted;
                        }
                        break;
                    }

                }

            }
        }
        return bfinal;
    }

    /**
     * Decides, on down and move, whether this layout should take over the gesture. Other actions
     * keep the current decision.
     */
    private boolean interceptTouch(int action, MotionEvent event)
    {
        boolean intercepting = false;
        switch (action)
        {
            case MotionEvent.ACTION_DOWN:
            {
                initialY = event.getY();
                initialX = event.getX();
                intercepted = false;
                intercepting = false;
                break;
            }
            case MotionEvent.ACTION_MOVE:
            {
                float scrolledY = event.getY() - initialY;
                float absY = Math.abs(scrolledY);
                float absX = Math.abs(event.getX() - initialX);
                
                // A drag at least as horizontal as it is vertical, measured from the down point,
                // is left to the child. This lets horizontal swipes inside the content keep
                // working.
                if(absX >= absY)
                {
                    return false;
                }

		        // While nothing is refreshing, moves within half the touch slop keep the previous
		        // decision. With a slop of 16 px, a vertical move of 8 px or less is ignored and 9
		        // px goes on.
		        if ((absY <= touchSlop /
		                2.0F || absY <= absX)
		                && !isHeaderRefreshing() && !isFooterRefreshing())
		        {
		        	intercepting = intercepted;
		        	break;
		        }
                // The base point moves here, so the first delta onTouchEvent sees starts at the
                // point of interception rather than at the down point.
                initialY = event.getY();

 
                if (canPullDown() && isReadyForPullDown())
                {
                    // Only pull-down can start a claim here. It does so when the layout is already
                    // scrolled away from rest, or when the finger moved down by more than half a
                    // pixel. Pull-up keeps whatever was decided before.
                    intercepting = Math.abs(getScrollYValue()) > 0 || scrolledY > 0.5F;
                    intercepted = intercepting;

                    if (intercepting)
                    {
                        // The claimed move is also passed to the content view's own onTouchEvent.
                        refreshableView.onTouchEvent(event);
                    }
                }
                else
                {
                    intercepting = intercepted;
                }

                break;
            }
            default:
            {
                intercepting = intercepted;
                break;
            }
        }
        return intercepting;
    }

    @Override
    protected boolean isChildrenDrawingOrderEnabled()
    {
        return super.isChildrenDrawingOrderEnabled();
    }

    public void setHandledUpEvent(boolean handledUpEvent)
    {
        this.handledUpEvent = handledUpEvent;
    }
    
    @Override
    public final boolean onTouchEvent(MotionEvent event)
    {

        boolean bFinal = false;
        switch (event.getAction())
        {
            case MotionEvent.ACTION_DOWN:
            {
                initialY = event.getY();
                intercepted = false;
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            {

                // Release acts only on a gesture this layout claimed. The direction is chosen by
                // which edge the content is at, and the top edge is checked first.
                if (intercepted)
                {
                    intercepted = false;
                    if (isReadyForPullDown())
                    {
                        // A release past the header threshold first turns off transcript mode and
                        // stack-from-bottom on a ListView, then starts the refresh. resetHeader
                        // runs either way: it parks the layout at the header height while
                        // refreshing, and at zero otherwise.
                        if (pullRefreshEnabled && headerState == ILoadingLayout.State.RELEASE_TO_REFRESH)
                        {
                            //下拉刷新时恢复ListView的transcript模式和方向
                            if(refreshableView instanceof ListView ){
                                ListView result = (ListView) getRefreshableView();
                                //把transcript恢复缺省(正常)状态
                                result.setTranscriptMode(ListView.TRANSCRIPT_MODE_DISABLED);
                                result.setStackFromBottom(false);
                            }
                            startHeaderRefresh();
                            bFinal = true;
                        }
                        resetHeader();
                    }
                    else
                    {
                        if (isReadyForPullUp()/* raise up */)
                        {
                            // The footer refresh starts only if pull-up is allowed and the footer
                            // reached RELEASE_TO_REFRESH. resetFooter always scrolls back to zero,
                            // so the footer is not held in view while loading.
                            if (canPullUp() && footerState == ILoadingLayout.State.RELEASE_TO_REFRESH)
                            {
                                Log.i("scroll to ","onTouchEvent");
                                startFooterRefresh();
                                bFinal = true;
                            }
                            resetFooter();
                        }
                    }
                }
                
                if(handledUpEvent)
                {
                    bFinal = true;
                }
                break;
            }
            case MotionEvent.ACTION_MOVE:
            {
                bFinal = handlePullMove(event, false);
                break;
            }
        }
        return bFinal;
    }
    
    /** 
    * 处理上拉或者下拉的move事件
    * @param event
    * @param bFinal
    * @return true 代表已经处理了touch事件
    */ 
    private boolean handlePullMove(MotionEvent event, boolean bFinal)
    {
        // The delta since the last event is divided by 2.5 so the content lags the finger: a 25 px
        // finger move scrolls the layout by 10 px. When both edges are ready, pull-down is checked
        // first and wins.
        float initialMotionY = event.getY() - initialY;
        initialY = event.getY();
        if (canPullDown() && isReadyForPullDown())
        {
            pullHeader(initialMotionY / /* damp */2.5F);
            bFinal = true;
        }
        else
        {
            if (canPullUp() && isReadyForPullUp()/* raise up */)
            {
                pullFooter(initialMotionY / /* damp */2.5F);
                bFinal = true;
            }
        }
        
        return bFinal;
    }

    public boolean isMainLayout()
    {
        return mainLayout;
    }

    public void setIsMainLayout(boolean flag)
    {
        mainLayout = flag;
    }

    public void setPullRefreshEnabled(boolean pullRefreshEnabled)
    {
        this.pullRefreshEnabled = pullRefreshEnabled;
    }

    public void setPullLoadEnabled(boolean pullLoadEnabled)
    {
        DebugLog.debug(tag,"setPullLoadEnabled"+pullLoadEnabled);
        this.pullLoadEnabled = pullLoadEnabled;
    }

    public void setScrollLoadEnabled(boolean scrollLoadEnabled)
    {
        this.scrollLoadEnabled = scrollLoadEnabled;
    }

    public boolean canPullDown()
    {
        return pullRefreshEnabled && headerLayout != null ;
    }

    public boolean canPullUp()
    {
    	// For a ListView or GridViewWithHeaderAndFooter only the flag is checked. pullFooter
    	// handles both without reading footerLayout, and a ListView has no footerLayout at all.
    	if(refreshableView instanceof ListView
    		|| refreshableView instanceof GridViewWithHeaderAndFooter)
    	{
    		return pullLoadEnabled;
    	}
        return pullLoadEnabled && footerLayout != null ;
    }

    public boolean isScrollLoadEnabled()
    {
        return scrollLoadEnabled;
    }

    /**
     * set call back method
     */
    public void setOnRefreshListener(PullToRefreshListener<T> refreshListener)
    {
        this.refreshListener = refreshListener;
    }

    /**
     * Starts a header refresh from code after the delay, as if the header had been pulled and
     * released: the header scrolls into view and the listener's onPullDownToRefresh runs.
     */
    public void doPullRefreshing(boolean smoothScroll, long delayMillis)
    {
        postDelayed(new StartRefreshRunnable(this, smoothScroll), delayMillis);
    }

    public void onPullDownRefreshComplete()
    {

        // Has effect only while the header is refreshing. Setting RESET first makes resetHeader
        // scroll to zero rather than to the header height. ResetHeaderRunnable runs once that
        // scroll's duration has passed. Interception then stays off until
        // setInterceptTouchEventEnabled(true) is called.
        if (isHeaderRefreshing())
        {

            headerState = ILoadingLayout.State.RESET;
            onStateChanged(ILoadingLayout.State.RESET, true);

            postDelayed(new ResetHeaderRunnable(this), getSmoothScrollDuration());

            resetHeader();

            setInterceptTouchEventEnabled(false);
        }
        // A SwipeListView is told of completion even when no header refresh was running.
        if(refreshableView instanceof SwipeListView )
        {
        	((SwipeListView) refreshableView).onRefreshComplete();
        }

    }

    public void onPullUpRefreshComplete()
    {
        // Same sequence as the header: set RESET, post ResetFooterRunnable after the scroll
        // duration, scroll back to zero, and turn interception off.
        if (isFooterRefreshing())
        {
            footerState = ILoadingLayout.State.RESET;
            onStateChanged(ILoadingLayout.State.RESET, false);

            postDelayed(new ResetFooterRunnable(this), getSmoothScrollDuration());

            resetFooter();

            setInterceptTouchEventEnabled(false);

            // On the main layout, a ListView has transcript mode turned off and is then
            // smooth-scrolled by load_height_first pixels, which moves its content up.
            if(isMainLayout() && refreshableView instanceof ListView)
            {
                ListView result = (ListView) getRefreshableView();
                //把transcript恢复缺省(正常)状态
                result.setTranscriptMode(ListView.TRANSCRIPT_MODE_DISABLED);
                
                //上拉刷新后，页面往上滚动一段距离
                result.smoothScrollBy(getResources().getDimensionPixelSize(R.dimen.load_height_first), 0);
            }
        }
    }

    public T getRefreshableView()
    {
        return refreshableView;
    }

    public LoadingLayout getHeaderLoadingLayout()
    {
        return headerLayout;
    }

    public LoadingLayout getFooterLoadingLayout()
    {
        return footerLayout;
    }

    public void setLastUpdatedLabel(CharSequence label)
    {
        if (headerLayout != null)
        {
            headerLayout.setLastUpdatedLabel(label);
        }
        if (footerLayout != null)
        {
            footerLayout.setLastUpdatedLabel(label);
        }
    }

    public void completeRefreshDelayed(boolean bHeader, long delayMillis)
    {
        // CompleteRefreshRunnable receives bHeader, which tells it which side to complete, and
        // runs after delayMillis.
        postDelayed(new CompleteRefreshRunnable(this,bHeader), delayMillis);
    }

    protected LoadingLayout createHeaderLayout(Context context, AttributeSet attrs)
    {
        return new HeaderLoadingLayout(context);
    }

    protected LoadingLayout createFooterLayout(Context context, AttributeSet attrs)
    {
        return new FooterLoadingLayout(context);
    }
    /**
     * Serves as both the reset animation length and the delay before the reset and listener
     * runnables, so changing it shifts both.
     */
    protected long getSmoothScrollDuration()
    {
        return 150L;
    }
    
    protected void setContainerHeight(int w, int h)
    {
        if(null != contentContainer)
        {
            // The cast to LinearLayout.LayoutParams holds because the container is a direct child
            // of this layout. A layout is requested only when the height actually changes, so
            // repeated size callbacks with the same height cost nothing.
            LayoutParams layoutParams = (LayoutParams) contentContainer.getLayoutParams();
            if(layoutParams.height != h)
            {
                layoutParams.height = h;
                contentContainer.requestLayout();
            }
        }
    }

    protected void initContentView(Context context, T refreshableView)
    {
        contentContainer = new FrameLayout(context);
        // The content view fills the container. The empty view is added after it in the same
        // frame, so it draws on top, and showEmptyView shows or hides it.
        contentContainer.addView(refreshableView, ViewGroup.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        int emptyLayoutResId = getEmptyLayoutResId();
        emptyView = LayoutInflater.from(context).inflate(emptyLayoutResId, null);
        emptyImage = (ImageViewExt) emptyView.findViewById(R.id.imageview_nodata);
        emptyText = (TextViewExt) emptyView.findViewById(R.id.textview_nodata);
        FrameLayout.LayoutParams layoutParams_left = null;
        // For vod, the empty view fills the container, and both it and its image get a top margin
        // of 34 minus no_result_layout_margin_top. The image's params are cast to
        // LinearLayout.LayoutParams, so the image's parent in the inflated layout has to be a
        // LinearLayout.
        if(!TextUtils.isEmpty(viewType) && viewType.equals("vod")){
            layoutParams_left = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            LayoutParams imglayoutParams = (LayoutParams)emptyImage.getLayoutParams();
            imglayoutParams.topMargin  = layoutParams_left.topMargin = 34 - (int) context.getResources().getDimension(R.dimen.no_result_layout_margin_top);
            emptyImage.setLayoutParams(imglayoutParams);
        } else{
            layoutParams_left = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);

            // Other types wrap their content height and take a top margin by viewType. Failing a
            // match, the device decides: pads add 10 to no_result_layout_margin_top, and other
            // devices subtract 54.
            if(!TextUtils.isEmpty(viewType) && viewType.equals("liveminepg")){
                layoutParams_left.topMargin = (int)context.getResources().getDimension(R.dimen.no_data_margintop);
            } else if(!TextUtils.isEmpty(viewType) && viewType.equals("MYTV")){
                layoutParams_left.topMargin = (int) context.getResources().getDimension(R.dimen.no_result_layout_margin_top) - 95;
            } else if(!TextUtils.isEmpty(viewType) && viewType.equals("VODLIST")){
                layoutParams_left.topMargin = (int) context.getResources().getDimension(R.dimen.no_result_layout_margin_top);
            } else if(DeviceInfo.isPad() ){
                layoutParams_left.topMargin = (int) context.getResources().getDimension(R.dimen.no_result_layout_margin_top) + 10;
            } else{
                layoutParams_left.topMargin = (int) context.getResources().getDimension(R.dimen.no_result_layout_margin_top) - 54;
            }

        }
        contentContainer.addView(emptyView, layoutParams_left);
        // The 10 px height is a placeholder. setContainerHeight replaces it with this layout's
        // height in onSizeChanged.
        addView(contentContainer,new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 10));
    }

    /**
     * liveminepg gets its own layout. Every other value, including null or empty, uses
     * no_result_layout.
     */
    private int getEmptyLayoutResId() {
        if(!TextUtils.isEmpty(viewType) && viewType.equals("liveminepg")){
            return R.layout.minepg_no_result_layout;
        }else{
            return R.layout.no_result_layout;
        }


    }
    

    /**
     * Does nothing when there is no empty view. Otherwise it shows the view with the matching
     * message, or hides it with GONE so it takes no space.
     */
    public void showEmptyView(boolean isEmpty, boolean inException)
    {
        
        DebugLog.debug(tag, "checkNoData, isEmpty=" + isEmpty + ", isException=" + inException);
        if(emptyView != null )
        {
            if (isEmpty)
            {
                showNoData(inException);
            }
            else
            {
                emptyView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Expects emptyView, emptyImage and emptyText to have been set by initContentView. The
     * exception flag picks the error image and message; otherwise the plain no-data pair is used.
     */
    public void showNoData(boolean inException)
    {
        DebugLog.debug(tag, "showNoDataLayout, isException=" + inException);
        emptyView.setVisibility(View.VISIBLE);
        if(inException)
        {
            emptyImage.setImageDrawable(Drawables.getInstance().getDrawable(getResources(),R.drawable.common_bg_wrong));
            emptyText.setText(Strings.getInstance().getString(R.string.message_get_data_exception));
        }
        else
        {
            emptyImage.setImageDrawable(Drawables.getInstance().getDrawable(getResources(),R.drawable.ic_nodata));
            emptyText.setText(Strings.getInstance().getString(R.string.no_data));
        }
    }
    
    protected void addLoadingLayouts(Context context)
    {

        // The header goes to index 0, ahead of the container already added by initContentView, and
        // the footer goes to the end, giving header, content, footer. A layout already attached
        // here is removed first, because adding a view that still has a parent throws
        // IllegalStateException.
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        LoadingLayout header = headerLayout;

        LoadingLayout footer = footerLayout;

        if (null != header)
        {
            if (this == header.getParent())
            {
                removeView(header);
            }
            addView(header, 0, params);
        }

        if (null != footer)
        {
            if (this == footer.getParent())
            {
                removeView(footer);
            }
            addView(footer, -1, params);
        }
    }

    protected void pullHeader(float delta)
    {
        // A positive delta means the finger moved down. Scrolling by -delta makes scrollY
        // negative, which brings the header into view.
        headerHeight = headerLayout != null ? headerLayout.getContentSize() : 0;

        int oldScrollY = getScrollYValue();
        float scale = 0;
        // An upward move larger than the remaining offset snaps to rest instead of scrolling past
        // zero. For example, scrollY -4 with delta -5 gives -4 + 5 = 1 >= 0, so the layout goes to
        // 0.
        if (delta < 0 && ((float)oldScrollY - delta) >= scale)
        {
            scrollTo2(0, 0);
        }
        else
        {
            scrollBy2(0, -(int) delta);
            if (null != headerLayout && headerHeight != 0)
            {
                // onPull receives the pulled fraction: scrollY -60 with headerHeight 120 gives
                // 0.5. The zero check avoids dividing by zero before the header has a size.
                float scaleOfLayout = (float) Math.abs(getScrollYValue()) / headerHeight;
                headerLayout.onPull(scaleOfLayout);
            }
            int newScrollValue = Math.abs(getScrollYValue());

            if (canPullDown())
            {
                if (!isHeaderRefreshing())
                {

                    // Past the header height the state becomes RELEASE_TO_REFRESH, as with 130 >
                    // 120; at exactly 120 it stays PULL_TO_REFRESH. While refreshing the state is
                    // left alone, so dragging cannot undo a running refresh.
                    if (newScrollValue > headerHeight)
                    {
                        headerState = ILoadingLayout.State.RELEASE_TO_REFRESH;
                    }
                    else
                    {
                        headerState = ILoadingLayout.State.PULL_TO_REFRESH;
                    }

                    headerLayout.setState(headerState);

                    onStateChanged(headerState, true);
                }
            }
        }

    }

    protected void pullFooter(float delta)
    {
        // On the main layout, every move resets the content's bottom margin to
        // profile_management_0dp, dropping any margin set by setRefreshViewHeight.
        if(isMainLayout())
        {
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            layoutParams.bottomMargin = getResources().getDimensionPixelOffset(R.dimen.profile_management_0dp);
            refreshableView.setLayoutParams(layoutParams);
        }
        int scrollY = getScrollYValue();

        float scale = 0;
        // Mirrors pullHeader, but scrollY is positive while the footer shows. A downward move
        // larger than that offset snaps to 0: scrollY 4 with delta 5 gives -1 <= 0.
        if (delta > 0 && ((float)scrollY - delta) <= scale)
        {
            scrollTo2(0, 0);
        }
        else
        {
            // Lists and grids scroll this layout and move their own content to the end, with
            // setSelection at the item count or scrollToEnd. These branches leave footerState
            // unchanged, so a release starts a footer refresh for them only when setmPullUpState
            // has set RELEASE_TO_REFRESH.
            if (refreshableView instanceof ListView)
            {
                scrollBy2(0, -(int) delta);
                ListView result = (ListView) getRefreshableView();
                Adapter adapter = result.getAdapter();
                result.setSelection(adapter.getCount());
            }
            else if(refreshableView instanceof GridViewWithHeaderAndFooter)
            {
            	scrollBy2(0, -(int) delta);
            	GridViewWithHeaderAndFooter gridView = (GridViewWithHeaderAndFooter) getRefreshableView();
            	gridView.scrollToEnd(200);
            }
            else
            {
                scrollBy2(0, -(int) delta);
                // Uses the same fraction and threshold rule as the header, with footerHeight in
                // place of headerHeight.
                if (null != footerLayout && footerHeight != 0)
                {
                    float scaleOfLayout = (float) Math.abs(getScrollYValue()) / footerHeight;
                    footerLayout.onPull(scaleOfLayout);
                }
                int newScrollValue = Math.abs(getScrollYValue());

                if (canPullUp())
                {
                    if (!isFooterRefreshing())
                    {
                        if (newScrollValue > footerHeight)
                        {
                            footerState = ILoadingLayout.State.RELEASE_TO_REFRESH;
                        }
                        else
                        {
                            footerState = ILoadingLayout.State.PULL_TO_REFRESH;
                        }

                        footerLayout.setState(footerState);

                        onStateChanged(footerState, false);
                    }
                }
            }
        }
    }

    protected void resetHeader()
    {
        // While refreshing, a layout pulled past the header height settles at -headerHeight so the
        // header stays visible. For example, scrollY -200 with headerHeight 120 animates to -120.
        // A refreshing layout at or inside that height, and any layout that is not refreshing,
        // returns to 0.
        int currentScrollY = Math.abs(getScrollYValue());

        boolean isRefreshing = isHeaderRefreshing();

        if (isRefreshing && currentScrollY <= headerHeight)
        {
            smoothScrollTo(0);
        }
        else if (isRefreshing)
        {
            smoothScrollTo(-headerHeight);
        }
        else
        {
            smoothScrollTo(0);
        }
    }

    protected void resetFooter()
    {
        // The footer always returns to rest, whether refreshing or not.
        smoothScrollTo(0);
    }

    protected boolean isHeaderRefreshing()
    {
        return headerState == ILoadingLayout.State.REFRESHING;
    }

    protected boolean isFooterRefreshing()
    {
        DebugLog.info(tag, "mPullUpState = " + footerState );
        return footerState == ILoadingLayout.State.REFRESHING;
    }

    protected void startHeaderRefresh()
    {

        // Guarded so a second release while refreshing does nothing. HeaderRefreshRunnable is
        // posted only when a listener is set, delayed by the scroll duration.
        if (!isHeaderRefreshing())
        {
            headerState = ILoadingLayout.State.REFRESHING;
            onStateChanged(ILoadingLayout.State.REFRESHING, true);
            if (null != headerLayout)
            {
                headerLayout.setState(ILoadingLayout.State.REFRESHING);
            }

            if (refreshListener != null)
            {
                postDelayed(new HeaderRefreshRunnable(this), getSmoothScrollDuration());
            }
        }
    }

    protected void startFooterRefresh()
    {

        // Unlike the header, no listener callback is posted here; only the state and the footer
        // view change.
        if (!isFooterRefreshing())
        {
            footerState = ILoadingLayout.State.REFRESHING;
            onStateChanged(ILoadingLayout.State.REFRESHING, false);
            if (null != footerLayout)
            {
                footerLayout.setState(ILoadingLayout.State.REFRESHING);
            }
                       
        }
    }


    /**
     * Hook for subclasses. It is called on each header or footer state change this class makes,
     * except through setmPullUpState, and isHeader tells which side changed.
     */
    protected void onStateChanged(ILoadingLayout.State state, boolean isHeader)
    {

    }

    private void scrollTo2(int x, int y)
    {
        scrollTo(x, y);
    }

    private void scrollBy2(int x, int y)
    {
        scrollBy(x, y);
    }

    private int getScrollYValue()
    {
        return getScrollY();
    }

    private void smoothScrollTo(int newScrollValue)
    {

        smoothScrollTo(newScrollValue, getSmoothScrollDuration(), 0);
    }

    final void smoothScrollTo(int newScrollValue, long duration, long delayMillis)
    {
        // A running animation is stopped first, so two runnables never drive the scroll at the
        // same time.
        if (null != scrollRunnable)
        {
            scrollRunnable.stop();
        }

        int oldScrollValue = getScrollYValue();

        // When the layout is already at the target, nothing is posted and scrollRunnable keeps the
        // stopped instance. A delay of zero or less posts the new runnable without delay.
        boolean post = (oldScrollValue != newScrollValue);
        DebugLog.info("PullToRefreshBase",
                "post:" + post + ",oldScrollValue:" + oldScrollValue + ",newScrollValue:" + newScrollValue);
        if (post)
        {
            scrollRunnable = new SmoothScrollRunnable(this,oldScrollValue, newScrollValue, duration);
        }

        if (post)
        {
            if (delayMillis > 0)
            {
                postDelayed(scrollRunnable, delayMillis);
            }
            else
            {
                post(scrollRunnable);
            }
        }
    }

    final void setInterceptTouchEventEnabled(boolean interceptTouchEnabled)
    {

        // Package-private. Each completed refresh turns it off.
        this.interceptTouchEnabled = interceptTouchEnabled;

    }

    private boolean isInterceptTouchEnabled()
    {
        return interceptTouchEnabled;
    }

    public PullToRefreshListener<T> getmRefreshListener()
    {
        return this.refreshListener;
    }

    public void setmPullUpState(ILoadingLayout.State state)
    {
        // Sets footerState directly, without updating footerLayout or calling onStateChanged.
        this.footerState = state;
    }

    public void setTAG(String tag)
    {
        // Changes only the tag used by this class's DebugLog calls. smoothScrollTo logs under a
        // fixed tag instead.
        this.tag = tag;
    }
    
}
