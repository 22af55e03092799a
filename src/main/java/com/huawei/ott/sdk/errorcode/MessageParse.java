/*
 * Loads per-language error-message JSON files and resolves an interface ID and error code to a
 * localized ErrorMessage. Two caches sit side by side: one filled from the app assets, the other
 * from a dynamic resource directory that ResourceUtils names. Each cache has its own load-flag
 * map, so a language file, once read, is not read again. A lookup calls parse lazily and walks a
 * chain of keys: the specific code, then the interface default, each in the current language and
 * then English, and last the Android module default. The first hit wins.
 */
package com.huawei.ott.sdk.errorcode;

import android.content.res.AssetManager;
import android.text.TextUtils;

import com.huawei.ott.sdk.OTTSDK;
import com.huawei.ott.sdk.ottutil.android.DebugLog;
import com.huawei.ott.sdk.ottutil.java.FileUtil;
import com.huawei.ott.vpe.json.JsonParse;
import com.huawei.ott.sdk.resourcecustomized.utils.ResourceUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

public class MessageParse {
    private static final String TAG = MessageParse.class.getSimpleName();

    /**
     * %1$s is replaced by the language; for example "en" gives message_en.json. The same name
     * serves the asset file and the dynamic file.
     */
    public static final String MESSAGE_NAME = "message_%1$s.json";

    /**
     * <p/>
     * 错误码描述文件是否加载标识.
     */
    public static final String LOAD_FLAG = "LoadFlag";

    /**
     * Stored under LOAD_FLAG + '#' + language, for example "LoadFlag#en", once that language's
     * file has been read.
     */
    public static final String LOADED = "Loaded";

    /**
     * 对象实例.
     */
    private static MessageParse instance = null;

    /**
     * synchronized, so concurrent first calls still create a single instance.
     */
    public static synchronized MessageParse getInstance() {
        if (instance == null) {
            instance = new MessageParse();
        }
        return instance;
    }

    /**
     * Load flags for asset files, keyed "LoadFlag#<language>".
     */
    private HashMap<String, String> errorMessageLoadHashMap = new HashMap<String, String>();

    /**
     * Messages parsed from asset files, keyed by generateKey.
     */
    private HashMap<String, ErrorMessage> errorMessageHashMap = new HashMap<String, ErrorMessage>();

    /**
     * Load flags for the dynamic resource files, in the same key format as the asset flags.
     */
    private HashMap<String, String> errorMessageLoad4WhiteLabelHashMap = new HashMap<String, String>();

    /**
     * Messages parsed from dynamic resource files, keyed by generateKey.
     */
    private HashMap<String, ErrorMessage> errorMessage4WhiteLabelHashMap = new HashMap<String, ErrorMessage>();

    /**
     * 错误码文件解析.

     * @param language  当前语言.
     * @param bDynamic  是否是动态（白标等动态获取）的资源
     */
    public void parse(String language, boolean bDynamic) {
        String errorMessageFileName = String.format(MESSAGE_NAME, language);

        if (bDynamic) {
            // The dynamic file is flagged as loaded even when its content is null or fails to
            // parse, so each language is read at most once.
            if (null != errorMessageLoad4WhiteLabelHashMap && !LOADED.equals(errorMessageLoad4WhiteLabelHashMap.get(LOAD_FLAG + '#' + language))) {
                String content = FileUtil.readFileByLines(ResourceUtils.getResourcePath() + ResourceUtils.getMessagePath() + File.separator + errorMessageFileName);
                putErrorMessage(language, content, true);
                errorMessageLoad4WhiteLabelHashMap.put(LOAD_FLAG + '#' + language, LOADED);
            }
            return;
        }

        // Unlike the dynamic branch, the asset flag is set only after the file was opened and
        // read, so a missing asset is tried again on each lookup.
        if (null == errorMessageLoadHashMap || LOADED.equals(errorMessageLoadHashMap.get(LOAD_FLAG + '#' + language))) {
            return;
        }

        InputStream in = null;
        try {
            AssetManager manager = OTTSDK.getApplicationContext().getAssets();
            in = manager.open(errorMessageFileName);
            String content = FileUtil.getContent(in);
            putErrorMessage(language, content, false);
            errorMessageLoadHashMap.put(LOAD_FLAG + '#' + language, LOADED);
        } catch (FileNotFoundException e) {
            // A missing asset for a language is logged only at debug level; getErrorMessage then
            // falls back to English.
            DebugLog.debug(TAG, errorMessageFileName + " is not exist.");
        } catch (IOException e) {
            DebugLog.error(TAG, e);
        } finally {
            FileUtil.closeInputStream(in);
        }
    }

