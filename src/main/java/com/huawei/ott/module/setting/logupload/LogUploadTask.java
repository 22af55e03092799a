/*
 * Packs the app's log directory into a password-protected AES zip and sends it to an SFTP server
 * read from the session's custom configuration. run checks that the log directory has files,
 * copies the system ANR traces file, and builds the archive with zipLogs. It then connects and
 * uploads, and deletes crash files only after the upload succeeds. The result callback lives in a
 * static field shared by all instances. On success, run reports true and clears the callback, so
 * the finally-block cleanup reports false on every other path. Whatever the outcome, cleanup
 * deletes the temporary archive and disconnects the SFTP client.
 */
package com.huawei.ott.module.setting.logupload;

import android.os.Environment;
import android.text.TextUtils;

import com.huawei.ott.module.setting.devicename.DeviceNameUtil;
import com.huawei.ott.sdk.ottutil.android.DebugLog;
import com.huawei.ott.sdk.ottutil.java.DESUtil;
import com.huawei.ott.sdk.ottutil.java.FileUtil;
import com.huawei.ott.sdk.sftp.SFTPClient;
import com.huawei.ott.vpe.http.Session;
import com.huawei.ott.vpe.http.SessionService;

import de.idyl.winzipaes.AesZipFileEncrypter;
import de.idyl.winzipaes.impl.AESEncrypterJCA;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

@edu.umd.cs.findbugs.annotations.SuppressWarnings(justification = "Evade the bug of findbugs before 2.0.2", value = "OS_OPEN_STREAM")
public class LogUploadTask implements Runnable {

    private final String                      desKey      		= "<DES_KEY>";

    private final String                      zipPassword 		= "<ZIP_PASSWORD>";

    /**
     * Static, so a later constructor call or setCallback replaces the callback for every instance.
     */
    private static UploadResultCallback       uploadCallback  	= null;

    @SuppressWarnings("unused")
	private static LogUploadObserver 		  observer  		= null;

    public LogUploadTask(UploadResultCallback callback, LogUploadObserver logObserver) {

        uploadCallback = callback;
        observer = logObserver;
    }

    @Override
    public void run() {

        String zipFilePath = null;
        SFTPClient sftpClient = null;
        Session session = SessionService.getInstance().getSession();
        try {

            String logPath = DebugLog.getLogPath();
            File logFile = new File(logPath);
            // listFiles returns null when the path is not a directory or cannot be read, so a
            // plain file or an empty directory also ends the run. The finally block still calls
            // cleanup, which reports false.
            if (!logFile.exists() || (logFile.listFiles() == null) || (logFile.listFiles().length == 0)) {
                DebugLog.warn("LogUploadThread", "Log path not exist: path is " + logPath);
                return;
            }

            DebugLog.warn("LogUploadThread", "BuildConfig.DEBUG is false");

            // The traces copy is made before zipping starts.
            copyAnrTraces(logPath);

            zipFilePath = zipLogs();

            // start upload
            File uploadFile = new File(zipFilePath);
            String sftpIP = session.getCustomConfig().getLogServerSftpIP();
            // Uses port 22 when the configured port is empty or contains a non-digit. For example,
            // "2222" gives 2222 and "22x" gives 22. A digit string too large for an int makes
            // parseInt throw, and the catch below logs it.
            int port = TextUtils.isEmpty(session.getCustomConfig().getLogServerSftpPort())
                    || !TextUtils.isDigitsOnly(session.getCustomConfig().getLogServerSftpPort())
                            ? 22
                            : Integer.parseInt(session.getCustomConfig().getLogServerSftpPort());
            String username = session.getCustomConfig().getLogServerSftpUser();
            String password = session.getCustomConfig().getLogServerSftpPassword();
            String sftpPath = session.getCustomConfig().getLogServerSftpPath();

            // The configured value is first run through DES decryption with desKey. If decryption
            // yields an empty result, resolvePassword keeps the raw configured value.
            password = resolvePassword(password, DESUtil.getDecrypt(password, desKey));

            DebugLog.debug("LogUploadThread", "sftp_ip: " + sftpIP);
            DebugLog.debug("LogUploadThread", "sftp_port: " + port);
            DebugLog.debug("LogUploadThread", "sftp_path: " + sftpPath);

            sftpClient = new SFTPClient(sftpIP, port, username, password);
            boolean connectResult = sftpClient.connect();
            // Returning here still goes through finally, so the archive is deleted and false is
            // reported.
            if (!connectResult) {
                DebugLog.warn("LogUploadThread",
                        "Can not create sftp client, please check. ip: " + sftpIP + ", port:" + port);
                return;
            }

            sftpClient.upload(zipFilePath, sftpPath);

            DebugLog.info("LogUploadThread", "Upload success.");

            if (uploadCallback != null) {
                uploadCallback.onUploadResult(true);
                // Clearing the static callback keeps cleanup from reporting false right after this
                // true.
                uploadCallback = null;
            }
            // Crash files are removed only after a successful upload, so they stay on disk when
            // any earlier step fails or throws.
            deleteCrashFiles(logFile);
        } catch (Exception e) {
            DebugLog.error("LogUploadThread", e);
        } finally {
            cleanup(zipFilePath, sftpClient);
        }
    }

