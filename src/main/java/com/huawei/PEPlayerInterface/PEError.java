/*
 * Moves an error through a Parcel as two ints, code first and then spec.
 */
package com.huawei.PEPlayerInterface;

import android.os.Parcel;
import android.os.Parcelable;

public class PEError implements Parcelable {
    /**
     * The read order must match writeToParcel: code first, then spec.
     */
    public PEError(Parcel in) {
		code = in.readInt();
		spec = in.readInt();
	}
	public PEError() {
	}

	public final static Parcelable.Creator<PEError> CREATOR = new PEErrorCreator();

	public int code;
	public int spec;

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(code);
		dest.writeInt(spec);
	}
}
