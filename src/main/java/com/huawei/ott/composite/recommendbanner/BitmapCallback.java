/*
 * Receives a bitmap made from a loaded banner image, together with its data index.
 */
package com.huawei.ott.composite.recommendbanner;

import android.graphics.Bitmap;

public interface BitmapCallback
{
    void onBitmapLoaded(Bitmap bitmap,int index);
}
