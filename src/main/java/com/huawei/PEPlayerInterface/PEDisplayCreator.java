/*
 * Parcel factory for PEDisplay; the untyped overrides forward to typed helpers that call the
 * Parcel constructor or allocate an array.
 */
package com.huawei.PEPlayerInterface;

import android.os.Parcel;
import android.os.Parcelable;

final class PEDisplayCreator implements Parcelable.Creator{
	@Override
	public Object createFromParcel(Parcel in) {
		return (readFromParcel(in));
	}

	@Override
	public Object[] newArray(int size) {
		return (makeArray(size));
	}

	public PEDisplay[] makeArray(int size) {
		return (new PEDisplay[size]);
	}

	public PEDisplay readFromParcel(Parcel in) {
		return (new PEDisplay(in));
	}
}
