/*
 * Parcel factory for PEAudioFormat behind its CREATOR field. createFromParcel builds the object
 * through the Parcel constructor, and newArray returns a typed array of the given size.
 */
package com.huawei.PEPlayerInterface;

import android.os.Parcel;
import android.os.Parcelable;

final class PEAudioFormatCreator implements Parcelable.Creator
{
    public PEAudioFormatCreator(){
    	super();
    }
    
    @Override
    public PEAudioFormat createFromParcel(Parcel source) {
       return createPEAudioFormat(source); 
    }

    @Override
    public Object[] newArray(int size) {
        return createPEAudioFormatArray(size);
    }

    public PEAudioFormat[] createPEAudioFormatArray(int size){
        return new PEAudioFormat[size];
    }

    public PEAudioFormat createPEAudioFormat(Parcel source){
    	PEAudioFormat afm=new PEAudioFormat(source);
        return afm;
    }

}
