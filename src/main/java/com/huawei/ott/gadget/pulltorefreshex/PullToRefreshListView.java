/*
 * Wraps a ListView in the pull-to-refresh base and adds loading at the list's end. init builds the
 * list from the XML attributes and attaches layout_more as a footer with both parts hidden. It
 * registers this class for scroll events, which are then forwarded to any listener set through
 * setOnScrollListener. onScroll asks the refresh listener for the next page once the last position
 * is visible, at most once until onPullUpRefreshComplete clears isPullUpLoading. With scroll
 * loading on, a FooterLoadingLayout is added as a second footer. onScrollStateChanged then starts
 * a footer refresh at the end, until setHasMoreData(false) marks NO_MORE_DATA.
 */
package com.huawei.ott.gadget.pulltorefreshex;

import android.content.Context;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.glo.videozone.R;
import com.huawei.ott.sdk.ottutil.android.DebugLog;
import com.huawei.ott.sdk.ottutil.android.DensityUtil;
import com.huawei.ott.sdk.ottutil.android.DeviceInfo;

public class PullToRefreshListView extends PullToRefreshBase implements AbsListView.OnScrollListener {

    /**
     * Second footer, created and attached by setScrollLoadEnabled(true); null until then.
     */
    private LoadingLayout footerLoadingLayout;
    private ListView listView;
    private AbsListView.OnScrollListener scrollListener;
    private View footerView;
    private LinearLayout footerContent;
    private LinearLayout footerBottom;
    private Context context;
    /**
     * Set when onScroll requests a page and cleared only by onPullUpRefreshComplete. Each request
     * must end with that call, or onScroll never requests again.
     */
    private boolean isPullUpLoading = false;

    public PullToRefreshListView(Context context) {
        this(context, null);
        this.context = context;
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        this.context = context;
    }

