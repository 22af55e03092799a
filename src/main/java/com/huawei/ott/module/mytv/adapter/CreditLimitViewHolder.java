/*
 * Keeps the child views of one credit-limit row so that CreditLimitAdapter can rebind a recycled
 * row without looking the views up again.
 */
package com.huawei.ott.module.mytv.adapter;

import android.widget.ImageView;

import com.huawei.ott.gadget.extview.RelativeLayoutExt;
import com.huawei.ott.gadget.extview.TextViewExt;

/**
 * ViewHolder of Credit limit adapter
 *
 */
class CreditLimitViewHolder {
	
	/**
	 * The adapter that created this holder.
	 */
	final CreditLimitAdapter adapter;

	CreditLimitViewHolder(CreditLimitAdapter adapter) {
		this.adapter = adapter;
	}

	RelativeLayoutExt itemLayout;

	TextViewExt limitText;

	ImageView checkIcon;
	
}
