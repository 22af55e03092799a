/*
 * Wraps a GridViewWithHeaderAndFooter in the pull-to-refresh base and adds loading at the grid's
 * end. init builds the grid, attaches layout_more as a footer with both its parts hidden, and
 * registers this class for scroll events. The scroll callbacks show footerContent when canPullUp()
 * allows. When the last position is visible, they set the pull-up state to REFRESHING and call the
 * refresh listener's onPullUpToRefresh. The base's readiness questions are answered by
 * addLayoutListener (at top) and updatePadding (near end). onPullUpRefreshComplete hides the
 * content again.
 */
package com.huawei.ott.gadget.pulltorefreshex;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.LinearLayout;

import com.glo.videozone.R;
import com.huawei.ott.sdk.ottutil.android.DebugLog;
import com.huawei.ott.sdk.ottutil.android.DensityUtil;
import com.huawei.ott.sdk.ottutil.android.DeviceInfo;

public class PullToRefreshGridView extends PullToRefreshBase implements AbsListView.OnScrollListener {

    /**
     * Created only by setScrollLoadEnabled(true). Until then every state change on it is skipped
     * by the null checks.
     */
    private LoadingLayout footerLoadingLayout;
    private GridViewWithHeaderAndFooter gridView;
    private AbsListView.OnScrollListener scrollListener;
    private View footerView;
    /**
     * footerContent is the load-more part that the scroll handling shows and hides. footerBottom
     * is hidden at init and otherwise only read in updatePadding.
     */
    private LinearLayout footerContent, footerBottom;
    private Context context;

    public PullToRefreshGridView(Context context) {
        this(context, null);
        this.context = context;
    }

