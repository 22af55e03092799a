package com.huawei.ott.sdk.errorcode;

import com.huawei.ott.sdk.ottutil.android.DebugLog;
import com.huawei.ott.sdk.resourcecustomized.utils.ResourceUtils;

import java.util.Locale;

/**
 * 错误码解析.
 *
 */
public class ErrorCode {
    private static final String TAG = ErrorCode.class.getSimpleName();

    private static final long SUCCESS = 0L;

    /**
     * Radix for parsing hex codes; despite the name, the value is 16.
     */
    private static final int BYTES_LENGTH_TWO = 16;

    /**
     * 判断接口是否成功.

     * @param retCode 接口的结果码
     * @return true，表示接口成功，false，失败
     */
    public static boolean isSuccess(String retCode) {
        // A null code counts as success, because getRetCode maps null to 0.
        return SUCCESS == getRetCode(retCode);
    }

    /**
     * Accepts decimal or "0x"-prefixed hex with either case of the prefix, e.g. "0x1A" gives 26. A
     * non-numeric string throws NumberFormatException, which is not caught here.
     */
    private static long getRetCode(String retCode) {
        if (null != retCode) {
            if (retCode.toLowerCase(Locale.US).startsWith("0x")) {
                // Locale.US keeps the lowercasing of the prefix the same on any device locale.
                return Long.parseLong(retCode.substring("0x".length()), BYTES_LENGTH_TWO);
            } else {
                return Long.parseLong(retCode);
            }

        }
        return SUCCESS;
    }

    /**
     * 解析错误码，通过接口解析为对应的错误描述.

     * @param module       错误码模块
     * @param interfaceId  接口id
     * @param errorCode    接口错误码
     * @return ErrorMessage   错误信息
     */
    public static ErrorMessage findError(String module, String interfaceId, String errorCode) {
        return findError(module, interfaceId, errorCode, null);
    }

    /**
     * parse error code.

     * @param module       the error module.
     * @param interfaceId  the interface id.
     * @param errorCode    the result code returned from interface.
     * @param errorCodeModule  the error code module returned from interface
     * @return error message.
     */
    public static ErrorMessage findError(String module, String interfaceId, String errorCode, String errorCodeModule) {
        // The fourth argument goes to the lookup as its terminal type.
        ErrorMessage errorMessage = MessageParse.getInstance().getErrorMessage(module, interfaceId, errorCode, errorCodeModule);
        ErrorMessage error = null;

        if (null == errorMessage) {
            String language = ResourceUtils.getCurrentLanguage();
            DebugLog.error(TAG, "Error code[" + errorCode + "] is not define in message_" + language + ".json, module=" + module + ", interfaceId=" + interfaceId);
            // An unknown code still returns a message carrying the original code, so this method
            // never returns null.
            error = new ErrorMessage(errorCode, interfaceId + "'s error code " + errorCode + " is not define");
        } else {
            error = new ErrorMessage(errorMessage.getCode(), errorMessage.getMessage());
        }

        return error;

    }

    /**
     * These values also pick the section of the message JSON file and are part of the lookup key.
     */
    public interface Module {
        /**
         * S9900等接口错误码错误模块.
         */
        String VSP = "VSP";

        /**
         * 客户端APK错误模块.
         */
        String ANDROID = "Android";

        /**
         * Homer播放器的错误信息.
         */
        String ANDROID_PLAYER = "AndroidPlayer";
    }

    /**
     * Values are appended to lookup keys as the terminal-type segment.
     */
    interface TerminalType {
        String ANDROID_PHONE = "5";

        String ANDROID_PAD = "4";
    }
}
