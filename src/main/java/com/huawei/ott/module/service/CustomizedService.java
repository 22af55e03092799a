/*
 * Checks for a newer downloadable resource package and installs it. onCreate reads the EPG URL
 * from the session and starts a chain of steps. A RedirectUrlTask resolves the "MD5" version file,
 * and onResourceFileDownloaded compares its version with the installed one. If the new one is
 * higher, it stores the version and expected MD5 in fields and requests the "ZIP" package the same
 * way. startInBackground hands the package to ResourceMd5Checker on a new thread, and
 * unzipResource installs it, so the MD5 step must run before the ZIP step for the fields to be
 * filled.
 */
package com.huawei.ott.module.service;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.huawei.ott.sdk.ottutil.android.DebugLog;
import com.huawei.ott.sdk.ottutil.java.ZipUtil;
import com.huawei.ott.sdk.resourcecustomized.utils.ResourceUtils;
import com.huawei.ott.vpe.config.AppConfig;
import com.huawei.ott.vpe.config.ConfigUtil;
import com.huawei.ott.vpe.http.SessionService;

import java.io.File;

import roboguice.service.RoboService;

public class CustomizedService extends RoboService {
    static final String TAG = CustomizedService.class.getSimpleName();

    /**
     * Read once in onCreate from the current session.
     */
    String epgUrl = null;

    /**
     * Set only when a newer version is found; otherwise it stays 0, and that is the value
     * unzipResource would save.
     */
    private float resourceVersion = 0;
    
    /**
     * Expected MD5 of the ZIP package, read from the version file before that file is deleted.
     */
    String resourceMd5 = null;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        DebugLog.info(TAG, "onCreate()");
        super.onCreate();

        epgUrl = SessionService.getInstance().getSession().getEpgURL();

        downloadFile("MD5");
    }

    private void downloadFile(String fileType) {
        DebugLog.debug(TAG, "fileType=" + fileType);

        new RedirectUrlTask(this, this, fileType).execute();
    }

    void downloadFileFromUrl(String fileType, String url) {
        DebugLog.debug(TAG, "fileType=" + fileType + ", url=" + url);

        new ResourceDownloadTask(this, this, url, fileType).execute();
    }

    /**
     * Called with the path of the downloaded resource version file
     * */
    final void onResourceFileDownloaded(String downloadFilePath) {
        final String downloadVersionName = ResourceUtils.getVersionFromFilePath(downloadFilePath);
        final float downloadResourceVersion = ResourceUtils.getResourceNumericVersion(downloadVersionName);
        float currentResourceVersion = ResourceUtils.getResourcePkgVersion();

        DebugLog.debug(
                TAG,
                "downloadVersionName=" + downloadVersionName + ", downloadResourceVersion="
                        + downloadResourceVersion + ", currentResourceVersion=" + currentResourceVersion);

        // For example, a file version of 1.5 against an installed 1.2 requests the ZIP, while 1.5
        // against 1.5 stops the service.
        if (downloadResourceVersion > currentResourceVersion) {
            DebugLog.debug(TAG, "download resource version is newer, need to download resource package");
            resourceVersion = downloadResourceVersion;

            // Must be read before the file is deleted at the end of this method.
            resourceMd5 = ResourceUtils.decryptMD5fromTxtFile(downloadFilePath);

            downloadFile("ZIP");
        } else {
            DebugLog.debug(TAG, "download resource version is not large than current, no need to download resource package");
            stopSelf();
        }

        // download success, delete the resource version file
        new File(downloadFilePath).delete();
    }

    /**
     * start a Thread to 
     *  1 verify whether the  downloaded resource file MD5 is the same as the description txt file
     *  2 unzip the file and change the version setting
     * */
    final void startInBackground(String resourcePkgPath) {
        new Thread(new ResourceMd5Checker(this, resourcePkgPath)).start();
    }

    void unzipResource(Context context, String resourcePkgPath) {
        DebugLog.debug(TAG, "unzip the file: " + resourcePkgPath);

        File resourcePkg = new File(resourcePkgPath);

        // The folder name is the file name up to its first dot, so "res_v2.zip" gives "res_v2";
        // the package is extracted into a subfolder of that name inside the private getDir
        // directory.
        final String folderName = resourcePkg.getName().split("\\.")[0];
        File appPath = context.getDir(folderName.trim(), Context.MODE_PRIVATE);
        File resourceFolder = new File(appPath, folderName.trim());
    
        if (!resourceFolder.exists()) {
            resourceFolder.mkdirs();
        } else {
            // deleteRecursively also removes the folder itself, so no files from an earlier
            // extraction remain.
            deleteRecursively(resourceFolder.getAbsolutePath());
        }

        DebugLog.debug(TAG, "unzip to the path: " + resourceFolder.getAbsolutePath());
        boolean unzipSuccess = ZipUtil.extract(resourcePkg, resourceFolder);
        if (unzipSuccess) { // only unzip success, then change resource version setting
            DebugLog.debug(TAG, "unzip the resource package success");

            // change resource folder path
            ResourceUtils.setResourcePath(resourceFolder.getAbsolutePath());

            // save version to config file
            AppConfig config = ConfigUtil.getConfig(this);
            config.setResourceVersion(resourceVersion);
            ConfigUtil.saveToFile(context, config);

            // update the resourceVersion in memory
            ResourceUtils.setResourcePkgVersion(resourceVersion);

            ResourceUtils.setNeedUseResourcePkg("ResourceDownLoaded");
        } else {
            DebugLog.error(TAG, "unzip the resource package fail");
        }
    }

    /**
     * Works depth-first: each subdirectory is emptied before it is deleted, files are deleted
     * directly, and the last delete removes the path itself, whether it is a file or a directory.
     */
    private void deleteRecursively(String path) {
        File file = new File(path);

        if (file.isDirectory() && file.listFiles() != null) {
            if (file.listFiles().length == 0) {
                file.delete();
            } else {
                for (File f : file.listFiles()) {
                    if (f.isDirectory()) {
                        deleteRecursively(f.getAbsolutePath());
                    }
                    f.delete();
                }
            }
        }
        file.delete();
    }

    @Override
    public void onDestroy() {
        DebugLog.info(TAG, "onDestroy()");
        super.onDestroy();
    }
}
