/*
 * Loads the native LogTracker library and declares the three native methods it supplies.
 * loadLibrary tries three locations in turn and stops at the first that loads, so it has to
 * succeed before any native method here is called, or that call throws UnsatisfiedLinkError.
 */
package com.huawei.ott.sdk.tracker.Engine;

import android.content.Context;

import com.huawei.ott.sdk.log.OTTLog;

public class TrackerJNI
{
    private static final String TAG = TrackerJNI.class.getSimpleName();
    
    /**
     * Returns 0 as soon as any attempt loads the library and returns -1 only when all three fail.
     * Every failure is logged and never rethrown. Because Throwable is caught, both
     * UnsatisfiedLinkError and SecurityException move on to the next attempt. The attempts run in
     * this order: the app data directory plus "/lib", then a fixed system path, then the default
     * search for the short name "LogTracker".
     */
    public static int loadLibrary(Context context)
    {
    	int iRet = 0;
		String soDir = context.getApplicationInfo().dataDir + "/lib";
		
		//第一次加载
		try 
		{
			System.load(soDir + "/libLogTracker.so");
			OTTLog.info(TAG, "success to load so: " + soDir + "/libLogTracker.so");
		}
		catch (Throwable e) 
		{
			OTTLog.error(TAG, e);
			
			//第二次加载
			try
			{
				System.load("/system/lib/libLogTracker.so");
				OTTLog.info(TAG, "success to load so: /system/lib/libLogTracker.so");
			}
			catch (Throwable e2) 
			{
				OTTLog.error(TAG, e2);
				
				//第三次加载
				try
				{
					System.loadLibrary("LogTracker");
					OTTLog.info(TAG, "success to load so: System.loadLibrary/libLogTracker.so");
				}
				catch (Throwable e3)
				{
					OTTLog.error(TAG, e3);
					iRet = -1;
				}
			}
		}

		return iRet;
    }
    
   /***************************************Native方法    begin        *****************************************/
    public static native int nativeInitOTTTracker(String vpeAddr, String appName, String osVersion, int istrackerType, int platform);
    public static native int nativeTracker(int logType, String logInfo);
    public static native int nativeDisableVerifyCert();
   /***************************************Native方法    end         *****************************************/
    	
}
