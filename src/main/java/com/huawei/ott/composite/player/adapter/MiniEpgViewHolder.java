/*
 * Holds the child views of one channel row so MiniEpgAdapter can refill a recycled row without
 * looking them up again.
 */
package com.huawei.ott.composite.player.adapter;

import com.huawei.ott.gadget.extview.ImageViewExt;
import com.huawei.ott.gadget.extview.RelativeLayoutExt;
import com.huawei.ott.gadget.extview.TextViewExt;

/**
 * This holder class is used by the adapter
 * as the item view.
 * 
 * 
 */
class MiniEpgViewHolder {
  
  final MiniEpgAdapter adapter;
  
  MiniEpgViewHolder(MiniEpgAdapter adapter) {
    this.adapter = adapter;
  }
  
  RelativeLayoutExt rootView;
  
  TextViewExt channelNameView;
  
  TextViewExt programNameView;
  
  ImageViewExt channelLogoView;
  
  ImageViewExt channelHdView;
  
  ImageViewExt lockView;
  
  ImageViewExt favoriteView;
  
  ImageViewExt audioView;
  
  /**
   * Shown only when both the favorite and lock icons are visible.
   */
  ImageViewExt dividerView;
}
