/*
 * Checks application start-up under Robolectric. The first test joins every AppInitThread for up
 * to 20000 ms each, then checks what start-up leaves behind: version info, the crash handler, the
 * initialised SDK and a phone-sized device. The other tests set resource qualifiers for screen
 * width or system language, then check the pad flag and the language picked on first start.
 */
package com.huawei.ott;

import android.os.Looper;

import com.facebook.FacebookSdk;
import com.huawei.ott.sdk.ottutil.android.DeviceInfo;
import com.huawei.ott.vpe.cache.SettingLanguageUtil;
import com.huawei.ott.vpe.exception.CrashHandler;

import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartUpTest {

    @Test
    public void startRunsTheApplicationAndItsInitThreadToTheEnd() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof OTTApplication);
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread instanceof AppInitThread) {
                thread.join(20000);
            }
        }
        assertNotNull(OTTApplication.getAppVersionInfo());
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler);
        // Idles the main looper before reading the SDK state, so work that start-up queued on it
        // has run.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(FacebookSdk.isInitialized());
        assertFalse(DeviceInfo.isPad());
    }

    @Test
    @Config(qualifiers = "sw600dp")
    public void aTabletIsAPad() {
        assertTrue(DeviceInfo.isPad());
    }

    @Test
    @Config(qualifiers = "fr")
    public void firstStartTakesTheSystemLanguageWhenTheWhiteLabelListsIt() {
        // The fr qualifier makes French the system language, and since the white label lists it,
        // it is kept.
        assertEquals("fr", SettingLanguageUtil.getLanguage());
    }

    @Test
    @Config(qualifiers = "de")
    public void firstStartTakesTheFirstListedLanguageOtherwise() {
        // de is not listed, so the first listed language, en, is chosen and also becomes the
        // default Locale.
        assertEquals("en", SettingLanguageUtil.getLanguage());
        assertEquals("en", Locale.getDefault().getLanguage());
    }
}