    private String resolvePassword(String password, String decryptPasswd) {

        if (TextUtils.isEmpty(decryptPasswd)) {
            DebugLog.warn("LogUploadThread", "Decrypt sftp password failed.");
        } else {
            password = decryptPasswd;
        }

        return password;
    }

    private void copyAnrTraces(String logPath) {

        String tracesFile = logPath + "traces.txt";
        if (Environment.getDataDirectory().isDirectory()) {
            String tracesSrcFile = Environment.getDataDirectory() + "/anr/traces.txt";
            if (!new File(tracesSrcFile).exists()) {
                DebugLog.info("LogUploadThread", "traces txt not exist");
            }
            copyFile(tracesSrcFile, tracesFile);
        }

    }

    public String zipLogs() {

        String logPath = DebugLog.getLogPath();
        File logFile = new File(logPath);
        SessionService.getInstance().getSession();
        String deviceName = DeviceNameUtil.getDeviceName2();
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmm");
        String timeString = format.format(new Date());
        // The archive is written into the log directory itself, named device name + "_V1.03.01_" +
        // a twelve-digit yyyyMMddHHmm time + ".zip". For example, a device named Box gives
        // "Box_V1.03.01_" followed by those twelve digits and ".zip".
        String zipPath = logPath + File.separator + deviceName + "_V1.03.01_"
                + timeString + ".zip";

        File[] files = null;
        DebugLog.info("LogUploadThread", "start zip");
        AesZipFileEncrypter aesZipFileEncrypter = null;
        try {
            if (logFile.exists()) {
                // The listing is taken before the encrypter is created, so the new zip cannot be
                // among the files added to it.
                files = logFile.listFiles();
                if (files != null) {
                    aesZipFileEncrypter = new AesZipFileEncrypter(zipPath, new AESEncrypterJCA());
                    addFilesToZip(aesZipFileEncrypter, files);
                } else {
                    DebugLog.warn("LogUploadThread", "No sub files found, dir: " + logFile.getAbsolutePath());
                    // An unlistable directory gives the caller an empty path.
                    zipPath = "";
                    return zipPath;
                }
            }
            DebugLog.info("LogUploadThread", "end zip");

        } catch (IOException e) {
            // An IOException is only logged, and the path is still returned.
            DebugLog.error("LogUploadThread", e);
        } finally {
            // Runs on every exit, including the early return, where the encrypter is still null.
            closeZipFileEncrypter(aesZipFileEncrypter);
        }
        return zipPath;

    }

