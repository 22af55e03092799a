/*
 * Describes a display area for Parcel transfer as seven ints: pixel format, x and y position,
 * width, height, and horizontal and vertical DPI.
 */
package com.huawei.PEPlayerInterface;

import android.os.Parcel;
import android.os.Parcelable;

public class PEDisplay implements Parcelable {
    /**
     * Reads the seven ints in exactly the order writeToParcel writes them; reordering either side
     * shifts every later field.
     */
    public PEDisplay(Parcel in) {
		pixFormat = in.readInt();
		x = in.readInt();
		y = in.readInt();
		width = in.readInt();
		height = in.readInt();
		horDPI = in.readInt();
		verDPI = in.readInt();
	}
	public PEDisplay() {
	}
	@Override
	public String toString() {
		// Leaves out pixFormat and both DPI values.
		return "PEDisplay x,y:"+x+"x"+y+" widXheight:"+width+" X "+height;
	}
	public final static Parcelable.Creator<PEDisplay> CREATOR = new PEDisplayCreator();

	public int pixFormat;
	public int x;
	public int y;
	public int width;
	public int height;
	public int horDPI;
	public int verDPI;

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(pixFormat);
		dest.writeInt(x);
		dest.writeInt(y);
		dest.writeInt(width);
		dest.writeInt(height);
		dest.writeInt(horDPI);
		dest.writeInt(verDPI);
	}
}