    private void putErrorMessage(String language, String content, boolean bDynamic) {
        if (null == content) {
            DebugLog.error(TAG, "message file is empty");
            return;
        }

        // A parse failure, or a result without messageResource, leaves both caches untouched.
        Message message = JsonParse.toObject(Message.class, content);

        if (null == message || null == message.getMessageResource()) {
            DebugLog.error(TAG, "message file parse fail");
            return;
        }
        // All three modules are copied from the same parsed resource; a module that is absent or
        // empty in the file is skipped.
        saveErrorCode2Map(language, ErrorCode.Module.VSP, bDynamic, message.getMessageResource());
        saveErrorCode2Map(language, ErrorCode.Module.ANDROID_PLAYER, bDynamic, message.getMessageResource());
        saveErrorCode2Map(language, ErrorCode.Module.ANDROID, bDynamic, message.getMessageResource());

    }

    private void saveErrorCode2Map(String language, String module, boolean bDynamic,
                                   Message.MessageResourceEntity messageResourceEntity) {
        Map<String, Message.MessageResourceEntity.ErrorEntity> map = null;
        // An unrecognized module leaves map null, so nothing is stored.
        if (ErrorCode.Module.VSP.equals(module)) {
            map = messageResourceEntity.getVSP();
        } else if (ErrorCode.Module.ANDROID_PLAYER.equals(module)) {
            map = messageResourceEntity.getAndroidPlayer();
        } else if (ErrorCode.Module.ANDROID.equals(module)) {
            map = messageResourceEntity.getAndroid();
        }

        if (null == map || map.isEmpty()) {
            return;
        }

        for (String key : map.keySet()) {
            if (bDynamic) {
                // Each entry's getE becomes the code and getS the message. A later file with the
                // same key overwrites an earlier entry.
                errorMessage4WhiteLabelHashMap.put(generateKey(language, module, key), new ErrorMessage(map.get(key).getE(), map.get(key).getS()));
            } else {
                errorMessageHashMap.put(generateKey(language, module, key), new ErrorMessage(map.get(key).getE(), map.get(key).getS()));
            }
        }
    }

    /**
     * Generate hash map key by the params (language_type_key, lower case).
     * 
     * @param language
     *            : the language
     * @param type
     *            : the error module
     * @param key
     *            : the error code key
     * @return  the key of map
     */
    private String generateKey(String language, String type, String key) {
        // Example: language "en", type "VSP", key "Login.default" gives "en_vsp_login.default".
        // The lookup side goes through this same method, so the case of the module and key does
        // not matter.
        StringBuilder sb = new StringBuilder(language);
        if (!TextUtils.isEmpty(type)) {
            sb.append("_").append(type);
        }
        if (!TextUtils.isEmpty(key)) {
            sb.append("_").append(key);
        }

        return sb.toString().toLowerCase();
    }

