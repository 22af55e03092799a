/*
 * Click listener for one item row that reports the row's 1-based index to the caller's listener
 * and then dismisses the owning dialog.
 */
package com.huawei.ott.gadget.dialog;

import android.view.View;

class ItemClickListener2 implements View.OnClickListener
{
	final DynamicDialog owner;
	final OnItemClickListener listener;
	final int index;
	
	ItemClickListener2(DynamicDialog owner, OnItemClickListener listener, int index)
	{
		this.owner = owner;
		this.listener = listener;
		this.index = index;
	}
	
	@Override
	public void onClick(View v) {
		// The listener runs before dismissal; a null listener passed to addItem throws here.
		listener.onClick(index);
		owner.dialog.dismiss();
	}
}
