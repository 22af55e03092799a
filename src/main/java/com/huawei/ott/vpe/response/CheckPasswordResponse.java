package com.huawei.ott.vpe.response;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonAutoDetect.Visibility;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonAutoDetect(fieldVisibility = Visibility.ANY)
@JsonIgnoreProperties(ignoreUnknown = true)
public class CheckPasswordResponse extends BaseErrorResponse {

	/**
	 * This interface defines the return codes if check succeeds.
	 */
	public interface RetCode {
		/**
		 * Codes are strings, so compare them with equals rather than parsing them or comparing
		 * references.
		 */
		public static final String PASSWORD_RIGHT = "0";
		public static final String PASSWORD_WRONG = "1";
	}

	/**
	 * This interface defines the error codes if check fails.
	 */
	public interface ErrorCode {
		/**
		 * These values equal ARG_INCORRECT and DB_ERROR in DeletePVRResponse.
		 */
		public static final String ARG_WRONG = "83886081";
		public static final String DB_EXCEPTION = "83886082";
		public static final String ACS_EXCEPTION = "87097345";
	}
}
