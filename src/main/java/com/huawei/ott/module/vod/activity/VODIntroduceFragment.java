package com.huawei.ott.module.vod.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.glo.videozone.R;
import com.huawei.ott.gadget.extview.ImageViewExt;
import com.huawei.ott.gadget.extview.TextViewExt;
import com.huawei.ott.gadget.extview.utils.Drawables;
import com.huawei.ott.gadget.extview.utils.Strings;
import com.huawei.ott.module.base.BaseFragment;
import com.huawei.ott.module.vod.callback.PageIndexListener;
import com.huawei.ott.module.vod.util.AdvUtil;
import com.huawei.ott.module.vod.view.AdvertisementView;
import com.huawei.ott.module.vod.view.FeatureTraillerView;
import com.huawei.ott.module.vod.view.ScoreView;
import com.huawei.ott.sdk.ottutil.android.DebugLog;
import com.huawei.ott.vpe.http.SessionService;
import com.huawei.ott.vpe.vpenode.VODDetail;

import roboguice.inject.InjectView;

/**
 * The description part of VOD detail page
 * 
 */
@SuppressLint("ValidFragment")
public class VODIntroduceFragment extends BaseFragment implements View.OnClickListener, ScoreView {
    
    /**
     * Tag used for every log line written by this fragment.
     */
    private static final String TAG = "VODIntroduceFragment";

    /**
     * Arrow to expand or unfold the text of synopsis
     */
    @InjectView(R.id.vod_synopsis_arrow)
    private ImageViewExt synopsisArrow;
    /**
     * Synopsis text
     */
    @InjectView(R.id.vod_synopsis_value)
    private TextViewExt synopsisValue;
    /**
     * Layout of expanding or unfolding synopsis
     */
    @InjectView(R.id.vod_synopsis_arrow_layout)
    private RelativeLayout synopsisArrowLayout;
    /**
     * Layout of feature trailer
     */
    @InjectView(R.id.feature_trailler_view)
    private FeatureTraillerView featureTrailerView;
    /**
     * Plot description of VOD video
     */
    @InjectView(R.id.vod_plot_body)
    VODDetailPlotBody plotBody;
    /**
     * Layout of synopsis
     */
    @InjectView(R.id.vod_synopsis_layout)
    private LinearLayout synopsisLayout;
    /**
     * Layout that stays hidden until the synopsis is expanded
     */
    private RelativeLayout vodGoneLayout;
    /**
     * Synopsis string
     */
    private String introduce;
    /**
     * vod data
     */
    private VODDetail vodDetail;
    /**
     * control the feature trailer view to play current trailer
     */
    private PageIndexListener trailerCallback;
    /**
     * whether the synopsis has been expanded
     */
    private boolean expanded = false;
    /**
     * the number of onResume() method calls in this fragment
     */
    private int resumeCount = 0;
    /**
     * advertisement view
     */
    @InjectView(R.id.adv_view)
    private AdvertisementView advView;
    /**
     * advertisement position
     */
    private String advPosition = "";
    /**
     * advertisement parent column
     */
    private String folderContentId = "";
    /**
     * advertisement content id
     */
    private String advContentId = "";
    
    /**
     * Default constructor
     */
    public VODIntroduceFragment() {
        
    }
    
