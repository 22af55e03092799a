/*
 * Lazily created singleton that stores one boolean, whether to prompt about mobile data use, in a
 * private SharedPreferences file.
 */
package com.huawei.ott.module.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.huawei.ott.sdk.OTTSDK;

/**
 * 提示功能类
 */
public class PromptUtil {

    private static PromptUtil instance = null;

    private final static Object LOCK = new Object();

    private final SharedPreferences preferences;


    private PromptUtil() {
        preferences = OTTSDK.getApplicationContext()
                .getSharedPreferences("OTT_SharedPreference_Prompt", Context.MODE_PRIVATE);
    }

    /**
     * The whole check runs under LOCK, so concurrent first callers still create only one instance.
     */
    public static PromptUtil getInstance() {
        synchronized (LOCK) {
            if (instance == null) {
                instance = new PromptUtil();
            }
            return instance;
        }
    }

    public void setMobileDataPrompt(boolean isPrompt) {
        SharedPreferences.Editor editor = preferences.edit();
        // The key is the enum constant's name, "SETTING_PROMPT_MOBILE_DATA", and commit writes it
        // synchronously.
        editor.putBoolean(Key.SETTING_PROMPT_MOBILE_DATA + "", isPrompt);
        editor.commit();
    }

    public boolean isMobileDataPrompt() {
        // Returns false when the value was never set.
        return preferences.getBoolean(Key.SETTING_PROMPT_MOBILE_DATA + "", false);
    }

    public enum Key {

        /**
         * 是否提示使用移动数据
         */
        SETTING_PROMPT_MOBILE_DATA

    }

}
