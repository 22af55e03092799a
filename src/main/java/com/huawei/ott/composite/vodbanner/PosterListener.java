/*
 * Notified with a poster's data index when that poster is selected or clicked.
 */
package com.huawei.ott.composite.vodbanner;

public interface PosterListener {
	public void onPosterSelected(int position);
	public void onPosterClick(int position);
}
