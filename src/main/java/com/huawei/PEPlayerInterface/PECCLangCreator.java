/*
 * Parcel factory for PECCLang behind its CREATOR field. createFromParcel delegates to the Parcel
 * constructor, and newArray returns a typed PECCLang array of the given size.
 */
package com.huawei.PEPlayerInterface;

import android.os.Parcel;
import android.os.Parcelable;

final class PECCLangCreator implements Parcelable.Creator
{

    public PECCLangCreator(){
    	super();
    }
    
    @Override
    public PECCLang createFromParcel(Parcel source) {
       return createPECCLang(source); 
    }

    @Override
    public Object[] newArray(int size) {
        return createPECCLangArray(size);
    }

    public PECCLang[] createPECCLangArray(int size){
        return new PECCLang[size];
    }

    public PECCLang createPECCLang(Parcel source){
    	PECCLang cl=new PECCLang(source);
        return cl;
    }

}