    /**
     * Constructor with parameters
     * 
     * @param vodDetail VOD detail information
     * @param trailerCallback control the feature trailer view to play current trailer
     * @param advPosition advertisement position
     * @param folderContentId advertisement parent column
     */
    public VODIntroduceFragment(VODDetail vodDetail, PageIndexListener trailerCallback, String advPosition, String folderContentId) {
        // The constructor arguments are held only in fields, so a fragment created through the
        // default constructor keeps vodDetail null and the three ad strings at their initial
        // values.
        this.vodDetail = vodDetail;
        this.trailerCallback = trailerCallback;
        this.advPosition = advPosition;
        this.folderContentId = folderContentId;
    } 
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    	DebugLog.info(TAG, "onCreateView()");
        return inflater.inflate(R.layout.vod_detail_produce_layout, container, false);
                
    }
    
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        DebugLog.info(TAG, "onViewCreated()");
        // Views injected by annotation are expected to be bound once the base class handles
        // onViewCreated, so initView, showDetail and bindListeners run after the super call.
        super.onViewCreated(view, savedInstanceState);
        initView();
        // showDetail must follow initView because the collapsed state set there is what a null
        // detail leaves on screen, with the arrow layout hidden as well.
        showDetail(vodDetail);
        bindListeners();
    }
    
    @Override
    public void onResume() {
        super.onResume();
        resumeCount += 1;
        // The first onResume follows view creation, where initView has already set up the
        // advertisement, so only the second and later resumes restart it. For example, counts 1,
        // 2, 3 resume the ad on 2 and 3.
        if (resumeCount >= 2) {
            advView.resumeAdv();
        }
    }
    
    @Override
    public void onPause() {
        super.onPause();
        advView.pauseAdv();
    }
    
    /**
     * Initialize the components
     */
    private void initView() {
        DebugLog.info(TAG, "initView()");
        // The hidden layout sits inside plotBody rather than in this fragment's layout, so it is
        // looked up through plotBody.
        vodGoneLayout = (RelativeLayout) plotBody.findViewById(R.id.vod_gone_layout);
        DebugLog.info(TAG, "vodDetailLayout=" + vodGoneLayout);
    
        
        Drawables.getInstance().setSelectorDrawable(synopsisArrow, getResources(), 
                R.drawable.vod_btn_morearrow_down, R.drawable.vod_btn_morearrow_up, false);
        // The arrow's selected state mirrors expanded, where selected shows the up arrow, and
        // starts as collapsed.
        synopsisArrow.setSelected(expanded);
        
        vodGoneLayout.setVisibility(View.GONE);
        synopsisLayout.setVisibility(View.GONE);
        
        // When ads are disabled for the session's platform domain, advView is never initialised,
        // but onResume and onPause still call resume and pause on it.
        if (AdvUtil.isAdvEnabled(SessionService.getInstance().getSession().getCustomConfig().getAdvPlatformDomain())) {
            advView.setVodType("0");
            // vodDetail is null when the fragment was created through the default constructor, in
            // which case the folder content id branch is taken.
            if (vodDetail != null && vodDetail.getType() == 0) {
                
                // advContentId only reaches the view if setAdvContentId was called before the view
                // was created. Otherwise the empty initial value is passed.
                advView.setAdvContentId(advContentId);
                
            } else {
                
                advView.setFolderContentId(folderContentId);
            }
            advView.loadAdvertisement("00200304", advPosition);
            // -1 is passed as the first layout argument, and the top margin is 0.
            advView.setPageAdvertisementLayout(-1, (int)getResources().getDimension(R.dimen.detail_adv_height_phone), 0, 
                    (int)getResources().getDimension(R.dimen.detail_adv_margin_bottom_phone));
        }
    }

    public void bindListeners() {   
        synopsisArrowLayout.setOnClickListener(this);
        plotBody.setScoreChangedCallback(this);
    }

    /**
     * Show VOD information
     * 
     * @param item VOD information
     */
    private void showDetail(VODDetail item) {
        if (item != null)
        {    
            plotBody.setVODData(item, getActivity());
        
            introduce = item.getIntroduce();
            if (TextUtils.isEmpty(introduce))
            {
                synopsisValue.setText(Strings.getInstance().getString(
                        R.string.tips_no_information));
            }
            else
            {
                synopsisValue.setText(introduce);
            }
            
            featureTrailerView.setVodTrailler(item, trailerCallback);
        } else {
            synopsisArrowLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        DebugLog.info(TAG, "onClick,v.id = " + v.toString());
        switch (v.getId()) {
            case R.id.vod_synopsis_arrow_layout:
                // Each click toggles expanded, and both layouts, the arrow and the plot text line
                // count always follow the new value together.
                if (!expanded) {
                    expanded = true;
                    vodGoneLayout.setVisibility(View.VISIBLE);
                    synopsisLayout.setVisibility(View.VISIBLE);
                    
                } else {
                    expanded = false;
                    vodGoneLayout.setVisibility(View.GONE);
                    synopsisLayout.setVisibility(View.GONE);
                }
                synopsisArrow.setSelected(expanded);
                
                plotBody.setTextLines(expanded);
                break;
            default:
                break;
        }
    }

    @Override
    public void setLoading(boolean isLoading) {
        
    }

    @Override
    public void setScore(String score) {
        DebugLog.info(TAG, "setScore, score = " + score);
        // The score reported by the plot body is stored on the shared VODDetail, so callers
        // reading that object see the update.
        vodDetail.setAverageScore(score);	        
    }

    /**
     * Update playing status of clips
     * 
     * @param position position of the clip being played
     */
    public void updateClipStatus(int position) {
        DebugLog.info(TAG, "[updateClipPlayingStatus] position=" + position);
        // featureTrailerView can be null before the view is created, so calls that arrive that
        // early are ignored.
        if (featureTrailerView != null) {
            featureTrailerView.updateClipPlayingStatus(position);
        }
    }
    
    /**
     * Load advertisement
     * 
     * @param folderContentId id passed when loading the advertisement
     */
    public void loadAdv(String folderContentId) {
        advView.loadAdvertisement("00200304", folderContentId);
    }
    
    /**
     * Resume play advertisement 
     */
    public void resumeAdv() {
        advView.resumeAdv();
    }
    
    /**
     * Pause play advertisement 
     */
    public void pauseAdv() {
        advView.pauseAdv();
    }
    
    /**
     * Set advertisement content id
     * 
     * @param advContentId advertisement content id
     */
    public void setAdvContentId(String advContentId) {
        this.advContentId = advContentId;
    }

}
