/*
 * Sub-PVR delete reply built on BaseMessageResponse that adds only return code constants.
 */
package com.huawei.ott.vpe.response;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonAutoDetect.Visibility;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = Visibility.ANY)
public class DeleteSubPVRResponse extends BaseMessageResponse {
	/**
	 * Matched as strings; USER_DISASTER has the same value as USER_DISATER in
	 * FavoriteManagementResponse, and the other six codes repeat the values in DeletePVRResponse.
	 */
	public interface retCode {
		public static final String SUCCESS = "0";
		public static final String ARG_INCORRECT = "83886081";
		public static final String DB_ERROR = "83886082";
		public static final String INNER_EXCEPTION = "87097345";
		public static final String USER_WRONG = "85983233";
		public static final String PVR_UNEXIST = "85983262";
		public static final String USER_DISASTER = "83886088";

	}
}
