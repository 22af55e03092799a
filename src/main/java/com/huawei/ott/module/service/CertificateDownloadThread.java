/*
 * When started, copies an asset named fileName to the same name inside directory, unless that file
 * already exists. Progress and failures are logged under the downloader's tag, and nothing is
 * reported back to the caller.
 */
package com.huawei.ott.module.service;

import com.huawei.ott.sdk.OTTSDK;
import com.huawei.ott.sdk.ottutil.android.DebugLog;

import org.apache.commons.io.FileUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * Puts the certificate file that ships in the app's assets into the certificate directory, unless
 * it is already there.
 */
class CertificateDownloadThread extends Thread {

    private final CertificateDownloader downloader;

    private final String fileName;

    private final String directory;

    CertificateDownloadThread(CertificateDownloader downloader, String fileName, String directory) {
        this.downloader = downloader;
        this.fileName = fileName;
        this.directory = directory;
    }

    @Override
    public void run() {
        File target = new File(directory, fileName);
        // Any existing file is kept as it is, even if the asset's content has changed since it was
        // written.
        if (target.exists()) {
            return;
        }
        try {
            // The asset name and the target file name are the same fileName.
            InputStream in = OTTSDK.getApplicationContext().getAssets().open(fileName);
            try {
                FileUtils.copyInputStreamToFile(in, target);
            } finally {
                // The finally block closes the asset stream even when the copy throws.
                in.close();
            }
            DebugLog.debug(downloader.tag, "certificate saved to " + target.getPath());
        } catch (IOException e) {
            // A missing asset or a failed write is logged here and the thread ends without
            // reporting it.
            DebugLog.error(downloader.tag, e);
        }
    }
}
