/*
 * A grid of episodes backed by VodEpisodeAdapter. setVod must run first: it builds the adapter
 * with the selection and makes this view its own click listener. Taps are forwarded to the
 * EpisodeClickListener without moving the highlight. The caller moves the highlight with
 * setCurrentSeriesPlayPosition.
 */
package com.huawei.ott.module.vod.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;

import com.huawei.ott.gadget.gridview.NoScrollGridView;
import com.huawei.ott.module.vod.adapter.VodEpisodeAdapter;
import com.huawei.ott.vpe.vpenode.Episode;

import java.util.List;

/**
 * Grid of the episode numbers of a series. The playing episode is highlighted; a tap tells the
 * listener, which moves the highlight once the episode is allowed to play.
 */
public class EpisodesView extends NoScrollGridView implements AdapterView.OnItemClickListener
{
    private List<Episode> episodes;
    
    private EpisodeClickListener listener;
    
    private VodEpisodeAdapter adapter;
    
    public EpisodesView(Context context)
    {
        super(context);
    }
    
    public EpisodesView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }
    
    /**
     * Shows the episodes with the one at selectedIndex highlighted.
     */
    public void setVod(List<Episode> episodes, EpisodeClickListener listener, int selectedIndex)
    {
        this.episodes = episodes;
        this.listener = listener;
        // Each call builds a new adapter over the same list that onItemClick indexes, so grid
        // positions match episodes.
        adapter = new VodEpisodeAdapter(getContext(), episodes, false);
        adapter.setSelectedIndex(selectedIndex);
        setAdapter(adapter);
        setOnItemClickListener(this);
    }
    
    /**
     * Moves the highlight to the episode now playing.
     */
    public void setCurrentSeriesPlayPosition(int position)
    {
        // Does nothing before setVod.
        if (adapter != null)
        {
            adapter.setSelectedIndex(position);
        }
    }
    
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        if (listener != null)
        {
            listener.onEpisodeSelected(episodes.get(position), position);
        }
    }
}
