/*
 * Delete PVR reply whose parsed fields come from BaseMessageResponse; it adds a table of return
 * code strings for callers to match.
 */
package com.huawei.ott.vpe.response;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonAutoDetect.Visibility;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = Visibility.ANY)
public class DeletePVRResponse extends BaseMessageResponse {

	/**
	 * Values are compared as text; the codes for bad arguments, database error, inner exception,
	 * wrong user and missing PVR have the same values as in DeleteSubPVRResponse.
	 */
	public interface retCode {
		public static final String SUCCESS = "0";
		public static final String ARG_INCORRECT = "83886081";
		public static final String DB_ERROR = "83886082";
		public static final String INNER_EXCEPTION = "87097345";
		public static final String USER_WRONG = "85983233";
		public static final String CONTENT_UNEXIST = "85983252";
		public static final String DEVICE_ID_UNEXIST = "85983243";
		public static final String PVR_MODIFIED = "85983259";
		public static final String PVR_DELETED = "85983260";
		public static final String PVR_UNEXIST = "85983262";
		public static final String COMMUNICATION_TIMEOUT = "87097346";
	}
}
