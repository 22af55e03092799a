/*
 * Caches one reminder row's checkbox, text and divider views, kept as the row's tag so
 * ReminderAdapter skips repeated view lookups.
 */
package com.huawei.ott.module.tv.adapter;

import com.huawei.ott.gadget.extview.ImageViewExt;
import com.huawei.ott.gadget.extview.TextViewExt;

class ReminderViewHolder {

    final ReminderAdapter adapter;
    ImageViewExt selectIcon;
    TextViewExt programName;
    TextViewExt channelName;
    TextViewExt timeText;
    ImageViewExt dividerIcon;

    ReminderViewHolder(ReminderAdapter adapter) {
        this.adapter = adapter;
    }
}
