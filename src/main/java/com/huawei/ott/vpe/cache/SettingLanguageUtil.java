/*
 * Applies the app's chosen language, which is stored through SharedPreferenceUtil. getLanguage and
 * setLanguage read and write the stored code. setUserSelectedLanguage applies that code to the
 * default locale and the app's resources; storing a new code alone does not change the resources.
 */
package com.huawei.ott.vpe.cache;

import android.content.res.Configuration;
import android.content.res.Resources;

import com.huawei.ott.sdk.OTTSDK;
import com.huawei.ott.sdk.ottutil.android.DebugLog;

import java.util.Locale;

/**
 * 本地应用内语言设置工具类
 */
public final class SettingLanguageUtil
{

    private static final String TAG = SettingLanguageUtil.class.getSimpleName();

    /**
     * 用户手动选择APP语言后关闭APP重启后的语言设置
     */
    public static void setUserSelectedLanguage()
    {
        // The stored value becomes the language part of a Locale, with no country. A null value
        // makes the Locale constructor throw NullPointerException.
        String currentLanguage = getLanguage();
        DebugLog.debug(TAG, "currentLanguage = " + currentLanguage);
        // This changes the default locale for the whole process, not just for this app's
        // resources.
        Locale.setDefault(new Locale(currentLanguage));

        Resources resources = OTTSDK.getApplicationContext().getResources();
        // 获得设备配置信息
        Configuration config = resources.getConfiguration();
        // 设置为用户选择的语言
        config.locale = new Locale(currentLanguage);
        // 使用新设置的语言更新获取的资源
        resources.updateConfiguration(config, resources.getDisplayMetrics());

    }

    /**
     * 获得当前设置的语言
     * 
     * @return String 当前设置的语言
     */
    public static String getLanguage()
    {
        return SharedPreferenceUtil.getInstance().getCurrentLanguage();
    }

    /**
     * 设置当前语言
     * 
     * @param language 语言字符串
     */
    public static void setLanguage(String language)
    {
        SharedPreferenceUtil.getInstance().setCurrentLanguage(language);
    }

    /**
     * Private, so the class is used only through its static methods.
     */
    private SettingLanguageUtil()
    {

    }
}
