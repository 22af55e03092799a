package com.huawei.ott.module.setting.adapter;

import com.huawei.ott.gadget.extview.ImageViewExt;
import com.huawei.ott.gadget.extview.TextViewExt;
import com.huawei.ott.gadget.slipbutton.SlipButton;

/**
 * Description: view holder for the rows of SettingsAdapter<br>
 */
public class SettingsViewHolder {
    
    /**
     * Shows the item title, taken from the string resource id.
     */
    TextViewExt nameView;
    
    TextViewExt contentView;
    
    ImageViewExt iconView;
    
    /**
     * Adapter that created this holder.
     */
    final SettingsAdapter adapter;

    public SettingsViewHolder(SettingsAdapter adapter) {
        this.adapter = adapter;
    }
    
    /** toggle of the mobile data prompt. */
    SlipButton slipButton;
}
