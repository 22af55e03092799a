/*
 * Wraps the native encrypt and decrypt routines behind a singleton, turning text into UTF-8 bytes
 * on the way in and back into text on the way out. loadLibraries must succeed before encrypt or
 * decrypt is called, because both hand their bytes straight to native methods in EncryptJNI.
 * Loading is a static step, separate from getInstance. The static getVersion and getModifyNote
 * return fixed strings that describe the SDK.
 */
package com.huawei.ott.sdk.encrypt;

import android.content.Context;

import com.huawei.ott.sdk.encrypt.engine.EncryptJNI;
import com.huawei.ott.sdk.log.OTTLog;

import java.io.UnsupportedEncodingException;

public class OTTEncrypt {
    
    private static final String TAG = OTTEncrypt.class.getSimpleName();
    
    
    /**
     * Created lazily by getInstance. The class has no instance fields, so every caller shares this
     * one stateless object.
     */
    private static OTTEncrypt instance = null;
    
    /**
     * <p>
     *    so 库load
     *
     * @param context 
     */
    public static int loadLibraries(Context context){
        // Passes through EncryptJNI's result unchanged: 0 when one of its load attempts succeeds,
        // -1 when all of them fail.
        return EncryptJNI.loadLibrary(context);
    }
    
    /**
     * <p>
     *    获取加密单例
     *
     * @return  加密对象
     */
    public static OTTEncrypt getInstance(){
        
        if(instance==null){
            instance = new OTTEncrypt();
        }
        return instance;
        
    }
    /**
     * <p>
     *    加密信息
     *
     * @param data  加密信息
     * @return
     *      加密数据
     */
    public byte[] encrypt(String data)
    {
        
        byte[] buffer = null;
        try {
            // The JVM must support UTF-8, so the catch below is needed only because
            // getBytes(String) declares the checked exception.
            buffer = data.getBytes("UTF-8");
            // The native result is returned as is; this class does not check it for null or
            // length.
            byte[] resultBuffer = EncryptJNI.encrypt(buffer);
            return resultBuffer;
        } catch (UnsupportedEncodingException e) {
            OTTLog.error(TAG, "encrypt ex");
            // An encoding failure here yields null rather than an exception.
            return null;
        }
        
    }
    
    /**
     * <p>
     *    解密信息
     *
     * @param data 加密数据
     * @return
     *      解密信息
     */
    public String decrypt(byte[] data)
    {
        
        try {
            byte[] resultBuffer = EncryptJNI.decrypt(data);
            // Decodes with UTF-8, the same charset encrypt uses to encode, so text comes back in
            // the encoding it went in with.
            return new String(resultBuffer,"UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Unlike encrypt, which returns null on this failure, decrypt yields an empty string.
            return "";
        }
    }
    
    /**
     * <p>
     *    拿到SDK的版本信息
     *
     * @return 版本号
     */
    public static String getVersion(){
        // A fixed label; it is not read from the native library.
        return "OTT Encrypt: 2.0.0";
    }
    

    /**
     * <p>
     *    拿到版本摘要
     *
     * @return 版本摘要
     */
    public static String getModifyNote(){

        // Builds a fixed multi-line text with one CRLF-terminated line per release entry, rebuilt
        // on each call.
        String modifyNote = new StringBuilder()
                .append("Version:1.0.0 | Original develop : 20160520\r\n")
                .append("Version:1.0.1 | Supporting Player Version (DmpPlayer_Android_20.0.11.13_20160910182535) : 20160919\r\n")
                .append("Version:1.0.2 | add DLNA function, remotekey add syn method : 20161011\r\n")
                .append("Version:1.0.3 | Video APP support Multiple instances : 20161114\r\n")
                .append("Version:1.0.4 | HTTPCommunication add  the method for UIget the verify cert type :getVerifyCert() : 20170103\r\n")
                .append("Version:1.0.5 | HTTPCommunication add  the method for getCookieInfo : 20170110\r\n")
                .append("Version:1.0.6 | LogTrack add switch for open/close : 20170214\r\n")
                .append("Version:1.0.7 | code check for secure : 20170219\r\n")
                .append("Version:1.0.8 | modify DLNAJNI/callbackGetIpRefrence() : 20170222\r\n")
                .append("Version:1.0.9 | delete the cookie file,and add the management of cookie in memory : 20170222\r\n")
                .append("Version:1.0.10 | delete the method of getSignatureKey in VideoAPP : 20170306\r\n")
                .append("Version:1.0.11 | all the logtracker interface add timestamp : 20170315\r\n")
                .append("Version:1.0.12 | all the switch of close the logtracker disableVerifyCert : 20170330\r\n")
                .append("Version:1.0.13 | all log change to DmpLog : 20170410\r\n")
                .append("Version:2.0.0 | Decoupled with other sdk as above : 20170509\r\n")
                .toString();
        return modifyNote;
    }
}
