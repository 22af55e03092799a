/*
 * Detail-screen fragment that shows recommended VODs from a VODDetail, or a no-result layout when
 * there are none. The two-argument constructor keeps the detail and click listener and reads the
 * recommended list from the detail; onViewCreated then chooses which view to show. The no-argument
 * constructor leaves the detail and listener null and the list empty. A fragment created that way,
 * as when the system recreates it, shows only the no-result layout.
 */
package com.huawei.ott.module.vod.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.glo.videozone.R;
import com.huawei.ott.module.base.BaseFragment;
import com.huawei.ott.module.vod.view.RecommendClickListener;
import com.huawei.ott.module.vod.view.RecommendView;
import com.huawei.ott.sdk.ottutil.android.DebugLog;
import com.huawei.ott.vpe.vpenode.VOD;
import com.huawei.ott.vpe.vpenode.VODDetail;

import java.util.ArrayList;
import java.util.List;

import roboguice.inject.InjectView;

/**
 * Lint is suppressed because data comes in through a constructor rather than arguments, so it is
 * not restored when the fragment is recreated.
 */
@SuppressLint("ValidFragment")
public class VODRecommendFragment extends BaseFragment {

    @InjectView(R.id.recommend_view)
    private RecommendView recommendView;

    @InjectView(R.id.rec_no_result_layout)
    private LinearLayout noResultLayout;

    /**
     * Starts empty; it is replaced by the detail's list, which is checked for null as well as for
     * being empty before display.
     */
    private List<VOD> recommendedVods = new ArrayList<VOD>(0);

    private RecommendClickListener recommendListener;

    private VODDetail vodDetail;

    public VODRecommendFragment() {
    }

    public VODRecommendFragment(final VODDetail vodDetail, final RecommendClickListener recommendListener) {
        this.vodDetail = vodDetail;
        this.recommendListener = recommendListener;
        if (null != vodDetail) {
            this.recommendedVods = vodDetail.getRecommendedData();
            DebugLog.info("VODRecommendFragment", "recommendedData = " + recommendedVods);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        DebugLog.info("VODRecommendFragment", "onCreateView()");
        return inflater.inflate(R.layout.vod_recom_fragment_main, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        DebugLog.info("VODRecommendFragment", "onViewCreated");
        super.onViewCreated(view, savedInstanceState);

        DebugLog.info("VODRecommendFragment","showRecmVOD()");
        showRecommendData();
    }

    private void showRecommendData() {
        if (null != recommendedVods && !recommendedVods.isEmpty()) {
            DebugLog.info("VODRecommendFragment","showDataVisiable() vodList.size():" + recommendedVods.size());
            noResultLayout.setVisibility(View.GONE);
            // Passes the whole VODDetail and the listener, not the list checked above.
            recommendView.setRecommendedVod(vodDetail, recommendListener);
        } else {
            DebugLog.info("VODRecommendFragment", "showDataVisiable() vodList is null or empty...");
            noResultLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        DebugLog.info("VODRecommendFragment", "onHiddenChanged(), hidden = " + hidden);
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onDestroy() {
        DebugLog.debug("VODRecommendFragment", "onDestroy()");
        super.onDestroy();
    }
}