    private void closeZipFileEncrypter(AesZipFileEncrypter aesZipFileEncrypter) {

        if (aesZipFileEncrypter != null) {
            try {
                aesZipFileEncrypter.close();
            } catch (IOException e) {

                DebugLog.warn("LogUploadThread", "close aesZipFileEncrypter failed");
                DebugLog.error("LogUploadThread", e);
            }
        }
    }

    /**
     * Each existing file is added under its bare name, protected with zipPassword. Its stream is
     * closed in finally before the next file is opened.
     */
    private void addFilesToZip(AesZipFileEncrypter aesZipFileEncrypter, File[] files) throws IOException {
        FileInputStream fileInputStream = null;
        for (File file : files) {
            try {
                if (file.exists()) {
                    DebugLog.info("LogUploadThread", "Add file to zip, file is: " + file.getAbsolutePath());
                    fileInputStream = new FileInputStream(file);

                    aesZipFileEncrypter.add(file.getName(), fileInputStream, zipPassword);
                }
            } catch (IOException e) {
                // a file that cannot be read is left out of the archive
            } finally {
            	
            	FileUtil.closeInputStream(fileInputStream);
				
            }
        }
    }
 

    /**
     * Called from run's finally on every exit. zipFilePath is null when the run stopped before
     * zipping, and the SFTP client is disconnected even when connect returned false.
     */
    private void cleanup(String zipFilePath, SFTPClient sftpClient) {

        if (uploadCallback != null) {
            uploadCallback.onUploadResult(false);
        }
        if (zipFilePath != null && new File(zipFilePath).delete()) {
            DebugLog.debug("LogUploadThread", "file delete success");
        }
        if (sftpClient != null) {
            sftpClient.disconnect();
        }

    }

    /**
     * Only direct children of the log directory whose names match the Crash_ timestamp pattern are
     * deleted, and other log files stay.
     */
    private static void deleteCrashFiles(File logFile) {

        if (logFile.exists()) {
            File subFiles[] = logFile.listFiles();
            if (subFiles != null) {
                for (File subFile : subFiles) {
                    if (subFile.getName().matches("Crash_[0-9]{4}_[0-9]{2}_[0-9]{2}-[0-9]{2}_[0-9]{2}_[0-9]{2}.txt")
                            && subFile.delete()) {
                        DebugLog.debug("LogUploadThread", "subFile.delete success");
                    }
                }
            }
        }
    }

    /**
     * Replaces the shared static callback for any running or later task.
     */
    public static void setCallback(UploadResultCallback callback) {
        uploadCallback = callback;
    }

    private void copyFile(String fromFile, String toFile) {
        int bytesum = 0;
        InputStream inputStream = null;
        FileOutputStream fileOutputStream = null;

        DebugLog.info("LogUploadThread", "start copy");
        // Copies in chunks of up to 1444 bytes, adding each chunk's length to bytesum.
        final int INTERNAL_BUFFER_LENGTH = 1444;
        try {
            File file = new File(fromFile);
            // The input stream is opened first, so a missing source throws FileNotFoundException
            // here. The exception is logged and no destination file is created.
            inputStream = (new FileInputStream(fromFile));
            fileOutputStream = (new FileOutputStream(toFile));
            if (file.exists()) {
                byte[] buffer = new byte[INTERNAL_BUFFER_LENGTH];
                int length;
                while ((length = inputStream.read(buffer)) != -1) {
                    bytesum += length;
                    fileOutputStream.write(buffer, 0, length);
                }
                inputStream.close();
            }

        } catch (IOException ioException) {
            DebugLog.error("LogUploadThread", ioException);
        } finally {

            // Both streams are closed here on every path. A second close of the already-closed
            // input is a no-op for FileInputStream.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    DebugLog.error("LogUploadThread", e);
                }
            }
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException e) {
                    DebugLog.error("LogUploadThread", e);
                }
            }
        }
        DebugLog.info("LogUploadThread", "end copy");

    }

}
