/*
 * Parcelable value holding a previous and a current bandwidth. writeToParcel and the Parcel
 * constructor handle the two ints in the same order, which a round trip needs.
 */
package com.huawei.PEPlayerInterface;

import android.os.Parcel;
import android.os.Parcelable;

public class PEBWSwitchInfo implements Parcelable {
	
	public int prevBW;
	public int currBW;
	
	public static final Parcelable.Creator<PEBWSwitchInfo> CREATOR = new PEBWSwitchInfoCreator();
	
    public PEBWSwitchInfo() {
    }

    public PEBWSwitchInfo(Parcel source) {
       prevBW=source.readInt();
       currBW=source.readInt();
    }
	    
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
       dest.writeInt(prevBW);
       dest.writeInt(currBW);
    }
}
