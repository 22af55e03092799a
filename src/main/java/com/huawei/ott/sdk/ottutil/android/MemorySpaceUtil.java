/*
 * Reports the free and total bytes of the filesystem that holds PathManager's download folder,
 * computed from StatFs block counts; both methods return -1 when external storage is not mounted.
 */
package com.huawei.ott.sdk.ottutil.android;

import android.os.StatFs;

public class MemorySpaceUtil
{

	    public static boolean externalMemoryAvailable()
	    {
	        return android.os.Environment.getExternalStorageState().equals(
	                android.os.Environment.MEDIA_MOUNTED);
	    }

	    public static long getAvailableExternalMemorySize()
	    {
	        long availableSpace = -1L;

	        if (externalMemoryAvailable())
	        {
	            // getDownLoadPath also creates the download folder if it is missing before StatFs
	            // reads it.
	            StatFs stat = new StatFs(PathManager.getDownLoadPath());

	            @SuppressWarnings("deprecation")
				long blockSize = stat.getBlockSize();

	            @SuppressWarnings("deprecation")
				long availableBlocks = stat.getAvailableBlocks();

	            // Long arithmetic matters here: 1,000,000 available blocks of 4,096 bytes give
	            // 4,096,000,000, which is past the int range.
	            availableSpace = (availableBlocks * blockSize);
	        }

	        return availableSpace;
	    }

	    public static long getTotalExternalMemorySize()
	    {
	        long totalSpace = -1L;

	        if (externalMemoryAvailable())
	        {
	            StatFs stat = new StatFs(PathManager.getDownLoadPath());

	            @SuppressWarnings("deprecation")
				long blockSize = stat.getBlockSize();

	            @SuppressWarnings("deprecation")
				long totalBlocks = stat.getBlockCount();

	            totalSpace = (totalBlocks * blockSize);
	        }

	        return totalSpace;
	    }
}
