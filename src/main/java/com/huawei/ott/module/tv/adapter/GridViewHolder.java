/*
 * Holds the views of one grid cell so recycled cells skip repeated lookups;
 * PadGridModeProgramAdapter creates and fills it.
 */
package com.huawei.ott.module.tv.adapter;

import com.huawei.ott.gadget.extview.ImageViewExt;
import com.huawei.ott.gadget.extview.TextViewExt;
import com.huawei.ott.module.tv.utils.ProgramProgressBarLayout;

class GridViewHolder {
    /**
     * EPG Name
     */
    TextViewExt nameView;

    /**
     * Program Start Time
     */
    TextViewExt timeView;

    ImageViewExt reminderIcon;

    ImageViewExt recordIcon;

    /**
     * Shown only on the cell of the current program and filled from its ReminderItem.
     */
    ProgramProgressBarLayout progressLayout;
}
