/*
 * Carries a cache time and a cache directory through a Parcel, int before String, and the
 * constructor and writeToParcel keep that order.
 */
package com.huawei.PEPlayerInterface;

import android.os.Parcel;
import android.os.Parcelable;

public class PELocalCache implements Parcelable {
    public PELocalCache(Parcel in) {
		cacheTime = in.readInt();
		// A null cacheDir survives the round trip as null.
		cacheDir = in.readString();
	}
	public PELocalCache() {
	}

	public final static Parcelable.Creator<PELocalCache> CREATOR = new PELocalCacheCreator();

	public int cacheTime;
	public String cacheDir;

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(cacheTime);
		dest.writeString(cacheDir);
	}
}
