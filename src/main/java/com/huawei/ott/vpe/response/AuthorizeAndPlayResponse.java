/*
 * Parses the authorize-and-play reply on top of the inherited return code and message. It holds
 * the play address and lists of time-based, monthly and preorder products. It also holds
 * restriction details, profile and device ID lists, triggers and a user bookmark. Renamed keys are
 * mapped by annotation, and the rest bind under their own names through the matching getters and
 * setters.
 */
package com.huawei.ott.vpe.response;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.huawei.ott.vpe.memnode.MEMCondition;
import com.huawei.ott.vpe.memnode.MEMTrigger;
import com.huawei.ott.vpe.memnode.MEMUserBookmark;
import com.huawei.ott.vpe.vpenode.Product;

import java.util.List;

public class AuthorizeAndPlayResponse extends BaseMessageResponse {
	private String productId;
	/**
	 * These short lowercase keys (timelist, monthlist, preorderlist) differ from
	 * BaseCheckResponse, which reads its product lists under monthProductList and timeProductList.
	 */
	@JsonProperty("timelist")
	private List<Product> timeProductList;
	@JsonProperty("monthlist")
	private List<Product> monthProductList;
	@JsonProperty("preorderlist")
	private List<Product> preorderProductList;
	/**
	 * Primitive int: a reply without isValid leaves it 0, not null, so a missing value and an
	 * explicit 0 look the same.
	 */
	private int isValid;
	private String restriction;
	private String inCondition;
	private List<MEMCondition> contentRestriction;
	private List<MEMCondition> productRestriction;
	/**
	 * The key is playUrl with lowercase "rl", while BaseCheckResponse reads playURL; Jackson
	 * treats these as different keys.
	 */
	@JsonProperty("playUrl")
	private String playURL;
	/**
	 * Profile and device IDs stay plain strings in reply order, and a missing key leaves the list
	 * null.
	 */
	@JsonProperty("profileIds")
	private List<String> profileIdList;
	@JsonProperty("deviceIds")
	private List<String> deviceIdList;
	@JsonProperty("triggers")
	private List<MEMTrigger> triggerList;
	private MEMUserBookmark bookmark;

	public List<Product> getMonthProductList() {
		return monthProductList;
	}

	public void setMonthProductList(List<Product> monthProductList) {
		this.monthProductList = monthProductList;
	}

	public List<Product> getTimeProductList() {
		return timeProductList;
	}

	public void setTimeProductList(List<Product> timeProductList) {
		this.timeProductList = timeProductList;
	}

	public List<Product> getPreorderProductList() {
		return preorderProductList;
	}

	public void setPreorderProductList(List<Product> preorderProductList) {
		this.preorderProductList = preorderProductList;
	}

	public String getProductId() {
		return productId;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public int getIsValid() {
		return isValid;
	}

	public void setIsValid(int isValid) {
		this.isValid = isValid;
	}

	public String getRestriction() {
		return restriction;
	}

	public void setRestriction(String restriction) {
		this.restriction = restriction;
	}

	public String getInCondition() {
		return inCondition;
	}

	public void setInCondition(String inCondition) {
		this.inCondition = inCondition;
	}

	public List<MEMCondition> getContentRestriction() {
		return contentRestriction;
	}

	public void setContentRestriction(List<MEMCondition> contentRestriction) {
		this.contentRestriction = contentRestriction;
	}

	public List<MEMCondition> getProductRestriction() {
		return productRestriction;
	}

	public void setProductRestriction(List<MEMCondition> productRestriction) {
		this.productRestriction = productRestriction;
	}

	public String getPlayURL() {
		return playURL;
	}

	public void setPlayURL(String playURL) {
		this.playURL = playURL;
	}

	public List<String> getProfileIdList() {
		return profileIdList;
	}

	public void setProfileIdList(List<String> profileIdList) {
		this.profileIdList = profileIdList;
	}

	public List<String> getDeviceIdList() {
		return deviceIdList;
	}

	public void setDeviceIdList(List<String> deviceIdList) {
		this.deviceIdList = deviceIdList;
	}

	public List<MEMTrigger> getTriggerList() {
		return triggerList;
	}

	public void setTriggerList(List<MEMTrigger> triggerList) {
		this.triggerList = triggerList;
	}

	public MEMUserBookmark getBookmark() {
		return bookmark;
	}

	public void setBookmark(MEMUserBookmark bookmark) {
		this.bookmark = bookmark;
	}

	/**
	 * Decimal strings compared with getRetCode(). ACCOUNT_LOCKED, USER_PAUSED and the other login
	 * codes reuse the values from AuthenticateResponse.retCode.
	 */
	public interface RetCode {
		String SUCCESS = "0";
		String BIND_DEVICE_UP_LIMIT = "33619984";
		String PLAYING_DEVICE_UP_LIMIT = "85983434";
		String ACCOUNT_LOCKED = "33620232";
		String USER_PAUSED = "33619970";
		String OTT_DEVICE_UP_LIMIT = "85983545";
		// 没有此用户或根据客户端提供的userId无法查询到对应用户
		String USER_NON_EXISTENT = "67174404";
		// 用户密码错误
		String PASSWORD_INCORRECT = "33620481";
		// 用户由非锁定状态转为锁定状态
		String USER_CHANGE_TO_LOCKED = "33620231";
		// 黑名单
		String BLACK_IP = "85983373";
		// 内容未订购
		String CONTENT_UNSUBSCRIBE = "85983487";
		// 参数错
		String ARG_WRONG = "83886081";
		// 获取播放地址失败
		String GET_PLAY_URL_FAIL = "85983518";
		// 观看会话超时
		String PLAY_SESSION_TIME_OUT = "85983417";
	}
}
