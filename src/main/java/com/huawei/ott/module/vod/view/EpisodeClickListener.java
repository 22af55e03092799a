/*
 * Callback that receives the chosen episode and its list position.
 */
package com.huawei.ott.module.vod.view;

import com.huawei.ott.vpe.vpenode.Episode;

public interface EpisodeClickListener
{
  void onEpisodeSelected(Episode episode, int position);
}
