/*
 * Holds the views of one inflated channel row and its list index; PadScheduleAdapter stores it as
 * the row view's tag, so later refreshes reach these views without looking them up again.
 */
package com.huawei.ott.module.tv.adapter;

import android.view.View;

import com.huawei.ott.gadget.extview.ImageViewExt;
import com.huawei.ott.gadget.extview.TextViewExt;
import com.huawei.ott.gadget.listview.HorizontalListView;

public class ChannelViewHolder {
    public int position;
    View layoutChannel;
    ImageViewExt poster;
    TextViewExt stationName;
    TextViewExt scheduleNum;
    ImageViewExt favoriteIcon;
    ImageViewExt lockIcon;
    HorizontalListView programList;
    ImageViewExt hdIcon;
    ImageViewExt radioIcon;
    final PadScheduleAdapter owner;

    public ChannelViewHolder(PadScheduleAdapter owner) {
        this.owner = owner;
    }

}
