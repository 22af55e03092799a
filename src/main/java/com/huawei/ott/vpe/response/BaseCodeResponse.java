/*
 * Reads a return code sent under either retCode or retcode. It turns the code into a decimal
 * string so that isSuccess and the subclasses' constants can compare it with equals.
 */
package com.huawei.ott.vpe.response;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonAutoDetect.Visibility;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Locale;

@JsonAutoDetect(fieldVisibility = Visibility.ANY)
@JsonIgnoreProperties(ignoreUnknown = true)
public class BaseCodeResponse extends BaseResponse {
	
	@JsonProperty("retCode")
	private String retCode;
	
	@JsonProperty("retcode")
	private String returnCode;
	
	public static final String SUCCESS = "0";

	public String getRetCode() {
		// retCode wins unless it is null or empty, and then retcode is used. If both are missing,
		// the result is null and isSuccess returns false.
		return TextUtils.isEmpty(retCode) ? hex2Decimal(returnCode) : hex2Decimal(retCode);
	}
	
	/**
	 * 以0x开头的十六进制字符串转换为10进制;否则,原样返回
	 * 
	 * @param hexLong
	 *            返回码
	 * @return 10进制返回码
	 */
	private String hex2Decimal(String hexLong) {
		if (!TextUtils.isEmpty(hexLong)) { 
			if(hexLong.toLowerCase(Locale.US).startsWith("0x")){
				// Lowercasing lets "0X" match as well, e.g. "0x1F" and "0X1F" both give "31". A
				// bare "0x", a non-hex rest or a value beyond the long range makes Long.parseLong
				// throw NumberFormatException.
				return String.valueOf(Long.parseLong(hexLong.substring(2), 16));
			}
		}
		return hexLong;
	}

	/**
	 * Writes only the retCode field, so the value set here overrides any retcode from the reply.
	 */
	public void setRetCode(String retCode) {
		this.retCode = retCode;
	}
	
	public boolean isSuccess(){
		return SUCCESS.equals(getRetCode());
	}
}
