/*
 * Turns the scroll position of the recommendation scroll view into the parent's banner auto-scroll
 * state, banner index and blur.
 */
package com.huawei.ott.module.recommend.activity;

import com.huawei.ott.gadget.pulltorefreshex.ScrollPositionListener;
import com.huawei.ott.sdk.ottutil.android.DebugLog;

class ScrollListener implements ScrollPositionListener
{
    
    final BaseRecommendedFragment parent;
    
    ScrollListener(BaseRecommendedFragment parent)
    {
        this.parent = parent;
    }
    
    @Override
    public void onScroll(int i)
    {
        DebugLog.debug("RecommendedFragment", "scrollView.onScroll :scrollY = " + i);
        // Beyond 800 in either direction the state becomes 100; from 0 to 800 it is the position
        // divided by 6, so 300 gives 50. Small negative positions leave the state unchanged.
        if (Math.abs(i) > 800)
        {
            parent.autoScrollState = 100;
        }
        else if (i >= 0)
        {
            parent.autoScrollState = Math.abs(i) / 6;
        }
        parent.currentBannerIndex = i;
        parent.setBannerIndex(i);
        DebugLog.debug("RecommendedFragment", "scrollView.onScroll :mAlpha = " + parent.autoScrollState);
        parent.adsBanner.setAutoScroll(parent.autoScrollState);
        parent.updateBlurByScroll(i);
        
    }
}
