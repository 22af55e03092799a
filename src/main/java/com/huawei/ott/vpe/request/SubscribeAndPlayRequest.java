/*
 * Builds the request to subscribe to a product and start playback in one call. It names the
 * product, the content, its business and content type and how the order is paid, plus optional
 * price objects, a promotion code, a time window and extension parameters. The nested interfaces
 * hold the string codes for the matching String fields; for example, orderMode takes
 * OrderMode.CASH, which is "1", and businessType takes BusinessType.VOD, also "1". No constructor
 * is declared, so every field begins null and the caller sets only what the call needs.
 */
package com.huawei.ott.vpe.request;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.huawei.ott.vpe.memnode.MEMPriceObject;
import com.huawei.ott.vpe.vpenode.NamedParameter;

import java.util.List;

public class SubscribeAndPlayRequest extends BaseRequest {
	/**
	 * PREPAID is the two-digit "10" while the other modes are "1" to "3", so compare codes with
	 * equals on the whole string rather than by their first character.
	 */
	public interface OrderMode {
		String PREPAID = "10";
		String CASH = "1";
		String INTEGRAL = "2";
		String TELECOM_INTEGRAL = "3";

	}

	/**
	 * The codes run from 1 to 5 and then jump to 8 for NPVR; 6 and 7 have no constant here.
	 */
	public interface BusinessType {
		String VOD = "1";
		String LIVETV = "2";
		String PPV = "3";
		String TSTV = "4";
		String CATCH_UP_TV = "5";
		String NPVR = "8";
	}

	/**
	 * Codes for continueType: "1" asks for automatic continuation and "0" for none.
	 */
	public interface ContinueType {
		String NON_AUTO_CONTINUE = "0";
		String AUTO_CONTINUE = "1";

	}

	public interface QuotaDeductFlag {
		String UNABLE="0";
		String ABLE="1";
	}

	/**
	 * Unlike the numeric code sets above, these values are the upper-case names themselves; for
	 * example, ContentType.VOD is "VOD" while BusinessType.VOD is "1".
	 */
	public interface ContentType {
		String CHANNEL = "CHANNEL";
		String PROGRAM = "PROGRAM";
		String VOD = "VOD";
		String SUBJECT = "SUBJECT";
		String VAS = "VAS";
		String VIDEO_CHANNEL = "VIDEO_CHANNEL";
		String VIDEO_VOD = "VIDEO_VOD";
		String AUDIO_CHANNEL = "AUDIO_CHANNEL";
		String AUDIO_VOD = "AUDIO_VOD";
		String FILECAST_CHANNEL = "FILECAST_CHANNEL";
	}
	@JsonProperty(value="productId")
	private String productId;
	@JsonProperty(value="continueType")
	private String continueType;
	@JsonProperty(value="contentType")
	private String contentType;
	@JsonProperty(value="contentId")
	private String contentId;
	@JsonProperty(value="businessType")
	private String businessType;
	/**
	 * Sent under the lower-case key "ordermode", just as priceObjects is sent under
	 * "priceobjects".
	 */
	@JsonProperty(value="ordermode")
	private String orderMode;
	@JsonProperty(value="priceobjects")
	private List<MEMPriceObject> priceObjects;
	@JsonProperty(value="promoCode")
	private String promoCode;
	@JsonProperty(value="quotaDeductFlag")
    private String quotaDeductFlag;
	@JsonProperty(value="deviceId")
	private String deviceId;
	@JsonProperty(value="discountFee")
	private String discountFee;
	@JsonProperty(value="beginTime")
	private String beginTime;
	@JsonProperty(value="mediaId")
	private String mediaId;
	@JsonProperty(value="authContentId")
	private String authContentId;
	@JsonProperty(value="endTime")
	private String endTime;
	@JsonProperty(value="categoryId")
	private String categoryId;
	/**
	 * Holds extra name-value parameters as NamedParameter entries; the setter keeps the caller's
	 * list reference.
	 */
	@JsonProperty(value="extensionInfo")
	private List<NamedParameter> extensionInfo;
	
	@JsonProperty(value="ipqamSGId")
	private String ipqamSGId;

	public String getProductId() {
		return productId;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public String getContinueType() {
        return continueType;
    }

    public void setContinueType(String continueType) {
        this.continueType = continueType;
    }

    public String getContentType() {
		return contentType;
	}

	public void setContentType(String contentType) {
		this.contentType = contentType;
	}

	public String getContentId() {
		return contentId;
	}

	public void setContentId(String contentId) {
		this.contentId = contentId;
	}

	public String getBusinessType() {
		return businessType;
	}

	public void setBusinessType(String businessType) {
		this.businessType = businessType;
	}

	public String getOrderMode() {
		return orderMode;
	}

	public void setOrderMode(String orderMode) {
		this.orderMode = orderMode;
	}

	public List<MEMPriceObject> getPriceObjects() {
		return priceObjects;
	}

	/**
	 * Spelled setPriceobjects with a lower-case o, so it does not pair with getPriceObjects by
	 * bean naming, and callers must use this exact name.
	 */
	public void setPriceobjects(List<MEMPriceObject> priceObjects) {
		this.priceObjects = priceObjects;
	}

	public String getPromoCode() {
		return promoCode;
	}

	public void setPromoCode(String promoCode) {
		this.promoCode = promoCode;
	}

	public String getQuotaDeductFlag() {
		return quotaDeductFlag;
	}

	public void setQuotaDeductFlag(String quotaDeductFlag) {
		this.quotaDeductFlag = quotaDeductFlag;
	}




	public String getDeviceId() {
		return deviceId;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public String getDiscountFee() {
		return discountFee;
	}

	public void setDiscountFee(String discountFee) {
		this.discountFee = discountFee;
	}


	public String getBeginTime() {
		return beginTime;
	}


	public void setBeginTime(String beginTime) {
		this.beginTime = beginTime;
	}


	public String getMediaId() {
		return mediaId;
	}


	public void setMediaId(String mediaId) {
		this.mediaId = mediaId;
	}


	public String getAuthContentId() {
		return authContentId;
	}


	public void setAuthContentId(String authContentId) {
		this.authContentId = authContentId;
	}


	public String getEndTime() {
		return endTime;
	}


	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}


	public String getCategoryId() {
		return categoryId;
	}


	public void setCategoryId(String categoryId) {
		this.categoryId = categoryId;
	}


	public List<NamedParameter> getExtensionInfo() {
		return extensionInfo;
	}


	public void setExtensionInfo(List<NamedParameter> extensionInfo) {
		this.extensionInfo = extensionInfo;
	}


	public String getIpqamSGId() {
		return ipqamSGId;
	}


	public void setIpqamSGId(String ipqamSGId) {
		this.ipqamSGId = ipqamSGId;
	}
}
