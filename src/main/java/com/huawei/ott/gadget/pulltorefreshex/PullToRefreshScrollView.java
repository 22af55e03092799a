/*
 * Wraps a MyScrollViewOne in the pull-to-refresh base and loads more when it is scrolled to the
 * bottom. The scroll view reports its scroll state and scroll changes to this class as its
 * ScrollStateListener. On the first change, setRefreshViewHeight inflates layout_more and appends
 * it to the scroll view's first child. Each change then shows the footer when canPullUp() allows.
 * At the bottom it sets the pull-up state to REFRESHING and calls the refresh listener.
 * onPullUpRefreshComplete or updatePadding later hide the content and reset isGoneMore.
 */
package com.huawei.ott.gadget.pulltorefreshex;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.glo.videozone.R;
import com.huawei.ott.sdk.ottutil.android.DebugLog;
import com.huawei.ott.sdk.ottutil.android.DensityUtil;
import com.huawei.ott.sdk.ottutil.android.DeviceInfo;

public class PullToRefreshScrollView extends PullToRefreshBase implements ScrollStateListener {

    /**
     * Null until the first setRefreshViewHeight call inflates the footer.
     */
    LinearLayout footerContent = null;
    private LinearLayout footerBottom = null;
    private View footerView = null;
    /**
     * Gates the bottom-of-scroll request. onPullUpRefreshComplete and updatePadding set it back to
     * true.
     */
    private boolean isGoneMore = true;
    private Handler handler;
    private Context context;
    /**
     * The scroll view's first child, kept by type so the footer can be appended to it.
     */
    LinearLayout contentLayout = null;
    RelativeLayout contentRelative = null;

    public PullToRefreshScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public PullToRefreshScrollView(Context context) {
        this(context, null);
        this.context = context;
    }

    @Override
    protected View createRefreshableView(Context context, AttributeSet attrs) {
        return init(context, attrs);
    }

    protected MyScrollViewOne init(Context context, AttributeSet attrs) {

        MyScrollViewOne one = new MyScrollViewOne(context);
        one.setListener(this);
        this.context = context;
        handler = new Handler();
        return one;
    }

    @Override
    protected boolean isReadyForPullDown() {
        // Pull-down is ready only at scroll position 0.
        return ((MyScrollViewOne) refreshableView).getScrollY() == 0;
    }

    @Override
    protected boolean isReadyForPullUp() {
        // The base's pull-up path is never used here; bottom loading comes from onScrollChanged.
        return false;
    }

    @Override
    public void onScrollStateChanged(MyScrollViewOne view, int scrollState) {
        DebugLog.info("PullToRefreshScrollView", "onScrollStateChanged state:" + scrollState);
        // On reported state 0 with no footer refresh running, the content is hidden. The null
        // check covers calls before the footer exists.
        if (scrollState == 0 && !isFooterRefreshing() && null != footerContent) {
            footerContent.setVisibility(view.GONE);
        }
    }

    @Override
    public void onScrollChanged() {
        // Must run first: it creates footerContent and footerBottom on the first scroll change.
        setRefreshViewHeight();
        footerContent.setVisibility(View.GONE);

        if (canPullUp()) {
            footerContent.setVisibility(View.VISIBLE);
            footerBottom.setVisibility(View.VISIBLE);
        }

        View view = ((MyScrollViewOne) refreshableView).getChildAt(0);
        if (null != view) {
            boolean isPullUp = false;
            // Compares against this view's height. With content 3000 tall and the view 1800 tall,
            // a scrollY of 1200 or more counts as the bottom.
            if (((MyScrollViewOne) refreshableView).getScrollY() >= view.getHeight() - getHeight()) {
                isPullUp = true;
            }

            StringBuffer buffer = new StringBuffer();
            buffer.append("isPullUp = ").append(isPullUp).append(", ")
                    .append("isGoneMore = ").append(isGoneMore).append(", ")
                    .append("isPullLoadEnabled() = ").append(canPullUp());
            DebugLog.debug("PullToRefreshScrollView", buffer.toString());

            // Requests a page only when at the bottom, pull-up is allowed, isGoneMore is set and
            // no footer refresh is running. REFRESHING is set before the listener is called.
            if (isPullUp
                    && canPullUp()
                    && isGoneMore
                    && !isFooterRefreshing()) {
                DebugLog.info("PullToRefreshScrollView", "onPullUpToRefresh");
                setmPullUpState(ILoadingLayout.State.REFRESHING);
                getmRefreshListener().onPullUpToRefresh(this);
            }
        }
    }

    @Override
    public void setRefreshViewHeight() {

        // Only a LinearLayout or RelativeLayout child gets the footer. With any other child, the
        // footer is inflated but never attached.
        if (((MyScrollViewOne) refreshableView).getChildAt(0) instanceof LinearLayout) {
            contentLayout = (LinearLayout) ((MyScrollViewOne) refreshableView).getChildAt(0);
        } else if (((MyScrollViewOne) refreshableView).getChildAt(0) instanceof RelativeLayout) {
            contentRelative = (RelativeLayout) ((MyScrollViewOne) refreshableView).getChildAt(0);
        }

        // Inflated once; later calls only refresh the child references above.
        if (footerView == null) {
            footerView = LayoutInflater.from(context).inflate(R.layout.layout_more, null);
            footerContent = (LinearLayout) footerView
                    .findViewById(R.id.pull_to_load_footer_content_more);
            footerBottom = (LinearLayout) footerView.findViewById(R.id.pull_to_load_footer_bottem);
            if (DeviceInfo.isPad()) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) footerBottom.getLayoutParams();
                layoutParams.height = DensityUtil.dip2px(context, 57.0F);
                layoutParams.width = LayoutParams.FILL_PARENT;
                footerBottom.setLayoutParams(layoutParams);
            } else {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) footerBottom.getLayoutParams();
                layoutParams.height = DensityUtil.dip2px(context, 57.0F);
                layoutParams.width = LayoutParams.FILL_PARENT;
                // Phones also get a bottom margin of 10 raw pixels, unlike the dp-converted
                // height.
                layoutParams.bottomMargin = 10;
                footerBottom.setLayoutParams(layoutParams);
            }

            if (null != contentLayout) {
                // Index -1 appends the footer after the child's existing views.
                contentLayout.addView(footerView, -1);
            } else if (null != contentRelative) {
                contentRelative.addView(footerView, -1);
            }

        }
    }

    @Override
    public void onPullUpRefreshComplete() {
        super.onPullUpRefreshComplete();
        ((MyScrollViewOne) refreshableView).invalidate();
        if (null != footerContent) {
            footerContent.setVisibility(View.GONE);
        }
        isGoneMore = true;
    }

    /**
     * This hides the footer and resets isGoneMore like onPullUpRefreshComplete does, but without the
     * base refresh reset.
     */
    public void updatePadding() {
        if (null != footerContent) {
            footerContent.setVisibility(View.GONE);
        }
        isGoneMore = true;
    }
}
