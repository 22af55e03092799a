/*
 * Carries a language list through an Android Parcel as a count, an int array and a String array,
 * written and read back in one fixed order.
 */
package com.huawei.PEPlayerInterface;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public class PECCMulLangs implements Parcelable {
    public PECCMulLangs(Parcel in) {
		amount = in.readInt();
		// readValue returns a plain Object, so the array is cast back; a null array written by
		// writeValue comes back as null.
		seq = (int[]) in.readValue(Integer.class.getClassLoader());
		name = (String[]) in.readValue(String.class.getClassLoader());
	}
	public PECCMulLangs() {
	}

	public final static Parcelable.Creator<PECCMulLangs> CREATOR = new PECCMulLangsCreator();

	public int amount;
	public int[] seq;
	public String[] name;

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(amount);
		dest.writeValue(seq);
		dest.writeValue(name);
	}
	@Override
	public String toString(){
		return "Name:"+Arrays.toString(name)+" , seq:"+ Arrays.toString(seq);
	}
}
