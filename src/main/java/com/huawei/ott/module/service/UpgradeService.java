/*
 * Checks a server for a newer build of the app and downloads and installs it. onStartCommand
 * either resumes a download (restart intent) or runs checkUpgrade, which reads the upgrade
 * addresses from the session and starts UpgradeVersionTask. resolveUpgradeUrl builds the query
 * URL, fetches a key=value config and records apkUrl, appStoreUrl and forceUpgrade; compareVersion
 * then broadcasts an upgrade event when the server version is higher. Downloads go through
 * startDownload and fetchContent with a file path, progress is shown in one notification, and
 * installApk hands the file to the package installer. These steps share instance fields, and
 * context stays null until checkUpgrade sets it.
 */
package com.huawei.ott.module.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.view.WindowManager;

import com.glo.videozone.R;
import com.huawei.ott.OTTApplication;
import com.huawei.ott.gadget.dialog.CustomDialog;
import com.huawei.ott.gadget.dialog.CustomDialogBuilder;
import com.huawei.ott.gadget.extview.utils.Strings;
import com.huawei.ott.sdk.ottutil.android.DebugLog;
import com.huawei.ott.sdk.ottutil.android.DeviceInfo;
import com.huawei.ott.sdk.ottutil.android.PathManager;
import com.huawei.ott.vpe.http.SessionService;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;

import roboguice.service.RoboService;

public class UpgradeService extends RoboService {
	/**
	 * Used for URL building, version lookup, notifications and the message dialog; it is set only
	 * in checkUpgrade.
	 */
	Context context;
	/**
	 * Primary and backup upgrade addresses; both hold the same value when the session gives a
	 * single address.
	 */
	String serverAddress = null;
	String backupAddress = null;
	/**
	 * Built by parseUpgradeConfig and reused when a restart intent asks startDownload to resume.
	 */
	String apkUrl = null;
	/**
	 * Taken from the config's AppStoreURL key; it stays null when that key is absent.
	 */
	String appStoreUrl = null;

	private static final int notifyID = 19780210;

	private NotificationManager notificationManager = null;
	NotificationCompat.Builder notificationBuilder = null;
	/**
	 * Set before the download task starts so that a second startDownload call is ignored.
	 */
	boolean downloading = false;

	DialogInterface.OnClickListener dialogListener = new UpgradeClickListener(
			this);

	/**
	 * Static, so the parsed value reaches compareVersion's broadcast. It changes only when a
	 * config carries a parsable IsForceToUpgrade, so one config without that key keeps the
	 * previous answer.
	 */
	static boolean forceUpgrade = false;

	static final String upgradeApkPath = PathManager.getUpgradePath()
			+ "/update.apk";

	private BroadcastReceiver upgradeReceiver;

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		DebugLog.info("UpgradeService", "onStartCommand");

		if (intent != null) {
			if (intent.getBooleanExtra("isRestart", false)) {
				startDownload(apkUrl);
			} else {
				checkUpgrade(this);
			}
		}

		// Registers a new receiver on every start command for the callback action, accepting only
		// senders that hold the app's broadcast permission; onDestroy unregisters the one held in
		// upgradeReceiver.
		upgradeReceiver = new UpgradeEventReceiver(this);
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("com.huawei.ott.upgrade.callback");
		registerReceiver(upgradeReceiver, intentFilter, "com.huawei.ott.permission.BROCAST_PERMISSION",
				null);

