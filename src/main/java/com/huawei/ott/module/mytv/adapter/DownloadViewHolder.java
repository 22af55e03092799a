package com.huawei.ott.module.mytv.adapter;

import com.huawei.ott.gadget.extview.ImageViewExt;
import com.huawei.ott.gadget.extview.TextViewExt;

/**
 * <p>
 * Base view holder for the rows of the download lists.
 * </p>
 */

class DownloadViewHolder {
    /**
     * Adapter that created the holder; subclasses keep a typed copy of it too.
     */
    final DownloadAdapter adapter;

    /**
     * Only phone layouts set this; on pad it stays null.
     */
    TextViewExt deleteText;

    ImageViewExt deleteImage;

    ImageViewExt downloadIcon;

    TextViewExt nameText;

    TextViewExt extraText;

    /**
     * <p>
     * constructor function
     * </p>
     * 
     * @param adapter
     */
    DownloadViewHolder(DownloadAdapter adapter) {
        super();
        this.adapter = adapter;
    }

}
