/*
 * Builds a plain-text crash report when an uncaught exception reaches it, then passes the
 * exception on to the handler that was the default at construction time. The constructor captures
 * the screen size, package details and that earlier handler. On a crash, uncaughtException first
 * stores the uptime in a field, then joins device, memory and application sections with thread and
 * exception details, and sends the text to the native layer through DmpBase. The device and
 * application sections read that uptime, so it must be set before either is built.
 */
package com.huawei.dmpbase;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class DmpExceptionHandler implements Thread.UncaughtExceptionHandler
{
    private static final String TAG = "DmpExceptionHandler1";
    
    private static final String MEM_INFO_OS_TOTAL = "OS Total:";
    private static final String MEM_INFO_OS_FREE = "OS Free:";
    private static final String MEM_INFO_APP_RES = "App Resident:";
    private static final String MEM_INFO_APP_VIR = "App Virtual:";
    
    /**
     * Read once in the constructor; stays null if no default handler existed then, and the crash
     * is then not passed on.
     */
    private Thread.UncaughtExceptionHandler defaultHandler = null;
    
    private int screenWidth = 0;
    private int screenHeight = 0;
    
    private String packageName;
    private String appName;
    private String versionName;
    
    /**
     * These build properties are read when the object is created and reported unchanged.
     */
    private String brand = Build.BRAND;
    private String model = Build.MODEL;
        private String board = Build.BOARD;
        private String revision = Build.VERSION.INCREMENTAL;
        private String androidVersion = android.os.Build.VERSION.RELEASE;
        private String sdkLevel = Build.VERSION.SDK;
    
        /**
         * Written by uncaughtException and read by buildDeviceInfo, so it holds the value from the
         * latest crash.
         */
        private long upTime;

        
    public DmpExceptionHandler(Context context)
    {
        //get screen size
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        
        packageName = context.getPackageName();

        PackageManager pm = context.getPackageManager();
        PackageInfo pi = null;
        // If the package lookup fails, appName and versionName stay null and the report shows them
        // as the text "null".
        try
        {
            pi = pm.getPackageInfo(packageName, 0);        
            appName = pm.getApplicationLabel(pi.applicationInfo).toString();
            versionName = pi.versionName;
        }
        catch(PackageManager.NameNotFoundException ex)
        {
            Log.e(TAG, ex.getMessage());
        }

        //save the default exception handler.
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
    }
    
    /* (non-Javadoc)
     * @see java.lang.Thread.UncaughtExceptionHandler#uncaughtException(java.lang.Thread, java.lang.Throwable)
     */
    
    @Override
    public void uncaughtException(Thread t, Throwable e)
    {
        // The finally block makes sure the earlier handler still runs even if building or writing
        // the report throws.
        try
        {
            //calculate application uptime.
            upTime = DmpBase.getUpTime();
            
            StringBuffer sbf = new StringBuffer();
            
            // upTime was assigned just above, so the device section prints the current value
            // rather than zero.
            sbf.append(buildDeviceInfo());
            sbf.append(buildMemoryInfo());
            sbf.append(buildAppInfo(upTime));
            
            sbf.append("[EXCEPTION]\r\n");
            sbf.append("Thread ID:").append(t.getId()).append("\r\n");
            sbf.append("Thread Name:").append(t.getName()).append("\r\n");
            
            //dump exception information
            String emsg = e.getMessage();
            // getMessage may return null, in which case the Name line is skipped but the Reason
            // line from toString is still written.
            if(emsg != null)
            {
                sbf.append("Name:").append(emsg).append("\r\n");
            }
            sbf.append("Reason:").append(e.toString()).append("\r\n");
            
            StackTraceElement[] stacks = e.getStackTrace();
            if(stacks.length > 0)
            {
                for(int ix = 0; ix < stacks.length; ix++)
                {
                    sbf.append("Stack " + ix + ":").append(stacks[ix].toString()).append("\r\n");
                }
            }
            
            // Follows getCause down to the deepest cause, so for e caused by A caused by B, only B
            // is added and A is left out.
            Throwable cause = e;
            while(cause.getCause() != null)
            {
                cause = cause.getCause();
            }
            
            // With no cause, the loop leaves cause equal to e, and this check keeps the same trace
            // from being printed twice.
            if(cause != e)
            {
                stacks = cause.getStackTrace();
                // A root cause with an empty stack trace is left out completely, including its
                // Caused by line.
                if(stacks.length > 0)
                {
                    sbf.append("Caused by:").append(cause.toString()).append("\r\n");
                    
                    for(int ix = 0; ix < stacks.length; ix++)
                    {
                        sbf.append("Stack " + ix + ":").append(stacks[ix].toString()).append("\r\n");
                    }
                }
            }
            //notify native layer to dump crash log.
            DmpBase.nativeWriteCrashLog(sbf.append("\r\n").toString());
        }
        finally
        {
            if(defaultHandler != null)
            {
                Log.i("DmpCrashReporter", "End of crash reporting. System default handler will do the rest work.");
                defaultHandler.uncaughtException(t, e);
            }
        }
        
    }

    /**
     * This method is used to build device information into a string.
     */
    private String buildDeviceInfo()
    {
        StringBuilder sbf = new StringBuilder();

        sbf.append("[DEVICE]\r\n");
        sbf.append("Brand:").append(brand).append("\r\n");
        sbf.append("Model:").append(model).append("\r\n");
        sbf.append("Board:").append(board).append("\r\n");
        sbf.append("Revision:").append(revision).append("\r\n");
        sbf.append("Android Version:").append(androidVersion).append("\r\n");
        sbf.append("SDK Level:").append(sdkLevel).append("\r\n");
        
        //save screen metrics
        sbf.append("Screen Metrics:").append(Integer.toString(screenHeight)).append('x').append(Integer.toString(screenWidth)).append("\r\n");
        
        //save CPU usage
        String cpuinfo = DmpBase.nativeGetCpuUsageHistory();
        sbf.append("CPU Usage:").append(cpuinfo).append("\r\n");
        
        // Uses the default locale and time zone, so the printed time is the device's local time.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String curTime = sdf.format(Calendar.getInstance().getTime());
        sbf.append("System Time:").append(curTime).append("\r\n");
        // Splits milliseconds into seconds and remainder, for example 12345 gives "12.345".
        sbf.append("Boot Up Seconds:").append(upTime / 1000).append('.').append(upTime % 1000).append("\r\n");

        return sbf.append("\r\n").toString();
    }
    
    /**
     * endTime is the crash uptime; subtracting the initial time gives how long the app ran, for
     * example 50000 minus 20000 gives "30.0".
     */
    private String buildAppInfo(long endTime)
    {
        StringBuilder sbf = new StringBuilder();
        
        sbf.append("[APPLICATION]\r\n");
        sbf.append("Package Name:").append(packageName).append("\r\n");
        sbf.append("App Name:").append(appName).append("\r\n");
        sbf.append("App Version:").append(versionName).append("\r\n");
        long timeSpan = endTime - DmpBase.getInitialTime();
        sbf.append("Running Seconds:").append(timeSpan / 1000).append('.').append(timeSpan % 1000).append("\r\n");
        
        //add dmp base version info
        sbf.append("DMP Base Version:").append(DmpBase.nativeGetDmpBaseVer()).append("\r\n");
        
        return sbf.toString();
    }
    
    /**
     * This method is used to build memory information into a string.
     */
    private String buildMemoryInfo()
    {
        StringBuilder sbf = new StringBuilder();
        
        sbf.append("[MEMORY]\r\n");
        // Shifting right by 10 divides by 1024 and drops the remainder, for example 2097152
        // becomes 2048 before "MB" is appended.
        sbf.append(MEM_INFO_OS_TOTAL).append(DmpBase.getTotalMemory() >> 10).append("MB\r\n");
        sbf.append(MEM_INFO_OS_FREE).append(DmpBase.getFreeMemory() >> 10).append("MB\r\n");

        sbf.append(MEM_INFO_APP_RES).append(DmpBase.getAppResidentMemory() >> 10).append("MB\r\n");
        sbf.append(MEM_INFO_APP_VIR).append(DmpBase.getAppVirtualMemory() >> 10).append("MB\r\n");
        
        return sbf.append("\r\n").toString();
    }
}
