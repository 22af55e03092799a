/*
 * Parcel factory that rebuilds PECCMulLangs objects; the raw Object-typed overrides delegate to
 * the typed readFromParcel and makeArray helpers.
 */
package com.huawei.PEPlayerInterface;

import android.os.Parcel;
import android.os.Parcelable;

final class PECCMulLangsCreator implements Parcelable.Creator {
	@Override
	public Object createFromParcel(Parcel in) {
		return (readFromParcel(in));
	}

	@Override
	public Object[] newArray(int size) {
		return (makeArray(size));
	}

	public PECCMulLangs[] makeArray(int size) {
		return (new PECCMulLangs[size]);
	}

	public PECCMulLangs readFromParcel(Parcel in) {
		return (new PECCMulLangs(in));
	}
}
