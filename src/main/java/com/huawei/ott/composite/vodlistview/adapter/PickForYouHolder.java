/*
 * Caches the sub-views of one PickForYouAdapter tile, found once at inflation and reused through
 * the view tag, along with a reference to the adapter.
 */
package com.huawei.ott.composite.vodlistview.adapter;

import com.huawei.ott.gadget.extview.ImageViewExt;
import com.huawei.ott.gadget.extview.RelativeLayoutExt;
import com.huawei.ott.gadget.extview.TextViewExt;

/**
 * Description:运营影片的子列表的ViewHolder视图
 * 
 */
class PickForYouHolder
{
    final PickForYouAdapter adapter;
    
    ImageViewExt iconImage;
    
    TextViewExt nameText;
    
    TextViewExt scoreText;
    
    ImageViewExt hdImage;
    
    RelativeLayoutExt maskLayout;
    
    PickForYouHolder(PickForYouAdapter adapter)
    {
        this.adapter = adapter;
    }
}
