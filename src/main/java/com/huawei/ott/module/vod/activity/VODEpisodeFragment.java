/*
 * Fragment that shows a VOD's episode list through an EpisodesView, passing the episodes, click
 * listener and starting index given to its constructor once the view exists. The no-argument
 * constructor leaves the list and listener null, so an instance made with it binds nulls.
 */
package com.huawei.ott.module.vod.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.glo.videozone.R;
import com.huawei.ott.module.base.BaseFragment;
import com.huawei.ott.module.vod.view.EpisodeClickListener;
import com.huawei.ott.module.vod.view.EpisodesView;
import com.huawei.ott.sdk.ottutil.android.DebugLog;
import com.huawei.ott.vpe.vpenode.Episode;

import java.util.List;

import roboguice.inject.InjectView;

@SuppressLint("ValidFragment")
public class VODEpisodeFragment extends BaseFragment {

    private List<Episode> episodes;

    private EpisodeClickListener episodeListener;

    /**
     * Index passed to EpisodesView as the initially selected episode; 0 when none was given.
     */
    private int selectedIndex = 0;

    @InjectView(R.id.episodes_view)
    private EpisodesView episodesView;

    public VODEpisodeFragment() {

    }

    public VODEpisodeFragment(List<Episode> eps, EpisodeClickListener listen, int currentPosition) {
        this.episodes = eps;
        this.episodeListener = listen;
        this.selectedIndex = currentPosition;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        DebugLog.info("VODEpisodeFragment", "onCreateView()");
        return inflater.inflate(R.layout.vod_episode_fragment_main, container, false);
    }

    /**
     * Usable only after onViewCreated, because episodesView is injected there and is null before.
     */
    public void setCurrentPosition(int position) {
        episodesView.setCurrentSeriesPlayPosition(position);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        DebugLog.info("VODEpisodeFragment", "onViewCreated()");
        super.onViewCreated(view, savedInstanceState);
        // Runs after super.onViewCreated so that the injected episodesView is already set.
        bindEpisodes();
    }

    private void bindEpisodes() {
        episodesView.setVod(episodes, episodeListener, selectedIndex);
    }
}
