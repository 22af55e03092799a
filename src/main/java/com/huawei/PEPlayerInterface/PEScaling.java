/*
 * Carries a horizontal and a vertical scale factor through a Parcel as two doubles, scaleX first.
 */
package com.huawei.PEPlayerInterface;

import android.os.Parcel;
import android.os.Parcelable;

public class PEScaling implements Parcelable {
    public PEScaling(Parcel in) {
		// The order here must mirror writeToParcel, or the two factors swap.
		scaleX = in.readDouble();
		scaleY = in.readDouble();
	}
	public PEScaling() {
	}

	public final static Parcelable.Creator<PEScaling> CREATOR = new PEScalingCreator();

	public double scaleX;
	public double scaleY;

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(scaleX);
		dest.writeDouble(scaleY);
	}
}
