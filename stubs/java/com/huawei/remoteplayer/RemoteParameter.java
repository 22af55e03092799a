package com.huawei.remoteplayer;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for the remote player's Parcelable value wrapper, which can't be had here: carries one
 * value (written with Parcel.writeValue).
 */
public class RemoteParameter implements Parcelable {
    private final Object value;

    public RemoteParameter(Object value) {
        this.value = value;
    }

    public Object getValue() {
        return value;
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(value);
    }

    public static final Parcelable.Creator<RemoteParameter> CREATOR = new Parcelable.Creator<RemoteParameter>() {
        @Override
        public RemoteParameter createFromParcel(Parcel in) {
            return new RemoteParameter(in.readValue(RemoteParameter.class.getClassLoader()));
        }

        @Override
        public RemoteParameter[] newArray(int size) {
            return new RemoteParameter[size];
        }
    };
}
