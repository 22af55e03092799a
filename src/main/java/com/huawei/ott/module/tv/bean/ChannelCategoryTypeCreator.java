/*
 * Rebuilds ChannelCategoryType constants from parcels by indexing values() with the stored
 * ordinal, and creates typed arrays for the Parcelable framework.
 */
package com.huawei.ott.module.tv.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class ChannelCategoryTypeCreator implements Parcelable.Creator<ChannelCategoryType> {
    @Override
    public ChannelCategoryType createFromParcel(Parcel source) {
        return readType(source);
    }

    @Override
    public ChannelCategoryType[] newArray(int size) {
        return createArray(size);
    }

    public ChannelCategoryType[] createArray(int size) {
        return new ChannelCategoryType[size];
    }

    public ChannelCategoryType readType(Parcel in) {
        // Depends on the ordinal from writeToParcel, so reordering the enum constants changes the
        // mapping; an out-of-range int throws ArrayIndexOutOfBoundsException.
        return ChannelCategoryType.values()[in.readInt()];
    }
}
