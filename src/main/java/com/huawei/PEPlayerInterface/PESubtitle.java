/*
 * Carries one subtitle cue through a Parcel: the start and end timestamps, the text, and twenty
 * styling values such as font size, colors, scaling, alignment and margins. Equality and hashing
 * look only at the two timestamps. As a result, cues with the same timing count as one in sets and
 * maps, whatever their text or style.
 */
package com.huawei.PEPlayerInterface;

import android.os.Parcel;
import android.os.Parcelable;

public class PESubtitle implements Parcelable {
    /**
     * Reads all 23 fields in the exact order, and with the exact int, float or String type, that
     * writeToParcel uses; any mismatch shifts every later field.
     */
    public PESubtitle(Parcel in) {
		startTS = in.readInt();
		endTS = in.readInt();
		subtitle = in.readString();
		fontSize = in.readInt();
		backgroundColor = in.readInt();
		foregroundColor = in.readInt();
		scaleX = in.readFloat();
		scaleY = in.readFloat();
		italic = in.readFloat();
		roll = in.readFloat();
		bold = in.readFloat();
		underline = in.readInt();
		strikeout = in.readInt();
		stroke = in.readFloat();
		shadow = in.readInt();
		horSpacing = in.readInt();
		verSpacing = in.readInt();
		horAlign = in.readInt();
		verAlign = in.readInt();
		horMarginIsPercent = in.readInt();
		verMarginIsPercent = in.readInt();
		marginLeft = in.readFloat();
		marginTop = in.readFloat();
	}
	public PESubtitle() {
	}

	public final static Parcelable.Creator<PESubtitle> CREATOR = new PESubtitleCreator();

	public int startTS;
	public int endTS;
	public String subtitle;
	public int fontSize;
	public int backgroundColor;
	public int foregroundColor;
	public float scaleX;
	public float scaleY;
	public float italic;
	public float roll;
	public float bold;
	public int underline;
	public int strikeout;
	public float stroke;
	public int shadow;
	public int horSpacing;
	public int verSpacing;
	public int horAlign;
	public int verAlign;
	public int horMarginIsPercent;
	public int verMarginIsPercent;
	public float marginLeft;
	public float marginTop;

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(startTS);
		dest.writeInt(endTS);
		dest.writeString(subtitle);
		dest.writeInt(fontSize);
		dest.writeInt(backgroundColor);
		dest.writeInt(foregroundColor);
		dest.writeFloat(scaleX);
		dest.writeFloat(scaleY);
		dest.writeFloat(italic);
		dest.writeFloat(roll);
		dest.writeFloat(bold);
		dest.writeInt(underline);
		dest.writeInt(strikeout);
		dest.writeFloat(stroke);
		dest.writeInt(shadow);
		dest.writeInt(horSpacing);
		dest.writeInt(verSpacing);
		dest.writeInt(horAlign);
		dest.writeInt(verAlign);
		dest.writeInt(horMarginIsPercent);
		dest.writeInt(verMarginIsPercent);
		dest.writeFloat(marginLeft);
		dest.writeFloat(marginTop);
	}

	/**
	 * Sums the two timestamps so that equal cues get equal hashes. For example, start 1000 and end
	 * 3000 give 4000, and so do 2000 and 2000; those two cues collide but are not equal. The int
	 * sum wraps on overflow.
	 */
	@Override
	public int hashCode() {
		return endTS+startTS;
	}
    @Override
	public boolean equals(Object o) {
		// Only startTS and endTS are compared; the text and all styling are ignored.
		if(o!=null&&o instanceof PESubtitle){
			PESubtitle s = (PESubtitle) o;
		    if(s.endTS==this.endTS && s.startTS==this.startTS){
			return true;
		    }
		}
		return false;
	}

}
