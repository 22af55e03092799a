/*
 * Keeps small app settings in one private SharedPreferences file, reached through a lazily created
 * singleton. The static getters and setters take keys from the caller and go through
 * getInstance(), while the instance methods use fixed keys built from the names of the nested Key
 * constants. Both kinds therefore share one key space, and a key must always be read with the type
 * it was written with. Every write opens its own editor and calls commit(), which writes
 * synchronously and whose boolean result is dropped. Reads fall back to a default chosen by each
 * method when the key is absent.
 */
package com.huawei.ott.vpe.cache;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import com.huawei.ott.sdk.OTTSDK;
import com.huawei.ott.sdk.ottutil.android.DebugLog;

/**
 * Description: Used to store and obtain data saved in the cache.<br>
 */
public final class SharedPreferenceUtil
{
    /**
     * Used only when saveVersionCode() logs a failed package lookup.
     */
    private static final String TAG = "SharedPreferenceUtil";
    
    /** 
     * Cache File Name
     */
    private static final String PREFERENCE_FILE_NAME = "OTT_SharedPreference";

    /**
     * Opened once in the constructor; every getter and setter reads and writes through this
     * handle, so all of them hit the same file.
     */
    private final SharedPreferences sharedPreferences;

    /**
     * Set once by getInstance() and never cleared, so the one instance lasts for the rest of the
     * process.
     */
    private static SharedPreferenceUtil mSharedPreferenceUtil;

    /**
     * Private, so the only instance comes from getInstance(). OTTSDK.getApplicationContext() must
     * already return a context when the first call happens. MODE_PRIVATE limits the file to the
     * app's own user ID.
     */
    private SharedPreferenceUtil()
    {
        sharedPreferences = OTTSDK.getApplicationContext().getSharedPreferences(PREFERENCE_FILE_NAME,
                Context.MODE_PRIVATE);
    }
    
    /** 
     * Returns the lazily created singleton instance
     */
    public static synchronized SharedPreferenceUtil getInstance()
    {
        // The method is synchronized on the class, so the null check and the creation happen as
        // one step, and concurrent first callers still get a single instance.
        if (null == mSharedPreferenceUtil)
        {
            mSharedPreferenceUtil = new SharedPreferenceUtil();
        }
        return mSharedPreferenceUtil;
    }
    
    /**
     * Method to obtaining String type information<br> 
     * 
     * Note: the key parameter is used to obtain the value of a specified key; 
     * the defValue parameter is used to transfer the default value.<br>  
     * 
     * @param key         key
     * @param defValue    Default value
     */
    public static String getStringData(String key, String defValue)
    {
        // SharedPreferences throws ClassCastException when the key holds a value of another type.
        // For example, passing "APP_VERSION_CODE" here after saveVersionCode() stored an int under
        // that name throws.
        return getInstance().sharedPreferences.getString(key, defValue);
    }
    
    /**
     * Method to obtaining int type information
     *
     * Note: the key parameter is used to obtain the value of a specified key; 
     * the defValue parameter is used to transfer the default value.<br>  
     *  
     * @param key         key
     * @param defValue    Default value
     */
    public static int getIntData(String key, int defValue)
    {
        // The same type rule holds: a key written by setStringData or setBoolData throws
        // ClassCastException here, and an absent key returns defValue.
        return getInstance().sharedPreferences.getInt(key, defValue);
    }
    
    /**
     * Method to obtaining boolean type information
     * 
     * Note: the key parameter is used to obtain the value of a specified key; 
     * the defValue parameter is used to transfer the default value.<br>  
     * 
     * @param key         key
     * @param defValue    Default value
     */
    public static boolean getBoolData(String key, boolean defValue)
    {
        // Returns defValue only when the key is absent; a stored false is returned as false, not
        // replaced by the default.
        return getInstance().sharedPreferences.getBoolean(key, defValue);
    }
    
    /**
     * Method to Setting String type information
     *  
     * @param key         key
     * @param value       Value
     */
    public static void setStringData(String key, String value)
    {
        // A fresh editor per call means each setter commits exactly one key, so setting several
        // values costs several separate disk writes.
        SharedPreferences.Editor editor = getInstance().sharedPreferences.edit();
        editor.putString(key, value);
        // commit() blocks the calling thread until the write completes; its success flag is
        // ignored, so a failed write goes unnoticed here.
        editor.commit();
    }
    
    /**
     * Method to Setting int type information
     * 
     * @param key         key
     * @param value       Value
     */
    public static void setIntData(String key, int value)
    {
        SharedPreferences.Editor editor = getInstance().sharedPreferences.edit();
        editor.putInt(key, value);
        editor.commit();
    }
    
    /**
     * Setting Boolean type information
     * 
     * @param key         key
     * @param value       Value
     */
    public static void setBoolData(String key, boolean value)
    {
        SharedPreferences.Editor editor = getInstance().sharedPreferences.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }
    
