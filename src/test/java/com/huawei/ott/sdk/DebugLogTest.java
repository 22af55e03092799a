package com.huawei.ott.sdk;

import android.os.Environment;

import com.huawei.ott.sdk.ottutil.android.DebugLog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The log files that the improvement plan's logging writes (its own JVM: no line is written before). */
@RunWith(RobolectricTestRunner.class)
public class DebugLogTest {

    @Test
    public void theFirstLineKeepsTheTenNewestLogsAndGoesOnWhenAnOldOneCantBeDeleted() throws Exception {
        File logs = new File(DebugLog.getLogPath());
        logs.mkdirs();
        for (int day = 10; day <= 21; day++) {
            assertTrue(new File(logs, "202601" + day + "120000_APP_LOG.txt").createNewFile());
        }
        // the oldest is a folder holding a file: it can't be deleted
        File stuck = new File(logs, "20260109120000_APP_LOG.txt");
        assertTrue(new File(stuck, "held.txt").mkdirs());

        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        DebugLog.enableLog();
        DebugLog.info("DebugLogTest", "first line");

        List<String> left = Arrays.asList(logs.list());
        assertFalse(left.contains("20260110120000_APP_LOG.txt"));
        assertFalse(left.contains("20260111120000_APP_LOG.txt"));
        assertTrue(left.containsAll(Arrays.asList("20260112120000_APP_LOG.txt", "20260121120000_APP_LOG.txt", stuck.getName())));
        // the ten kept, the one that stays and today's, which holds the line
        assertEquals(left.toString(), 12, left.size());
    }
}
