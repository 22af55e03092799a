/*
 * Receives a loaded poster bitmap and the data index it belongs to.
 */
package com.huawei.ott.composite.vodbanner;

import android.graphics.Bitmap;

public interface BitmapCallback {
	public void onBitmapReady(Bitmap bitmap, int index);
}
