/*
 * Parcel factory for PESegDownInfo; the untyped overrides forward to readFromParcel, which runs
 * the Parcel constructor, and to makeArray.
 */
package com.huawei.PEPlayerInterface;

import android.os.Parcel;
import android.os.Parcelable;

final class PESegDownInfoCreator implements Parcelable.Creator {
	@Override
	public Object createFromParcel(Parcel in) {
		return (readFromParcel(in));
	}

	@Override
	public Object[] newArray(int size) {
		return (makeArray(size));
	}

	public PESegDownInfo[] makeArray(int size) {
		return (new PESegDownInfo[size]);
	}

	public PESegDownInfo readFromParcel(Parcel in) {
		return (new PESegDownInfo(in));
	}
}
