package com.huawei.ott.composite.player.adapter;

import com.huawei.ott.gadget.extview.TextViewExt;

/**
 * This holder class is used by the adapter
 * as the item view.
 * 
 *
 */
class AudioViewHolder {
  
  /**
   * A back-reference to the owning adapter; it is not read here.
   */
  final AudioAdapter adapter;
  
  AudioViewHolder(AudioAdapter adapter) {
    this.adapter = adapter;
  }
  
  /**
   * The single label view, resolved once per inflated row.
   */
  TextViewExt titleView;
}