    /**
     * 根据接口ID和错误码在错误码文件中查找对应的错误描述信息.

     * @param module           错误码模块
     * @param interfaceId      后台的接口ID
     * @param errorCode        错误码
     * @param terminalType     Android的终端类型: 4-android pad; 5-androidphone.
     * @return ErrorMessage
     */
    public ErrorMessage getErrorMessage(String module, String interfaceId, String errorCode, String terminalType) {

        String language = ResourceUtils.getCurrentLanguage();
        // Interface default key: interfaceId "Login" gives "Login.default", whatever the error
        // code is.
        String errorCodeKeyEng = getErrorCodeKey(interfaceId, null, null, "default");
        // Specific key: "Login" with code "101" and terminal "5" gives "Login.101.5". ErrorCode
        // passes its errorCodeModule in as terminalType.
        String errorCodeKey = getErrorCodeKey(interfaceId, errorCode, terminalType, null);

        ErrorMessage errorMessage = null;
        // Each helper call returns its input unchanged when that input is non-null, so the call
        // order sets precedence: specific key before default key, and current language before
        // English.
        errorMessage = getErrorMessage(module, language, errorCodeKey, errorMessage);
        if (!"en".equals(language)) {
            errorMessage = getErrorMessage(module, "en", errorCodeKey, errorMessage);
        }
        errorMessage = getErrorMessage(module, language, errorCodeKeyEng, errorMessage);
        if (!"en".equals(language)) {
            errorMessage = getErrorMessage(module, "en", errorCodeKeyEng, errorMessage);
        }

        // Last fallback, the "Android.default" entry. It is skipped when module or interfaceId is
        // already Android, because the Android default was already tried above.
        if (!ErrorCode.Module.ANDROID.equals(module) && !ErrorCode.Module.ANDROID.equals(interfaceId)) {
            String errorCodeKey4Android = getErrorCodeKey(ErrorCode.Module.ANDROID, null, null, "default");
            errorMessage = getErrorMessage(ErrorCode.Module.ANDROID, language, errorCodeKey4Android, errorMessage);
            if (!"en".equals(language)) {
                errorMessage = getErrorMessage(ErrorCode.Module.ANDROID, "en", errorCodeKey4Android, errorMessage);
            }
        }

        if (null != errorMessage) {
            // Sets the caller's errorCode on the message that was found; the file's own code is
            // not what callers see.
            errorMessage.setCode(errorCode);
        }
        return errorMessage;
    }

    /**
     * Joins the non-empty segments with '.'. An empty interfaceId yields "" whatever the other
     * arguments are, which makes generateKey return just language_module.
     */
    private String getErrorCodeKey(String interfaceId, String errorCode, String terminalType, String suffix) {
        StringBuilder errorMessageKeyTemp = new StringBuilder();
        if (!TextUtils.isEmpty(interfaceId)) {
            errorMessageKeyTemp.append(interfaceId);
            if (!TextUtils.isEmpty(errorCode)) {
                errorMessageKeyTemp.append(".").append(errorCode);
            }
            if (!TextUtils.isEmpty(terminalType)) {
                errorMessageKeyTemp.append(".").append(terminalType);
            }
            if (!TextUtils.isEmpty(suffix)) {
                errorMessageKeyTemp.append(".").append(suffix);
            }
        }
        return errorMessageKeyTemp.toString();
    }

    private ErrorMessage getErrorMessage(String module, String language,
                                                String errorCodeKey, ErrorMessage originalErrorMessage) {
        ErrorMessage errorMessage = originalErrorMessage;
        // The dynamic cache is consulted only when ResourceUtils reports that resources need
        // loading, and then it takes precedence over the asset cache.
        if (ResourceUtils.isNeedLoadResource() && null == errorMessage) {
            parse(language, true);
            errorMessage = errorMessage4WhiteLabelHashMap.get(generateKey(language, module, errorCodeKey));
            DebugLog.debug(TAG, "File of white label: " + String.format(MESSAGE_NAME, language)
                             + ", errorCodeKey=" + errorCodeKey + ", errorMessage=" + errorMessage);
        }

        if (null == errorMessage) {
            // Falls back to the asset cache. After the first call, parse returns early through its
            // load flag unless the asset was missing.
            parse(language, false);
            errorMessage = errorMessageHashMap.get(generateKey(language, module, errorCodeKey));
            DebugLog.debug(TAG, "File of apk: " + String.format(MESSAGE_NAME, language)
                            + ", errorCodeKey=" + errorCodeKey + ", errorMessage=" + errorMessage);
        }
        return errorMessage;
    }
}
