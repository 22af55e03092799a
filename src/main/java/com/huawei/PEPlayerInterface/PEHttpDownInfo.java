/*
 * Holds the outcome of one HTTP download (URL, result, response code and response delay) and moves
 * it through a Parcel in that order.
 */
package com.huawei.PEPlayerInterface;

import android.os.Parcel;
import android.os.Parcelable;

public class PEHttpDownInfo implements Parcelable {
    public PEHttpDownInfo(Parcel in) {
		// readString yields null when a null url was written, so url may be null after transfer.
		url = in.readString();
		result = in.readInt();
		respCode = in.readInt();
		respDelay = in.readInt();
	}
	public PEHttpDownInfo() {
	}

	public final static Parcelable.Creator<PEHttpDownInfo> CREATOR = new PEHttpDownInfoCreator();

	public String url;
	public int result;
	public int respCode;
	public int respDelay;

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
		dest.writeInt(result);
		dest.writeInt(respCode);
		dest.writeInt(respDelay);
	}
}
