/*
 * Holds one channel as bound by Jackson: the strings ID, type, name, picture and mediaID, and the
 * ints number, isPLTV, previewLength, previewCount and PLTVLength.
 */
package com.huawei.ott.vpe.vpenode;

import com.fasterxml.jackson.annotation.JsonProperty;

public class Channel extends Metadata {
	@JsonProperty("ID")
	private String id;

	@JsonProperty("type")
	private String type;

	/**
	 * Stored as an int rather than a boolean; its accessors are getIsPLTV and setIsPLTV.
	 */
	@JsonProperty("isPLTV")
	private int isPLTV;

	@JsonProperty("previewLength")
	private int previewLength;

	/**
	 * Every int field here defaults to 0 when its key is absent, so a channel number of 0 and a
	 * missing number look the same.
	 */
	@JsonProperty("number")
	private int number;

	@JsonProperty("name")
	private String name;

	@JsonProperty("previewCount")
	private int previewCount;

	@JsonProperty("picture")
	private String picture;

	/**
	 * Bound to the key "PLTVLength" with accessors getPLTVLength and setPLTVLength, while the
	 * field itself is named pltvLength.
	 */
	@JsonProperty("PLTVLength")
	private int pltvLength;

	/**
	 * The key is "mediaID" with an upper-case ID, unlike the field name mediaId.
	 */
	@JsonProperty("mediaID")
	private String mediaId;

	public int getNumber() {
		return number;
	}

	public void setNumber(int number) {
		this.number = number;
	}

	public int getIsPLTV() {
		return isPLTV;
	}

	public void setIsPLTV(int isPLTV) {
		this.isPLTV = isPLTV;
	}

	public String getPicture() {
		return picture;
	}

	public void setPicture(String picture) {
		this.picture = picture;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public int getPLTVLength() {
		return pltvLength;
	}

	public void setPLTVLength(int pltvLength) {
		this.pltvLength = pltvLength;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public int getPreviewLength() {
		return previewLength;
	}

	public void setPreviewLength(int previewLength) {
		this.previewLength = previewLength;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getPreviewCount() {
		return previewCount;
	}

	public void setPreviewCount(int previewCount) {
		this.previewCount = previewCount;
	}

	public String getMediaId() {
		return mediaId;
	}

	public void setMediaId(String mediaId) {
		this.mediaId = mediaId;
	}

}
