package com.huawei.ott.module.mytv.adapter;

import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.huawei.ott.gadget.extview.ImageViewExt;
import com.huawei.ott.gadget.extview.TextViewExt;

/**
 * <p>
 * View holder for {@link DownloadingAdapter}, extending {@link DownloadViewHolder} with the views that show
 * the state of the current download item.
 * </p>
 * 
 * @see DownloadViewHolder
 */
class DownloadingViewHolder extends DownloadViewHolder {

    /**
     * Typed reference to the downloading adapter, also stored in the base class.
     */
    final DownloadingAdapter adapter3;

    /**
     * Clickable area holding the operation icon and text; its tag holds the row position.
     */
    ViewGroup operationArea;

    TextViewExt operationText;

    ImageViewExt operationIcon;

    TextViewExt resultText;

    ProgressBar progressBar;

    /**
     * @param adapter view's adapter
     */
    DownloadingViewHolder(DownloadingAdapter adapter) {
        super(adapter);
        this.adapter3 = adapter;
    }

}