    /**
     * Clearing data remove
     * 
     * @param key         key
     */
    public static void remove(String key)
    {
        // After removal every getter returns its own default for this key; removing a key that is
        // absent leaves the file unchanged.
        SharedPreferences.Editor editor = getInstance().sharedPreferences.edit();
        editor.remove(key);
        editor.commit();
    }
    
    /**
     * Unlike the static setters, this needs the instance from getInstance(). A null onOff throws
     * NullPointerException when unboxed for putBoolean, before anything is written.
     */
    public void saveMyTVHelpTips(String key, Boolean onOff) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(key, onOff);
        editor.commit();
    }
    
    public Boolean getMyTVHelpTips(String key) {
        // Defaults to true, so tips count as on for any key until it is saved as false.
        return sharedPreferences.getBoolean(key, true);
    }
    
    /**
     * Setting search history
     *  
     * @param key              key
     * @param searchContent    Search Content
     */
    public void saveSearchHistory(String key, String searchContent) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key, searchContent);
        editor.commit();
    }
    
    /**
     * Getting search history
     * 
     * @param key    key
     */
    public String getSearchHistory(String key) {
        // Returns "" when nothing is stored, so an empty saved history cannot be told apart from
        // none.
        return sharedPreferences.getString(key, "");
    }
    
    /**
     * Setting the bit rate during a media player playback
     * 
     * @param rate    bit rate
     */
    public void setCurrentBitrate(int rate)
    {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Concatenating with "" uses the enum's default toString(), which is the constant's name,
        // so the stored key is "PLAYER_CURRENT_BITRATE". Renaming a Key constant orphans the data
        // saved under the old name; reordering constants has no effect.
        editor.putInt("" + Key.PLAYER_CURRENT_BITRATE, rate);
        editor.commit();
    }
    
    /**
     * Getting the bit rate during media player playback
     */
    public int getCurrentBitrate()
    {
        // Returns 0 when no bit rate has been saved.
        return sharedPreferences.getInt("" + Key.PLAYER_CURRENT_BITRATE, 0);
    }
    
    /**
     * Storing the Join user Improvement Plan app failure uploading enabling switch
     * 
     * @param on    enabling flag
     */
    public void saveJoinImprovementPlanSwitch(boolean on)
    {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("" + Key.SETTING_JOIN_IMPROVEMENT_PLAN_SWITCH, on);
        editor.commit();
    }
    
    /**
     * Storing the Join user Improvement Plan app failure thread's last run time
     * 
     * @param time    last run time
     */
    public void saveJoinImprovementPlanLastTime(long time)
    {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putLong("" + Key.SETTING_JOIN_IMPROVEMENT_PLAN_LASTTIME, time);
        editor.commit();
    }
    
    /**
     * Getting the Join user Improvement Plan app failure thread's last run time<br>
     * Returns -1 if no time has been stored yet.
     */
    public long getJoinImprovementPlanLastTime()
    {
        // The -1 default marks "never run", distinct from any real time that
        // saveJoinImprovementPlanLastTime() stores.
        return sharedPreferences.getLong("" + Key.SETTING_JOIN_IMPROVEMENT_PLAN_LASTTIME, -1);
    }
    
    /**
     * Getting the Join user Improvement Plan app failure uploading enabling switch
     */
    public boolean getJoinImprovementPlanSwitch()
    {
        // Defaults to false, so the switch is off until it is explicitly saved as true.
        return sharedPreferences.getBoolean("" + Key.SETTING_JOIN_IMPROVEMENT_PLAN_SWITCH, false);
    }
    
    /**
     * Getting the flag indicating the first time to start application
     */
    public boolean isFirstStartup()
    {
        // Reads true until saveIsFirstStartup(false) has been called, and again after the file is
        // cleared.
        return sharedPreferences.getBoolean("" + Key.FIRST_TIME_USE_APP, true);
    }
    
    /**
     * Storing the Flag indicating whether it is to start the first time to start application
     * 
     * @param on    Flag
     */
    public void saveIsFirstStartup(boolean on)
    {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("" + Key.FIRST_TIME_USE_APP, on);
        editor.commit();
    }
    
    /**
     * Storing the app version number
     */
    public void saveVersionCode()
    {
        Context context = OTTSDK.getApplicationContext();
        // Starts at 0 so that something is still written if the lookup below fails.
        int versionCode = 0;
        
        try
        {
            // The flags value 0 asks the PackageManager for no optional package details; only
            // versionCode is read.
            versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        }
        catch (PackageManager.NameNotFoundException e)
        {
            // On failure the error is logged and versionCode stays 0. That equals
            // getVersionCode()'s default, so a failed lookup reads the same as a value that was
            // never saved.
            DebugLog.error(TAG, e);
        }
        
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("" + Key.APP_VERSION_CODE, versionCode);
        editor.commit();
    }
    
    /**
     * Getting the app version number
     */
    public int getVersionCode()
    {
        // Returns 0 both before the first save and after a failed lookup in saveVersionCode().
        return sharedPreferences.getInt("" + Key.APP_VERSION_CODE, 0);
    }
    
    /**
     * Getting Flag indicating if it is the first time to start playing video
     */
    public boolean isFirst()
    {
        // Uses a separate key from isFirstStartup(), so the two flags change independently; it
        // defaults to true.
        return sharedPreferences.getBoolean("" + Key.FIRST_TIME_PLAY_VIDEO, true);
    }
    
    /**
     * Storing the Flag indicating whether it is the first time to start playing video
     * 
     * @param on    Flag
     */
    public void saveIsFirst(boolean on)
    {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("" + Key.FIRST_TIME_PLAY_VIDEO, on);
        editor.commit();
    }
    
    /**
     * Getting Currently used language, "en" if none is stored
     */
    public String getCurrentLanguage()
    {
        // Falls back to "en" when no language has been stored.
        return sharedPreferences.getString("" + Key.APP_CURRENT_LANGUAGE, "en");
    }
    
    /**
     * Setting Currently used language
     * 
     * @param language    language
     */
    public void setCurrentLanguage(String language)
    {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("" + Key.APP_CURRENT_LANGUAGE, language);
        editor.commit();
    }
    
    /**
     * Getting the cached authentication response body
     */
    public String getAuthenticateResponse()
    {
        // Returns "" when no response has been cached, so callers cannot tell an empty cached body
        // from none.
        return sharedPreferences.getString("" + Key.AUTHENTICATE_RESPONSE, "");
    }
    
    /**
     * Caching the authentication response body
     * 
     * @param response   the body of the authentication success response
     */
    public void setAuthenticateResponse(String response)
    {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("" + Key.AUTHENTICATE_RESPONSE, response);
        editor.commit();
    }
    
    /**
     * Getting current login account
     */
    public String getAccount()
    {
        // Returns "" when no account has been saved.
        return sharedPreferences.getString("" + Key.LOGIN_ACCOUNT, "");
    }
    
    /**
     * Setting current login account 
     * 
     * @param account    Login Account  
     */
    public void setAccount(String account)
    {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("" + Key.LOGIN_ACCOUNT, account);
        editor.commit();
    }
    
    /**
     * Getting current login password
     */
    public String getPassword()
    {
        // Returns "" when no password has been saved.
        return sharedPreferences.getString("" + Key.LOGIN_PASSWORD, "");
    }
    
    /**
     * Setting current login account password
     * 
     * @param password    password
     */
    public void setPassword(String password)
    {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("" + Key.LOGIN_PASSWORD, password);
        editor.commit();
    }
    
    /**
     * Getting current user choice of login page the "remember me" Check box option
     */
    public boolean isRememberMe()
    {
        // Defaults to true, so "remember me" counts as checked until it is saved as false.
        return sharedPreferences.getBoolean("" + Key.LOGIN_REMEMBER_ME, true);
    }
    
    /**
     * Setting current user choice of login page the "remember me" Check box option               
     * 
     * @param rememberMe    "remember me"
     *                      true:Choose
     *                      false:UnChoose
     */
    public void setRememberMe(boolean rememberMe)
    {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("" + Key.LOGIN_REMEMBER_ME, rememberMe);
        editor.commit();
    }
    
    /**
     * Getting current user choice of login page the "auto login" Check box options
     */
    public boolean isAutoLogin()
    {
        // Defaults to false, unlike isRememberMe(), so auto login stays off until it is saved as
        // true.
        return sharedPreferences.getBoolean("" + Key.LOGIN_AUTO_LOGIN, false);
    }
    
    /**
     * Setting current user choice of login page the "auto login" Check box options
     * 
     * @param autoLogin    "auto login"
     *                      true:Choose 
     *                      false:UnChoose
     */
    public void setAutoLogin(boolean autoLogin)
    {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("" + Key.LOGIN_AUTO_LOGIN, autoLogin);
        editor.commit();
    }

    /**
     * Description: Data Acquisition Key Values<br>
     */
    public enum Key
    {
        // Bit rate used during media player playback
        PLAYER_CURRENT_BITRATE,
        
        // Setting to join user the Improvement Plan
        SETTING_JOIN_IMPROVEMENT_PLAN_SWITCH,

        // The application is currently in use the language
        APP_CURRENT_LANGUAGE,

        // Application version number
        APP_VERSION_CODE,

        // Is the first time starting the application
        FIRST_TIME_USE_APP,

        // Is the first time playing the video
        FIRST_TIME_PLAY_VIDEO,

        // Authenticated responses, all of the authentication success response body
        AUTHENTICATE_RESPONSE,
        
        // Login account
        LOGIN_ACCOUNT,

        // Login password
        LOGIN_PASSWORD,

        // User on the login page select the "Remember me" check box options
        // Value: true, check; false, no check
        LOGIN_REMEMBER_ME,

        // User on the login page select the "Auto login" check box options
        // Value: true, check; false, no check
        LOGIN_AUTO_LOGIN,
        
        // Setting to join user the Improvement Plan app fails to upload the thread's last run time
        SETTING_JOIN_IMPROVEMENT_PLAN_LASTTIME
    }
}
