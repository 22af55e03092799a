/*
 * Wraps a SwipeListView in the pull-to-refresh base with the same footer scheme as the list
 * version. init attaches layout_more as a footer with both parts hidden.
 * setScrollLoadEnabled(true) adds a FooterLoadingLayout as a second footer. In this class, loading
 * more starts in onScrollStateChanged: startFooterRefresh runs when scroll loading is on, more
 * data remains, and the list stops or flings with its last rows in view. onScroll only forwards
 * events, and onPullUpRefreshComplete resets the footer layout and hides the content.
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

import com.glo.videozone.R;
import com.huawei.ott.gadget.slidelistview.SwipeListView;
import com.huawei.ott.sdk.ottutil.android.DebugLog;
import com.huawei.ott.sdk.ottutil.android.DensityUtil;

public class PullToRefreshSlideView extends PullToRefreshBase implements AbsListView.OnScrollListener {

    /**
     * Created and attached by setScrollLoadEnabled(true); null until then, and every use checks
     * for it.
     */
    private LoadingLayout footerLoadingLayout;
    private SwipeListView swipeListView;
    private AbsListView.OnScrollListener scrollListener;
    private View footerView;
    private LinearLayout footerContent, footerBottom;
    private Context context;

    public PullToRefreshSlideView(Context context) {
        this(context, null);
        this.context = context;
    }

    public PullToRefreshSlideView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        this.context = context;

    }

    public PullToRefreshSlideView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setPullLoadEnabled(false);
        this.context = context;
    }

    @Override
    protected View createRefreshableView(Context context, AttributeSet attrs) {
        return init(context, attrs);
    }

    protected SwipeListView init(Context context, AttributeSet attrs) {
        // Built from attrs. No pad sizing happens here; the bottom part is sized only by
        // setRefreshViewHeight(int).
        swipeListView = new SwipeListView(context, attrs);
        footerView = LayoutInflater.from(context).inflate(R.layout.layout_more, null);
        footerContent = (LinearLayout) footerView.findViewById(R.id.pull_to_load_footer_content_more);

        footerBottom = (LinearLayout) footerView.findViewById(R.id.pull_to_load_footer_bottem);
        // Both parts start hidden and are shown only by the scroll checks and
        // setRefreshViewHeight.
        footerContent.setVisibility(View.GONE);
        footerBottom.setVisibility(View.GONE);
        swipeListView.addFooterView(footerView);
        swipeListView.setFooterDividersEnabled(false);
        return swipeListView;
    }

    public void setHasMoreData(boolean hasMoreData) {
        if (!hasMoreData) {
            if (footerLoadingLayout != null) {
                footerLoadingLayout.setState(ILoadingLayout.State.NO_MORE_DATA);
            }
            // With scroll loading on, this is the same layout as above; otherwise it is the base's
            // footer.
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
        // Not a pure query: isInterceptTouchEnabled also shows or hides footerContent.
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
        // Hides the content shown by isInterceptTouchEnabled.
        footerContent.setVisibility(View.GONE);
    }

    @Override
    public void setScrollLoadEnabled(boolean scrollLoadEnabled) {
        super.setScrollLoadEnabled(scrollLoadEnabled);
        if (scrollLoadEnabled) {
            if (footerLoadingLayout == null) {
                footerLoadingLayout = new FooterLoadingLayout(getContext());
            }
            // An already parented layout is not added again. The false argument makes it
            // non-selectable.
            if (footerLoadingLayout.getParent() == null) {
                swipeListView.addFooterView(footerLoadingLayout, null, false);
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
        // Stops once the footer layout shows NO_MORE_DATA, and only loads when the list comes to
        // rest or flings.
        if (isScrollLoadEnabled() && addLayoutListener()) {
            if (scrollState == SCROLL_STATE_IDLE
                    || scrollState == SCROLL_STATE_FLING) {
                Log.i("scroll to ", "onScrollStateChanged");
                if (isReadyForPullUp()) {
                    startFooterRefresh();
                }
            }
        }

        if (scrollListener != null) {
            scrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        // Only forwards; page requests here come from onScrollStateChanged.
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
        Adapter adapter = swipeListView.getAdapter();
        if (null == adapter || adapter.isEmpty()) {
            return true;
        }
        // With no child the top is taken as 0, so position 0 alone decides.
        int firstView = null == swipeListView.getChildAt(0) ? 0 : swipeListView.getChildAt(0).getTop();
        if (swipeListView.getFirstVisiblePosition() == 0 && 0 <= firstView) {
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
        Adapter adapter = swipeListView.getAdapter();
        if (adapter == null || adapter.isEmpty()) {
            return true;
        }
        // count is the last index: getCount() 21 gives 20, so a last visible position of 19 or
        // more is near the end.
        int count = adapter.getCount() - 1;
        // 最后可视Item的下标
        int lastItemPosition = swipeListView.getLastVisiblePosition();

        // Hiding first means the GONE check below always passes, so canPullUp() alone picks the
        // branch.
        footerContent.setVisibility(View.GONE);

        if (lastItemPosition >= count - 1) {
            // Clamps into the laid-out children. With none, the index is -1 and getChildAt returns
            // null.
            final int childIndex = Math.min(lastItemPosition - swipeListView.getFirstVisiblePosition(), swipeListView.getChildCount() - 1);
            final View lastVisibleChild = swipeListView.getChildAt(childIndex);

            if (footerContent.getVisibility() == View.GONE
                    && canPullUp()) {
                // 加载更多
                footerContent.setVisibility(View.VISIBLE);
                // Returns true only with a child at the clamped index; the content stays shown
                // either way.
                if (null != lastVisibleChild) {
                    return true;
                }
            } else {
                footerContent.setVisibility(View.GONE);
                return false;
            }
        }
        return false;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        try {
            // Only IllegalArgumentException, as thrown for a state of the wrong class, is caught
            // and logged; other exceptions still propagate.
            super.onRestoreInstanceState(state);
        } catch (IllegalArgumentException e) {
            DebugLog.error("Exception", "Wrong state class");
        }
    }

    /**
     * 显示底部栏
     */
    @Override
    public void setRefreshViewHeight() {
        footerBottom.setVisibility(View.VISIBLE);
    }

    public void setRefreshViewHeight(int height) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) footerBottom.getLayoutParams();
        // height is in dp and converted through DensityUtil.dip2px. The cast needs footerBottom's
        // parent to be a LinearLayout.
        layoutParams.height = DensityUtil.dip2px(context, height);
        layoutParams.width = LayoutParams.FILL_PARENT;
        footerBottom.setLayoutParams(layoutParams);
        footerBottom.setVisibility(View.VISIBLE);
    }
}
