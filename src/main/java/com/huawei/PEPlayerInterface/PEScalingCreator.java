/*
 * Parcel factory for PEScaling; the untyped overrides forward to typed helpers that call the
 * Parcel constructor or allocate an array.
 */
package com.huawei.PEPlayerInterface;

import android.os.Parcel;
import android.os.Parcelable;

final class PEScalingCreator implements Parcelable.Creator {
	@Override
	public Object createFromParcel(Parcel in) {
		return (readFromParcel(in));
	}

	@Override
	public Object[] newArray(int size) {
		return (makeArray(size));
	}

	public PEScaling[] makeArray(int size) {
		return (new PEScaling[size]);
	}

	public PEScaling readFromParcel(Parcel in) {
		return (new PEScaling(in));
	}
}
