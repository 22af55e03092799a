package com.huawei.ott.vpe.memnode;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * MEMParameters provides configuration info of MEM systems.
 * some of the fields you should not change. for ex. @JsonProperty
 *
 */
public class MEMParameters extends MEMMetadata {

	/**
	 * serialVersionUID to implement Serializable.
	 */
	private static final long serialVersionUID = -855234105135752297L;

	/**
	 * mashupAddress to store Mashup location.
	 *
	 */
	@JsonProperty("mashupaddress")
	private String mashupaddress;

	/**
	 * pltvDelay to store PLTV delay.
	 */
	@JsonProperty("pltvDelay")
	private int pltvDelay;

	/**
	 * locklimit to store limit from Parameters node.
	 */
	@JsonProperty("locklimit")
	private int locklimit;

	/**
	 * bookmarkLimit to store limit from Parameters node.
	 */
	@JsonProperty("bookmarklimit")
	private int bookmarklimit;

	/**
	 * favouriteLimit to store limit from Parameters node.
	 */
	@JsonProperty("favouritelimit")
	private int favouritelimit;

	/**
	 * profileLimit to store limit from Parameters node.
	 */
	@JsonProperty("profilelimit")
	private int profilelimit;

	/**
	 * bitBand to store bitBand from Parameters node.
	 */
	@JsonProperty("bitband")
	private int bitband;

	/**
	 * restartTvOffset to store restart TV offset.
	 */
	@JsonProperty("restartTVOffset")
	private int restartTVOffset;

	/**
	 * repeatTVLength to store repeat TV length.
	 */
	@JsonProperty("repeatTVLength")
	private int repeatTVLength;

	/**
	 * dvbEnable whether DVB is enabled.
	 */
	@JsonProperty("dvbEnable")
	private boolean dvbEnable;

	/**
	 * The issupportpublicad from parameters node.
	 */
	@JsonProperty("issupportpublicad")
	private int issupportpublicad;

	/**
	 * TVMS delay length.
	 */
	@JsonProperty("tvmsdelaylength")
	private int tvmsdelaylength;

	/**
	 * TVMS heartbeat interval.
	 */
	@JsonProperty("tvmsheartbitinterval")
	private int tvmsheartbitinterval;

	/*
	 * GiftLoyalty rules
	 */
	@JsonProperty("giftLoyaltyByReceiveAdWithEmail")
	private int giftLoyaltyByReceiveAdWithEmail;

	/**
	 * Each giftLoyalty value is read from its own JSON key, and the key spelling must match the
	 * server exactly. A key that is missing from the JSON leaves the int field at 0.
	 */
	@JsonProperty("giftLoyaltyByReceiveAdWithSMS")
	private int giftLoyaltyByReceiveAdWithSMS;

	/**
	 * This value is read from the key "giftLoyaltyByBrowseAd". A missing key leaves it at 0.
	 */
	@JsonProperty("giftLoyaltyByBrowseAd")
	private int giftLoyaltyByBrowseAd;

	/**
	 * @return the giftLoyaltyByBrowseAd
	 */
	public int getGiftLoyaltyByBrowseAd() {
		return giftLoyaltyByBrowseAd;
	}

	/**
	 * @param giftLoyaltyByBrowseAd the giftLoyaltyByBrowseAd to set
	 */
	public void setGiftLoyaltyByBrowseAd(int giftLoyaltyByBrowseAd) {
		this.giftLoyaltyByBrowseAd = giftLoyaltyByBrowseAd;
	}

	/**
	 * @return the giftLoyaltyByReceiveAdWithSMS
	 */
	public int getGiftLoyaltyByReceiveAdWithSMS() {
		return giftLoyaltyByReceiveAdWithSMS;
	}

	/**
	 * @param giftLoyaltyByReceiveAdWithSMS the giftLoyaltyByReceiveAdWithSMS to
	 * set
	 */
	public void setGiftLoyaltyByReceiveAdWithSMS(int giftLoyaltyByReceiveAdWithSMS) {
		this.giftLoyaltyByReceiveAdWithSMS = giftLoyaltyByReceiveAdWithSMS;
	}

	/**
	 * @return the giftLoyaltyByReceiveAdWithEmail
	 */
	public int getGiftLoyaltyByReceiveAdWithEmail() {
		return giftLoyaltyByReceiveAdWithEmail;
	}

	/**
	 * @param giftLoyaltyByReceiveAdWithEmail the giftLoyaltyByReceiveAdWithEmail
	 * to set
	 */
	public void setGiftLoyaltyByReceiveAdWithEmail(int giftLoyaltyByReceiveAdWithEmail) {
		this.giftLoyaltyByReceiveAdWithEmail = giftLoyaltyByReceiveAdWithEmail;
	}

	/**
	 * This function returns the TVMS HeartbeatInterval.
	 *
	 * @return tvmsheartbitinterval
	 */
	public int getTVmsheartbitinterval() {
		// The JSON key is spelled "tvmsheartbitinterval", and that spelling must be kept for
		// Jackson to bind it. The getter and setter names are separate from the key.
		return tvmsheartbitinterval;
	}

	/**
	 * This function sets the TVMS HeartbeatInterval.
	 *
	 * @param tvmsheartbitinterval the tvmsheartbitinterval to set
	 */
	public void setTVmsheartbitinterval(int tvmsheartbitinterval) {
		this.tvmsheartbitinterval = tvmsheartbitinterval;
	}

	/**
	 * This function returns the TVMS Delay length.
	 *
	 * @return the tvmsdelaylength
	 */
	public int getTVmsdelaylength() {
		return tvmsdelaylength;
	}

