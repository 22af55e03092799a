/*
 * Keeps the child views of one rating row so that RatingAdapter can rebind a recycled row without
 * looking the views up again.
 */
package com.huawei.ott.module.mytv.adapter;

import android.widget.ImageView;

import com.huawei.ott.gadget.extview.RelativeLayoutExt;
import com.huawei.ott.gadget.extview.TextViewExt;

/**
 * Rating list adapter view holder.
 */
class RatingViewHolder {
	
	/**
	 * The adapter that created this holder.
	 */
	final RatingAdapter adapter;

    RatingViewHolder(RatingAdapter adapter) {
		super();
		this.adapter = adapter;
	}
	
	RelativeLayoutExt itemLayout;

	TextViewExt levelText;

	ImageView checkIcon;

}
