/*
 * Parses a check reply with three tri-state string flags (control, geo-block and subscription), a
 * play address, and monthly and time-based product lists. Each flag is read against its nested
 * interface of codes.
 */
package com.huawei.ott.vpe.response;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.huawei.ott.vpe.vpenode.Product;

import java.util.List;

public class BaseCheckResponse extends BaseMessageResponse {
	@JsonProperty("isControled")
	private String isControled;

	@JsonProperty("isGEOBlocked")
	private String isGEOBlocked;

	@JsonProperty("isSubscribed")
	private String isSubscribed;

	@JsonProperty("playURL")
	private String playURL;

	/**
	 * Product lists keep reply order; a list is null when its key is absent.
	 */
	@JsonProperty("monthProductList")
	private List<Product> monthProductList;

	@JsonProperty("timeProductList")
	private List<Product> timeProductList;

	public String getIsControled() {
		return isControled;
	}

	public void setIsControled(String isControled) {
		this.isControled = isControled;
	}

	public String getIsGEOBlocked() {
		return isGEOBlocked;
	}

	public void setIsGEOBlocked(String isGEOBlocked) {
		this.isGEOBlocked = isGEOBlocked;
	}

	public String getIsSubscribed() {
		return isSubscribed;
	}

	public void setIsSubscribed(String isSubscribed) {
		this.isSubscribed = isSubscribed;
	}

	public String getPlayURL() {
		return playURL;
	}

	public void setPlayURL(String playURL) {
		this.playURL = playURL;
	}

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

	/**
	 * Every flag uses "-1" for unchecked, and "1" marks the blocking state in all three:
	 * controlled, geo-blocked or not subscribed. A flag missing from the reply stays null and
	 * equals none of the codes.
	 */
	public interface IsControled {
		String PASS = "0";
		String CONTROLED = "1";
		String UNCHECK = "-1";
	}

	public interface IsGEOBlocked {
		String PASS = "0";
		String GEO_BLOCKED = "1";
		String UNCHECK = "-1";
	}

	public interface IsSubscribed {
		String SUBSCRIBED = "0";
		String UNSUBSCRIBE = "1";
		String UNCHECK = "-1";
	}
}