	/**
	 * This function sets the TVMS Delay length.
	 *
	 * @param tvmsdelaylength the tvmsdelaylength to set
	 */
	public void setTVmsdelaylength(int tvmsdelaylength) {
		this.tvmsdelaylength = tvmsdelaylength;
	}

	/**
	 * This function returns the issupportpublicad value from parameters node.
	 *
	 * @return the issupportpublicad
	 */
	public int getIssupportpublicad() {
		// issupportpublicad is an int flag, not a boolean, so callers compare it against numbers.
		// A missing key reads as 0.
		return issupportpublicad;
	}

	/**
	 * This function sets the issupportpublicad value from parameters node.
	 *
	 * @param isSupportPublicAd the issupportpublicad to set
	 */
	public void setIssupportpublicad(int isSupportPublicAd) {
		this.issupportpublicad = isSupportPublicAd;
	}

	/**
	 * This function returns the PLTV Delay length from parameters node.
	 *
	 * @return the pltvDelay
	 */
	public int getPLTVDelay() {
		// The getter is named getPLTVDelay but binds through the field's "pltvDelay" key. Renaming
		// the method does not change the JSON.
		return pltvDelay;
	}

	/**
	 * This function sets the PLTVDelay length from parameters node.
	 *
	 * @param delay the pltvDelay to set
	 */
	public void setPLTVDelay(int delay) {
		this.pltvDelay = delay;
	}

	/**
	 * This function returns whether DVB is enabled.
	 *
	 * @return the dvbEnable
	 */
	public boolean isDVBEnable() {
		// A primitive boolean has no "unset" value, so a missing "dvbEnable" reads as false.
		return this.dvbEnable;
	}

	/**
	 * This function sets whether DVB is enabled.
	 *
	 * @param enable the dvbEnable to set
	 */
	public void setDVBEnable(boolean enable) {
		this.dvbEnable = enable;
	}

	/**
	 * This function returns the repeat restart TV Length.
	 *
	 * @return the repeatTVLength
	 */
	public int getRepeatTVLength() {
		return repeatTVLength;
	}

	/**
	 * This function sets the repeat restart TV Length.
	 *
	 * @param repeatTVLength the repeatTVLength to set
	 */
	public void setRepeatTVLength(int repeatTVLength) {
		this.repeatTVLength = repeatTVLength;
	}

	/**
	 * This function returns the restartTVOffset.
	 *
	 * @return the restartTVOffset
	 */
	public int getRestartTVOffset() {
		return restartTVOffset;
	}

	/**
	 * This function sets the restartTVOffset.
	 *
	 * @param restartTVOffset the restartTVOffset to set
	 */
	public void setRestartTVOffset(int restartTVOffset) {
		this.restartTVOffset = restartTVOffset;
	}

	/**
	 * This function returns the bit band passed from parameters node.
	 *
	 * @return the bitband
	 */
	public int getBitband() {
		// Like every int limit here, bitband becomes 0 when the Parameters node leaves it out.
		// Callers cannot tell an absent value from a real 0.
		return bitband;
	}

	/**
	 * This function sets the bit band passed from parameters node.
	 *
	 * @param bitband the bitband to set
	 */
	public void setBitband(int bitband) {
		this.bitband = bitband;
	}

	/**
	 * This function returns the limit of user's favorite items.
	 *
	 * @return the favouritelimit
	 */
	public int getFavouritelimit() {
		// Java field names and JSON keys differ in case, for example favouritelimit and
		// "favouritelimit". The @JsonProperty value is the binding, so keep it when renaming.
		return favouritelimit;
	}

	/**
	 * This function sets the limit of user's favorite items.
	 *
	 * @param favouriteLimit the favouritelimit to set
	 */
	public void setFavouritelimit(int favouriteLimit) {
		this.favouritelimit = favouriteLimit;
	}

	/**
	 * This function returns the bookmark limit of the device.
	 *
	 * @return the bookmarklimit
	 */
	public int getBookmarklimit() {
		return bookmarklimit;
	}

	/**
	 * This function sets the bookmark limit of the device.
	 *
	 * @param bookmarkLimit the bookmarklimit to set
	 */
	public void setBookmarklimit(int bookmarkLimit) {
		this.bookmarklimit = bookmarkLimit;
	}

	/**
	 * This function returns the limit of the Lock.
	 *
	 * @return the locklimit
	 */
	public int getLocklimit() {
		return locklimit;
	}

	/**
	 * This function sets the limit of the Lock.
	 *
	 * @param lockLimit the locklimit to set
	 */
	public void setLocklimit(int lockLimit) {
		this.locklimit = lockLimit;
	}

	/**
	 * This function returns the profile limit of the device.
	 *
	 * @return the profilelimit
	 */
	public int getProfilelimit() {
		return profilelimit;
	}

	/**
	 * This function sets the profile limit of the device.
	 *
	 * @param profileLimit the profilelimit to set
	 */
	public void setProfilelimit(int profileLimit) {
		this.profilelimit = profileLimit;
	}

	/**
	 * This function returns the mashup address.
	 *
	 * @return the mashupaddress
	 */
	public String getMashupaddress() {
		// The value is stored as received and is not checked or normalised.
		return mashupaddress;
	}

	/**
	 * This function sets the mashup address.
	 *
	 * @param mashupAddress the mashupaddress to set
	 */
	public void setMashupaddress(String mashupAddress) {
		this.mashupaddress = mashupAddress;
	}

}
