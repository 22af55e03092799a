/*
 * Parses the reply to a bookmark add and adds no fields of its own. Callers compare the inherited
 * getRetCode() with the decimal-string RetCode constants below.
 */
package com.huawei.ott.vpe.response;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonAutoDetect.Visibility;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonAutoDetect(fieldVisibility = Visibility.ANY)
@JsonIgnoreProperties(ignoreUnknown = true)
public class AddBookmarkResponse extends BaseMessageResponse {

	public interface RetCode {
		String SUCCESS = "0";
		String CONTENT_UNEXIST = "85983252";
		String CHANNEL_UNSUPPORT_TSTV = "85983450";
		String SYSTEM_UNSUPPORT_TSTV = "85983456";
		String ARG_WRONG = "83886081";
		String UNKNOWN_EXCEPTOIN = "87031808";
	}
}
