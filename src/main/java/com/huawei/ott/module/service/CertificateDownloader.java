/*
 * Starts a new CertificateDownloadThread for each downloadFile call, handing it the URL and the
 * certificate directory from PathManager. The call returns at once while the thread runs in the
 * background.
 */
package com.huawei.ott.module.service;

import com.huawei.ott.sdk.ottutil.android.DebugLog;
import com.huawei.ott.sdk.ottutil.android.PathManager;

public class CertificateDownloader {
	final String tag;

	private final String certificatePath;

	private final String fileName;

	public CertificateDownloader() {
		tag = getClass().getSimpleName();
		certificatePath = PathManager.getCertificatePath();
		fileName = "ott.pem";
	}

	public void downloadFile(String url) {
		DebugLog.debug(tag, "fileName = " + url);
		new CertificateDownloadThread(this,url, certificatePath).start();
	}

}
