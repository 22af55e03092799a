/*
 * Moves a picture through a Parcel: the pixel bytes first, then size, pixel format, width and
 * height as ints.
 */
package com.huawei.PEPlayerInterface;

import android.os.Parcel;
import android.os.Parcelable;

public class PEPicture implements Parcelable {
    public PEPicture(Parcel in) {
		// The byte array goes through readValue and writeValue, which tag it with its type; size
		// is sent as its own int and is not taken from pixel's length.
		pixel = (byte[]) in.readValue(Byte.class.getClassLoader());
		size = in.readInt();
		pixFormat = in.readInt();
		width = in.readInt();
		height = in.readInt();
	}
	public PEPicture() {
	}

	public final static Parcelable.Creator<PEPicture> CREATOR = new PEPictureCreator();

	public byte[] pixel;
	public int size;
	public int pixFormat;
	public int width;
	public int height;

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeValue(pixel);
        dest.writeInt(size);
        dest.writeInt(pixFormat);
        dest.writeInt(width);
        dest.writeInt(height);
	}
}
