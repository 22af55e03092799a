/*
 * Parcel factory for PELocalCache; createFromParcel and newArray forward to the typed helpers
 * below, which build through the Parcel constructor or a new array.
 */
package com.huawei.PEPlayerInterface;

import android.os.Parcel;
import android.os.Parcelable;

final class PELocalCacheCreator implements Parcelable.Creator {
	@Override
	public Object createFromParcel(Parcel in) {
		return (readFromParcel(in));
	}

	@Override
	public Object[] newArray(int size) {
		return (makeArray(size));
	}

	public PELocalCache[] makeArray(int size) {
		return (new PELocalCache[size]);
	}

	public PELocalCache readFromParcel(Parcel in) {
		return (new PELocalCache(in));
	}
}
