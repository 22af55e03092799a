/*
 * Parcel factory for PEAspectRatio behind its CREATOR field. createFromParcel delegates to the
 * Parcel constructor, and newArray allocates a typed array of the requested size.
 */
package com.huawei.PEPlayerInterface;

import android.os.Parcel;
import android.os.Parcelable;

final class PEAspectRatioCreator implements Parcelable.Creator
{
    public PEAspectRatioCreator(){
    	super();
    }
    
    @Override
    public PEAspectRatio createFromParcel(Parcel source) {
       return createPEAspectRatio(source); 
    }

    @Override
    public Object[] newArray(int size) {
        return createPEAspectRatioArray(size);
    }

    public PEAspectRatio[] createPEAspectRatioArray(int size){
        return new PEAspectRatio[size];
    }

    public PEAspectRatio createPEAspectRatio(Parcel source){
    	PEAspectRatio aar=new PEAspectRatio(source);
        return aar;
    }
    
}
