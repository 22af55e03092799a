/*
 * Caches one recording row's child views, filled in by RecordingAdapter.getView when the row is
 * created and stored as the row's tag for reuse; deleteImage carries the selection icon.
 */
package com.huawei.ott.module.mytv.adapter;

import android.widget.ProgressBar;

import com.huawei.ott.gadget.extview.ButtonExt;
import com.huawei.ott.gadget.extview.ImageViewExt;
import com.huawei.ott.gadget.extview.TextViewExt;

class RecordingViewHolder
{
    final RecordingAdapter adapter;

    ImageViewExt posterImage;

    TextViewExt channelNameText;

    TextViewExt timeText;

    TextViewExt statusText;

    ProgressBar progressBar;

    TextViewExt deleteText;

    ButtonExt stopButton;
    
    ImageViewExt deleteImage;

    RecordingViewHolder(RecordingAdapter adapter)
    {
        this.adapter = adapter;
    }
}
