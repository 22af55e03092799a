/*
 * Scroller whose scroll animations always use the stored duration of 8000 ms unless setDuration
 * changes it, so any duration a caller passes in is replaced.
 */
package com.huawei.ott.composite.recommendbanner;

import android.content.Context;
import android.widget.Scroller;

public class DurationScroller extends Scroller{
	
	private int duration = 8 * 1000;
	
	public DurationScroller(Context context) {
		super(context);
	}
	
	public void setDuration(int dur){
		this.duration = dur;
	}
	
	@Override
	public void startScroll(int startX, int startY, int dx, int dy, int duration) {
		// The duration argument is ignored in favour of the field.
		super.startScroll(startX, startY, dx, dy, this.duration);
	}
	
	@Override
	public void startScroll(int startX, int startY, int dx, int dy) {
		super.startScroll(startX, startY, dx, dy, this.duration);
	}
	
}