    public PullToRefreshListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setPullLoadEnabled(false);
        this.context = context;
    }

    @Override
    protected View createRefreshableView(Context context, AttributeSet attrs) {
        return init(context, attrs);
    }

    protected ListView init(Context context, AttributeSet attrs) {
        // Built from attrs, so this view's XML attributes also reach the ListView.
        listView = new ListView(context, attrs);
        footerView = LayoutInflater.from(context).inflate(R.layout.layout_more, null);
        footerContent = (LinearLayout) footerView.findViewById(R.id.pull_to_load_footer_content_more);

        footerBottom = (LinearLayout) footerView.findViewById(R.id.pull_to_load_footer_bottem);
        // On pads the bottom part gets a 57 dp height and full width. The cast requires its parent
        // to be a LinearLayout.
        if (DeviceInfo.isPad()) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) footerBottom.getLayoutParams();
            layoutParams.height = DensityUtil.dip2px(context, 57.0F);
            layoutParams.width = LayoutParams.FILL_PARENT;
            footerBottom.setLayoutParams(layoutParams);
        }
        // Both parts start hidden. onScrollStateChanged shows footerContent and
        // setRefreshViewHeight shows footerBottom.
        footerContent.setVisibility(View.GONE);
        footerBottom.setVisibility(View.GONE);
        listView.addFooterView(footerView);
        listView.setFooterDividersEnabled(false);
        listView.setOnScrollListener(this);
        return listView;
    }

    public void setHasMoreData(boolean hasMoreData) {
        if (!hasMoreData) {
            if (footerLoadingLayout != null) {
                footerLoadingLayout.setState(ILoadingLayout.State.NO_MORE_DATA);
            }
            // With scroll loading on, this is the same layout as above and is set twice; otherwise
            // it is the base's footer.
            LoadingLayout footer = getFooterLoadingLayout();
            if (footer != null) {
                footer.setState(ILoadingLayout.State.NO_MORE_DATA);
            }
        }
    }

    public void setOnScrollListener(AbsListView.OnScrollListener l) {
        scrollListener = l;
    }

    @Override
    protected boolean isReadyForPullUp() {
        // Ready when the last visible row is at or one short of the end and a child exists there.
        return isInterceptTouchEnabled();
    }

    @Override
    protected boolean isReadyForPullDown() {
        // Ready when the list is empty or at its very top.
        return updatePadding();
    }

    @Override
    protected void startFooterRefresh() {
        super.startFooterRefresh();
        if (footerLoadingLayout != null) {
            footerLoadingLayout.setState(ILoadingLayout.State.REFRESHING);
        }
    }

    @Override
    public void onPullUpRefreshComplete() {
        super.onPullUpRefreshComplete();
        if (footerLoadingLayout != null) {
            footerLoadingLayout.setState(ILoadingLayout.State.RESET);
        }
        footerContent.setVisibility(View.GONE);
        // Re-arms the one-shot request in onScroll.
        isPullUpLoading = false;
    }

    @Override
    public void setScrollLoadEnabled(boolean scrollLoadEnabled) {
        super.setScrollLoadEnabled(scrollLoadEnabled);
        if (scrollLoadEnabled) {
            if (footerLoadingLayout == null) {
                footerLoadingLayout = new FooterLoadingLayout(getContext());
            }
            // An already parented layout is not added again, so toggling keeps a single footer.
            // The false argument makes it non-selectable.
            if (footerLoadingLayout.getParent() == null) {
                listView.addFooterView(footerLoadingLayout, null, false);
            }
            footerLoadingLayout.setLoadEnabled(true);
        } else {
            if (footerLoadingLayout != null) {
                // Disabling only switches loading off; the layout stays in the list.
                footerLoadingLayout.setLoadEnabled(false);
            }
        }
    }

    @Override
    public LoadingLayout getFooterLoadingLayout() {
        return isScrollLoadEnabled() ? footerLoadingLayout : super.getFooterLoadingLayout();
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

        // The content is shown here but never hidden in this method; onPullUpRefreshComplete hides it.
        if (canPullUp()) {
            footerContent.setVisibility(view.VISIBLE);

        }
        // addLayoutListener is false only once the footer layout shows NO_MORE_DATA, which stops
        // automatic loading.
        if (isScrollLoadEnabled() && addLayoutListener()) {
            // Loads when the list comes to rest or starts a fling, not during a finger drag.
            if (scrollState == SCROLL_STATE_IDLE
                    || scrollState == SCROLL_STATE_FLING) {
                Log.i("scroll to ", "onScrollStateChanged");
                if (isReadyForPullUp()) {
                    startFooterRefresh();
                }
            }
        }

        // The outside listener always gets the event after this class's own handling.
        if (scrollListener != null) {
            scrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {

        if (firstVisibleItem == 0) {
            // 顶部时允许父容器拦截触摸事件
            View firstVisibleView = view.getChildAt(0);
            int top = 0;
            if (null != firstVisibleView) {
                top = firstVisibleView.getTop();
            }
            // Only when the first row is fully in view (top >= 0) may the parent intercept again.
            if (top > -1
                    && null != view.getParent()) {
                view.getParent().requestDisallowInterceptTouchEvent(false);
            }
        }
        if (!isFooterRefreshing() && canPullUp()) {
            // Requires the list to have scrolled past its first row and position totalItemCount -
            // 1 to be visible. For example, 30 items with position 29 shown.
            if (firstVisibleItem > 0
                    && view.getLastVisiblePosition() == totalItemCount - 1) {
                //防止连拉的情况下，重复加载
                if (!isPullUpLoading) {
                    isPullUpLoading = true;
                    getmRefreshListener().onPullUpToRefresh(this);
                }
            }

        }
        if (scrollListener != null) {
            scrollListener
                    .onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }

    private boolean addLayoutListener() {
        // Only an existing footer layout in NO_MORE_DATA turns this false.
        if (footerLoadingLayout == null
                || footerLoadingLayout.getState() != ILoadingLayout.State.NO_MORE_DATA) {
            return true;
        }
        return false;
    }

    private boolean updatePadding() {
        Adapter adapter = listView.getAdapter();
        // A missing or empty adapter counts as at the top.
        if (null == adapter || adapter.isEmpty()) {
            return true;
        }
        // With no child the top is taken as 0, so position 0 alone decides.
        int firstView = null == listView.getChildAt(0) ? 0 : listView.getChildAt(0).getTop();
        if (listView.getFirstVisiblePosition() == 0 && 0 <= firstView) {
            return true;
        }
        return false;
    }

    /**
     * 列表是否可以上拉加载更多
     *
     * @return --列表是否可以上拉加载更多
     */
    private boolean isInterceptTouchEnabled() {
        Adapter adapter = listView.getAdapter();
        if (adapter == null || adapter.isEmpty()) {
            return true;
        }
        // getAdapter returns the list's footer-aware wrapper, so the count includes attached
        // footers. count is the last index: getCount() 21 gives 20, and the check below accepts a
        // last visible position of 19 or more.
        int count = adapter.getCount() - 1;
        // 最后可视Item的下标
        int lastItemPosition = listView.getLastVisiblePosition();

        if (lastItemPosition >= count - 1) {
            // Clamps into the laid-out children. With none, the index is -1 and getChildAt returns
            // null.
            final int childIndex = Math.min(lastItemPosition - listView.getFirstVisiblePosition(), listView.getChildCount() - 1);
            final View lastVisibleChild = listView.getChildAt(childIndex);

            // Ready only when pull-up is allowed and a child exists at the clamped index.
            if (canPullUp()) {
                if (null != lastVisibleChild) {
                    return true;
                }
            } else {
                return false;
            }
        }
        return false;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        try {
            // Any exception from the base restore is logged and dropped, leaving the view's
            // current state.
            super.onRestoreInstanceState(state);
        } catch (Exception e) {
            DebugLog.error("Exception", "Wrong state class");
        }
    }

    /**
     * 显示底部栏
     */
    @Override
    public void setRefreshViewHeight() {
        // Keeps the current size; the int overload also resizes.
        footerBottom.setVisibility(View.VISIBLE);
    }

    /**
     * 选中listview的position项
     */
    public void setSelection(int position) {
        if (listView != null) {
            listView.setSelection(position);
        }
    }

    public void setRefreshViewHeight(int height) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) footerBottom.getLayoutParams();
        // height is in dp and goes through DensityUtil.dip2px, as the pad sizing in init does with
        // 57.
        layoutParams.height = DensityUtil.dip2px(context, height);
        layoutParams.width = LayoutParams.FILL_PARENT;
        footerBottom.setLayoutParams(layoutParams);
        footerBottom.setVisibility(View.VISIBLE);
    }

}
