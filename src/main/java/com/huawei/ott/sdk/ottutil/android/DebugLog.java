/*
 * Sends tagged log lines to Android logcat and, after enableLog, also appends them with a
 * timestamp to text files in the log folder that PathManager supplies. Each public level method
 * checks needDebug, formats the text with buildMsg (thread, source file, method and line of the
 * caller) and logs it. It then passes the text to writeFileToSD, which checks external storage,
 * gets the current file from chooseFileName and appends through appendToFile. The open file lives
 * in the static logfile field, and older files with the same suffix are pruned to the newest ten
 * when the process first writes.
 */
package com.huawei.ott.sdk.ottutil.android;

import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public final class DebugLog {
	private static final String TAG = "OTT|";
	private static final String NEW_LINE = System.getProperty("line.separator");
	private static final String FILE_TYPE = ".txt";
	/**
	 * Resolved once at class load through PathManager, which also creates the folder; file paths
	 * below are this string plus a bare file name, so they rely on its trailing separator.
	 */
	private static final String LOG_PATH = PathManager.getLogPath();
	private static final String MAIL_LOG_PATH = PathManager.getMailZipPath();
	private static final long ERR_LOG_SIZE = 1048576;

	/**
	 * The file currently appended to, shared by the _APP_LOG and _HeartBeat writers; null until
	 * the first file write of the process, and volatile so a replacement is seen by other threads.
	 */
	private static volatile File logfile = null;

	/**
	 * File output starts off while logcat output starts on; enableLog and disableLog always set
	 * both flags together.
	 */
	private static boolean WRITE_SDCARD_LOG = false;
	
	private static boolean needDebug = true;
	
	private static boolean enabled() {
		return needDebug;
	}

	private DebugLog() {

	}
	
	public static String getLogPath() {
		return LOG_PATH;
	}
	
	public static String getMailLogPath() {
		return MAIL_LOG_PATH;
	}
	
	private synchronized static String buildMsg(String msg) {

		StringBuilder caller = new StringBuilder();

		// A fixed depth into the current stack: it names the app code that called a public level
		// method only while buildMsg is called directly from that method, so a wrapper layer in
		// between would report the wrong frame.
		final StackTraceElement readStackTraceElement = Thread.currentThread().getStackTrace()[4];

		caller.append("[");
		caller.append(Thread.currentThread().getName());
		caller.append(" |");
		caller.append(readStackTraceElement.getFileName());
		caller.append(" |");
		caller.append(readStackTraceElement.getMethodName());

		caller.append("() |Line:");
		caller.append(readStackTraceElement.getLineNumber());
		caller.append("] |");

		caller.append(msg);
		caller.append(NEW_LINE);

		return caller.toString();
	}

	public static void verbose(String tag, String msg) {
		if (enabled()) {
			Log.v(TAG + tag, msg);
		}
	}

	private static String getTime() {
		Date date;
		java.text.SimpleDateFormat sdf = null;
		date = new Date();
		sdf = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss ms");
		String now = sdf.format(date);
		return now;
	}
	public static void debug(String tag, String msg) {
		if (enabled()) {
			Log.i(TAG + tag, buildMsg(msg));
			if (WRITE_SDCARD_LOG ) {
				writeFileToSD(getTime() + buildMsg(msg));
			}
		}
	}
	public static void enableLog(){
		needDebug=true;
		WRITE_SDCARD_LOG=true;
	}
	public static void disableLog(){
		needDebug=false;
		WRITE_SDCARD_LOG=false;
	}
	
	public static void info(String tag, String msg) {
		if (enabled()) {
			final String buildMsg = buildMsg(msg);
			Log.i(TAG + tag, buildMsg);
			if (WRITE_SDCARD_LOG) {
				writeFileToSD(getTime() + buildMsg);
			}
		}
	}

	public static void warn(String tag, String msg) {
		if (enabled()) {
			final String buildMsg = buildMsg(msg);
			Log.w(TAG + tag, buildMsg);
			if (WRITE_SDCARD_LOG) {
				writeFileToSD(getTime() + buildMsg);
			}
		}
	}
	public static void error(String tag, String msg) {
		if (enabled()) {
			final String buildMsg = buildMsg(msg);
			Log.e(TAG + tag, buildMsg);
			if (WRITE_SDCARD_LOG) {
				writeFileToSD(getTime() + buildMsg);
			}
		}
	}

	
	/**
	 * Unlike the other level methods, the tag gets no OTT| prefix and the file text carries
	 * neither a timestamp nor the caller prefix.
	 */
	public static void error(String tag, Throwable tr) {
		if (enabled()) {
			Log.e(tag, getStackString(tr));
			if (WRITE_SDCARD_LOG) {
				writeFileToSD(getStackString(tr));
			}
		}
	}

	/**
	 * Renders a cause, dropping the frames it shares at the bottom with the enclosing trace stack.
	 * Example: a cause with 5 frames whose last 3 equal the last 3 of a 4-frame enclosing trace
	 * stops the loop at I = 1, so only frames 0 and 1 are printed. Its own cause is rendered
	 * against this cause's frames and placed in front, so the deepest cause comes first.
	 */
	private static String printStackTraceAsCause(StackTraceElement[] stack,
			Throwable tr) {
		StackTraceElement[] listStack = tr.getStackTrace();
		int I;
		int j;
		for (I = listStack.length - 1, j = stack.length - 1; I >= 0 && j >= 0
				&& listStack[I].equals(stack[j]); I--, j--)
			;

		StringBuilder e = new StringBuilder();
		e.append(tr.toString()).append(NEW_LINE);
		for (int k = 0; k <= I; k++) {
			e.append(listStack[k].toString()).append(NEW_LINE);
		}
		String eStackStr = e.toString();
		Throwable t = tr.getCause();
		if (t != null) {
			String eInfoStr = printStackTraceAsCause(listStack, t);
			eStackStr = eInfoStr + eStackStr;
		}
		return eStackStr;
	}

	/**
	 * Full trace of tr, one frame per line, with its cause chain placed in front of it; a
	 * Throwable without a cause yields only its own trace.
	 */
	public static String getStackString(Throwable tr) {
		StackTraceElement[] stack = tr.getStackTrace();
		StringBuilder e = new StringBuilder();
		e.append(tr.toString()).append(NEW_LINE);
		for (StackTraceElement ste : stack) {
			e.append(ste.toString()).append(NEW_LINE);
		}
		String eStackStr = e.toString();
		Throwable t = tr.getCause();
		if (t != null) {
			String eInfoStr = printStackTraceAsCause(stack, t);
			eStackStr = eInfoStr + eStackStr;
		}
		return eStackStr;
	}

	/**
	 * Does not consult needDebug, so heartbeat lines are written whenever storage is writable.
	 * count adds that many extra empty lines: with count 2 the stamped message is followed by two
	 * blank lines.
	 */
	public static void addLog(String message, int count) {
		if (!isSdcardCanWrite()) {
			return ;
		}
		
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss ms");
	    final Date currentTime = new Date(System.currentTimeMillis());
	    final String dateFormated = sdf.format(currentTime);
		
		StringBuilder builder = new StringBuilder();
		builder.append(dateFormated);
		
		builder.append(" ");
		builder.append(message);
		builder.append(NEW_LINE);
		for (int i = 0; i < count; i++) {
			builder.append(NEW_LINE);
		}

		// Because logfile is shared, this text goes into whichever file is current, which may
		// carry the _APP_LOG suffix.
		File file = chooseFileName("_HeartBeat");
		appendToFile(builder.toString(), file);
	}

	private static void writeFileToSD(String stackString) {
		if (!isSdcardCanWrite()) {
			return;
		}

		File file = chooseFileName("_APP_LOG");
		appendToFile(stackString, file);
	}

	private static void appendToFile(String content, File file) {

		if (null == file) {
			return;
		}
		
		// Recreates the log folder if it was removed after class load; if that fails, the content
		// is dropped.
		if (!makeDirs(LOG_PATH)) {
			return;
		}

		RandomAccessFile rFile = null;
		try {
			rFile = new RandomAccessFile(file.getAbsolutePath(), "rw");	
			// Seeking to the current length makes each write an append; the text is encoded with
			// the platform default charset.
			rFile.seek(file.length());	
			rFile.write(content.getBytes());
		} catch (Exception e) {
			printExecption(e);
		} finally {
			try {
				if (rFile != null) {
					rFile.close();
				}
			} catch (IOException e) {
				printExecption(e);
			}
		}

	}

	private static void printExecption(Exception e) {
		Log.e(TAG, getStackString(e));
	}

	private static boolean makeDirs(String filePath) {
		if(!isFileExists(filePath))
        {
            File folder = new File(filePath);
            return folder.mkdirs();
        }
		return true;
	}

	private static boolean isFileExists(String strFile) {
		if (TextUtils.isEmpty(strFile)) {
			return false;
		}
		File f = new File(strFile);
		return f.exists();
	}

	/**
	 * True only when the state is exactly MEDIA_MOUNTED; any other state is logged at debug level
	 * and gives false.
	 */
	private static boolean isSdcardCanWrite() {
		boolean flag = false;

		String sDStateString = Environment.getExternalStorageState();

		if (!Environment.MEDIA_MOUNTED.equals(sDStateString)) {
			Log.d(TAG, "SD card is not avaiable right now.");
		} else if (Environment.MEDIA_MOUNTED_READ_ONLY
				.equals(sDStateString)) {
			Log.d(TAG, "Not allow write SD card!");
		} else {
			flag = true;
		}

		return flag;
	}

	private static File chooseFileName(String fileNamePostfix) {
		// A name is a 14-digit local timestamp, then the suffix, then .txt, which is the shape
		// deleteUnusedFile matches.
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US);
		
		StringBuilder builder = new StringBuilder();
		builder.append(format.format(new Date()));
		builder.append(fileNamePostfix);
		builder.append(FILE_TYPE);
		
		String fileName = builder.toString();
		
		// The first call in the process opens a new timestamped file, then prunes old files with
		// the same suffix (an error logged there goes to the new file); later calls reuse it until
		// it passes ERR_LOG_SIZE (1 MiB).
		if (null == logfile) {
			logfile = new File(LOG_PATH+fileName);
			deleteUnusedFile(fileNamePostfix + FILE_TYPE);
		} else {
			if (logfile.length() > ERR_LOG_SIZE) {
				logfile = new File(LOG_PATH+fileName);
			}
		}
		return logfile;
	}
	
	/**
	 * Keeps the ten newest files in the log folder whose names start with the timestamp digits and
	 * end with fileSuffix, and deletes the rest; a missing folder yields an empty list.
	 */
	private static void deleteUnusedFile(String fileSuffix) {
		List<String> fileNamesSelected = new ArrayList<String>();
		String[] fileNames = new File(LOG_PATH).list();
		List<String> fileNameList = fileNames != null ? Arrays.asList(fileNames) : new ArrayList<String>();
		for (String fileName : fileNameList) {
			StringBuilder builder = new StringBuilder();
			builder.append("[0-9]{4}[0-9]{2}[0-9]{2}[0-9]{2}[0-9]{2}[0-9]{2}.*");
			builder.append(fileSuffix);
			String prefixPattern = builder.toString();
			if (fileName.matches(prefixPattern)) {
				fileNamesSelected.add(fileName);
			}
		}	
		
		// With 13 matching files, sorting newest first leaves indices 10 to 12, the three oldest,
		// to delete; with 10 or fewer, nothing is deleted.
		if (fileNamesSelected.size() > 10) {
			// sort in descending order of the date prefix of the file names,
			// so the files of more recent dates appear first.
			Collections.sort(fileNamesSelected, new Comparator<String>() {
				@Override
				public int compare(String arg0, String arg1) {
					String date1 = arg0.substring(0, 13);
					String date2 = arg1.substring(0, 13);
					return date2.compareTo(date1);
				}
			});

			for (int i = 0; i < fileNamesSelected.size(); i++) {
				// 留最新的10个
				if (i < 10) {
					continue;
				}
				File deletedFile = new File(LOG_PATH + fileNamesSelected.get(i));
				if (!deletedFile.delete()) {
					DebugLog.error(TAG,"[deleteUnusedFile] , deletedFile delete failed");
				}
			}
		}
	}
}
