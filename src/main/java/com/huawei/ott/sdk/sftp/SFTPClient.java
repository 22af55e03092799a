/*
 * Uploads local files and directory trees to an SFTP server over a password-authenticated JSch
 * session. connect must succeed before upload, because the upload helpers use the sftp channel it
 * opens, and disconnect closes the channel and then the session. Upload walks directories
 * recursively, changes the remote working directory into each target folder (creating it when
 * needed) and puts each file there under its own name.
 */
package com.huawei.ott.sdk.sftp;

import com.huawei.ott.sdk.ottutil.android.DebugLog;
import com.jcraft.jsch.Channel;
import com.jcraft.jsch.ChannelSftp;
import com.jcraft.jsch.JSch;
import com.jcraft.jsch.JSchException;
import com.jcraft.jsch.Session;
import com.jcraft.jsch.SftpException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.Properties;

public class SFTPClient {
	private static final String TAG = "SFTPClient";
	private ChannelSftp sftp = null;
	private Session session = null;
	private String host = null;
	private int port = 22;
	private String userName = null;
	private String password = null;

	public SFTPClient(String host, int port, String userName, String password) {
		this.host = host;
		this.port = port;
		this.userName = userName;
		this.password = password;
	}

	/**
	 * Returns false and logs if the session or channel cannot be opened. The session field is
	 * assigned before session.connect, so disconnect still closes a session that was created.
	 */
	public boolean connect() {
		boolean isOK = false;
		try {
			JSch jsch = new JSch();
			session = jsch.getSession(userName, host, port);
			session.setPassword(password);
			Properties configs = new Properties();
			configs.put("StrictHostKeyChecking", "no");
			session.setConfig(configs);
			// The timeout is in milliseconds, so 10 * 1000 is ten seconds.
			session.setTimeout(10 * 1000);
			session.connect();
			Channel channel = session.openChannel("sftp");
			channel.connect();
			this.sftp = (ChannelSftp) channel;
			isOK = true;
		} catch (JSchException e) {
			DebugLog.warn(TAG, "Create sftpClient failed.");
			DebugLog.error(TAG, e);
		}
		return isOK;
	}

	public void disconnect() {
		if (null != sftp) {
			sftp.disconnect();
		}
		if (null != session) {
			session.disconnect();
		}
	}

	/**
	 * Uploads a local file or directory into the given remote directory.
	 *
	 * @param localPath
	 * @param destDir
	 */
	public void upload(String localPath, String destDir) {
		File localFile = new File(localPath);
		if (!localFile.exists()) {
			DebugLog.warn(TAG,
					"Upload fail, local file path not exist, can not upload to sftp. localPath is " + localPath);
			return;
		}
		// Anything that exists but is not a plain file is handled as a directory.
		if (localFile.isFile()) {
			uploadSingleFile(localFile, destDir);
		} else {
			uploadDir(localFile, destDir);
		}
	}

	private void uploadSingleFile(File localFile, String destDir) {
		FileInputStream in = null;
		try {
			if (checkDestDir(destDir)) {
				DebugLog.info(TAG, "Will upload file to sftp, local file is " + localFile.getAbsolutePath()
						+ ", destDir is " + destDir);
				in = new FileInputStream(localFile);
				// put with a bare file name writes into the current remote directory, which
				// checkDestDir has just changed to.
				sftp.put(in, localFile.getName());
			}
		} catch (FileNotFoundException e) {
			DebugLog.warn(TAG, "Upload fail, local file path not exist, can not upload to sftp. localFile is "
					+ localFile.getAbsolutePath());
			DebugLog.error(TAG, e);
		} catch (SftpException e) {
			DebugLog.warn(TAG, "Upload file to sftp failed.");
			DebugLog.error(TAG, e);
		} finally {
			if (null != in) {
				try {
					in.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	private void uploadDir(File localDir, String destDir) {
		// The local directory's own name is appended, so uploading /data/logs into /upload puts
		// its files under /upload/logs.
		String newDestDir = destDir + File.separator + localDir.getName();
		if (checkDestDir(newDestDir)) {
			File[] listFiles = localDir.listFiles();
			for (File file : listFiles) {
				if (file.isFile()) {
					uploadSingleFile(file, newDestDir);
				} else {
					// Recursion passes newDestDir as the parent, so nested folders keep their
					// layout. Each file upload calls checkDestDir again, which changes back into
					// that folder.
					uploadDir(file, newDestDir);
				}
			}
		}
	}

	/**
	 * Changes into the remote directory, creating it if it does not exist.
	 */
	private boolean checkDestDir(String destDir) {
		try {
			// A relative destDir resolves against the remote current directory, which earlier cd
			// calls have already moved.
			sftp.cd(destDir);
		} catch (SftpException e) {
			DebugLog.warn(TAG, "CD to sftp dest dir failed. destDir is " + destDir);
			DebugLog.error(TAG, e);
			DebugLog.info(TAG, "Try to create  destDir: " + destDir);
			try {
				sftp.mkdir(destDir);
				sftp.cd(destDir);
				DebugLog.info(TAG, "Create  destDir: " + destDir + " success.");
			} catch (SftpException e1) {
				DebugLog.warn(TAG, "Create  destDir: " + destDir + " failed, upload cancel.");
				DebugLog.error(TAG, e1);
				// When this returns false, the caller skips that file or that whole subtree.
				return false;
			}
		}
		return true;
	}
}
