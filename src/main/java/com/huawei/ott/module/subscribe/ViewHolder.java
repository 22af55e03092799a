/*
 * Caches one product row's views; ProductAdapter fills it when a row is inflated, stores it as the
 * view's tag, and reads it back when a row is reused.
 */
package com.huawei.ott.module.subscribe;

import android.widget.CheckBox;

import com.huawei.ott.gadget.extview.ImageViewExt;
import com.huawei.ott.gadget.extview.TextViewExt;

class ViewHolder
{
    
    final ProductAdapter adapter;
    
    TextViewExt nameView;
    
    TextViewExt priceView;
    
    TextViewExt untilView;
    
    TextViewExt noteView;
    
    ImageViewExt moreView;
    
    ImageViewExt dividerView;
    
    CheckBox checkBox;
    
  
    ViewHolder(ProductAdapter adapter)
    {
        super();
        this.adapter = adapter;
    }
   
}
