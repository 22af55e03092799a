/*
 * Computes the SDK root folder once at class load and hands out fixed subfolders of it (upgrade,
 * log, mail, download, customized resources, certificates). Each getter creates its folder on
 * demand. The root is the external storage directory when that is mounted, otherwise the app's
 * internal files directory, and in both cases an OTT folder is added.
 */
package com.huawei.ott.sdk.ottutil.android;

import android.os.Environment;
import android.text.TextUtils;

import com.huawei.ott.sdk.OTTSDK;

import java.io.File;

public class PathManager {
	private static final String TAG = PathManager.class.getSimpleName();

	private static String APP_ROOT_PATH = "";

	static {

		// Runs on the first use of this class, so OTTSDK must already hold an application context;
		// with external storage mounted at /sdcard, the root becomes /sdcard/OTT/.
		APP_ROOT_PATH = OTTSDK.getApplicationContext().getFilesDir().getPath() + File.separator;

		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			APP_ROOT_PATH = Environment.getExternalStorageDirectory().getPath();
		}

		APP_ROOT_PATH += File.separator + "OTT" + File.separator;
	}

	public static String getAppRootPath() {
		autoCreatePath(APP_ROOT_PATH);
		return APP_ROOT_PATH;

	}

	public static String getUpgradePath() {
		String upgradePath = APP_ROOT_PATH + "Upgrade" + File.separator;
		autoCreatePath(upgradePath);
		return upgradePath;
	}

	public static String getLogPath() {
		String logPath = APP_ROOT_PATH + "LOG" + File.separator;
		autoCreatePath(logPath);
		return logPath;
	}
	
	public static String getMailZipPath() {
		String mailPath = APP_ROOT_PATH + "Mail" + File.separator;
		autoCreatePath(mailPath);
		return mailPath;
	}

	public static String getDownLoadPath() {
		String downloadPath = APP_ROOT_PATH + "DownLoad" + File.separator;
		autoCreatePath(downloadPath);
		return downloadPath;
	}

	public static String getResourceCustomizedPath() {
		String resCustomizedPath = APP_ROOT_PATH + "ResourceCustomized"
				+ File.separator;
		autoCreatePath(resCustomizedPath);
		return resCustomizedPath;
	}

	public static String getCertificatePath() {
		String cerPath = APP_ROOT_PATH + "certificate"
				+ File.separator;
		autoCreatePath(cerPath);
		return cerPath;
	}

	// if path not exist, auto create
	private static void autoCreatePath(String path) {
		// An empty path is skipped; the mkdirs result is only logged, so a getter returns its path
		// even when the folder could not be created.
		if (!TextUtils.isEmpty(path)) {
			File newPath = new File(path);
			if (!newPath.exists()) {
				// mkdirs also creates any missing parent folders, including APP_ROOT_PATH
				// itself.
				boolean ret = newPath.mkdirs();
				DebugLog.debug(TAG, "mkdir " + path + " " + ret);
			}
		}

	}

}
