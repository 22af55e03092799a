/*
 * Dismiss handler for a PurchaseFilter's pop window: it sets the filter's package-visible
 * arrowImage back to img_sanjiao02_normal whenever the window closes, including through
 * dismissFilter.
 */
package com.huawei.ott.composite.filter;

import android.widget.PopupWindow;

import com.glo.videozone.R;
import com.huawei.ott.gadget.extview.utils.Drawables;

class PurchaseFilterDismissListener implements PopupWindow.OnDismissListener{
	final PurchaseFilter filter;

	PurchaseFilterDismissListener(PurchaseFilter filter) {
		this.filter = filter;
	}

	@Override
	public void onDismiss() {
		this.filter.arrowImage.setImageDrawable(Drawables.getInstance().getDrawable(
				this.filter.getResources(),
				R.drawable.img_sanjiao02_normal));
	}
}
