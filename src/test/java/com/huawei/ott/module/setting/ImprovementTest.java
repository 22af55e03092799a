/*
 * Tests crash logging and the improvement-plan log upload against a stub server. The first test
 * waits until the app's crash handler is the default uncaught-exception handler, crashes a thread,
 * and reads the single Crash_ file written to the log folder. The second test logs in as a guest,
 * seeds a crash file, and joins the plan through its switch. It then sends the logs and opens the
 * zip found in the stub's SFTP folder, checking the file inside and that the phone's copies are
 * gone. A second send right afterwards must be refused with no new upload.
 */
package com.huawei.ott.module.setting;

import android.app.Activity;
import android.content.Intent;

import com.glo.videozone.R;
import com.huawei.ott.Launcher;
import com.huawei.ott.gadget.slipbutton.SlipButton;
import com.huawei.ott.module.base.MainScreens;
import com.huawei.ott.module.setting.activity.ImprovementActivity;
import com.huawei.ott.sdk.ottutil.android.DebugLog;
import com.huawei.ott.stubserver.StubServer;
import com.huawei.ott.vpe.cache.SharedPreferenceUtil;
import com.huawei.ott.vpe.exception.CrashHandler;

import de.idyl.winzipaes.AesZipFileDecrypter;
import de.idyl.winzipaes.impl.AESDecrypterJCA;
import de.idyl.winzipaes.impl.ExtZipEntry;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ImprovementTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Launcher.startServer();
    }

    @After
    public void tearDown() throws Exception {
        Launcher.stopServer(server);
    }

    private static String text(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    private static File[] crashFiles() {
        // listFiles returns null when the folder is missing or unreadable; that is mapped to an
        // empty array so callers can always loop and count.
        File[] files = new File(DebugLog.getLogPath()).listFiles((dir, name) -> name.startsWith("Crash_"));
        return files == null ? new File[0] : files;
    }

    @Test
    public void anUncaughtExceptionWritesItsCrashFileIntoTheLogFolder() throws Exception {
        // The folder is created and old crash files are removed first, so exactly one file exists
        // after the crash.
        new File(DebugLog.getLogPath()).mkdirs();
        for (File old : crashFiles()) {
            old.delete();
        }
        // AppInitThread installs the handler at the app's start
        assertTrue(Launcher.waitFor(() -> Thread.getDefaultUncaughtExceptionHandler() == CrashHandler.getInstance(),
                10000));
        // The thread's run throws and nothing catches the exception, so it reaches the default
        // uncaught-exception handler.
        Thread crashing = new Thread(() -> {
            throw new IllegalStateException("player state lost");
        });
        crashing.start();
        // Java runs the uncaught-exception handler on the dying thread before it ends, so after
        // join the crash file has been written.
        crashing.join();
        File[] files = crashFiles();
        assertEquals(1, files.length);
        // The expected name is Crash_, then a four-digit year and two-digit month and day, a
        // hyphen, then hour, minute and second, ending in .txt.
        assertTrue(files[0].getName().matches("Crash_\\d{4}_\\d{2}_\\d{2}-\\d{2}_\\d{2}_\\d{2}\\.txt"));
        String report = new String(java.nio.file.Files.readAllBytes(files[0].toPath()), StandardCharsets.UTF_8);
        assertTrue(report.contains("IllegalStateException: player state lost"));
    }

    @Test
    public void joiningTurnsTheLogsOnAndSendLogsUploadsThemZippedBySftpOnceAMinute() throws Exception {
        MainScreens.loginAsGuest();
        File logs = new File(DebugLog.getLogPath());
        logs.mkdirs();
        // A crash file with a name matching that pattern gives the upload one known entry to look
        // for.
        try (FileOutputStream out = new FileOutputStream(new File(logs, "Crash_2026_01_02-03_04_05.txt"))) {
            out.write("crash report".getBytes(StandardCharsets.UTF_8));
        }
        Activity screen = Launcher.start(new Intent(RuntimeEnvironment.getApplication(), ImprovementActivity.class));
        SlipButton join = screen.findViewById(R.id.slip_join);
        // The switch may already be on from a saved setting. Turning it off first means the next
        // tap always turns it on and records a fresh join time.
        if (join.getValue()) {
            SettingsTest.tapSwitch(join);
        }
        SettingsTest.tapSwitch(join);
        assertTrue(SharedPreferenceUtil.getInstance().getJoinImprovementPlanSwitch());
        long joined = SharedPreferenceUtil.getInstance().getJoinImprovementPlanLastTime();
        // The recorded join time must fall within the last minute.
        assertTrue(System.currentTimeMillis() - joined < 60000);

        Launcher.click(screen.findViewById(R.id.button_send_log));
        // Sending runs in the background; success shows only as the toast, which is awaited for up
        // to twenty seconds.
        assertTrue(Launcher.waitFor(() -> text(R.string.message_send_logs_ok).equals(ShadowToast.getTextOfLatestToast()),
                20000));
        // Exactly one file must have arrived in the stub server's SFTP upload folder.
        File[] uploaded = server.getOutsideServers().sftpFile("/upload/logs").listFiles();
        assertEquals(1, uploaded.length);
        assertTrue(uploaded[0].getName().endsWith(".zip"));
        // The upload is a WinZip AES-encrypted zip, so it is opened with the library's JCA
        // decrypter and extracted with the app's zip password.
        AesZipFileDecrypter zip = new AesZipFileDecrypter(uploaded[0], new AESDecrypterJCA());
        ExtZipEntry entry = zip.getEntry("Crash_2026_01_02-03_04_05.txt");
        assertNotNull(entry);
        ByteArrayOutputStream content = new ByteArrayOutputStream();
        zip.extractEntry(entry, content, "<ZIP_PASSWORD>");
        zip.close();
        assertEquals("crash report", content.toString("UTF-8"));
        // the sent crash file and the zip are gone from the phone
        assertFalse(new File(logs, "Crash_2026_01_02-03_04_05.txt").exists());
        // No zip may remain in the log folder; the listing is the assertion message, so a failure
        // shows what was left.
        List<String> left = java.util.Arrays.asList(logs.list());
        assertFalse(left.toString(), left.stream().anyMatch(name -> name.endsWith(".zip")));

        // A second send straight after the first is refused with the too-frequent toast, and the
        // upload folder still holds one file.
        Launcher.click(screen.findViewById(R.id.button_send_log));
        assertEquals(text(R.string.message_send_logs_frequently), ShadowToast.getTextOfLatestToast());
        assertEquals(1, server.getOutsideServers().sftpFile("/upload/logs").listFiles().length);
    }
}
