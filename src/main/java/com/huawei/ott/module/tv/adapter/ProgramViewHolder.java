/*
 * Holds one list row's views so BaseProgramAdapter looks them up only when the row is inflated,
 * then reuses them for every later bind of that recycled row.
 */
package com.huawei.ott.module.tv.adapter;

import android.view.View;
import android.widget.ProgressBar;

import com.huawei.ott.gadget.extview.ImageViewExt;
import com.huawei.ott.gadget.extview.RelativeLayoutExt;
import com.huawei.ott.gadget.extview.TextViewExt;

class ProgramViewHolder {
    
    final BaseProgramAdapter owner;
    
    ProgramViewHolder(BaseProgramAdapter owner) {
        this.owner = owner;
    }
    
    TextViewExt nameView;

    TextViewExt timeView;

    /**
     * Coloured on inflation; PadProgramAdapter shows and fills it for status-0 rows and hides it
     * otherwise.
     */
    ProgressBar progressBar;

    /**
     * Container for the status icons; its tag holds the row position, and it stops taking clicks
     * when all its icons are hidden.
     */
    View statusIcons;

    TextViewExt timeshiftView;
    
    TextViewExt playView;

    ImageViewExt recordIcon;

    ImageViewExt reminderIcon;
    
    RelativeLayoutExt rowLayout;

}
