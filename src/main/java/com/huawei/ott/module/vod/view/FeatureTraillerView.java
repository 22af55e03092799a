/*
 * Shows the feature film still and its duration above a grid that lists clip files first and
 * stills after them. setVodTrailler must run before any click or updateClipPlayingStatus, because
 * it looks up the views, copies the detail's clips and stills, and creates the grid adapter. On
 * pads with more than previewLimit grid items, only a preview of the first ten is shown, and the
 * more arrow switches between that preview and the full lists. Clicking the feature film reports
 * page -1 to the listener, clicking a clip reports its grid position, and clicking a still opens
 * VODStillBrowseActivity.
 */
package com.huawei.ott.module.vod.view;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.glo.videozone.R;
import com.huawei.ott.gadget.extview.ImageViewExt;
import com.huawei.ott.gadget.extview.TextViewExt;
import com.huawei.ott.gadget.extview.utils.Drawables;
import com.huawei.ott.gadget.gridview.NoScrollGridView;
import com.huawei.ott.module.vod.adapter.VodDetailStillAdapter;
import com.huawei.ott.module.vod.activity.VODStillBrowseActivity;
import com.huawei.ott.module.vod.callback.PageIndexListener;
import com.huawei.ott.sdk.ottutil.android.DebugLog;
import com.huawei.ott.sdk.ottutil.android.DeviceInfo;
import com.huawei.ott.sdk.ottutil.java.DateCalendarUtils;
import com.huawei.ott.vpe.vpenode.Still;
import com.huawei.ott.vpe.vpenode.VODDetail;
import com.huawei.ott.vpe.vpenode.VODMediaFile;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class FeatureTraillerView extends RelativeLayout implements
        View.OnClickListener, AdapterView.OnItemClickListener {

    private NoScrollGridView stillGrid;
    private VodDetailStillAdapter adapter;
    private Context context;
    private ImageViewExt stillImage;
    private ImageViewExt playIcon;
    private TextViewExt durationText;
    private FrameLayout filmItemLayout;
    private ImageViewExt moreArrow;
    private RelativeLayout playingLayout;
    private RelativeLayout featureLayout;

    private VODDetail detail;
    private PageIndexListener listener;
    private int playIndex = 0;
    private boolean expanded = false;
    /**
     * Largest number of grid items shown while collapsed on a pad.
     */
    private int previewLimit = 10;
    private List<VODMediaFile> clipList = new ArrayList<VODMediaFile>(0);
    private List<Still> stillList = new ArrayList<Still>(0);

    public FeatureTraillerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.vod_featuretraillers,
                this, true);
    }

    public void setVodTrailler(VODDetail detail, PageIndexListener listener) {
        this.detail = detail;
        this.listener = listener;
        initViews();
        setFeatureTraillerStill(detail);
        bindClickListeners();
    } 

    private void initViews() {
        filmItemLayout = (FrameLayout) findViewById(R.id.feature_film_item);
        featureLayout = (RelativeLayout) findViewById(R.id.feature_layout);
        // A detail of type 1 hides the feature film section; any other type shows it.
        if (detail.getType() == 1) {
            featureLayout.setVisibility(View.GONE);
        } else {
            featureLayout.setVisibility(View.VISIBLE);
        }
        stillImage = (ImageViewExt) findViewById(R.id.vod_still);
        stillImage.setContentDescription("Feature Film");
        playIcon = (ImageViewExt) findViewById(R.id.vod_play_icon);
        playingLayout = (RelativeLayout) findViewById(R.id.playing_layout);
        durationText = (TextViewExt) findViewById(R.id.duration_text);
        stillGrid = (NoScrollGridView) findViewById(R.id.trailler_still_grid_view);
        moreArrow = (ImageViewExt) findViewById(R.id.more_arrow);
        Drawables.getInstance().setSelectorDrawable(moreArrow, getResources(),
                R.drawable.vod_btn_morearrow_down,
                R.drawable.vod_btn_morearrow_up, false);
        // Reset on every bind so a newly set detail starts collapsed. The counts restart at 0 and
        // stay 0 for a list the detail leaves null.
        this.expanded = false;
        moreArrow.setSelected(this.expanded);
        clipCount = 0;
        stillCount = 0;
        stillGrid.setFocusable(false);
        // The feature film starts in the playing state: the play icon is hidden and the playing
        // layout is shown.
        setPlayingState(true);
    }

    private void setFeatureTraillerStill(VODDetail detail) {

        // Cleared before copying so a repeated setVodTrailler does not append to the previous
        // lists.
        clipList.clear();
        stillList.clear();
        if (null != detail.getClipFiles()) {
            clipList.addAll(detail.getClipFiles());
            clipCount = detail.getClipFiles().size();
        }
        if (null != detail.getStills()) {
            stillList.addAll(detail.getStills());
            stillCount = detail.getStills().size();
        }

        DebugLog.debug(
                "FeatureTraillerView",
                "cliplist" + clipList.size() + "stillList" + stillList.size());
        // For example, 4 clips and 9 stills make 13 items, which exceeds 10, so on a pad the grid
        // gets the preview from getTenData. Phones always get the full detail.
        if (clipCount + stillCount > previewLimit && DeviceInfo.isPad()) {

            adapter = new VodDetailStillAdapter(context, getTenData());
            moreArrow.setVisibility(View.VISIBLE);

        } else {
            adapter = new VodDetailStillAdapter(context, detail);
            moreArrow.setVisibility(View.GONE);
        }

        stillGrid.setAdapter(adapter);

        String duration = formatDuration(detail);
        String featureFilmStill = detail.getPicture();
        if (!TextUtils.isEmpty(featureFilmStill)) {
            ImageLoader.getInstance().displayImage(
                    featureFilmStill,
                    stillImage,
                    new DisplayImageOptions.Builder().cacheInMemory(true)
                            .build());
        }
        durationText.setText(duration);
        // -1 means no grid item is marked as playing, which matches the feature film state set in
        // initViews.
        adapter.setPlayingIndex(-1);
        stillGrid.setOnItemClickListener(this);

    }

    /**
     * Builds the collapsed preview of exactly ten items. With 4 clips it keeps all clips plus
     * stills 0 to 5. With 10 or more clips it keeps the first 10 clips and no stills. It is only
     * called when clips plus stills exceed 10, so stills always hold at least 10 minus clipCount
     * entries and both subList ranges fit.
     */
    private VODDetail getTenData() {
        VODDetail tenDetail = new VODDetail();
        if (clipCount < previewLimit) {
            int stillStart = previewLimit - clipCount;
            tenDetail.setClipFiles(detail.getClipFiles());
            tenDetail.setStills(detail.getStills().subList(0, stillStart));
        } else {
            tenDetail.setClipFiles(detail.getClipFiles().subList(0, 10));
            tenDetail.setStills(new ArrayList<Still>(0));
        }
        tenDetail.setPicture(detail.getPicture());
        return tenDetail;
    }

    private void bindClickListeners() {
        filmItemLayout.setOnClickListener(this);
        moreArrow.setOnClickListener(this);
    }

    /**
     * Returns the first media file's elapse time, multiplied by 1000 before formatting (e.g. 5400
     * becomes 5400000). It returns an empty string when the first media file is missing, or when
     * the detail is type 1 with a non-empty episode list.
     */
    private String formatDuration(VODDetail detail) {
        List<VODMediaFile> roughList = detail.getMediaFiles();
        String duration = "";
        if ((1 != detail.getType()
                || null == detail.getEpisodeList() || detail.getEpisodeList()
                .isEmpty()) && null != roughList && !roughList.isEmpty()
                && null != roughList.get(0)) {
            duration = DateCalendarUtils.parseSec(roughList.get(0)
                    .getElapseTime() * 1000);
        }
        return duration;
    }

    /**
     * Feature film clicks report page -1. More arrow clicks toggle between the ten-item preview
     * and the full copied lists, and the arrow's selected state follows expanded.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.feature_film_item:
            this.listener.onPageSelected(-1);
            break;
        case R.id.more_arrow:
            if (expanded) {
                expanded = false;
                adapter.setData(getTenData().getClipFiles(), getTenData()
                        .getStills());
            } else {
                expanded = true;

                adapter.setData(clipList, stillList);

            }
            moreArrow.setSelected(expanded);
            break;
        default:
            break;
        }
    }

    /**
     * Grid positions count clips first, then stills. With 3 clips, position 5 is still index 2.
     * This mapping also holds in the preview, because it keeps every clip when there are fewer
     * than ten, and its stills are a prefix of the full still list.
     */
    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
        DebugLog.info("FeatureTraillerView", "[vodStillGridView] view="
                + arg1 + "|position=" + arg2);

        int position = arg2;
        if (null == detail.getClipFiles()
                || position >= detail.getClipFiles().size()) {
            // 点击的不是clip而是still
            if (null != detail.getClipFiles()) {
                // position减去clip媒体文件的数量
                position -= detail.getClipFiles().size();
            }
            DebugLog.info("FeatureTraillerView", "still.onItemClick:position"
                    + position);
            // Every still's image URL is passed, even when collapsed, so the browser can page
            // through all stills starting at the clicked index.
            ArrayList<String> stillUrlList = new ArrayList<String>();
            if (null != detail.getStills()) {
                for (Still temp : detail.getStills()) {
                    stillUrlList.add(temp.getImage());
                }
            }
            Intent intent = new Intent(context, VODStillBrowseActivity.class);
            intent.putStringArrayListExtra("VODStills", stillUrlList);
            intent.putExtra("VODStillIndex", position);
            context.startActivity(intent);
            DebugLog.info("FeatureTraillerView",
                    "startActivity to VODStillBrowseActivity");
        } else {
            // A clip's grid position is reported as is; -1 is kept for the feature film.
            this.listener.onPageSelected(position);
        }

    }

    private void setPlayingState(boolean isPlaying) {
        if (isPlaying) {
            playIcon.setVisibility(View.GONE);
            playingLayout.setVisibility(View.VISIBLE);
        } else {
            playIcon.setVisibility(View.VISIBLE);
            playingLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Position -1 marks the feature film as playing and clears the grid highlight. Any other
     * position hides the playing layout and highlights that grid item. The adapter must already
     * exist, so setVodTrailler must have run.
     */
    public void updateClipPlayingStatus(int position) {

        DebugLog.info("FeatureTraillerView", "[updateClipPlayingStatus] position="
                + position);
        setPlayingState(position == -1);
        adapter.setPlayingIndex(position);
    }

    /**
     * Set in setFeatureTraillerStill and read by getTenData to split the preview between clips and
     * stills.
     */
    int clipCount = 0;
    int stillCount = 0;
}
