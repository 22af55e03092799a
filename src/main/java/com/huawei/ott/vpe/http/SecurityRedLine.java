/*
 * Masks chosen field values in request and response text, so that the text can be logged, by
 * running regular-expression replacements picked by interface name and message type. A static
 * table filled once at class load maps keys such as "CheckPasswordRequest" to
 * pattern-to-replacement pairs, and getSafetyMessage builds the same kind of key from its
 * arguments and applies every pair for it. Text whose key has no entry passes through unchanged.
 */
package com.huawei.ott.vpe.http;

import android.text.TextUtils;

import com.huawei.ott.sdk.ottutil.android.DebugLog;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class SecurityRedLine {
	private static final String TAG = SecurityRedLine.class.getSimpleName();
	
	/**
	 * Keyed by interface name followed directly by a MessageType value, with no separator; each
	 * value maps a regex to its String.replaceAll replacement.
	 */
	private static HashMap<String, HashMap<String, String>> redline = new HashMap<String, HashMap<String, String>>();

	/**
	 * LIST matches from '[' to the first ']' after it, so a nested array ends the match early;
	 * VALUE matches a double-quoted run holding no comma. The table below writes the same patterns
	 * inline with field names in front.
	 */
	interface Regular {
		public static final String LIST = "\\[[^\\]]*[\\]]";
		public static final String LIST_MASK = "[******]";
		public static final String VALUE = "\"[^,]*\"";
		public static final String VALUE_MASK = "******";
	}
	
	/**
	 * Passed as the type argument and appended to the name, so "Request" and "Response" select
	 * different rule sets for one interface.
	 */
	public interface MessageType {
		public static final String REQUEST = "Request";
		public static final String RESPONSE = "Response";
	}
	
	static {
		HashMap<String, String> responseRedline = new HashMap<String, String>();
		// For example "profileList":[{"id":"1"}] becomes "profileList":[******].
		responseRedline.put("\"profileList\":\\[[^\\]]*[\\]]", "\"profileList\":[******]");
		redline.put("AuthenticateResponse", responseRedline);
		
		HashMap<String, String> requestRedline = new HashMap<String, String>();
		// "[^,]*" is greedy but cannot pass a comma, so in {"password":"abc","type":"1"} it backs
		// off to the quote before the comma, giving {"password":******,"type":"1"}; the
		// replacement drops the quotes.
		requestRedline.put("\"password\":\"[^,]*\"", "\"password\":******");
		redline.put("SwitchProfileRequest", requestRedline);
		
		responseRedline = new HashMap<String, String>();
		responseRedline.put("\"list\":\\[[^\\]]*[\\]]", "\"list\":[******]");
		redline.put("QueryProfileResponse", responseRedline);
		
		// Each rule fires only when its field's value is a quoted string; unquoted numbers or
		// booleans are left as they are.
		requestRedline = new HashMap<String, String>();
		requestRedline.put("\"ID\":\"[^,]*\"", "\"ID\":******");
		requestRedline.put("\"name\":\"[^,]*\"", "\"name\":******");
		requestRedline.put("\"password\":\"[^,]*\"", "\"password\":******");
		requestRedline.put("\"introduce\":\"[^,]*\"", "\"introduce\":******");
		requestRedline.put("\"quota\":\"[^,]*\"", "\"quota\":******");
		requestRedline.put("\"avatar\":\"[^,]*\"", "\"avatar\":******");
		requestRedline.put("\"ratingID\":\"[^,]*\"", "\"ratingID\":******");
		requestRedline.put("\"hidemessage\":\"[^,]*\"", "\"hidemessage\":******");
		requestRedline.put("\"template\":\"[^,]*\"", "\"template\":******");
		requestRedline.put("\"lang\":\"[^,]*\"", "\"lang\":******");
		requestRedline.put("\"mobilePhone\":\"[^,]*\"", "\"mobilePhone\":******");
		requestRedline.put("\"reviceSMS\":\"[^,]*\"", "\"reviceSMS\":******");
		requestRedline.put("\"needSubscriberCnfmFlag\":\"[^,]*\"", "\"needSubscriberCnfmFlag\":******");
		requestRedline.put("\"email\":\"[^,]*\"", "\"email\":******");
		requestRedline.put("\"isDisplayInfoBar\":\"[^,]*\"", "\"isDisplayInfoBar\":******");
		requestRedline.put("\"channellistType\":\"[^,]*\"", "\"channellistType\":******");
		requestRedline.put("\"emailConfig\":\"[^,]*\"", "\"emailConfig\":******");
		requestRedline.put("\"receiveADType\":\"[^,]*\"", "\"receiveADType\":******");
		requestRedline.put("\"birthday\":\"[^,]*\"", "\"birthday\":******");
		requestRedline.put("\"sendSMSForReminder\":\"[^,]*\"", "\"sendSMSForReminder\":******");
		requestRedline.put("\"reminderInterval\":\"[^,]*\"", "\"reminderInterval\":******");
		requestRedline.put("\"leadTimeForSendReminder\":\"[^,]*\"", "\"leadTimeForSendReminder\":******");
		requestRedline.put("\"nationality\":\"[^,]*\"", "\"nationality\":******");
		requestRedline.put("\"familyRole\":\"[^,]*\"", "\"familyRole\":******");
		requestRedline.put("\"profilePINEnable\":\"[^,]*\"", "\"profilePINEnable\":******");
		requestRedline.put("\"multiscreenEnable\":\"[^,]*\"", "\"multiscreenEnable\":******");
		requestRedline.put("\"purchaseEnable\":\"[^,]*\"", "\"purchaseEnable\":******");
		requestRedline.put("\"loginName\":\"[^,]*\"", "\"loginName\":******");
		requestRedline.put("\"verifyPwd\":\"[^,]*\"", "\"verifyPwd\":******");
		requestRedline.put("\"location\":\"[^,]*\"", "\"location\":******");
		requestRedline.put("\"sign\":\"[^,]*\"", "\"sign\":******");
		requestRedline.put("\"isFilterLevel\":\"[^,]*\"", "\"isFilterLevel\":******");
		requestRedline.put("\"gender\":\"[^,]*\"", "\"gender\":******");
		requestRedline.put("\"asDefaultProfile\":\"[^,]*\"", "\"asDefaultProfile\":******");
		requestRedline.put("\"deviceID\":\"[^,]*\"", "\"deviceID\":******");
		redline.put("ModifyProfileRequest", requestRedline);
		
		// A separate map from the ModifyProfileRequest set, so editing one list does not change
		// the other.
		requestRedline = new HashMap<String, String>();
		requestRedline.put("\"identityid\":\"[^,]*\"", "\"identityid\":******");
		requestRedline.put("\"name\":\"[^,]*\"", "\"name\":******");
		requestRedline.put("\"introduce\":\"[^,]*\"", "\"introduce\":******");
		requestRedline.put("\"password\":\"[^,]*\"", "\"password\":******");
		requestRedline.put("\"quota\":\"[^,]*\"", "\"quota\":******");
		requestRedline.put("\"levels\":\"[^,]*\"", "\"levels\":******");
		requestRedline.put("\"logourl\":\"[^,]*\"", "\"logourl\":******");
		requestRedline.put("\"profileid\":\"[^,]*\"", "\"profileid\":******");
		requestRedline.put("\"hidemessage\":\"[^,]*\"", "\"hidemessage\":******");
		requestRedline.put("\"template\":\"[^,]*\"", "\"template\":******");
		requestRedline.put("\"lang\":\"[^,]*\"", "\"lang\":******");
		requestRedline.put("\"mobilePhone\":\"[^,]*\"", "\"mobilePhone\":******");
		requestRedline.put("\"reviceSMS\":\"[^,]*\"", "\"reviceSMS\":******");
		requestRedline.put("\"needSubscriberCnfmFlag\":\"[^,]*\"", "\"needSubscriberCnfmFlag\":******");
		requestRedline.put("\"email\":\"[^,]*\"", "\"email\":******");
		requestRedline.put("\"isDisplayInfoBar\":\"[^,]*\"", "\"isDisplayInfoBar\":******");
		requestRedline.put("\"channellistType\":\"[^,]*\"", "\"channellistType\":******");
		requestRedline.put("\"emailConfig\":\"[^,]*\"", "\"emailConfig\":******");
		requestRedline.put("\"receiveADType\":\"[^,]*\"", "\"receiveADType\":******");
		requestRedline.put("\"birthday\":\"[^,]*\"", "\"birthday\":******");
		requestRedline.put("\"sendSMSForReminder\":\"[^,]*\"", "\"sendSMSForReminder\":******");
		requestRedline.put("\"reminderInterval\":\"[^,]*\"", "\"reminderInterval\":******");
		requestRedline.put("\"leadTimeForSendReminder\":\"[^,]*\"", "\"leadTimeForSendReminder\":******");
		requestRedline.put("\"nationality\":\"[^,]*\"", "\"nationality\":******");
		requestRedline.put("\"familyRole\":\"[^,]*\"", "\"familyRole\":******");
		requestRedline.put("\"profilePINEnable\":\"[^,]*\"", "\"profilePINEnable\":******");
		requestRedline.put("\"multiscreenEnable\":\"[^,]*\"", "\"multiscreenEnable\":******");
		requestRedline.put("\"purchaseEnable\":\"[^,]*\"", "\"purchaseEnable\":******");
		requestRedline.put("\"loginName\":\"[^,]*\"", "\"loginName\":******");
		requestRedline.put("\"notifyViaSMS\":\"[^,]*\"", "\"notifyViaSMS\":******");
		requestRedline.put("\"location\":\"[^,]*\"", "\"location\":******");
		requestRedline.put("\"sign\":\"[^,]*\"", "\"sign\":******");
		requestRedline.put("\"isFilterLevel\":\"[^,]*\"", "\"isFilterLevel\":******");
		requestRedline.put("\"gender\":\"[^,]*\"", "\"gender\":******");
		redline.put("AddProfileRequest", requestRedline);
		
		requestRedline = new HashMap<String, String>();
		requestRedline.put("\"password\":\"[^,]*\"", "\"password\":******");
		requestRedline.put("\"type\":\"[^,]*\"", "\"type\":******");
		redline.put("CheckPasswordRequest", requestRedline);
	}

	/**
	 * A null or empty message is returned before name is used; otherwise name must not be null.
	 */
	public static String getSafetyMessage(String name, String type, String message) {
		DebugLog.debug(TAG, "getSafetyMessage:" + name + "|" + type);
		if (TextUtils.isEmpty(message)) {
			return message;
		}

		// Keeps the text after the last '/', so "a/b/CheckPassword" with type "Request" looks up
		// "CheckPasswordRequest"; a name ending in '/' is kept whole and matches no key.
		int i = name.lastIndexOf("/");
		if (i != -1 && i + 1 < name.length()) {
			name = name.substring(name.lastIndexOf("/") + 1);
		}
		if (redline.containsKey(name + type)) {
			DebugLog.debug(TAG, name + "|" + type + " the log will be dispose by safety red line");
			HashMap<String, String> rules = redline.get(name + type);
			// HashMap gives no fixed order, so no rule may depend on another having run first.
			Iterator<Map.Entry<String, String>> iterator = rules.entrySet().iterator();
			Map.Entry<String, String> entry;
			while (iterator.hasNext()) {
				entry = iterator.next();
				// The value is a replacement string in which '$' and '\' are special; the masks
				// used contain neither.
				message = message.replaceAll(entry.getKey(), entry.getValue());
			}
		}
		return message;
	}
}
