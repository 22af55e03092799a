/*
 * Parcel factory for PEBWSwitchInfo behind its CREATOR field. createFromParcel delegates to the
 * Parcel constructor, and newArray returns a typed PEBWSwitchInfo array of the requested size.
 */
package com.huawei.PEPlayerInterface;

import android.os.Parcel;
import android.os.Parcelable;

final class PEBWSwitchInfoCreator implements Parcelable.Creator
{
    public PEBWSwitchInfoCreator(){
    	super();
    }
    
    @Override
    public PEBWSwitchInfo createFromParcel(Parcel source) {
       return createPEBWSwitchInfo(source); 
    }

    @Override
    public Object[] newArray(int size) {
        return createPEBWSwitchInfoArray(size);
    }

    public PEBWSwitchInfo[] createPEBWSwitchInfoArray(int size){
        return new PEBWSwitchInfo[size];
    }

    public PEBWSwitchInfo createPEBWSwitchInfo(Parcel source){
    	PEBWSwitchInfo bsinfo=new PEBWSwitchInfo(source);
        return bsinfo;
    }

}
