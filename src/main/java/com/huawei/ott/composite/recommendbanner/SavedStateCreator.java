/*
 * Parcelable creator callbacks that rebuild ViewPager.SavedState from a parcel with the given
 * class loader and allocate arrays of it for the support library's ParcelableCompat.
 */
package com.huawei.ott.composite.recommendbanner;

import android.os.Parcel;
import android.support.v4.os.ParcelableCompatCreatorCallbacks;

final class SavedStateCreator implements ParcelableCompatCreatorCallbacks
{
    @Override
    public ViewPager.SavedState createFromParcel(Parcel in, ClassLoader loader)
    {
        return new ViewPager.SavedState(in, loader);
    }

    @Override
    public ViewPager.SavedState[] newArray(int size)
    {
        return new ViewPager.SavedState[size];
    }
}
