/*
 * Delete Profile reply whose parsed fields all come from BaseCodeResponse; the class adds only the
 * return code values that callers compare against.
 */
package com.huawei.ott.vpe.response;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonAutoDetect.Visibility;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * This class defines the response parameter of the Delete Profile service.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = Visibility.ANY)
public class DelProfileResponse extends BaseCodeResponse {
	/**
	 * Codes are strings, so compare them with equals; small values such as "1" and "2" sit beside
	 * eight-digit service codes in the same set.
	 */
	public interface RetCode {
		public static final String SUCCESS = "0";
		public static final String ARG_WRONG = "1";
		public static final String SYSTEM_EXCEPTOIN = "2";
		public static final String CAN_NOT_DELETE_SELF = "85983266";
		public static final String OCS_FAIL = "85983492";
		public static final String ADMIN_OPERATE_ONLY = "";

	}
}
