package com.huawei.ott.composite.movielist;

import com.huawei.ott.gadget.extview.ImageViewExt;
import com.huawei.ott.gadget.extview.TextViewExt;

/**
 * This holder class is used by the adapter
 * as the item view.
 * 
 */
class VodViewHolder {
  
  /**
   * A back-reference to the owning adapter; the code here never reads it.
   */
  final VodAdapter adapter;
  
  VodViewHolder(VodAdapter adapter) {
    this.adapter = adapter;
  }
  
  /**
   * The views are looked up once at inflate time and reused on every rebind.
   */
  ImageViewExt posterView;
  
  TextViewExt nameView;
  
  TextViewExt scoreView;
  
  ImageViewExt hdView;
}
