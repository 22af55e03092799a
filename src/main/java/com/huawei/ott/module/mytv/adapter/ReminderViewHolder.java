/*
 * Holds the three text views and the cancel button of one reminder row, plus the owning
 * ReminderAdapter, which fills these fields after inflating and reads them back from the row tag.
 */
package com.huawei.ott.module.mytv.adapter;

import com.huawei.ott.gadget.extview.ButtonExt;
import com.huawei.ott.gadget.extview.TextViewExt;

/**
 * View holder for {@link ReminderAdapter}.
 */
public class ReminderViewHolder {

    TextViewExt channelNameView;

    TextViewExt programNameView;

    TextViewExt programTimeView;

    com.huawei.ott.gadget.extview.ButtonExt cancelButton;

    final ReminderAdapter adapter;

    /**
     * 
     * <p>constructor function</p>    
     *
     * @param adapter
     */
    public ReminderViewHolder(ReminderAdapter adapter) {
        super();
        this.adapter = adapter;
    }

}
