/*
 * Parcel factory for PEPicture; the untyped overrides forward to typed helpers that call the
 * Parcel constructor or allocate an array.
 */
package com.huawei.PEPlayerInterface;

import android.os.Parcel;
import android.os.Parcelable;

final class PEPictureCreator implements Parcelable.Creator {
	@Override
	public Object createFromParcel(Parcel in) {
		return (readFromParcel(in));
	}

	@Override
	public Object[] newArray(int size) {
		return (makeArray(size));
	}

	public PEPicture[] makeArray(int size) {
		return (new PEPicture[size]);
	}

	public PEPicture readFromParcel(Parcel in) {
		return (new PEPicture(in));
	}
}
