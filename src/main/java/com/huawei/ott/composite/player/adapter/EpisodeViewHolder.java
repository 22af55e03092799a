package com.huawei.ott.composite.player.adapter;

import com.huawei.ott.gadget.extview.TextViewExt;

/**
 * This holder class is used by the adapter
 * as the item view.
 * 
 *
 */
final class EpisodeViewHolder {
  /**
   * A back-reference to the owning adapter; it is not read here.
   */
  final EpisodeAdapter adapter;
  
  EpisodeViewHolder(EpisodeAdapter adapter) {
    this.adapter = adapter;
  }
  
  /**
   * The episode number label, resolved once per inflated row.
   */
  TextViewExt numberView;
}
