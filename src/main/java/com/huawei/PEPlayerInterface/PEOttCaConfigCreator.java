/*
 * Parcel factory for PEOttCaConfig; the Object-typed overrides delegate to readFromParcel and
 * makeArray, which construct from the Parcel or allocate a typed array.
 */
package com.huawei.PEPlayerInterface;

import android.os.Parcel;
import android.os.Parcelable;

final class PEOttCaConfigCreator implements Parcelable.Creator {
	@Override
	public Object createFromParcel(Parcel in) {
		return (readFromParcel(in));
	}

	@Override
	public Object[] newArray(int size) {
		return (makeArray(size));
	}

	public PEOttCaConfig[] makeArray(int size) {
		return (new PEOttCaConfig[size]);
	}

	public PEOttCaConfig readFromParcel(Parcel in) {
		return (new PEOttCaConfig(in));
	}
}
