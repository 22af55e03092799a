package com.huawei.ott.vpe.response;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonAutoDetect.Visibility;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * The class defines the fields for the response of the Favorite Management
 * function.
 * 
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = Visibility.ANY)
public class FavoriteManagementResponse extends BaseErrorResponse {
	/**
	 * This interface defines the return codes for favorite management.
	 * 
	 */
	public interface retCode {
		/**
		 * Interface fields are implicitly public static final, so these are constants even without
		 * the final keyword.
		 */
		public static String SUCCESS = "0";
		public static String FAIL = "-1";
	}

	/**
	 * This interface defines the error codes for failed operations.
	 * 
	 */
	public interface ErrorCode {
		/**
		 * ARG_INCORRECT, DB_EXCEPTION and ACS_EXCEPTION carry the same values as
		 * CheckPasswordResponse.ErrorCode under other names.
		 */
		public static String ARG_INCORRECT = "83886081";
		public static String DB_EXCEPTION = "83886082";
		public static String CONTENT_TYPE_ILLEGAL = "85983251";
		public static String CONTENT_UNEXIST = "85983252";
		public static String PERSONNAL_DATA_UP_LIMIT = "85983254";
		public static String ACS_EXCEPTION = "87097345";
		public static String USER_UNEXIST = "85983233";
		public static String USER_DISATER = "83886088";
	}

}
