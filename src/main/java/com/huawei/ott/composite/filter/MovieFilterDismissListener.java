/*
 * Dismiss handler for a MovieFilter's pop window: it sets the filter's package-visible arrowImage
 * back to img_sanjiao02_normal, however the window was closed.
 */
package com.huawei.ott.composite.filter;

import android.widget.PopupWindow;

import com.glo.videozone.R;
import com.huawei.ott.gadget.extview.utils.Drawables;

class MovieFilterDismissListener implements PopupWindow.OnDismissListener{
	final MovieFilter filter;

	MovieFilterDismissListener(MovieFilter filter) {
		this.filter = filter;
	}

	@Override
	public void onDismiss() {
		this.filter.arrowImage.setImageDrawable(Drawables.getInstance().getDrawable(
				this.filter.getResources(),
				R.drawable.img_sanjiao02_normal));
	}
}
