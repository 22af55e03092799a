/*
 * Holds six optional String settings for a content-protection client and moves them through a
 * Parcel. Each convenience constructor fills only its own subset and leaves the other fields null.
 * writeToParcel still writes every field, so null values cross the Parcel and come back as null.
 */
package com.huawei.PEPlayerInterface;

import android.os.Parcel;
import android.os.Parcelable;

public class PEOttCaConfig implements Parcelable {
	public String httpHeader;
	public String customData;
	public String serverUrl;
	public String serverUrlList;
	public String pMediaID;
	public String licenseURL;

	/**
	 * Sets the header, the custom data and the two server URL fields; pMediaID and licenseURL stay
	 * null.
	 */
	public PEOttCaConfig(String httpHeader, String customData, String serverUrl,
			String serverUrlList) {
		this.httpHeader = httpHeader;
		this.customData = customData;
		this.serverUrl = serverUrl;
		this.serverUrlList = serverUrlList;
	}

	/**
	 * The argument order differs from the field order: licenseURL comes first here.
	 */
	public PEOttCaConfig(String licenseURL, String httpHeader, String customData) {
		this.licenseURL = licenseURL;
		this.httpHeader = httpHeader;
		this.customData = customData;
	}

	public PEOttCaConfig(String pMediaID) {
		this.pMediaID = pMediaID;
	}
	public PEOttCaConfig() {

	}

	/**
	 * Reads the six Strings in the order writeToParcel writes them.
	 */
	public PEOttCaConfig(Parcel in) {
		httpHeader = in.readString();
		customData = in.readString();
		serverUrl = in.readString();
		serverUrlList = in.readString();
		pMediaID = in.readString();
		licenseURL = in.readString();
	}
	public final static Parcelable.Creator<PEOttCaConfig> CREATOR = new PEOttCaConfigCreator();

	@Override
	public int describeContents() {
		return 0;
	}
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(httpHeader);
		dest.writeString(customData);
		dest.writeString(serverUrl);
		dest.writeString(serverUrlList);
		dest.writeString(pMediaID);
		dest.writeString(licenseURL);

	}
};
