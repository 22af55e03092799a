/*
 * Streams each zip entry to a file under the target folder, reusing one buffer for all entries.
 * Entry names are resolved to canonical paths, and any entry that would land outside the folder
 * aborts the whole extraction. Any I/O failure is logged and reported as false, and files already
 * written stay on disk.
 */
package com.huawei.ott.sdk.ottutil.java;

import com.huawei.ott.sdk.ottutil.android.DebugLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Unpacking of zip files.
 */
public final class ZipUtil {
    private static final String TAG = ZipUtil.class.getSimpleName();

    private ZipUtil() {
    }

    /**
     * Extracts every entry of the zip file below the target folder, which is created if needed.
     *
     * @return true when all entries were written
     */
    public static boolean extract(File zipFile, File targetDir) {
        ZipInputStream in = null;
        try {
            in = new ZipInputStream(new FileInputStream(zipFile));
            byte[] buffer = new byte[8192];
            ZipEntry entry;
            while ((entry = in.getNextEntry()) != null) {
                File out = new File(targetDir, entry.getName());
                // Canonical paths resolve ".." and symbolic links, so an entry named "../x" is
                // caught here.
                String targetPath = targetDir.getCanonicalPath();
                String outPath = out.getCanonicalPath();
                // Adding the separator stops a sibling such as "/data/out2" from passing the
                // prefix test for "/data/out".
                if (!outPath.equals(targetPath) && !outPath.startsWith(targetPath + File.separator)) {
                    throw new IOException("Entry is outside the target folder: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                // Parent folders are made here too, because a folder entry may be missing or may
                // come after the files it holds.
                File parent = out.getParentFile();
                if (parent != null && !parent.exists()) {
                    parent.mkdirs();
                }
                OutputStream os = new FileOutputStream(out);
                try {
                    int count;
                    // read on a ZipInputStream stops at the end of the current entry, not at the
                    // end of the archive.
                    while ((count = in.read(buffer)) != -1) {
                        os.write(buffer, 0, count);
                    }
                } finally {
                    // Closing in finally releases the file even when copying fails; the exception
                    // still reaches the outer catch.
                    os.close();
                }
            }
            // An archive with no entries also returns true.
            return true;
        } catch (IOException e) {
            DebugLog.error(TAG, e);
            return false;
        } finally {
            FileUtil.closeInputStream(in);
        }
    }
}
