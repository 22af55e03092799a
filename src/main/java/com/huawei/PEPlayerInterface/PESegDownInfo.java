/*
 * Holds the outcome of one segment download (URL, result, response code and download speed) and
 * moves it through a Parcel in that order.
 */
package com.huawei.PEPlayerInterface;

import android.os.Parcel;
import android.os.Parcelable;

public class PESegDownInfo implements Parcelable {
    public PESegDownInfo(Parcel in) {
		// A null url is written and read back as null by writeString and readString.
		url = in.readString();
		result = in.readInt();
		respCode = in.readInt();
		downSpeed = in.readInt();
	}
	public PESegDownInfo() {
	}

	public final static Parcelable.Creator<PESegDownInfo> CREATOR = new PESegDownInfoCreator();

	public String url;
	public int result;
	public int respCode;
	public int downSpeed;

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
		dest.writeInt(result);
		dest.writeInt(respCode);
		dest.writeInt(downSpeed);
	}
}
