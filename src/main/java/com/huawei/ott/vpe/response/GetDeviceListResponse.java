package com.huawei.ott.vpe.response;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonAutoDetect.Visibility;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.huawei.ott.vpe.memnode.MEMDevice;

import java.util.List;

/**
 * The class defines the fields for the response of the Get Device List
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = Visibility.ANY)
public class GetDeviceListResponse extends BaseResponse {

	/**
	 * This interface defines the return codes for querying the device list.
	 */
	public interface RetCode {
		/**
		 * These codes are strings while the retcode field is an int, so parse before comparing.
		 * For example, "85983514" fits because int holds up to 2147483647.
		 */
		public static final String SUCCESS = "0";
		public static final String NO_PERMISSION = "85983514";
	}

	/**
	 * This field indicates the result of querying the device list
	 */
	@JsonProperty("retcode")
	private int retCode;

	/**
	 * the queried devices
	 */
	@JsonProperty("deviceList")
	private List<MEMDevice> deviceList;

	/**
	 * An absent retcode leaves 0, the same value as SUCCESS.
	 */
	public int getRetCode() {
		return retCode;
	}

	public void setRetCode(int retCode) {
		this.retCode = retCode;
	}

	public List<MEMDevice> getDeviceList() {
		return deviceList;
	}

	public void setDeviceList(List<MEMDevice> deviceList) {
		this.deviceList = deviceList;
	}

}
