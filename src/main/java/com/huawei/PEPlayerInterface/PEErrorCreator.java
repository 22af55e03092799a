/*
 * Parcel factory for PEError; the Object-typed overrides delegate to typed helpers that call the
 * Parcel constructor or allocate an array.
 */
package com.huawei.PEPlayerInterface;

import android.os.Parcel;
import android.os.Parcelable;

final class PEErrorCreator implements Parcelable.Creator {
	@Override
	public Object createFromParcel(Parcel in) {
		return (readFromParcel(in));
	}

	@Override
	public Object[] newArray(int size) {
		return (makeArray(size));
	}

	public PEError[] makeArray(int size) {
		return (new PEError[size]);
	}

	public PEError readFromParcel(Parcel in) {
		return (new PEError(in));
	}
}
