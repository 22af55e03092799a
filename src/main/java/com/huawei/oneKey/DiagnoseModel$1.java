package com.huawei.oneKey;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a DiagnoseModel from a Parcel in the order writeToParcel used.
 */
final class DiagnoseModel$1 implements Parcelable.Creator {
	@Override
	public Object createFromParcel(Parcel parcel) {
		return new DiagnoseModel(parcel);
	}

	@Override
	public Object[] newArray(int size) {
		return new DiagnoseModel[size];
	}
}
