/*
 * Parcel factory for PESpecAnalyzerConfig; the Object-typed overrides delegate to typed helpers
 * that call the Parcel constructor or allocate an array.
 */
package com.huawei.PEPlayerInterface;

import android.os.Parcel;
import android.os.Parcelable;

final class PESpecAnalyzerConfigCreator implements Parcelable.Creator {
	@Override
	public Object createFromParcel(Parcel in) {
		return (readFromParcel(in));
	}

	@Override
	public Object[] newArray(int size) {
		return (makeArray(size));
	}

	public PESpecAnalyzerConfig[] makeArray(int size) {
		return (new PESpecAnalyzerConfig[size]);
	}

	public PESpecAnalyzerConfig readFromParcel(Parcel in) {
		return (new PESpecAnalyzerConfig(in));
	}
}
