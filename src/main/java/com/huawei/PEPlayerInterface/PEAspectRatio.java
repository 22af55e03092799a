/*
 * Parcelable value holding a mode and a width and height ratio. The Parcel constructor reads the
 * three ints in the order writeToParcel writes them, so changing one order without the other
 * breaks round trips.
 */
package com.huawei.PEPlayerInterface;

import android.os.Parcel;
import android.os.Parcelable;

public class PEAspectRatio implements Parcelable {
    public int mode;
	public int widthRatio;
	public int heightRatio;
	
	public static final Parcelable.Creator<PEAspectRatio> CREATOR = new PEAspectRatioCreator();
	
    public PEAspectRatio() {
    }
	
    public PEAspectRatio(Parcel source) {
       mode=source.readInt();
       widthRatio=source.readInt();
       heightRatio=source.readInt();
    }
	    
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
       dest.writeInt(mode);
       dest.writeInt(widthRatio);
       dest.writeInt(heightRatio);
    }
}
