/*
 * Parcel factory for PEHttpDownInfo; the untyped overrides forward to readFromParcel, which runs
 * the Parcel constructor, and to makeArray.
 */
package com.huawei.PEPlayerInterface;

import android.os.Parcel;
import android.os.Parcelable;

final class PEHttpDownInfoCreator implements Parcelable.Creator {
	@Override
	public Object createFromParcel(Parcel in) {
		return (readFromParcel(in));
	}

	@Override
	public Object[] newArray(int size) {
		return (makeArray(size));
	}

	public PEHttpDownInfo[] makeArray(int size) {
		return (new PEHttpDownInfo[size]);
	}

	public PEHttpDownInfo readFromParcel(Parcel in) {
		return (new PEHttpDownInfo(in));
	}
}