		// A null intent means the system recreated the service; no check runs, and
		// START_NOT_STICKY keeps it from being restarted again.
		return intent != null ? super.onStartCommand(intent, flags, startId)
				: START_NOT_STICKY;
	}

	public void checkUpgrade(Context context) {
		this.context = context;

		DebugLog.info("UpgradeService", "start");

		String upgAddr4OTT = SessionService.getInstance().getSession()
				.getUpgAddr4OTT();
		// With no upgrade address there is no server to ask, so the service stops.
		if (upgAddr4OTT == null) {
			DebugLog.info("UpgradeService",
					"Upgrade Server Address is not found in Login Response.");
			stopSelf();
			return;
		}
		// Splitting with limit 2 keeps everything after the first comma together; for example,
		// "a,b,c" gives serverAddress "a" and backupAddress "b,c".
		if (upgAddr4OTT.contains(",")) {
			String[] values = upgAddr4OTT.split(",", 2);

			if (values.length > 0) {
				serverAddress = values[0];
				backupAddress = values[1];
			}
		} else {
			serverAddress = upgAddr4OTT;
			backupAddress = upgAddr4OTT;
		}
		DebugLog.info("UpgradeService", "Upgrade Server Address: "
				+ serverAddress + "\r\nBackup Address: " + backupAddress);
		runCheckTask();
	}

	private void runCheckTask() {
		UpgradeVersionTask checkVersionTask = new UpgradeVersionTask(this,
				context);
		checkVersionTask.execute();
	}

	/**
	 * Compares the server version string with this package's versionCode. For example, server "57"
	 * against installed 56 gives 1 > 0, so a broadcast carrying forceUpgrade is sent, but only
	 * while the app is in the foreground. Equal, lower or background cases log and stop the
	 * service. Non-numeric text is only logged, and the service keeps running.
	 */
	void compareVersion(String version) {
		if (version == null) {
			stopSelf();
			return;
		}

		try {
			int cv = currentVersionCode();
			int v = Integer.valueOf(version);
			if (v - cv > 0) {
				if (!OTTApplication.getInstance().isAppInBackground()) {
					DebugLog.info("UpgradeService", "sendBroadcast-->action="
									+ "com.huawei.ott.upgrade");
					Intent intent = new Intent("com.huawei.ott.upgrade");
					intent.putExtra("isForceToUpgrade",
							forceUpgrade);
					context.sendBroadcast(intent, "com.huawei.ott.permission.BROCAST_PERMISSION");
					return;
				}

			}
			DebugLog.info("UpgradeService", "No need to upgrade. Current version:"
					+ cv + ";serverVersion:" + version);
			stopSelf();
			return;
		} catch (NumberFormatException e) {
			DebugLog.error("UpgradeService", e);
		}
	}

	/**
	 * Opens appStoreUrl as a VIEW intent built on the first available store or browser launch
	 * intent, so that app handles the link. If nothing can handle it, the service stops; on
	 * success it keeps running.
	 */
	final void openAppStore() {
		Intent intent = findStoreIntent();
		try {
			intent.setAction("android.intent.action.VIEW");
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			DebugLog.debug("UpgradeService", "in Method downloadFromGooglePlay(), appStoreURL = "
					+ appStoreUrl);

			intent.setData(Uri.parse(appStoreUrl));
			startActivity(intent);

			DebugLog.info("UpgradeService", "startActivity");
		} catch (ActivityNotFoundException e) {
			DebugLog.debug("UpgradeService", "Cannot open uri of latest App.");
			DebugLog.error("UpgradeService", e);
			stopSelf();
		}
	}

	private Intent findStoreIntent() {
		Intent intent = null;

		PackageManager pkgManager = getPackageManager();

		// Packages are tried in order and the first with a launch intent wins; a blank Intent is
		// the fallback, so the caller never receives null.
		String[] pkgNames = { "com.android.vending",
				"com.android.browser", "com.huawei.android.browser" };
		for (int i = 0; i < pkgNames.length; i++) {
			intent = pkgManager.getLaunchIntentForPackage(pkgNames[i]);

			if (intent != null) {
				break;
			}
		}
		if (intent == null) {
			intent = new Intent();
		}

		return intent;
	}

	/**
	 * A null URL stops the service. The file goes to external storage, so without a mounted card a
	 * system dialog explains why and the service stops.
	 */
	final void startDownload(String url) {
		if (url == null) {
			DebugLog.info("UpgradeService", "download url is null!");
			stopSelf();
			return;
		}
		if (!isSdcardMounted()) {
			showMessageDialog(Strings.getInstance().getString(
					R.string.upgrade_check_sdcard));
			stopSelf();
		} else {
			if (downloading) {
				DebugLog.info("UpgradeService", "onDownloading=" + downloading);
				return;
			}

			// The manager and builder created here are what updateNotification and installApk use.
			// The 0% entry posted next is later overwritten under the same notifyID.
			downloading = true;
			notificationManager = (NotificationManager) context
					.getSystemService(Context.NOTIFICATION_SERVICE);
			notificationBuilder = new NotificationCompat.Builder(context);
			updateNotification(0, null);

			UpgradeDownloadTask task = new UpgradeDownloadTask(this, context, url);
			task.execute();
		}
	}

	/**
	 * Cancels the progress entry, opens the package installer on the file at apkPath, then stops
	 * the service. notificationManager is set only by startDownload, so this needs a download to
	 * have been started.
	 */
	final void installApk(String apkPath) {
		notificationManager.cancel(notifyID);

		Intent intent = new Intent();

		intent.setAction("android.intent.action.VIEW");
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
				| Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setDataAndType(Uri.fromFile(new File(apkPath)),
				"application/vnd.android.package-archive");
		startActivity(intent);

		DebugLog.info("UpgradeService", "startActivity");
		stopSelf();
	}

	/**
	 * Falls back to 1 when the package cannot be found, so any server version above 1 then counts
	 * as newer.
	 */
	private int currentVersionCode() {
		String pkgName = context.getPackageName();
		try {
			PackageManager pm = context.getPackageManager();
			PackageInfo pi = pm.getPackageInfo(pkgName,
					PackageManager.GET_CONFIGURATIONS);

			return pi.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			DebugLog.error("UpgradeService", e);
		}
		return 1;
	}

	/**
	 * An address containing "/EDS/" is first queried with RedirectType=1, and the returned body,
	 * cut just after its last "upgrade.jsp", becomes the real server URL; for example, a body
	 * ending ".../upgrade.jsp?x" becomes ".../upgrade.jsp". A second query URL is then built, and
	 * the parsed config yields the version string or null.
	 */
	final String resolveUpgradeUrl(String url) {
		if (url.contains("/EDS/")) {
			String edsUrl = buildUpgradeUrl(url);
			String serverUrl = fetchContent(context, edsUrl, null);
			if (serverUrl != null) {
				// The index points just past the last match; with no match, lastIndexOf gives -1
				// and the index becomes 10.
				int index = serverUrl.lastIndexOf("upgrade.jsp");
				index += ("upgrade.jsp").length();
				serverUrl = serverUrl.substring(0, index);
			}
			// A null response makes url null; buildUpgradeUrl then returns null and fetchConfig
			// returns null.
			url = serverUrl;
		}
		String configUrl = buildUpgradeUrl(url);

		return fetchConfig(configUrl);
	}

	/**
	 * A null URL returns null at once. Otherwise any body that was retrieved is parsed in the
	 * finally block, and its Version value (or null) is returned.
	 */
	private String fetchConfig(String url) {
		if (url == null)
			return null;
		String result = null;
		String rspUpgradeConfig = null;
		try {
			rspUpgradeConfig = fetchContent(context, url, null);
		} catch (IllegalStateException e) {
			DebugLog.error("UpgradeService", e);
		} finally {
			DebugLog.debug("UpgradeService", "rspUpgradeConfig  = \r\n"
					+ rspUpgradeConfig);
			if (rspUpgradeConfig != null) {
				result = parseUpgradeConfig(rspUpgradeConfig, url);
			}
		}
		return result;
	}

	/**
	 * Besides returning Version, this sets apkUrl, appStoreUrl and possibly forceUpgrade. For
	 * example, lines "FileName=app.apk" and "Version=57" give apkUrl equal to url plus
	 * "?TYPE=AndroidPhone&FILENAME=app.apk", and the method returns "57".
	 */
	private String parseUpgradeConfig(String rspUpgradeConfig, String url) {
		String version = null;
		if (rspUpgradeConfig != null) {
			HashMap<String, String> upgradeConfig = parseKeyValues(rspUpgradeConfig);
			StringBuilder sbUrl = new StringBuilder(url);
			sbUrl.append("?");

			sbUrl.append("TYPE=");
			sbUrl.append("AndroidPhone");
			sbUrl.append("&");

			sbUrl.append("FILENAME=");
			if (upgradeConfig.get("FileName") != null) {
				sbUrl.append(upgradeConfig.get("FileName"));
			}
			apkUrl = sbUrl.toString();
			DebugLog.debug("UpgradeService", "APK URL = " + apkUrl);
			appStoreUrl = upgradeConfig.get("AppStoreURL");
			if (appStoreUrl != null) {
				DebugLog.debug("UpgradeService", "AppStoreURL = " + appStoreUrl);
			}
			if (upgradeConfig.get("IsForceToUpgrade") != null) {
				try {
					int isForce = Integer.valueOf(upgradeConfig
							.get("IsForceToUpgrade"));
					// Any non-zero integer means a forced upgrade; unparsable text keeps the
					// previous value.
					forceUpgrade = isForce != 0;
				} catch (NumberFormatException e) {
					DebugLog.error("UpgradeService",
							"Integer.valueOf exception");
				}
			}
			version = upgradeConfig.get("Version");
		}
		return version;
	}

	/**
	 * Appends the jsp path only when it is missing, then adds the TYPE, MAC (device id), USER and
	 * VER parameters. Non-EDS URLs end with a CHECKSUM over everything appended so far; EDS URLs
	 * get RedirectType=1 instead.
	 */
	private String buildUpgradeUrl(String url) {
		if (url == null) {
			return null;
		}

		StringBuilder sb = new StringBuilder();

		sb.append(url);

		if (!sb.toString().contains("/UPGRADE/jsp/upgrade.jsp")) {
			sb.append("/UPGRADE/jsp/upgrade.jsp");
		}

		sb.append("?");

		// TYPE stands machine type.
		sb.append("TYPE=");
		sb.append("AndroidPhone");

		// MAC
		sb.append("&MAC=");
		sb.append(DeviceInfo.getDeviceId(context));

		// USER
		sb.append("&USER=");
		sb.append("1234567890");

		// VER stands current version that OTT client running.
		sb.append("&VER=");
		sb.append(currentVersionCode());

		// CHECKSUM is the character sum of the url built so far
		if (!url.contains("/EDS/")) {
			sb.append("&CHECKSUM=");
			sb.append(checksum(sb.toString()) + "");
		} else {
			sb.append("&RedirectType=1");
		}

		return sb.toString();
	}

	/**
	 * Splits on "\n" and keeps lines containing '='. The key is the text before the first '=' and
	 * the value is the rest, both trimmed, so " Version = 57\r" gives key "Version" and value
	 * "57". A later duplicate key overwrites an earlier one.
	 */
	private HashMap<String, String> parseKeyValues(String input) {
		String[] lines = input.split("\n");
		HashMap<String, String> configs = new HashMap<String, String>();

		for (String line : lines) {
			int index = line.indexOf('=');
			if (index < 0)
				continue;
			String key = line.substring(0, index);
			String value = line.substring(index + 1, line.length());
			configs.put(key.trim(), value.trim());
		}

		return configs;
	}

	/**
	 * Follows 301 and 302 responses by hand, reopening the connection at each Location header.
	 * When filePath is null it returns the body as text; otherwise it writes the body to that file
	 * and returns the path. A final non-200 code gives null. I/O and state errors are logged, and
	 * during a file download they switch the notification to the failure state.
	 */
	String fetchContent(Context context, String url, String filePath) {
		HttpURLConnection connection = null;
		InputStream is = null;
		String download_url = url;
		int totalSize = 0;
		String result = null;
		try {
			while (true) {
				URL u = new URL(download_url);
				connection = (HttpURLConnection) u.openConnection();
				// HttpURLConnection does not follow redirects that change protocol, so those
				// responses are the 301s and 302s that reach this loop.
				connection.setInstanceFollowRedirects(true);
				connection.setConnectTimeout(15000);
				connection.setReadTimeout(60000);
				connection.setRequestMethod("GET");
				DebugLog.info("UpgradeService", "download url： " + url);
				int code = connection.getResponseCode();
				if (code == HttpURLConnection.HTTP_MOVED_TEMP
						|| code == HttpURLConnection.HTTP_MOVED_PERM) {
					download_url = connection.getHeaderField("Location");
				} else {
					break;
				}
			}
			connection.getHeaderField("Location");

			String responseMsg = connection.getResponseMessage();
			DebugLog.info("UpgradeService", "Response Msg: " + responseMsg);
			if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
				totalSize = connection.getContentLength();
				is = connection.getInputStream();
				if (filePath != null) {
					result = writeStreamToFile(is, filePath, totalSize);
				} else {
					result = readStream(is);
				}
			} else {
				DebugLog.info("UpgradeService", "Response Code: " + connection.getResponseCode());
				return null;
			}
		} catch (IOException e) {
			DebugLog.error("UpgradeService", e);
			if (filePath != null) {
				updateNotification(-1, null);
			}
		} catch (IllegalStateException e) {
			DebugLog.error("UpgradeService", e);
			if (filePath != null) {
				updateNotification(-1, null);
			}
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
					DebugLog.error("UpgradeService", e);
				}
			}
		}
		return result;
	}

	/**
	 * Reads in 204800-byte chunks and computes percent as bytes*100/total in long arithmetic,
	 * which avoids int overflow for large files. For example, 1048576 of 10485760 bytes gives 10.
	 * The notification is updated only when percent rises, so there are at most about 100 updates.
	 */
	private String writeStreamToFile(InputStream is, String filePath,
			int totalSize) throws IOException {
		FileOutputStream fos = null;
		if (is != null) {
			try {
				int percent = 0;
				int lastPercent = 0;
				int currentSize = 0;
				int updateTotalSize = totalSize;
				int readCount = -1;
				fos = new FileOutputStream(new File(filePath));
				byte bs[] = new byte[204800];
				while ((readCount = is.read(bs)) != -1) {
					currentSize += readCount;
					percent = (int) (currentSize * 100L / updateTotalSize);
					DebugLog.debug("UpgradeService", "read=" + readCount
							+ ",currentSize=" + currentSize + ",percent="
							+ percent + ",downloadPercent=" + lastPercent
							+ ",updateTotalSize=" + updateTotalSize);
					if (percent > lastPercent) {
						lastPercent = percent;
						updateNotification(percent, null);
					}
					fos.write(bs, 0, readCount);
				}
				fos.flush();

				return filePath;
			} finally {
				if (fos != null) {
					try {
						fos.close();
					} catch (IOException e) {
						DebugLog.error("UpgradeService", e);
					}
				}
			}
		}

		return null;
	}

	/**
	 * A negative percent posts a failure entry; tapping it restarts this service with isRestart
	 * true, which resumes from apkUrl. Above 100, it deletes config.json from the files directory
	 * and posts a completion entry that opens filePath with the installer. Otherwise it shows a
	 * progress bar. All states share notifyID, so each call replaces the last, and all rely on the
	 * builder and manager made in startDownload.
	 */
	private void updateNotification(int percent, String filePath) {
		Notification notification = null;
		if (percent < 0) {
			Intent i = new Intent(Intent.ACTION_MAIN);
			i.setClass(context, UpgradeService.class);
			i.putExtra("isRestart", true);

			PendingIntent contentIntent = PendingIntent.getService(context, 0,
					i, PendingIntent.FLAG_UPDATE_CURRENT);
			notification = notificationBuilder
					.setSmallIcon(R.drawable.icon144)
					.setContentTitle("iptv")
					.setContentText(
							Strings.getInstance().getString(
									R.string.upgrade_download_fail))
					.setProgress(0, 0, false).setContentIntent(contentIntent)
					.build();
		} else if (percent > 100) {
			File config = new File(context.getFilesDir() + File.separator + "config.json");
			if (!config.delete()) {
				DebugLog.error("UpgradeService", "delete config.json failed.");
			}

			Uri uri = null;
			if (filePath != null) {
				File file = new File(filePath);
				uri = Uri.fromFile(file);
			}

			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setDataAndType(uri,
					"application/vnd.android.package-archive");
			PendingIntent contentIntent = PendingIntent.getActivity(context, 0, intent,
					0);
			notification = notificationBuilder
					.setSmallIcon(R.drawable.icon144)
					.setContentTitle(
							Strings.getInstance().getString(
									R.string.download_notify_title))
					.setContentText(
							Strings.getInstance().getString(
									R.string.upgrade_download_succeed))
					.setProgress(0, 0, false)
					.setDefaults(Notification.DEFAULT_SOUND)
					.setContentIntent(contentIntent).build();
		} else {
			Intent intent2 = new Intent(Intent.ACTION_VIEW);
			PendingIntent contentIntent2 = PendingIntent.getActivity(context,
					0, intent2, 0);
			notification = notificationBuilder
					.setSmallIcon(R.drawable.icon144)
					.setContentTitle("iptv")
					.setContentText(percent + "%").setProgress(100, percent, false)
					.setContentIntent(contentIntent2).build();
		}
		notificationManager.notify(notifyID, notification);
	}

	/**
	 * Collects the whole stream as text, turning each 200-byte chunk into a String, and returns
	 * null if reading fails.
	 */
	private String readStream(InputStream is) {
		String result = null;
		if (is != null) {
			byte[] temp = new byte[200];
			int readCount = -1;
			StringBuffer sb = new StringBuffer();
			try {
				while ((readCount = is.read(temp)) != -1) {
					sb.append(new String(temp, 0, readCount));
				}
				result = new StringBuffer(sb).toString();
			} catch (IOException e) {
				DebugLog.error("UpgradeService", e);
			}
		}

		return result;
	}

	/**
	 * Adds up the UTF-16 char codes and adds 1; for example, "AB" gives 65+66+1=132, and a null or
	 * empty string gives 1.
	 */
	private int checksum(String url) {
		int result = 0;
		if (url == null || url.length() == 0) {
			return 1;
		}

		for (char ch : url.toCharArray()) {
			result += (int) ch;
		}

		return result + 1;
	}

	/**
	 * Uses the system-alert window type because a service has no activity window to attach the
	 * dialog to. Touching outside does not close it; the OK button does.
	 */
	private void showMessageDialog(String message) {
		CustomDialogBuilder builder = new CustomDialogBuilder(context);
		builder.setTitleRes(R.string.note);
		builder.setMessage(message);
		builder.setPositiveButton(R.string.ok, null);
		CustomDialog dialog = builder.create();
		dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
	}

	private boolean isSdcardMounted() {
		return Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED);
	}

	/**
	 * Returning null means the service can only be started, never bound.
	 */
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onDestroy() {
		DebugLog.info("UpgradeService", "onDestroy()");
		// Unregisters the receiver registered in onStartCommand before the service goes away.
		unregisterReceiver(upgradeReceiver);
		super.onDestroy();
	}
}
