/*
 * Parcelable value pairing a sequence number with a name. The int is written and read before the
 * string, and a null name passes through readString and writeString.
 */
package com.huawei.PEPlayerInterface;

import android.os.Parcel;
import android.os.Parcelable;

public class PECCLang implements Parcelable {
	public int seq;
	public String name;
	
	public static final Parcelable.Creator<PECCLang> CREATOR = new PECCLangCreator();
    
	public PECCLang() {
    }
	
    public PECCLang(Parcel source) {
       seq=source.readInt();
       name=source.readString();
    }
	    
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
       dest.writeInt(seq);
       dest.writeString(name);
    }
}
