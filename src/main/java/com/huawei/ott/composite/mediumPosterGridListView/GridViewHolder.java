/*
 * Caches the child views of one grid row so that GridAdapter.getView can refill a recycled row
 * without repeated findViewById calls. It also keeps the adapter that created it.
 */
package com.huawei.ott.composite.mediumPosterGridListView;

import com.huawei.ott.gadget.extview.ImageViewExt;
import com.huawei.ott.gadget.extview.RelativeLayoutExt;
import com.huawei.ott.gadget.extview.TextViewExt;

class GridViewHolder {
    
    final GridAdapter adapter;
    ImageViewExt posterImage;
    TextViewExt nameText;
    TextViewExt scoreText;
    ImageViewExt hdImage;
    TextViewExt viewsText;
    TextViewExt episodesText;
    RelativeLayoutExt maskLayout;

    GridViewHolder(GridAdapter adapter) {
        this.adapter = adapter;
    }
}
