/*
 * Parcel factory for PESubtitle; the untyped overrides forward to typed helpers that call the
 * Parcel constructor or allocate an array.
 */
package com.huawei.PEPlayerInterface;

import android.os.Parcel;
import android.os.Parcelable;

final class PESubtitleCreator implements Parcelable.Creator{
	@Override
	public Object createFromParcel(Parcel in) {
		return (readFromParcel(in));
	}

	@Override
	public Object[] newArray(int size) {
		return (makeArray(size));
	}

	public PESubtitle[] makeArray(int size) {
		return (new PESubtitle[size]);
	}

	public PESubtitle readFromParcel(Parcel in) {
		return (new PESubtitle(in));
	}
}
