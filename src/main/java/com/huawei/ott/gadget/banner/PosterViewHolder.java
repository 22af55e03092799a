/*
 * Holds the image, name and logo views of one recycled gallery item, stored as that item view's
 * tag.
 */
package com.huawei.ott.gadget.banner;

import com.huawei.ott.gadget.extview.ImageViewExt;
import com.huawei.ott.gadget.extview.TextViewExt;

class PosterViewHolder {
    ImageViewExt imageView;
    TextViewExt  nameView;
    ImageViewExt logoView;

    final PosterGalleryAdapter adapter;

    PosterViewHolder(PosterGalleryAdapter a) {
        adapter = a;
    }
}
