/*
 * Episode picker for downloads. Tapping a grid item toggles it in selectedItems, unless that
 * episode is already downloaded or has no valid first media file. The confirm button shows the
 * selection count and is enabled only while at least one item is picked. Confirming passes one
 * "episodeId,mediaId" string per selection, plus the selection map, to the DownloadView callback.
 * Back clears the selection and asks the callback to leave download mode. setEpisodes must run
 * before setQualityOptions or refreshDownloadState, since it finds the views and creates the
 * adapter.
 */
package com.huawei.ott.module.vod.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;

import com.glo.videozone.R;
import com.huawei.ott.gadget.toast.ToastUtil;
import com.huawei.ott.gadget.extview.RelativeLayoutExt;
import com.huawei.ott.gadget.extview.TextViewExt;
import com.huawei.ott.gadget.extview.utils.Colors;
import com.huawei.ott.gadget.extview.utils.Drawables;
import com.huawei.ott.gadget.extview.utils.Strings;
import com.huawei.ott.gadget.gridview.NoScrollGridView;
import com.huawei.ott.module.vod.adapter.EpisodeListAdapter;
import com.huawei.ott.module.vod.controller.DownloadView;
import com.huawei.ott.sdk.ottutil.android.DensityUtil;
import com.huawei.ott.sdk.ottutil.android.DeviceInfo;
import com.huawei.ott.vpe.vpenode.Episode;
import com.huawei.ott.vpe.vpenode.VODMediaFile;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class PadEpisodeDownloadView extends RelativeLayoutExt implements View.OnClickListener, AdapterView.OnItemClickListener {

    private TextViewExt backButton;
    private TextViewExt confirmButton;
    private TextViewExt bitrateButton;
    private TextViewExt qualityTitle;
    private NoScrollGridView episodeGrid;
    private Context context;
    private EpisodeListAdapter episodeAdapter;
    private List<Episode> episodes;
    private DownloadView callback;
    /**
     * Maps grid position to episode id. Insertion order is kept, so confirmed entries follow the
     * order in which items were picked.
     */
    private Map<Integer, String> selectedItems = new LinkedHashMap<Integer, String>();
    /**
     * Keys are episode ids of episodes already downloaded; taps on those are ignored.
     */
    private Map<String, String> downloadedMap;
    private String downloadText;

    public PadEpisodeDownloadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.pad_vod_downloadview, this, true);
    }

    public void setEpisodes(List<Episode> episodes, DownloadView downloadDo) {
        this.episodes = episodes;
        this.callback = downloadDo;
        initViews();
        bindListeners();
    }

    private void initViews() {
        downloadText = Strings.getInstance().getString(R.string.menu_mytv_download);
        episodeGrid = (NoScrollGridView) findViewById(R.id.vod_gridview_download);
        bitrateButton = (TextViewExt) findViewById(R.id.pad_bitrate_choice);
        confirmButton = (TextViewExt) findViewById(R.id.download_confirm);
        backButton = (TextViewExt) findViewById(R.id.download_back);
        qualityTitle = (TextViewExt) findViewById(R.id.quality_title);
        // Gives the bitrate button a transparent gradient background and then draws a 1.5 dp
        // stroke in colour C3 on it.
        bitrateButton.setBackgroundDrawable(Drawables.getInstance().createGradientDrawable(context, 14.0F, android.R.color.transparent));
        GradientDrawable drawable = (GradientDrawable) bitrateButton.getBackground();
        drawable.setStroke(DensityUtil.dip2px(context, 1.5F), Colors.getInstance().getColor(getResources(), R.color.C3));
        episodeAdapter = new EpisodeListAdapter(context, episodes);
        episodeGrid.setAdapter(episodeAdapter);
    }

    private void bindListeners() {
        episodeGrid.setOnItemClickListener(this);
        backButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        bitrateButton.setOnClickListener(this);
    }

    /**
     * Resets the selection, disables the confirm button and passes the downloaded ids to the
     * adapter for marking.
     */
    public void setQualityOptions(Map<String, String> downloadedMap) {
        this.downloadedMap = downloadedMap;
        confirmButton.setTextColor(Colors.getInstance().getColor(getResources(), R.color.C6));
        confirmButton.setEnabled(false);
        qualityTitle.setText(Strings.getInstance().getString(R.string.video_quality) + ":");
        selectedItems.clear();
        episodeAdapter.setDownloadedIds(this.downloadedMap);
    }

    /**
     * Same reset as setQualityOptions, and it also restores the plain confirm label without a
     * count.
     */
    public void refreshDownloadState(Map<String, String> downloadedMap) {
        this.downloadedMap = downloadedMap;
        selectedItems.clear();
        episodeAdapter.setDownloadedIds(downloadedMap);
        confirmButton.setText(downloadText);
        confirmButton.setTextColor(Colors.getInstance().getColor(getResources(), R.color.C6));
        confirmButton.setEnabled(false);
    }

    public void setBitrateText(String bitrate) {
        bitrateButton.setText(bitrate);
    }

    /**
     * Only the first media file is checked; a missing list or an invalid first file shows a
     * no-permission toast instead of selecting.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String episodeId = episodes.get(position).getId();
        // 该集已经下载
        if (null != downloadedMap && downloadedMap.keySet().contains(episodes.get(position).getId())) {
            // Already-downloaded episodes give no feedback and cannot be selected.
            return;
        }
        // Only the first media file of an episode is checked and later downloaded; an episode
        // without media files is treated as not downloadable.
        if (null == episodes.get(position).getMediaFiles() || episodes.get(position).getMediaFiles().isEmpty()
                || ((VODMediaFile) episodes.get(position).getMediaFiles().get(0)).getIsValid() == 0) {
            ToastUtil.showToast(context, Strings.getInstance().getString(R.string.no_permission_download));
        } else {
            // Toggles the item: tapping position 2 twice adds and then removes it, taking the
            // count from 1 to 0 and disabling confirm.
            if (selectedItems.containsKey(position)) {
                setItemBackground(view);
                selectedItems.remove(position);
            } else {
                RelativeLayoutExt cont = (RelativeLayoutExt) view;
                cont.setBackgroundDrawable(Drawables.getInstance().getDrawable(getResources(),
                                R.drawable.vod_btn_downloadsinglechoose));
                selectedItems.put(position, episodeId);
            }
            setDownloadBtnStatus(selectedItems.size());
        }
    }

    /**
     * Restores the unselected look: a drawable background on pads, colour C50 on phones.
     */
    private void setItemBackground(View view) {
        if (DeviceInfo.isPad()) {
            RelativeLayoutExt cont = (RelativeLayoutExt) view;
            cont.setBackgroundDrawable(Drawables.getInstance().getDrawable(getResources(), 
                    R.drawable.vod_detail_item_bg));
        } else {
            RelativeLayoutExt cont = (RelativeLayoutExt) view;
            cont.setBackgroundColor(Colors.getInstance().getColor(getResources(), R.color.C50));
        }
    }

    /**
     * For example, 3 selections show the download label followed by "(3)" in C3 with the button
     * enabled; 0 restores the plain label in C6, disabled.
     */
    private void setDownloadBtnStatus(int count) {
        if (count > 0) {
            confirmButton.setText(downloadText + "(" + count + ")");
            confirmButton.setTextColor(Colors.getInstance().getColor(getResources(), R.color.C3));
            confirmButton.setEnabled(true);
        } else {
            confirmButton.setText(downloadText);
            confirmButton.setTextColor(Colors.getInstance().getColor(getResources(), R.color.C6));
            confirmButton.setEnabled(false);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        case R.id.download_confirm:
            confirmDownload();
            break;
        case R.id.pad_bitrate_choice:
            chooseBitrate();
            break;
        case R.id.download_back:
            cancelDownload();
            break;
        default:
            break;
        }
    }

    private void confirmDownload() {
        List<String> urls = new ArrayList<String>();
        for (Map.Entry<Integer, String> entry : selectedItems.entrySet()) {
            // Each selected position passed the media-file check in onItemClick, so its first
            // media file exists. Episode id e1 and media id m9 give "e1,m9".
            String mediaId = ((VODMediaFile) episodes.get(entry.getKey()).getMediaFiles().get(0)).getId();
            urls.add(entry.getValue() + "," + mediaId);
        }
        // The live selectedItems map is passed, not a copy, and the selection is not cleared here.
        callback.onDownloadUrls(urls, selectedItems);

    }

    /**
     * Clears the picks and the count in the label before the callback leaves download mode.
     */
    private void cancelDownload() {
        selectedItems.clear();
        confirmButton.setText(downloadText);
        callback.exitDownloadMode();
    }

    private void chooseBitrate() {
        callback.showBitratePopup();
    }

}
