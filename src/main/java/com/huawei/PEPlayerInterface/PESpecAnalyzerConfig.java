/*
 * Moves two analyzer settings through a Parcel: attenuation as a double, then cutoffFreq as an
 * int.
 */
package com.huawei.PEPlayerInterface;

import android.os.Parcel;
import android.os.Parcelable;

public class PESpecAnalyzerConfig implements Parcelable {
    public PESpecAnalyzerConfig(Parcel in) {
		// The double must be read before the int; swapping the two reads would misread both
		// values.
		attenuation = in.readDouble();
		cutoffFreq = in.readInt();
	}
	public PESpecAnalyzerConfig() {
	}

	public final static Parcelable.Creator<PESpecAnalyzerConfig> CREATOR = new PESpecAnalyzerConfigCreator();

	public double attenuation;
	public int cutoffFreq;

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(attenuation);
		dest.writeInt(cutoffFreq);
	}
}
