/*
 * Lists the kinds of channel category, each with an int type value, and makes them Parcelable so
 * they can travel in Android parcels; the parcel holds the ordinal, which CREATOR turns back into
 * a constant.
 */
package com.huawei.ott.module.tv.bean;

import android.os.Parcel;
import android.os.Parcelable;

public enum ChannelCategoryType implements android.os.Parcelable {

    /** 所有频道 */
    ALL(0),

    /** 收藏频道 */
    FAVORITES(3),

    /** 订购频道 */
    SUBSCRIBED(4),
    /** 具体频道分类 */
    CATEGORY_ID(0);

    private int typeValue;

    private ChannelCategoryType(int value) {
        typeValue = value;
    }

    public int getTypeValue() {
        return typeValue;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the ordinal, not typeValue; ALL and CATEGORY_ID both carry 0, so only the ordinal
        // keeps them apart when read back.
        dest.writeInt(ordinal());
    }

    public static final Parcelable.Creator<ChannelCategoryType> CREATOR = new ChannelCategoryTypeCreator();

}