    public PullToRefreshGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        this.context = context;
    }

    public PullToRefreshGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        // Pull loading starts disabled.
        setPullLoadEnabled(false);
    }

    @Override
    protected View createRefreshableView(Context context, AttributeSet attrs) {
        return init(context, attrs);
    }

    protected GridViewWithHeaderAndFooter init(Context context, AttributeSet attrs) {
        this.context = context;
        gridView = new GridViewWithHeaderAndFooter(context);
        gridView.setOnScrollListener(this);


        footerView = LayoutInflater.from(context).inflate(R.layout.layout_more, null);
        footerContent = (LinearLayout) footerView.findViewById(R.id.pull_to_load_footer_content_more);
        footerBottom = (LinearLayout) footerView.findViewById(R.id.pull_to_load_footer_bottem);

        // On pads the footer bottom gets a 57 dp height through DensityUtil.dip2px and full width.
        // The cast requires its parent in layout_more to be a LinearLayout.
        if (DeviceInfo.isPad()) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) footerBottom.getLayoutParams();
            layoutParams.height = DensityUtil.dip2px(context, 57.0F);
            layoutParams.width = LayoutParams.FILL_PARENT;
            footerBottom.setLayoutParams(layoutParams);
        }

        // The footer stays attached. Only its two parts are toggled, and both start hidden.
        gridView.addFooterView(footerView);
        footerContent.setVisibility(View.GONE);
        footerBottom.setVisibility(View.GONE);
        return gridView;
    }


    public void setNumComlumns(final int numColumns) {
        if (gridView != null) {
            gridView.setNumColumns(numColumns);
        } else {
            // Happens only before init has built the grid. The column count is then dropped, not
            // kept for later.
            DebugLog.error("PullToRefreshGridView", "setNumComlumns,GridView is null");
        }
    }

    public void setHasMoreData(boolean hasMoreData) {
        if (footerLoadingLayout != null) {
            // Passing true does nothing, so this never clears NO_MORE_DATA. The RESET in
            // onPullUpRefreshComplete does.
            if (!hasMoreData) {
                footerLoadingLayout.setState(ILoadingLayout.State.NO_MORE_DATA);
            }
        }
    }

    public void setOnScrollListener(AbsListView.OnScrollListener l) {
        scrollListener = l;
    }

    @Override
    protected boolean isReadyForPullUp() {
        // Not a pure query: updatePadding also shows or hides footerContent.
        return updatePadding();
    }

    @Override
    protected boolean isReadyForPullDown() {
        // True when the grid is at its top or has no items.
        return addLayoutListener();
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
    }

    @Override
    public void setScrollLoadEnabled(boolean scrollLoadEnabled) {
        super.setScrollLoadEnabled(scrollLoadEnabled);
        // Created once and kept; disabling leaves the existing layout as it is.
        if (scrollLoadEnabled && footerLoadingLayout == null) {
            footerLoadingLayout = new FooterLoadingLayout(getContext());
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // footerContent is null until init runs.
        if (footerContent != null) {
            // Each state change sets the content's visibility from canPullUp() alone.
            if (canPullUp()) {
                footerContent.setVisibility(view.VISIBLE);
            } else {
                footerContent.setVisibility(view.GONE);
            }
        }
        // A grid that fits on the screen never scrolls its first item off, so onScroll asks for
        // no page: a drag on it with its last position shown asks for the next one.
        if (scrollState == SCROLL_STATE_TOUCH_SCROLL && canPullUp() && !isFooterRefreshing()
                && view.getFirstVisiblePosition() == 0 && view.getLastVisiblePosition() == view.getCount() - 1) {
            setmPullUpState(ILoadingLayout.State.REFRESHING);
            getmRefreshListener().onPullUpToRefresh(this);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        // With pull-up off, both the parent release and the page request below are skipped.
        if (canPullUp() == false) {
            DebugLog.debug("PullToRefreshGridView", "isPullLoadEnabled = false");
        } else {
            if (firstVisibleItem == 0) {
                // 顶部时允许父容器拦截触摸事件
                View firstVisibleView = view.getChildAt(0);
                int top = 0;
                if (null != firstVisibleView) {
                    top = firstVisibleView.getTop();
                }
                // A top of 0 or more means the first row is fully in view. A top of -12 means it
                // is partly scrolled off, so the parent is not released.
                if (top > -1
                        && null != view.getParent()) {
                    // Lets the parent intercept touches again, so a pull-down can take over at the
                    // top.
                    view.getParent().requestDisallowInterceptTouchEvent(false);
                }
            }
            int lastVisiblePosition = view.getLastVisiblePosition();
            DebugLog.info("PullToRefreshGridView", "isPullLoading = " + isFooterRefreshing());
            // Requests a page only when neither end is refreshing, the grid has scrolled past its
            // first item, and position totalItemCount - 1 is visible. For example, 24 items with
            // position 23 shown.
            if (!isFooterRefreshing()
                    && !isHeaderRefreshing()
                    && firstVisibleItem > 0) {
                DebugLog.info("PullToRefreshGridView", "onPullUpToRefresh1 , lastVisiblePosition2 = " + lastVisiblePosition + ", totalItemCount = " + totalItemCount);
                if (lastVisiblePosition == totalItemCount - 1) {
                    DebugLog.info("PullToRefreshGridView", "onPullUpToRefreshGridview4");
                    setmPullUpState(ILoadingLayout.State.REFRESHING);
                    // The listener is fetched from the base and called directly, so one must be
                    // set before pull-up is enabled.
                    getmRefreshListener().onPullUpToRefresh(this);
                }
            }
        }
    }

    /**
     * 列表是否已滚动到顶部
     *
     * @return --列表是否已滚动到顶部
     */
    private boolean addLayoutListener() {
        Adapter adapter = gridView.getAdapter();
        // A missing or empty adapter counts as being at the top.
        if (adapter == null || adapter.isEmpty()) {
            return true;
        }
        int firstChild = 0;
        // With no children the top defaults to 0, so position 0 alone decides.
        if (0 < gridView.getChildCount()) {
            firstChild = gridView.getChildAt(0).getTop();
        }
        if (gridView.getFirstVisiblePosition() == 0 && 0 <= firstChild) {
            return true;
        }
        return false;
    }

    /**
     * 列表是否可以上拉加载更多
     *
     * @return --列表是否可以上拉加载更多
     */
    private boolean updatePadding() {
        // The cast requires the grid's adapter to be a GridHeaderFooterAdapter; any other adapter
        // throws ClassCastException.
        GridHeaderFooterAdapter adapter = (GridHeaderFooterAdapter) gridView.getAdapter();
        // Stays true only for a missing or empty adapter. A non-empty grid returns true only from
        // the near-end branch.
        boolean mRetrieveDataEnabled = true;
        if (adapter != null && !adapter.isEmpty()) {
            int count = adapter.getCount();
            // 最后可视Item的下标加上列数
            int lastItemPosition = gridView.getLastVisiblePosition() + gridView.getNumColumns();

            // Hiding first means the GONE check below always passes, so canPullUp() alone picks
            // the branch.
            footerContent.setVisibility(View.GONE);

            // Near the end means one more row reaches the last index. For example, count 20, 4
            // columns and last visible 15 give 19 >= 19.
            if (lastItemPosition >= count - 1) {
                // Clamps the look-ahead index into the laid-out children. For example, first
                // visible 8, lastItemPosition 19 and 12 children give min(11, 11) = 11. With no
                // children the index is -1 and getChildAt returns null.
                final int childIndex = Math.min(lastItemPosition - gridView.getFirstVisiblePosition(), gridView.getChildCount() - 1);
                final View lastVisibleChild = gridView.getChildAt(childIndex);

                if (footerContent.getVisibility() == View.GONE
                        && canPullUp()) {
                    // 加载更多
                    footerContent.setVisibility(View.VISIBLE);
                    if (footerBottom.getVisibility() == View.VISIBLE) {
                        // The adapter hears about the footer only when footerBottom has been made
                        // visible.
                        adapter.onFooterShown();
                    }
                    // A missing child falls through to return false with the content left shown.
                    if (null != lastVisibleChild) {
                        return true;
                    }
                } else {
                    footerContent.setVisibility(View.GONE);
                    return false;
                }
            }
            mRetrieveDataEnabled = false;
        }
        return mRetrieveDataEnabled;
    }

}
