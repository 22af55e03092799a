/*
 * Parcelable value holding an audio mode, sampling frequency, channel and bits per sample. The
 * Parcel constructor reads the four ints in the exact order writeToParcel writes them, so both
 * orders must change together.
 */
package com.huawei.PEPlayerInterface;

import android.os.Parcel;
import android.os.Parcelable;

public class PEAudioFormat implements Parcelable {
	public int mode;
	public int samplingFreq;
	public int channel;
	public int bitsPerSample;
	
	public static final Parcelable.Creator<PEAudioFormat> CREATOR = new PEAudioFormatCreator();
	
    public PEAudioFormat() {
    }
	
    public PEAudioFormat(Parcel source) {
       mode=source.readInt();
       samplingFreq=source.readInt();
       channel=source.readInt();
       bitsPerSample=source.readInt();
    }
	    
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
       dest.writeInt(mode);
       dest.writeInt(samplingFreq);
       dest.writeInt(channel);
       dest.writeInt(bitsPerSample);
    }
}
