package com.huawei.ott.module.setting.adapter;

import android.widget.ImageView;

import com.huawei.ott.gadget.extview.RelativeLayoutExt;
import com.huawei.ott.gadget.extview.TextViewExt;

/**
 * View holder for the rows of LanguageAdapter.
 */
class LanguageViewHolder {
        /** item layout. */
	RelativeLayoutExt itemLayout;

        /** right image. */
	ImageView rightImage;
	
	/**
	 * Shows the language display name; recoloured when the row is selected.
	 */
	TextViewExt nameText;
	
	/**
	 * Adapter that created this holder; fixed for the holder's lifetime.
	 */
	final LanguageAdapter adapter;
	
	LanguageViewHolder(LanguageAdapter adapter) {
		this.adapter = adapter;
	}
}
