package com.huawei.ott.composite.player.adapter;

import com.huawei.ott.gadget.extview.TextViewExt;

/**
 * This holder class is used by the adapter
 * as the item view.
 * 
 *
 */
class BitrateViewHolder {
  
  /**
   * A back-reference to the owning adapter; it is not read here.
   */
  final BitrateAdapter adapter;
  
  BitrateViewHolder(BitrateAdapter adapter) {
    this.adapter = adapter;
  }
  
  /**
   * The bitrate label view, resolved once per inflated row.
   */
  TextViewExt titleView;
}
