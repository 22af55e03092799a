/*
 * Loads the native encryption library and declares the two native methods that OTTEncrypt calls.
 * loadLibrary tries three locations in order and stops at the first that loads: the lib folder
 * under the app's data directory, the system lib folder, then the default library search path. It
 * returns 0 on success and -1 when all three fail, and the native methods work only after a load
 * has succeeded.
 */
package com.huawei.ott.sdk.encrypt.engine;

import android.content.Context;

import com.huawei.ott.sdk.log.OTTLog;

public class EncryptJNI {
    private static final String TAG = EncryptJNI.class.getSimpleName();
    /**
     * Implemented in the loaded shared library; calling it before any load succeeds throws
     * UnsatisfiedLinkError.
     */
    public native static byte[] encrypt(byte[] data);

    
    public native static byte[] decrypt(byte[] data);
    
    public static int loadLibrary(Context context){
        int ret = 0;
        // The first attempt loads by absolute path from the lib subfolder of the app's private
        // data directory.
        String dataDir = context.getApplicationInfo().dataDir;
        String strPath = dataDir+"/lib";
        try {
            String libEncryptpath = strPath+"/libOTTEncrypt.so";
            System.load(libEncryptpath);
            OTTLog.info(TAG, "success to load so: "+strPath+"/libOTTEncrypt.so");
        } catch (Throwable e) {
            OTTLog.error(TAG, "load libOTTEncrypt.so fail");
            try {
                String libEncryptpath = "/system/lib/libOTTEncrypt.so";
                System.load(libEncryptpath);
                OTTLog.info(TAG, "success to load so:   /system/lib/libOTTEncrypt.so");
            } catch (Throwable e1) {
                OTTLog.error(TAG, "load libOTTEncrypt.so fail");
                try{
                    // loadLibrary adds the "lib" prefix and ".so" suffix itself
                    System.loadLibrary("OTTEncrypt");
                    OTTLog.info(TAG, "success to load so:   System.loadLibrary/libOTTEncrypt.so");
                }catch (Throwable e2) {
                    OTTLog.error(TAG, "load libOTTEncrypt.so fail");
                    // Reached only when all three attempts have failed.
                    ret = -1;
                }
                
            }
        }
        return ret;
    }
}
